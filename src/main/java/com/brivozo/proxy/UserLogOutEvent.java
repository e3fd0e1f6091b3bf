/*
 * Logout event whose constructor reads the sender opcode and then the IP address from the buffer
 * as wide strings, into fields exposed by plain getters and setters.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.EventType;
import com.remobjects.sdk.Message;

public class UserLogOutEvent extends EventType
{

    private String FromOpCode;
    private String FromIP;

    public UserLogOutEvent(Message aBuffer)
    {
        set_FromOpCode(aBuffer.readWideString("FromOpCode"));
        set_FromIP(aBuffer.readWideString("FromIP"));
    }

    public void set_FromOpCode(String aValue)
    {
        FromOpCode = aValue;
    }

    public String get_FromOpCode()
    {
        return FromOpCode;
    }

    public void set_FromIP(String aValue)
    {
        FromIP = aValue;
    }

    public String get_FromIP()
    {
        return FromIP;
    }
}
