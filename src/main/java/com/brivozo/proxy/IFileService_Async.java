/*
 * Splits each IFileService call into two methods. The begin method takes the inputs plus a boolean
 * sync flag and a callback, and returns an AsyncRequest. The end method takes that handle last.
 * Holder order matches the synchronous interface, with the leading underscore dropped from
 * _Sequence and _FileSize. The Sequence and FileSize read in an end call are therefore the
 * returned values, not the ones passed to begin.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.AsyncRequest;
import com.remobjects.sdk.ReferenceType;

public interface IFileService_Async 
{	
	public AsyncRequest beginIsFileExists(Integer TableID, String FileGuid,Long FileSize,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * This end call returns the Integer directly, with no holders.
	 */
	public Integer endIsFileExists(AsyncRequest asyncHandle);
	
	public AsyncRequest beginUpLoadFileByName(Integer TableID, String AbsPath, String FileName, Integer Sequence, byte[] FileData,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * Unlike endUpLoadFileEx, no Sequence comes back here, only message.
	 */
	public Boolean endUpLoadFileByName(ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginDownLoadByName(Integer TableID, String AbsPath, String FileName, Integer Sequence, Long FileSize,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * Sequence is an Integer holder here, while endDownloadFileEx reports it as a Long.
	 */
	public Boolean endDownLoadByName(ReferenceType<Integer> Sequence,ReferenceType<byte[]> FileData,ReferenceType<Long> FileSize,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginUpLoadFile(Integer TableID, String FileGuid, Integer FieldID,String FileMd5,Integer Sequence, byte[] FileData,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endUpLoadFile(ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginDownLoadFile(Integer TableID, String FileGuid, Integer FieldID,Integer Sequence, Long FileSize,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * The holder types match endDownLoadByName: an Integer Sequence, a byte[] FileData and a Long
	 * FileSize.
	 */
	public Boolean endDownLoadFile(ReferenceType<Integer> Sequence,ReferenceType<byte[]> FileData,ReferenceType<Long> FileSize,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginIsSameFile(Integer TableID, String FileGuid,Integer FieldID,String LocalMd5,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * There is no message holder, so the Boolean is the whole result.
	 */
	public Boolean endIsSameFile(AsyncRequest asyncHandle);
	
	/**
	 * TableID, FieldID, PartNo and PartSize are all Integers, so they must keep this order.
	 */
	public AsyncRequest beginDownLoadFilePart(Integer TableID, String FileGuid, Integer FieldID,  Integer PartNo, Integer PartSize,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * This end call returns the bytes directly, with no message holder.
	 */
	public byte[] endDownLoadFilePart(AsyncRequest asyncHandle);
	
	public AsyncRequest beginDoCopyFile(Integer TableID, String FileGuid,Integer FieldID,String DesGuid,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endDoCopyFile(ReferenceType<String> message,AsyncRequest asyncHandle);
	
	/**
	 * The parameter order follows IFileService.DoCopyFileX: DesTableID and DesGuid come before
	 * FieldID.
	 */
	public AsyncRequest beginDoCopyFileX(Integer TableID, String FileGuid,Integer DesTableID, String DesGuid,Integer FieldID,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endDoCopyFileX(ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginDoDeleteFile(Integer TableID, String FileGuid,  Integer FieldID,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endDoDeleteFile(ReferenceType<String> message,AsyncRequest asyncHandle);
	
	/**
	 * Sequence is a Long here. Values above 2,147,483,647 therefore fit only in this call and in
	 * beginDownloadFileEx.
	 */
	public AsyncRequest beginUpLoadFileEx(String FileName,String AbsPath,Long Sequence,byte[] FileData,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * The returned Sequence is a Long holder, unlike the Integer holders of endDownLoadByName and
	 * endDownLoadFile.
	 */
	public Boolean endUpLoadFileEx(ReferenceType<Long> Sequence,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginDownloadFileEx(String FileName, String AbsPath,Long Sequence,Long FileSize,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endDownloadFileEx(ReferenceType<Long> Sequence,ReferenceType<byte[]> FileData,ReferenceType<Long> FileSize,ReferenceType<String> message,AsyncRequest asyncHandle);
	
}
