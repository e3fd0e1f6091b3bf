/*
 * A chat partner's code and display name, plus a Gson parse of a JSON array of them.
 */
package com.brivozo.module.message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ChatOp 
{
	public String OpCode;
	public String OpName;
	public static List<ChatOp> getChatOps(String json)
	{
		Gson g=new Gson();
		Type lt=new TypeToken<List<ChatOp>>(){}.getType();
		return g.fromJson(json, lt);
	}
}
