// Stand-in for ksoap2's org.ksoap2.SoapEnvelope, written for this project
// (ksoap2 is not on Maven Central). Only what WebServiceTools uses.
package org.ksoap2;

public abstract class SoapEnvelope {
    /** SOAP 1.1, the only version this stand-in speaks. */
    public static final int VER11 = 110;

    /** Request body: a SoapObject naming the method and its parameters. */
    public Object bodyOut;
    /** Reply body: a SoapObject set by HttpTransportSE.call. */
    public Object bodyIn;

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
