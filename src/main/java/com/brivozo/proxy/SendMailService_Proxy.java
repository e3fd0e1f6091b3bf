/*
 * Client-side proxy that turns four remote mail operations into request messages sent over a
 * RemObjects SDK client channel. Each call clones the proxy's template message, initializes the
 * clone as a request to the "SendMailLib" library under the active interface name, writes named
 * parameters, finalizes it and dispatches it. It then reads the named results back from the same
 * object. In a finally block the clone's client ID is copied back to the shared template under a
 * lock on that template, so later calls, which clone it again, carry the current ID. The clone is
 * then cleared.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.ClientChannel;
import com.remobjects.sdk.Message;
import com.remobjects.sdk.Proxy;
import com.remobjects.sdk.ReferenceType;
import com.remobjects.sdk.TypeManager;

import java.net.URI;
import java.util.Date;

public class SendMailService_Proxy extends Proxy implements ISendMailService{
    public SendMailService_Proxy()
    {
        // Every constructor repeats this static TypeManager call, so whichever one builds the
        // proxy, the TypeManager is given this class's package name, com.brivozo.proxy.
        TypeManager.setPackage(this.getClass().getPackage().getName().toString());
    }

    public SendMailService_Proxy(Message aMessage, ClientChannel aClientChannel)
    {
        super(aMessage, aClientChannel);
        TypeManager.setPackage(this.getClass().getPackage().getName().toString());
    }

    public SendMailService_Proxy(Message aMessage, ClientChannel aClientChannel, String aOverrideInterfaceName)
    {
        super(aMessage, aClientChannel, aOverrideInterfaceName);
        TypeManager.setPackage(this.getClass().getPackage().getName().toString());
    }

    public SendMailService_Proxy(URI aSchema)
    {
        super(aSchema);
        TypeManager.setPackage(this.getClass().getPackage().getName().toString());
    }

    public SendMailService_Proxy(URI aSchema, String aOverrideInterfaceName)
    {
        super(aSchema, aOverrideInterfaceName);
        TypeManager.setPackage(this.getClass().getPackage().getName().toString());
    }

    public String _getInterfaceName()
    {
        // Requests use _getActiveInterfaceName() rather than this value directly; the constructors
        // taking aOverrideInterfaceName hand that name to the base class.
        return "SendMailService";
    }



    /**
     * Writes ID as Int32, IsGroupMail as Boolean and SendTime as DateTime, then returns the
     * boolean "Result" field from the response.
     */
    public Boolean SendMailByID(Integer ID, Boolean IsGroupMail, Date SendTime)
    {
        // A per-call clone keeps concurrent calls from sharing one buffer; the shared template is
        // only written inside the synchronized block below.
        Message _local$_Message = (Message)getProxyMessage().clone();
        _local$_Message.initializeAsRequestMessage("SendMailLib", _getActiveInterfaceName(), "SendMailByID");
        try
        {
            _local$_Message.writeInt32("ID", ID);
            _local$_Message.writeBoolean("IsGroupMail", IsGroupMail);
            _local$_Message.writeDateTime("SendTime", SendTime);
            _local$_Message.finalizeMessage();
            // The response is read from the same message object after dispatch, so every read has
            // to come after this call.
            getProxyClientChannel().dispatch(_local$_Message);
            return _local$_Message.readBoolean("Result");
        }
        finally
        {
            // This runs even when dispatch or a read throws, so the template still gets the latest
            // client ID; locking the template orders this write against other calls doing the
            // same.
            synchronized (getProxyMessage())
            {
                 getProxyMessage().setClientID(_local$_Message.getClientID());
            }
            // The clone is not reused after this call, so clearing it here drops its contents.
            _local$_Message.clear();
        }
    }

    /**
     * Returns the boolean "Result" and passes the server's "ReturnMsg" text out through the
     * ReferenceType holder, which stands in for an out parameter.
     */
    public Boolean CancelSend(Integer MailID, ReferenceType<String> _ReturnMsg)
    {
        Message _local$_Message = (Message)getProxyMessage().clone();
        _local$_Message.initializeAsRequestMessage("SendMailLib", _getActiveInterfaceName(), "CancelSend");
        try
        {
            _local$_Message.writeInt32("MailID", MailID);
            _local$_Message.finalizeMessage();
            getProxyClientChannel().dispatch(_local$_Message);
            // Result is held in a local so the out-value can be set before returning it.
            Boolean lResult =_local$_Message.readBoolean("Result");
            _ReturnMsg.setValue(_local$_Message.readUtf8String("ReturnMsg"));
            return lResult;
        }
        finally
        {
            synchronized (getProxyMessage())
            {
                 getProxyMessage().setClientID(_local$_Message.getClientID());
            }
            _local$_Message.clear();
        }
    }

    /**
     * Same shape as CancelSend: MailID goes out as Int32, and "Result" plus a UTF-8 "ReturnMsg"
     * come back.
     */
    public Boolean ViewSend(Integer MailID, ReferenceType<String> _ReturnMsg)
    {
        Message _local$_Message = (Message)getProxyMessage().clone();
        _local$_Message.initializeAsRequestMessage("SendMailLib", _getActiveInterfaceName(), "ViewSend");
        try
        {
            _local$_Message.writeInt32("MailID", MailID);
            _local$_Message.finalizeMessage();
            getProxyClientChannel().dispatch(_local$_Message);
            Boolean lResult=_local$_Message.readBoolean("Result");
            _ReturnMsg.setValue(_local$_Message.readUtf8String("ReturnMsg"));
            return lResult;
        }
        finally
        {
            synchronized (getProxyMessage())
            {
                 getProxyMessage().setClientID(_local$_Message.getClientID());
            }
            _local$_Message.clear();
        }
    }

    /**
     * Unlike the other calls, MailID is a Long written as Int64, and nothing is read back after
     * dispatch.
     */
    public void SendNotify(Long MailID, String OPCode)
    {
        Message _local$_Message = (Message)getProxyMessage().clone();
        _local$_Message.initializeAsRequestMessage("SendMailLib", _getActiveInterfaceName(), "SendNotify");
        try
        {
            _local$_Message.writeInt64("MailID", MailID);
            _local$_Message.writeWideString("OPCode", OPCode);
            _local$_Message.finalizeMessage();
            getProxyClientChannel().dispatch(_local$_Message);
        }
        finally
        {
            synchronized (getProxyMessage())
            {
                 getProxyMessage().setClientID(_local$_Message.getClientID());
            }
            _local$_Message.clear();
        }
    }
}
