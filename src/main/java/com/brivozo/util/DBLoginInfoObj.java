package com.brivozo.util;

/*
 * ----------------------------------------------------------------------------
 * Class: DBLoginInfoObj.java
 * Using: 登录历史记录，对应DBHelper中LoginInfo表的一行
 * ----------------------------------------------------------------------------
 */

public class DBLoginInfoObj {

	private int mID; //_id
	
	private String mUserName; //UserName，登录账号
	
	private String mUserServer; //UserServer，登录的服务器地址

	public void setID(int id) {
		mID = id;
	}

	public void setUserName(String userName) {
		mUserName = userName;
	}

	public String getUserServer() {
		return mUserServer;
	}

	public void setUserServer(String userServer) {
		mUserServer = userServer;
	}
}
