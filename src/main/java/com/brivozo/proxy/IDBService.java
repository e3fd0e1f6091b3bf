/*
 * Declares synchronous database and file-retrieval calls. Most methods return a Boolean and report
 * text through a message holder, and results come back in byte[] holders. GetVersion, GetDBName
 * and GetDateTime take no arguments, and OpenProcPage returns an Integer.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.ReferenceType;

import java.util.Date;

public interface IDBService 
{
	public Integer GetVersion();
	public String GetDBName();
	public Date GetDateTime();
	/**
	 * The first String names the database and the second is the statement. The result comes back
	 * only as bytes in data.
	 */
	public Boolean OpenSQL(String ADBName, String ASQL,ReferenceType<byte[]> data,ReferenceType<String> message);
	public Boolean ExecSQL(String ADbName, String SQL,ReferenceType<String> message);
	/**
	 * SQL statements travel as a StrArray and procedure calls as a separate procArray, both in the
	 * same call.
	 */
	public Boolean BatchExec(String ADbName,StrArray SqlArr, procArray ProcArr,ReferenceType<RetArray> RetArr,ReferenceType<Integer> ErrProcID,ReferenceType<Integer> ErrReturnNum,ReferenceType<String> message);
	public Boolean OpenProc(String ADbName,String ProcName,ParamArray ProcParams,ReferenceType<byte[]> data,ReferenceType<String> message);
	/**
	 * Returns an Integer. The page comes back through _CurPage and _PageSize, and TotRecords and
	 * TotPages give the totals.
	 */
	public Integer OpenProcPage(String ADbName,String ProcName,ParamArray ProcParams,Integer CurPage,Integer PageSize,ReferenceType<Integer> _CurPage,ReferenceType<Integer> _PageSize,ReferenceType<Integer> TotRecords,ReferenceType<Integer> TotPages,ReferenceType<byte[]> data,ReferenceType<String> message);
	/**
	 * Inputs go in as a ParamArray, and a second ParamArray comes back in the RetParams holder.
	 */
	public Boolean ExecProc(String ADbName, String ProcName, ParamArray ProcParams,ReferenceType<ParamArray> RetParams, ReferenceType<Integer> ErrReturnNum, ReferenceType<String> message);
	public Boolean GetOldFile(Long fileId, ReferenceType<byte[]> buffer, ReferenceType<String> message);
	public Boolean CheckPassword(String userName, String password, ReferenceType<String> message);
	public Boolean GetUidls(Integer accountId, ReferenceType<String> Uidls,ReferenceType<String> message);
	public Boolean SaveUidls(Integer accountId, String uidls,ReferenceType<String> message);
	/**
	 * This is the only Boolean method here without a message holder, so the return value is its
	 * sole result.
	 */
	public Boolean UpdateUidl(Integer EditMode, Integer Pop3ID, String Uidl);
	/**
	 * Two byte[] holders come back, AHtmlData before ATxtData, followed by message.
	 */
	public Boolean GetOldMailBody(Long AMailID,ReferenceType<byte[]> AHtmlData,ReferenceType<byte[]> ATxtData,ReferenceType<String> message);
	public Boolean GetOldFax(Long FaxId,ReferenceType<byte[]> buffer,ReferenceType<String> message);
	/**
	 * AData and ErrMsg are inputs too. The result arrives in the separate _AData holder, and
	 * _Sequence and _SeqCount are the values that endGetOldAttaFile names Sequence and SeqCount.
	 */
	public Boolean GetOldAttaFile(Long AMailID,Long AAttaID,Integer Sequence,Integer SeqCount ,byte[] AData ,String ErrMsg,ReferenceType<Integer> _Sequence,ReferenceType<Integer> _SeqCount,ReferenceType<byte[]> _AData,ReferenceType<String> message);
}
