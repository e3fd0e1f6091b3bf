/*
 * Declares two event callbacks, DoProgress and DoSendOver, each taking its own event object.
 */
package com.brivozo.proxy;

public interface ISendMailEvent extends com.remobjects.sdk.IEvents
{
	void DoProgress(DoProgressEvent aEvent);
	void DoSendOver(DoSendOverEvent aEvent);
}
