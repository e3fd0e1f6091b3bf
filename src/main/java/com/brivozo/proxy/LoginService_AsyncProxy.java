/*
 * Turns each ILoginService_Async call into a request message and reads the reply. Every begin
 * method clones the shared proxy message, addresses it to library BrivozoServiceLib, the active
 * interface and the operation, writes the inputs as named fields, finalizes it and hands it to the
 * client channel's asyncDispatch. Every end method reads the reply from the request, pulls Result
 * and any out values by name, copies the reply's client ID into the shared proxy message under a
 * lock, then clears the reply. The shared proxy message links the pairs: begin calls clone it and
 * end calls write the client ID into it.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.AsyncProxy;
import com.remobjects.sdk.AsyncRequest;
import com.remobjects.sdk.ClientChannel;
import com.remobjects.sdk.Message;
import com.remobjects.sdk.TypeManager;

import java.net.URI;

/**
 * An end method must get the AsyncRequest from its own begin method, since it reads fields by the
 * names and types of that operation's reply; for example, endGetOAUserNum reads an Int32 named
 * Result.
 */
public class LoginService_AsyncProxy  extends AsyncProxy implements ILoginService_Async
{
	/**
	 * Each constructor first runs the AsyncProxy constructor it calls, then passes this class's
	 * package name, com.brivozo.proxy, to TypeManager.setPackage.
	 */
	public LoginService_AsyncProxy()
	{
		TypeManager.setPackage(this.getClass().getPackage().getName().toString());
	}
	
	public LoginService_AsyncProxy(URI aSchema)
	{
		super(aSchema);
		TypeManager.setPackage(this.getClass().getPackage().getName().toString());
	}

	/**
	 * aOverrideInterfaceName goes to AsyncProxy unchanged; the begin methods take the interface
	 * name from _getActiveInterfaceName, not from the fixed name below.
	 */
	public LoginService_AsyncProxy(URI aSchema, String aOverrideInterfaceName)
	{
		super(aSchema, aOverrideInterfaceName);
		TypeManager.setPackage(this.getClass().getPackage().getName().toString());
	}

	public LoginService_AsyncProxy(Message aMessage, ClientChannel aClientChannel)
	{
		super(aMessage, aClientChannel);
		TypeManager.setPackage(this.getClass().getPackage().getName().toString());
	}
	
	public LoginService_AsyncProxy(Message aMessage, ClientChannel aClientChannel, String aOverrideInterfaceName)
	{
		super(aMessage, aClientChannel, aOverrideInterfaceName);
		TypeManager.setPackage(this.getClass().getPackage().getName().toString());
	}

	/**
	 * The fixed service name; the request builders do not call this directly but go through
	 * _getActiveInterfaceName.
	 */
	public String _getInterfaceName()
	{
		return "LoginService";
	}


	/**
	 * Writes the four strings as wide-string fields in the order OpCode, PassWord, RegInfo,
	 * Computer and starts the request; ErrMsg and the Boolean outcome are read only later, by
	 * endLogIn.
	 */
	public AsyncRequest beginLogIn(String OpCode, String PassWord, String RegInfo, String Computer, boolean start, AsyncRequest.IAsyncRequestCallback callback)
	{
		// Cloning gives this call its own message, so the fields below are written into the clone
		// and not into the shared proxy message.
		Message _localMessage = (Message)getProxyMessage().clone();
		// Names the target library, interface and operation before any field is written; every
		// begin method keeps the order initialize, write, finalize, dispatch.
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "LogIn");
		_localMessage.writeWideString("OpCode", OpCode);
		_localMessage.writeWideString("PassWord", PassWord);
		_localMessage.writeWideString("RegInfo", RegInfo);
		_localMessage.writeWideString("Computer", Computer);
		_localMessage.finalizeMessage();
		// start and callback go to asyncDispatch unchanged, along with this proxy; the
		// AsyncRequest returned is what endLogIn needs.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Reads Result first, then ErrMsg into the caller's holder; a null holder throws
	 * NullPointerException after Result is read, so the client ID update and clear below are
	 * skipped.
	 */
	public Boolean endLogIn(com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aRequest)
	{
		Message _localMessage = aRequest.getProcessMessage();
		Boolean lResult;
		lResult = _localMessage.readBoolean("Result");
		ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
		// Every end method updates the shared message under this same lock, so their client ID
		// writes do not interleave; later begin calls clone that message.
		synchronized(getProxyMessage())
		{
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// clear() runs only after every reply value has been copied into locals and holders, the
		// same order every end method uses.
		_localMessage.clear();
		return lResult;
	}
	
	public AsyncRequest beginLogOut(boolean start, AsyncRequest.IAsyncRequestCallback callback)
	{
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "LogOut");
		_localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * LogOut has no outputs, so its end method only carries the client ID over and clears the
	 * reply.
	 */
	public void endLogOut(com.remobjects.sdk.AsyncRequest aRequest)
	{
		Message _localMessage = aRequest.getProcessMessage();
		synchronized(getProxyMessage())
		{
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
	}
	
	public AsyncRequest beginLogOutEx(String AClientID, boolean start, AsyncRequest.IAsyncRequestCallback callback)
	{
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "LogOutEx");
		// AClientID is written with writeAnsiString, where every other string input in this class
		// uses writeWideString.
		_localMessage.writeAnsiString("AClientID", AClientID);
		_localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	public void endLogOutEx(com.remobjects.sdk.AsyncRequest aRequest)
	{
		Message _localMessage = aRequest.getProcessMessage();
		synchronized(getProxyMessage())
		{
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
	}
	
	public AsyncRequest beginGetOnlineList(boolean start, AsyncRequest.IAsyncRequestCallback callback)
	{
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetOnlineList");
		_localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Reads Result, then the OnlineUsers array; readArray gets UserArray.class and its return is
	 * cast to UserArray before it goes into the holder.
	 */
	public Boolean endGetOnlineList(com.remobjects.sdk.ReferenceType<UserArray> OnlineUsers, com.remobjects.sdk.AsyncRequest aRequest)
	{
		Message _localMessage = aRequest.getProcessMessage();
		Boolean lResult;
		lResult = _localMessage.readBoolean("Result");
		OnlineUsers.setValue((UserArray)_localMessage.readArray("OnlineUsers", UserArray .class));
		synchronized(getProxyMessage())
		{
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
		return lResult;
	}
	
	public AsyncRequest beginChangeStatus(String OpCode, EnumUserStatus UserStatus, boolean start, AsyncRequest.IAsyncRequestCallback callback)
	{
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "ChangeStatus");
		_localMessage.writeWideString("OpCode", OpCode);
		// The enum is sent as its ordinal, so reordering the EnumUserStatus constants changes the
		// value sent; the third constant goes out as 2. A null UserStatus throws
		// NullPointerException here, before anything is dispatched.
		_localMessage.writeEnum("UserStatus", UserStatus.ordinal());
		_localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	public void endChangeStatus(com.remobjects.sdk.AsyncRequest aRequest)
	{
		Message _localMessage = aRequest.getProcessMessage();
		synchronized(getProxyMessage())
		{
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
	}
	
	public AsyncRequest beginGetRegInfo(boolean start, AsyncRequest.IAsyncRequestCallback callback)
	{
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetRegInfo");
		_localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Fills RegInfo and then ErrMsg after reading Result; both holders must be non-null for the
	 * method to reach the client ID update.
	 */
	public Boolean endGetRegInfo(com.remobjects.sdk.ReferenceType<String> RegInfo, com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aRequest)
	{
		Message _localMessage = aRequest.getProcessMessage();
		Boolean lResult;
		lResult = _localMessage.readBoolean("Result");
		RegInfo.setValue(_localMessage.readWideString("RegInfo"));
		ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
		synchronized(getProxyMessage())
		{
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
		return lResult;
	}
	
	public AsyncRequest beginGetOAUserNum(boolean start, AsyncRequest.IAsyncRequestCallback callback)
	{
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetOAUserNum");
		_localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	public Integer endGetOAUserNum(com.remobjects.sdk.AsyncRequest aRequest)
	{
		Message _localMessage = aRequest.getProcessMessage();
		Integer lResult;
		// Result is read as a 32-bit integer here, unlike the Boolean results of LogIn and
		// GetRegInfo.
		lResult = _localMessage.readInt32("Result");
		synchronized(getProxyMessage())
		{
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
		return lResult;
	}
	
	public AsyncRequest beginGetSearchSvrPort(boolean start, AsyncRequest.IAsyncRequestCallback callback)
	{
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetSearchSvrPort");
		_localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	public Integer endGetSearchSvrPort(com.remobjects.sdk.AsyncRequest aRequest)
	{
		Message _localMessage = aRequest.getProcessMessage();
		Integer lResult;
		lResult = _localMessage.readInt32("Result");
		synchronized(getProxyMessage())
		{
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Same four inputs as beginLogIn, but sent under the field names Opcode, Password and Reginfo,
	 * cased differently from LogIn's OpCode, PassWord and RegInfo; changing their spelling changes
	 * the fields this request carries.
	 */
	public AsyncRequest beginLogIn_BS(String Opcode, String Password, String Reginfo, String Computer, boolean start, AsyncRequest.IAsyncRequestCallback callback)
	{
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "LogIn_BS");
		_localMessage.writeWideString("Opcode", Opcode);
		_localMessage.writeWideString("Password", Password);
		_localMessage.writeWideString("Reginfo", Reginfo);
		_localMessage.writeWideString("Computer", Computer);
		_localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	public Boolean endLogIn_BS(com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aRequest)
	{
		Message _localMessage = aRequest.getProcessMessage();
		Boolean lResult;
		lResult = _localMessage.readBoolean("Result");
		ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
		synchronized(getProxyMessage())
		{
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
		return lResult;
	}
	
	public AsyncRequest beginLogOut_BS(String OpCode, boolean start, AsyncRequest.IAsyncRequestCallback callback)
	{
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "LogOut_BS");
		// LogOut_BS sends an OpCode field, whereas LogOut sends no fields at all.
		_localMessage.writeWideString("OpCode", OpCode);
		_localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	public void endLogOut_BS(com.remobjects.sdk.AsyncRequest aRequest)
	{
		Message _localMessage = aRequest.getProcessMessage();
		synchronized(getProxyMessage())
		{
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
	}
	
	public AsyncRequest beginChangeStatus_BS(String OpCode, EnumUserStatus UserStatus, boolean start, AsyncRequest.IAsyncRequestCallback callback)
	{
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "ChangeStatus_BS");
		_localMessage.writeWideString("OpCode", OpCode);
		// Same ordinal encoding and null behaviour as in beginChangeStatus.
		_localMessage.writeEnum("UserStatus", UserStatus.ordinal());
		_localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	public void endChangeStatus_BS(com.remobjects.sdk.AsyncRequest aRequest)
	{
		Message _localMessage = aRequest.getProcessMessage();
		synchronized(getProxyMessage())
		{
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
	}
	
	public AsyncRequest beginCheckBSVersion(boolean start, AsyncRequest.IAsyncRequestCallback callback)
	{
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "CheckBSVersion");
		_localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Reads an Int32 Result as endGetOAUserNum does, then applies the same client ID update and
	 * clear as every other end method.
	 */
	public Integer endCheckBSVersion(com.remobjects.sdk.AsyncRequest aRequest)
	{
		Message _localMessage = aRequest.getProcessMessage();
		Integer lResult;
		lResult = _localMessage.readInt32("Result");
		synchronized(getProxyMessage())
		{
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
		return lResult;
	}
}
