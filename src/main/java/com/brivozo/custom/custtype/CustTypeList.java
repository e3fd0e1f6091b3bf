/*
 * Names an ArrayList of CustType and adds no members of its own.
 */
package com.brivozo.custom.custtype;

import java.util.ArrayList;

public class CustTypeList extends ArrayList<CustType> {
	
}
