/*
 * Event payload decoded from a Message. The constructor reads the 64-bit fields ATotalBytes and
 * ABytesProceed from the buffer, in that order, into fields exposed through getter and setter
 * pairs. The setters let values be replaced after construction.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.EventType;
import com.remobjects.sdk.Message;

/**
* DoProgressEvent Implementation 
*/
public class DoProgressEvent extends EventType {

    private Long ABytesProceed;
    private Long ATotalBytes;

    public void set_ATotalBytes(Long aValue) {
        ATotalBytes = aValue;
    }
    public Long get_ATotalBytes() {
        return ATotalBytes;
    }
    public void set_ABytesProceed(Long aValue) {
        ABytesProceed = aValue;
    }
    public Long get_ABytesProceed() {
        return ABytesProceed;
    }

    public DoProgressEvent(Message aBuffer) {
    	set_ATotalBytes( aBuffer.readInt64("ATotalBytes") );
    	set_ABytesProceed( aBuffer.readInt64("ABytesProceed") );
    }

}
