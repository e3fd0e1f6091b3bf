/*
 * Client-side stub for the DBService remote interface: each method turns one local call into one
 * request/reply exchange over the base proxy's client channel. Every method follows the same path.
 * It clones the shared proxy message and initialises the clone as a request for the active
 * interface and the operation name. It then writes the input arguments, finalises, dispatches, and
 * reads Result plus any out values into the caller's ReferenceType holders. The shared message is
 * touched only to clone it and, under a lock on it, to store the clone's client ID after the call.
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
* DBService_Proxy Class
*/
public class DBService_Proxy extends Proxy implements IDBService {
	/**
	 * Every constructor, whatever base-class setup it chooses, calls TypeManager.setPackage with
	 * this class's package name, so that setting is in place before any method of the instance
	 * runs.
	 */
	public DBService_Proxy() {
		TypeManager.setPackage(this.getClass().getPackage().getName().toString());
	}
	/**
	 * Hands the caller's message and channel to the base class; the methods below reach them only
	 * through getProxyMessage and getProxyClientChannel.
	 */
	public DBService_Proxy(Message aMessage,ClientChannel aClientChannel) {
		super(aMessage, aClientChannel);
		TypeManager.setPackage(this.getClass().getPackage().getName().toString());
	}
	/**
	 * The overloads taking aOverrideInterfaceName pass it to the base class; requests are
	 * addressed with _getActiveInterfaceName(), not directly with the name _getInterfaceName
	 * returns.
	 */
	public DBService_Proxy(Message aMessage, ClientChannel aClientChannel, String aOverrideInterfaceName) {
		super(aMessage, aClientChannel, aOverrideInterfaceName);
		TypeManager.setPackage(this.getClass().getPackage().getName().toString());
	}
	/**
	 * The URI overloads leave message and channel setup to the base class, which receives only the
	 * schema URI.
	 */
	public DBService_Proxy(URI aSchema) {
		super(aSchema);
		TypeManager.setPackage(this.getClass().getPackage().getName().toString());
	}
	public DBService_Proxy(URI aSchema, String aOverrideInterfaceName) {
		super(aSchema, aOverrideInterfaceName);
		TypeManager.setPackage(this.getClass().getPackage().getName().toString());
	}
	/**
	 * Fixed interface name; it is not the namespace sent with each request, which is the literal
	 * BrivozoServiceLib in every method of this class.
	 */
	@Override
	public String _getInterfaceName() {
		return "DBService";
	}
	
	/**
	 * Takes no arguments, so nothing is written before finalizeMessage; the reply's Result field
	 * is read as a wide string and returned.
	 */
	@Override
	public String GetDBName() {
		// Cloning gives this call its own message, so the request fields and the reply never land
		// in the shared proxy message.
		Message _localMessage = (Message) getProxyMessage().clone();
		// "BrivozoServiceLib" matches Defines_BrivozoServiceLib.TARGET_NAMESPACE. The method name must
		// match the server operation exactly.
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetDBName");
		// The try begins only after initialisation; if dispatch or any read throws, the finally
		// block still copies the client ID and clears the clone.
		try {
			// save non-out/ref args in the message
			_localMessage.finalizeMessage();
			// When dispatch returns, the same message object holds the reply, which is why the
			// reads below use _localMessage rather than a new object.
			getProxyClientChannel().dispatch(_localMessage);
			// Now read the result
			return _localMessage.readWideString("Result");
		} finally {
			// Only the client ID is copied back; locking the shared message keeps this write from
			// interleaving with other callers that synchronise on the same object.
			synchronized(getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			// Empties the clone after its client ID has been copied out; the clone is not used
			// again.
			_localMessage.clear();													
		}
	}
	
	/**
	 * Same sequence as GetDBName with no arguments; Result is decoded with readDateTime into a
	 * java.util.Date.
	 */
	@Override
	public Date GetDateTime() {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetDateTime");
		try {
			// save non-out/ref args in the message
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			// Now read the result
			return _localMessage.readDateTime("Result");
		} finally {
			synchronized(getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();													
		}
	}
	
	/**
	 * ADBName goes out as an ANSI string and ASQL as a wide string; each write call fixes the
	 * encoding of that field, so it has to match the server's parameter type. If dispatch throws,
	 * the holders keep whatever value they had. Both holders must be non-null, otherwise setValue
	 * throws only after the reply has already been received.
	 */
	@Override
	public Boolean OpenSQL(String ADBName, String ASQL,ReferenceType<byte[]> _AData,ReferenceType<String> _ErrMsg) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "OpenSQL");
		try {
			_localMessage.writeAnsiString("ADBName",ADBName);
			_localMessage.writeWideString("ASQL",ASQL);
			// save non-out/ref args in the message
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			// Now read the result
			Boolean _ret = _localMessage.readBoolean("Result");
			_AData.setValue(_localMessage.readBinary("AData"));
			_ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
			return _ret;
		} finally {
			synchronized(getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();													
		}
	}
	
	/**
	 * No arguments; Result is read as a 32-bit integer and returned.
	 */
	@Override
	public Integer GetVersion() {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetVersion");
		try {
			// save non-out/ref args in the message
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			// Now read the result
			return _localMessage.readInt32("Result");
		} finally {
			synchronized(getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();													
		}
	}
	
	/**
	 * Like OpenSQL, but ProcParams is written as an array field after ADbName and ProcName; note
	 * the key here is ADbName, not the ADBName key OpenSQL sends.
	 */
	@Override
	public Boolean OpenProc(String ADbName, String ProcName, ParamArray ProcParams,ReferenceType<byte[]> _AData,ReferenceType<String> _ErrMsg) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "OpenProc");
		try {
			_localMessage.writeAnsiString("ADbName",ADbName);
			_localMessage.writeWideString("ProcName",ProcName);
			_localMessage.writeArray("ProcParams",ProcParams);
			// save non-out/ref args in the message
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			// Now read the result
			Boolean _ret = _localMessage.readBoolean("Result");
			_AData.setValue(_localMessage.readBinary("AData"));
			_ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
			return _ret;
		} finally {
			synchronized(getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();													
		}
	}
	
	/**
	 * CurPage and PageSize are sent as inputs, and the reply's values arrive in the separate
	 * holders _CurPage and _PageSize. For example, a call with CurPage 3 and PageSize 20 leaves
	 * those two arguments as they were and sets the holders to whatever the reply contains,
	 * alongside TotRecords, TotPages, Data and ErrMsg. Result here is an Integer, not a Boolean.
	 */
	@Override
	public Integer OpenProcPage(String ADbName, String ProcName, ParamArray ProcParams, Integer CurPage, Integer PageSize,ReferenceType<Integer> _CurPage,ReferenceType<Integer> _PageSize,ReferenceType<Integer> _TotRecords,ReferenceType<Integer> _TotPages,ReferenceType<byte[]> _Data,ReferenceType<String> _ErrMsg) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "OpenProcPage");
		try {
			_localMessage.writeAnsiString("ADbName",ADbName);
			_localMessage.writeWideString("ProcName",ProcName);
			_localMessage.writeArray("ProcParams",ProcParams);
			_localMessage.writeInt32("CurPage",CurPage);
			_localMessage.writeInt32("PageSize",PageSize);
			// save non-out/ref args in the message
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			// Now read the result
			Integer _ret = _localMessage.readInt32("Result");
			// The holders are filled one at a time; if a later read throws, the earlier holders
			// already carry reply values while the rest keep their old ones.
			_CurPage.setValue(_localMessage.readInt32("CurPage"));
			_PageSize.setValue(_localMessage.readInt32("PageSize"));
			_TotRecords.setValue(_localMessage.readInt32("TotRecords"));
			_TotPages.setValue(_localMessage.readInt32("TotPages"));
			_Data.setValue(_localMessage.readBinary("Data"));
			_ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
			return _ret;
		} finally {
			synchronized(getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();													
		}
	}
	
	/**
	 * Sends ADbName as ANSI and SQL as a wide string; the reply carries only Result and ErrMsg,
	 * with no data field.
	 */
	@Override
	public Boolean ExecSQL(String ADbName, String SQL,ReferenceType<String> _ErrMsg) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "ExecSQL");
		try {
			_localMessage.writeAnsiString("ADbName",ADbName);
			_localMessage.writeWideString("SQL",SQL);
			// save non-out/ref args in the message
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			// Now read the result
			Boolean _ret = _localMessage.readBoolean("Result");
			_ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
			return _ret;
		} finally {
			synchronized(getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();													
		}
	}
	
	/**
	 * RetParams is read with readArray given ParamArray.class, and the cast to ParamArray depends
	 * on that read producing a ParamArray; ErrReturnNum and ErrMsg are read after it.
	 */
	@Override
	public Boolean ExecProc(String ADbName, String ProcName, ParamArray ProcParams, ReferenceType<ParamArray> _RetParams, ReferenceType<Integer> _ErrReturnNum,ReferenceType<String> _ErrMsg) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "ExecProc");
		try {
			_localMessage.writeAnsiString("ADbName",ADbName);
			_localMessage.writeWideString("ProcName",ProcName);
			_localMessage.writeArray("ProcParams",ProcParams);
			// save non-out/ref args in the message
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			// Now read the result
			Boolean _ret = _localMessage.readBoolean("Result");
			_RetParams.setValue((ParamArray)_localMessage.readArray("RetParams",ParamArray.class));
			_ErrReturnNum.setValue(_localMessage.readInt32("ErrReturnNum"));
			_ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
			return _ret;
		} finally {
			synchronized(getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();													
		}
	}
	
	/**
	 * Sends ADbName and then the two arrays SqlArr and ProcArr; the reply yields Result, a
	 * RetArray read with RetArray.class, and ErrProcID, ErrReturnNum and ErrMsg.
	 */
	@Override
	public Boolean BatchExec(String ADbName, com.brivozo.proxy.StrArray SqlArr, com.brivozo.proxy.procArray ProcArr,ReferenceType<com.brivozo.proxy.RetArray> _RetArr,ReferenceType<Integer> _ErrProcID,ReferenceType<Integer> _ErrReturnNum,ReferenceType<String> _ErrMsg) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "BatchExec");
		try {
			_localMessage.writeAnsiString("ADbName",ADbName);
			_localMessage.writeArray("SqlArr",SqlArr);
			_localMessage.writeArray("ProcArr",ProcArr);
			// save non-out/ref args in the message
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			// Now read the result
			Boolean _ret = _localMessage.readBoolean("Result");
			_RetArr.setValue((RetArray)_localMessage.readArray("RetArr",RetArray.class));
			_ErrProcID.setValue(_localMessage.readInt32("ErrProcID"));
			_ErrReturnNum.setValue(_localMessage.readInt32("ErrReturnNum"));
			_ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
			return _ret;
		} finally {
			synchronized(getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();													
		}
	}
	
	/**
	 * AMailID goes out as a 64-bit integer; the reply has two separate binary fields, AHtmlData
	 * and ATxtData, each filling its own holder.
	 */
	@Override
	public Boolean GetOldMailBody(Long AMailID,ReferenceType<byte[]> _AHtmlData,ReferenceType<byte[]> _ATxtData,ReferenceType<String> _ErrMsg) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetOldMailBody");
		try {
			_localMessage.writeInt64("AMailID",AMailID);
			// save non-out/ref args in the message
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			// Now read the result
			Boolean _ret = _localMessage.readBoolean("Result");
			_AHtmlData.setValue(_localMessage.readBinary("AHtmlData"));
			_ATxtData.setValue(_localMessage.readBinary("ATxtData"));
			_ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
			return _ret;
		} finally {
			synchronized(getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();													
		}
	}
	
	/**
	 * The only method here that also sends AData and ErrMsg as inputs. Sequence, SeqCount, AData
	 * and ErrMsg are written after the two IDs and then read back from the reply into the matching
	 * holders. Each therefore travels both ways, while the input arguments themselves stay
	 * unchanged.
	 */
	@Override
	public Boolean GetOldAttaFile(Long AMailID, Long AAttaID, Integer Sequence,Integer SeqCount, byte[] AData, String ErrMsg,ReferenceType<Integer> _Sequence,ReferenceType<Integer> _SeqCount,ReferenceType<byte[]> _AData,ReferenceType<String> _ErrMsg) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetOldAttaFile");
		try {
			_localMessage.writeInt64("AMailID",AMailID);
			_localMessage.writeInt64("AAttaID",AAttaID);
			_localMessage.writeInt32("Sequence",Sequence);
			_localMessage.writeInt32("SeqCount",SeqCount);
			_localMessage.writeBinary("AData",AData);
			_localMessage.writeWideString("ErrMsg",ErrMsg);
			// save non-out/ref args in the message
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			// Now read the result
			Boolean _ret = _localMessage.readBoolean("Result");
			_Sequence.setValue(_localMessage.readInt32("Sequence"));
			_SeqCount.setValue(_localMessage.readInt32("SeqCount"));
			_AData.setValue(_localMessage.readBinary("AData"));
			_ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
			return _ret;
		} finally {
			synchronized(getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();													
		}
	}
	
	/**
	 * The error text is read from the key Errmsg, spelled differently from the ErrMsg key most
	 * other methods use; the key must stay as the reply names it.
	 */
	@Override
	public Boolean GetOldFile(Long AFileID,ReferenceType<byte[]> _AData,ReferenceType<String> _Errmsg) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetOldFile");
		try {
			_localMessage.writeInt64("AFileID",AFileID);
			// save non-out/ref args in the message
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			// Now read the result
			Boolean _ret = _localMessage.readBoolean("Result");
			_AData.setValue(_localMessage.readBinary("AData"));
			_Errmsg.setValue(_localMessage.readWideString("Errmsg"));
			return _ret;
		} finally {
			synchronized(getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();													
		}
	}
	
	/**
	 * Same shape as GetOldFile, but keyed by AFaxID and reading the error text from ErrMsg.
	 */
	@Override
	public Boolean GetOldFax(Long AFaxID,ReferenceType<byte[]> _AData,ReferenceType<String> _ErrMsg) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetOldFax");
		try {
			_localMessage.writeInt64("AFaxID",AFaxID);
			// save non-out/ref args in the message
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			// Now read the result
			Boolean _ret = _localMessage.readBoolean("Result");
			_AData.setValue(_localMessage.readBinary("AData"));
			_ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
			return _ret;
		} finally {
			synchronized(getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();													
		}
	}
	
	/**
	 * Pop3ID goes out as a 32-bit integer; the UIDLs come back as one wide string in Uidls, not as
	 * an array.
	 */
	@Override
	public Boolean GetUidls(Integer Pop3ID,ReferenceType<String> _Uidls,ReferenceType<String> _ErrMsg) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetUidls");
		try {
			_localMessage.writeInt32("Pop3ID",Pop3ID);
			// save non-out/ref args in the message
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			// Now read the result
			Boolean _ret = _localMessage.readBoolean("Result");
			_Uidls.setValue(_localMessage.readWideString("Uidls"));
			_ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
			return _ret;
		} finally {
			synchronized(getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();													
		}
	}
	
	/**
	 * Sends Pop3ID and the Uidls string; the error text is read from the key ErrorMsg, which
	 * differs from both ErrMsg and Errmsg used elsewhere in this class.
	 */
	@Override
	public Boolean SaveUidls(Integer Pop3ID, String Uidls,ReferenceType<String> _ErrorMsg) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "SaveUidls");
		try {
			_localMessage.writeInt32("Pop3ID",Pop3ID);
			_localMessage.writeWideString("Uidls",Uidls);
			// save non-out/ref args in the message
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			// Now read the result
			Boolean _ret = _localMessage.readBoolean("Result");
			_ErrorMsg.setValue(_localMessage.readWideString("ErrorMsg"));
			return _ret;
		} finally {
			synchronized(getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();													
		}
	}
	
	/**
	 * EditMode is sent as a plain 32-bit integer; there are no out holders, so the call reports
	 * back only through Result.
	 */
	@Override
	public Boolean UpdateUidl(Integer EditMode,Integer Pop3ID,String Uidl) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "UpdateUidl");
		try {
			_localMessage.writeInt32("EditMode",EditMode);
			_localMessage.writeInt32("Pop3ID",Pop3ID);
			_localMessage.writeWideString("Uidl",Uidl);
			// save non-out/ref args in the message
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			// Now read the result
			Boolean _ret = _localMessage.readBoolean("Result");
			return _ret;
		} finally {
			synchronized(getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();													
		}
	}
	
	/**
	 * OpCode and Password are both written as wide strings; the reply gives Result and ErrMsg.
	 */
	@Override
	public Boolean CheckPassword(String OpCode, String Password,ReferenceType<String> _ErrMsg) {
		Message _localMessage = (Message) getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "CheckPassword");
		try {
			_localMessage.writeWideString("OpCode",OpCode);
			_localMessage.writeWideString("Password",Password);
			// save non-out/ref args in the message
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			// Now read the result
			Boolean _ret = _localMessage.readBoolean("Result");
			_ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
			return _ret;
		} finally {
			synchronized(getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();													
		}
	}
	
}
