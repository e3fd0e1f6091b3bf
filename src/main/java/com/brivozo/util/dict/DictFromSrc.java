/*
 * Normal dictionary singleton for type code 18 in dict_normal, added to the shared mDicts registry
 * when first requested.
 */
package com.brivozo.util.dict;

public class DictFromSrc extends DictNormal {
	public static final int DICT_TYPE = 18;
	
	private static DictFromSrc instance = null;
	
	protected DictFromSrc() {
		super(DICT_TYPE);
	}
	
	public static DictFromSrc getInstance() {
    	if (instance == null) {
    		instance = new DictFromSrc();
    		mDicts.add(instance);
    	}
    	
    	return instance;
	}
}
