/*
 * A message record that Gson fills from JSON fields of the same names, with a parser for a JSON
 * array of them.
 */
package com.brivozo.module.message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CommonMessage
{
	public int MsgID;
	public String Subject;
	public String Content;
	public String CreateUser;
	public String OpName;
	public String IsRead;
	public int MsgColor;
	public long CreateTime;
	
	public static List<CommonMessage> getMessages(String json)
	{
		Gson g=new Gson();
		Type lt=new TypeToken<List<CommonMessage>>(){}.getType();
		return g.fromJson(json, lt);
	}
	/**
	 * IsRead is kept as text. A null or non-numeric value gives 0, so "1" gives 1 and "yes" gives
	 * 0.
	 */
	public int getIsRead()
	{
		int nIsRead=0;
		try
		{
			nIsRead=Integer.parseInt(IsRead);
		}
		catch (Exception e)
		{
		}
		return nIsRead;
	}
}
