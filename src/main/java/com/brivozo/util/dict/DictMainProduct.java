/*
 * Normal dictionary singleton for type code 20 in dict_normal, added to the shared mDicts registry
 * when first requested by getInstance.
 */
package com.brivozo.util.dict;

public class DictMainProduct extends DictNormal {
	public static final int DICT_TYPE = 20;
	
	private static DictMainProduct instance = null;
	
	protected DictMainProduct() {
		super(DICT_TYPE);
	}
	
	public static DictMainProduct getInstance() {
    	if (instance == null) {
    		instance = new DictMainProduct();
    		mDicts.add(instance);
    	}
    	
    	return instance;
	}
}
