/*
 * Declares synchronous message-service calls, none returning a value; SendMsg carries its payload
 * as a VariantType, while SendMsg_BS carries raw bytes.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.VariantType;

public interface IMsgService
{
	void SendMsg(Integer MsgID, String SendUser, String RecvUser, VariantType Msg);
	void NoticeChgSrvCache(String DictName);
	void NoticeChgCache_BS(String DictName);
	void SyncMsg(EnumEditMode EditMode, Integer Id, String UserId, String Data);
	void SendMsg_BS(Integer MsgID, String SendUser, String RecvUser, byte[] Msg);
}
