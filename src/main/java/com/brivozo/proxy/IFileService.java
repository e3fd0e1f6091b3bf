package com.brivozo.proxy;

import com.remobjects.sdk.ReferenceType;

/**
 * The older calls take fileSize and startIndex as Integer, which limits them to 2,147,483,647
 * bytes. UpLoadFileEx and DownloadFileEx take Long sizes and offsets.
 */
public interface IFileService
{
	/**
	 * Returns an Integer, not a Boolean like IsSameFile.
	 */
	public Integer IsFileExists(Integer opCode, String fileName,Long lastUpdate);
	public Boolean UpLoadFileByName(Integer opCode, String fileFullName, String fileName, Integer fileSize, byte[] fileData,ReferenceType<String> message);
    public Boolean DownLoadByName(Integer opCode, String fileFullName, String fileName, Integer startIndex, Long lastUpdate, ReferenceType<Integer> fileSize, ReferenceType<byte[]> fileData, ReferenceType<Long> newLastUpdate,ReferenceType<String> message);
    public Boolean UpLoadFile(Integer opCode, String key, Integer category,String userCode,Integer fileSize, byte[] fileData, ReferenceType<String> message);
    public Boolean DownLoadFile(Integer opCode, String key,Integer category,Integer startIndex, Long lastUpdate, ReferenceType<Integer> fileSize, ReferenceType<byte[]> fileData, ReferenceType<Long> newLastUpdate,ReferenceType<String> message);
    public Boolean IsSameFile(Integer opcode, String FileName,Integer userCode,String userCodeName );
    /**
     * The bytes are returned directly, and no message holder comes with them.
     */
    public byte[]  DownLoadFilePart(Integer opcode, String key, Integer Category,  Integer offset, Integer size);
    public Boolean DoCopyFile(Integer opcode, String FileName,Integer userCode,String userCodeName, ReferenceType<String> message );
    public Boolean DoCopyFileX(Integer srcOpcode, String srcFileName,Integer destOpcode, String destFileName, Integer flag, ReferenceType<String> message );	
    public Boolean DoDeleteFile(Integer opcode, String FileName,  Integer userCode, ReferenceType<String> message );
    public Boolean UpLoadFileEx(String fullName,String tempName,Long fileSize,byte[] data,ReferenceType<Long> savedSize,ReferenceType<String> message);
    public Boolean DownloadFileEx(String fullName, String fullPath,Long fileSize,Long startIndex,ReferenceType<Long> downSize,ReferenceType<byte[]> data,ReferenceType<Long> lastStamp,ReferenceType<String> message);
}
