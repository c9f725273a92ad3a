/*
 * Checks strings against fixed formats: whole-string matches for decimal digits, hex digits,
 * dotted IPv4 and bare 12-digit MAC, plus a port range check; every check returns false for null.
 */
package com.milerio.util;

import java.util.regex.Pattern;

/**
 * 常用格式校验
 */
public final class Regex {

	private static final Pattern DEC = Pattern.compile("[0-9]+");
	private static final Pattern HEX = Pattern.compile("[0-9A-Fa-f]+");
	private static final Pattern IP = Pattern
			.compile("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
	private static final Pattern MAC = Pattern.compile("[0-9A-Fa-f]{12}");

	private Regex() {
	}

	private static boolean matches(Pattern p, String s) {
		return s != null && p.matcher(s).matches();
	}

	/** 十进制数字 */
	public static boolean isDecNumber(String s) {
		return matches(DEC, s);
	}

	/** 十六进制字符 */
	public static boolean isHexCharacter(String s) {
		return matches(HEX, s);
	}

	/** 端口号 0..65535 */
	public static boolean isPort(String s) {
		// The length cap runs before parseInt, so a long digit string such as "9999999999" gives
		// false instead of overflowing; "65536" passes the cap but fails the bound, and leading
		// zeros as in "00080" are accepted.
		return isDecNumber(s) && s.length() <= 5 && Integer.parseInt(s) <= 65535;
	}

	/** 点分十进制IPv4地址 */
	public static boolean isValidIP(String s) {
		return matches(IP, s);
	}

	/** 12位十六进制MAC地址 */
	public static boolean isValidMac(String s) {
		return matches(MAC, s);
	}
}
