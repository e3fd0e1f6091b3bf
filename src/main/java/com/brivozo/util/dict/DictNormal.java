/*
 * Key-value dictionaries that share the dict_normal table and differ only by type code; each
 * subclass is a singleton that passes its code up. Entries carry DictKey and DictValue, with names
 * shown by DictValue and selections returned as the key in text form.
 */
package com.brivozo.util.dict;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class DictNormal extends DictBase {
	public final static String TableName = "dict_normal";
	
	public int DictKey;
	public String DictValue;

	protected DictNormal(int dictType) {
		super(TableName, dictType);
	}
	
	public List<String> getNames() {
		List<String> names = new ArrayList<String>();
		if (mList != null) {
			for (DictBase db : mList) {
				DictNormal dn = (DictNormal)db;
				names.add(dn.DictValue);
			}
		}
		return names;
	}

	/**
	 * Defaults to "0" when nothing is loaded or pos is negative.
	 */
	public String getSelection(int pos) {
		String s = "0";
		if (mList == null || pos < 0)
			;
		else {
			DictNormal dn = (DictNormal) mList.get(pos);
			s = Integer.toString(dn.DictKey);
		}
		return s;
	}
	
	/**
	 * Matches DictValue ignoring case, so "usd" finds "USD"; -1 when there is no match.
	 */
	public int getPostion(String KeyValue) {
		if(mList != null){
	        int i = 0;
	    	for(DictBase db : mList){
	    		DictNormal dn = (DictNormal)db;
	    		if(dn.DictValue.equalsIgnoreCase(KeyValue)){
	    			return i;
	    		}
	    		i++;
	    	}
	    }

		return -1;
	}

	// All normal dictionaries share one concrete element type for deserialization.
	@Override
	protected List<DictBase> getDicts(String json) {
		Gson g = new Gson();
		Type lt = new TypeToken<List<DictFromSrc>>(){}.getType();
		return g.fromJson(json, lt);
	}
}
