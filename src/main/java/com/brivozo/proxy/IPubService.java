/*
 * Declares synchronous queries for service settings, limits, server time and registration; ErrMsg
 * and RegInfo are out strings returned through ReferenceType holders the caller supplies.
 */
package com.brivozo.proxy;

import java.util.Date;

public interface IPubService
{
	Integer GetInterval();
	Integer GetOAUserLimit();
	Integer GetDogNum();
	Date GetNowDateTime();
	Boolean VerifyAPP(String AppName, String AppKey, String AppVersion, com.remobjects.sdk.ReferenceType<String> ErrMsg);
	String GetTokenNum(Integer TokenType, String AppId);
	Boolean GetRegisterInfo(com.remobjects.sdk.ReferenceType<String> RegInfo, com.remobjects.sdk.ReferenceType<String> ErrMsg);
	Integer GetBsUserLimit();
	Integer CheckBSVersion();
	Boolean ReplyAsk(String OpCode);
	Integer GetSearchSvrPort();
}
