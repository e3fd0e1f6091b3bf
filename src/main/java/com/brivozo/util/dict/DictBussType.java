/*
 * Normal dictionary singleton for type code 69, stored in the shared dict_normal table and
 * registered in mDicts on first use.
 */
package com.brivozo.util.dict;

public class DictBussType extends DictNormal {
	public static final int DICT_TYPE = 69;
	
	private static DictBussType instance = null;
	
	public DictBussType() {
		super(DICT_TYPE);
	}
	
	public static DictBussType getInstance() {
		if (instance == null) {
			instance = new DictBussType();
			mDicts.add(instance);
		}
		
		return instance;
	}
}
