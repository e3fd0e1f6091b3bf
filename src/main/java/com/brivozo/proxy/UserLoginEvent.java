/*
 * Login event filled in its constructor from three named buffer fields: the sender opcode and
 * "FromIp" as wide strings, then the FromBS flag as a boolean. The getters and setters only hold
 * these values.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.EventType;
import com.remobjects.sdk.Message;

public class UserLoginEvent extends EventType
{

    private String FromOpCode;
    private String FromIp;
    private Boolean FromBS;

    public UserLoginEvent(Message aBuffer)
    {
        set_FromOpCode(aBuffer.readWideString("FromOpCode"));
        set_FromIp(aBuffer.readWideString("FromIp"));
        set_FromBS(aBuffer.readBoolean("FromBS"));
    }

    public void set_FromOpCode(String aValue)
    {
        FromOpCode = aValue;
    }

    public String get_FromOpCode()
    {
        return FromOpCode;
    }

    public void set_FromIp(String aValue)
    {
        FromIp = aValue;
    }

    public String get_FromIp()
    {
        return FromIp;
    }

    public void set_FromBS(Boolean aValue)
    {
        FromBS = aValue;
    }

    public Boolean get_FromBS()
    {
        return FromBS;
    }
}
