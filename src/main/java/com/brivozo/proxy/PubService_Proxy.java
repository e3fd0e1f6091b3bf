/*
 * Blocking client for a remote interface. Each call clones the shared proxy message, writes a
 * header naming the library, the active interface and the operation, writes any arguments by field
 * name, and finalizes the clone. It then dispatches the clone over the client channel and reads
 * the reply from that same object by field names such as "Result". Out-values are copied into the
 * caller's ReferenceType holders. Within these methods the shared proxy message is used only as
 * the source of each clone and, under a lock on it, as the place where the client ID from each
 * call's message is stored before the clone is cleared.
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
 * Client proxy for the "PubService" interface of "BrivozoServiceLib". Each method sends one request,
 * waits for the reply and reads named fields from it.
 */
public class PubService_Proxy extends Proxy implements IPubService  {

	/**
	 * The no-argument form relies on the implicit super() but still makes the same
	 * TypeManager.setPackage call with this class's package name.
	 */
	public PubService_Proxy() {
		TypeManager.setPackage(this.getClass().getPackage().getName().toString());		
	}

	/**
	 * Every constructor repeats the package call, so it runs whichever constructor is chosen.
	 */
	public PubService_Proxy(Message aMessage, ClientChannel aClientChannel) {
		super(aMessage, aClientChannel);
		TypeManager.setPackage(this.getClass().getPackage().getName().toString());			
	}

	public PubService_Proxy(Message aMessage, ClientChannel aClientChannel, String aOverrideInterfaceName) {
		super(aMessage, aClientChannel, aOverrideInterfaceName);
		TypeManager.setPackage(this.getClass().getPackage().getName().toString());			
	}

	/**
	 * Builds the proxy from a schema URI instead of an explicit message and channel.
	 */
	public PubService_Proxy(URI aSchema) {
		super(aSchema);
		TypeManager.setPackage(this.getClass().getPackage().getName().toString());			
	}

	public PubService_Proxy(URI aSchema, String aOverrideInterfaceName) {
		super(aSchema, aOverrideInterfaceName);
		TypeManager.setPackage(this.getClass().getPackage().getName().toString());			
	}

	/**
	 * This is the fixed name; request headers below use _getActiveInterfaceName rather than this
	 * literal.
	 */
	@Override
	public String _getInterfaceName() {
		return "PubService";
	}

	@Override
	public Date GetNowDateTime() {
		// Each call builds its request in a clone instead of writing fields into the shared proxy
		// message.
		Message _localMessage = (Message)getProxyMessage().clone();
		// The header comes first: library name, active interface name, then the operation name,
		// which here is the same as the Java method name.
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetNowDateTime"); 
		try {
			// There are no arguments, so the message is finalized right after the header; methods
			// with arguments write them before this step.
			_localMessage.finalizeMessage();
			// The call blocks, and afterwards the reply is read back from this same _localMessage
			// object.
			getProxyClientChannel().dispatch(_localMessage);
			// The reply value is looked up by its field name "Result" and returned as a Date.
			Date lResult = _localMessage.readDateTime("Result");
			return lResult;
		} finally {
			// The shared message is locked while it is updated, because other calls on this proxy
			// clone and update it as well.
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			// The result is already held in lResult, so clearing the clone does not change what is
			// returned.
			_localMessage.clear();
		} 
	} 	

	@Override
	public Boolean GetRegisterInfo(ReferenceType<String> _RegInfo, ReferenceType<String> _ErrMsg) {
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetRegisterInfo"); 
		try {
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			Boolean lResult = _localMessage.readBoolean("Result");
			// The caller's holders are filled only after a successful dispatch and Result read; if
			// anything throws earlier, they keep their previous values.
			_RegInfo.setValue(_localMessage.readWideString("RegInfo"));
			_ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
			return lResult;
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		} 
	} 	

	@Override
	public Integer GetSearchSvrPort() {
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetSearchSvrPort"); 
		try {
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			// The reply is read as a 32-bit integer field named "Result".
			Integer lResult = _localMessage.readInt32("Result");
			return lResult;
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		} 
	} 	

	@Override
	public Integer GetDogNum() {
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetDogNum"); 
		try {
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			Integer lResult = _localMessage.readInt32("Result");
			return lResult;
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		} 
	} 	

	@Override
	public String GetTokenNum(Integer vm, String IP) {
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetTokenNum"); 
		try {
			// Arguments are written by name between the header and finalizeMessage: vm as Int32
			// and IP as a wide string.
			_localMessage.writeInt32("vm", vm);
			_localMessage.writeWideString("IP", IP);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			String lResult = _localMessage.readWideString("Result");
			return lResult;
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		} 
	} 	

	@Override
	public Integer GetOAUserLimit() {
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetOAUserLimit"); 
		try {
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			Integer lResult = _localMessage.readInt32("Result");
			return lResult;
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		} 
	} 	

	@Override
	public Integer GetBsUserLimit() {
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetBsUserLimit"); 
		try {
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			Integer lResult = _localMessage.readInt32("Result");
			return lResult;
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		} 
	} 	

	@Override
	public Integer CheckBSVersion() {
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "CheckBSVersion"); 
		try {
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			Integer lResult = _localMessage.readInt32("Result");
			return lResult;
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		} 
	} 	

	@Override
	public Boolean ReplyAsk(String OpCode) {
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "ReplyAsk"); 
		try {
			// One wide-string argument goes out, and the reply is read for a Boolean "Result".
			_localMessage.writeWideString("OpCode", OpCode);
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			Boolean lResult = _localMessage.readBoolean("Result");
			return lResult;
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		} 
	} 	

	@Override
	public Integer GetInterval() {
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "GetInterval"); 
		try {
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			Integer lResult = _localMessage.readInt32("Result");
			return lResult;
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		} 
	} 	

	@Override
	public Boolean VerifyAPP(String DeviceNo, String DeviceInfo, String OpCode, ReferenceType<String> _ErrorMsg) {
		Message _localMessage = (Message)getProxyMessage().clone();
		_localMessage.initializeAsRequestMessage("BrivozoServiceLib", _getActiveInterfaceName(), "VerifyAPP"); 
		try {
			// Three wide-string arguments are written in the order DeviceNo, DeviceInfo, OpCode
			// before the message is finalized.
			_localMessage.writeWideString("DeviceNo", DeviceNo);
			_localMessage.writeWideString("DeviceInfo", DeviceInfo);
			_localMessage.writeWideString("OpCode", OpCode);			
			_localMessage.finalizeMessage();
			getProxyClientChannel().dispatch(_localMessage);
			Boolean lResult = _localMessage.readBoolean("Result");
			// ErrorMsg is read after Result and stored in the caller's holder; it stays untouched
			// if dispatch throws.
			_ErrorMsg.setValue(_localMessage.readWideString("ErrorMsg"));
			return lResult;
		} finally {
			synchronized (getProxyMessage()) {
				getProxyMessage().setClientID(_localMessage.getClientID());
			}
			_localMessage.clear();
		} 
	} 
}
