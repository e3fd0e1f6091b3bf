// Stand-in for the RemObjects SDK's com.remobjects.sdk.EventType, written for this project: the
// base of the generated events. An event class is named <EventName>Event and has a public
// constructor taking the Message that holds the event's fields (see EventReceiver).
package com.remobjects.sdk;

public abstract class EventType {
}
