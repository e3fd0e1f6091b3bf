/*
 * Mutable holder used as an in-out argument; the ReferenceType overload copies a remote call's
 * result into it.
 */
package com.brivozo.app;

import com.remobjects.sdk.ReferenceType;

public class MsgCarrier<T>{
	private T content;

	public MsgCarrier()
	{
		
	}
	public MsgCarrier(T Msg)
	{
		content=Msg;
	}
	
	public T getMsg() {
		return content;
	}

	public void setMsg(T tMsg) {
		content = tMsg;
	}
	
	public void setMsg(ReferenceType<T> tMsg) {
		content = tMsg.getValue();
	}

	
}
