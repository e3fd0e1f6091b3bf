/*
 * A list typed to Integer for RemObjects messages. The constructors and mutators pass straight to
 * ArrayType, itemClass and itemTypeName report Integer, and each item is written to and read from
 * a Message as a 32-bit integer.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.ArrayType;
import com.remobjects.sdk.Message;

import java.util.Collection;

public class IDArray extends ArrayType
{
	public IDArray()
	{
		super();
	}
	
	public IDArray(Object[] anArray)
	{
		super(anArray);
	}
	
	public IDArray(Collection aCollection)
	{
		super(aCollection);
	}
	
	public IDArray(int aCapacity)
	{
		super(aCapacity);
	}
	
	public void addItem(Integer anItem)
	{
		super.addItem(anItem);
	}
	
	public void insertItem(Integer anItem, int anIndex)
	{
		super.insertItem(anItem, anIndex);
	}
	
	public void replaceItemAtIndex(Integer anItem, int anIndex)
	{
		super.replaceItemAtIndex(anItem, anIndex);
	}
	
	@Override
	public Integer getItemAtIndex(int anIndex)
	{
		// The cast throws ClassCastException if a non-Integer entered through the Object[] or
		// Collection constructor.
		return (Integer)super.getItemAtIndex(anIndex);
	}
	
	public Class itemClass()
	{
		return Integer.class;
	}
	
	public String itemTypeName()
	{
		return "Integer";
	}
	
	@Override
	public void writeItemToMessage(Message aMessage, int anIndex)
	{
		aMessage.writeInt32(null, getItemAtIndex(anIndex));
	}
	
	@Override
	public void readItemFromMessage(Message aMessage, int anIndex)
	{
		addItem(aMessage.readInt32(null));
	}
	
	
}
