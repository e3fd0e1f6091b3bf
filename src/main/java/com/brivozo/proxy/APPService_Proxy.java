/*
 * Client proxy that turns each IAPPService call into one remote request to the APPLibrary service,
 * using the library's Message and ClientChannel types. Every method runs the same cycle: clone the
 * proxy's template message, initialize it as a request naming the library, the active interface
 * and the method, write the inputs by name, finalize, dispatch on the client channel, then read
 * "Result" and fill the caller's ReferenceType holders. The shared template is never written to
 * except for the client ID copied back under a lock after each call. Every output holder a method
 * takes must be non-null.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.ClientChannel;
import com.remobjects.sdk.Message;
import com.remobjects.sdk.Proxy;
import com.remobjects.sdk.ReferenceType;
import com.remobjects.sdk.TypeManager;

import java.net.URI;
import java.util.Date;

/**
 * Adds no fields of its own. The template message and channel that every method uses come from the
 * base Proxy through getProxyMessage and getProxyClientChannel.
 */
public class APPService_Proxy extends Proxy implements IAPPService {

	public APPService_Proxy() {
		super();
		// Hands this class's package name, com.brivozo.proxy, to TypeManager through a static
		// call. Every constructor repeats it, so the setting is made whichever constructor builds
		// the proxy. It is not held by this instance alone.
		TypeManager.setPackage(getClass().getPackage().getName().toString());
	}

	/**
	 * Passes a message and a channel to the base class. The methods below reach them only through
	 * getProxyMessage and getProxyClientChannel.
	 */
	public APPService_Proxy(Message aMessage, ClientChannel aClientChannel) {
		super(aMessage, aClientChannel);
		TypeManager.setPackage(getClass().getPackage().getName().toString());
	}

	/**
	 * The override name goes to the base class. Requests take the interface name from
	 * _getActiveInterfaceName, not directly from _getInterfaceName.
	 */
	public APPService_Proxy(Message aMessage, ClientChannel aClientChannel,
			String aOverrideInterfaceName) {
		super(aMessage, aClientChannel, aOverrideInterfaceName); 
		TypeManager.setPackage(getClass().getPackage().getName().toString());
	}

	/**
	 * Gives the base class only a schema URI. No message or channel is passed in here.
	 */
	public APPService_Proxy(URI aSchema) {
		super(aSchema);
		TypeManager.setPackage(getClass().getPackage().getName().toString());
	}

	public APPService_Proxy(URI aSchema, String aOverrideInterfaceName) {
		super(aSchema, aOverrideInterfaceName);
		TypeManager.setPackage(getClass().getPackage().getName().toString());
	} 

	/**
	 * Constant interface name. None of the request methods below calls it; they all use
	 * _getActiveInterfaceName instead.
	 */
	@Override
	public String _getInterfaceName() {
		return "APPService";
	}

	/**
	 * Sends SoftName and gets back a Boolean Result, an Int32 version in _Version and an ANSI
	 * error text in _ErrMsg. Every other method in this class follows the same steps, so the notes
	 * here apply to all of them.
	 */
	@Override
	public Boolean GetSoftwareVersion(String SoftName,
			ReferenceType<Integer> _Version, ReferenceType<String> _ErrMsg) {
		// Works on a clone so that concurrent calls on one proxy never write into the shared
		// template. The cast narrows the clone back to Message.
		Message _localMessage = (Message) getProxyMessage().clone();
		// The first argument, "APPLibrary", is the same for every method. The last must be the
		// exact remote method name the server knows.
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "GetSoftwareVersion");
		Boolean lResult;
		// If any write, the dispatch or a read throws, the exception leaves after the finally
		// block has run. No further holder is set and nothing is returned.
		try {
			// Each field is written as either an ANSI or a wide string. That choice, with the
			// field name and its position, is part of the request, so it must stay in step with
			// the service definition.
			_localMessage.writeAnsiString("SoftName", SoftName);
			// All writes must come before finalizeMessage, and the dispatch only after it.
			_localMessage.finalizeMessage();
			// After dispatch returns, the response is read from this same message object, which is
			// why every read below uses _localMessage.
			getProxyClientChannel().dispatch(_localMessage);
			// Result is read first. Each holder is filled only if every read before it succeeded,
			// so a failure midway leaves the later holders untouched.
			lResult = _localMessage.readBoolean("Result");
			
			// A null holder throws NullPointerException here, after the request has already run on
			// the server.
			_Version.setValue(_localMessage.readInt32("Version"));
			_ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		} finally {
			// Locks on the shared template because other calls on this proxy may be copying their
			// client ID back at the same moment. Each clone is private, so only this write needs
			// the lock.
			synchronized (getProxyMessage()) {
				// Copies the client ID the exchange left in the clone back into the template, so
				// the next clone starts with it. This runs even when the call threw.
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			// Clears the clone once the client ID is copied out. lResult already sits in a local
			// variable, so the return value is unaffected.
			_localMessage.clear();
		}
		return lResult;
	}

	/**
	 * Sends SQL text and gets back a Boolean Result, the query output as a wide string in _Json,
	 * and _ErrMsg.
	 */
	@Override
	public Boolean OpenSql(String SQL, ReferenceType<String> _Json,
			ReferenceType<String> _ErrMsg) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "OpenSql");
		Boolean lResult;
		try {
			// SQL goes out as a wide string, whereas SoftName in GetSoftwareVersion went as ANSI.
			_localMessage.writeWideString("SQL", SQL);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			lResult = _localMessage.readBoolean("Result");
			
			// Json is read as a wide string and ErrMsg as ANSI. Each read kind must match what the
			// server writes for that field.
			_Json.setValue(_localMessage.readWideString("Json"));
			_ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}

	/**
	 * Same request shape as OpenSql, but only _ErrMsg comes back besides Result.
	 */
	@Override
	public Boolean ExecSql(String SQL, ReferenceType<String> _ErrMsg) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "ExecSql");
		Boolean lResult;
		try {
			_localMessage.writeWideString("SQL", SQL);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			lResult = _localMessage.readBoolean("Result");
			
			_ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}

	/**
	 * Returns a String instead of a Boolean and takes no output holder. The wide-string Result is
	 * the whole answer.
	 */
	@Override
	public String GetOpNameByOpCode(String strOpCode) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "GetOpNameByOpCode");
		String lResult;
		try {
			_localMessage.writeAnsiString("strOpCode", strOpCode);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			// Nothing else is read after Result.
			lResult = _localMessage.readWideString("Result");
			
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}

	/**
	 * Paged fetch: StartID and Count go out as Int32, and _LastID comes back. For example, a call
	 * with StartID 0 and Count 20 that returns LastID 35 is followed by a call with StartID 35.
	 * The proxy only passes these values through; the caller carries LastID forward.
	 */
	@Override
	public Boolean GetOpsByOpCode(



			String OpCode, //员工工号
			Integer StartID, //数据开始参考ID
			Integer Count, //数据总数
			ReferenceType<Integer> _LastID, //数据结束ID
			ReferenceType<String> _Ops, //员工资料
			ReferenceType<String> _ErrMsg) { //错误信息
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "GetOpsByOpCode");
		Boolean lResult;
		try {
			_localMessage.writeAnsiString("OpCode", OpCode);
			_localMessage.writeInt32("StartID", StartID);
			_localMessage.writeInt32("Count", Count);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			lResult = _localMessage.readBoolean("Result");
			
			// LastID is read before Ops here; GetChatOps reads the same two fields the other way
			// round.
			_LastID.setValue(_localMessage.readInt32("LastID"));
			_Ops.setValue(_localMessage.readWideString("Ops"));
			// ErrMsg is read as a wide string here, while most methods in this class read it as
			// ANSI.
			_ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}

	/**
	 * Same paging inputs as GetOpsByOpCode. Customer types come back as a wide string, and ErrMsg
	 * is read as ANSI.
	 */
	@Override
	public Boolean GetCustTypesByOpCode(
                       String OpCode, //员工工号
                        Integer StartID, //数据开始参考ID
                        Integer Count, //数据总数
                        ReferenceType<Integer> _LastID, //数据结束ID
                        ReferenceType<String> _CustTypes, //客户类型
                        ReferenceType<String> _ErrMsg) { //错误信息
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "GetCustTypesByOpCode");
		Boolean lResult;
		try {
			_localMessage.writeAnsiString("OpCode", OpCode);
			_localMessage.writeInt32("StartID", StartID);
			_localMessage.writeInt32("Count", Count);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			lResult = _localMessage.readBoolean("Result");
			
			_LastID.setValue(_localMessage.readInt32("LastID"));
			_CustTypes.setValue(_localMessage.readWideString("CustTypes"));
			_ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}

	/**
	 * Puts CustType ahead of the paging values as a filter. The response reads Custs before
	 * LastID, the reverse of GetCustTypesByOpCode, so each method keeps its own read order.
	 */
	@Override
	public Boolean GetCustsByType(
                    String OpCode, //员工工号
                    Integer CustType, //客户类型
                    Integer StartID, //数据开始参考ID
                    Integer Count, //数据总数
                    ReferenceType<String> _Custs, //客户资料
                    ReferenceType<Integer> _LastID, //数据结束ID
                    ReferenceType<String> _ErrMsg) { //错误信息
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "GetCustsByType");
		Boolean lResult;
		try {
			_localMessage.writeAnsiString("OpCode", OpCode);
			_localMessage.writeInt32("CustType", CustType);
			_localMessage.writeInt32("StartID", StartID);
			_localMessage.writeInt32("Count", Count);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			lResult = _localMessage.readBoolean("Result");
			
			_Custs.setValue(_localMessage.readWideString("Custs"));
			_LastID.setValue(_localMessage.readInt32("LastID"));
			_ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}

	/**
	 * Unpaged: only OpCode goes out, and the counts come back as one wide string in _CountInfos.
	 */
	@Override
	public Boolean GetEmailCountInfoByOpCode(
                                String OpCode, //员工工号
                                ReferenceType<String> _CountInfos, //邮件件数信息
                                ReferenceType<String> _ErrMsg) { //错误信息
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "GetEmailCountInfoByOpCode");
		Boolean lResult;
		try {
			_localMessage.writeAnsiString("OpCode", OpCode);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			lResult = _localMessage.readBoolean("Result");
			
			_CountInfos.setValue(_localMessage.readWideString("CountInfos"));
			_ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}

	/**
	 * Same as GetEmailCountInfoByOpCode but narrowed by CustID, which is written after OpCode.
	 */
	@Override
	public Boolean GetEmailCountInfoForCust(
                               String OpCode, //员工工号
                                Integer CustID, //客户ID
                                ReferenceType<String> _CountInfos, //邮件件数信息
                                ReferenceType<String> _ErrMsg) { //错误信息
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "GetEmailCountInfoForCust");
		Boolean lResult;
		try {
			_localMessage.writeAnsiString("OpCode", OpCode);
			_localMessage.writeInt32("CustID", CustID);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			lResult = _localMessage.readBoolean("Result");
			
			_CountInfos.setValue(_localMessage.readWideString("CountInfos"));
			_ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}

	/**
	 * A mail list paged in both directions: the response carries FirstID as well as LastID.
	 * BoxType is sent as given, with no check against the values listed for it.
	 */
	@Override
	public Boolean GetOpEmails(String OpCode, //员工工号
			Integer BoxType, //文件箱类型（1：收件箱，2：发件箱,3:垃圾箱箱）
			Integer StartID, //返数据开始ID
			Integer Count, //数据量
			Boolean New, //是否是初次获取
			ReferenceType<String> _EmailInfos, //邮件信息
			ReferenceType<Integer> _FirstID, //数据开始ID
			ReferenceType<Integer> _LastID, //数据结束ID
			ReferenceType<String> _ErrMsg) { //错误信息
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "GetOpEmails");
		Boolean lResult;
		
		try {
			_localMessage.writeAnsiString("OpCode", OpCode);
			_localMessage.writeInt32("BoxType", BoxType);
			_localMessage.writeInt32("StartID", StartID);
			_localMessage.writeInt32("Count", Count);
			// New is the only Boolean input and is written after Count.
			_localMessage.writeBoolean("New", New);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			lResult = _localMessage.readBoolean("Result");
			
			_EmailInfos.setValue(_localMessage.readWideString("EmailInfos"));
			// FirstID is read before LastID. Both follow the wide-string EmailInfos.
			_FirstID.setValue(_localMessage.readInt32("FirstID"));
			_LastID.setValue(_localMessage.readInt32("LastID"));
			_ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}

	/**
	 * Same as GetOpEmails, with CustID inserted right after OpCode and before BoxType. The output
	 * reads are identical.
	 */
	@Override
	public Boolean GetCustEmails(String OpCode, //员工工号
			Integer CustID, //客户ID
			Integer BoxType, //文件箱类型（1：收件箱，2：发件箱,3:垃圾箱箱）
			Integer StartID, //返数据开始ID
			Integer Count, //数据量
			Boolean New, //是否最新
			ReferenceType<String> _EmailInfos, //邮件信息
			ReferenceType<Integer> _FirstID, //数据开始ID
			ReferenceType<Integer> _LastID, //数据结束ID
			ReferenceType<String> _ErrMsg) { //错误信息
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "GetCustEmails");
		Boolean lResult;
		
		try {
			_localMessage.writeAnsiString("OpCode", OpCode);
			_localMessage.writeInt32("CustID", CustID);
			_localMessage.writeInt32("BoxType", BoxType);
			_localMessage.writeInt32("StartID", StartID);
			_localMessage.writeInt32("Count", Count);
			_localMessage.writeBoolean("New", New);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			lResult = _localMessage.readBoolean("Result");
			
			_EmailInfos.setValue(_localMessage.readWideString("EmailInfos"));
			_FirstID.setValue(_localMessage.readInt32("FirstID"));
			_LastID.setValue(_localMessage.readInt32("LastID"));
			_ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}

	/**
	 * Keyed by MailID alone, with no OpCode. Attachment data returns as a wide string.
	 */
	@Override
	public Boolean GetEmailAttaInfos(Integer MailID, //邮件ID
			ReferenceType<String> _AttaInfos, //邮件附件信息
			ReferenceType<String> _ErrMsg) { //错误信息
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "GetEmailAttaInfos");
		Boolean lResult;
		
		try {
			_localMessage.writeInt32("MailID", MailID);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			lResult = _localMessage.readBoolean("Result");
			
			_AttaInfos.setValue(_localMessage.readWideString("AttaInfos"));
			_ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}

	/**
	 * Writes two ANSI codes, OpCode then OpCode2, and MsgType before the paging values. Like the
	 * mail lists, it returns FirstID and LastID along with the messages.
	 */
	@Override
	public Boolean GetMessages(String OpCode, //员工工号
			String OpCode2, //客户工号
			Integer MsgType, //短信类型（1：代表发送的，2：代表收到的）
			Integer StartID, //数据开始参考ID
			Integer Count, //数据总数
			Boolean New, //是否最新
			ReferenceType<String> _Messages, //短信
			ReferenceType<Integer> _FirstID, //数据开始ID
			ReferenceType<Integer> _LastID, //数据结束ID
			ReferenceType<String> _ErrMsg) { //错误信息
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "GetMessages");
		Boolean lResult;
		
		try {
			_localMessage.writeAnsiString("OpCode", OpCode);
			_localMessage.writeAnsiString("OpCode2", OpCode2);
			_localMessage.writeInt32("MsgType", MsgType);
			_localMessage.writeInt32("StartID", StartID);
			_localMessage.writeInt32("Count", Count);
			_localMessage.writeBoolean("New", New);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			lResult = _localMessage.readBoolean("Result");
			
			_Messages.setValue(_localMessage.readWideString("Messages"));
			_FirstID.setValue(_localMessage.readInt32("FirstID"));
			_LastID.setValue(_localMessage.readInt32("LastID"));
			_ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}

	/**
	 * Same inputs as GetOpsByOpCode, but a separate remote method. It reads Ops before LastID and
	 * reads ErrMsg as ANSI, where GetOpsByOpCode reads LastID first and ErrMsg as a wide string.
	 */
	@Override
	public Boolean GetChatOps(             String OpCode, //员工工号
                            Integer StartID, //数据开始参考ID
                            Integer Count, //数据总数
                            ReferenceType<String> _Ops, //员工资料
                            ReferenceType<Integer> _LastID, //数据结束ID
                            ReferenceType<String> _ErrMsg) { //错误信息
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "GetChatOps");
		Boolean lResult;
		
		try {
			_localMessage.writeAnsiString("OpCode", OpCode);
			_localMessage.writeInt32("StartID", StartID);
			_localMessage.writeInt32("Count", Count);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			lResult = _localMessage.readBoolean("Result");
			
			_Ops.setValue(_localMessage.readWideString("Ops"));
			_LastID.setValue(_localMessage.readInt32("LastID"));
			_ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}

	/**
	 * Writes the sender and recipient codes as ANSI and Content as a wide string. The stored
	 * record's ID comes back in _ID.
	 */
	@Override
	public Boolean SaveNewChatMessage(            String FromOpCode, //员工工号
                                        String ToOpCode, //客户工号
                                        String Content, //聊天记录
                                        ReferenceType<Integer> _ID, //更新后记录ID
                                        ReferenceType<String> _ErrMsg) { //错误信息
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "SaveNewChatMessage");
		Boolean lResult;
		
		try {
			_localMessage.writeAnsiString("FromOpCode", FromOpCode);
			_localMessage.writeAnsiString("ToOpCode", ToOpCode);
			_localMessage.writeWideString("Content", Content);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			lResult = _localMessage.readBoolean("Result");
			
			_ID.setValue(_localMessage.readInt32("ID"));
			_ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}

	/**
	 * Keyed by CustID only. The detail returns as one wide string.
	 */
	@Override
	public Boolean GetCustDetailInfo(Integer CustID, //客户ID
			ReferenceType<String> _CustDetail, //客户资料
			ReferenceType<String> _ErrMsg) { //错误信息
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "GetCustDetailInfo");
		Boolean lResult;
		
		try {
			_localMessage.writeInt32("CustID", CustID);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			lResult = _localMessage.readBoolean("Result");
			
			_CustDetail.setValue(_localMessage.readWideString("CustDetail"));
			_ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}

	/**
	 * Like GetCustDetailInfo, except that ErrMsg is read as a wide string here.
	 */
	@Override
	public Boolean GetCustLinkers(Integer CustID, //客户ID
			ReferenceType<String> _Linkers, //联系人资料
			ReferenceType<String> _ErrMsg) { //错误信息
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "GetCustLinkers");
		Boolean lResult;
		
		try {
			_localMessage.writeInt32("CustID", CustID);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			lResult = _localMessage.readBoolean("Result");
			
			_Linkers.setValue(_localMessage.readWideString("Linkers"));
			_ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}

	/**
	 * Paged per customer with the New flag, returning FirstID and LastID. Apart from having no
	 * BoxType, the request has the same shape as GetCustEmails.
	 */
	@Override
	public Boolean GetCustContactInfo(             String OpCode, //员工工号
			Integer CustID, //客户ID
			Integer StartID, //返数据开始ID
			Integer Count, //数据量
			Boolean New, //是否是初次获取
			ReferenceType<String> _CustContactInfos, //客户联系信息
			ReferenceType<Integer> _FirstID, //数据开始ID
			ReferenceType<Integer> _LastID, //数据结束ID
			ReferenceType<String> _ErrMsg) { //错误信息
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "GetCustContactInfo");
		Boolean lResult;
		
		try {
			_localMessage.writeAnsiString("OpCode", OpCode);
			_localMessage.writeInt32("CustID", CustID);
			_localMessage.writeInt32("StartID", StartID);
			_localMessage.writeInt32("Count", Count);
			_localMessage.writeBoolean("New", New);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			lResult = _localMessage.readBoolean("Result");
			
			_CustContactInfos.setValue(_localMessage.readWideString("CustContactInfos"));
			_FirstID.setValue(_localMessage.readInt32("FirstID"));
			_LastID.setValue(_localMessage.readInt32("LastID"));
			_ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}

	/**
	 * Sends fifteen fields in their declared order, mixing Int32, wide and ANSI strings. Only the
	 * stored mail's ID and _ErrMsg come back besides Result.
	 */
	@Override
	public Boolean SaveNewEmail(
                  

                          Integer ReOldID, //转发或答复的原邮件ID
                            String Subject, //邮件标题
                            String FromAddr, //发件人邮件地址
                            String ReplyAddr, //答复邮件地址
                            String ToAddr, //收件人邮件地址
                            Integer FileSize, //邮件大小
                            String Account, //发件人名称
                            String FromSrc, //发件来源
                            String Charset, //字符集
                            Integer Groupid, //分组ID
                            String FileGuid, //邮件Guid
                            String OpCode, //员工工号
                            String OrgOpCode, //发送人工号
                            Integer CustID, //客户id
                            Integer LinkID, //联系人id
                            ReferenceType<Integer> _ID, //更新后记录ID
                            ReferenceType<String> _ErrMsg) { //错误信息
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "SaveNewEmail");
		Boolean lResult;
		
		try {
			_localMessage.writeInt32("ReOldID", ReOldID);
			_localMessage.writeWideString("Subject", Subject);
			_localMessage.writeWideString("FromAddr", FromAddr);
			_localMessage.writeWideString("ReplyAddr", ReplyAddr);
			_localMessage.writeWideString("ToAddr", ToAddr);
			_localMessage.writeInt32("FileSize", FileSize);
			_localMessage.writeWideString("Account", Account);
			_localMessage.writeWideString("FromSrc", FromSrc);
			// Charset, FileGuid and the two operator codes go out as ANSI, while the subject,
			// address and name fields go as wide strings.
			_localMessage.writeAnsiString("Charset", Charset);
			_localMessage.writeInt32("Groupid", Groupid);
			_localMessage.writeAnsiString("FileGuid", FileGuid);
			_localMessage.writeAnsiString("OpCode", OpCode);
			_localMessage.writeAnsiString("OrgOpCode", OrgOpCode);
			_localMessage.writeInt32("CustID", CustID);
			_localMessage.writeInt32("LinkID", LinkID);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			lResult = _localMessage.readBoolean("Result");
			
			_ID.setValue(_localMessage.readInt32("ID"));
			_ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}

	/**
	 * Returns the account as an ANSI String Result rather than a Boolean, and still fills _ErrMsg.
	 */
	@Override
	public String GetDefaultEmailAccount(String OpCode, //员工工号
			ReferenceType<String> _ErrMsg) { //错误信息
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "GetDefaultEmailAccount");
		String lResult;
		
		try {
			_localMessage.writeAnsiString("OpCode", OpCode);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			lResult = _localMessage.readAnsiString("Result");
			
			_ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}

	/**
	 * DictTable goes out as ANSI and DictType as Int32. The entries return as one wide string in
	 * _Dicts.
	 */
	@Override
	public Boolean GetDictData(              String DictTable, //字典表名称
                             Integer DictType, //字典类型
                             ReferenceType<String> _Dicts, //字典数据
                             ReferenceType<String> _ErrMsg) { //错误信息
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "GetDictData");
		Boolean lResult;
		
		try {
			_localMessage.writeAnsiString("DictTable", DictTable);
			_localMessage.writeInt32("DictType", DictType);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			lResult = _localMessage.readBoolean("Result");
			
			_Dicts.setValue(_localMessage.readWideString("Dicts"));
			_ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}
	/**
	 * Writes thirty-one inputs, the customer fields first and then the contact fields. ID is both
	 * sent and read back into _ID.
	 */
	@Override
	   public Boolean AddCustomInfo(            Integer ID, //主键ID
                                String Shortname, //简称
                                String OpCode, //员工工号
                                String CustNo, //客户编码
                                Integer GroupType, //客户类别
                                String CustName, //客户全名
                                String Address, //联系地址
                                String Country, //国家
                                String Province, //省份
                                String City, //城市
                                String ZipCode, //邮编
                                String TelNo, //公司电话
                                String FaxNo, //公司传真
                                String OpenBank, //开户银行
                                String AccountNo, //银行帐号
                                String CustGrade, //客户等级
                                String MainProduct, //经营产品
                                String CustFromSrc, //客户来源
                                String BussType, //公司类型
                                String LinkName, //姓名
                                String HeadShip, //职务
                                Date BornDate, //出生日期
                                String LinkTel, //办公电话
                                String LinkFax, //办公传真
                                String LinkMobile, //手机号码
                                String LinkEmail, //邮箱
                                String LinkMSN, //MSN
                                String LinkSkype, //SKYPE
                                String LinkQQ, //QQ
                                String ShareLink, //共享联系方式
                                String Linkww, //阿里旺旺
                                ReferenceType<Integer> _ID, //主键ID
                                ReferenceType<String> _ErrMsg) { //错误信息
	        Message _localMessage = (Message) getProxyMessage().clone();
	        _localMessage.initializeAsRequestMessage("APPLibrary",
	                _getActiveInterfaceName(), "AddCustomInfo");
	        Boolean lResult;

	        try {
	            _localMessage.writeInt32("ID", ID);
	            _localMessage.writeWideString("Shortname", Shortname);
	            _localMessage.writeAnsiString("OpCode", OpCode);
	            _localMessage.writeWideString("CustNo", CustNo);
	            _localMessage.writeInt32("GroupType", GroupType);
	            _localMessage.writeWideString("CustName", CustName);
	            _localMessage.writeWideString("Address", Address);
	            _localMessage.writeWideString("Country", Country);
	            _localMessage.writeWideString("Province", Province);
	            _localMessage.writeWideString("City", City);
	            _localMessage.writeAnsiString("ZipCode", ZipCode);
	            _localMessage.writeWideString("TelNo", TelNo);
	            _localMessage.writeWideString("FaxNo", FaxNo);
	            _localMessage.writeWideString("OpenBank", OpenBank);
	            // AccountNo is written as ANSI here but as a wide string in EditCustomDetail.
	            _localMessage.writeAnsiString("AccountNo", AccountNo);
	            _localMessage.writeAnsiString("CustGrade", CustGrade);
	            _localMessage.writeWideString("MainProduct", MainProduct);
	            _localMessage.writeWideString("CustFromSrc", CustFromSrc);
	            _localMessage.writeAnsiString("BussType", BussType);
	            _localMessage.writeWideString("LinkName", LinkName);
	            _localMessage.writeWideString("HeadShip", HeadShip);
	            // BornDate is the only DateTime field in this request.
	            _localMessage.writeDateTime("BornDate", BornDate);
	            _localMessage.writeAnsiString("LinkTel", LinkTel);
	            _localMessage.writeAnsiString("LinkFax", LinkFax);
	            _localMessage.writeAnsiString("LinkMobile", LinkMobile);
	            _localMessage.writeAnsiString("LinkEmail", LinkEmail);
	            _localMessage.writeAnsiString("LinkMSN", LinkMSN);
	            _localMessage.writeAnsiString("LinkSkype", LinkSkype);
	            _localMessage.writeAnsiString("LinkQQ", LinkQQ);
	            _localMessage.writeAnsiString("ShareLink", ShareLink);
	            _localMessage.writeAnsiString("Linkww", Linkww);
	            _localMessage.finalizeMessage();
	            getProxyClientChannel().dispatch(_localMessage);
	            lResult = _localMessage.readBoolean("Result");

	            _ID.setValue(_localMessage.readInt32("ID"));
	            _ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
	        } finally {
	            synchronized (getProxyMessage()) {
	                getProxyMessage().setClientID(_localMessage.getClientID());
	            }
	            _localMessage.clear();
	        }
	        return lResult;
	    }

	/**
	 * KeyWord goes out as a wide string and OpCode as ANSI. StartID is passed through unchanged,
	 * and carrying _LastID into the next call is left to the caller.
	 */
	@Override
	public Boolean SearchCustoms(           String KeyWord, //搜索字符串
                                            String OpCode, //员工工号
                                            Integer StartID, //返数据开始ID（初次搜索可传0）
                                            Integer Count, //数据量
                                            ReferenceType<String> _CustInfos, //搜索结果
                                            ReferenceType<Integer> _LastID, //返回最后一条数据的ID（下次搜索传入，数据是连续的）
                                            ReferenceType<String> _ErrMsg) { //错误信息
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "SearchCustoms");
		Boolean lResult;
		
		try {
			_localMessage.writeWideString("KeyWord", KeyWord);
			_localMessage.writeAnsiString("OpCode", OpCode);
			_localMessage.writeInt32("StartID", StartID);
			_localMessage.writeInt32("Count", Count);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			lResult = _localMessage.readBoolean("Result");
			
			_CustInfos.setValue(_localMessage.readWideString("CustInfos"));
			_LastID.setValue(_localMessage.readInt32("LastID"));
			_ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}

	/**
	 * Writes thirty-five inputs and returns only Result and _ErrMsg. Unlike AddCustomInfo it reads
	 * no ID back, so the ID sent is one the caller already holds.
	 */
	@Override
	   public Boolean EditCustomDetail( Integer ID, //客户ID（编辑客户时大于0）
            String Shortname, //客户简称
            String OpCode, //员工工号
            String CustNo, //客户编号
            Integer GroupType, //客户类别（1：客户，2：潜在客户，3：供应商）
            String CustName, //客户名称
            String Address, //联系地址
            String Country, //国家
            String Province, //省份
            String City, //城市
            String ZipCode, //邮编
            String TelNo, //公司电话
            String FaxNo, //公司传真
            String OpenBank, //开户行
            String AccountNo, //银行帐号
            String CustGrade, //客户级别
            String MainProduct, //经营产品
            String CustFromSrc, //客户来源
            String BussType, //公司类型
            Integer ParentID, //所属集团
            Integer CopyID, //员工工号副本
            Integer PhotoNum, //产品图片个数
            Integer FileNum, //企业文件个数
            String IsAutoNo, //是否自动编号
            Integer CustColor, //客户旗帜
            String Summary, //备注信息
            String Continent, //所属地区
            String OperPurview, //操作权限
            String ShopLoginName, //商城登陆名
            String ShopPassword, //商城登陆密码
            String IsSyncShop, //是否同步到商城
            Integer ShopRegisterID, //商城注册ID
            Integer ShopID, //商城对应ID
            Integer ApproveStatus, //审核状态
            String ShareLink, //共享联系方式
            ReferenceType<String> _ErrMsg) { //错误信息
Message _localMessage = (Message) getProxyMessage().clone();
_localMessage.initializeAsRequestMessage("APPLibrary",
_getActiveInterfaceName(), "EditCustomDetail");
Boolean lResult;

try {
_localMessage.writeInt32("ID", ID);
_localMessage.writeWideString("Shortname", Shortname);
_localMessage.writeAnsiString("OpCode", OpCode);
_localMessage.writeWideString("CustNo", CustNo);
_localMessage.writeInt32("GroupType", GroupType);
_localMessage.writeWideString("CustName", CustName);
_localMessage.writeWideString("Address", Address);
_localMessage.writeWideString("Country", Country);
_localMessage.writeWideString("Province", Province);
_localMessage.writeWideString("City", City);
_localMessage.writeAnsiString("ZipCode", ZipCode);
_localMessage.writeWideString("TelNo", TelNo);
_localMessage.writeWideString("FaxNo", FaxNo);
_localMessage.writeWideString("OpenBank", OpenBank);
_localMessage.writeWideString("AccountNo", AccountNo);
_localMessage.writeAnsiString("CustGrade", CustGrade);
_localMessage.writeWideString("MainProduct", MainProduct);
_localMessage.writeWideString("CustFromSrc", CustFromSrc);
_localMessage.writeAnsiString("BussType", BussType);
_localMessage.writeInt32("ParentID", ParentID);
_localMessage.writeInt32("CopyID", CopyID);
_localMessage.writeInt32("PhotoNum", PhotoNum);
_localMessage.writeInt32("FileNum", FileNum);
// IsAutoNo, and IsSyncShop below, are sent as ANSI strings, not Booleans, so the caller supplies
// the text form directly.
_localMessage.writeAnsiString("IsAutoNo", IsAutoNo);
_localMessage.writeInt32("CustColor", CustColor);
_localMessage.writeWideString("Summary", Summary);
_localMessage.writeWideString("Continent", Continent);
_localMessage.writeAnsiString("OperPurview", OperPurview);
_localMessage.writeAnsiString("ShopLoginName", ShopLoginName);
_localMessage.writeAnsiString("ShopPassword", ShopPassword);
_localMessage.writeAnsiString("IsSyncShop", IsSyncShop);
_localMessage.writeInt32("ShopRegisterID", ShopRegisterID);
_localMessage.writeInt32("ShopID", ShopID);
_localMessage.writeInt32("ApproveStatus", ApproveStatus);
_localMessage.writeAnsiString("ShareLink", ShareLink);
_localMessage.finalizeMessage();
getProxyClientChannel().dispatch(_localMessage);
lResult = _localMessage.readBoolean("Result");

_ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
} finally {
synchronized (getProxyMessage()) {
getProxyMessage().setClientID(_localMessage.getClientID());
}
_localMessage.clear();
}
return lResult;
}


	/**
	 * Sends twenty-one fields, led by Edit, CustID and ID as Int32. ID is written out, and the ID
	 * from the response is read back into _ID.
	 */
	@Override
	public Boolean EditLinkerDetail(Integer Edit, //编辑状态
			Integer CustID, //客户ID
			Integer ID, //联系方式ID
			String OpCode, //员工工号
			String LinkName, //姓名
			String HeadShip, //职务
			Date BornDate, //出生日期
			String LinkTel, //办公电话
			String LinkFax, //传真
			String LinkMobile, //手机号码
			String LinkEmail, //邮箱
			String LinkMSN, //MSN号码
			String LinkSkype, //Skype号码
			String LinkQQ, //QQ
			String LinkMemo, //备注信息
			String SoonAddr, //所属组
			String OPNAMES, //个人联系人（公共联系人留空）
			String CanShopProduct, //是否允许商城加载对应产品信息
			String ShopLoginIP, //客户登陆商城的IP
			String ISBREAK, //中断合作
			String Linkww, //阿里巴巴旺旺
			ReferenceType<Integer> _ID, //联系人ID
			ReferenceType<String> _ErrMsg) { //错误信息
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("APPLibrary",
				_getActiveInterfaceName(), "EditLinkerDetail");
		Boolean lResult;
		
		try {
			_localMessage.writeInt32("Edit", Edit);
			_localMessage.writeInt32("CustID", CustID);
			_localMessage.writeInt32("ID", ID);
			_localMessage.writeAnsiString("OpCode", OpCode);
			_localMessage.writeWideString("LinkName", LinkName);
			_localMessage.writeWideString("HeadShip", HeadShip);
			// BornDate goes out as DateTime, the same way as in AddCustomInfo.
			_localMessage.writeDateTime("BornDate", BornDate);
			_localMessage.writeAnsiString("LinkTel", LinkTel);
			_localMessage.writeAnsiString("LinkFax", LinkFax);
			_localMessage.writeAnsiString("LinkMobile", LinkMobile);
			_localMessage.writeAnsiString("LinkEmail", LinkEmail);
			_localMessage.writeAnsiString("LinkMSN", LinkMSN);
			_localMessage.writeAnsiString("LinkSkype", LinkSkype);
			_localMessage.writeAnsiString("LinkQQ", LinkQQ);
			_localMessage.writeWideString("LinkMemo", LinkMemo);
			_localMessage.writeWideString("SoonAddr", SoonAddr);
			_localMessage.writeWideString("OPNAMES", OPNAMES);
			_localMessage.writeAnsiString("CanShopProduct", CanShopProduct);
			_localMessage.writeAnsiString("ShopLoginIP", ShopLoginIP);
			_localMessage.writeAnsiString("ISBREAK", ISBREAK);
			_localMessage.writeAnsiString("Linkww", Linkww);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			lResult = _localMessage.readBoolean("Result");
			
			// _ID is filled from the response, so it can differ from the ID that was sent.
			_ID.setValue(_localMessage.readInt32("ID"));
			_ErrMsg.setValue(_localMessage.readAnsiString("ErrMsg"));
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		}
		return lResult;
	}
}
