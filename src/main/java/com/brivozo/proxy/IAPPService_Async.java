/*
 * Declares begin/end pairs for asynchronous remote calls. Each begin method takes the call's
 * inputs followed by a boolean sync flag and an AsyncRequest.IAsyncRequestCallback, and returns an
 * AsyncRequest. The end method of the same name takes that handle as its last argument. Out values
 * come back through ReferenceType holders listed before the handle, and lists arrive as single
 * Strings. The return value carries the main result: a Boolean in most pairs and a String in two,
 * endGetDefaultEmailAccount and endGetOpNameByOpCode.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.AsyncRequest;
import com.remobjects.sdk.ReferenceType;

import java.util.Date;

public interface IAPPService_Async 
{	
	/**
	 * The customer fields and the Link... fields are one long positional list. Most are Strings,
	 * ID and GroupType are Integers, and BornDate is a Date. Neighbouring String parameters share
	 * a type, so an argument shifted by one place still compiles, and the order must match the
	 * declaration exactly.
	 */
	public AsyncRequest beginAddCustomInfo(Integer ID,String Shortname,String OpCode,String CustNo,Integer GroupType,String CustName,String Address,String Country,String Province,String City,String ZipCode,String TelNo,String FaxNo,String OpenBank,String AccountNo,String CustGrade,String MainProduct,String CustFromSrc,String BussType,String LinkName,String HeadShip,Date BornDate,String LinkTel,String LinkFax,String LinkMobile,String LinkEmail,String LinkMSN,String LinkSkype,String LinkQQ,String ShareLink,String Linkww,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * custId is an Integer out holder, separate from the ID input of beginAddCustomInfo, and
	 * message is the second holder.
	 */
	public Boolean endAddCustomInfo(ReferenceType<Integer> custId,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	/**
	 * ParentID, CopyID, PhotoNum, FileNum, CustColor, ShopRegisterID, ShopID and ApproveStatus are
	 * Integers, while IsAutoNo and IsSyncShop are Strings. Unlike beginAddCustomInfo, this call
	 * takes none of the Link... fields.
	 */
	public AsyncRequest beginEditCustomDetail(Integer ID,String Shortname,String OpCode,String CustNo,Integer GroupType,String CustName,String Address,String Country,String Province,String City,String ZipCode,String TelNo,String FaxNo,String OpenBank,String AccountNo,String CustGrade,String MainProduct,String CustFromSrc,String BussType,Integer ParentID,Integer CopyID,Integer PhotoNum,Integer FileNum,String IsAutoNo,Integer CustColor,String Summary,String Continent,String OperPurview,String ShopLoginName,String ShopPassword,String IsSyncShop,Integer ShopRegisterID,Integer ShopID,Integer ApproveStatus,String ShareLink,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * There is no id holder here, only message, unlike endAddCustomInfo.
	 */
	public Boolean endEditCustomDetail(ReferenceType<String> message,AsyncRequest asyncHandle);
	
	/**
	 * Edit, custId and ID are three Integers in a row, so swapping any two still compiles.
	 * BornDate is the only Date.
	 */
	public AsyncRequest beginEditLinkerDetail(Integer Edit,Integer custId,Integer ID,String OpCode,String LinkName,String HeadShip,Date BornDate,String LinkTel,String LinkFax,String LinkMobile,String LinkEmail,String LinkMSN,String LinkSkype,String LinkQQ,String LinkMemo,String SoonAddr,String OPNAMES,String CanShopProduct,String ShopLoginIP,String ISBREAK,String Linkww,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * linkerId is an out holder here, separate from the ID passed to beginEditLinkerDetail.
	 */
	public Boolean endEditLinkerDetail(ReferenceType<Integer> linkerId,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginExecSql(String sql,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * ExecSql reports only through the Boolean and message, while endOpenSql is the pair that
	 * hands back data.
	 */
	public Boolean endExecSql(ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetChatOps(String OpCode,Integer StartID,Integer Count,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * Holders arrive in the order Ops, LastID, message. The list comes back as a single String.
	 */
	public Boolean endGetChatOps(ReferenceType<String> Ops,ReferenceType<Integer> LastID,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	/**
	 * StartID and Count select the page, as in beginGetChatOps.
	 */
	public AsyncRequest beginGetCustContactInfo(String OpCode,Integer custId,Integer StartID,Integer Count,Boolean New,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * FirstID and LastID are adjacent Integer holders, so the compiler cannot check their order.
	 * CustContactInfos arrives as one String.
	 */
	public Boolean endGetCustContactInfo(ReferenceType<String> CustContactInfos,ReferenceType<Integer> FirstID,ReferenceType<Integer> LastID,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetCustDetailInfo(Integer custId,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * customdetail is one String for the custId passed to beginGetCustDetailInfo.
	 */
	public Boolean endGetCustDetailInfo(ReferenceType<String> customdetail,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	/**
	 * BoxType, StartID and Count are consecutive Integers followed by the Boolean New. This is the
	 * same layout as beginGetOpEmails with custId added.
	 */
	public AsyncRequest beginGetCustEmails(String OpCode,Integer custId,Integer BoxType,Integer StartID,Integer Count,Boolean New,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * The holder layout is the same as endGetCustContactInfo: list String, FirstID, LastID, then
	 * message.
	 */
	public Boolean endGetCustEmails(ReferenceType<String> EmailInfos,ReferenceType<Integer> FirstID,ReferenceType<Integer> LastID,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetCustLinkers(Integer custId,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * linkers comes back as a single String, and the begin call takes no paging values.
	 */
	public Boolean endGetCustLinkers(ReferenceType<String> linkers,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetCustTypesByOpCode(String OpCode,Integer StartID,Integer Count,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * LastID precedes CustTypes here, which is the reverse of the list-then-LastID order in
	 * endGetCustsByType.
	 */
	public Boolean endGetCustTypesByOpCode(ReferenceType<Integer> LastID,ReferenceType<String> CustTypes,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	/**
	 * custType sits between OpCode and the StartID and Count values as a third Integer.
	 */
	public AsyncRequest beginGetCustsByType(String OpCode,Integer custType,Integer StartID,Integer Count,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endGetCustsByType(ReferenceType<String> Custs,ReferenceType<Integer> LastID,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetDefaultEmailAccount(String OpCode,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * Returns the address as a String rather than a Boolean. ErrMsg is its only holder.
	 */
	public String endGetDefaultEmailAccount(ReferenceType<String> ErrMsg,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetDictData(String DictTable,Integer DictType,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * dicts is one String for the DictTable String and DictType Integer given to the begin call.
	 */
	public Boolean endGetDictData(ReferenceType<String> dicts,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetEmailAttaInfos(Integer emailId,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * AttaInfos comes back as a single String, though beginGetEmailAttaInfos takes emailId as an
	 * Integer.
	 */
	public Boolean endGetEmailAttaInfos(ReferenceType<String> AttaInfos,ReferenceType<String> ErrMsg,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetEmailCountInfoByOpCode(String OpCode,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * CountInfos arrives as a single String; this call takes no paging values.
	 */
	public Boolean endGetEmailCountInfoByOpCode(ReferenceType<String> CountInfos,ReferenceType<String> ErrMsg,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetEmailCountInfoForCust(String OpCode,Integer custId,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * As in endGetEmailCountInfoByOpCode, CountInfos is a single String.
	 */
	public Boolean endGetEmailCountInfoForCust(ReferenceType<String> CountInfos,ReferenceType<String> ErrMsg,AsyncRequest asyncHandle);
	
	/**
	 * opCode and OpCode2 are adjacent Strings, so passing them in the wrong order compiles.
	 * MsgType, StartID and Count are three consecutive Integers.
	 */
	public AsyncRequest beginGetMessages(String opCode,String OpCode2,Integer MsgType,Integer StartID,Integer Count,Boolean New,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endGetMessages(ReferenceType<String> messages,ReferenceType<Integer> FirstID,ReferenceType<Integer> LastID,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetOpEmails(String OpCode,Integer BoxType,Integer StartID,Integer Count,Boolean New,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endGetOpEmails(ReferenceType<String> EmailInfos,ReferenceType<Integer> FirstID,ReferenceType<Integer> LastID,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetOpNameByOpCode(String strOpCode,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * This end call takes only the handle and has no message holder, so the String result is its
	 * only output.
	 */
	public String endGetOpNameByOpCode(AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetOpsByOpCode(String OpCode,Integer StartID,Integer Count,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * The holder order matches endGetCustTypesByOpCode, with LastID first. It is the reverse of
	 * endGetChatOps, which puts Ops before LastID, even though both begin calls take the same
	 * OpCode, StartID and Count.
	 */
	public Boolean endGetOpsByOpCode(ReferenceType<Integer> LastID,ReferenceType<String> Ops,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetSoftwareVersion(String name,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * version is an Integer holder, and the text holder is named msg here rather than message.
	 */
	public Boolean endGetSoftwareVersion(ReferenceType<Integer> version,ReferenceType<String> msg,AsyncRequest asyncHandle);
	
	public AsyncRequest beginOpenSql(String sql,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * data comes back as a String, whereas endOpenSQL in IDBService_Async hands back a byte[].
	 */
	public Boolean endOpenSql(ReferenceType<String> data,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	/**
	 * The String named message here is an input of the call, distinct from the message holder read
	 * by endSaveNewChatMessage. toOpCodes is a single String.
	 */
	public AsyncRequest beginSaveNewChatMessage(String fromOpCode,String toOpCodes,String message,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endSaveNewChatMessage(ReferenceType<Integer> ID,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	/**
	 * The mail is sent as String fields and its FileGuid, not as bytes. FileSize and Groupid are
	 * Integers.
	 */
	public AsyncRequest beginSaveNewEmail(Integer ReOldID,String Subject,String FromAddr,String ReplyAddr,String ToAddr,Integer FileSize,String Account,String FromSrc,String Charset,Integer Groupid,String FileGuid,String OpCode,String OrgOpCode,Integer CustID,Integer LinkID,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * ID is an Integer out value, the saved mail's new id, filled alongside message.
	 */
	public Boolean endSaveNewEmail(ReferenceType<Integer> ID,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginSearchCustoms(String KeyWord,String OpCode,Integer StartID,Integer Count,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * The holder order is the list, then LastID, then message, as in endGetCustsByType.
	 */
	public Boolean endSearchCustoms(ReferenceType<String> CustInfos,ReferenceType<Integer> LastID,ReferenceType<String> message,AsyncRequest asyncHandle);
	
}
