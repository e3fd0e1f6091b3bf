/*
 * Makes the chat calls on the application service and pushes chat content through the message
 * service. It converts between the caller's MsgCarrier holders and the ReferenceType holders that
 * the service calls fill. The superclass constructor builds the shared proxies from the URL. Next,
 * a MsgHandler is created and registered as the listener of the message receiver, so incoming
 * messages reach whatever receiver setChatMsgReceiver installs. Every call catches all exceptions,
 * including a NullPointerException from a proxy left null by a bad URL. It then stores the
 * network-error text in errMsg and returns an empty string or false.
 */
package com.brivozo.app;

import android.content.Context;

import com.brivozo.proxy.MsgService_Proxy;
import com.remobjects.sdk.ReferenceType;

public class ChatProxy extends CommunicationBase {

	private MsgService_Proxy mMsgService = null;

	private MsgHandler mMsgHandler;

	public ChatProxy(Context context, String url) {
		super(url);
		// The handler must exist before getMsgService runs, because getMsgService adds it as the
		// receiver's listener.
		mMsgHandler = new MsgHandler(context);
		mMsgService = getMsgService(mUrl, mMsgHandler);
	}

	public void setChatMsgReceiver(MsgHandler.IReceiveMsg mIReceiveChat) {
		mMsgHandler.setChatMsgReceiver(mIReceiveChat);
	}

	/**
	 * Returns the message string, or an empty string on an exception. errMsg, firstId and lastId
	 * are updated whether or not the service reports success.
	 */
	public String getMessages(MsgCarrier<String> errMsg, String opCode,
			String opCode2, int msgType, int startID, int count, boolean bNew,
			MsgCarrier<Integer> firstId, MsgCarrier<Integer> lastId) {
		ReferenceType<String> _ErrMsg = new ReferenceType<String>();
		ReferenceType<Integer> _FirstID = new ReferenceType<Integer>();
		ReferenceType<Integer> _LastID = new ReferenceType<Integer>();
		// The caller's current IDs become the starting values of the in-out ID holders.
		_FirstID.setValue(firstId.getMsg());
		_LastID.setValue(lastId.getMsg());
		String value = "";
		try {
			ReferenceType<String> _Messages = new ReferenceType<String>();
			if (mAppService.GetMessages(opCode, opCode2, msgType, startID,
					count, bNew, _Messages, _FirstID, _LastID, _ErrMsg)) {
				errMsg.setMsg(_ErrMsg);
			}
			errMsg.setMsg(_ErrMsg);
			firstId.setMsg(_FirstID);
			lastId.setMsg(_LastID);
			value = _Messages.getValue();
		} catch (Exception e) {
			errMsg.setMsg("网络异常");
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Returns the list string only on success. On failure the error text is still copied and an
	 * empty string is returned.
	 */
	public String getChatOpList(MsgCarrier<String> errMsg, String opCode) {
		ReferenceType<String> _ErrMsg = new ReferenceType<String>();
		ReferenceType<Integer> _lastID = new ReferenceType<Integer>();
		ReferenceType<String> _ops = new ReferenceType<String>();
		try {
			if (mAppService.GetChatOps(opCode, 0, 0, _ops, _lastID, _ErrMsg)) {
				errMsg.setMsg(_ErrMsg);
				return _ops.getValue();
			}
			errMsg.setMsg(_ErrMsg);
		} catch (Exception e) {
			errMsg.setMsg("网络异常");
			e.printStackTrace();
		}
		return "";
	}

	public boolean saveNewChatMessage(MsgCarrier<String> errMsg,
			String fromOpCode, String toOpCode, String content,
			MsgCarrier<Integer> id) {
		try {
			ReferenceType<String> _ErrMsg = new ReferenceType<String>();
			ReferenceType<Integer> _ID = new ReferenceType<Integer>();
			_ID.setValue(id.getMsg());
			if (mAppService.SaveNewChatMessage(fromOpCode, toOpCode, content,
					_ID, _ErrMsg)) {
				// The size is 28 bytes plus two per char. For content "hi" that is 32: header
				// fields at 0-5, text at 6-9, zeros at 10-11, the three size/value fields at 12-29
				// and zeros at 30-31.
				byte[] data = new byte[2 + 2 + 2 + content.length() * 2 + 2
						+ 2 + 4 + 2 + 4 + 2 + 4 + 2];
				int start = 0;
				// two zero 2-byte header fields, then the 2-byte content length
				start += 2;
				start += 2;
				// Writes the byte count (chars times two) low byte first, keeping only its low 16
				// bits. For "hi" that gives 4, written as 0x04 0x00.
				data[start + 0] = (byte) ((content.length() * 2) >> 0);
				data[start + 1] = (byte) ((content.length() * 2) >> 8);
				start += 2;
				// UTF-16LE writes exactly two bytes per char with no byte-order mark, so
				// bContent.length equals the count written above and the copy fits the buffer.
				byte[] bContent = content.getBytes("UTF-16LE");
				System.arraycopy(bContent, 0, data, start,
						bContent.length);
				start += bContent.length;
				start += 2;

				// three fields, each a 2-byte size (4) followed by a 4-byte zero value
				data[start + 0] = (byte) ((4) >> 0);
				data[start + 1] = (byte) ((4) >> 8);
				start += 2;
				data[start + 0] = (byte) ((0) >> 0);
				data[start + 1] = (byte) ((0) >> 8);
				data[start + 2] = (byte) ((0) >> 16);
				data[start + 3] = (byte) ((0) >> 24);
				start += 4;

				data[start + 0] = (byte) ((4) >> 0);
				data[start + 1] = (byte) ((4) >> 8);
				start += 2;
				data[start + 0] = (byte) ((0) >> 0);
				data[start + 1] = (byte) ((0) >> 8);
				data[start + 2] = (byte) ((0) >> 16);
				data[start + 3] = (byte) ((0) >> 24);
				start += 4;

				data[start + 0] = (byte) ((4) >> 0);
				data[start + 1] = (byte) ((4) >> 8);
				start += 2;
				data[start + 0] = (byte) ((0) >> 0);
				data[start + 1] = (byte) ((0) >> 8);
				data[start + 2] = (byte) ((0) >> 16);
				data[start + 3] = (byte) ((0) >> 24);
				start += 4;
				start += 2;
				// This runs only after the server accepted the save, so a failed save pushes
				// nothing. If the send throws, the catch reports a network error and returns false
				// even though the message was saved, and id is left unchanged.
				mMsgService.SendMsg_BS(301, fromOpCode, toOpCode, data);
				errMsg.setMsg(_ErrMsg);
				id.setMsg(_ID);
				return true;
			}
			errMsg.setMsg(_ErrMsg);
		} catch (Exception e) {
			errMsg.setMsg("网络异常");
			e.printStackTrace();
		}
		return false;
	}
}
