/*
 * Declares synchronous file-transfer calls. Some address a file by FileGuid and FieldID within a
 * TableID, and others by AbsPath and FileName. The upload calls each carry one byte[] with a
 * Sequence value. The three download calls that take Sequence and FileSize hand back their own
 * Sequence, bytes and size through holders. IsFileExists returns an Integer.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.ReferenceType;

/**
 * The older calls take Sequence as an Integer, which limits it to 2,147,483,647. UpLoadFileEx and
 * DownloadFileEx take it as a Long.
 */
public interface IFileService
{
	public Integer IsFileExists(Integer TableID, String FileGuid,Long FileSize);
	public Boolean UpLoadFileByName(Integer TableID, String AbsPath, String FileName, Integer Sequence, byte[] FileData,ReferenceType<String> message);
    /**
     * The returned Sequence and FileSize arrive in the separate holders _Sequence and _FileSize,
     * so read them there and not from your own arguments.
     */
    public Boolean DownLoadByName(Integer TableID, String AbsPath, String FileName, Integer Sequence, Long FileSize, ReferenceType<Integer> _Sequence, ReferenceType<byte[]> FileData, ReferenceType<Long> _FileSize,ReferenceType<String> message);
    public Boolean UpLoadFile(Integer TableID, String FileGuid, Integer FieldID,String FileMd5,Integer Sequence, byte[] FileData, ReferenceType<String> message);
    public Boolean DownLoadFile(Integer TableID, String FileGuid,Integer FieldID,Integer Sequence, Long FileSize, ReferenceType<Integer> _Sequence, ReferenceType<byte[]> FileData, ReferenceType<Long> _FileSize,ReferenceType<String> message);
    public Boolean IsSameFile(Integer TableID, String FileGuid,Integer FieldID,String LocalMd5 );
    /**
     * This call returns the bytes directly, selected by PartNo and PartSize, and has no message
     * holder.
     */
    public byte[]  DownLoadFilePart(Integer TableID, String FileGuid, Integer FieldID,  Integer PartNo, Integer PartSize);
    public Boolean DoCopyFile(Integer TableID, String FileGuid,Integer FieldID,String DesGuid, ReferenceType<String> message );
    /**
     * DesTableID comes between FileGuid and DesGuid, and FieldID moves after DesGuid, which
     * differs from DoCopyFile. Its three Integer inputs do not guard against a swap.
     */
    public Boolean DoCopyFileX(Integer TableID, String FileGuid,Integer DesTableID, String DesGuid, Integer FieldID, ReferenceType<String> message );	
    public Boolean DoDeleteFile(Integer TableID, String FileGuid,  Integer FieldID, ReferenceType<String> message );
    public Boolean UpLoadFileEx(String FileName,String AbsPath,Long Sequence,byte[] FileData,ReferenceType<Long> _Sequence,ReferenceType<String> message);
    public Boolean DownloadFileEx(String FileName, String AbsPath,Long Sequence,Long FileSize,ReferenceType<Long> _Sequence,ReferenceType<byte[]> FileData,ReferenceType<Long> _FileSize,ReferenceType<String> message);
}
