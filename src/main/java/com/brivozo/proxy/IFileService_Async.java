package com.brivozo.proxy;

import com.remobjects.sdk.AsyncRequest;
import com.remobjects.sdk.ReferenceType;

/**
 * Begin/end form of IFileService. End calls take the out holders in the synchronous method's
 * order, then the handle from the matching begin call.
 */
public interface IFileService_Async 
{	
	public AsyncRequest beginIsFileExists(Integer opCode, String fileName,Long lastUpdate,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * endIsFileExists returns an Integer, unlike endIsSameFile, which returns a Boolean.
	 */
	public Integer endIsFileExists(AsyncRequest asyncHandle);
	
	public AsyncRequest beginUpLoadFileByName(Integer opCode, String fileFullName, String fileName, Integer fileSize, byte[] fileData,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endUpLoadFileByName(ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginDownLoadByName(Integer opCode, String fileFullName, String fileName, Integer startIndex, Long lastUpdate,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * fileSize is an Integer holder here, while endDownloadFileEx reports downSize as a Long.
	 */
	public Boolean endDownLoadByName(ReferenceType<Integer> fileSize,ReferenceType<byte[]> fileData,ReferenceType<Long> newLastUpdate,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginUpLoadFile(Integer opCode, String key, Integer category,String userCode,Integer fileSize, byte[] fileData,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endUpLoadFile(ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginDownLoadFile(Integer opCode, String key, Integer category,Integer startIndex, Long lastUpdate,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endDownLoadFile(ReferenceType<Integer> fileSize,ReferenceType<byte[]> fileData,ReferenceType<Long> newLastUpdate,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginIsSameFile(Integer opcode, String FileName,Integer userCode,String userCodeName,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * There is no message holder. The Boolean is the whole result.
	 */
	public Boolean endIsSameFile(AsyncRequest asyncHandle);
	
	public AsyncRequest beginDownLoadFilePart(Integer opcode, String key, Integer Category,  Integer offset, Integer size,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * The bytes are the return value itself, with no message holder.
	 */
	public byte[] endDownLoadFilePart(AsyncRequest asyncHandle);
	
	public AsyncRequest beginDoCopyFile(Integer opcode, String FileName,Integer userCode,String userCodeName,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endDoCopyFile(ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginDoCopyFileX(Integer srcOpcode, String srcFileName,Integer destOpcode, String destFileName,Integer flag,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endDoCopyFileX(ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginDoDeleteFile(Integer opcode, String FileName,  Integer userCode,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endDoDeleteFile(ReferenceType<String> message,AsyncRequest asyncHandle);
	
	/**
	 * fileSize is a Long here. Sizes above 2,147,483,647 bytes therefore fit only in this call and
	 * in beginDownloadFileEx.
	 */
	public AsyncRequest beginUpLoadFileEx(String fullName,String tempName,Long fileSize,byte[] data,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endUpLoadFileEx(ReferenceType<Long> savedSize,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginDownloadFileEx(String fullName, String fullPath,Long fileSize,Long startIndex,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endDownloadFileEx(ReferenceType<Long> downSize,ReferenceType<byte[]> data,ReferenceType<Long> lastStamp,ReferenceType<String> message,AsyncRequest asyncHandle);
	
}
