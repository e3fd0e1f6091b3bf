/*
 * Declares the asynchronous form of a login service as begin/end pairs: each beginX takes the
 * call's inputs plus a start flag and a callback and returns an AsyncRequest, and the matching
 * endX takes that request and yields the result. Outputs beyond the return value come back through
 * ReferenceType holders that endX fills, and these come before the request argument.
 * LoginService_AsyncProxy in this package implements it by building one request message per begin
 * call and reading the reply fields by name in the end call.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.AsyncRequest;

public interface ILoginService_Async
{
	/**
	 * ErrMsg is not an input here; it is returned only through the holder passed to endLogIn.
	 */
	AsyncRequest beginLogIn(String OpCode, String PassWord, String RegInfo, String Computer, boolean start, AsyncRequest.IAsyncRequestCallback callback);
	Boolean endLogIn(com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginLogOut(boolean start, AsyncRequest.IAsyncRequestCallback callback);
	void endLogOut(com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginLogOutEx(String AClientID, boolean start, AsyncRequest.IAsyncRequestCallback callback);
	void endLogOutEx(com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginGetOnlineList(boolean start, AsyncRequest.IAsyncRequestCallback callback);
	Boolean endGetOnlineList(com.remobjects.sdk.ReferenceType<UserArray> OnlineUsers, com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginChangeStatus(String OpCode, EnumUserStatus UserStatus, boolean start, AsyncRequest.IAsyncRequestCallback callback);
	void endChangeStatus(com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginGetRegInfo(boolean start, AsyncRequest.IAsyncRequestCallback callback);
	Boolean endGetRegInfo(com.remobjects.sdk.ReferenceType<String> RegInfo, com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginGetOAUserNum(boolean start, AsyncRequest.IAsyncRequestCallback callback);
	Integer endGetOAUserNum(com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginGetSearchSvrPort(boolean start, AsyncRequest.IAsyncRequestCallback callback);
	Integer endGetSearchSvrPort(com.remobjects.sdk.AsyncRequest aRequest);
	/**
	 * Takes the same four strings as beginLogIn, but the proxy sends them under differently cased
	 * field names.
	 */
	AsyncRequest beginLogIn_BS(String Opcode, String Password, String Reginfo, String Computer, boolean start, AsyncRequest.IAsyncRequestCallback callback);
	Boolean endLogIn_BS(com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginLogOut_BS(String OpCode, boolean start, AsyncRequest.IAsyncRequestCallback callback);
	void endLogOut_BS(com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginChangeStatus_BS(String OpCode, EnumUserStatus UserStatus, boolean start, AsyncRequest.IAsyncRequestCallback callback);
	void endChangeStatus_BS(com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginCheckBSVersion(boolean start, AsyncRequest.IAsyncRequestCallback callback);
	Integer endCheckBSVersion(com.remobjects.sdk.AsyncRequest aRequest);
}
