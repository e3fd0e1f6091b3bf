/*
 * Event payload filled from a message. The constructor reads four named fields in order and stores
 * each one through its setter, and the getters return them as stored. The last field is read with
 * readVariant, so its value arrives as a VariantType rather than a fixed Java type.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.EventType;
import com.remobjects.sdk.Message;
import com.remobjects.sdk.VariantType;

public class ReceiveMsgEvent extends EventType  {

	private Integer MsgID;
	private String FromOpCode;
	private String FromIp;
	private VariantType MsgInfo;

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


	public void set_FromIp(String aValue) {
		FromIp = aValue;
	}

	public String get_FromIp() {
		return FromIp;
	}


	public void set_MsgInfo(VariantType aValue) {
		MsgInfo = aValue;
	}

	public VariantType get_MsgInfo() {
		return MsgInfo;
	}


	public ReceiveMsgEvent(Message aBuffer) {
		set_MsgID(aBuffer.readInt32("MsgID"));
		set_FromOpCode(aBuffer.readWideString("FromOpCode"));
		// The field is named "FromIp" here, while ReceiveMsg_BsEvent reads "FromIP" with a capital
		// P.
		set_FromIp(aBuffer.readWideString("FromIp"));
		set_MsgInfo(aBuffer.readVariant("MsgInfo"));
	}

}
