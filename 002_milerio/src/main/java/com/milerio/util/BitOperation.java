/*
 * Converts between one byte and eight booleans in either bit order, and packs flags back into a
 * byte. byteToBooleansAsc and booleansReversalToByte are inverses that both treat index i as bit
 * i. byteToBooleans and bytesToByte both treat index i as bit 7-i.
 */
package com.milerio.util;

/**
 * 位操作：字节与布尔数组之间的转换
 */
public final class BitOperation {

	private BitOperation() {
	}

	/** 字节转8位布尔数组，低位在前：[i] = 第i位 */
	public static boolean[] byteToBooleansAsc(byte b) {
		boolean[] bits = new boolean[8];
		for (int i = 0; i < 8; i++) {
			// Example: 0x81 gives true at indexes 0 and 7 and false elsewhere. ParseR2000Data
			// reads flags[7] as the top bit of the tag flags byte.
			bits[i] = ((b >> i) & 1) == 1;
		}
		return bits;
	}

	/** 字节转8位布尔数组，高位在前：[i] = 第(7-i)位 */
	public static boolean[] byteToBooleans(byte b) {
		boolean[] bits = new boolean[8];
		for (int i = 0; i < 8; i++) {
			bits[i] = ((b >> (7 - i)) & 1) == 1;
		}
		return bits;
	}

	/** byteToBooleansAsc的逆操作：a[start+i]为true则置第i位 */
	public static byte booleansReversalToByte(boolean[] a, int start, int len) {
		int b = 0;
		// Reads at most 8 entries even when len is larger. An array shorter than start+len throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < len && i < 8; i++) {
			if (a[start + i]) {
				b |= 1 << i;
			}
		}
		return (byte) b;
	}

	/** 标志字节打包，高位在前：a[i]不为0则置第(7-i)位 */
	public static byte bytesToByte(byte[] a) {
		int b = 0;
		for (int i = 0; i < 8 && i < a.length; i++) {
			if (a[i] != 0) {
				b |= 1 << (7 - i);
			}
		}
		return (byte) b;
	}
}
