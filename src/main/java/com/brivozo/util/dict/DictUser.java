/*
 * Operator dictionary singleton loaded from user_info, each entry holding OpCode, OpName and
 * OpEName. Lookups cross between fields: getPostion finds an index by OpCode, getSelection returns
 * the OpName at an index, and getValue maps a code directly to its name.
 */
package com.brivozo.util.dict;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DictUser extends DictBase{
	
    private final static int DICT_TYPE = 0;
    public final static String TableName = "user_info";
    public String OpCode;
    public String OpName;
    public String OpEName;
    
    private static DictUser instance = null;
    
    public DictUser() {
    	super(TableName, DICT_TYPE);
	}
    
    public static DictUser getInstance() {
		if (instance == null) {
			instance = new DictUser();
			mDicts.add(instance);
		}
		
		return instance;
	}
    
    /**
     * Empty string for a null list or a negative pos; pos must be below size().
     */
    public String getSelection(int pos) {
		String s = "";
		if (mList == null || pos < 0)
			;
		else {
			DictUser dc = (DictUser) mList.get(pos);
			s = dc.OpName;
		}
		return s;
	}
	
	/**
	 * The first exact OpCode match wins; -1 when unloaded or absent.
	 */
	public int getPostion(String opcode){
		if(mList != null){
			int i=0;
			for(DictBase db : mList){
				DictUser dc = (DictUser)db;
				if (dc.OpCode.equals(opcode)){
					return i;
				}
				i++;
			}
		}
		
		return -1;
	}
	
	// Maps an operator code to its name; unknown codes are returned unchanged.
	public String getValue(String opcode) {
		if (mList != null) {
			for (DictBase db : mList) {
				DictUser dc = (DictUser)db;
				if (dc.OpCode.equals(opcode))
					return dc.OpName;
			}
		}
		
		return opcode;
	}
	
	public List<String> getNames() {
		List<String> names = new ArrayList<String>();
		if (mList != null) {
			for (DictBase db : mList) {
				DictUser dc = (DictUser) db;
				names.add(dc.OpName);
			}
		}
		return names;
	}

	@Override
	protected List<DictBase> getDicts(String json) {
		Gson g = new Gson();
		Type lt = new TypeToken<List<DictUser>>(){}.getType();
		return g.fromJson(json, lt);
	}
}
