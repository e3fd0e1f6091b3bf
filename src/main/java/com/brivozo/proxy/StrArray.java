/*
 * Typed string array for the message layer: its overloads narrow ArrayType's item methods to
 * String, and each item is written and read as an unnamed wide string. Reading ignores the index
 * it is given and appends with addItem, so items come back in stream order.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.ArrayType;
import com.remobjects.sdk.Message;

import java.util.Collection;

public class StrArray extends ArrayType
{
    public StrArray()
    {
    }
    
    public StrArray(int aCapacity)
    {
        super(aCapacity);
    }
    
    public StrArray(Collection aCollection)
    {
        super(aCollection);
    }
    
    public StrArray(Object[] anArray)
    {
        super(anArray);
    }
    
    public void addItem(String anItem)
    {
        super.addItem(anItem);
    }
    
    public void insertItem(String anItem, int anIndex)
    {
        super.insertItem(anItem, anIndex);
    }
    
    public void replaceItemAtIndex(String anItem, int anIndex)
    {
        super.replaceItemAtIndex(anItem, anIndex);
    }
    
    public String getItemAtIndex(int anIndex)
    {
        return (String)super.getItemAtIndex(anIndex);
    }
    
    public Class itemClass()
    {
        return String.class;
    }
    
    public String itemTypeName()
    {
        // This type name matches the wide-string encoding used by the two methods below.
        return "Widestring";
    }
    
    public void writeItemToMessage(Message aMessage, int anIndex)
    {
        aMessage.writeWideString(null, getItemAtIndex(anIndex));
    }
    
    public void readItemFromMessage(Message aMessage, int anIndex)
    {
        // anIndex is not used; each item read is appended to the end.
        addItem(aMessage.readWideString(null));
    }
}
