/*
 * Splits GetServerID into a begin call and an end call that takes the begin call's AsyncRequest
 * handle.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.AsyncRequest;

public interface IAutoUpdateService_Async 
{	
	public AsyncRequest beginGetServerID(boolean sync, AsyncRequest.IAsyncRequestCallback callback);									
	public Integer endGetServerID(AsyncRequest asyncHandle);
	
}
