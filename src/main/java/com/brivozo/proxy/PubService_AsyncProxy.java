/*
 * Client-side asynchronous stub for the PubService interface, in which each remote operation is
 * split into a begin method and an end method. The begin method builds and dispatches a request,
 * and the end method reads the reply from the AsyncRequest the begin method returned. Every begin
 * method clones the shared proxy message, initializes the clone as a request for one named method,
 * writes any arguments, finalizes it and hands it to the client channel. Every end method reads
 * Result and any out values, copies the reply's client ID onto the shared proxy message under a
 * lock, and then clears the per-call message.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.AsyncProxy;
import com.remobjects.sdk.ClientChannel;
import com.remobjects.sdk.Message;
import com.remobjects.sdk.TypeManager;

import java.net.URI;

public class PubService_AsyncProxy extends AsyncProxy implements IPubService_Async {

	/**
	 * Each constructor registers this class's package name with TypeManager. The overloads differ
	 * only in what they pass to the AsyncProxy base.
	 */
	public PubService_AsyncProxy() {
		TypeManager.setPackage( this.getClass().getPackage().getName().toString() );
	}

	public PubService_AsyncProxy( Message aMessage, ClientChannel aClientChannel ) {
		super( aMessage, aClientChannel );
		TypeManager.setPackage( this.getClass().getPackage().getName().toString() );
	}

	/**
	 * aOverrideInterfaceName goes to the base class. The requests below use
	 * _getActiveInterfaceName() rather than the fixed name from _getInterfaceName().
	 */
	public PubService_AsyncProxy( Message aMessage, ClientChannel aClientChannel, String aOverrideInterfaceName ) {
		super( aMessage, aClientChannel, aOverrideInterfaceName );
		TypeManager.setPackage( this.getClass().getPackage().getName().toString() );
	}
	
	public PubService_AsyncProxy( URI aSchema ) {
		super( aSchema );
		TypeManager.setPackage( this.getClass().getPackage().getName().toString() );
	}
	
	public PubService_AsyncProxy(URI aSchema, String aOverrideInterfaceName) {
		super( aSchema, aOverrideInterfaceName );
		TypeManager.setPackage( this.getClass().getPackage().getName().toString() );
	}

	/**
	 * The fixed interface name reported for this proxy.
	 */
	@Override
	public String _getInterfaceName() {
		return "PubService";
	}
	@Override
	public com.remobjects.sdk.AsyncRequest beginGetNowDateTime(boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		// Each call works on a clone rather than on the shared proxy message itself. The shared
		// message is touched only when an end method stores a new client ID.
		Message _localMessage = (Message) getProxyMessage().clone();
		// The library name "BrivozoServiceLib" and the method name must match the names the server
		// publishes.
		_localMessage.initializeAsRequestMessage( "BrivozoServiceLib", _getActiveInterfaceName(), "GetNowDateTime" );
		  
		// This call takes no arguments, so the message is finalized right after initialization.
		_localMessage.finalizeMessage();
		// start and callback are passed straight to asyncDispatch. The AsyncRequest returned here
		// is the handle that endGetNowDateTime needs.
		return getProxyClientChannel().asyncDispatch( _localMessage, this, start, callback );
	}

	@Override
	public java.util.Date endGetNowDateTime(com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		java.util.Date lResult;
	    
	    // The reply is taken from the message held by the request, not from the shared proxy
	    // message.
	    Message _localMessage = aAsyncRequest.getProcessMessage();
	    
	    lResult = _localMessage.readDateTime("Result");
	    
	    // Locking on the shared proxy message keeps concurrent end calls from racing while they
	    // store the client ID the server returned. Later begin calls clone the message from that
	    // shared instance.
	    synchronized( getProxyMessage() ) {
	    	getProxyMessage().setClientID( _localMessage.getClientID() );
	    }
	    
	    // Clearing happens only after every value has been read from the reply, so any new out
	    // value must be read before this line.
	    _localMessage.clear();
	    return lResult;
	}

	@Override
	public com.remobjects.sdk.AsyncRequest beginGetRegisterInfo(boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage( "BrivozoServiceLib", _getActiveInterfaceName(), "GetRegisterInfo" );
		  
		_localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch( _localMessage, this, start, callback );
	}
	@Override
	public Boolean endGetRegisterInfo(com.remobjects.sdk.ReferenceType<String> RegInfo, com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Boolean lResult;
		
	    
	    Message _localMessage = aAsyncRequest.getProcessMessage();
	    
	    lResult = _localMessage.readBoolean("Result");
	    
	    // RegInfo and ErrMsg are out values that are read after Result and stored in the
	    // ReferenceType holders the caller supplied. The field names must match those in the
	    // reply.
	    RegInfo.setValue( _localMessage.readWideString("RegInfo") );
	    ErrMsg.setValue( _localMessage.readWideString("ErrMsg") );
	    
	    synchronized( getProxyMessage() ) {
	    	getProxyMessage().setClientID( _localMessage.getClientID() );
	    }
	    
	    _localMessage.clear();
	    return lResult;
	}

	@Override
	public com.remobjects.sdk.AsyncRequest beginGetSearchSvrPort(boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage( "BrivozoServiceLib", _getActiveInterfaceName(), "GetSearchSvrPort" );
		  
		_localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch( _localMessage, this, start, callback );
	}

	@Override
	public Integer endGetSearchSvrPort(com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Integer lResult;
	    
	    Message _localMessage = aAsyncRequest.getProcessMessage();
	    
	    // The port comes back as a 32-bit integer in Result.
	    lResult = _localMessage.readInt32("Result");
	    
	    synchronized( getProxyMessage() ) {
	    	getProxyMessage().setClientID( _localMessage.getClientID() );
	    }
	    
	    _localMessage.clear();
	    return lResult;
	}

	@Override
	public com.remobjects.sdk.AsyncRequest beginGetDogNum(boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage( "BrivozoServiceLib", _getActiveInterfaceName(), "GetDogNum" );
		  
		_localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch( _localMessage, this, start, callback );
	}

	@Override
	public Integer endGetDogNum(com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Integer lResult;
	    
	    Message _localMessage = aAsyncRequest.getProcessMessage();
	    
	    // Uses the same reply handling as the other Integer-returning end methods: read Result,
	    // store the client ID, then clear.
	    lResult = _localMessage.readInt32("Result");
	    
	    synchronized( getProxyMessage() ) {
	    	getProxyMessage().setClientID( _localMessage.getClientID() );
	    }
	    
	    _localMessage.clear();
	    return lResult;
	}

	@Override
	public com.remobjects.sdk.AsyncRequest beginGetTokenNum(Integer vm, String IP, boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage( "BrivozoServiceLib", _getActiveInterfaceName(), "GetTokenNum" );
		  
		// Arguments are written after initialization and before finalizeMessage, vm first and then
		// IP. Their names must match the server's parameter names.
		_localMessage.writeInt32( "vm", vm );
	    _localMessage.writeWideString( "IP", IP );
	    _localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch( _localMessage, this, start, callback );
	}

	@Override
	public String endGetTokenNum(com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		String lResult;
	    
	    Message _localMessage = aAsyncRequest.getProcessMessage();
	    
	    // The token is returned as a wide string in Result.
	    lResult = _localMessage.readWideString("Result");
	    
	    synchronized( getProxyMessage() ) {
	    	getProxyMessage().setClientID( _localMessage.getClientID() );
	    }
	    
	    _localMessage.clear();
	    return lResult;
	}

	@Override
	public com.remobjects.sdk.AsyncRequest beginGetOAUserLimit(boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage( "BrivozoServiceLib", _getActiveInterfaceName(), "GetOAUserLimit" );
		  
		_localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch( _localMessage, this, start, callback );
	}

	@Override
	public Integer endGetOAUserLimit(com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Integer lResult;
	    
	    Message _localMessage = aAsyncRequest.getProcessMessage();
	    
	    // Result holds the limit as a 32-bit integer, and nothing else is read from this reply.
	    lResult = _localMessage.readInt32("Result");
	    
	    synchronized( getProxyMessage() ) {
	    	getProxyMessage().setClientID( _localMessage.getClientID() );
	    }
	    
	    _localMessage.clear();
	    return lResult;
	}

	@Override
	public com.remobjects.sdk.AsyncRequest beginGetBsUserLimit(boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage( "BrivozoServiceLib", _getActiveInterfaceName(), "GetBsUserLimit" );
		  
		_localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch( _localMessage, this, start, callback );
	}
	@Override
	public Integer endGetBsUserLimit(com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Integer lResult;
		Message _localMessage = aAsyncRequest.getProcessMessage();
		// Like the OA limit call, this reads only Result from the reply.
		lResult = _localMessage.readInt32("Result");
		synchronized( getProxyMessage() ) {
			getProxyMessage().setClientID( _localMessage.getClientID() );
	    }
		_localMessage.clear();
	    return lResult;
	}

	@Override
	public com.remobjects.sdk.AsyncRequest beginCheckBSVersion(boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage( "BrivozoServiceLib", _getActiveInterfaceName(), "CheckBSVersion" );
		  
		_localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch( _localMessage, this, start, callback );
	}

	@Override
	public Integer endCheckBSVersion(com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Integer lResult;
		Message _localMessage = aAsyncRequest.getProcessMessage();
		// The version check reports its outcome as an integer in Result rather than as a Boolean.
		lResult = _localMessage.readInt32("Result");
		synchronized( getProxyMessage() ) {
			getProxyMessage().setClientID( _localMessage.getClientID() );
	    }
		_localMessage.clear();
	    return lResult;
	}

	@Override
	public com.remobjects.sdk.AsyncRequest beginReplyAsk(String OpCode, boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage( "BrivozoServiceLib", _getActiveInterfaceName(), "ReplyAsk" );
		  
		// OpCode is the single argument of ReplyAsk.
		_localMessage.writeWideString( "OpCode", OpCode );
	    _localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch( _localMessage, this, start, callback );
	}

	@Override
	public Boolean endReplyAsk(com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Boolean lResult;
		Message _localMessage = aAsyncRequest.getProcessMessage();
		// Result is a Boolean, and no out values follow it for this call.
		lResult = _localMessage.readBoolean("Result");
		synchronized( getProxyMessage() ) {
			getProxyMessage().setClientID( _localMessage.getClientID() );
	    }
		_localMessage.clear();
	    return lResult;
	}
	
	@Override
	public com.remobjects.sdk.AsyncRequest beginGetInterval(boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage( "BrivozoServiceLib", _getActiveInterfaceName(), "GetInterval" );
		  
		_localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch( _localMessage, this, start, callback );
	}
	
	@Override
	public Integer endGetInterval(com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Integer lResult;
		Message _localMessage = aAsyncRequest.getProcessMessage();
		// The interval comes back as a 32-bit integer in Result.
		lResult = _localMessage.readInt32("Result");
		synchronized( getProxyMessage() ) {
			getProxyMessage().setClientID( _localMessage.getClientID() );
	    }
		_localMessage.clear();
	    return lResult;
	}
	
	@Override
	public com.remobjects.sdk.AsyncRequest beginVerifyAPP(String DeviceNo, String DeviceInfo, String OpCode, boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage( "BrivozoServiceLib", _getActiveInterfaceName(), "VerifyAPP" );
		  
		// Three wide-string arguments are written in the order DeviceNo, DeviceInfo, OpCode, and
		// that order is kept by finalizing only after the last one.
		_localMessage.writeWideString( "DeviceNo", DeviceNo );
	    _localMessage.writeWideString( "DeviceInfo", DeviceInfo );
	    _localMessage.writeWideString( "OpCode", OpCode );
	    _localMessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch( _localMessage, this, start, callback );
	}
	
	@Override
	public Boolean endVerifyAPP(com.remobjects.sdk.ReferenceType<String> ErrorMsg, com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Boolean lResult;
	    
	    Message _localMessage = aAsyncRequest.getProcessMessage();
	    
	    lResult = _localMessage.readBoolean("Result");
	    
	    // ErrorMsg is read after Result and stored in the caller's holder, so a caller sees it
	    // only after endVerifyAPP returns.
	    ErrorMsg.setValue(_localMessage.readWideString("ErrorMsg"));
	    
	    synchronized( getProxyMessage() ) {
	    	getProxyMessage().setClientID( _localMessage.getClientID() );
	    }
	    
	    _localMessage.clear();
	    return lResult;
	}
}
