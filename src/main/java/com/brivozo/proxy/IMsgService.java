package com.brivozo.proxy;

import com.remobjects.sdk.VariantType;

public interface IMsgService
{
	/**
	 * Msg is passed as a variant here. SendMsg_BS takes a raw byte array instead.
	 */
	void SendMsg(Integer MsgType, String SendUser, String RecvUser, VariantType Msg);
	void NoticeChgSrvCache(String SrvName);
	void NoticeChgCache_BS(String CacheName);
	void SyncMsg(EnumEditMode EditMode, Integer Id, String UserId, String Data);
	void SendMsg_BS(Integer MsgType, String SendUser, String RecvUser, byte[] Msg);
}
