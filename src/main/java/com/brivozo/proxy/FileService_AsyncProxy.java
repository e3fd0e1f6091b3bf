/*
 * Client-side asynchronous proxy for the remote "FileService" interface, built on the RemObjects
 * SDK classes it imports. Each remote operation is split into two calls. A begin method clones the
 * proxy message, writes the named parameters, finalizes it and passes it to the client channel's
 * asyncDispatch, which returns an AsyncRequest. The matching end method takes that AsyncRequest
 * and reads the named results from its process message. It fills ReferenceType holders for out
 * values, copies the client ID back to the proxy message under a lock, and clears the processed
 * message.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.AsyncProxy;
import com.remobjects.sdk.AsyncRequest;
import com.remobjects.sdk.ClientChannel;
import com.remobjects.sdk.Message;
import com.remobjects.sdk.ReferenceType;
import com.remobjects.sdk.TypeManager;

import java.net.URI;

/**
 * Each begin/end pair maps to one remote method. The end method must receive the AsyncRequest
 * returned by its own begin method, because it reads that request's process message by field name.
 */
public class FileService_AsyncProxy extends AsyncProxy implements IFileService_Async {

	/**
	 * Every constructor calls TypeManager.setPackage with this class's own package name after the
	 * superclass constructor runs, so the same setting is made whichever way the proxy is built.
	 */
	public FileService_AsyncProxy() {
		super();
		TypeManager.setPackage(this.getClass().getPackage().getName());
	}

	public FileService_AsyncProxy(Message aMessage, ClientChannel aClientChannel) {
		super(aMessage, aClientChannel);
		TypeManager.setPackage(this.getClass().getPackage().getName());
	}
	
	/**
	 * Same as the message and channel constructor, but also forwards an override interface name to
	 * the base class.
	 */
	public FileService_AsyncProxy(Message aMessage, ClientChannel aClientChannel, String aOverrideInterfaceName) {
		super(aMessage, aClientChannel, aOverrideInterfaceName);
		TypeManager.setPackage(this.getClass().getPackage().getName());
	}
	
	/**
	 * Builds the proxy from a schema URI instead of an explicit message and channel, leaving those
	 * to the base class.
	 */
	public FileService_AsyncProxy(URI aSchema) {
		super(aSchema);
		TypeManager.setPackage(this.getClass().getPackage().getName());
	}

	public FileService_AsyncProxy(URI aSchema, String aOverrideInterfaceName) {
		super(aSchema, aOverrideInterfaceName);
		TypeManager.setPackage(this.getClass().getPackage().getName());
	}

	/**
	 * Returns the fixed interface name. The request builders below do not use it directly; they
	 * call _getActiveInterfaceName(), which the base class supplies.
	 */
	@Override
	public String _getInterfaceName() {
		return "FileService";
	}
		
	@Override
	public AsyncRequest beginDownLoadFile(Integer TableID, String FileGuid, Integer FieldID, Integer Sequence, Long FileSize, boolean start, AsyncRequest.IAsyncRequestCallback callback) {
		// Works on a clone rather than on the proxy message itself, so initializing and writing
		// parameters happens on the per-request object while the proxy message stays the template
		// that end methods update.
		Message _localMessage = (Message)this.getProxyMessage().clone();
		// The library name "BrivozoServiceLib" and the method name "DownLoadFile" are how the
		// request is routed. They must match the remote side exactly.
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "DownLoadFile"); 
		// Parameters are written by name with a wire type per Java type: Integer as Int32, String
		// as WideString, Long as Int64. Names, types and order must stay in step with the remote
		// signature.
		_localMessage.writeInt32("TableID", TableID);
		_localMessage.writeWideString("FileGuid", FileGuid);
		_localMessage.writeInt32("FieldID", FieldID);
		_localMessage.writeInt32("Sequence", Sequence);
		_localMessage.writeInt64("FileSize", FileSize);
		// Finalizing comes after the last write and before dispatch; any parameter written after
		// this point would not belong to the sent request.
		_localMessage.finalizeMessage();
		// The start flag and callback are passed through unchanged; this proxy is given as the
		// owner of the request.
		return this.getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);		
	}
	
	/**
	 * Out values are returned through ReferenceType holders, with the Boolean Result as the return
	 * value. For example, Sequence, FileData, FileSize and ErrMsg are each set from the reply
	 * before the message is cleared.
	 */
	@Override
	public Boolean endDownLoadFile(ReferenceType<Integer> Sequence, ReferenceType<byte[]> FileData, ReferenceType<Long> FileSize, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		Sequence.setValue(_localMessage.readInt32("Sequence"));
		FileData.setValue(_localMessage.readBinary("FileData"));
		FileSize.setValue(_localMessage.readInt64("FileSize"));
		ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
		// Several end methods write to the same proxy message, so the client ID copy is done while
		// holding that message's monitor, serializing these write-backs.
		synchronized(this.getProxyMessage()) {
			this.getProxyMessage().setClientID(_localMessage.getClientID());
		}
		// Cleared only after every result has been read into locals or holders, since the return
		// value and out values come from this message.
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Requests one part of a file, selected by PartNo and PartSize, both sent as Int32.
	 */
	@Override
	public AsyncRequest beginDownLoadFilePart(Integer TableID, String FileGuid, Integer FieldID, Integer PartNo, Integer PartSize, boolean start, AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message)this.getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "DownLoadFilePart"); 
		_localMessage.writeInt32("TableID", TableID);
		_localMessage.writeWideString("FileGuid", FileGuid);
		_localMessage.writeInt32("FieldID", FieldID);
		_localMessage.writeInt32("PartNo", PartNo);
		_localMessage.writeInt32("PartSize", PartSize);
		_localMessage.finalizeMessage();
		return this.getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);		
	}
	
	/**
	 * Unlike the other download calls, the reply carries the data itself as the binary Result,
	 * with no error message or sequence out value.
	 */
	@Override
	public byte[] endDownLoadFilePart(AsyncRequest aAsyncRequest) {
		Message _localMessage = aAsyncRequest.getProcessMessage();
		byte[] lResult = _localMessage.readBinary("Result");
		synchronized(this.getProxyMessage()) {
			this.getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Identifies the file by AbsPath and FileName instead of FileGuid and FieldID. Otherwise the
	 * parameters match DownLoadFile.
	 */
	@Override
	public AsyncRequest beginDownLoadByName(Integer TableID, String AbsPath, String FileName, Integer Sequence, Long FileSize, boolean start, AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message)this.getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "DownLoadByName"); 
		_localMessage.writeInt32("TableID", TableID);
		_localMessage.writeWideString("AbsPath", AbsPath);
		_localMessage.writeWideString("FileName", FileName);
		_localMessage.writeInt32("Sequence", Sequence);
		_localMessage.writeInt64("FileSize", FileSize);
		_localMessage.finalizeMessage();
		return this.getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);		
	}
	
	/**
	 * Reads the same four out values as endDownLoadFile, in the same order, after the Boolean
	 * Result.
	 */
	@Override
	public Boolean endDownLoadByName(ReferenceType<Integer> Sequence, ReferenceType<byte[]> FileData, ReferenceType<Long> FileSize, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		Sequence.setValue(_localMessage.readInt32("Sequence"));
		FileData.setValue(_localMessage.readBinary("FileData"));
		FileSize.setValue(_localMessage.readInt64("FileSize"));
		ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
		synchronized(this.getProxyMessage()) {
			this.getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Sends the file's MD5 text alongside the data chunk. Sequence here is an Int32, unlike the
	 * Int64 used by UpLoadFileEx.
	 */
	@Override
	public AsyncRequest beginUpLoadFile(Integer TableID, String FileGuid, Integer FieldID, String FileMd5, Integer Sequence, byte[] FileData, boolean start, AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message)this.getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "UpLoadFile"); 
		_localMessage.writeInt32("TableID", TableID);
		_localMessage.writeWideString("FileGuid", FileGuid);
		_localMessage.writeInt32("FieldID", FieldID);
		_localMessage.writeWideString("FileMd5", FileMd5);
		_localMessage.writeInt32("Sequence", Sequence);
		_localMessage.writeBinary("FileData", FileData);
		_localMessage.finalizeMessage();
		return this.getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);		
	}
	
	/**
	 * Only an error message comes back besides the Boolean Result, so the caller learns nothing
	 * about the stored sequence.
	 */
	@Override
	public Boolean endUpLoadFile(ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
		synchronized(this.getProxyMessage()) {
			this.getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Path-and-name variant of UpLoadFile. It sends no MD5 value and no FieldID.
	 */
	@Override
	public AsyncRequest beginUpLoadFileByName(Integer TableID, String AbsPath, String FileName, Integer Sequence, byte[] FileData, boolean start, AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message)this.getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "UpLoadFileByName"); 
		_localMessage.writeInt32("TableID", TableID);
		_localMessage.writeWideString("AbsPath", AbsPath);
		_localMessage.writeWideString("FileName", FileName);
		_localMessage.writeInt32("Sequence", Sequence);
		_localMessage.writeBinary("FileData", FileData);
		_localMessage.finalizeMessage();
		return this.getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);		
	}
	
	/**
	 * Reads the Boolean Result and ErrMsg, the same shape as endUpLoadFile.
	 */
	@Override
	public Boolean endUpLoadFileByName(ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
		synchronized(this.getProxyMessage()) {
			this.getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Sends a locally computed MD5 string for comparison with the stored file.
	 */
	@Override
	public AsyncRequest beginIsSameFile(Integer TableID, String FileGuid, Integer FieldID, String LocalMd5, boolean start, AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message)this.getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "IsSameFile"); 
		_localMessage.writeInt32("TableID", TableID);
		_localMessage.writeWideString("FileGuid", FileGuid);
		_localMessage.writeInt32("FieldID", FieldID);
		_localMessage.writeWideString("LocalMd5", LocalMd5);
		_localMessage.finalizeMessage();
		return this.getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);		
	}
	
	/**
	 * The Boolean Result is the only value read; there is no error message field to consult.
	 */
	@Override
	public Boolean endIsSameFile(AsyncRequest aAsyncRequest) {
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		synchronized(this.getProxyMessage()) {
			this.getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Copies the file identified by FileGuid and FieldID to the destination GUID within the same
	 * TableID.
	 */
	@Override
	public AsyncRequest beginDoCopyFile(Integer TableID, String FileGuid, Integer FieldID, String DesGuid, boolean start, AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message)this.getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "DoCopyFile"); 
		_localMessage.writeInt32("TableID", TableID);
		_localMessage.writeWideString("FileGuid", FileGuid);
		_localMessage.writeInt32("FieldID", FieldID);
		_localMessage.writeWideString("DesGuid", DesGuid);
		_localMessage.finalizeMessage();
		return this.getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);		
	}
	
	@Override
	public Boolean endDoCopyFile(ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
		synchronized(this.getProxyMessage()) {
			this.getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Parameter order differs from DoCopyFile: DesTableID and DesGuid come before FieldID, which
	 * is written last. Keep this order when editing.
	 */
	@Override
	public AsyncRequest beginDoCopyFileX(Integer TableID, String FileGuid, Integer DesTableID, String DesGuid, Integer FieldID, boolean start, AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message)this.getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "DoCopyFileX"); 
		_localMessage.writeInt32("TableID", TableID);
		_localMessage.writeWideString("FileGuid", FileGuid);
		_localMessage.writeInt32("DesTableID", DesTableID);
		_localMessage.writeWideString("DesGuid", DesGuid);
		_localMessage.writeInt32("FieldID", FieldID);
		_localMessage.finalizeMessage();
		return this.getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);		
	}
	
	/**
	 * Result and ErrMsg only, matching endDoCopyFile.
	 */
	@Override
	public Boolean endDoCopyFileX(ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
		synchronized(this.getProxyMessage()) {
			this.getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Needs only the table, GUID and field to name the file; no size or checksum is sent.
	 */
	@Override
	public AsyncRequest beginDoDeleteFile(Integer TableID, String FileGuid, Integer FieldID, boolean start, AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message)this.getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "DoDeleteFile"); 
		_localMessage.writeInt32("TableID", TableID);
		_localMessage.writeWideString("FileGuid", FileGuid);
		_localMessage.writeInt32("FieldID", FieldID);
		_localMessage.finalizeMessage();
		return this.getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);		
	}
	
	/**
	 * On a false Result, ErrMsg carries whatever text the reply held.
	 */
	@Override
	public Boolean endDoDeleteFile(ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
		synchronized(this.getProxyMessage()) {
			this.getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * No TableID is sent; the file is named by FileName and AbsPath, and Sequence is written as
	 * Int64.
	 */
	@Override
	public AsyncRequest beginUpLoadFileEx(String FileName, String AbsPath, Long Sequence, byte[] FileData, boolean start, AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message)this.getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "UpLoadFileEx"); 
		_localMessage.writeWideString("FileName", FileName);
		_localMessage.writeWideString("AbsPath", AbsPath);
		_localMessage.writeInt64("Sequence", Sequence);
		_localMessage.writeBinary("FileData", FileData);
		_localMessage.finalizeMessage();
		return this.getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);		
	}
	
	/**
	 * Besides Result and ErrMsg, the reply returns a Sequence value as Int64 through the holder.
	 */
	@Override
	public Boolean endUpLoadFileEx(ReferenceType<Long> Sequence, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		Sequence.setValue(_localMessage.readInt64("Sequence"));
		ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
		synchronized(this.getProxyMessage()) {
			this.getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * The remote method name is spelled "DownloadFileEx" with a lowercase l, unlike
	 * "DownLoadFile". The routing string must keep this exact spelling.
	 */
	@Override
	public AsyncRequest beginDownloadFileEx(String FileName, String AbsPath, Long Sequence, Long FileSize, boolean start, AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message)this.getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "DownloadFileEx"); 
		_localMessage.writeWideString("FileName", FileName);
		_localMessage.writeWideString("AbsPath", AbsPath);
		_localMessage.writeInt64("Sequence", Sequence);
		_localMessage.writeInt64("FileSize", FileSize);
		_localMessage.finalizeMessage();
		return this.getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);		
	}
	
	/**
	 * Sequence and FileSize come back as Int64 here, whereas endDownLoadFile reads Sequence as
	 * Int32.
	 */
	@Override
	public Boolean endDownloadFileEx(ReferenceType<Long> Sequence, ReferenceType<byte[]> FileData, ReferenceType<Long> FileSize, ReferenceType<String> ErrMsg, AsyncRequest aAsyncRequest) {
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Boolean lResult = _localMessage.readBoolean("Result");
		Sequence.setValue(_localMessage.readInt64("Sequence"));
		FileData.setValue(_localMessage.readBinary("FileData"));
		FileSize.setValue(_localMessage.readInt64("FileSize"));
		ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
		synchronized(this.getProxyMessage()) {
			this.getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
		return lResult;
	}
	
	/**
	 * Checks a file by table, GUID and size, with FileSize sent as Int64.
	 */
	@Override
	public AsyncRequest beginIsFileExists(Integer TableID, String FileGuid, Long FileSize, boolean start, AsyncRequest.IAsyncRequestCallback callback) {
		Message _localMessage = (Message)this.getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "IsFileExists"); 
		_localMessage.writeInt32("TableID", TableID);
		_localMessage.writeWideString("FileGuid", FileGuid);
		_localMessage.writeInt64("FileSize", FileSize);
		_localMessage.finalizeMessage();
		return this.getProxyClientChannel().asyncDispatch(_localMessage, this, start, callback);		
	}
	
	/**
	 * The Result is read as an Int32, not a Boolean, so callers get a numeric status from this
	 * call.
	 */
	@Override
	public Integer endIsFileExists(AsyncRequest aAsyncRequest) {
		Message _localMessage = aAsyncRequest.getProcessMessage();
		Integer lResult = _localMessage.readInt32("Result");
		synchronized(this.getProxyMessage()) {
			this.getProxyMessage().setClientID(_localMessage.getClientID());
		}
		_localMessage.clear();
		return lResult;
	}
}
