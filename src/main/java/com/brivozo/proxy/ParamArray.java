/*
 * Typed ArrayType for ParamStruct items: the overrides cast items to and from ParamStruct and
 * supply the item class and type name that the message layer uses when the array is written or
 * read.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.ArrayType;
import com.remobjects.sdk.Message;

import java.util.Collection;

public class ParamArray extends ArrayType {

    public ParamArray() {
    }

    public ParamArray(int aCapacity) {
        super(aCapacity);
    }

    public ParamArray(Collection aCollection) {
        super(aCollection);
    }

    public ParamArray(Object[] anArray) {
        super(anArray);
    }

    /**
     * Appends a new empty ParamStruct and returns it so the caller can fill it in place.
     */
    public ParamStruct add() {
        ParamStruct lObject = new ParamStruct();
        super.addItem(lObject);
        return lObject;
    }

    public void addItem(ParamStruct anItem) {
        super.addItem(anItem);
    }

    public void insertItem(ParamStruct anItem, int anIndex) {
        super.insertItem(anItem, anIndex);
    }

    public void replaceItemAtIndex(ParamStruct anItem, int anIndex) {
        super.replaceItemAtIndex(anItem, anIndex);
    }

    /**
     * The cast throws ClassCastException if an item of another type was stored, for example
     * through the Collection or Object[] constructor.
     */
    public ParamStruct getItemAtIndex(int anIndex) {
        return (ParamStruct)super.getItemAtIndex(anIndex);
    }

    public Class itemClass() {
        return ParamStruct.class;
    }

    public String itemTypeName() {
        return "ParamStruct";
    }

    public void writeItemToMessage(Message aMessage, int anIndex) {
        // Each item is written as a complex value with a null field name.
        aMessage.writeComplex(null, getItemAtIndex(anIndex));
    }

    /**
     * anIndex is ignored: each item read is appended, so items end up in the order they are read.
     */
    public void readItemFromMessage(Message aMessage, int anIndex) {
        addItem((ParamStruct)aMessage.readComplex(null, ParamStruct.class));
    }
}
