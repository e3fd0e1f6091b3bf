/*
 * Non-blocking client for a mail-sending interface, split into begin/end pairs. Each begin method
 * clones the shared proxy message and writes the "SendMailLib" header and the arguments. It then
 * finalizes the clone and passes it to the channel's asyncDispatch with the start flag and
 * callback, returning the AsyncRequest. The matching end method reads the reply from that
 * request's process message and copies its client ID into the shared proxy message under a lock.
 * It then clears the process message and returns the result. An end method reads whatever its
 * request holds, so it must receive the request returned by the matching begin method.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.AsyncProxy;
import com.remobjects.sdk.AsyncRequest;
import com.remobjects.sdk.ClientChannel;
import com.remobjects.sdk.Message;
import com.remobjects.sdk.ReferenceType;
import com.remobjects.sdk.TypeManager;

import java.net.URI;
import java.util.Date;

public class SendMailService_AsyncProxy extends AsyncProxy implements ISendMailService_Async  {

	/**
	 * This has the same constructor set as the blocking proxy, and each one repeats the
	 * TypeManager.setPackage call.
	 */
	public SendMailService_AsyncProxy() {
		TypeManager.setPackage(this.getClass().getPackage().getName().toString());		
	}

	public SendMailService_AsyncProxy(Message aMessage, ClientChannel aClientChannel) {
		super(aMessage, aClientChannel);
		TypeManager.setPackage(this.getClass().getPackage().getName().toString());		
	}

	public SendMailService_AsyncProxy(Message aMessage, ClientChannel aClientChannel, String aOverrideInterfaceName) {
		super(aMessage, aClientChannel, aOverrideInterfaceName);
		TypeManager.setPackage(this.getClass().getPackage().getName().toString());		
	}

	public SendMailService_AsyncProxy(URI aSchema) {
		super(aSchema);
		TypeManager.setPackage(this.getClass().getPackage().getName().toString());		
	}

	public SendMailService_AsyncProxy(URI aSchema, String aOverrideInterfaceName) {
		super(aSchema, aOverrideInterfaceName);
		TypeManager.setPackage(this.getClass().getPackage().getName().toString());		
	}

	@Override
	public String _getInterfaceName() {
		return "SendMailService";
	}

	
	// 发送群组邮件 ID:群发邮件ID IsGroupMail:True群组邮件
	@Override
	public AsyncRequest beginSendMailByID(Integer ID, Boolean IsGroupMail, Date SendTime, boolean start, AsyncRequest.IAsyncRequestCallback callback) {
		// There is no try/finally here; copying the client ID and clearing are left to the end
		// method, which works on the request's process message.
		Message _localMessage = (Message)getProxyMessage().clone();
		// The operation name on the wire is SendMailByID, without the begin prefix.
		_localMessage.initializeAsRequestMessage("SendMailLib", _getActiveInterfaceName(), "SendMailByID"); 
		_localMessage.writeInt32("ID", ID);
		_localMessage.writeBoolean("IsGroupMail", IsGroupMail);
		_localMessage.writeDateTime("SendTime", SendTime);
		_localMessage.finalizeMessage();
		// start and callback are passed through unchanged, and the returned handle is what the
		// caller later gives to endSendMailByID.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}


	@Override
	public Boolean endSendMailByID(AsyncRequest aAsyncRequest) {
		Message _localMessage = aAsyncRequest.getProcessMessage();
		// Result is read first; the client ID copy and the clear follow it.
		Boolean lResult = _localMessage.readBoolean("Result");
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
		return lResult;
	}

	
	// 取消发送 MailID:要取消的邮件ID
	@Override
	public AsyncRequest beginCancelSend(Integer MailID, boolean start, AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("SendMailLib", _getActiveInterfaceName(), "CancelSend"); 
		_localMessage.writeInt32("MailID", MailID);
		_localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}


	@Override
	public Boolean endCancelSend(ReferenceType<String> ReturnMsg, AsyncRequest aAsyncRequest) {
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		// ReturnMsg is read as a UTF-8 string, unlike the wide strings of the blocking proxy, and
		// the holder is filled before the message is cleared.
		ReturnMsg.setValue(_localMessage.readUtf8String("ReturnMsg"));
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
		return lResult;
	}

	
	// 查看发送结果
	@Override
	public AsyncRequest beginViewSend(Integer MailID, boolean start, AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("SendMailLib", _getActiveInterfaceName(), "ViewSend"); 
		// Sends the same single Int32 MailID argument as CancelSend, and the operation name is the
		// only difference.
		_localMessage.writeInt32("MailID", MailID);
		_localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}


	@Override
	public Boolean endViewSend(ReferenceType<String> ReturnMsg, AsyncRequest aAsyncRequest) {
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		ReturnMsg.setValue(_localMessage.readUtf8String("ReturnMsg"));
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
		return lResult;
	}

	
	// 发送结果通知
	@Override
	public AsyncRequest beginSendNotify(Long MailID, String OPCode, boolean start, AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("SendMailLib", _getActiveInterfaceName(), "SendNotify"); 
		// MailID is a Long here and goes out as Int64, while the other operations send their IDs
		// as Int32.
		_localMessage.writeInt64("MailID", MailID);
		_localMessage.writeWideString("OPCode", OPCode);
		_localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}


	@Override
	public void endSendNotify(AsyncRequest aAsyncRequest) {
		// There is no result to read, but this still copies the client ID and clears the process
		// message.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
	}

	
}
