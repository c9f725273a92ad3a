/*
 * Reader stand-in (stubs/): a simulated RFID tag in the stand-in's field. Not part of the SDK.
 */
package standin;

import java.util.Arrays;

/** One simulated tag: its four memory banks, the antenna that sees it, its signal and its locks. */
public final class Tag {
	public static final int RESERVED = 0, EPC = 1, TID = 2, USER = 3;

	/** Banks by number: reserved (kill password, access password), EPC, TID, user. */
	public final byte[][] banks = new byte[4][];
	public final boolean[] locked = new boolean[4];
	public int antenna;
	public int rssi;
	public boolean killed;

	public Tag(String epcHex, String tidHex, String userHex, int antenna, int rssi) {
		banks[RESERVED] = new byte[8];
		banks[EPC] = hex(epcHex);
		banks[TID] = hex(tidHex);
		banks[USER] = hex(userHex);
		this.antenna = antenna;
		this.rssi = rssi;
	}

	public byte[] epc() {
		return banks[EPC];
	}

	public byte[] accessPassword() {
		return Arrays.copyOfRange(banks[RESERVED], 4, 8);
	}

	public byte[] killPassword() {
		return Arrays.copyOfRange(banks[RESERVED], 0, 4);
	}

	/** Reads {@code words} 16-bit words from {@code bank} at word {@code begin}; null when out of range. */
	public byte[] read(int bank, int begin, int words) {
		if (bank < 0 || bank > 3 || (begin + words) * 2 > banks[bank].length) {
			return null;
		}
		return Arrays.copyOfRange(banks[bank], begin * 2, (begin + words) * 2);
	}

	/** Writes {@code data} into {@code bank} at word {@code begin}, growing the bank if needed. */
	public boolean write(int bank, int begin, byte[] data) {
		if (bank < 0 || bank > 3) {
			return false;
		}
		int end = begin * 2 + data.length;
		if (end > banks[bank].length) {
			banks[bank] = Arrays.copyOf(banks[bank], end);
		}
		System.arraycopy(data, 0, banks[bank], begin * 2, data.length);
		return true;
	}

	public static byte[] hex(String s) {
		s = s.replace(" ", "");
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}

	public static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x & 0xFF));
		}
		return sb.toString();
	}
}
