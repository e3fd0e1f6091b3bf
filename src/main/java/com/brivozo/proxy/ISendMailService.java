package com.brivozo.proxy;

import java.util.Date;

public interface ISendMailService
{
	Boolean ViewSend(Integer MailId, com.remobjects.sdk.ReferenceType<String> ErrMsg);
	Boolean CancelSend(Integer MailId, com.remobjects.sdk.ReferenceType<String> ErrMsg);
	Boolean SendMailByID(Integer MailId, Boolean IsTiming, Date SendTime);
	/**
	 * UserId is a Long, while the mail ids in this interface are Integer.
	 */
	void SendNotify(Long UserId, String Message);
}
