// Stand-in for kobjects' org.kobjects.base64.Base64 (shipped with ksoap2),
// written for this project. Hands on to java.util.Base64.
package org.kobjects.base64;

public final class Base64 {
    private Base64() {
    }

    /** Decodes Base64 text; line breaks are ignored. */
    public static byte[] decode(String s) {
        return java.util.Base64.getMimeDecoder().decode(s);
    }
}
