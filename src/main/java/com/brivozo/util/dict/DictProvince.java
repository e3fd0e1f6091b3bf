/*
 * Province dictionary singleton loaded from v_dict_haven, with entries parsed as DictProvince
 * objects. getNames lists FullName, while getSelection and getPosition exchange a list index for
 * EName, so the shown list and the stored value stay aligned by index.
 */
package com.brivozo.util.dict;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DictProvince extends DictBase {
	private final static int DICT_TYPE = 0;
	public final static String TableName = "v_dict_haven";
	/**
	 * The empty-string defaults apply to parsed entries whose JSON lacks the field, since the
	 * no-argument constructor runs for each one.
	 */
	public String Name = "";
	public String EName = "";
	public String FullName = "";
	public String CountryNo = "";
	
	private static DictProvince instance = null;
	
	public DictProvince() {
		super(TableName, DICT_TYPE);
	}
	
	public static DictProvince getInstance() {
		if (instance == null) {
			instance = new DictProvince();
			mDicts.add(instance);
		}
		
		return instance;
	}

	public List<String> getNames() {
		List<String> names = new ArrayList<String>();
		if (mList != null) {
			for (DictBase db : mList) {
				DictProvince dp = (DictProvince) db;
				names.add(dp.FullName);
			}
		}
		return names;
	}
	
	/**
	 * Empty string for a null list or a negative pos; pos must be below size().
	 */
	public String getSelection(int pos) {
		String s = "";
		if (mList == null || pos < 0)
			;
		else {
			DictProvince dp = (DictProvince) mList.get(pos);
			s = dp.EName;
		}
		return s;
	}
	
	/**
	 * Exact, case-sensitive EName match; -1 if absent.
	 */
	public int getPosition(String province) {
	    if(mList != null){
	    	int i=0;
	    	for(DictBase db:mList){
	    		DictProvince dp = (DictProvince)db;
	    		if (dp.EName.equals(province)){
	    			return i;
	    		}
	    		i++;
	    	}
	    }
		return -1;
	}
	
	@Override
	protected List<DictBase> getDicts(String json) {
		Gson g = new Gson();
		Type lt = new TypeToken<List<DictProvince>>(){}.getType();
		return g.fromJson(json, lt);
	}
}
