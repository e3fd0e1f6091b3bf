/*
 * Client-side asynchronous proxy that splits each DBService operation into a begin/end pair. Every
 * begin method clones the shared proxy message and marks the clone as a request for the
 * BrivozoServiceLib library, the active interface name and the operation. It then writes the named
 * parameters, finalizes the message and hands it to the proxy's client channel with asyncDispatch,
 * returning the AsyncRequest. The matching end method takes that AsyncRequest and reads the Result
 * and any out fields by name from its process message. It then copies the response's client ID
 * back onto the shared proxy message under a lock and clears the response message. Callers must
 * pass the AsyncRequest from a begin call to the end method of the same operation, because each
 * end method reads fields that only that operation's response carries.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.Message;

/**
*Asynchronous client proxy for the DBService interface of BrivozoServiceLib.
*/
public class DBService_AsyncProxy extends com.remobjects.sdk.AsyncProxy implements com.brivozo.proxy.IDBService_Async{

	/**
	 * Every constructor calls super and then registers this class's package name with TypeManager,
	 * so the setting is made whichever constructor creates the proxy.
	 */
	public DBService_AsyncProxy () {
		super();
		com.remobjects.sdk.TypeManager.setPackage(getClass().getPackage().getName().toString());
	}

	/**
	 * Hands the message and channel to AsyncProxy; the begin methods get their message and channel
	 * back from the superclass through getProxyMessage and getProxyClientChannel.
	 */
	public DBService_AsyncProxy (com.remobjects.sdk.Message aMessage, com.remobjects.sdk.ClientChannel aClientChannel) {
		super(aMessage, aClientChannel);
		com.remobjects.sdk.TypeManager.setPackage(getClass().getPackage().getName().toString());
	}

	/**
	 * aOverrideInterfaceName goes to the superclass; the begin methods name the interface with
	 * _getActiveInterfaceName rather than the fixed DBService returned below.
	 */
	public DBService_AsyncProxy (com.remobjects.sdk.Message aMessage, com.remobjects.sdk.ClientChannel aClientChannel, String aOverrideInterfaceName) {
		super(aMessage, aClientChannel, aOverrideInterfaceName);
		com.remobjects.sdk.TypeManager.setPackage(getClass().getPackage().getName().toString());
	}

	/**
	 * Builds the proxy from a schema URI alone and leaves message and channel setup to the
	 * AsyncProxy constructor.
	 */
	public DBService_AsyncProxy (java.net.URI aSchema) {
		super(aSchema);
		com.remobjects.sdk.TypeManager.setPackage(getClass().getPackage().getName().toString());
	}

	/**
	 * Same as the URI constructor, plus an interface name override passed to the superclass.
	 */
	public DBService_AsyncProxy (java.net.URI aSchema, String aOverrideInterfaceName) {
		super(aSchema, aOverrideInterfaceName);
		com.remobjects.sdk.TypeManager.setPackage(getClass().getPackage().getName().toString());
	}

	/**
	 * Fixed interface name of this proxy; request messages are built with _getActiveInterfaceName
	 * instead.
	 */
	public String _getInterfaceName() {
		return "DBService";
	}

	public com.remobjects.sdk.AsyncRequest beginGetDBName(boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		// Builds the request on a clone of the shared proxy message rather than on the message
		// itself, which other calls also read and which the end methods update.
		Message lLocalmessage =  (Message)getProxyMessage().clone();
		lLocalmessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetDBName");
		// finalizeMessage comes after every parameter is written; GetDBName has none, so the
		// message carries only what initializeAsRequestMessage set.
		lLocalmessage.finalizeMessage();
		// start and callback pass unchanged to asyncDispatch together with this proxy; the
		// returned AsyncRequest is what endGetDBName needs later.
		return getProxyClientChannel().asyncDispatch(lLocalmessage, this, start, callback);
	}
	
	public String endGetDBName(com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		// Reads from the AsyncRequest's process message, not the proxy message, so the result
		// belongs to the request that was passed in.
		Message lLocalmessage = aAsyncRequest.getProcessMessage();
		String lResult = lLocalmessage.readWideString("Result");
		// The shared proxy message is locked while its client ID is replaced; every end method
		// takes this same lock, so end calls finishing on different threads do not update it at
		// once.
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(lLocalmessage.getClientID());
		}
		// clear() runs only after lResult and the client ID have been taken from the message.
		lLocalmessage.clear();
		return lResult;
	}

	public com.remobjects.sdk.AsyncRequest beginGetDateTime(boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message lLocalmessage =  (Message)getProxyMessage().clone();
		lLocalmessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetDateTime");
		lLocalmessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(lLocalmessage, this, start, callback);
	}
	
	public java.util.Date endGetDateTime(com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Message lLocalmessage = aAsyncRequest.getProcessMessage();
		// Result is read as a date-time into java.util.Date; the rest follows the same steps as
		// endGetDBName.
		java.util.Date lResult = lLocalmessage.readDateTime("Result");
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(lLocalmessage.getClientID());
		}
		lLocalmessage.clear();
		return lResult;
	}

	public com.remobjects.sdk.AsyncRequest beginOpenSQL(String ADBName, String ASQL, boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message lLocalmessage =  (Message)getProxyMessage().clone();
		lLocalmessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "OpenSQL");
		// The database name is written as an ANSI string and the SQL text as a wide string; every
		// method below that sends a database name keeps the same split, and a changed type here
		// must match what the server reads.
		lLocalmessage.writeAnsiString("ADBName", ADBName);
		lLocalmessage.writeWideString("ASQL", ASQL);
		lLocalmessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(lLocalmessage, this, start, callback);
	}
	
	public Boolean endOpenSQL(com.remobjects.sdk.ReferenceType<byte[]> AData, com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Message lLocalmessage = aAsyncRequest.getProcessMessage();
		// Result is read first, then the out fields; each ReferenceType argument receives its
		// value through setValue, so passing null for one throws NullPointerException after Result
		// has already been read.
		Boolean lResult = lLocalmessage.readBoolean("Result");
		AData.setValue(lLocalmessage.readBinary("AData"));
		ErrMsg.setValue(lLocalmessage.readWideString("ErrMsg"));
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(lLocalmessage.getClientID());
		}
		lLocalmessage.clear();
		return lResult;
	}

	public com.remobjects.sdk.AsyncRequest beginGetVersion(boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message lLocalmessage =  (Message)getProxyMessage().clone();
		lLocalmessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetVersion");
		lLocalmessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(lLocalmessage, this, start, callback);
	}
	
	public Integer endGetVersion(com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Message lLocalmessage = aAsyncRequest.getProcessMessage();
		// The version comes back as an Int32 field named Result, boxed into an Integer.
		Integer lResult = lLocalmessage.readInt32("Result");
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(lLocalmessage.getClientID());
		}
		lLocalmessage.clear();
		return lResult;
	}

	public com.remobjects.sdk.AsyncRequest beginOpenProc(String ADbName, String ProcName, ParamArray ProcParams, boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message lLocalmessage =  (Message)getProxyMessage().clone();
		lLocalmessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "OpenProc");
		lLocalmessage.writeAnsiString("ADbName", ADbName);
		lLocalmessage.writeWideString("ProcName", ProcName);
		// ProcParams is written as an array field; endExecProc reads a ParamArray back under a
		// different name, RetParams.
		lLocalmessage.writeArray("ProcParams", ProcParams);
		lLocalmessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(lLocalmessage, this, start, callback);
	}
	
	public Boolean endOpenProc(com.remobjects.sdk.ReferenceType<byte[]> AData, com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Message lLocalmessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = lLocalmessage.readBoolean("Result");
		AData.setValue(lLocalmessage.readBinary("AData"));
		ErrMsg.setValue(lLocalmessage.readWideString("ErrMsg"));
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(lLocalmessage.getClientID());
		}
		lLocalmessage.clear();
		return lResult;
	}

	public com.remobjects.sdk.AsyncRequest beginOpenProcPage(String ADbName, String ProcName, ParamArray ProcParams, Integer CurPage, Integer PageSize, boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message lLocalmessage =  (Message)getProxyMessage().clone();
		lLocalmessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "OpenProcPage");
		lLocalmessage.writeAnsiString("ADbName", ADbName);
		lLocalmessage.writeWideString("ProcName", ProcName);
		lLocalmessage.writeArray("ProcParams", ProcParams);
		// CurPage and PageSize go to the server here and are read back by endOpenProcPage, where
		// the response's values replace the ones the caller sent.
		lLocalmessage.writeInt32("CurPage", CurPage);
		lLocalmessage.writeInt32("PageSize", PageSize);
		lLocalmessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(lLocalmessage, this, start, callback);
	}
	
	public Integer endOpenProcPage(com.remobjects.sdk.ReferenceType<Integer> CurPage, com.remobjects.sdk.ReferenceType<Integer> PageSize, com.remobjects.sdk.ReferenceType<Integer> TotRecords, com.remobjects.sdk.ReferenceType<Integer> TotPages, com.remobjects.sdk.ReferenceType<byte[]> Data, com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Message lLocalmessage = aAsyncRequest.getProcessMessage();
		// Unlike the other data calls, the result is an Int32 rather than a Boolean; besides the
		// two page fields, TotRecords, TotPages, Data and ErrMsg come back as out values.
		Integer lResult = lLocalmessage.readInt32("Result");
		CurPage.setValue(lLocalmessage.readInt32("CurPage"));
		PageSize.setValue(lLocalmessage.readInt32("PageSize"));
		TotRecords.setValue(lLocalmessage.readInt32("TotRecords"));
		TotPages.setValue(lLocalmessage.readInt32("TotPages"));
		Data.setValue(lLocalmessage.readBinary("Data"));
		ErrMsg.setValue(lLocalmessage.readWideString("ErrMsg"));
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(lLocalmessage.getClientID());
		}
		lLocalmessage.clear();
		return lResult;
	}

	public com.remobjects.sdk.AsyncRequest beginExecSQL(String ADbName, String SQL, boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message lLocalmessage =  (Message)getProxyMessage().clone();
		lLocalmessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "ExecSQL");
		lLocalmessage.writeAnsiString("ADbName", ADbName);
		lLocalmessage.writeWideString("SQL", SQL);
		lLocalmessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(lLocalmessage, this, start, callback);
	}
	
	public Boolean endExecSQL(com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Message lLocalmessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = lLocalmessage.readBoolean("Result");
		ErrMsg.setValue(lLocalmessage.readWideString("ErrMsg"));
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(lLocalmessage.getClientID());
		}
		lLocalmessage.clear();
		return lResult;
	}

	public com.remobjects.sdk.AsyncRequest beginExecProc(String ADbName, String ProcName, ParamArray ProcParams, boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message lLocalmessage =  (Message)getProxyMessage().clone();
		lLocalmessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "ExecProc");
		lLocalmessage.writeAnsiString("ADbName", ADbName);
		lLocalmessage.writeWideString("ProcName", ProcName);
		lLocalmessage.writeArray("ProcParams", ProcParams);
		lLocalmessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(lLocalmessage, this, start, callback);
	}
	
	public Boolean endExecProc(com.remobjects.sdk.ReferenceType<ParamArray> RetParams, com.remobjects.sdk.ReferenceType<Integer> ErrReturnNum, com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Message lLocalmessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = lLocalmessage.readBoolean("Result");
		// readArray is given the ParamArray class, and its return is cast to that type before
		// being stored in RetParams.
		RetParams.setValue((ParamArray)lLocalmessage.readArray("RetParams", ParamArray.class));
		ErrReturnNum.setValue(lLocalmessage.readInt32("ErrReturnNum"));
		ErrMsg.setValue(lLocalmessage.readWideString("ErrMsg"));
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(lLocalmessage.getClientID());
		}
		lLocalmessage.clear();
		return lResult;
	}

	public com.remobjects.sdk.AsyncRequest beginBatchExec(String ADbName, StrArray SqlArr, procArray ProcArr, boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message lLocalmessage =  (Message)getProxyMessage().clone();
		lLocalmessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "BatchExec");
		lLocalmessage.writeAnsiString("ADbName", ADbName);
		// The SQL statements and the procedure calls travel in one message, each as its own array
		// field.
		lLocalmessage.writeArray("SqlArr", SqlArr);
		lLocalmessage.writeArray("ProcArr", ProcArr);
		lLocalmessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(lLocalmessage, this, start, callback);
	}
	
	public Boolean endBatchExec(com.remobjects.sdk.ReferenceType<RetArray> RetArr, com.remobjects.sdk.ReferenceType<Integer> ErrProcID, com.remobjects.sdk.ReferenceType<Integer> ErrReturnNum, com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Message lLocalmessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = lLocalmessage.readBoolean("Result");
		// RetArr is read as a RetArray; ErrProcID and ErrReturnNum follow as separate Int32 fields
		// alongside ErrMsg.
		RetArr.setValue((RetArray)lLocalmessage.readArray("RetArr", RetArray.class));
		ErrProcID.setValue(lLocalmessage.readInt32("ErrProcID"));
		ErrReturnNum.setValue(lLocalmessage.readInt32("ErrReturnNum"));
		ErrMsg.setValue(lLocalmessage.readWideString("ErrMsg"));
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(lLocalmessage.getClientID());
		}
		lLocalmessage.clear();
		return lResult;
	}

	public com.remobjects.sdk.AsyncRequest beginGetOldMailBody(Long AMailID, boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message lLocalmessage =  (Message)getProxyMessage().clone();
		lLocalmessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetOldMailBody");
		// The mail ID is sent as a 64-bit integer, matching the Long parameter.
		lLocalmessage.writeInt64("AMailID", AMailID);
		lLocalmessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(lLocalmessage, this, start, callback);
	}
	
	public Boolean endGetOldMailBody(com.remobjects.sdk.ReferenceType<byte[]> AHtmlData, com.remobjects.sdk.ReferenceType<byte[]> ATxtData, com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Message lLocalmessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = lLocalmessage.readBoolean("Result");
		AHtmlData.setValue(lLocalmessage.readBinary("AHtmlData"));
		ATxtData.setValue(lLocalmessage.readBinary("ATxtData"));
		ErrMsg.setValue(lLocalmessage.readWideString("ErrMsg"));
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(lLocalmessage.getClientID());
		}
		lLocalmessage.clear();
		return lResult;
	}

	public com.remobjects.sdk.AsyncRequest beginGetOldAttaFile(Long AMailID, Long AAttaID, Integer Sequence, Integer SeqCount, byte[] AData, String ErrMsg, boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message lLocalmessage =  (Message)getProxyMessage().clone();
		lLocalmessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetOldAttaFile");
		lLocalmessage.writeInt64("AMailID", AMailID);
		lLocalmessage.writeInt64("AAttaID", AAttaID);
		lLocalmessage.writeInt32("Sequence", Sequence);
		lLocalmessage.writeInt32("SeqCount", SeqCount);
		// AData and ErrMsg are sent as inputs here as well as read back in endGetOldAttaFile;
		// Sequence and SeqCount likewise travel in both directions.
		lLocalmessage.writeBinary("AData", AData);
		lLocalmessage.writeWideString("ErrMsg", ErrMsg);
		lLocalmessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(lLocalmessage, this, start, callback);
	}
	
	public Boolean endGetOldAttaFile(com.remobjects.sdk.ReferenceType<Integer> Sequence, com.remobjects.sdk.ReferenceType<Integer> SeqCount, com.remobjects.sdk.ReferenceType<byte[]> AData, com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Message lLocalmessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = lLocalmessage.readBoolean("Result");
		// The response's Sequence and SeqCount overwrite the caller's ReferenceType values, so the
		// caller sees the numbers from the response, not the ones it sent.
		Sequence.setValue(lLocalmessage.readInt32("Sequence"));
		SeqCount.setValue(lLocalmessage.readInt32("SeqCount"));
		AData.setValue(lLocalmessage.readBinary("AData"));
		ErrMsg.setValue(lLocalmessage.readWideString("ErrMsg"));
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(lLocalmessage.getClientID());
		}
		lLocalmessage.clear();
		return lResult;
	}

	public com.remobjects.sdk.AsyncRequest beginGetOldFile(Long AFileID, boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message lLocalmessage =  (Message)getProxyMessage().clone();
		lLocalmessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetOldFile");
		lLocalmessage.writeInt64("AFileID", AFileID);
		lLocalmessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(lLocalmessage, this, start, callback);
	}
	
	public Boolean endGetOldFile(com.remobjects.sdk.ReferenceType<byte[]> AData, com.remobjects.sdk.ReferenceType<String> Errmsg, com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Message lLocalmessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = lLocalmessage.readBoolean("Result");
		AData.setValue(lLocalmessage.readBinary("AData"));
		// The field name here is Errmsg, unlike the ErrMsg used by the other end methods; it must
		// keep matching the name in the response.
		Errmsg.setValue(lLocalmessage.readWideString("Errmsg"));
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(lLocalmessage.getClientID());
		}
		lLocalmessage.clear();
		return lResult;
	}

	public com.remobjects.sdk.AsyncRequest beginGetOldFax(Long AFaxID, boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message lLocalmessage =  (Message)getProxyMessage().clone();
		lLocalmessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetOldFax");
		lLocalmessage.writeInt64("AFaxID", AFaxID);
		lLocalmessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(lLocalmessage, this, start, callback);
	}
	
	public Boolean endGetOldFax(com.remobjects.sdk.ReferenceType<byte[]> AData, com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Message lLocalmessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = lLocalmessage.readBoolean("Result");
		AData.setValue(lLocalmessage.readBinary("AData"));
		ErrMsg.setValue(lLocalmessage.readWideString("ErrMsg"));
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(lLocalmessage.getClientID());
		}
		lLocalmessage.clear();
		return lResult;
	}

	public com.remobjects.sdk.AsyncRequest beginGetUidls(Integer Pop3ID, boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message lLocalmessage =  (Message)getProxyMessage().clone();
		lLocalmessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetUidls");
		// The POP3 account ID is sent as an Int32 and is the only parameter of this request.
		lLocalmessage.writeInt32("Pop3ID", Pop3ID);
		lLocalmessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(lLocalmessage, this, start, callback);
	}
	
	public Boolean endGetUidls(com.remobjects.sdk.ReferenceType<String> Uidls, com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Message lLocalmessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = lLocalmessage.readBoolean("Result");
		// Uidls comes back as a single wide string, the same form in which beginSaveUidls sends
		// it.
		Uidls.setValue(lLocalmessage.readWideString("Uidls"));
		ErrMsg.setValue(lLocalmessage.readWideString("ErrMsg"));
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(lLocalmessage.getClientID());
		}
		lLocalmessage.clear();
		return lResult;
	}

	public com.remobjects.sdk.AsyncRequest beginSaveUidls(Integer Pop3ID, String Uidls, boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message lLocalmessage =  (Message)getProxyMessage().clone();
		lLocalmessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "SaveUidls");
		lLocalmessage.writeInt32("Pop3ID", Pop3ID);
		lLocalmessage.writeWideString("Uidls", Uidls);
		lLocalmessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(lLocalmessage, this, start, callback);
	}
	
	public Boolean endSaveUidls(com.remobjects.sdk.ReferenceType<String> ErrorMsg, com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Message lLocalmessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = lLocalmessage.readBoolean("Result");
		// The out field read here is ErrorMsg, not ErrMsg, and the caller's ReferenceType must be
		// supplied to receive it.
		ErrorMsg.setValue(lLocalmessage.readWideString("ErrorMsg"));
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(lLocalmessage.getClientID());
		}
		lLocalmessage.clear();
		return lResult;
	}

	public com.remobjects.sdk.AsyncRequest beginUpdateUidl(Integer EditMode, Integer Pop3ID, String Uidl, boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message lLocalmessage =  (Message)getProxyMessage().clone();
		lLocalmessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "UpdateUidl");
		// EditMode is passed through as an Int32, and this proxy does not check its value.
		lLocalmessage.writeInt32("EditMode", EditMode);
		lLocalmessage.writeInt32("Pop3ID", Pop3ID);
		lLocalmessage.writeWideString("Uidl", Uidl);
		lLocalmessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(lLocalmessage, this, start, callback);
	}
	
	public Boolean endUpdateUidl(com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Message lLocalmessage = aAsyncRequest.getProcessMessage();
		// Only Result is read; this operation returns no error text, unlike the other operations
		// that change data.
		Boolean lResult = lLocalmessage.readBoolean("Result");
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(lLocalmessage.getClientID());
		}
		lLocalmessage.clear();
		return lResult;
	}

	public com.remobjects.sdk.AsyncRequest beginCheckPassword(String OpCode, String Password, boolean start, com.remobjects.sdk.AsyncRequest.IAsyncRequestCallback callback) {
		Message lLocalmessage =  (Message)getProxyMessage().clone();
		lLocalmessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "CheckPassword");
		// OpCode and Password are written into the request as wide strings, and this proxy does
		// nothing else with them.
		lLocalmessage.writeWideString("OpCode", OpCode);
		lLocalmessage.writeWideString("Password", Password);
		lLocalmessage.finalizeMessage();
		return getProxyClientChannel().asyncDispatch(lLocalmessage, this, start, callback);
	}
	
	public Boolean endCheckPassword(com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aAsyncRequest) {
		Message lLocalmessage = aAsyncRequest.getProcessMessage();
		// The Boolean result and ErrMsg are the only values returned; the client ID is then
		// refreshed as in every other end method.
		Boolean lResult = lLocalmessage.readBoolean("Result");
		ErrMsg.setValue(lLocalmessage.readWideString("ErrMsg"));
		synchronized (getProxyMessage()) {
			getProxyMessage().setClientID(lLocalmessage.getClientID());
		}
		lLocalmessage.clear();
		return lResult;
	}
}
