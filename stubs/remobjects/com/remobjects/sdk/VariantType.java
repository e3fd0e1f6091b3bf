// Stand-in for the RemObjects SDK's com.remobjects.sdk.VariantType, written for this project from
// how MailProxy and the proxies use it: a value that carries its own type. Only the two kinds the
// app sets, a 32-bit integer and a string, exist here.
package com.remobjects.sdk;

public class VariantType {

    /** Type names as they appear in a variant on the wire (see Message). */
    public static final String TYPE_INT32 = "Int32";
    public static final String TYPE_STRING = "String";

    private String fType;
    private Object fValue;

    public VariantType() {
    }

    public void setAsInt32(int aValue) {
        fType = TYPE_INT32;
        fValue = aValue;
    }

    public void setAsString(String aValue) {
        fType = TYPE_STRING;
        fValue = aValue;
    }

    /** TYPE_INT32, TYPE_STRING, or null while nothing has been set. */
    public String getType() {
        return fType;
    }

    /** An Integer, a String, or null. */
    public Object getValue() {
        return fValue;
    }
}
