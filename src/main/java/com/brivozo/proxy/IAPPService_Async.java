package com.brivozo.proxy;

import com.remobjects.sdk.AsyncRequest;
import com.remobjects.sdk.ReferenceType;

import java.util.Date;

/**
 * Asynchronous client interface in begin/end pairs. Each begin call takes the call's inputs, the
 * sync flag and a callback, and returns an AsyncRequest handle. The matching end call takes that
 * handle last and fills its ReferenceType holders with the reply's out values.
 */
public interface IAPPService_Async 
{	
	/**
	 * The new customer's id comes back only through the custId holder of endAddCustomInfo. The
	 * Boolean result carries no id.
	 */
	public AsyncRequest beginAddCustomInfo(Integer custType,String name,String shortName,String contactName,Integer areaId,String address,String zipCode,String tel,String fax,String mobilePhone,String email,String website,String note,String custuserdefine1,String custuserdefine2,String custuserdefine3,String custuserdefine4,String custuserdefine5,String custuserdefine6,String custuserdefine7,String custuserdefine8,Date createTime,String linkername,String linkersex,String linkertitle,String linkerdephone,String linkermobilephone,String linkeremail,String linkerqq,String linkeraddress,String linkerzipcode,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endAddCustomInfo(ReferenceType<Integer> custId,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginEditCustomDetail(Integer custId,String custName,String abbrev,String LinkManName,Integer AreaID,String Address,String ZipCode,String Telephone,String Fax,String MobilePhone,String Email,String WebSite,String Note,String Userdefine1,String Userdefine2,String Userdefine3,String Userdefine4,String Userdefine5,String Userdefine6,Integer Customer,Integer AreaAttribute,Integer LinkMan,Integer UserDefine,String ContactId,Integer Rank,String CreditRating,String SourceID,String SourceName,String SourceNote,String Keywords,String NoticeMail,Integer DecideWeight,Integer MarketWeight,Integer ContactWeight,String NoticeNote,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endEditCustomDetail(ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginEditLinkerDetail(Integer linkerId,Integer custId,Integer gender,String name,String visitTitle,String depart,Date birthday,String tel,String mobile,String fax,String email,String qq,String msn,String address,String zipcode,String note,String field1,String field2,String field3,String field4,String field5,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * linkerId is an out holder here, separate from the linkerId passed to beginEditLinkerDetail.
	 */
	public Boolean endEditLinkerDetail(ReferenceType<Integer> linkerId,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	/**
	 * ExecSql returns only the Boolean and message. OpenSql also returns the rows as one data
	 * String.
	 */
	public AsyncRequest beginExecSql(String sql,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endExecSql(ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetChatOps(String chatId,Integer pageIndex,Integer pageSize,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * Holders arrive in the order opCodes, count, message. The list comes back as a single String.
	 */
	public Boolean endGetChatOps(ReferenceType<String> opCodes,ReferenceType<Integer> count,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	/**
	 * Only pageIndex is sent here. Unlike beginGetChatOps, there is no page size parameter.
	 */
	public AsyncRequest beginGetCustContactInfo(String chatId,Integer custId,Integer type,Integer pageIndex,Boolean status,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endGetCustContactInfo(ReferenceType<String> listCustomContactInfo,ReferenceType<Integer> count,ReferenceType<Integer> pageCount,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetCustDetailInfo(Integer custId,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endGetCustDetailInfo(ReferenceType<String> customdetail,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetCustEmails(String chatId,Integer custId,Integer type,Integer chatType,Integer pageIndex,Boolean status,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endGetCustEmails(ReferenceType<String> listCustomEmail,ReferenceType<Integer> count,ReferenceType<Integer> pageCount,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetCustLinkers(Integer custId,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endGetCustLinkers(ReferenceType<String> linkers,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetCustTypesByOpCode(String chatId,Integer type,Integer custType,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * count precedes types here, which is the reverse of the list-then-count order in
	 * endGetCustsByType.
	 */
	public Boolean endGetCustTypesByOpCode(ReferenceType<Integer> count,ReferenceType<String> types,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetCustsByType(String chatId,Integer custType,Integer pageIndex,Integer pageSize,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endGetCustsByType(ReferenceType<String> listCusts,ReferenceType<Integer> count,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetDefaultEmailAccount(String chatId,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * Returns a String rather than a Boolean and has no message holder. The address arrives in its
	 * own holder.
	 */
	public String endGetDefaultEmailAccount(ReferenceType<String> address,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetDictData(String chatId,Integer type,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endGetDictData(ReferenceType<String> dicts,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetEmailAttaInfos(Integer emailId,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * There is no message holder. mailId comes back as a String, though beginGetEmailAttaInfos
	 * takes emailId as an Integer.
	 */
	public Boolean endGetEmailAttaInfos(ReferenceType<String> attaMails,ReferenceType<String> mailId,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetEmailCountInfoByOpCode(String chatId,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * count arrives as a String here, unlike the Integer count holders of the paged calls.
	 */
	public Boolean endGetEmailCountInfoByOpCode(ReferenceType<String> mails,ReferenceType<String> count,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetEmailCountInfoForCust(String chatId,Integer custId,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * As in endGetEmailCountInfoByOpCode, count is a String holder.
	 */
	public Boolean endGetEmailCountInfoForCust(ReferenceType<String> customEmailCount,ReferenceType<String> count,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetMessages(String opCode,String name,Integer id,Integer type,Integer size,Boolean status,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endGetMessages(ReferenceType<String> messages,ReferenceType<Integer> count,ReferenceType<Integer> pageCount,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetOpEmails(String chatId,Integer id,Integer type,Integer size,Boolean status,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endGetOpEmails(ReferenceType<String> emails,ReferenceType<Integer> count,ReferenceType<Integer> pageCount,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetOpNameByOpCode(String chatId,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * The returned String is the only result. No message holder reports why a call failed.
	 */
	public String endGetOpNameByOpCode(AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetOpsByOpCode(String chatId,Integer pageIndex,Integer pageSize,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endGetOpsByOpCode(ReferenceType<Integer> count,ReferenceType<String> roleGroupTree,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginGetSoftwareVersion(String name,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * The version arrives as an Integer. The msg holder takes the place of message used elsewhere.
	 */
	public Boolean endGetSoftwareVersion(ReferenceType<Integer> version,ReferenceType<String> msg,AsyncRequest asyncHandle);
	
	public AsyncRequest beginOpenSql(String sql,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endOpenSql(ReferenceType<String> data,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginSaveNewChatMessage(String fromOpCode,String toOpCodes,String message,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endSaveNewChatMessage(ReferenceType<Integer> count,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	/**
	 * Body, HTML and attachments are sent as Strings and URLs, not bytes. uidlChecksum and
	 * attaCount are Integers.
	 */
	public AsyncRequest beginSaveNewEmail(Integer custId,String opCode,String emailAddresses,String cc,String subject,Integer uidlChecksum,String body,String htmlUrl,String attaUrl,Integer attaCount,String url,String mailUID,String messageID,Integer type,Integer id,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	/**
	 * trimResult is an Integer out value filled alongside message.
	 */
	public Boolean endSaveNewEmail(ReferenceType<Integer> trimResult,ReferenceType<String> message,AsyncRequest asyncHandle);
	
	public AsyncRequest beginSearchCustoms(String uid,String sqlserialnum,Integer type,Integer id,boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Boolean endSearchCustoms(ReferenceType<String> customs,ReferenceType<Integer> count,ReferenceType<String> message,AsyncRequest asyncHandle);
	
}
