/*
 * Holds one customer's detail record as public fields that Gson fills from JSON keys of the same
 * names, and turns a JSON array of such records into a list.
 */
package com.brivozo.custom.custinfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CustDetailInfo {
	public String CustNo;
	public String CustName;
	public String Shortname;

	public String BussType;
	public String Address;
	public String TelNo;

	public String FaxNo;
	public String AccountNo;
	public String OpenBank;

	public String ZipCode;
	/**
	 * Gson builds each record through the no-argument constructor, so a key missing from the JSON
	 * leaves this " " default in place; ShareLink keeps its "0" the same way.
	 */
	public String Linkww = " ";
	public String emailAddr;

	public String Summary;
	public int GroupType;//类型
	public String CustGrade;

	public String MainProduct;
	public String IsAutoNo;
	public String headship;

	public String CustFromSrc;
	public String Continent;
	public String Country;
	public String IsSyncShop;
	public String ShopLoginName;

	public String ShopPassword;
	public int CopyID;
	public int ParentID;
	public String Province;
	public String City;
	public int ShopID;
	public int ShopRegisterID;

	public String OpCode;
	public String OpName;
	public String OperPurview;
	public int CustColor;
	public String ShareLink = "0";

	public int ApproveStatus;
	public int PhotoNum;

	public int FileNum;

	public static List<CustDetailInfo> getCustDetailInfos(String json)
	{
		Gson gson = new Gson();  
		// The anonymous TypeToken subclass keeps the generic element type, so Gson creates
		// CustDetailInfo objects instead of maps.
		Type type = new TypeToken<List<CustDetailInfo>>(){}.getType();  
		// Gson returns null, not an empty list, when json is null or empty.
		List<CustDetailInfo> detailInfoList = gson.fromJson(json, type);
		
		return detailInfoList;
	}
}
