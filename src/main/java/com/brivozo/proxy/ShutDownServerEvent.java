/*
 * Event type for a server shutdown notice; its constructor reads nothing from the buffer.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.EventType;
import com.remobjects.sdk.Message;

public class ShutDownServerEvent extends EventType
{

    public ShutDownServerEvent(Message aBuffer)
    {
    }
}
