/*
 * Gives the begin/end form of the mail-sending calls: inputs, a start flag and a callback go to
 * begin, the AsyncRequest goes to end, and the ErrMsg holders move to endViewSend and
 * endCancelSend.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.AsyncRequest;

import java.util.Date;

public interface ISendMailService_Async
{
	AsyncRequest beginViewSend(Integer MailId, boolean start, AsyncRequest.IAsyncRequestCallback callback);
	Boolean endViewSend(com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginCancelSend(Integer MailId, boolean start, AsyncRequest.IAsyncRequestCallback callback);
	Boolean endCancelSend(com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aRequest);
	/**
	 * IsGroupMail and SendTime are sent at begin time; endSendMailByID returns only a Boolean.
	 */
	AsyncRequest beginSendMailByID(Integer MailId, Boolean IsGroupMail, Date SendTime, boolean start, AsyncRequest.IAsyncRequestCallback callback);
	Boolean endSendMailByID(com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginSendNotify(Long MailID, String OPCode, boolean start, AsyncRequest.IAsyncRequestCallback callback);
	void endSendNotify(com.remobjects.sdk.AsyncRequest aRequest);
}
