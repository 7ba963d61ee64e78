/*
 * Static helpers that normalise server strings: null or empty input becomes a default, tags and
 * spaces are stripped, long time strings are shortened, and text is parsed to a double with 0 on
 * failure.
 */
package com.velvolor.tools;

public class StringUtils {
	/** 清除空值、标签、空格，并把反斜杠换成斜杠 */
	public static final String clearStr(String s) {
		// ("" + s) turns a null s into "null", so null input is caught before s.equals can throw;
		// the literal string "null" is also cleared.
		if (("" + s).equals("null") || s.equals(""))
			s = "";
		// The character class matches any run of non-'>' characters, so "a <b>x\\y</b> z" becomes
		// "ax/yz" after these three replacements.
		s = ("" + s).replaceAll("<[.[^>]]*>", "");
		s = s.replaceAll("\\\\", "/");
		s = s.replaceAll(" ", "");
		return s;
	}
	/** 清除空值，长度超过12时去掉末尾三位 */
	public static final String clearTimeStr(String s) {
		if (("" + s).equals("null") || s.equals(""))
			s = "";
		// A 19-character string keeps its first 16 characters; 12 characters or fewer are returned
		// unchanged.
		if (s.length()>12){
			s=s.substring(0,s.length()-3);
		}
		return s;
	}
	/** 初始化数字和空符号 */
	public static final String initNum(String s) {
		if (("" + s).equals("null") || s.equals(""))
			s = "0";
		s = ("" + s).replaceAll("<[.[^>]]*>", "");
		s = s.replaceAll("\\\\", "/");
		s = s.replaceAll(" ", "");
		return s;
	}
	/**
	 * 文字转数字
	 */
	public static final double toNum(String s) {
		double uDouble1 = 0;

		try {
			// Unparseable text, and null through the exception Double.parseDouble throws, both end
			// up as 0.
			uDouble1 = Double.parseDouble(s);
		} catch (Exception ex) {
			uDouble1 = 0;
			ex.printStackTrace();
		}
		LogUtil.i("字符转数字",s+";"+uDouble1);
		return uDouble1;
	}
}
