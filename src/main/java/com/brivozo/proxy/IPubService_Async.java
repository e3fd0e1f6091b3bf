/*
 * Mirrors IPubService as begin/end pairs. Inputs go to beginX together with a start flag and a
 * callback, the returned AsyncRequest goes to endX, and endX returns what the synchronous method
 * would return. Out strings such as ErrMsg and RegInfo move from the synchronous parameter list to
 * endX, ahead of the request.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.AsyncRequest;

import java.util.Date;

public interface IPubService_Async
{
	AsyncRequest beginGetInterval(boolean start, AsyncRequest.IAsyncRequestCallback callback);
	Integer endGetInterval(com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginGetOAUserLimit(boolean start, AsyncRequest.IAsyncRequestCallback callback);
	Integer endGetOAUserLimit(com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginGetDogNum(boolean start, AsyncRequest.IAsyncRequestCallback callback);
	Integer endGetDogNum(com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginGetNowDateTime(boolean start, AsyncRequest.IAsyncRequestCallback callback);
	Date endGetNowDateTime(com.remobjects.sdk.AsyncRequest aRequest);
	/**
	 * AppName, AppKey and AppVersion are sent at begin time, while ErrMsg is only available once
	 * endVerifyAPP is called.
	 */
	AsyncRequest beginVerifyAPP(String AppName, String AppKey, String AppVersion, boolean start, AsyncRequest.IAsyncRequestCallback callback);
	Boolean endVerifyAPP(com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginGetTokenNum(Integer TokenType, String AppId, boolean start, AsyncRequest.IAsyncRequestCallback callback);
	String endGetTokenNum(com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginGetRegisterInfo(boolean start, AsyncRequest.IAsyncRequestCallback callback);
	/**
	 * Both holders are outputs; the synchronous GetRegisterInfo takes them as its only parameters,
	 * so beginGetRegisterInfo has no inputs.
	 */
	Boolean endGetRegisterInfo(com.remobjects.sdk.ReferenceType<String> RegInfo, com.remobjects.sdk.ReferenceType<String> ErrMsg, com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginGetBsUserLimit(boolean start, AsyncRequest.IAsyncRequestCallback callback);
	Integer endGetBsUserLimit(com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginCheckBSVersion(boolean start, AsyncRequest.IAsyncRequestCallback callback);
	Integer endCheckBSVersion(com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginReplyAsk(String OpCode, boolean start, AsyncRequest.IAsyncRequestCallback callback);
	Boolean endReplyAsk(com.remobjects.sdk.AsyncRequest aRequest);
	AsyncRequest beginGetSearchSvrPort(boolean start, AsyncRequest.IAsyncRequestCallback callback);
	Integer endGetSearchSvrPort(com.remobjects.sdk.AsyncRequest aRequest);
}
