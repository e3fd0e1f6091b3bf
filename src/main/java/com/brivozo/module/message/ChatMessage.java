/*
 * A chat message: the CommonMessage fields plus a direction flag and a recipient, parsed from a
 * JSON array with Gson.
 */
package com.brivozo.module.message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ChatMessage extends CommonMessage
{
	public int SendPart;
	public String toUser;
	/**
	 * SendPart 0 means received. Any other value, such as the 1 that ChatActivity sets, counts as
	 * sent.
	 */
	public boolean isReceived()
	{
		return SendPart==0;
	}
	public static List<ChatMessage> getChatMessages(String json)
	{
		Gson g=new Gson();
		Type lt=new TypeToken<List<ChatMessage>>(){}.getType();
		return g.fromJson(json, lt);
	}
}
