// Stand-in for the RemObjects SDK's com.remobjects.sdk.ReferenceType, written for this project: the
// holder through which the proxies hand back a call's out parameters.
package com.remobjects.sdk;

public class ReferenceType<T> {

    private T fValue;

    public ReferenceType() {
    }

    public T getValue() {
        return fValue;
    }

    public void setValue(T aValue) {
        fValue = aValue;
    }
}
