/*
 * Holds one customer row and turns a JSON array of such rows into a list through Gson.
 */
package com.brivozo.custom.custinfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * One row of the customer list. Field names double as the JSON keys Gson matches.
 */
public class CustInfo {
	public int CustID;
	public String CustNo;
	public String CustName;
	public String ShortName;
	
	/**
	 * Parses a JSON array of customers; Gson returns null for an empty string.
	 */
	public static List<CustInfo> getCustInfos(String json)
	{
		Gson gson = new Gson();  
		// The anonymous TypeToken subclass keeps the element type List<CustInfo>, so Gson builds
		// CustInfo objects and not plain maps.
		Type type = new TypeToken<List<CustInfo>>(){}.getType();  
		List<CustInfo> custInfoList = gson.fromJson(json, type);
		
		return custInfoList;
	}
}
