/*
 * Implements both ISendMailEvent callbacks and OnException as empty methods, for selective
 * overriding.
 */
package com.brivozo.proxy;

public class ISendMailEvent_Adapter implements ISendMailEvent
{
	public void DoProgress(DoProgressEvent aEvent) {}
	public void DoSendOver(DoSendOverEvent aEvent) {}
	public void OnException(com.remobjects.sdk.OnExceptionEvent aEvent) {}
}
