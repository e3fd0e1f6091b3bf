/*
 * Event payload decoded from a Message. The constructor reads SendResult as a boolean and SendMsg
 * as a UTF-8 string, unlike the wide strings DBService_Proxy reads. Both are stored in fields with
 * getters and setters.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.EventType;
import com.remobjects.sdk.Message;

/**
* DoSendOverEvent Implementation 
*/
public class DoSendOverEvent extends EventType {

    private Boolean SendResult;
    private String SendMsg;

    public void set_SendResult(Boolean aValue) {
        SendResult = aValue;
    }
    public Boolean get_SendResult() {
        return SendResult;
    }
    public void set_SendMsg(String aValue) {
        SendMsg = aValue;
    }
    public String get_SendMsg() {
        return SendMsg;
    }

    public DoSendOverEvent(Message aBuffer) {
    	set_SendResult( aBuffer.readBoolean("SendResult") );
    	set_SendMsg( aBuffer.readUtf8String("SendMsg") );
    }

}
