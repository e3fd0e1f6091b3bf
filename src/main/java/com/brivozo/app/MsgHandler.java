/*
 * Handles pushed message-service events and turns them into Android notifications. ReceiveMsg_Bs
 * dispatches on the message ID: 9999 carries a UTF-16LE system text whose mail alerts open the
 * mailbox list. 301 carries a length-prefixed chat record that goes first to the registered
 * IReceiveMsg and becomes a notification only if none is set or it declines. Login and logout
 * events are only logged.
 */
package com.brivozo.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import com.brivozo.module.email.EmailBoxesActivity;
import com.brivozo.module.message.ChatActivity;
import com.brivozo.proxy.IMsgEvents_Adapter;
import com.brivozo.proxy.ReceiveMsg_BsEvent;
import com.brivozo.proxy.UserLogOutEvent;
import com.brivozo.proxy.UserLoginEvent;
import com.brivozo.util.dict.DictUser;
import com.remobjects.sdk.OnExceptionEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MsgHandler extends IMsgEvents_Adapter {
	/**
	 * Set from the GuID field of the most recent 301 message.
	 */
	private String strGuID;
	private IReceiveMsg mChatMsgReceiver;
	private Context mContext;
	private NotificationManager notifyManager;
	public static final int NOTIFICATION_ID_CHAT = 122401503;
	public static final int NOTIFICATION_ID_MAIL = 122401504;
	private String strChatID;
	private String sysContent;
	private String contentss;
	private String sysID;
	private String subjectData;

	public MsgHandler(Context context) {
		this.mContext = context;
		notifyManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Passing null makes every chat message raise a notification.
	 */
	public void setChatMsgReceiver(IReceiveMsg mIReceiveChat) {
		this.mChatMsgReceiver = mIReceiveChat;
	}

	@Override
	public void OnException(OnExceptionEvent aEvent) {
		super.OnException(aEvent);
	}

	@Override
	public void ReceiveMsg_Bs(ReceiveMsg_BsEvent aEvent) {
		Log.e("=====REC========",
				aEvent.get_FromOpCode() + "==" + aEvent.get_MsgInfo().toString());
		Log.i("Tag", "" + aEvent.get_MsgID());
		if (aEvent.get_MsgID() == 9999) {
			byte[] data = aEvent.get_MsgInfo();
			try {
				sysContent = new String(data, "UTF-16LE");
			} catch (Exception e) {
			}
			// Drops the first and last characters, then slices between markers, which must appear
			// in the order module, id, navi, show or substring throws. For "module = 200 id = 7
			// navi = x show = [Ann]:Hi" this gives module " 200 ", id " 7 " and show " [Ann]:Hi".
			String content = sysContent.substring(1, sysContent.length() - 1);
			// Each field is found by its first marker, since the shown text after "show =" may
			// hold the same letters.
			String module = content.substring(
					content.indexOf("module =") + 8,
					content.indexOf("id ="));
			String emailid = content.substring(content.indexOf("id =") + 4,
					content.indexOf("navi ="));
			content.substring(content.indexOf("navi =") + 6,
					content.indexOf("show ="));
			String show = content.substring(content.indexOf("show =") + 6,
					content.length());
			if (module.trim().equals("200")) {
				// Splits at the first colon only, so colons in the body survive; the sender is the
				// text inside the last brackets before it, so " [Ann]" gives "Ann" and the body is
				// "Hi".
				String[] showParts = show.split(":", 2);
				String sendEmail = showParts[0]
						.substring(showParts[0].lastIndexOf("[") + 1,
								showParts[0].lastIndexOf("]"));
				showEmailNotification(R.drawable.logo, "系统提示",
						emailid.trim(), sendEmail, showParts[1]);
			}

		}
		if (aEvent.get_MsgID() == 301) {
			int start = 0;
			byte[] data = aEvent.get_MsgInfo();
			// 获取ChatInfo
			if (!hasBytes(data, start, 2)) {
				return;
			}
			// Each field is a two-byte little-endian length followed by that many bytes: 0x05 0x00
			// gives 5, and 0x00 0x01 gives 256.
			int itemByte = (data[start++] & 0xFF)
					+ ((data[start++] & 0xFF) * 256);
			// Every length and body is checked with hasBytes first, so a short or malformed
			// message is dropped without a notification.
			if (!hasBytes(data, start, itemByte)) {
				return;
			}
			byte[] ChatIDData = new byte[itemByte];
			System.arraycopy(data, start, ChatIDData, 0, itemByte);
			start = start + itemByte;
			try {
				strChatID = new String(ChatIDData, "UTF-8");
			} catch (Exception e) {
			}
			// 获取GuID
			if (!hasBytes(data, start, 2)) {
				return;
			}
			itemByte = (data[start++] & 0xFF)
					+ ((data[start++] & 0xFF) * 256);
			if (!hasBytes(data, start, itemByte)) {
				return;
			}
			byte[] GuIDData = new byte[itemByte];
			System.arraycopy(data, start, GuIDData, 0, itemByte);
			start = start + itemByte;
			try {
				strGuID = new String(GuIDData, "UTF-8");
			} catch (Exception e) {
			}
			// 获取数据
			if (!hasBytes(data, start, 2)) {
				return;
			}
			itemByte = (data[start++] & 0xFF)
					+ ((data[start++] & 0xFF) * 256);
			if (!hasBytes(data, start, itemByte)) {
				return;
			}

			byte[] ChatData = new byte[itemByte];
			System.arraycopy(data, start, ChatData, 0, itemByte);
			start = start + itemByte;
			String strChatData = "";
			try {

				// The chat body is UTF-16LE, while the two ID fields are UTF-8.
				strChatData = new String(ChatData, "UTF-16LE");
			} catch (Exception e) {
			}
			String opCodeFrom = aEvent.get_FromOpCode();
			String opNameFrom = DictUser.getInstance().getValue(opCodeFrom);
			// The receiver gets the message first; returning true suppresses the notification.
			if (mChatMsgReceiver == null
					|| !mChatMsgReceiver.OnReceiveChat(opCodeFrom,
							strChatData)) {
				// 通知
				showNotification(R.drawable.logo, "有新的消息", strChatID,
						Html.fromHtml(strChatData), opCodeFrom, opNameFrom);
			}
		}
	}

	/**
	 * Compares count with data.length - start rather than start + count, so a large count cannot
	 * overflow into a pass: length 6, start 4, count 3 fails because 3 > 2.
	 */
	private static boolean hasBytes(byte[] data, int start, int count) {
		return data != null && start >= 0 && count >= 0
				&& count <= data.length - start;
	}

	@Override
	public void UserLogin(UserLoginEvent aEvent) {
		Log.e("===MsgEvent：UserLogin,opCode=",
				aEvent.get_FromOpCode() + "==");
	}

	@Override
	public void UserLogOut(UserLogOutEvent aEvent) {
		Log.e("===MsgEvent：UserLogout,opCode=",
				aEvent.get_FromOpCode() + "==");
	}

	/**
	 * 收到消息通知提示
	 */
	public void showNotification(int icon, String tickertext, String title,
			Spanned content, String to_opcode, String opname) {
		Notification notification = new Notification(icon, tickertext,
				System.currentTimeMillis());
		notification.defaults = Notification.DEFAULT_SOUND;

		Intent intent = new Intent(mContext, ChatActivity.class);
		intent.putExtra("toopcode", to_opcode);
		intent.putExtra("toopname", opname);
		//每个发送者一个请求码，否则系统会返回第一个通知的PendingIntent（及其旧的extras）
		PendingIntent pt = PendingIntent.getActivity(mContext, to_opcode.hashCode(), intent, 0);
		notification.setLatestEventInfo(mContext, opname, content, pt);
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// The notification ID is the time as HHmmss parsed to an int, so 09:05:07 gives 90507;
		// chat notifications in the same second replace each other.
		SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
		String date = sdf.format(new Date());
		notifyManager.notify(Integer.parseInt(date), notification);

	}

	/**
	 * Mail alerts all use NOTIFICATION_ID_MAIL and request code 0, so each new one replaces the
	 * one shown and opens the mailbox list.
	 */
	public void showEmailNotification(int icon, String tickertext,
			String emailid, String sendname, String sendbody) {
		Notification notification = new Notification(icon, tickertext,
				System.currentTimeMillis());
		notification.defaults = Notification.DEFAULT_SOUND;
		PendingIntent pt;
		if (emailid.equals("0")) {// 跳转到邮箱列表
			Intent intent = new Intent(mContext, EmailBoxesActivity.class);
			pt = PendingIntent.getActivity(mContext, 0, intent, 0);
		} else {
			Intent intent = new Intent(mContext, EmailBoxesActivity.class);
			pt = PendingIntent.getActivity(mContext, 0, intent, 0);

		}
		notification.setLatestEventInfo(mContext, sendname, sendbody, pt);
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notifyManager.notify(NOTIFICATION_ID_MAIL, notification);

	}

	public interface IReceiveMsg {
		/**
		 * 返回true，停止系统的消息通知，否则继续
		 */
		boolean OnReceiveChat(String opCode, String msg);
	}
}
