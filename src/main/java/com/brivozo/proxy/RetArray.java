/*
 * Typed list of RetStruct items built on the library's ArrayType. The typed overloads and the
 * casting getter forward to the base class. Each item is written and read as a complex value with
 * a null name and the class RetStruct.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.ArrayType;
import com.remobjects.sdk.Message;

import java.util.Collection;

public class RetArray extends ArrayType {

	public RetArray() {
		super();
	}

	public RetArray(int aCapacity) {
		super(aCapacity);
	}

	public RetArray(Collection aCollection) {
		super(aCollection);
	}

	public RetArray(Object[] anArray) {
		super(anArray);
	}

  /**
   * Creates an empty RetStruct, appends it, and returns it so the caller can fill it in place.
   */
  public RetStruct add() {
		RetStruct lObject = new RetStruct();
		super.addItem(lObject);
    return lObject;
  }


	public void addItem(RetStruct anItem) {
		super.addItem(anItem);
	}


	public void insertItem(RetStruct anItem, int anIndex) {
		super.insertItem(anItem, anIndex);
	}


	public void replaceItemAtIndex(RetStruct anItem, int anIndex) {
		super.replaceItemAtIndex(anItem, anIndex);
	}


	@Override
	public RetStruct getItemAtIndex(int anIndex) {
		return (RetStruct)super.getItemAtIndex(anIndex);
	}

	public Class itemClass() {
		return RetStruct.class;
	}

	public String itemTypeName() {
		return "RetStruct";
	}

	@Override
	public void writeItemToMessage(Message aMessage, int anIndex) {
		aMessage.writeComplex(null, getItemAtIndex(anIndex));		
	}

	@Override
	public void readItemFromMessage(Message aMessage, int anIndex) {
		// Reading ignores anIndex and appends, so items end up in the order they are read.
		addItem((RetStruct)aMessage.readComplex(null, RetStruct.class));		
	}

}
