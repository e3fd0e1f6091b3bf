// Stand-in for the RemObjects SDK's com.remobjects.sdk.OnExceptionEvent, written for this project:
// what an EventReceiver hands a listener's OnException method when polling or delivering fails.
package com.remobjects.sdk;

public class OnExceptionEvent {

    public OnExceptionEvent(Exception anException) {
    }
}
