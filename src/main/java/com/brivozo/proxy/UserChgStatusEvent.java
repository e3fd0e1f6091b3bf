/*
 * Event reporting a user's status change; the constructor reads only the sender opcode, as a wide
 * string, so UserStatus stays null until set_UserStatus is called.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.EventType;
import com.remobjects.sdk.Message;

public class UserChgStatusEvent extends EventType
{

    private String FromOpCode;
    private EnumUserStatus UserStatus;

    public UserChgStatusEvent(Message aBuffer)
    {
        set_FromOpCode(aBuffer.readWideString("FromOpCode"));
    }

    public void set_FromOpCode(String aValue)
    {
        FromOpCode = aValue;
    }

    public String get_FromOpCode()
    {
        return FromOpCode;
    }

    public void set_UserStatus(EnumUserStatus aValue)
    {
        UserStatus = aValue;
    }

    public EnumUserStatus get_UserStatus()
    {
        return UserStatus;
    }
}
