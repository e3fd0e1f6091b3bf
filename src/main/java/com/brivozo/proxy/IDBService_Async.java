package com.brivozo.proxy;

import com.remobjects.sdk.AsyncRequest;
import com.remobjects.sdk.ReferenceType;

import java.util.Date;

/**
 * Begin/end form of IDBService. Each end call takes its holders in the same order as the
 * synchronous method's ReferenceType parameters, then the handle from its own begin call.
 */
public interface IDBService_Async 
{	
	public AsyncRequest beginGetVersion(boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Integer endGetVersion(AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetDBName(boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public String endGetDBName(AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetDateTime(boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Date endGetDateTime(AsyncRequest asyncHandle);
	
	public AsyncRequest beginOpenSQL(String sql, String dbName,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * Row data comes back as raw bytes, unlike IAPPService_Async.endOpenSql, which returns a
	 * String.
	 */
	public Boolean endOpenSQL(ReferenceType<byte[]> data,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginExecSQL(String sql, String dbName,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endExecSQL(ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginBatchExec(String sqls,StrArray names, procArray procs,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * Four holders come back: returns, notifyId, msgId and message. notifyId and msgId share a
	 * type, so the compiler cannot catch them being swapped.
	 */
	public Boolean endBatchExec(ReferenceType<RetArray> returns,ReferenceType<Integer> notifyId,ReferenceType<Integer> msgId,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginOpenProc(String procName,String dbName, ParamArray inParams,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endOpenProc(ReferenceType<byte[]> outData,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginOpenProcPage(String procName,String dbName, ParamArray inParams,Integer pageSize,Integer currentPage,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * Besides the Integer result there are six holders. totalPage, totalRecord, columns and rows
	 * are all Integer holders, so their order must match exactly.
	 */
	public Integer endOpenProcPage(ReferenceType<Integer> totalPage,ReferenceType<Integer> totalRecord,ReferenceType<Integer> columns,ReferenceType<Integer> rows,ReferenceType<byte[]> data,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginExecProc(String procName,String dbName, ParamArray inParams,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endExecProc(ReferenceType<ParamArray> outParams,ReferenceType<Integer> returnValue,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetOldFile(Long fileId,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endGetOldFile(ReferenceType<byte[]> buffer,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginCheckPassword(String userName, String password,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endCheckPassword(ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetUidls(Integer accountId,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endGetUidls(ReferenceType<String> uidls,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginSaveUidls(Integer accountId,String uidls,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endSaveUidls(ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginUpdateUidl(Integer accountId,Integer uidlId,String isPop3,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * endUpdateUidl has no message holder. The Boolean is its only result.
	 */
	public Boolean endUpdateUidl(AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetOldMailBody(Long mailId, boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endGetOldMailBody(ReferenceType<byte[]> body,ReferenceType<byte[]> header,ReferenceType<String> message,AsyncRequest asyncHandle);
	
    //传真
	public AsyncRequest beginGetOldFax(Long id, boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endGetOldFax(ReferenceType<byte[]> buffer,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	//获得附件
	public AsyncRequest beginGetOldAttaFile(Long attaId,Long mailId,Integer attaIsRead,Integer startIndex ,byte[] Buffer ,String archiveName,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * attaId here is the out id, matching attaId2 in IDBService, not the attaId passed to
	 * beginGetOldAttaFile.
	 */
	public Boolean endGetOldAttaFile(ReferenceType<Integer> attaId,ReferenceType<Integer> attaType,ReferenceType<byte[]> buffer,ReferenceType<String> message,AsyncRequest asyncHandle);
}
