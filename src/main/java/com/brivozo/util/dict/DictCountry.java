/*
 * Country dictionary singleton loaded from v_dictcountry, whose entries are DictCountry objects.
 * getNames shows FullName, while getSelection and getPostion work on EName, all by the same list
 * index, so a picker index maps straight to an English name and back.
 */
package com.brivozo.util.dict;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DictCountry extends DictBase {
	public String CountryNo;
	public String FullName;
	public String EName;
	public String District;
	public final static int DICT_TYPE = 0;
	public final static String TableName = "v_dictcountry";
	
	private static DictCountry instance = null;
	
	public DictCountry() {
		super(TableName, DICT_TYPE);
	}
	
	public static DictCountry getInstance() {
		if (instance == null) {
			instance = new DictCountry();
			mDicts.add(instance);
		}
		
		return instance;
	}

	/**
	 * pos must be below size(); a null list or a negative pos gives an empty string.
	 */
	public String getSelection(int pos) {
		String s = "";
		if (mList == null || pos < 0)
			;
		else {
			DictCountry dc = (DictCountry) mList.get(pos);
			s = dc.EName;
		}
		return s;
	}

	public int getPostion(String country){
		if(mList != null){
			int i=0;
			for(DictBase db : mList){
				DictCountry dc = (DictCountry)db;
				if (dc.EName.equals(country)){
					return i;
				}
			    i++;	
			}
		}
		return -1;
	}
		
	/**
	 * Returns an empty list, never null, when nothing is loaded.
	 */
	public List<String> getNames() {
		List<String> names = new ArrayList<String>();
		if (mList != null) {
			for (DictBase db : mList) {
				DictCountry dc = (DictCountry) db;
				names.add(dc.FullName);
			}
		}
		return names;
	}
	
	@Override
	protected List<DictBase> getDicts(String json) {
		Gson g = new Gson();
		Type lt = new TypeToken<List<DictCountry>>(){}.getType();
		return g.fromJson(json, lt);
	}
}
