/*
 * Lists the callbacks a client receives for message-service events, one method per event type,
 * each taking that event's own object.
 */
package com.brivozo.proxy;

public interface IMsgEvents extends com.remobjects.sdk.IEvents
{
	void UserLogin(UserLoginEvent aEvent);
	void UserLogOut(UserLogOutEvent aEvent);
	void UserChgStatus(UserChgStatusEvent aEvent);
	void ReceiveMsg(ReceiveMsgEvent aEvent);
	void ReceiveMsg_Bs(ReceiveMsg_BsEvent aEvent);
	void ShutDownServer(ShutDownServerEvent aEvent);
	void ReConnect(ReConnectEvent aEvent);
	void SyncMsg(SyncMsgEvent aEvent);
}
