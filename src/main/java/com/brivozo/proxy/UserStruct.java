/*
 * Record of opcode, IP address and client type that serializes itself into a message, with
 * class-wide defaults. Each getter returns the instance value when it is non-null and otherwise
 * the static default set by setDefaultValues. Writing goes through the getters, so unset fields
 * are sent with their defaults. Reading goes through the setters, so received values take
 * precedence. The field order on the wire depends on the message's strict-order flag.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.ComplexType;
import com.remobjects.sdk.Message;

public class UserStruct extends ComplexType
{
    /**
     * These statics are shared by every instance, so changing them affects any struct whose
     * matching instance field is still null.
     */
    protected static Integer s_ClientType;
    protected static String s_FromIP;
    protected static String s_OpCode;
    private Integer f_ClientType;
    private String f_FromIP;
    private String f_OpCode;
    
    public static void setDefaultValues(String p_OpCode, String p_FromIP, Integer p_ClientType)
    {
        s_OpCode = p_OpCode;
        s_FromIP = p_FromIP;
        s_ClientType = p_ClientType;
    }
    
    public void setOpCode(String aValue)
    {
        f_OpCode = aValue;
    }
    
    public String getOpCode()
    {
        // For example, after setDefaultValues("A", ...), a new struct returns "A" here;
        // setOpCode("B") makes it return "B", and setOpCode(null) brings back "A".
        return f_OpCode != null ? f_OpCode : s_OpCode;
    }
    
    public void setFromIP(String aValue)
    {
        f_FromIP = aValue;
    }
    
    public String getFromIP()
    {
        return f_FromIP != null ? f_FromIP : s_FromIP;
    }
    
    public void setClientType(Integer aValue)
    {
        f_ClientType = aValue;
    }
    
    public Integer getClientType()
    {
        return f_ClientType != null ? f_ClientType : s_ClientType;
    }
    
    public void writeToMessage(String aName, Message aMessage)
    {
        // Strict order writes OpCode, FromIP, ClientType; otherwise the order is alphabetical,
        // ClientType, FromIP, OpCode. readFromMessage branches on the same flag so both directions
        // use one order.
        if (aMessage.getUseStrictFieldOrderForStructs()) {
            aMessage.writeWideString("OpCode", getOpCode());
            aMessage.writeAnsiString("FromIP", getFromIP());
            aMessage.writeInt32("ClientType", getClientType());
        } else {
            aMessage.writeInt32("ClientType", getClientType());
            aMessage.writeAnsiString("FromIP", getFromIP());
            aMessage.writeWideString("OpCode", getOpCode());
        }
    }
    
    public void readFromMessage(String aName, Message aMessage)
    {
        if (aMessage.getUseStrictFieldOrderForStructs()) {
            setOpCode(aMessage.readWideString("OpCode"));
            setFromIP(aMessage.readAnsiString("FromIP"));
            setClientType(aMessage.readInt32("ClientType"));
        } else {
            setClientType(aMessage.readInt32("ClientType"));
            setFromIP(aMessage.readAnsiString("FromIP"));
            setOpCode(aMessage.readWideString("OpCode"));
        }
    }
}
