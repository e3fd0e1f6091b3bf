/*
 * Splits each IDBService call into two methods. The begin method takes its inputs plus a boolean
 * sync flag and a callback, and returns an AsyncRequest. The end method takes that handle last and
 * fills the out holders. The end methods keep IDBService's return types and holder order, so code
 * can move between the two interfaces without reordering holders. Some names differ, such as
 * outData in endOpenProc and mailId and id in the begin calls for old mail bodies and faxes.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.AsyncRequest;
import com.remobjects.sdk.ReferenceType;

import java.util.Date;

public interface IDBService_Async 
{	
	/**
	 * The three no-argument calls have end methods that take only the handle and return their
	 * value directly, with no message holder.
	 */
	public AsyncRequest beginGetVersion(boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Integer endGetVersion(AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetDBName(boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public String endGetDBName(AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetDateTime(boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Date endGetDateTime(AsyncRequest asyncHandle);
	
	public AsyncRequest beginOpenSQL(String ADBName, String ASQL,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endOpenSQL(ReferenceType<byte[]> data,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginExecSQL(String ADbName, String SQL,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * ExecSQL reports nothing beyond the Boolean and message.
	 */
	public Boolean endExecSQL(ReferenceType<String> message,AsyncRequest asyncHandle);
	
	/**
	 * Both arrays travel in one begin call, so their results come back together through a single
	 * endBatchExec.
	 */
	public AsyncRequest beginBatchExec(String ADbName,StrArray SqlArr, procArray ProcArr,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * Four holders come back: RetArr, ErrProcID, ErrReturnNum and message. ErrProcID and
	 * ErrReturnNum share a type, so the compiler cannot catch them being swapped.
	 */
	public Boolean endBatchExec(ReferenceType<RetArray> RetArr,ReferenceType<Integer> ErrProcID,ReferenceType<Integer> ErrReturnNum,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginOpenProc(String ADbName,String ProcName, ParamArray ProcParams,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * The byte[] holder is named outData here, but it holds the same position as data in
	 * IDBService.OpenProc.
	 */
	public Boolean endOpenProc(ReferenceType<byte[]> outData,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginOpenProcPage(String ADbName,String ProcName, ParamArray ProcParams,Integer CurPage,Integer PageSize,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * Besides the Integer result there are six holders. CurPage, PageSize, TotRecords and TotPages
	 * are all Integer holders, so their order must match exactly.
	 */
	public Integer endOpenProcPage(ReferenceType<Integer> CurPage,ReferenceType<Integer> PageSize,ReferenceType<Integer> TotRecords,ReferenceType<Integer> TotPages,ReferenceType<byte[]> data,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginExecProc(String ADbName,String ProcName, ParamArray ProcParams,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * RetParams is a ParamArray holder distinct from the ProcParams given to beginExecProc, and it
	 * is followed by an Integer holder and message.
	 */
	public Boolean endExecProc(ReferenceType<ParamArray> RetParams,ReferenceType<Integer> ErrReturnNum,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetOldFile(Long fileId,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endGetOldFile(ReferenceType<byte[]> buffer,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginCheckPassword(String userName, String password,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * The outcome is the Boolean, and message is the only holder.
	 */
	public Boolean endCheckPassword(ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetUidls(Integer accountId,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * uidls comes back as one String, the same form in which beginSaveUidls sends it.
	 */
	public Boolean endGetUidls(ReferenceType<String> uidls,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginSaveUidls(Integer accountId,String uidls,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endSaveUidls(ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginUpdateUidl(Integer EditMode,Integer Pop3ID,String Uidl,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * endUpdateUidl has no message holder, so a false result carries no text.
	 */
	public Boolean endUpdateUidl(AsyncRequest asyncHandle);
	
	/**
	 * The begin parameter is named mailId here and AMailID in IDBService, with the same Long type.
	 */
	public AsyncRequest beginGetOldMailBody(Long mailId, boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endGetOldMailBody(ReferenceType<byte[]> AHtmlData,ReferenceType<byte[]> ATxtData,ReferenceType<String> message,AsyncRequest asyncHandle);
	
    //传真
	public AsyncRequest beginGetOldFax(Long id, boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * The holder layout is the same as endGetOldFile: one byte[] buffer, then message.
	 */
	public Boolean endGetOldFax(ReferenceType<byte[]> buffer,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	//获得附件
	public AsyncRequest beginGetOldAttaFile(Long AMailID,Long AAttaID,Integer Sequence,Integer SeqCount ,byte[] AData ,String ErrMsg,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * Sequence and SeqCount here are out values, matching _Sequence and _SeqCount in IDBService,
	 * not the ones passed to beginGetOldAttaFile.
	 */
	public Boolean endGetOldAttaFile(ReferenceType<Integer> Sequence,ReferenceType<Integer> SeqCount,ReferenceType<byte[]> AData,ReferenceType<String> message,AsyncRequest asyncHandle);
}
