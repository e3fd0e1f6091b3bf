// Written for this project as part of its stand-in for the RemObjects SDK: the error a server
// answers with ({"Error":"text"}, HTTP 500, see Message), thrown from ClientChannel.dispatch.
package com.remobjects.sdk;

public class ServerException extends RuntimeException {

    public ServerException(String aMessage) {
        super(aMessage);
    }
}
