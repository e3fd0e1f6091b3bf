/*
 * Event type whose constructor ignores the message it is given.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.EventType;
import com.remobjects.sdk.Message;

public class ReConnectEvent extends EventType  {

	public ReConnectEvent(Message aBuffer) {
	}

}
