/*
 * Event payload holding a message ID, the sender's opcode and the message text, all filled from
 * the incoming buffer in the constructor, with plain getters and setters.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.EventType;
import com.remobjects.sdk.Message;

public class SyncMsgEvent extends EventType
{

    /**
     * The constructor never reads EditMode from the buffer, so it stays null unless set_EditMode
     * is called.
     */
    private EnumEditMode EditMode;
    private Integer MsgID;
    private String FromOpCode;
    private String MsgInfo;

    public SyncMsgEvent(Message aBuffer)
    {
        set_MsgID(aBuffer.readInt32("MsgID"));
        // Field names and read types (Int32, ANSI, UTF-8) have to agree with what the sender wrote
        // for this event.
        set_FromOpCode(aBuffer.readAnsiString("FromOpCode"));
        set_MsgInfo(aBuffer.readUtf8String("MsgInfo"));
    }

    public void set_EditMode(EnumEditMode aValue)
    {
        EditMode = aValue;
    }

    public EnumEditMode get_EditMode()
    {
        return EditMode;
    }

    public void set_MsgID(Integer aValue)
    {
        MsgID = aValue;
    }

    public Integer get_MsgID()
    {
        return MsgID;
    }

    public void set_FromOpCode(String aValue)
    {
        FromOpCode = aValue;
    }

    public String get_FromOpCode()
    {
        return FromOpCode;
    }

    public void set_MsgInfo(String aValue)
    {
        MsgInfo = aValue;
    }

    public String get_MsgInfo()
    {
        return MsgInfo;
    }
}
