/*
 * Event payload with the same shape as ReceiveMsgEvent, except that the constructor reads the
 * final field as raw bytes through readBinary instead of as a variant. The named fields are read
 * in order and stored through the setters.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.EventType;
import com.remobjects.sdk.Message;

public class ReceiveMsg_BsEvent extends EventType  {

	private Integer MsgID;
	private String FromOpCode;
	private String FromIP;
	private byte[] MsgInfo;

	public void set_MsgID(Integer aValue) {
		MsgID = aValue;
	}

	public Integer get_MsgID() {
		return MsgID;
	}


	public void set_FromOpCode(String aValue) {
		FromOpCode = aValue;
	}

	public String get_FromOpCode() {
		return FromOpCode;
	}


	public void set_FromIP(String aValue) {
		FromIP = aValue;
	}

	public String get_FromIP() {
		return FromIP;
	}


	/**
	 * Stores the caller's array reference rather than a copy, and get_MsgInfo hands back that same
	 * array.
	 */
	public void set_MsgInfo(byte[] aValue) {
		MsgInfo = aValue;
	}

	public byte[] get_MsgInfo() {
		return MsgInfo;
	}


	public ReceiveMsg_BsEvent(Message aBuffer) {
		set_MsgID(aBuffer.readInt32("MsgID"));
		set_FromOpCode(aBuffer.readWideString("FromOpCode"));
		set_FromIP(aBuffer.readWideString("FromIP"));
		set_MsgInfo(aBuffer.readBinary("MsgInfo"));
	}

}
