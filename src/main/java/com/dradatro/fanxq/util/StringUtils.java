/*
 * String checks for input validation.
 */
package com.dradatro.fanxq.util;

/**
 * 类描述：字符串工具
 */
public class StringUtils {

	/** 11 位数字，以 1 开头 */
	public static boolean isMobileNO(String mobiles) {
		// matches needs the whole string to fit, so "13800000000" passes while 12 digits or a
		// "+86" prefix fail.
		return mobiles != null && mobiles.matches("1\\d{10}");
	}

	/** null 或空白 */
	public static boolean isNull(String str) {
		// trim strips all characters up to space, so tabs and newlines also count as blank.
		return str == null || str.trim().length() == 0;
	}
}
