package com.brivozo.proxy;

import com.remobjects.sdk.ReferenceType;

import java.util.Date;

/**
 * Synchronous database interface. Each ReferenceType parameter is an out value filled from the
 * reply. IDBService_Async splits the same calls into begin and end.
 */
public interface IDBService 
{
	public Integer GetVersion();
	public String GetDBName();
	public Date GetDateTime();
	public Boolean OpenSQL(String sql, String dbName,ReferenceType<byte[]> data,ReferenceType<String> message);
	public Boolean ExecSQL(String sql, String dbName,ReferenceType<String> message);
	public Boolean BatchExec(String sqls,StrArray names, procArray procs,ReferenceType<RetArray> returns,ReferenceType<Integer> notifyId,ReferenceType<Integer> msgId,ReferenceType<String> message);
	public Boolean OpenProc(String procName,String dbName,ParamArray params,ReferenceType<byte[]> data,ReferenceType<String> message);
	/**
	 * Returns an Integer. Paging comes back through totalPage and totalRecord, and columns and
	 * rows describe the returned data block.
	 */
	public Integer OpenProcPage(String procName,String dbName,ParamArray params,Integer pageSize,Integer currentPage,ReferenceType<Integer> totalPage,ReferenceType<Integer> totalRecord,ReferenceType<Integer> columns,ReferenceType<Integer> rows,ReferenceType<byte[]> data,ReferenceType<String> message);
	public Boolean ExecProc(String procName, String dbName, ParamArray params,ReferenceType<ParamArray> outParams, ReferenceType<Integer> returnValue, ReferenceType<String> message);
	public Boolean GetOldFile(Long fileId, ReferenceType<byte[]> buffer, ReferenceType<String> message);
	public Boolean CheckPassword(String userName, String password, ReferenceType<String> message);
	public Boolean GetUidls(Integer accountId, ReferenceType<String> Uidls,ReferenceType<String> message);
	public Boolean SaveUidls(Integer accountId, String uidls,ReferenceType<String> message);
	public Boolean UpdateUidl(Integer accountId, Integer uidlId, String isPop3);
	public Boolean GetOldMailBody(Long mailId,ReferenceType<byte[]> body,ReferenceType<byte[]> header,ReferenceType<String> message);
	public Boolean GetOldFax(Long FaxId,ReferenceType<byte[]> buffer,ReferenceType<String> message);
	/**
	 * Buffer is an input. The result arrives in the separate buffer holder, and attaId2 is the out
	 * id that endGetOldAttaFile names attaId.
	 */
	public Boolean GetOldAttaFile(Long attaId,Long mailId,Integer attaIsRead,Integer startIndex ,byte[] Buffer ,String archiveName,ReferenceType<Integer> attaId2,ReferenceType<Integer> attaType,ReferenceType<byte[]> buffer,ReferenceType<String> message);
}
