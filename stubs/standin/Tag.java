/*
 * Reader stand-in (stubs/): a simulated RFID tag in the stand-in's field. Not part of the SDK.
 */
package standin;

import java.util.Arrays;

/** One simulated tag: its four memory banks, the antenna that sees it, its signal and its locks. */
public final class Tag {
	public static final int RESERVED = 0, EPC = 1, TID = 2, USER = 3;

	/** Banks by number: reserved (kill password, access password), EPC (CRC, PC, EPC), TID, user. */
	public final byte[][] banks = new byte[4][];
	public final boolean[] locked = new boolean[4];
	public int antenna;
	public int rssi;
	public boolean killed;

	public Tag(String epcHex, String tidHex, String userHex, int antenna, int rssi) {
		banks[RESERVED] = new byte[8];
		setEpc(hex(epcHex));
		banks[TID] = hex(tidHex);
		banks[USER] = hex(userHex);
		this.antenna = antenna;
		this.rssi = rssi;
	}

	/** The EPC that inventory reports: from word 2 of the EPC bank, as many words as the PC's length field says. */
	public byte[] epc() {
		return Arrays.copyOfRange(banks[EPC], 4, 4 + ((banks[EPC][2] & 0xFF) >> 3) * 2);
	}

	/** Replaces the EPC bank with CRC, a PC that gives the EPC's length in words, and the EPC. */
	public void setEpc(byte[] epc) {
		banks[EPC] = new byte[4 + epc.length];
		banks[EPC][2] = (byte) (epc.length / 2 << 3);
		write(EPC, 2, epc);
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
		if (bank == EPC) {
			storeCrc();
		}
		return true;
	}

	/** Word 0 of the EPC bank: CRC-16 (polynomial 0x1021, preset 0xFFFF, complemented) over the PC and EPC. */
	private void storeCrc() {
		byte[] b = banks[EPC];
		int crc = 0xFFFF;
		for (int i = 2; i < b.length; i++) {
			crc ^= (b[i] & 0xFF) << 8;
			for (int k = 0; k < 8; k++) {
				crc = (crc & 0x8000) != 0 ? crc << 1 ^ 0x1021 : crc << 1;
			}
		}
		b[0] = (byte) (~crc >> 8);
		b[1] = (byte) ~crc;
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
