/*
 * Reads vCard text line by line into a new CustDetailInfo, taking the text after the colon for the
 * name, phone, address, organisation, email and title lines. Each matching line overwrites the
 * earlier value, so the last TEL or EMAIL line wins. An ORG line also replaces both names set by
 * any earlier N or FN line.
 */
package com.brivozo.util;

import com.brivozo.custom.custinfo.CustDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class VCFParser {

	private static String[] keys = { "VERSION", "N", "FN", "TEL", "PHOTO",
			"ADR", "ORG", "EMAIL", "TITLE" };

	private static String BEGIN = "BEGIN:VCARD";
	private static String END = "END:VCARD";

	public String mContent;

	public List<String> list = new ArrayList<String>();

	public static CustDetailInfo parseVcard(String vcard) {

		String mArrVcard[] = vcard.split("\n");
		
		CustDetailInfo mCustDetailInfo = new CustDetailInfo();
		
		for (String tmp : mArrVcard) {
			if (tmp.startsWith(keys[1] + ":") || tmp.startsWith(keys[1] + ";")) {// NOTE and NICKNAME lines also begin with N
				// The value keeps its separators, so "N:A;B;;" stores "A;B;;".
				mCustDetailInfo.CustName  = tmp.substring(tmp.indexOf(":")+1);
			}else if (tmp.startsWith(keys[2])) {
				mCustDetailInfo.Shortname  = tmp.substring(tmp.lastIndexOf(":")+1);
			}
			else if (tmp.startsWith(keys[3])) {
				mCustDetailInfo.TelNo = tmp.substring(tmp.indexOf(":")+1);
			} else if (tmp.startsWith(keys[4])) {
				// PHOTO lines are skipped
			} else if (tmp.startsWith(keys[5])) {
				tmp = tmp.substring(tmp.indexOf(":")+1);
				mCustDetailInfo.Address = tmp;
			}else if (tmp.startsWith(keys[6])) {
				tmp = tmp.substring(tmp.indexOf(":")+1);
				// Only the first part is kept, so "ORG:X;Sales" stores X in both name fields.
				String arrTmp[] = tmp.split(";");
				if(arrTmp.length>=1)
				{
					mCustDetailInfo.CustName = arrTmp[0]; 
					mCustDetailInfo.Shortname = arrTmp[0]; 
				}
			} else if (tmp.startsWith(keys[7])) {
				mCustDetailInfo.emailAddr = tmp.substring(tmp.indexOf(":")+1);
			} else if (tmp.startsWith(keys[8])) {
				// With a CHARSET parameter the text after the last colon is taken, otherwise the
				// text after the first, so "TITLE:a:b" keeps "a:b".
				if(tmp.indexOf("CHARSET")>=0){
					mCustDetailInfo.headship = tmp.substring(tmp.lastIndexOf(":")+1);
				}else{
					mCustDetailInfo.headship = tmp.substring(tmp.indexOf(":")+1);
				}
			}
		}
		return mCustDetailInfo;
	}
}
