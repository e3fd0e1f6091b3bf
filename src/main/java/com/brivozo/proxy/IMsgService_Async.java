/*
 * Mirrors IMsgService as begin/end pairs: each begin takes the same arguments plus a start flag
 * and a callback and returns an AsyncRequest. Because every synchronous call returns nothing,
 * every end method is void and only completes the exchange for the request it is given.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.AsyncRequest;

public interface IMsgService_Async
{
	AsyncRequest beginSendMsg(Integer MsgID, String SendUser, String RecvUser, com.remobjects.sdk.VariantType Msg, boolean start, AsyncRequest.IAsyncRequestCallback callback);
	void endSendMsg(com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginNoticeChgSrvCache(String DictName, boolean start, AsyncRequest.IAsyncRequestCallback callback);
	void endNoticeChgSrvCache(com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginNoticeChgCache_BS(String DictName, boolean start, AsyncRequest.IAsyncRequestCallback callback);
	void endNoticeChgCache_BS(com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginSyncMsg(EnumEditMode EditMode, Integer Id, String UserId, String Data, boolean start, AsyncRequest.IAsyncRequestCallback callback);
	void endSyncMsg(com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginSendMsg_BS(Integer MsgID, String SendUser, String RecvUser, byte[] Msg, boolean start, AsyncRequest.IAsyncRequestCallback callback);
	void endSendMsg_BS(com.remobjects.sdk.AsyncRequest aRequest);
}
