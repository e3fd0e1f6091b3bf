/*
 * One customer category with a name, a count and a group number. Gson turns a JSON array of
 * categories into a list of them.
 */
package com.brivozo.custom.custtype;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class CustType implements Serializable{
	private static final long serialVersionUID = 4862569202019639984L;
	public String TypeName;
	/**
	 * It is package-private, yet Gson still fills it, because Gson sets fields by reflection
	 * whatever their access.
	 */
	int TypeCount;
	public int GroupType;
	
	public static List<CustType> getCustTypes(String json)
	{
		Gson gson = new Gson();  
		Type type = new TypeToken<List<CustType>>(){}.getType();  
		List<CustType> custTypeList = gson.fromJson(json, type);
		
		return custTypeList;
	}
}
