/*
 * Static helpers for moving between bytes, unsigned integers, hexadecimal text and IPv4 text.
 * Bytes are treated as unsigned by masking with 0xFF, and multi-byte values are read and written
 * high byte first. Several methods are thin aliases: hexStringToByte for hex2Byte, ascllToByte for
 * strToByte and isValidIP for Regex.isValidIP.
 */
package com.milerio.util;

import java.nio.charset.StandardCharsets;

/**
 * 数据类型转换：字节、十六进制字符串、IP地址之间的转换
 */
public final class DataConvert {

	private DataConvert() {
	}

	/** 无符号字节转int（0..255） */
	public static int byteToInt(byte b) {
		return b & 0xFF;
	}

	/** 字节数组转十六进制字符串，每字节两位小写，无分隔符 */
	public static String bytesToHexString(byte[] b) {
		if (b == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (byte value : b) {
			sb.append(bytesToHexString(value));
		}
		return sb.toString();
	}

	/** 单字节转两位十六进制字符串 */
	public static String bytesToHexString(byte b) {
		// Masking keeps negative bytes in 00..ff, so (byte)0xAB gives "ab" rather than a
		// sign-extended value.
		return String.format("%02x", b & 0xFF);
	}

	/** 每两个字符之间插入一个空格："A0B1C2" -> "A0 B1 C2" */
	public static String addSpace(String hex) {
		if (hex == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		// An odd length leaves the final character as its own group, so "ABC" gives "AB C".
		for (int i = 0; i < hex.length(); i += 2) {
			if (i > 0) {
				sb.append(' ');
			}
			sb.append(hex, i, Math.min(i + 2, hex.length()));
		}
		return sb.toString();
	}

	/** 高字节在前，按无符号累加为int */
	public static int bytesToIntAll(byte[] b) {
		int r = 0;
		for (byte value : b) {
			// Each step shifts the result left so the first byte ends up highest: {0x01, 0x02}
			// gives 258. Past 4 bytes the leading bytes fall off. Four bytes with the top bit set
			// give a negative int, which is why the heartbeat parser masks the result with
			// 0xFFFFFFFFL.
			r = (r << 8) | (value & 0xFF);
		}
		return r;
	}

	/** 0..65535 转两个字节（高字节在前），超出范围返回null */
	public static byte[] intToBytes(int v) {
		if (v < 0 || v > 0xFFFF) {
			return null;
		}
		return new byte[] { (byte) (v >> 8), (byte) v };
	}

	/** short按无符号转int */
	public static int shortConvertInt(short s) {
		return s & 0xFFFF;
	}

	/** 4字节IP转十进制文本，以sep分隔 */
	public static String bytesToIp(byte[] ip, char sep) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			if (i > 0) {
				sb.append(sep);
			}
			sb.append(ip[i] & 0xFF);
		}
		return sb.toString();
	}

	/** 8位十六进制IP（"c0a8010a"）转点分十进制（"192.168.1.10"） */
	public static String ipAddPoint(String hex8) {
		return bytesToIp(hex2Byte(hex8), '.');
	}

	/** 点分十进制IP转4字节 */
	public static byte[] ipCutPointToByte(String ip) {
		// Needs at least four dot-separated parts: fewer throws ArrayIndexOutOfBoundsException,
		// and a non-number throws NumberFormatException. The byte cast wraps values above 255, so
		// 256 becomes 0.
		String[] parts = ip.split("\\.");
		byte[] bytes = new byte[4];
		for (int i = 0; i < 4; i++) {
			bytes[i] = (byte) Integer.parseInt(parts[i].trim());
		}
		return bytes;
	}

	/** 是否为合法IPv4地址 */
	public static boolean isValidIP(String s) {
		return Regex.isValidIP(s);
	}

	/** 十六进制文本转字节数组，忽略空格，大小写均可 */
	public static byte[] hex2Byte(String hex) {
		String s = hex.replace(" ", "");
		// Length is halved with rounding down, so an odd digit count drops the last character:
		// "abc" gives one byte, 0xab.
		byte[] bytes = new byte[s.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	/** 同hex2Byte */
	public static byte[] hexStringToByte(String hex) {
		return hex2Byte(hex);
	}

	/** 文本转字节（ASCII），null返回null */
	public static byte[] strToByte(String s) {
		return s == null ? null : s.getBytes(StandardCharsets.US_ASCII);
	}

	/** ASCII文本转字节 */
	public static byte[] ascllToByte(String s) {
		return strToByte(s);
	}
}
