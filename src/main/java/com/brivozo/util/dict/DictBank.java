/*
 * Holds the bank dictionary as a lazily created singleton whose loaded entries, parsed from JSON
 * by getDicts during DictBase.init, are themselves DictBank objects. getNames lists each entry's
 * Name in list order, so an index in that list is also the index that getSelection and getPosition
 * convert to and from a Name.
 */
package com.brivozo.util.dict;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DictBank extends DictBase {
	public static final String TableName = "dict_bank";
	public static final int DICT_TYPE = 0;
	public String Name = "";
	public String EName = "";
	
	private static DictBank instance = null;
	
	private DictBank() {
		super(TableName, DICT_TYPE);
	}
	
	public static DictBank getInstance() {
		if (instance == null) {
			instance = new DictBank();
			mDicts.add(instance);
		}
		
		return instance;
	}

	public List<String> getNames() {
		List<String> names = new ArrayList<String>();
		// Returns null, not an empty list, when nothing has been loaded yet.
		if (mList == null) {
			names = null;
		}
		else {
			for (DictBase db : mList) {
				DictBank d = (DictBank)db;
				names.add(d.Name);
			}
		}
		return names;
	}
	
	public String getSelection(int pos) {
		String s = "";
		if (mList == null || pos < 0)
			;
		else {
			DictBank d = (DictBank) mList.get(pos);
			s = d.Name;
		}
		return s;
	}
	
	/**
	 * The first exact, case-sensitive Name match wins; -1 when absent or unloaded.
	 */
	public int getPosition(String openBank) {
	    if(mList != null){
	    	int i=0;
	    	for(DictBase db:mList){
	    		DictBank d = (DictBank)db;
	    		if (d.Name.equals(openBank)){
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
		Type lt = new TypeToken<List<DictBank>>(){}.getType();
		return g.fromJson(json, lt);
	}	
}
