package com.brivozo.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/*
 * ----------------------------------------------------------------------------
 * Class: PingYinUtil.java
 * Using: 汉字转拼音，用于列表按拼音排序
 * ----------------------------------------------------------------------------
 */

public class PingYinUtil {

	/**
	 * 将字符串中的汉字转换为全拼（小写，不带声调），其他字符原样保留，如"张三A1"转换为"zhangsanA1"
	 */
	public static String getPingYin(String inputString) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);

		char[] input = inputString.toCharArray();
		StringBuilder output = new StringBuilder();
		try {
			for (int i = 0; i < input.length; i++) {
				String[] temp = null;
				if (Character.toString(input[i]).matches("[\\u4E00-\\u9FA5]")) {
					temp = PinyinHelper.toHanyuPinyinStringArray(input[i], format);
				}
				if (temp != null && temp.length > 0) {
					output.append(temp[0]);
				} else {
					output.append(input[i]);
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		return output.toString();
	}
}
