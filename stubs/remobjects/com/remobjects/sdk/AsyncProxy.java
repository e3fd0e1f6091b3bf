// Stand-in for the RemObjects SDK's com.remobjects.sdk.AsyncProxy, written for this project: the
// base of the generated *_AsyncProxy classes. It is a Proxy whose calls go through
// ClientChannel.asyncDispatch.
package com.remobjects.sdk;

import java.net.URI;

public abstract class AsyncProxy extends Proxy {

    public AsyncProxy() {
        super();
    }

    public AsyncProxy(Message aMessage, ClientChannel aClientChannel) {
        super(aMessage, aClientChannel);
    }

    public AsyncProxy(Message aMessage, ClientChannel aClientChannel, String aOverrideInterfaceName) {
        super(aMessage, aClientChannel, aOverrideInterfaceName);
    }

    public AsyncProxy(URI aSchema) {
        super(aSchema);
    }

    public AsyncProxy(URI aSchema, String aOverrideInterfaceName) {
        super(aSchema, aOverrideInterfaceName);
    }
}
