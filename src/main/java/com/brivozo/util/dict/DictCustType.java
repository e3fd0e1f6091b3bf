/*
 * Customer type dictionary singleton loaded from Dict_CustType, pairing an int ID with TypeName.
 * Unlike the grade dictionary, it passes IDs as plain ints: getSelection turns a list index into
 * an ID, and getPosition turns an ID back into an index.
 */
package com.brivozo.util.dict;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DictCustType extends DictBase {
	public final static String TableName = "Dict_CustType";
	public final static int DICT_TYPE = 0;
	
	private static DictCustType instance =  null;
	
	public int ID;
	public String TypeName;
	
	public DictCustType() {
		super(TableName, DICT_TYPE);
	}
	
	public static DictCustType getInstance() {
		if (instance == null) {
			instance = new DictCustType();
			mDicts.add(instance);
		}
		
		return instance;
	}
    
	public List<String> getNames() {
		List<String> names = new ArrayList<String>();
		if (mList != null) {
			for (DictBase db : mList) {
				DictCustType dct = (DictCustType)db;
				names.add(dct.TypeName);
			}
		}
		return names;
	}

	/**
	 * Returns 0 when nothing is loaded or pos is negative; pos must be below size().
	 */
	public int getSelection(int pos) {
		int i=0;
		if (mList == null || pos < 0)
			i=0;
		else {
			DictCustType dct = (DictCustType) mList.get(pos);
			i = dct.ID;
		}
		return i;
	}
	
	/**
	 * Linear scan; -1 when unloaded or when no ID matches.
	 */
	public int getPosition(int custType){
		if(mList != null){
			int i=0;
			for(DictBase db : mList){
				DictCustType dct = (DictCustType)db;
				if (dct.ID == custType){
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
		Type lt = new TypeToken<List<DictCustType>>(){}.getType();
		return g.fromJson(json, lt);
	}
}
