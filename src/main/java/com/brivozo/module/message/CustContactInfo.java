/*
 * Holds one customer contact record whose public fields Gson fills by matching JSON keys to field
 * names, and parses a JSON array string into a list of such records.
 */
package com.brivozo.module.message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CustContactInfo {
	
	public String OpCode;
	public String OpName;
	public String CustName;
	public long ContactTime;
	public int ContactType;
	public String Content;
	public long RemindTime;
	public int Reminded;
	
	public static List<CustContactInfo> getCustContactInfos(String jsonString) {  
        Gson g = new Gson();  
        // The anonymous TypeToken subclass keeps the List element type, so Gson builds
        // CustContactInfo objects rather than maps.
        Type lt = new TypeToken<List<CustContactInfo>>(){}.getType();  
        return g.fromJson(jsonString, lt);  
    }
}
