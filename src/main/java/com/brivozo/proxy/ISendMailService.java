package com.brivozo.proxy;

import java.util.Date;

public interface ISendMailService
{
	Boolean ViewSend(Integer MailId, com.remobjects.sdk.ReferenceType<String> ErrMsg);
	Boolean CancelSend(Integer MailId, com.remobjects.sdk.ReferenceType<String> ErrMsg);
	Boolean SendMailByID(Integer MailId, Boolean IsGroupMail, Date SendTime);
	/**
	 * MailID is a Long here, while the other mail ids in this interface are Integer.
	 */
	void SendNotify(Long MailID, String OPCode);
}
