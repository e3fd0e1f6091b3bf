/*
 * Struct holding an ExecID and a ParamArray, with class-wide defaults. Each getter falls back to
 * its static value whenever the instance field is null, and both write and read go through these
 * getters and setters. Both branches of the strict-field-order check use the same names in the
 * same order.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.ComplexType;
import com.remobjects.sdk.Message;

public class RetStruct extends ComplexType  {

	protected static Integer s_ExecID;
	protected static ParamArray s_OutPutParams;

  /**
   * Changes the fallback for every instance at once, including existing ones whose own field is
   * still null.
   */
  public static void setDefaultValues(Integer p_ExecID, ParamArray p_OutPutParams) {
		s_ExecID = p_ExecID;
		s_OutPutParams = p_OutPutParams;    
  }
	private Integer f_ExecID;
	private ParamArray f_OutPutParams;

	public void setExecID(Integer aValue) {
		f_ExecID = aValue;
	}

	public Integer getExecID() {
		// For example, with s_ExecID 5 and f_ExecID null this returns 5; after setExecID(7) it
		// returns 7.
		return (f_ExecID == null) ?  s_ExecID : f_ExecID;
	}


	public void setOutPutParams(ParamArray aValue) {
		f_OutPutParams = aValue;
	}

	public ParamArray getOutPutParams() {
		return (f_OutPutParams == null) ?  s_OutPutParams : f_OutPutParams;
	}


	@Override
	public void writeToMessage(String aName, Message aMessage) {
		if (aMessage.getUseStrictFieldOrderForStructs()) {
			// Writes the getter values, so defaults are sent for fields that were never set.
			aMessage.writeInt32("ExecID", getExecID());
			aMessage.writeArray("OutPutParams", getOutPutParams());
		} else {
			aMessage.writeInt32("ExecID", getExecID());
			aMessage.writeArray("OutPutParams", getOutPutParams());
		}
	}


	@Override
	public void readFromMessage(String aName, Message aMessage) {
		if (aMessage.getUseStrictFieldOrderForStructs()) {
			setExecID(aMessage.readInt32("ExecID"));
			setOutPutParams((ParamArray) aMessage.readArray("OutPutParams", ParamArray.class));
		} else {
			setExecID(aMessage.readInt32("ExecID"));
			setOutPutParams((ParamArray) aMessage.readArray("OutPutParams", ParamArray.class));
		}
	}

}
