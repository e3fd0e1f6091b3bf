// Stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope,
// written for this project (ksoap2 is not on Maven Central). Only what
// WebServiceTools uses; always serialises as SOAP 1.1 document/literal.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Kept for the callers; the request is always written .NET style. */
    public boolean dotNet;

    /**
     * Version ignored, unlike ksoap2, which stores it.
     */
    public SoapSerializationEnvelope(int version) {
        // Only SoapEnvelope.VER11 is used by the app.
    }
}
