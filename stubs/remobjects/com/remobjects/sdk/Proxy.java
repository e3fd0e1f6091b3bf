// Stand-in for the RemObjects SDK's com.remobjects.sdk.Proxy, written for this project from how the
// generated *_Proxy classes use it: it holds the message the proxy's calls are cloned from and the
// channel they are dispatched on.
package com.remobjects.sdk;

import java.net.URI;

public abstract class Proxy {

    private final Message fMessage;
    private final ClientChannel fClientChannel;
    private final String fOverrideInterfaceName;

    /** No channel: such a proxy cannot dispatch. */
    public Proxy() {
        this(new Message(), null, null);
    }

    public Proxy(Message aMessage, ClientChannel aClientChannel) {
        this(aMessage, aClientChannel, null);
    }

    public Proxy(Message aMessage, ClientChannel aClientChannel, String aOverrideInterfaceName) {
        fMessage = aMessage;
        fClientChannel = aClientChannel;
        fOverrideInterfaceName = aOverrideInterfaceName;
    }

    /** Calls go by HTTP to aSchema, e.g. http://127.0.0.1:1234/bin. */
    public Proxy(URI aSchema) {
        this(new Message(), new ClientChannel(aSchema), null);
    }

    public Proxy(URI aSchema, String aOverrideInterfaceName) {
        this(new Message(), new ClientChannel(aSchema), aOverrideInterfaceName);
    }

    public abstract String _getInterfaceName();

    /** The interface name requests go out under: the override name if one was given. */
    public String _getActiveInterfaceName() {
        return fOverrideInterfaceName != null ? fOverrideInterfaceName : _getInterfaceName();
    }

    public Message getProxyMessage() {
        return fMessage;
    }

    public ClientChannel getProxyClientChannel() {
        return fClientChannel;
    }
}
