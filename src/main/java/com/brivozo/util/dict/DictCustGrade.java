/*
 * Buyer grade dictionary singleton loaded from dict_custgrade. Entries pair a numeric ID with
 * GradeName; names are shown by list index, while getSelection and getPosition pass the ID around
 * as a string.
 */
package com.brivozo.util.dict;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 采购商等级
 *
 */
public class DictCustGrade extends DictBase {
	public final static String TableName = "dict_custgrade";
	public final static int DICT_TYPE = 0;
	
	private static DictCustGrade instance = null;
	
	public int ID;
	public String GradeName;

	public DictCustGrade() {
		super(TableName, DICT_TYPE);
	}
	
	public static DictCustGrade getInstance() {
		if (instance == null) {
			instance = new DictCustGrade();
			mDicts.add(instance);
		}
		
		return instance;
	}
	
	public List<String> getNames() {
		List<String> names = new ArrayList<String>();
		if (mList != null) {
			for (DictBase db : mList) {
				DictCustGrade dcg = (DictCustGrade)db;
				names.add(dcg.GradeName);
			}
		}
		return names;
	}

	/**
	 * A null list or a negative pos yields an empty string rather than an ID.
	 */
	public String getSelection(int pos) {
		String s = "";
		if (mList == null || pos < 0)
			;
		else {
			DictCustGrade dcg = (DictCustGrade) mList.get(pos);
			s = Integer.toString(dcg.ID);
		}
		return s;
	}
	
	/**
	 * Parses the string first, so "3" finds the entry with ID 3; a non-numeric value such as "A"
	 * throws NumberFormatException, which the catch turns into -1.
	 */
	public int getPosition(String CustGrade){
		try {
			if(mList != null){
				int i=0;
				int grade = Integer.parseInt(CustGrade);
				for(DictBase db : mList){
					DictCustGrade dcg = (DictCustGrade)db;
					if (grade == dcg.ID){
						return i;
					}
				    i++;	
				}
			}
		} catch (Exception e) {
		}
		return -1;
	}

	@Override
	protected List<DictBase> getDicts(String json) {
		Gson g = new Gson();
		Type lt = new TypeToken<List<DictCustGrade>>(){}.getType();
		return g.fromJson(json, lt);
	}
}
