/*
 * Synchronous proxy for the message service. Each method clones the proxy's stored message, writes
 * its arguments by name into a request for its operation, finalizes it and dispatches it on the
 * client channel. None of these operations reads a result, so all that follows the dispatch is the
 * finally block. That block copies the client ID back into the shared message under a lock and
 * clears the clone, and it runs even when writing or dispatch throws.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.ClientChannel;
import com.remobjects.sdk.Message;
import com.remobjects.sdk.Proxy;
import com.remobjects.sdk.TypeManager;
import com.remobjects.sdk.VariantType;

import java.net.URI;

public class MsgService_Proxy extends Proxy implements IMsgService {

    /**
     * Registers this class's package with TypeManager, as every constructor in this class does.
     */
    public MsgService_Proxy() {
        super();
        TypeManager.setPackage(getClass().getPackage().getName().toString());
    }

    public MsgService_Proxy(Message aMessage, ClientChannel aClientChannel) {
        super(aMessage, aClientChannel);
        TypeManager.setPackage(getClass().getPackage().getName().toString());
    }

    public MsgService_Proxy(Message aMessage, ClientChannel aClientChannel, String aOverrideInterfaceName) {
        super(aMessage, aClientChannel, aOverrideInterfaceName);
        TypeManager.setPackage(getClass().getPackage().getName().toString());
    }

    public MsgService_Proxy(URI aSchema) {
        super(aSchema);
        TypeManager.setPackage(getClass().getPackage().getName().toString());
    }

    public MsgService_Proxy(URI aSchema, String aOverrideInterfaceName) {
        super(aSchema, aOverrideInterfaceName);
        TypeManager.setPackage(getClass().getPackage().getName().toString());
    }

    public String _getInterfaceName() {
        return "MsgService";
    }

    /**
     * MsgInfo is written as a variant, so it can carry any value VariantType holds; the op codes
     * go as wide strings and MsgID as a 32-bit integer.
     */
    public void SendMsg(Integer MsgID, String FromOpCode, String ToOpCode, VariantType MsgInfo) {
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "SendMsg");
        try {
            _localMessage.writeInt32("MsgID", MsgID);
            _localMessage.writeWideString("FromOpCode", FromOpCode);
            _localMessage.writeWideString("ToOpCode", ToOpCode);
            _localMessage.writeVariant("MsgInfo", MsgInfo);
            _localMessage.finalizeMessage();
            getProxyClientChannel().dispatch(_localMessage);
        } finally {
            // The lock on the shared message keeps concurrent calls on this proxy from setting its
            // client ID at the same moment.
            synchronized (getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
    }

    /**
     * EditMode is sent as its ordinal, so the second constant of EnumEditMode goes out as 1, and
     * reordering that enum changes the value the server receives. FromOpCode is an ANSI string and
     * MsgInfo is UTF-8, whereas SendMsg uses wide strings.
     */
    public void SyncMsg(EnumEditMode EditMode, Integer MsgID, String FromOpCode, String MsgInfo) {
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "SyncMsg");
        try {
            _localMessage.writeEnum("EditMode", EditMode.ordinal());
            _localMessage.writeInt32("MsgID", MsgID);
            _localMessage.writeAnsiString("FromOpCode", FromOpCode);
            _localMessage.writeUtf8String("MsgInfo", MsgInfo);
            _localMessage.finalizeMessage();
            getProxyClientChannel().dispatch(_localMessage);
        } finally {
            synchronized (getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
    }

    /**
     * Sends the dictionary name as an ANSI string; NoticeChgCache_BS below differs only in its
     * operation name.
     */
    public void NoticeChgSrvCache(String DictName) {
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "NoticeChgSrvCache");
        try {
            _localMessage.writeAnsiString("DictName", DictName);
            _localMessage.finalizeMessage();
            getProxyClientChannel().dispatch(_localMessage);
        } finally {
            synchronized (getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
    }

    public void NoticeChgCache_BS(String DictName) {
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "NoticeChgCache_BS");
        try {
            _localMessage.writeAnsiString("DictName", DictName);
            _localMessage.finalizeMessage();
            getProxyClientChannel().dispatch(_localMessage);
        } finally {
            synchronized (getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
    }

    /**
     * Same argument layout as SendMsg except for MsgInfo, which is a raw byte array written with
     * writeBinary.
     */
    public void SendMsg_BS(Integer MsgID, String FromOpCode, String ToOpCode, byte[] MsgInfo) {
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "SendMsg_BS");
        try {
            _localMessage.writeInt32("MsgID", MsgID);
            _localMessage.writeWideString("FromOpCode", FromOpCode);
            _localMessage.writeWideString("ToOpCode", ToOpCode);
            _localMessage.writeBinary("MsgInfo", MsgInfo);
            _localMessage.finalizeMessage();
            getProxyClientChannel().dispatch(_localMessage);
        } finally {
            synchronized (getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
    }
}
