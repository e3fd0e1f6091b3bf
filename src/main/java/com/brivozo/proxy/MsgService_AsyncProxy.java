/*
 * Asynchronous counterpart of the message-service proxy. Each operation is split into a begin
 * method and an end method. The begin method clones the proxy's stored message, builds and
 * finalizes a request, and hands it to the client channel's asyncDispatch. The end method takes
 * the processed message back from the returned AsyncRequest, copies its client ID into the shared
 * proxy message under a lock, and clears it. Each begin call has to be paired with the matching
 * end call on the same AsyncRequest, or that copy and clear never happen.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.AsyncProxy;
import com.remobjects.sdk.AsyncRequest;
import com.remobjects.sdk.ClientChannel;
import com.remobjects.sdk.Message;
import com.remobjects.sdk.TypeManager;
import com.remobjects.sdk.VariantType;

import java.net.URI;

public class MsgService_AsyncProxy extends AsyncProxy implements IMsgService_Async {

    /**
     * Each constructor registers this class's package with TypeManager, as the synchronous proxies
     * do.
     */
    public MsgService_AsyncProxy() {
        super();
        TypeManager.setPackage(getClass().getPackage().getName().toString());
    }

    public MsgService_AsyncProxy(Message aMessage, ClientChannel aClientChannel) {
        super(aMessage, aClientChannel);
        TypeManager.setPackage(getClass().getPackage().getName().toString());
    }

    public MsgService_AsyncProxy(Message aMessage, ClientChannel aClientChannel, String aOverrideInterfaceName) {
        super(aMessage, aClientChannel, aOverrideInterfaceName);
        TypeManager.setPackage(getClass().getPackage().getName().toString());
    }

    public MsgService_AsyncProxy(URI aSchema) {
        super(aSchema);
        TypeManager.setPackage(getClass().getPackage().getName().toString());
    }

    public MsgService_AsyncProxy(URI aSchema, String aOverrideInterfaceName) {
        super(aSchema, aOverrideInterfaceName);
        TypeManager.setPackage(getClass().getPackage().getName().toString());
    }

    public String _getInterfaceName() {
        return "MsgService";
    }

    /**
     * Writes MsgID as a 32-bit integer, the two op codes as wide strings and MsgInfo as a variant.
     * It then passes this proxy, the start flag and the callback unchanged to asyncDispatch and
     * returns the AsyncRequest for the later endSendMsg call.
     */
    public AsyncRequest beginSendMsg(Integer MsgID, String FromOpCode, String ToOpCode, VariantType MsgInfo, boolean start, AsyncRequest.IAsyncRequestCallback callback) {
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "SendMsg");
        _localMessage.writeInt32("MsgID", MsgID);
        _localMessage.writeWideString("FromOpCode", FromOpCode);
        _localMessage.writeWideString("ToOpCode", ToOpCode);
        _localMessage.writeVariant("MsgInfo", MsgInfo);
        _localMessage.finalizeMessage();
        return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
    }

    /**
     * The try block is empty because SendMsg returns nothing to read; the finally block only
     * propagates the client ID and clears the message taken from the request.
     */
    public void endSendMsg(AsyncRequest aAsyncRequest) {
        Message _localMessage = aAsyncRequest.getProcessMessage();
        try {
        } finally {
            synchronized (getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
    }

    /**
     * EditMode is written by ordinal, so its value depends on the declaration order of
     * EnumEditMode. FromOpCode goes as an ANSI string and MsgInfo as UTF-8, unlike the wide
     * strings in beginSendMsg.
     */
    public AsyncRequest beginSyncMsg(EnumEditMode EditMode, Integer MsgID, String FromOpCode, String MsgInfo, boolean start, AsyncRequest.IAsyncRequestCallback callback) {
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "SyncMsg");
        _localMessage.writeEnum("EditMode", EditMode.ordinal());
        _localMessage.writeInt32("MsgID", MsgID);
        _localMessage.writeAnsiString("FromOpCode", FromOpCode);
        _localMessage.writeUtf8String("MsgInfo", MsgInfo);
        _localMessage.finalizeMessage();
        return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
    }

    /**
     * Reads nothing; it must receive the AsyncRequest returned by beginSyncMsg so that the client
     * ID copied is the one from that exchange.
     */
    public void endSyncMsg(AsyncRequest aAsyncRequest) {
        Message _localMessage = aAsyncRequest.getProcessMessage();
        try {
        } finally {
            synchronized (getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
    }

    /**
     * Sends only the dictionary name, as an ANSI string, under the operation "NoticeChgSrvCache".
     */
    public AsyncRequest beginNoticeChgSrvCache(String DictName, boolean start, AsyncRequest.IAsyncRequestCallback callback) {
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "NoticeChgSrvCache");
        _localMessage.writeAnsiString("DictName", DictName);
        _localMessage.finalizeMessage();
        return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
    }

    public void endNoticeChgSrvCache(AsyncRequest aAsyncRequest) {
        Message _localMessage = aAsyncRequest.getProcessMessage();
        try {
        } finally {
            synchronized (getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
    }

    /**
     * Identical to beginNoticeChgSrvCache except for the operation name "NoticeChgCache_BS".
     */
    public AsyncRequest beginNoticeChgCache_BS(String DictName, boolean start, AsyncRequest.IAsyncRequestCallback callback) {
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "NoticeChgCache_BS");
        _localMessage.writeAnsiString("DictName", DictName);
        _localMessage.finalizeMessage();
        return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
    }

    public void endNoticeChgCache_BS(AsyncRequest aAsyncRequest) {
        Message _localMessage = aAsyncRequest.getProcessMessage();
        try {
        } finally {
            synchronized (getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
    }

    /**
     * Like beginSendMsg, except that MsgInfo is a byte array written with writeBinary instead of a
     * variant.
     */
    public AsyncRequest beginSendMsg_BS(Integer MsgID, String FromOpCode, String ToOpCode, byte[] MsgInfo, boolean start, AsyncRequest.IAsyncRequestCallback callback) {
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "SendMsg_BS");
        _localMessage.writeInt32("MsgID", MsgID);
        _localMessage.writeWideString("FromOpCode", FromOpCode);
        _localMessage.writeWideString("ToOpCode", ToOpCode);
        _localMessage.writeBinary("MsgInfo", MsgInfo);
        _localMessage.finalizeMessage();
        return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
    }

    /**
     * A null aAsyncRequest throws in getProcessMessage before the try is entered, so in that case
     * nothing is copied or cleared.
     */
    public void endSendMsg_BS(AsyncRequest aAsyncRequest) {
        Message _localMessage = aAsyncRequest.getProcessMessage();
        try {
        } finally {
            synchronized (getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
    }
}
