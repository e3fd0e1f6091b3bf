// Stand-in for the RemObjects SDK's com.remobjects.sdk.IEvents, written for this project: the marker
// interface of the generated event-sink interfaces whose listeners an EventReceiver calls.
package com.remobjects.sdk;

public interface IEvents {
}
