/*
 * Typed array of ProcStruct items: its overloads narrow ArrayType's add, insert, replace and get
 * to ProcStruct, and each item crosses the message as an unnamed complex value.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.ArrayType;
import com.remobjects.sdk.Message;

import java.util.Collection;

public class procArray extends ArrayType
{
    public procArray()
    {
    }
    
    public procArray(int aCapacity)
    {
        super(aCapacity);
    }
    
    public procArray(Collection aCollection)
    {
        super(aCollection);
    }
    
    public procArray(Object[] anArray)
    {
        super(anArray);
    }
    
    /**
     * Creates a new ProcStruct, appends it and returns it so the caller can fill it in place.
     */
    public ProcStruct add()
    {
        ProcStruct lObject = new ProcStruct();
        super.addItem(lObject);
        return lObject;
    }
    
    public void addItem(ProcStruct anItem)
    {
        super.addItem(anItem);
    }
    
    public void insertItem(ProcStruct anItem, int anIndex)
    {
        super.insertItem(anItem, anIndex);
    }
    
    public void replaceItemAtIndex(ProcStruct anItem, int anIndex)
    {
        super.replaceItemAtIndex(anItem, anIndex);
    }
    
    public ProcStruct getItemAtIndex(int anIndex)
    {
        return (ProcStruct)super.getItemAtIndex(anIndex);
    }
    
    public Class itemClass()
    {
        return ProcStruct.class;
    }
    
    public String itemTypeName()
    {
        return "ProcStruct";
    }
    
    public void writeItemToMessage(Message aMessage, int anIndex)
    {
        aMessage.writeComplex(null, getItemAtIndex(anIndex));
    }
    
    public void readItemFromMessage(Message aMessage, int anIndex)
    {
        // readComplex builds the item from the ProcStruct class; it is appended rather than stored
        // at anIndex, so the order follows the stream.
        addItem((ProcStruct)aMessage.readComplex(null, ProcStruct.class));
    }
}
