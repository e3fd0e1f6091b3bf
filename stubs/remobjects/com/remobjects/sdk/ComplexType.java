// Stand-in for the RemObjects SDK's com.remobjects.sdk.ComplexType, written for this project: the
// base of the generated structs, which write and read their own fields (see Message.writeComplex).
// A struct needs a public no-argument constructor so that Message.readComplex can build it.
package com.remobjects.sdk;

public abstract class ComplexType {

    public abstract void writeToMessage(String aName, Message aMessage);

    public abstract void readFromMessage(String aName, Message aMessage);
}
