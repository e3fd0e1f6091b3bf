/*
 * Holds one named parameter record (name, direction, type code, length and variant value) and
 * moves it into and out of a Message. Each getter returns the instance value when it is non-null
 * and otherwise the class-wide default stored by setDefaultValues. If neither has been set, the
 * getter returns null. writeToMessage and readFromMessage choose one of two field orders from the
 * message's strict-order flag, and both must use the same order for the fields to line up.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.ComplexType;
import com.remobjects.sdk.Message;
import com.remobjects.sdk.VariantType;

public class ParamStruct extends ComplexType {
   
  /**
   * Class-wide defaults shared by every instance. A getter uses one only while the matching
   * instance field is null, so calling setDefaultValues changes what every such instance reports.
   */
  protected static Integer s_FDateType ;
  protected static Integer s_FDirection ;
  protected static Integer s_FFieldLen ;
  protected static String s_FName ;
  protected static VariantType s_FValue ;

  //设置默认值
  public static void setDefaultValues(
    String p_FName, 
    Integer p_FDirection, 
    Integer p_FDateType, 
    Integer p_FFieldLen, 
    VariantType p_FValue ) {
    //设置默认值...
    s_FName = p_FName;
    s_FDirection = p_FDirection;
    s_FDateType = p_FDateType;
    s_FFieldLen = p_FFieldLen;
    s_FValue = p_FValue;
  }

  /**
   * Per-instance values, where null means fall back to the static default. For example, if
   * setDefaultValues stores direction 1, a new instance reports 1 until setFDirection(2) is
   * called. Calling setFDirection(null) afterwards makes it report 1 again.
   */
  private Integer f_FDateType;
  private Integer f_FDirection;
  private Integer f_FFieldLen;
  private String f_FName;
  private VariantType f_FValue;

  public void setFName( String aValue ){
    this.f_FName = aValue;
  }
  
  public String getFName(){
    return (f_FName != null) ? f_FName : s_FName;
  }
  public void setFDirection( Integer aValue ){
    this.f_FDirection = aValue;
  }
  
  public Integer getFDirection(){
    return (f_FDirection != null) ? f_FDirection : s_FDirection;
  }
  public void setFDateType( Integer aValue ){
    this.f_FDateType = aValue;
  }
  
  public Integer getFDateType(){
    return (f_FDateType != null) ? f_FDateType : s_FDateType;
  }
  public void setFFieldLen( Integer aValue ){
    this.f_FFieldLen = aValue;
  }
  
  public Integer getFFieldLen(){
    return (f_FFieldLen != null) ? f_FFieldLen : s_FFieldLen;
  }
  public void setFValue( VariantType aValue ){
    this.f_FValue = aValue;
  }
  
  public VariantType getFValue(){
    return (f_FValue != null) ? f_FValue : s_FValue;
  }

	@Override
	public void writeToMessage(String aName, Message aMessage) {
		// The strict order follows the parameter order of setDefaultValues, while the else branch
		// writes the fields alphabetically by name. readFromMessage mirrors both branches.
		if(aMessage.getUseStrictFieldOrderForStructs()) {
			aMessage.writeWideString( "FName", getFName() );
			aMessage.writeInt32( "FDirection", getFDirection() );
			aMessage.writeInt32( "FDateType", getFDateType() );
			aMessage.writeInt32( "FFieldLen", getFFieldLen() );
			aMessage.writeVariant( "FValue", getFValue() );
		} else {
			aMessage.writeInt32( "FDateType", getFDateType() );
			aMessage.writeInt32( "FDirection", getFDirection() );
			aMessage.writeInt32( "FFieldLen", getFFieldLen() );
			aMessage.writeWideString( "FName", getFName() );
			aMessage.writeVariant( "FValue", getFValue() );
		}
	}

	@Override
	public void readFromMessage(String aName, Message aMessage) {
		if(aMessage.getUseStrictFieldOrderForStructs()) {
			setFName( aMessage.readWideString( "FName" ) );
			setFDirection( aMessage.readInt32( "FDirection" ) );
			setFDateType( aMessage.readInt32( "FDateType" ) );
			setFFieldLen( aMessage.readInt32( "FFieldLen" ) );
			setFValue( aMessage.readVariant( "FValue" ) );
		} else {
			setFDateType( aMessage.readInt32( "FDateType" ) );
			setFDirection( aMessage.readInt32( "FDirection" ) );
			setFFieldLen( aMessage.readInt32( "FFieldLen" ) );
			setFName( aMessage.readWideString( "FName" ) );
			setFValue( aMessage.readVariant( "FValue" ) );
		}
	}
}
