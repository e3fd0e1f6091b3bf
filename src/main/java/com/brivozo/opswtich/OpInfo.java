/*
 * Turns a JSON array of operator objects into a List of OpInfo, with Gson filling OpCode and
 * OpName by field name.
 */
package com.brivozo.opswtich;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class OpInfo {
	String	OpCode;
	String	OpName;
	
	public static List<OpInfo> getOpInfos(String json)
	{
		Gson g = new Gson();
		Type lt = new TypeToken<List<OpInfo>>(){}.getType();
		return g.fromJson(json, lt);
	}
}
