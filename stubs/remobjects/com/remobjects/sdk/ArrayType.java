// Stand-in for the RemObjects SDK's com.remobjects.sdk.ArrayType, written for this project from how
// the generated arrays in com.brivozo.proxy use it: a list of items, each of which the subclass
// writes to and reads from a message without a name (see Message.writeArray). A subclass needs a
// public no-argument constructor so that Message.readArray can build it.
package com.remobjects.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class ArrayType {

    private final List<Object> fItems;

    public ArrayType() {
        fItems = new ArrayList<Object>();
    }

    public ArrayType(int aCapacity) {
        fItems = new ArrayList<Object>(aCapacity);
    }

    public ArrayType(Collection aCollection) {
        fItems = new ArrayList<Object>(aCollection);
    }

    public ArrayType(Object[] anArray) {
        fItems = new ArrayList<Object>(Arrays.asList(anArray));
    }

    public void addItem(Object anItem) {
        fItems.add(anItem);
    }

    public void insertItem(Object anItem, int anIndex) {
        fItems.add(anIndex, anItem);
    }

    public void replaceItemAtIndex(Object anItem, int anIndex) {
        fItems.set(anIndex, anItem);
    }

    public Object getItemAtIndex(int anIndex) {
        return fItems.get(anIndex);
    }

    public int count() {
        return fItems.size();
    }

    public abstract Class itemClass();

    public abstract String itemTypeName();

    public abstract void writeItemToMessage(Message aMessage, int anIndex);

    public abstract void readItemFromMessage(Message aMessage, int anIndex);
}
