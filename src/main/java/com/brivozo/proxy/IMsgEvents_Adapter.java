/*
 * Gives every IMsgEvents callback, plus OnException, an empty body, so a subclass overrides only
 * the events it handles and the rest are ignored.
 */
package com.brivozo.proxy;

public class IMsgEvents_Adapter implements IMsgEvents
{
	public void UserLogin(UserLoginEvent aEvent) {}
	public void UserLogOut(UserLogOutEvent aEvent) {}
	public void UserChgStatus(UserChgStatusEvent aEvent) {}
	public void ReceiveMsg(ReceiveMsgEvent aEvent) {}
	public void ReceiveMsg_Bs(ReceiveMsg_BsEvent aEvent) {}
	public void ShutDownServer(ShutDownServerEvent aEvent) {}
	public void ReConnect(ReConnectEvent aEvent) {}
	public void SyncMsg(SyncMsgEvent aEvent) {}
	public void OnException(com.remobjects.sdk.OnExceptionEvent aEvent) {}
}
