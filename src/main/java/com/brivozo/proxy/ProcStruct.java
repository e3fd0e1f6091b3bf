/*
 * Describes one procedure call (an execution ID, a procedure name, an array of input parameters,
 * and parent and output field names) and moves it into and out of a Message. Each getter prefers
 * its instance field and falls back to a class-wide default from setDefaultValues when that field
 * is null. Writing and reading pick the same field order from the message's strict-order flag. The
 * two Ex fields travel as ANSI strings, while the other text fields travel as wide strings.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.ComplexType;
import com.remobjects.sdk.Message;

public class ProcStruct extends ComplexType {
   
  /**
   * These defaults are static, so setDefaultValues changes the fallback at once for every instance
   * whose field is still null, including instances created earlier. s_InputParams is one array
   * reference returned by every instance that lacks its own.
   */
  protected static Integer s_ExecID ;
  protected static ParamArray s_InputParams ;
  protected static String s_OutputField ;
  protected static String s_OutputFieldEx ;
  protected static String s_ParentField ;
  protected static String s_ParentFieldEx ;
  protected static Integer s_ParentID ;
  protected static String s_ProcName ;

  //设置默认值
  public static void setDefaultValues(
    Integer p_ExecID, 
    String p_ProcName, 
    ParamArray p_InputParams, 
    Integer p_ParentID, 
    String p_ParentField, 
    String p_OutputField, 
    String p_ParentFieldEx, 
    String p_OutputFieldEx ) {
    //设置默认值...
    s_ExecID = p_ExecID;
    s_ProcName = p_ProcName;
    s_InputParams = p_InputParams;
    s_ParentID = p_ParentID;
    s_ParentField = p_ParentField;
    s_OutputField = p_OutputField;
    s_ParentFieldEx = p_ParentFieldEx;
    s_OutputFieldEx = p_OutputFieldEx;
  }

  /**
   * A null in any of these fields means "use the static default." readFromMessage assigns all
   * eight fields, so after a read a field falls back only if the message produced null for it.
   */
  private Integer f_ExecID;
  private ParamArray f_InputParams;
  private String f_OutputField;
  private String f_OutputFieldEx;
  private String f_ParentField;
  private String f_ParentFieldEx;
  private Integer f_ParentID;
  private String f_ProcName;

  public void setExecID( Integer aValue ){
    this.f_ExecID = aValue;
  }
  
  public Integer getExecID(){
    return (f_ExecID != null) ? f_ExecID : s_ExecID;
  }
  public void setProcName( String aValue ){
    this.f_ProcName = aValue;
  }
  
  public String getProcName(){
    return (f_ProcName != null) ? f_ProcName : s_ProcName;
  }
  public void setInputParams( ParamArray aValue ){
    this.f_InputParams = aValue;
  }
  
  public ParamArray getInputParams(){
    return (f_InputParams != null) ? f_InputParams : s_InputParams;
  }
  public void setParentID( Integer aValue ){
    this.f_ParentID = aValue;
  }
  
  public Integer getParentID(){
    return (f_ParentID != null) ? f_ParentID : s_ParentID;
  }
  public void setParentField( String aValue ){
    this.f_ParentField = aValue;
  }
  
  public String getParentField(){
    return (f_ParentField != null) ? f_ParentField : s_ParentField;
  }
  public void setOutputField( String aValue ){
    this.f_OutputField = aValue;
  }
  
  public String getOutputField(){
    return (f_OutputField != null) ? f_OutputField : s_OutputField;
  }
  public void setParentFieldEx( String aValue ){
    this.f_ParentFieldEx = aValue;
  }
  
  public String getParentFieldEx(){
    return (f_ParentFieldEx != null) ? f_ParentFieldEx : s_ParentFieldEx;
  }
  public void setOutputFieldEx( String aValue ){
    this.f_OutputFieldEx = aValue;
  }
  
  public String getOutputFieldEx(){
    return (f_OutputFieldEx != null) ? f_OutputFieldEx : s_OutputFieldEx;
  }

	@Override
	public void writeToMessage(String aName, Message aMessage) {
		// The strict order matches the parameter order of setDefaultValues, and the else branch
		// writes alphabetically by field name. Both the order and the string kind (wide or ANSI)
		// of each field must match readFromMessage exactly, or the reader will take one field's
		// bytes as another's.
		if(aMessage.getUseStrictFieldOrderForStructs()) {
			aMessage.writeInt32( "ExecID", getExecID() );
			aMessage.writeWideString( "ProcName", getProcName() );
			aMessage.writeArray( "InputParams", getInputParams() );
			aMessage.writeInt32( "ParentID", getParentID() );
			aMessage.writeWideString( "ParentField", getParentField() );
			aMessage.writeWideString( "OutputField", getOutputField() );
			aMessage.writeAnsiString( "ParentFieldEx", getParentFieldEx() );
			aMessage.writeAnsiString( "OutputFieldEx", getOutputFieldEx() );
		} else {
			aMessage.writeInt32( "ExecID", getExecID() );
			aMessage.writeArray( "InputParams", getInputParams() );
			aMessage.writeWideString( "OutputField", getOutputField() );
			aMessage.writeAnsiString( "OutputFieldEx", getOutputFieldEx() );
			aMessage.writeWideString( "ParentField", getParentField() );
			aMessage.writeAnsiString( "ParentFieldEx", getParentFieldEx() );
			aMessage.writeInt32( "ParentID", getParentID() );
			aMessage.writeWideString( "ProcName", getProcName() );
		}
	}

	@Override
	public void readFromMessage(String aName, Message aMessage) {
		if(aMessage.getUseStrictFieldOrderForStructs()) {
			setExecID( aMessage.readInt32( "ExecID" ) );
			setProcName( aMessage.readWideString( "ProcName" ) );
			// readArray is given ParamArray.class so it knows which array type to build, and its
			// result is cast back to ParamArray.
			setInputParams( (ParamArray) aMessage.readArray( "InputParams", ParamArray.class ) );
			setParentID( aMessage.readInt32( "ParentID" ) );
			setParentField( aMessage.readWideString( "ParentField" ) );
			setOutputField( aMessage.readWideString( "OutputField" ) );
			setParentFieldEx( aMessage.readAnsiString( "ParentFieldEx" ) );
			setOutputFieldEx( aMessage.readAnsiString( "OutputFieldEx" ) );
		} else {
			// Reads the same eight fields as the strict branch in alphabetical order, mirroring
			// the else branch of writeToMessage.
			setExecID( aMessage.readInt32( "ExecID" ) );
			setInputParams( (ParamArray) aMessage.readArray( "InputParams", ParamArray.class ) );
			setOutputField( aMessage.readWideString( "OutputField" ) );
			setOutputFieldEx( aMessage.readAnsiString( "OutputFieldEx" ) );
			setParentField( aMessage.readWideString( "ParentField" ) );
			setParentFieldEx( aMessage.readAnsiString( "ParentFieldEx" ) );
			setParentID( aMessage.readInt32( "ParentID" ) );
			setProcName( aMessage.readWideString( "ProcName" ) );
		}
	}
}
