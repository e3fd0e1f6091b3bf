/*
 * Declares synchronous login and session calls. LogIn and LogIn_BS take the same four Strings and
 * a message holder. The status and log-out calls return nothing, and GetOnlineList fills a
 * UserArray holder.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.ReferenceType;

public interface ILoginService 
{
	public Integer GetSearchSvrPort();
	/**
	 * Takes no input, and both values come back through String holders.
	 */
	public Boolean GetRegInfo(ReferenceType<String> regName, ReferenceType<String> regCode);
    public Integer CheckBSVersion();
    public Boolean LogIn_BS(String userName,String password,String uniqueCode,String version,ReferenceType<String> message);
    public Boolean LogIn(String userName,String password,String uniqueCode,String version,ReferenceType<String> message);
    public void LogOut_BS(String userName);
	public void ChangeStatus_BS(String userName, EnumUserStatus status);
	//Client
	public void LogOut();
	public void ChangeStatus(String userName,EnumUserStatus status);
	public Boolean GetOnlineList(ReferenceType<UserArray> list);
	public void LogOutEx(String AClientID);
	public Integer GetOAUserNum();
}
