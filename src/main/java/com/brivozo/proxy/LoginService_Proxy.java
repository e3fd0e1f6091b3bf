/*
 * Client-side stub that turns each call on the login interface into a remote request through the
 * SDK's message and channel classes. Every operation runs the same sequence: clone the proxy's
 * stored message, initialize the clone as a request that names the service library, the active
 * interface and the operation, write the arguments by name, finalize, and dispatch synchronously
 * over the proxy's client channel. It then reads any named results. A finally block in each
 * operation copies the client ID from the finished message back into the shared proxy message
 * under a lock and clears the clone. As a result, the shared message holds the client ID from the
 * most recently finished call.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.ClientChannel;
import com.remobjects.sdk.Message;
import com.remobjects.sdk.Proxy;
import com.remobjects.sdk.ReferenceType;
import com.remobjects.sdk.TypeManager;

import java.net.URI;

public class LoginService_Proxy extends Proxy implements ILoginService {

    /**
     * Every constructor registers this class's package name with TypeManager after the base
     * constructor runs, and each overload repeats the same call, so a new constructor should do so
     * too.
     */
    public LoginService_Proxy() {
        super();
        TypeManager.setPackage(getClass().getPackage().getName().toString());
    }

    public LoginService_Proxy(Message aMessage, ClientChannel aClientChannel) {
        super(aMessage, aClientChannel);
        TypeManager.setPackage(getClass().getPackage().getName().toString());
    }

    /**
     * aOverrideInterfaceName goes to the base class; the operations below address requests with
     * _getActiveInterfaceName(), not with the constant returned by _getInterfaceName.
     */
    public LoginService_Proxy(Message aMessage, ClientChannel aClientChannel, String aOverrideInterfaceName) {
        super(aMessage, aClientChannel, aOverrideInterfaceName);
        TypeManager.setPackage(getClass().getPackage().getName().toString());
    }

    public LoginService_Proxy(URI aSchema) {
        super(aSchema);
        TypeManager.setPackage(getClass().getPackage().getName().toString());
    }

    public LoginService_Proxy(URI aSchema, String aOverrideInterfaceName) {
        super(aSchema, aOverrideInterfaceName);
        TypeManager.setPackage(getClass().getPackage().getName().toString());
    }

    /**
     * Fixed interface name for this proxy; none of the operations here read it directly, they call
     * _getActiveInterfaceName() instead.
     */
    public String _getInterfaceName() {
        return "LoginService";
    }

    /**
     * Sends the four credential strings as wide strings and returns the server's Boolean "Result".
     * The error text comes back through the _ErrMsg holder, which is set only after dispatch and
     * the Result read succeed, so if either throws, the caller's holder keeps its previous value.
     */
    public Boolean LogIn(String OpCode, String PassWord, String RegInfo, String Computer, ReferenceType<String> _ErrMsg) {
        // Each call builds its request in a clone rather than in the proxy's own message, which
        // stays the template that every other call clones.
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "LogIn");
        try {
            _localMessage.writeWideString("OpCode", OpCode);
            _localMessage.writeWideString("PassWord", PassWord);
            _localMessage.writeWideString("RegInfo", RegInfo);
            _localMessage.writeWideString("Computer", Computer);
            // All argument writes must come before finalizeMessage, which completes the request
            // that dispatch then sends.
            _localMessage.finalizeMessage();
            getProxyClientChannel().dispatch(_localMessage);
            // dispatch is the synchronous path, so the result fields are read from the same
            // message object that carried the request.
            Boolean lResult = _localMessage.readBoolean("Result");
            _ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
            return lResult;
        } finally {
            // Runs on success and on any exception from writing, dispatch or reading; locking the
            // shared proxy message keeps concurrent calls on this proxy from setting its client ID
            // at the same moment.
            synchronized (getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            // Clearing must stay after the copy above, because getClientID reads from this same
            // message.
            _localMessage.clear();
        }
    }

    public void LogOut() {
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "LogOut");
        try {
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
     * The client ID argument is written with writeAnsiString, unlike the OpCode fields elsewhere
     * in this class, which use writeWideString, so its string encoding in the message differs.
     */
    public void LogOutEx(String AClientID) {
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "LogOutEx");
        try {
            _localMessage.writeAnsiString("AClientID", AClientID);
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
     * Sends no arguments, returns the Boolean "Result" and passes the online users back through
     * the holder; the class argument to readArray tells the message which array type to build.
     */
    public Boolean GetOnlineList(ReferenceType<UserArray> _OnlineUsers) {
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetOnlineList");
        try {
            _localMessage.finalizeMessage();
            getProxyClientChannel().dispatch(_localMessage);
            Boolean lResult = _localMessage.readBoolean("Result");
            _OnlineUsers.setValue((UserArray)_localMessage.readArray("OnlineUsers", UserArray.class));
            return lResult;
        } finally {
            synchronized (getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
    }

    /**
     * UserStatus is sent as its ordinal, so the value depends on the declaration order of
     * EnumUserStatus: the first constant goes out as 0 and the third as 2, and reordering the
     * constants changes what the server receives. A null UserStatus throws NullPointerException
     * before finalizeMessage, and the finally block still runs.
     */
    public void ChangeStatus(String OpCode, EnumUserStatus UserStatus) {
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "ChangeStatus");
        try {
            _localMessage.writeWideString("OpCode", OpCode);
            _localMessage.writeEnum("UserStatus", UserStatus.ordinal());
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
     * Sends no arguments; after the Boolean result is read, the holders are filled in the order
     * RegInfo, then ErrMsg.
     */
    public Boolean GetRegInfo(ReferenceType<String> _RegInfo, ReferenceType<String> _ErrMsg) {
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetRegInfo");
        try {
            _localMessage.finalizeMessage();
            getProxyClientChannel().dispatch(_localMessage);
            Boolean lResult = _localMessage.readBoolean("Result");
            _RegInfo.setValue(_localMessage.readWideString("RegInfo"));
            _ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
            return lResult;
        } finally {
            synchronized (getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
    }

    /**
     * Sends an empty request and returns the 32-bit "Result" as an Integer.
     */
    public Integer GetOAUserNum() {
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetOAUserNum");
        try {
            _localMessage.finalizeMessage();
            getProxyClientChannel().dispatch(_localMessage);
            Integer lResult = _localMessage.readInt32("Result");
            return lResult;
        } finally {
            synchronized (getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
    }

    public Integer GetSearchSvrPort() {
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetSearchSvrPort");
        try {
            _localMessage.finalizeMessage();
            getProxyClientChannel().dispatch(_localMessage);
            Integer lResult = _localMessage.readInt32("Result");
            return lResult;
        } finally {
            synchronized (getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
    }

    /**
     * Same shape as LogIn but addressed to "LogIn_BS". The field names are written exactly as
     * given here ("Opcode", "Password", "Reginfo") and differ in letter case from those LogIn
     * writes.
     */
    public Boolean LogIn_BS(String Opcode, String Password, String Reginfo, String Computer, ReferenceType<String> _ErrMsg) {
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "LogIn_BS");
        try {
            _localMessage.writeWideString("Opcode", Opcode);
            _localMessage.writeWideString("Password", Password);
            _localMessage.writeWideString("Reginfo", Reginfo);
            _localMessage.writeWideString("Computer", Computer);
            _localMessage.finalizeMessage();
            getProxyClientChannel().dispatch(_localMessage);
            Boolean lResult = _localMessage.readBoolean("Result");
            _ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
            return lResult;
        } finally {
            synchronized (getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
    }

    /**
     * Sends only the OpCode string and reads nothing back.
     */
    public void LogOut_BS(String OpCode) {
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "LogOut_BS");
        try {
            _localMessage.writeWideString("OpCode", OpCode);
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
     * Writes UserStatus by ordinal just as ChangeStatus does, so the same ordering rule for
     * EnumUserStatus applies.
     */
    public void ChangeStatus_BS(String OpCode, EnumUserStatus UserStatus) {
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "ChangeStatus_BS");
        try {
            _localMessage.writeWideString("OpCode", OpCode);
            _localMessage.writeEnum("UserStatus", UserStatus.ordinal());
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
     * Sends no arguments and returns the 32-bit "Result" of the "CheckBSVersion" operation.
     */
    public Integer CheckBSVersion() {
        Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "CheckBSVersion");
        try {
            _localMessage.finalizeMessage();
            getProxyClientChannel().dispatch(_localMessage);
            Integer lResult = _localMessage.readInt32("Result");
            return lResult;
        } finally {
            synchronized (getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
    }
}
