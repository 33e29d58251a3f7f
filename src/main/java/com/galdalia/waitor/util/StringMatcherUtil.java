/*
 * Checks whether a non-null string is an 11-digit mobile number: leading 1, second digit 3 to 8,
 * then nine digits.
 */
package com.galdalia.waitor.util;

public class StringMatcherUtil {
	
	private static final String MATCHER_MOBILENO = "^[1][3-8]\\d{9}$"; 
	
	/**
	 * 判断是否是11位手机号码
	 * @param num
	 * @return
	 */
	public static boolean checkIsMobileno(String num){
		if(num.length() > 0){
			if(num.matches(MATCHER_MOBILENO)){
				return true;
			}
		}
		return false;
	}
}
