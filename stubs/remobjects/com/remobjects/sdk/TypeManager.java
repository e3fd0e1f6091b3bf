// Stand-in for the RemObjects SDK's com.remobjects.sdk.TypeManager, written for this project. Every
// generated proxy constructor names its package here; EventReceiver looks event classes up in it.
package com.remobjects.sdk;

public class TypeManager {

    private static volatile String sPackage;

    private TypeManager() {
    }

    public static void setPackage(String aPackageName) {
        sPackage = aPackageName;
    }

    /** The package last given to setPackage, or null before any proxy was made. */
    static String getPackage() {
        return sPackage;
    }
}
