/*
 * Typed array of UserStruct records for message transport: its overloads narrow ArrayType's item
 * methods to UserStruct. Each item is written and read as an unnamed complex value whose fields
 * UserStruct serializes itself. Reading appends items rather than placing them by index.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.ArrayType;
import com.remobjects.sdk.Message;

import java.util.Collection;

public class UserArray extends ArrayType
{
    public UserArray()
    {
    }
    
    public UserArray(int aCapacity)
    {
        super(aCapacity);
    }
    
    public UserArray(Collection aCollection)
    {
        super(aCollection);
    }
    
    public UserArray(Object[] anArray)
    {
        super(anArray);
    }
    
    /**
     * Creates an empty UserStruct, appends it and returns it so the caller fills it in place;
     * until then its getters fall back to UserStruct's static defaults.
     */
    public UserStruct add()
    {
        UserStruct lObject = new UserStruct();
        super.addItem(lObject);
        return lObject;
    }
    
    public void addItem(UserStruct anItem)
    {
        super.addItem(anItem);
    }
    
    public void insertItem(UserStruct anItem, int anIndex)
    {
        super.insertItem(anItem, anIndex);
    }
    
    public void replaceItemAtIndex(UserStruct anItem, int anIndex)
    {
        super.replaceItemAtIndex(anItem, anIndex);
    }
    
    public UserStruct getItemAtIndex(int anIndex)
    {
        return (UserStruct)super.getItemAtIndex(anIndex);
    }
    
    public Class itemClass()
    {
        return UserStruct.class;
    }
    
    public String itemTypeName()
    {
        return "UserStruct";
    }
    
    public void writeItemToMessage(Message aMessage, int anIndex)
    {
        aMessage.writeComplex(null, getItemAtIndex(anIndex));
    }
    
    public void readItemFromMessage(Message aMessage, int anIndex)
    {
        // readComplex builds the record from the UserStruct class; it is then appended, ignoring
        // anIndex.
        addItem((UserStruct)aMessage.readComplex(null, UserStruct.class));
    }
}
