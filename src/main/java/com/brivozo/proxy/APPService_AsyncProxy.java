/*
 * Client-side asynchronous proxy for the remote APPService interface in the APPLibrary service
 * library. Each remote operation is split into a begin method that builds and sends a request, and
 * an end method that reads the reply. A begin method clones the proxy's template message and
 * writes a header naming library, active interface and operation. It then writes each argument
 * under its wire name with a fixed encoding (ANSI or wide string, 32-bit integer, boolean,
 * date-time), finalizes the message and hands it to the client channel's asyncDispatch with the
 * caller's start flag and callback. The matching end method takes the processed reply from the
 * AsyncRequest, returns its Result field and fills the caller's ReferenceType holders. It also
 * copies the server's client ID back into the shared template under a lock, then clears the reply.
 * Calls must pair: each end method expects the AsyncRequest returned by its own begin method.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.AsyncProxy;
import com.remobjects.sdk.AsyncRequest;
import com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback;
import com.remobjects.sdk.ClientChannel;
import com.remobjects.sdk.Message;
import com.remobjects.sdk.ReferenceType;
import com.remobjects.sdk.TypeManager;

import java.net.URI;

/**
* Async Proxy class for the Service Interface APPService
*/
public class APPService_AsyncProxy extends AsyncProxy implements IAPPService_Async {
	/**
	 * The class constructor
	 */
	public APPService_AsyncProxy() {
		// register this class's package with the type manager
		TypeManager.setPackage(getClass().getPackage().getName().toString());
	}
	
	/**
	 * The class constructor
	 *
	 * @param aMessage A predefined RemObjects SDK Message
	 * @param aClientChannel A client communication channel to route all calls through
	 */
	public APPService_AsyncProxy(Message aMessage, ClientChannel aClientChannel) {
		// Hands message and channel to AsyncProxy, which later supplies them through
		// getProxyMessage and getProxyClientChannel. The TypeManager registration follows, so the
		// package is registered whichever constructor built the proxy.
		super(aMessage, aClientChannel);
		// register this class's package with the type manager
		TypeManager.setPackage(getClass().getPackage().getName().toString());
	}

	/**
	 * The class constructor
	 *
	 * @param aMessage A predefined RemObjects SDK Message
	 * @param aClientChannel A client communication channel to route all calls through
	 * @param aOverrideInterfaceName The interface name to use. Should only be used for generic proxy creations
	 */
	public APPService_AsyncProxy(Message aMessage, ClientChannel aClientChannel, String aOverrideInterfaceName) {
		// Also passes a replacement interface name to the base class. Every request below asks
		// _getActiveInterfaceName for the name it sends and never calls _getInterfaceName
		// directly, so the default below is not hard-wired into any request.
		super(aMessage, aClientChannel, aOverrideInterfaceName);
		// register this class's package with the type manager
		TypeManager.setPackage(getClass().getPackage().getName().toString());
	}
	
	/**
	 * The class constructor
	 *
	 * @param aSchema The schema URI used to create the client channel
	 */
	public APPService_AsyncProxy(URI aSchema) {
		// Only a schema URI is given, and the base class creates the message and channel from it,
		// as the parameter doc states. Registration still runs afterwards, because Java requires
		// the super call to come first.
		super(aSchema);
		// register this class's package with the type manager
		TypeManager.setPackage(getClass().getPackage().getName().toString());
	
	}

	/**
	 * The class constructor
	 *
	 * @param aSchema The schema URI used to create the client channel
	 * @param aOverrideInterfaceName The interface name to use for all requests
	 */
	public APPService_AsyncProxy(URI aSchema, String aOverrideInterfaceName) {
		// Combines the schema URI with an interface name meant for all requests. As in the other
		// constructors, the package registration repeats after super.
		super(aSchema, aOverrideInterfaceName);
		// register this class's package with the type manager
		TypeManager.setPackage(getClass().getPackage().getName().toString());
	}

	/**
	 * Returns the default name for the service interface
	 */
	@Override
	public String _getInterfaceName() {
		// Fixed default interface name. It is distinct from the library name APPLibrary that every
		// request writes into its header, and both must match the server's definitions exactly.
		return "APPService";
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's GetSoftwareVersion method.
	 *
	 * @param SoftName A String containing the method's SoftName parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginGetSoftwareVersion(
			String SoftName,
			boolean start, IAsyncRequestCallback callback	) {
		// Each call works on its own object returned by clone() instead of writing into the shared
		// template. Arguments written here therefore do not end up in the message that every other
		// begin method also clones from.
		Message _localMessage = (Message)getProxyMessage().clone();
		// The header names the library APPLibrary, the interface currently active on this proxy
		// and the operation GetSoftwareVersion. These strings are not checked on the client side,
		// so each must match the server's names exactly.
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "GetSoftwareVersion");
		// SoftName is written with the ANSI-string writer. The writer chosen for each field must
		// agree with the type the server declares for that parameter.
		_localMessage.writeAnsiString("SoftName", SoftName);
		// Finalizing is the last step before dispatch in every begin method; no field is written
		// after it.
		_localMessage.finalizeMessage();
		
		// With start true the request goes out at once. With start false the returned AsyncRequest
		// waits until the caller calls start(). The callback runs when the request completes, and
		// that AsyncRequest is what endGetSoftwareVersion needs.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the GetSoftwareVersion method.
	 *
	 * @param Version A reference to a variable classReferenceType<Integer> that will be filled with the method's Version result
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginGetSoftwareVersion.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endGetSoftwareVersion(ReferenceType<Integer> Version, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// Must be the AsyncRequest returned by beginGetSoftwareVersion. A request for another
		// operation would not carry the Result, Version and ErrMsg fields read below.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		// Result becomes the return value, while the other two reply fields go into the caller's
		// holders. Both holders must be non-null, because setValue is called on each without a
		// check.
		Boolean lResult = _localMessage.readBoolean("Result");
		// Version is read as a 32-bit integer and stored in the Integer holder.
		Version.setValue(_localMessage.readInt32("Version"));
		// ErrMsg is read with the ANSI reader. Like every holder here, it is set even when Result
		// is false, because the assignment does not depend on the flag.
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// Every end method locks this same template object, so two replies completing on different
		// threads cannot interleave their client-ID updates on one proxy.
		synchronized (getProxyMessage()) {
			// Copying the reply's client ID into the template means every later begin call, which
			// clones the template, sends the ID from the most recent reply.
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// Clearing comes after all the reads and after the client-ID copy, because each of those
		// steps reads from this message.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's OpenSql method.
	 *
	 * @param SQL A String containing the method's SQL parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginOpenSql(
			String SQL,
			boolean start, IAsyncRequestCallback callback	) {
		// A fresh clone again, so an OpenSql request already in flight is not changed by later
		// begin calls on the same proxy.
		Message _localMessage = (Message)getProxyMessage().clone();
		// The operation name OpenSql picks the server method; the library and interface parts are
		// built the same way as in every other begin method.
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "OpenSql");
		// The SQL text uses the wide-string writer rather than the ANSI writer used for SoftName
		// above. ExecSql sends its SQL the same way.
		_localMessage.writeWideString("SQL", SQL);
		_localMessage.finalizeMessage();
		
		// The request is sent now or on start(), depending on the flag, and the returned
		// AsyncRequest is the only handle endOpenSql can read from.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the OpenSql method.
	 *
	 * @param Json A reference to a variable classReferenceType<String> that will be filled with the method's Json result
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginOpenSql.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endOpenSql(ReferenceType<String> Json, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// Expects the AsyncRequest from beginOpenSql. The Json and ErrMsg holders are filled from
		// the reply, and the success flag is returned.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		// Json uses the wide-string reader while ErrMsg on the next line uses the ANSI reader.
		// Each reader must match the encoding the server writes for that field.
		Json.setValue(_localMessage.readWideString("Json"));
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// Same client-ID refresh under the template lock as in every end method, so the next
		// cloned request carries the current ID.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// The reply is cleared only after both holders and the client ID have been taken from it.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's ExecSql method.
	 *
	 * @param SQL A String containing the method's SQL parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginExecSql(
			String SQL,
			boolean start, IAsyncRequestCallback callback	) {
		// Same request shape as OpenSql: one wide-string SQL field. The reply for ExecSql carries
		// no data field, only the flag and ErrMsg.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "ExecSql");
		// Wide-string SQL, written under the same wire name SQL as in beginOpenSql.
		_localMessage.writeWideString("SQL", SQL);
		_localMessage.finalizeMessage();
		
		// The AsyncRequest returned here is the token endExecSql needs later.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the ExecSql method.
	 *
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginExecSql.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endExecSql(ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// Only two fields are read back: the success flag, which is returned, and ErrMsg, which
		// goes into the holder.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// Client-ID refresh, serialized with the other end methods by locking the template
		// message.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// The reply content is cleared once both fields have been read.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's GetOpNameByOpCode method.
	 *
	 * @param strOpCode A String containing the method's strOpCode parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginGetOpNameByOpCode(
			String strOpCode,
			boolean start, IAsyncRequestCallback callback	) {
		// Builds a one-argument request for GetOpNameByOpCode on a private clone of the template.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "GetOpNameByOpCode");
		// The argument's wire name is strOpCode, not OpCode as in the other operations. The string
		// passed to writeAnsiString must keep this exact spelling.
		_localMessage.writeAnsiString("strOpCode", strOpCode);
		_localMessage.finalizeMessage();
		
		// The returned handle is what endGetOpNameByOpCode reads its single answer from.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the GetOpNameByOpCode method.
	 *
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginGetOpNameByOpCode.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public String endGetOpNameByOpCode(AsyncRequest aAsyncRequest) {
		// This end method takes no out holders. The whole answer is the Result field, and there is
		// no ErrMsg to read.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		// Here Result is a wide string rather than the boolean flag most end methods return, so
		// the caller gets the text directly.
		String lResult = _localMessage.readWideString("Result");
		
		synchronized (getProxyMessage()) {
			// The client ID is still refreshed, even though no holders are filled in this method.
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// The reply is cleared after its single read and the client-ID copy.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's GetOpsByOpCode method.
	 *
	 * @param OpCode A String containing the method's OpCode parameter
	 * @param StartID A Integer containing the method's StartID parameter
	 * @param Count A Integer containing the method's Count parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginGetOpsByOpCode(
			String OpCode,Integer StartID,Integer Count,
			boolean start, IAsyncRequestCallback callback	) {
		// The request carries three fields: the operation code, then StartID and Count.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "GetOpsByOpCode");
		// OpCode is written as an ANSI string, as it is in every other request in this class that
		// has an OpCode field.
		_localMessage.writeAnsiString("OpCode", OpCode);
		// StartID and Count are written as 32-bit integers in parameter order. The Integer
		// arguments go straight to writeInt32 with no range check in this class.
		_localMessage.writeInt32("StartID", StartID);
		_localMessage.writeInt32("Count", Count);
		_localMessage.finalizeMessage();
		
		// Dispatch follows the same start-flag and callback rules as every begin method.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the GetOpsByOpCode method.
	 *
	 * @param LastID A reference to a variable classReferenceType<Integer> that will be filled with the method's LastID result
	 * @param Ops A reference to a variable classReferenceType<String> that will be filled with the method's Ops result
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginGetOpsByOpCode.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endGetOpsByOpCode(ReferenceType<Integer> LastID, ReferenceType<String> Ops, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// The reply has four fields: the flag, LastID, the Ops text and ErrMsg.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		// This proxy keeps no state between calls. LastID is only handed to the caller, and
		// nothing here feeds it into a later request.
		LastID.setValue(_localMessage.readInt32("LastID"));
		// Ops is one wide string, and any structure inside it is left to the caller.
		Ops.setValue(_localMessage.readWideString("Ops"));
		// In this method ErrMsg is read with the wide-string reader, while most end methods here
		// read ErrMsg as ANSI. The reader must stay in step with what the server sends for this
		// operation.
		ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
		
		// The template's client ID is updated under its lock before the reply is cleared.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// After clearing, this AsyncRequest's reply has no content left for a second read.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's GetCustTypesByOpCode method.
	 *
	 * @param OpCode A String containing the method's OpCode parameter
	 * @param StartID A Integer containing the method's StartID parameter
	 * @param Count A Integer containing the method's Count parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginGetCustTypesByOpCode(
			String OpCode,Integer StartID,Integer Count,
			boolean start, IAsyncRequestCallback callback	) {
		// Same request shape as GetOpsByOpCode (OpCode, StartID, Count). Only the operation name
		// written on the next line tells the two apart.
		Message _localMessage = (Message)getProxyMessage().clone();
		// The operation name GetCustTypesByOpCode is the only difference from
		// beginGetOpsByOpCode's header.
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "GetCustTypesByOpCode");
		_localMessage.writeAnsiString("OpCode", OpCode);
		_localMessage.writeInt32("StartID", StartID);
		// Count is the last of the three fields, after StartID, matching the parameter order.
		_localMessage.writeInt32("Count", Count);
		_localMessage.finalizeMessage();
		
		// The handle is returned so that endGetCustTypesByOpCode can read this reply.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the GetCustTypesByOpCode method.
	 *
	 * @param LastID A reference to a variable classReferenceType<Integer> that will be filled with the method's LastID result
	 * @param CustTypes A reference to a variable classReferenceType<String> that will be filled with the method's CustTypes result
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginGetCustTypesByOpCode.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endGetCustTypesByOpCode(ReferenceType<Integer> LastID, ReferenceType<String> CustTypes, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// Expects the AsyncRequest from beginGetCustTypesByOpCode. The three holders and the flag
		// all come from this one reply.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		// The LastID integer is read here, and CustTypes follows as a wide string.
		LastID.setValue(_localMessage.readInt32("LastID"));
		CustTypes.setValue(_localMessage.readWideString("CustTypes"));
		// ErrMsg goes back to the ANSI reader, unlike endGetOpsByOpCode.
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// Client-ID copy under the shared lock.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// The reply is cleared last, once every read has finished.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's GetCustsByType method.
	 *
	 * @param OpCode A String containing the method's OpCode parameter
	 * @param CustType A Integer containing the method's CustType parameter
	 * @param StartID A Integer containing the method's StartID parameter
	 * @param Count A Integer containing the method's Count parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginGetCustsByType(
			String OpCode,Integer CustType,Integer StartID,
			Integer Count,
			boolean start, IAsyncRequestCallback callback	) {
		// The request has four fields: one ANSI string followed by three 32-bit integers.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "GetCustsByType");
		_localMessage.writeAnsiString("OpCode", OpCode);
		// CustType sits between OpCode and the StartID/Count pair. Reordering these writes would
		// change the field order in the request.
		_localMessage.writeInt32("CustType", CustType);
		_localMessage.writeInt32("StartID", StartID);
		// Count is written last, after StartID.
		_localMessage.writeInt32("Count", Count);
		_localMessage.finalizeMessage();
		
		// The request is dispatched or held, depending on the start flag.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the GetCustsByType method.
	 *
	 * @param Custs A reference to a variable classReferenceType<String> that will be filled with the method's Custs result
	 * @param LastID A reference to a variable classReferenceType<Integer> that will be filled with the method's LastID result
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginGetCustsByType.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endGetCustsByType(ReferenceType<String> Custs, ReferenceType<Integer> LastID, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// The reply carries Result, Custs, LastID and ErrMsg.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		// Custs is read before LastID, the reverse of endGetCustTypesByOpCode. The holder
		// parameters are ordered the same way here, with Custs first.
		Custs.setValue(_localMessage.readWideString("Custs"));
		// LastID fills the Integer holder.
		LastID.setValue(_localMessage.readInt32("LastID"));
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// The same lock-guarded client-ID copy as in the other end methods.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// The reply is cleared after the last read.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's GetEmailCountInfoByOpCode method.
	 *
	 * @param OpCode A String containing the method's OpCode parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginGetEmailCountInfoByOpCode(
			String OpCode,
			boolean start, IAsyncRequestCallback callback	) {
		// A one-argument request: only the operation code is sent.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "GetEmailCountInfoByOpCode");
		// OpCode uses the ANSI writer.
		_localMessage.writeAnsiString("OpCode", OpCode);
		_localMessage.finalizeMessage();
		
		// The AsyncRequest returned here must be the one passed to endGetEmailCountInfoByOpCode.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the GetEmailCountInfoByOpCode method.
	 *
	 * @param CountInfos A reference to a variable classReferenceType<String> that will be filled with the method's CountInfos result
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginGetEmailCountInfoByOpCode.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endGetEmailCountInfoByOpCode(ReferenceType<String> CountInfos, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// Two holders are filled, CountInfos and ErrMsg, and the flag is returned.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		// CountInfos arrives as a single wide string. This proxy does not parse it.
		CountInfos.setValue(_localMessage.readWideString("CountInfos"));
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// Client-ID refresh for later clones of the template.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// Clearing last keeps the reads above valid.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's GetEmailCountInfoForCust method.
	 *
	 * @param OpCode A String containing the method's OpCode parameter
	 * @param CustID A Integer containing the method's CustID parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginGetEmailCountInfoForCust(
			String OpCode,Integer CustID,
			boolean start, IAsyncRequestCallback callback	) {
		// Same reply shape as the ByOpCode variant, but the request adds a CustID integer after
		// the operation code.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "GetEmailCountInfoForCust");
		_localMessage.writeAnsiString("OpCode", OpCode);
		// CustID is written as a 32-bit integer, second after OpCode.
		_localMessage.writeInt32("CustID", CustID);
		_localMessage.finalizeMessage();
		
		// The request goes out now or on start(), and the callback marks when
		// endGetEmailCountInfoForCust may run.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the GetEmailCountInfoForCust method.
	 *
	 * @param CountInfos A reference to a variable classReferenceType<String> that will be filled with the method's CountInfos result
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginGetEmailCountInfoForCust.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endGetEmailCountInfoForCust(ReferenceType<String> CountInfos, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// Expects the handle from beginGetEmailCountInfoForCust. The reads below mirror
		// endGetEmailCountInfoByOpCode field for field.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		// CountInfos is read as a wide string and ErrMsg as ANSI.
		CountInfos.setValue(_localMessage.readWideString("CountInfos"));
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// The shared template is locked while its client ID is replaced.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// The reply content is cleared after use.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's GetOpEmails method.
	 *
	 * @param OpCode A String containing the method's OpCode parameter
	 * @param BoxType A Integer containing the method's BoxType parameter
	 * @param StartID A Integer containing the method's StartID parameter
	 * @param Count A Integer containing the method's Count parameter
	 * @param New A Boolean containing the method's New parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginGetOpEmails(
			String OpCode,Integer BoxType,Integer StartID,
			Integer Count,Boolean New,
			boolean start, IAsyncRequestCallback callback	) {
		// The request carries five fields: OpCode, three integers and a boolean.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "GetOpEmails");
		_localMessage.writeAnsiString("OpCode", OpCode);
		// BoxType is the first integer, followed by StartID and Count.
		_localMessage.writeInt32("BoxType", BoxType);
		_localMessage.writeInt32("StartID", StartID);
		_localMessage.writeInt32("Count", Count);
		// New is the only boolean argument. It goes out through writeBoolean after the three
		// integers.
		_localMessage.writeBoolean("New", New);
		_localMessage.finalizeMessage();
		
		// Dispatch with the caller's start flag and callback.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the GetOpEmails method.
	 *
	 * @param EmailInfos A reference to a variable classReferenceType<String> that will be filled with the method's EmailInfos result
	 * @param FirstID A reference to a variable classReferenceType<Integer> that will be filled with the method's FirstID result
	 * @param LastID A reference to a variable classReferenceType<Integer> that will be filled with the method's LastID result
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginGetOpEmails.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endGetOpEmails(ReferenceType<String> EmailInfos, ReferenceType<Integer> FirstID, ReferenceType<Integer> LastID, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// Five values come back: the flag, EmailInfos, FirstID, LastID and ErrMsg.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		EmailInfos.setValue(_localMessage.readWideString("EmailInfos"));
		// FirstID and LastID both go into Integer holders by position. If a caller passes holders
		// a and b as the second and third arguments, a receives FirstID and b receives LastID.
		// Swapping them silently swaps the two numbers.
		FirstID.setValue(_localMessage.readInt32("FirstID"));
		LastID.setValue(_localMessage.readInt32("LastID"));
		// ErrMsg is read with the ANSI reader.
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// The client-ID update is serialized with every other end method through the template
		// lock.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// The reply is cleared once all five values have been taken.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's GetCustEmails method.
	 *
	 * @param OpCode A String containing the method's OpCode parameter
	 * @param CustID A Integer containing the method's CustID parameter
	 * @param BoxType A Integer containing the method's BoxType parameter
	 * @param StartID A Integer containing the method's StartID parameter
	 * @param Count A Integer containing the method's Count parameter
	 * @param New A Boolean containing the method's New parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginGetCustEmails(
			String OpCode,Integer CustID,Integer BoxType,
			Integer StartID,Integer Count,Boolean New,
			boolean start, IAsyncRequestCallback callback	) {
		// Like GetOpEmails, but with CustID placed right after OpCode. That gives six fields: one
		// ANSI string, four integers and one boolean.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "GetCustEmails");
		_localMessage.writeAnsiString("OpCode", OpCode);
		// CustID comes before BoxType, StartID and Count, so the integer order is CustID, BoxType,
		// StartID, Count.
		_localMessage.writeInt32("CustID", CustID);
		_localMessage.writeInt32("BoxType", BoxType);
		_localMessage.writeInt32("StartID", StartID);
		_localMessage.writeInt32("Count", Count);
		// The New flag is written last, as in beginGetOpEmails.
		_localMessage.writeBoolean("New", New);
		_localMessage.finalizeMessage();
		
		// The handle is returned for endGetCustEmails.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the GetCustEmails method.
	 *
	 * @param EmailInfos A reference to a variable classReferenceType<String> that will be filled with the method's EmailInfos result
	 * @param FirstID A reference to a variable classReferenceType<Integer> that will be filled with the method's FirstID result
	 * @param LastID A reference to a variable classReferenceType<Integer> that will be filled with the method's LastID result
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginGetCustEmails.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endGetCustEmails(ReferenceType<String> EmailInfos, ReferenceType<Integer> FirstID, ReferenceType<Integer> LastID, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// The reads match endGetOpEmails exactly: flag, EmailInfos, FirstID, LastID, ErrMsg.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		// EmailInfos is a wide string. FirstID and LastID follow as 32-bit integers.
		EmailInfos.setValue(_localMessage.readWideString("EmailInfos"));
		FirstID.setValue(_localMessage.readInt32("FirstID"));
		LastID.setValue(_localMessage.readInt32("LastID"));
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// Client-ID copy while holding the template's monitor.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// Clearing comes after the last read.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's GetEmailAttaInfos method.
	 *
	 * @param MailID A Integer containing the method's MailID parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginGetEmailAttaInfos(
			Integer MailID,
			boolean start, IAsyncRequestCallback callback	) {
		// One of three requests whose only argument is a single integer; the others are
		// GetCustDetailInfo and GetCustLinkers.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "GetEmailAttaInfos");
		// MailID is written as a 32-bit integer.
		_localMessage.writeInt32("MailID", MailID);
		_localMessage.finalizeMessage();
		
		// Sent now or held, depending on start.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the GetEmailAttaInfos method.
	 *
	 * @param AttaInfos A reference to a variable classReferenceType<String> that will be filled with the method's AttaInfos result
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginGetEmailAttaInfos.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endGetEmailAttaInfos(ReferenceType<String> AttaInfos, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// Reads the attachment-info text and ErrMsg from the reply to beginGetEmailAttaInfos.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		// AttaInfos uses the wide reader and ErrMsg uses ANSI.
		AttaInfos.setValue(_localMessage.readWideString("AttaInfos"));
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// The template's client ID is refreshed under the lock.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// The reply is cleared once read.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's GetMessages method.
	 *
	 * @param OpCode A String containing the method's OpCode parameter
	 * @param OpCode2 A String containing the method's OpCode2 parameter
	 * @param MsgType A Integer containing the method's MsgType parameter
	 * @param StartID A Integer containing the method's StartID parameter
	 * @param Count A Integer containing the method's Count parameter
	 * @param New A Boolean containing the method's New parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginGetMessages(
			String OpCode,String OpCode2,Integer MsgType,
			Integer StartID,Integer Count,Boolean New,
			boolean start, IAsyncRequestCallback callback	) {
		// Six fields are written in parameter order: two ANSI strings, three integers and a
		// boolean.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "GetMessages");
		_localMessage.writeAnsiString("OpCode", OpCode);
		// OpCode and OpCode2 are separate ANSI fields. Nothing here tells them apart, so swapped
		// arguments reach the server swapped.
		_localMessage.writeAnsiString("OpCode2", OpCode2);
		// MsgType is the first integer, ahead of StartID and Count.
		_localMessage.writeInt32("MsgType", MsgType);
		_localMessage.writeInt32("StartID", StartID);
		_localMessage.writeInt32("Count", Count);
		// The New flag is written as a boolean at the end.
		_localMessage.writeBoolean("New", New);
		_localMessage.finalizeMessage();
		
		// The handle is returned for endGetMessages.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the GetMessages method.
	 *
	 * @param Messages A reference to a variable classReferenceType<String> that will be filled with the method's Messages result
	 * @param FirstID A reference to a variable classReferenceType<Integer> that will be filled with the method's FirstID result
	 * @param LastID A reference to a variable classReferenceType<Integer> that will be filled with the method's LastID result
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginGetMessages.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endGetMessages(ReferenceType<String> Messages, ReferenceType<Integer> FirstID, ReferenceType<Integer> LastID, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// The reply shape matches the email lists: the flag, a text field, FirstID, LastID and
		// ErrMsg.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		// Messages is a wide string. FirstID and LastID are then read in that order.
		Messages.setValue(_localMessage.readWideString("Messages"));
		FirstID.setValue(_localMessage.readInt32("FirstID"));
		LastID.setValue(_localMessage.readInt32("LastID"));
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// Client-ID update inside the synchronized block.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// The reply is cleared after every field has been read.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's GetChatOps method.
	 *
	 * @param OpCode A String containing the method's OpCode parameter
	 * @param StartID A Integer containing the method's StartID parameter
	 * @param Count A Integer containing the method's Count parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginGetChatOps(
			String OpCode,Integer StartID,Integer Count,
			boolean start, IAsyncRequestCallback callback	) {
		// A three-field request (OpCode, StartID, Count), the same shape as GetOpsByOpCode but for
		// the GetChatOps operation.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "GetChatOps");
		_localMessage.writeAnsiString("OpCode", OpCode);
		_localMessage.writeInt32("StartID", StartID);
		_localMessage.writeInt32("Count", Count);
		// Count closes the argument list, after StartID.
		_localMessage.finalizeMessage();
		
		// Dispatch with the caller's start flag and callback.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the GetChatOps method.
	 *
	 * @param Ops A reference to a variable classReferenceType<String> that will be filled with the method's Ops result
	 * @param LastID A reference to a variable classReferenceType<Integer> that will be filled with the method's LastID result
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginGetChatOps.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endGetChatOps(ReferenceType<String> Ops, ReferenceType<Integer> LastID, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// The reads here are ordered Ops, then LastID, then ErrMsg. This order differs from
		// endGetOpsByOpCode, which reads LastID first.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		// Ops is read as a wide string into the first holder.
		Ops.setValue(_localMessage.readWideString("Ops"));
		LastID.setValue(_localMessage.readInt32("LastID"));
		// Here ErrMsg uses the ANSI reader, unlike endGetOpsByOpCode.
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// The template lock guards the client-ID copy.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// Clearing follows the last read.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's SaveNewChatMessage method.
	 *
	 * @param FromOpCode A String containing the method's FromOpCode parameter
	 * @param ToOpCode A String containing the method's ToOpCode parameter
	 * @param Content A String containing the method's Content parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginSaveNewChatMessage(
			String FromOpCode,String ToOpCode,String Content,
			boolean start, IAsyncRequestCallback callback	) {
		// Three string fields are sent, with mixed encodings.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "SaveNewChatMessage");
		// FromOpCode and ToOpCode are written as ANSI strings, while Content uses the wide writer.
		_localMessage.writeAnsiString("FromOpCode", FromOpCode);
		_localMessage.writeAnsiString("ToOpCode", ToOpCode);
		// Content goes out as a wide string.
		_localMessage.writeWideString("Content", Content);
		_localMessage.finalizeMessage();
		
		// The returned handle is needed by endSaveNewChatMessage to read the ID the server
		// assigns.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the SaveNewChatMessage method.
	 *
	 * @param ID A reference to a variable classReferenceType<Integer> that will be filled with the method's ID result
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginSaveNewChatMessage.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endSaveNewChatMessage(ReferenceType<Integer> ID, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// Reads the flag, the new ID and ErrMsg from the reply to beginSaveNewChatMessage.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		// ID is read as a 32-bit integer and stored even when Result is false, since setValue runs
		// unconditionally. Callers should check the flag before trusting the ID.
		ID.setValue(_localMessage.readInt32("ID"));
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// The client ID is copied back while the template is locked.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// The reply is emptied after reading.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's GetCustDetailInfo method.
	 *
	 * @param CustID A Integer containing the method's CustID parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginGetCustDetailInfo(
			Integer CustID,
			boolean start, IAsyncRequestCallback callback	) {
		// Single-integer request carrying CustID.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "GetCustDetailInfo");
		// CustID is written as a 32-bit integer.
		_localMessage.writeInt32("CustID", CustID);
		_localMessage.finalizeMessage();
		
		// Sent according to the start flag.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the GetCustDetailInfo method.
	 *
	 * @param CustDetail A reference to a variable classReferenceType<String> that will be filled with the method's CustDetail result
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginGetCustDetailInfo.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endGetCustDetailInfo(ReferenceType<String> CustDetail, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// Fills CustDetail and ErrMsg from the reply and returns the flag.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		// CustDetail is a wide string and ErrMsg is ANSI.
		CustDetail.setValue(_localMessage.readWideString("CustDetail"));
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// Lock-guarded client-ID refresh.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// The reply is cleared last.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's GetCustLinkers method.
	 *
	 * @param CustID A Integer containing the method's CustID parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginGetCustLinkers(
			Integer CustID,
			boolean start, IAsyncRequestCallback callback	) {
		// Same request as GetCustDetailInfo, a lone CustID integer, but for the GetCustLinkers
		// operation.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "GetCustLinkers");
		// CustID is the only field, written as a 32-bit integer.
		_localMessage.writeInt32("CustID", CustID);
		_localMessage.finalizeMessage();
		
		// The handle is returned for endGetCustLinkers.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the GetCustLinkers method.
	 *
	 * @param Linkers A reference to a variable classReferenceType<String> that will be filled with the method's Linkers result
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginGetCustLinkers.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endGetCustLinkers(ReferenceType<String> Linkers, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// Reads the linker text and ErrMsg from the reply to beginGetCustLinkers.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		// Linkers is read as a wide string.
		Linkers.setValue(_localMessage.readWideString("Linkers"));
		// ErrMsg uses the wide reader here as well, as in endGetOpsByOpCode. It does not use the
		// ANSI reader that most end methods use.
		ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
		
		// The client ID is updated under the template lock.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// The reply is cleared after both reads.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's GetCustContactInfo method.
	 *
	 * @param OpCode A String containing the method's OpCode parameter
	 * @param CustID A Integer containing the method's CustID parameter
	 * @param StartID A Integer containing the method's StartID parameter
	 * @param Count A Integer containing the method's Count parameter
	 * @param New A Boolean containing the method's New parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginGetCustContactInfo(
			String OpCode,Integer CustID,Integer StartID,
			Integer Count,Boolean New,
			boolean start, IAsyncRequestCallback callback	) {
		// Five fields: an ANSI OpCode, three integers and a boolean. This is the GetCustEmails
		// shape without BoxType.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "GetCustContactInfo");
		_localMessage.writeAnsiString("OpCode", OpCode);
		// CustID comes right after OpCode, then StartID and Count.
		_localMessage.writeInt32("CustID", CustID);
		_localMessage.writeInt32("StartID", StartID);
		_localMessage.writeInt32("Count", Count);
		// New is written last through writeBoolean.
		_localMessage.writeBoolean("New", New);
		_localMessage.finalizeMessage();
		
		// Dispatched now or later, per start.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the GetCustContactInfo method.
	 *
	 * @param CustContactInfos A reference to a variable classReferenceType<String> that will be filled with the method's CustContactInfos result
	 * @param FirstID A reference to a variable classReferenceType<Integer> that will be filled with the method's FirstID result
	 * @param LastID A reference to a variable classReferenceType<Integer> that will be filled with the method's LastID result
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginGetCustContactInfo.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endGetCustContactInfo(ReferenceType<String> CustContactInfos, ReferenceType<Integer> FirstID, ReferenceType<Integer> LastID, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// The reply carries the flag, CustContactInfos, FirstID, LastID and ErrMsg.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		// CustContactInfos is a wide string. The two integers that follow fill the FirstID and
		// LastID holders in that order.
		CustContactInfos.setValue(_localMessage.readWideString("CustContactInfos"));
		FirstID.setValue(_localMessage.readInt32("FirstID"));
		LastID.setValue(_localMessage.readInt32("LastID"));
		// ErrMsg is read with the ANSI reader.
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// Client-ID copy inside the shared lock.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// The reply is cleared after use.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's SaveNewEmail method.
	 *
	 * @param ReOldID A Integer containing the method's ReOldID parameter
	 * @param Subject A String containing the method's Subject parameter
	 * @param FromAddr A String containing the method's FromAddr parameter
	 * @param ReplyAddr A String containing the method's ReplyAddr parameter
	 * @param ToAddr A String containing the method's ToAddr parameter
	 * @param FileSize A Integer containing the method's FileSize parameter
	 * @param Account A String containing the method's Account parameter
	 * @param FromSrc A String containing the method's FromSrc parameter
	 * @param Charset A String containing the method's Charset parameter
	 * @param Groupid A Integer containing the method's Groupid parameter
	 * @param FileGuid A String containing the method's FileGuid parameter
	 * @param OpCode A String containing the method's OpCode parameter
	 * @param OrgOpCode A String containing the method's OrgOpCode parameter
	 * @param CustID A Integer containing the method's CustID parameter
	 * @param LinkID A Integer containing the method's LinkID parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginSaveNewEmail(
			Integer ReOldID,String Subject,String FromAddr,
			String ReplyAddr,String ToAddr,Integer FileSize,
			String Account,String FromSrc,String Charset,
			Integer Groupid,String FileGuid,String OpCode,
			String OrgOpCode,Integer CustID,Integer LinkID,
			boolean start, IAsyncRequestCallback callback	) {
		// Fifteen fields are written in exactly the parameter order: five 32-bit integers
		// (ReOldID, FileSize, Groupid, CustID, LinkID) and ten strings.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "SaveNewEmail");
		// ReOldID leads the request as an integer.
		_localMessage.writeInt32("ReOldID", ReOldID);
		// Subject and the three address fields after it all use the wide writer.
		_localMessage.writeWideString("Subject", Subject);
		_localMessage.writeWideString("FromAddr", FromAddr);
		_localMessage.writeWideString("ReplyAddr", ReplyAddr);
		_localMessage.writeWideString("ToAddr", ToAddr);
		_localMessage.writeInt32("FileSize", FileSize);
		// Account and FromSrc also go out as wide strings.
		_localMessage.writeWideString("Account", Account);
		_localMessage.writeWideString("FromSrc", FromSrc);
		// Charset switches to the ANSI writer, as do FileGuid, OpCode and OrgOpCode below it.
		_localMessage.writeAnsiString("Charset", Charset);
		// Groupid is written as a 32-bit integer between Charset and FileGuid.
		_localMessage.writeInt32("Groupid", Groupid);
		_localMessage.writeAnsiString("FileGuid", FileGuid);
		_localMessage.writeAnsiString("OpCode", OpCode);
		_localMessage.writeAnsiString("OrgOpCode", OrgOpCode);
		// CustID and LinkID close the request as integers.
		_localMessage.writeInt32("CustID", CustID);
		_localMessage.writeInt32("LinkID", LinkID);
		// The request is finalized only after all fifteen fields are written.
		_localMessage.finalizeMessage();
		
		// The handle is returned so that endSaveNewEmail can read the assigned ID.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the SaveNewEmail method.
	 *
	 * @param ID A reference to a variable classReferenceType<Integer> that will be filled with the method's ID result
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginSaveNewEmail.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endSaveNewEmail(ReferenceType<Integer> ID, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// Reads the flag, the new ID and ErrMsg from the reply to beginSaveNewEmail.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		// ID is filled whatever the flag says, so Result decides whether it means anything.
		ID.setValue(_localMessage.readInt32("ID"));
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// The template's client ID is refreshed under its lock.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// The reply is cleared after reading.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's GetDefaultEmailAccount method.
	 *
	 * @param OpCode A String containing the method's OpCode parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginGetDefaultEmailAccount(
			String OpCode,
			boolean start, IAsyncRequestCallback callback	) {
		// One-field request with the operation code.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "GetDefaultEmailAccount");
		// OpCode is written as an ANSI string.
		_localMessage.writeAnsiString("OpCode", OpCode);
		_localMessage.finalizeMessage();
		
		// The handle is returned for endGetDefaultEmailAccount.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the GetDefaultEmailAccount method.
	 *
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginGetDefaultEmailAccount.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public String endGetDefaultEmailAccount(ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// This end method returns a String and uses only one holder, for ErrMsg.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		// Result is an ANSI string here, unlike the wide-string Result of endGetOpNameByOpCode,
		// and ErrMsg still comes through its holder.
		String lResult = _localMessage.readAnsiString("Result");
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// Client-ID update with the template locked.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// The reply is cleared after both reads.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's GetDictData method.
	 *
	 * @param DictTable A String containing the method's DictTable parameter
	 * @param DictType A Integer containing the method's DictType parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginGetDictData(
			String DictTable,Integer DictType,
			boolean start, IAsyncRequestCallback callback	) {
		// Two fields: DictTable as an ANSI string and DictType as an integer.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "GetDictData");
		_localMessage.writeAnsiString("DictTable", DictTable);
		// DictType is the 32-bit integer written after the table name.
		_localMessage.writeInt32("DictType", DictType);
		_localMessage.finalizeMessage();
		
		// The request is sent according to start.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the GetDictData method.
	 *
	 * @param Dicts A reference to a variable classReferenceType<String> that will be filled with the method's Dicts result
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginGetDictData.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endGetDictData(ReferenceType<String> Dicts, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// Fills Dicts and ErrMsg from the reply and returns the flag.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		// Dicts is read as a wide string, and the ANSI ErrMsg follows.
		Dicts.setValue(_localMessage.readWideString("Dicts"));
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// Lock-guarded client-ID copy.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// The reply is cleared last.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's AddCustomInfo method.
	 *
	 * @param ID A Integer containing the method's ID parameter
	 * @param Shortname A String containing the method's Shortname parameter
	 * @param OpCode A String containing the method's OpCode parameter
	 * @param CustNo A String containing the method's CustNo parameter
	 * @param GroupType A Integer containing the method's GroupType parameter
	 * @param CustName A String containing the method's CustName parameter
	 * @param Address A String containing the method's Address parameter
	 * @param Country A String containing the method's Country parameter
	 * @param Province A String containing the method's Province parameter
	 * @param City A String containing the method's City parameter
	 * @param ZipCode A String containing the method's ZipCode parameter
	 * @param TelNo A String containing the method's TelNo parameter
	 * @param FaxNo A String containing the method's FaxNo parameter
	 * @param OpenBank A String containing the method's OpenBank parameter
	 * @param AccountNo A String containing the method's AccountNo parameter
	 * @param CustGrade A String containing the method's CustGrade parameter
	 * @param MainProduct A String containing the method's MainProduct parameter
	 * @param CustFromSrc A String containing the method's CustFromSrc parameter
	 * @param BussType A String containing the method's BussType parameter
	 * @param LinkName A String containing the method's LinkName parameter
	 * @param HeadShip A String containing the method's HeadShip parameter
	 * @param BornDate A java.util.Date containing the method's BornDate parameter
	 * @param LinkTel A String containing the method's LinkTel parameter
	 * @param LinkFax A String containing the method's LinkFax parameter
	 * @param LinkMobile A String containing the method's LinkMobile parameter
	 * @param LinkEmail A String containing the method's LinkEmail parameter
	 * @param LinkMSN A String containing the method's LinkMSN parameter
	 * @param LinkSkype A String containing the method's LinkSkype parameter
	 * @param LinkQQ A String containing the method's LinkQQ parameter
	 * @param ShareLink A String containing the method's ShareLink parameter
	 * @param Linkww A String containing the method's Linkww parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginAddCustomInfo(
			Integer ID,String Shortname,String OpCode,
			String CustNo,Integer GroupType,String CustName,
			String Address,String Country,String Province,
			String City,String ZipCode,String TelNo,
			String FaxNo,String OpenBank,String AccountNo,
			String CustGrade,String MainProduct,String CustFromSrc,
			String BussType,String LinkName,String HeadShip,
			java.util.Date BornDate,String LinkTel,String LinkFax,
			String LinkMobile,String LinkEmail,String LinkMSN,
			String LinkSkype,String LinkQQ,String ShareLink,
			String Linkww,
			boolean start, IAsyncRequestCallback callback	) {
		// Thirty-one fields are written in parameter order, mixing integers, wide and ANSI
		// strings, and one date-time. Adding, removing or reordering a write changes the request
		// without any check on this side.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "AddCustomInfo");
		// ID and GroupType are the only integer fields in this request.
		_localMessage.writeInt32("ID", ID);
		// Names, address parts and similar descriptive text use the wide writer.
		_localMessage.writeWideString("Shortname", Shortname);
		_localMessage.writeAnsiString("OpCode", OpCode);
		_localMessage.writeWideString("CustNo", CustNo);
		_localMessage.writeInt32("GroupType", GroupType);
		_localMessage.writeWideString("CustName", CustName);
		_localMessage.writeWideString("Address", Address);
		_localMessage.writeWideString("Country", Country);
		_localMessage.writeWideString("Province", Province);
		_localMessage.writeWideString("City", City);
		// ZipCode is one of the ANSI fields among the wide address fields around it.
		_localMessage.writeAnsiString("ZipCode", ZipCode);
		_localMessage.writeWideString("TelNo", TelNo);
		_localMessage.writeWideString("FaxNo", FaxNo);
		_localMessage.writeWideString("OpenBank", OpenBank);
		// AccountNo is written as ANSI here but as a wide string in beginEditCustomDetail. Each
		// follows its own operation's parameter types.
		_localMessage.writeAnsiString("AccountNo", AccountNo);
		_localMessage.writeAnsiString("CustGrade", CustGrade);
		_localMessage.writeWideString("MainProduct", MainProduct);
		_localMessage.writeWideString("CustFromSrc", CustFromSrc);
		_localMessage.writeAnsiString("BussType", BussType);
		// LinkName and HeadShip are the last wide fields before the contact block.
		_localMessage.writeWideString("LinkName", LinkName);
		_localMessage.writeWideString("HeadShip", HeadShip);
		// BornDate is the only date-time field, passed as a java.util.Date to writeDateTime.
		_localMessage.writeDateTime("BornDate", BornDate);
		// From LinkTel to the end, every contact field uses the ANSI writer.
		_localMessage.writeAnsiString("LinkTel", LinkTel);
		_localMessage.writeAnsiString("LinkFax", LinkFax);
		_localMessage.writeAnsiString("LinkMobile", LinkMobile);
		_localMessage.writeAnsiString("LinkEmail", LinkEmail);
		_localMessage.writeAnsiString("LinkMSN", LinkMSN);
		_localMessage.writeAnsiString("LinkSkype", LinkSkype);
		_localMessage.writeAnsiString("LinkQQ", LinkQQ);
		_localMessage.writeAnsiString("ShareLink", ShareLink);
		_localMessage.writeAnsiString("Linkww", Linkww);
		// Finalized after the thirty-first field, Linkww.
		_localMessage.finalizeMessage();
		
		// The handle is returned for endAddCustomInfo.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the AddCustomInfo method.
	 *
	 * @param ID A reference to a variable classReferenceType<Integer> that will be filled with the method's ID result
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginAddCustomInfo.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endAddCustomInfo(ReferenceType<Integer> ID, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// Reads the flag, an ID and ErrMsg from the reply to beginAddCustomInfo.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		// The ID holder receives the value from the reply, which is separate from the ID argument
		// sent in the request. It overwrites whatever the holder held before.
		ID.setValue(_localMessage.readInt32("ID"));
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// Client-ID refresh under the template lock.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// The reply is cleared after reading.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's SearchCustoms method.
	 *
	 * @param KeyWord A String containing the method's KeyWord parameter
	 * @param OpCode A String containing the method's OpCode parameter
	 * @param StartID A Integer containing the method's StartID parameter
	 * @param Count A Integer containing the method's Count parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginSearchCustoms(
			String KeyWord,String OpCode,Integer StartID,
			Integer Count,
			boolean start, IAsyncRequestCallback callback	) {
		// Four fields: KeyWord, OpCode, StartID and Count.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "SearchCustoms");
		// KeyWord uses the wide writer while OpCode stays ANSI.
		_localMessage.writeWideString("KeyWord", KeyWord);
		_localMessage.writeAnsiString("OpCode", OpCode);
		// StartID and Count follow as 32-bit integers.
		_localMessage.writeInt32("StartID", StartID);
		_localMessage.writeInt32("Count", Count);
		_localMessage.finalizeMessage();
		
		// Dispatched now or later, per start.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the SearchCustoms method.
	 *
	 * @param CustInfos A reference to a variable classReferenceType<String> that will be filled with the method's CustInfos result
	 * @param LastID A reference to a variable classReferenceType<Integer> that will be filled with the method's LastID result
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginSearchCustoms.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endSearchCustoms(ReferenceType<String> CustInfos, ReferenceType<Integer> LastID, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// Reads CustInfos, LastID and ErrMsg, plus the returned flag.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		// CustInfos is read as a wide string before LastID.
		CustInfos.setValue(_localMessage.readWideString("CustInfos"));
		LastID.setValue(_localMessage.readInt32("LastID"));
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// Client-ID copy while holding the shared lock.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// The reply is cleared after the last read.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's EditCustomDetail method.
	 *
	 * @param ID A Integer containing the method's ID parameter
	 * @param Shortname A String containing the method's Shortname parameter
	 * @param OpCode A String containing the method's OpCode parameter
	 * @param CustNo A String containing the method's CustNo parameter
	 * @param GroupType A Integer containing the method's GroupType parameter
	 * @param CustName A String containing the method's CustName parameter
	 * @param Address A String containing the method's Address parameter
	 * @param Country A String containing the method's Country parameter
	 * @param Province A String containing the method's Province parameter
	 * @param City A String containing the method's City parameter
	 * @param ZipCode A String containing the method's ZipCode parameter
	 * @param TelNo A String containing the method's TelNo parameter
	 * @param FaxNo A String containing the method's FaxNo parameter
	 * @param OpenBank A String containing the method's OpenBank parameter
	 * @param AccountNo A String containing the method's AccountNo parameter
	 * @param CustGrade A String containing the method's CustGrade parameter
	 * @param MainProduct A String containing the method's MainProduct parameter
	 * @param CustFromSrc A String containing the method's CustFromSrc parameter
	 * @param BussType A String containing the method's BussType parameter
	 * @param ParentID A Integer containing the method's ParentID parameter
	 * @param CopyID A Integer containing the method's CopyID parameter
	 * @param PhotoNum A Integer containing the method's PhotoNum parameter
	 * @param FileNum A Integer containing the method's FileNum parameter
	 * @param IsAutoNo A String containing the method's IsAutoNo parameter
	 * @param CustColor A Integer containing the method's CustColor parameter
	 * @param Summary A String containing the method's Summary parameter
	 * @param Continent A String containing the method's Continent parameter
	 * @param OperPurview A String containing the method's OperPurview parameter
	 * @param ShopLoginName A String containing the method's ShopLoginName parameter
	 * @param ShopPassword A String containing the method's ShopPassword parameter
	 * @param IsSyncShop A String containing the method's IsSyncShop parameter
	 * @param ShopRegisterID A Integer containing the method's ShopRegisterID parameter
	 * @param ShopID A Integer containing the method's ShopID parameter
	 * @param ApproveStatus A Integer containing the method's ApproveStatus parameter
	 * @param ShareLink A String containing the method's ShareLink parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginEditCustomDetail(
			Integer ID,String Shortname,String OpCode,
			String CustNo,Integer GroupType,String CustName,
			String Address,String Country,String Province,
			String City,String ZipCode,String TelNo,
			String FaxNo,String OpenBank,String AccountNo,
			String CustGrade,String MainProduct,String CustFromSrc,
			String BussType,Integer ParentID,Integer CopyID,
			Integer PhotoNum,Integer FileNum,String IsAutoNo,
			Integer CustColor,String Summary,String Continent,
			String OperPurview,String ShopLoginName,String ShopPassword,
			String IsSyncShop,Integer ShopRegisterID,Integer ShopID,
			Integer ApproveStatus,String ShareLink,
			boolean start, IAsyncRequestCallback callback	) {
		// Thirty-five fields are written in parameter order. The first nineteen repeat
		// AddCustomInfo's leading fields, but AccountNo here uses the wide writer.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "EditCustomDetail");
		// ID is the first integer. The request writes it as an argument, and the reply does not
		// send it back.
		_localMessage.writeInt32("ID", ID);
		_localMessage.writeWideString("Shortname", Shortname);
		_localMessage.writeAnsiString("OpCode", OpCode);
		_localMessage.writeWideString("CustNo", CustNo);
		_localMessage.writeInt32("GroupType", GroupType);
		_localMessage.writeWideString("CustName", CustName);
		_localMessage.writeWideString("Address", Address);
		_localMessage.writeWideString("Country", Country);
		_localMessage.writeWideString("Province", Province);
		_localMessage.writeWideString("City", City);
		_localMessage.writeAnsiString("ZipCode", ZipCode);
		_localMessage.writeWideString("TelNo", TelNo);
		_localMessage.writeWideString("FaxNo", FaxNo);
		_localMessage.writeWideString("OpenBank", OpenBank);
		// AccountNo uses the wide writer, unlike beginAddCustomInfo.
		_localMessage.writeWideString("AccountNo", AccountNo);
		_localMessage.writeAnsiString("CustGrade", CustGrade);
		_localMessage.writeWideString("MainProduct", MainProduct);
		_localMessage.writeWideString("CustFromSrc", CustFromSrc);
		_localMessage.writeAnsiString("BussType", BussType);
		// ParentID, CopyID, PhotoNum and FileNum are four consecutive 32-bit integers.
		_localMessage.writeInt32("ParentID", ParentID);
		_localMessage.writeInt32("CopyID", CopyID);
		_localMessage.writeInt32("PhotoNum", PhotoNum);
		_localMessage.writeInt32("FileNum", FileNum);
		// IsAutoNo is an ANSI string, followed by the CustColor integer.
		_localMessage.writeAnsiString("IsAutoNo", IsAutoNo);
		_localMessage.writeInt32("CustColor", CustColor);
		// Summary and Continent use the wide writer.
		_localMessage.writeWideString("Summary", Summary);
		_localMessage.writeWideString("Continent", Continent);
		// OperPurview and the three shop-related strings after it use the ANSI writer.
		_localMessage.writeAnsiString("OperPurview", OperPurview);
		_localMessage.writeAnsiString("ShopLoginName", ShopLoginName);
		_localMessage.writeAnsiString("ShopPassword", ShopPassword);
		_localMessage.writeAnsiString("IsSyncShop", IsSyncShop);
		// ShopRegisterID, ShopID and ApproveStatus close the integer fields.
		_localMessage.writeInt32("ShopRegisterID", ShopRegisterID);
		_localMessage.writeInt32("ShopID", ShopID);
		_localMessage.writeInt32("ApproveStatus", ApproveStatus);
		// ShareLink is the last field, written as ANSI.
		_localMessage.writeAnsiString("ShareLink", ShareLink);
		_localMessage.finalizeMessage();
		
		// The handle is returned for endEditCustomDetail.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the EditCustomDetail method.
	 *
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginEditCustomDetail.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endEditCustomDetail(ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// Only the flag and ErrMsg come back from this operation.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		// ErrMsg is read with the ANSI reader.
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// The template's client ID is refreshed under its lock.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// The reply is cleared after reading.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Calling this method will asynchronously begin the call to the APPService's EditLinkerDetail method.
	 *
	 * @param Edit A Integer containing the method's Edit parameter
	 * @param CustID A Integer containing the method's CustID parameter
	 * @param ID A Integer containing the method's ID parameter
	 * @param OpCode A String containing the method's OpCode parameter
	 * @param LinkName A String containing the method's LinkName parameter
	 * @param HeadShip A String containing the method's HeadShip parameter
	 * @param BornDate A java.util.Date containing the method's BornDate parameter
	 * @param LinkTel A String containing the method's LinkTel parameter
	 * @param LinkFax A String containing the method's LinkFax parameter
	 * @param LinkMobile A String containing the method's LinkMobile parameter
	 * @param LinkEmail A String containing the method's LinkEmail parameter
	 * @param LinkMSN A String containing the method's LinkMSN parameter
	 * @param LinkSkype A String containing the method's LinkSkype parameter
	 * @param LinkQQ A String containing the method's LinkQQ parameter
	 * @param LinkMemo A String containing the method's LinkMemo parameter
	 * @param SoonAddr A String containing the method's SoonAddr parameter
	 * @param OPNAMES A String containing the method's OPNAMES parameter
	 * @param CanShopProduct A String containing the method's CanShopProduct parameter
	 * @param ShopLoginIP A String containing the method's ShopLoginIP parameter
	 * @param ISBREAK A String containing the method's ISBREAK parameter
	 * @param Linkww A String containing the method's Linkww parameter
	 * @param start A boolean value indicating whether the request should be dispatched immediately. if false, you 
	 * 				will have to call AsyncRequest.start() to actually send the request to the server.
	 * @param callback An object implementing the IAsyncRequestCallback Interface (or better: a closure/block) 
	 * 				   indicating the code to be called after the request to the server completes.
	 * @see AsyncRequest
	 * @see IAsyncRequestCallback
	 */
	@Override
	public AsyncRequest beginEditLinkerDetail(
			Integer Edit,Integer CustID,Integer ID,
			String OpCode,String LinkName,String HeadShip,
			java.util.Date BornDate,String LinkTel,String LinkFax,
			String LinkMobile,String LinkEmail,String LinkMSN,
			String LinkSkype,String LinkQQ,String LinkMemo,
			String SoonAddr,String OPNAMES,String CanShopProduct,
			String ShopLoginIP,String ISBREAK,String Linkww,
			boolean start, IAsyncRequestCallback callback	) {
		// Twenty-one fields are written in parameter order: three leading integers, one date-time,
		// and wide or ANSI strings.
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary", _getActiveInterfaceName(), "EditLinkerDetail");
		// Edit is the first field, an integer written ahead of CustID and ID. This proxy passes it
		// through unchanged.
		_localMessage.writeInt32("Edit", Edit);
		_localMessage.writeInt32("CustID", CustID);
		_localMessage.writeInt32("ID", ID);
		// OpCode is written as ANSI, and then LinkName and HeadShip as wide strings.
		_localMessage.writeAnsiString("OpCode", OpCode);
		_localMessage.writeWideString("LinkName", LinkName);
		_localMessage.writeWideString("HeadShip", HeadShip);
		// BornDate goes through writeDateTime, as in beginAddCustomInfo.
		_localMessage.writeDateTime("BornDate", BornDate);
		// LinkTel through LinkQQ are all ANSI fields.
		_localMessage.writeAnsiString("LinkTel", LinkTel);
		_localMessage.writeAnsiString("LinkFax", LinkFax);
		_localMessage.writeAnsiString("LinkMobile", LinkMobile);
		_localMessage.writeAnsiString("LinkEmail", LinkEmail);
		_localMessage.writeAnsiString("LinkMSN", LinkMSN);
		_localMessage.writeAnsiString("LinkSkype", LinkSkype);
		_localMessage.writeAnsiString("LinkQQ", LinkQQ);
		// LinkMemo, SoonAddr and OPNAMES use the wide writer.
		_localMessage.writeWideString("LinkMemo", LinkMemo);
		_localMessage.writeWideString("SoonAddr", SoonAddr);
		_localMessage.writeWideString("OPNAMES", OPNAMES);
		// The last four fields, CanShopProduct to Linkww, use the ANSI writer.
		_localMessage.writeAnsiString("CanShopProduct", CanShopProduct);
		_localMessage.writeAnsiString("ShopLoginIP", ShopLoginIP);
		_localMessage.writeAnsiString("ISBREAK", ISBREAK);
		_localMessage.writeAnsiString("Linkww", Linkww);
		// Finalized after Linkww.
		_localMessage.finalizeMessage();
		
		// The handle is returned for endEditLinkerDetail.
		return getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);
	}
	
	/**
	 * Calling this method will complete the asynchronous call of the EditLinkerDetail method.
	 *
	 * @param ID A reference to a variable classReferenceType<Integer> that will be filled with the method's ID result
	 * @param ErrMsg A reference to a variable classReferenceType<String> that will be filled with the method's ErrMsg result
	 * @param aAsyncRequest The AsyncRequest instance returned by BeginEditLinkerDetail.
	 * @see IAsyncRequestCallback
	 * @see AsyncRequest
	 */
	@Override
	public Boolean endEditLinkerDetail(ReferenceType<Integer> ID, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		// Reads the flag, an ID and ErrMsg from the reply to beginEditLinkerDetail.
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		// ID is filled from the reply regardless of the flag and replaces the holder's previous
		// value.
		ID.setValue(_localMessage.readInt32("ID"));
		ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		
		// Client-ID copy inside the synchronized block on the template.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// The reply is cleared once the holders are filled, so each request is read through its
		// end method a single time.
		_localMessage.clear();
		return lResult;
	}
	
}
