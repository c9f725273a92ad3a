/*
 * Reader stand-in (stubs/): a simulated 2.4G reader, speaking the V2 "CM" frames or the old E0/E1
 * frames that the SDK's Reader2_4gCore and Parse2_4gData write and parse. Not part of the SDK.
 */
package standin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 2.4G reader. V2: CM frames (see {@link CmDevice}). Old protocol: commands
 * {@code E0 LEN CMD 00 00 payload CS}, replies and reports {@code E1 LEN CMD DEVhi DEVlo payload CS}
 * (LEN = 4 + payload, CS = two's complement of the byte sum).
 * <p>
 * 0x30 writes and 0x31 reads a parameter memory ({@code [len, prefix, addr, data]}); each other
 * query returns what its update stored. Tag reports carry the fields the output format (parameter
 * 0x12) asks for. Double-tag commands (0x50/0x51/0x52) answer twice, 200 ms apart: {@code [00]},
 * then {@code [80]} or {@code [80, sub, value]}. 13.56 MHz blocks (0x60/0x61) live in 64 blocks of
 * 16 bytes; 0x64 streams one block, or all blocks but the key blocks for block FF, as type 0x64.
 * <p>
 * Firmware: 0x91 gives the flash version. In block mode (the default) each 0x92
 * {@code [offset u32, data]} is written into {@link #image} and 0x93 ends the download. With
 * {@link #xmodem} set (option {@code --flash xmodem}) 0x92 starts an Xmodem receive instead: raw
 * frames {@code 02 seq ~seq data[1024] crc16}, each answered 06 (ACK) or 15 (NAK, bad sequence or
 * CRC), until EOT (04), answered 06.
 */
public class Dev24gDevice extends CmDevice {

	public static final byte[] VERSION = { 1, 2, 3, 4, 5 }; // "HW 1.2-FW 3.4.5"
	/** Capability bits: antennas 1-3 and relay; Ethernet, USB, RS232, Wiegand; Wi-Fi and GPS. */
	public static final byte[] CAPABILITIES = { (byte) 0xE8, (byte) 0xCA, (byte) 0x88 };
	public static final byte[] FLASH_VERSION = { 1, 2, 3, 4, 5, 1, 0 };
	public static final String MACS = "0a0b0c0d0e01" + "0a0b0c0d0e02" + "0a0b0c0d0e03";
	private static final int ERROR = 0x01;
	/** query command → update command */
	private static final int[][] GET_SET = { { 0x13, 0x12 }, { 0x15, 0x14 }, { 0x1D, 0x1C }, { 0x41, 0x40 },
			{ 0x43, 0x42 }, { 0x1B, 0x1A }, { 0x1F, 0x1E }, { 0x23, 0x22 }, { 0x21, 0x20 } };

	/** Parameter memory by {@code prefix << 8 | addr}. */
	public final byte[] memory = new byte[0x10000];
	/** Last clock (0x09), carrier mask (0x32), buzzer and lamp times (0x34, 0x35). */
	public byte[] clock;
	public int carrier, buzzerTime, lampTime;
	/** Double tags by id (hex): their settings by sub-command; sub 02 holds the alarm state. */
	public final Map<String, byte[]> doubleTags = new HashMap<>();
	/** 13.56 MHz card blocks. */
	public final byte[][] blocks = new byte[64][16];
	/** The firmware received; with {@link #xmodem}, whole 1024-byte blocks. */
	public byte[] image = new byte[0];
	public boolean xmodem;
	/** A firmware block (numbered from 0) that is refused once, as a failed flash write is. */
	public int refuseBlock = -1;
	private final byte[] xframe = new byte[1029];
	private int xindex = -1;
	private final boolean oldProtocol;
	private final SumFrames old = new SumFrames(0xE0, 4, 0xFF);

	public Dev24gDevice(boolean oldProtocol) {
		this.oldProtocol = oldProtocol;
	}

	@Override
	public void reset() {
		Arrays.fill(memory, (byte) 0);
		memory[0x12] = (byte) 0xC0; // output format: antenna and RSSI
		memory[0x1D] = 1; // device id 00001
		settings.clear();
		settings.put(0x13, bytes(1));
		settings.put(0x15, bytes(0, 0));
		settings.put(0x1D, bytes(7, 1, 30, 0, 1, 30, 0, 1, 30, 0));
		settings.put(0x41, concat(bytes(4), "home".getBytes(), bytes(0)));
		settings.put(0x43, bytes(1));
		settings.put(0x1B, concat(Tag.hex("0a0b0c0d0e01"), bytes(192, 168, 1, 100, 255, 255, 255, 0, 192, 168, 1, 1,
				8, 8, 8, 8, 0, 0, 0x1F, 0x40, 192, 168, 1, 2, 0x1F, 0x41)));
		settings.put(0x1F, concat(bytes(1), "192.168.1.2,8000".getBytes()));
		settings.put(0x23, concat(bytes(10, 1), "192.168.1.2,80/upload".getBytes()));
		settings.put(0x21, bytes(0, 0xFF, 0));
		carrier = buzzerTime = lampTime = 0;
		clock = null;
		doubleTags.clear();
		doubleTags.put("a1b2c3d4", bytes(1, 5, 0x02, 0x0F, 0, 0, 0, 0, 0, 0, 0));
		for (int i = 0; i < blocks.length; i++) {
			Arrays.fill(blocks[i], (byte) i);
		}
	}

	@Override
	protected int address() {
		return (memory[0x1C] & 0xFF) << 8 | (memory[0x1D] & 0xFF);
	}

	@Override
	public void receive(byte b) {
		if (xindex >= 0) {
			receiveXmodem(b);
			return;
		}
		if (!oldProtocol) {
			super.receive(b);
			return;
		}
		byte[] f = old.add(b);
		if (f != null) {
			commands++;
			handle(f[2] & 0xFF, slice(f, 5, f.length));
		}
	}

	@Override
	protected byte[] frame(int type, int flag, byte[] payload) {
		if (!oldProtocol) {
			return super.frame(type, flag, payload);
		}
		byte[] f = concat(bytes(0xE1, payload.length + 4, type, address() >> 8, address()), payload, bytes(0));
		f[f.length - 1] = sumChecksum(f, 0, f.length - 1);
		return f;
	}

	@Override
	protected void handle(int cmd, byte[] p) {
		if (loadOrStore(cmd, p, GET_SET)) {
			return;
		}
		switch (cmd) {
		case 0x30:
			System.arraycopy(p, 3, memory, base(p), p[0] & 0xFF);
			ack(cmd);
			break;
		case 0x31:
			reply(cmd, slice(memory, base(p), base(p) + (p[0] & 0xFF)));
			break;
		case 0x01:
			reply(cmd, VERSION);
			break;
		case 0x07:
			reply(cmd, concat(VERSION, CAPABILITIES));
			break;
		case 0x33:
			reply(cmd, Tag.hex(MACS));
			break;
		case 0x02:
			ack(cmd);
			startStreaming();
			break;
		case 0x03:
			stopStreaming();
			ack(cmd);
			break;
		case 0x06:
			if (p.length == 0) {
				reply(cmd, bytes(isStreaming() ? 1 : 0));
			} else {
				heartbeat();
			}
			break;
		case 0x04:
			ack(cmd);
			break;
		case 0x05:
			stopStreaming();
			reset();
			ack(cmd);
			break;
		case 0x09:
			clock = p;
			ack(cmd);
			break;
		case 0x50:
		case 0x51:
		case 0x52:
			doubleTag(cmd, p);
			break;
		case 0x60:
			System.arraycopy(p, 2, blocks[p[1]], 0, 16);
			ack(cmd);
			break;
		case 0x61:
			reply(cmd, concat(bytes(p[1]), blocks[p[1]]));
			break;
		case 0x64:
			if (p[0] == 1) {
				ack(cmd);
				int block = p[2] & 0xFF;
				startStreaming(() -> report(0x64, block == 0xFF ? allBlocks() : concat(bytes(block), blocks[block])));
			} else {
				stopStreaming();
				ack(cmd);
			}
			break;
		case 0x91:
			reply(cmd, FLASH_VERSION);
			break;
		case 0x92:
			if (xmodem) {
				image = new byte[0];
				xindex = 0;
			} else {
				int offset = (p[0] & 0xFF) << 24 | (p[1] & 0xFF) << 16 | (p[2] & 0xFF) << 8 | (p[3] & 0xFF);
				if (refused(offset / 64)) {
					reply(cmd, bytes(ERROR));
					break;
				}
				image = Arrays.copyOf(image, Math.max(image.length, offset + p.length - 4));
				System.arraycopy(p, 4, image, offset, p.length - 4);
			}
			ack(cmd);
			break;
		case 0x93:
			ack(cmd);
			break;
		case 0x32:
			carrier = p[0];
			ack(cmd);
			break;
		case 0x34:
			buzzerTime = p[0] & 0xFF;
			ack(cmd);
			break;
		case 0x35:
			lampTime = p[0] & 0xFF;
			ack(cmd);
			break;
		default:
			reply(cmd, bytes(ERROR));
			break;
		}
	}

	/** Set (0x50 [id, sub, value, 01]), query (0x51 [id, sub, 01]) or renumber (0x52 [00, old, new]). */
	private void doubleTag(int cmd, byte[] p) {
		String id = Tag.hex(slice(p, cmd == 0x52 ? 1 : 0, cmd == 0x52 ? 5 : 4));
		byte[] tag = doubleTags.get(id);
		if (tag == null) {
			reply(cmd, bytes(ERROR));
			return;
		}
		int sub = p[4];
		ack(cmd);
		if (cmd == 0x50 && sub == 0x0A) {
			return; // the current lamp state is acknowledged once
		}
		pause(200);
		if (cmd == 0x52) {
			doubleTags.put(Tag.hex(slice(p, 5, 9)), doubleTags.remove(id));
			reply(cmd, bytes(0x80));
		} else if (cmd == 0x50) {
			tag[sub == 0x06 || sub == 0x07 ? 0x08 : sub] = p[5];
			reply(cmd, bytes(0x80));
		} else {
			reply(cmd, bytes(0x80, sub, tag[sub]));
		}
	}

	/** Byte 0, then every block but the key blocks (3, 7, 11, ...) up to block 62. */
	private byte[] allBlocks() {
		byte[] all = new byte[1];
		for (int j = 0; j <= 0x3E; j++) {
			if (j % 4 != 3) {
				all = concat(all, blocks[j]);
			}
		}
		return all;
	}

	/** Sends an NMEA sentence as a GPS upload. */
	public void gps(String sentence) {
		report(0x20, sentence.getBytes());
	}

	private void receiveXmodem(byte b) {
		if (xindex == 0 && b == 0x04) {
			xindex = -1;
			write(bytes(0x06));
			return;
		}
		if (xindex == 0 && b != 0x02) {
			return;
		}
		xframe[xindex++] = b;
		if (xindex < xframe.length) {
			return;
		}
		xindex = 0;
		byte[] data = slice(xframe, 3, 1027);
		int crc = (xframe[1027] & 0xFF) << 8 | (xframe[1028] & 0xFF);
		boolean ok = (xframe[1] & 0xFF) == (image.length / 1024 + 1) % 256 && xframe[2] == (byte) ~xframe[1]
				&& crc == crc16(data) && !refused(image.length / 1024);
		if (ok) {
			image = concat(image, data);
		}
		write(bytes(ok ? 0x06 : 0x15));
	}

	private boolean refused(int block) {
		boolean refused = block == refuseBlock;
		if (refused) {
			refuseBlock = -1;
		}
		return refused;
	}

	/** CRC-16/XMODEM: polynomial 0x1021, initial value 0. */
	static int crc16(byte[] data) {
		int crc = 0;
		for (byte d : data) {
			crc ^= (d & 0xFF) << 8;
			for (int i = 0; i < 8; i++) {
				crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
			}
		}
		return crc & 0xFFFF;
	}

	private static int base(byte[] p) {
		return (p[1] & 0xFF) << 8 | (p[2] & 0xFF);
	}

	/** Sends a heartbeat: time, hardware and firmware version, read status, trigger and read head states. */
	public void heartbeat() {
		report(0x06, bytes(0x65, 0x5F, 0x1E, 0x00, 1, 0x23, 0, isStreaming() ? 1 : 0, 0, 0, 1));
	}

	@Override
	protected void reportTags() {
		int format = memory[0x12] & 0xFF;
		for (Tag t : liveTags()) {
			if (oldProtocol) {
				// tag type, flags (bit 7 antenna, bit 6 RSSI, bit 5 alarm, bit 4 private data), fields, id
				report(0x02, concat(bytes(5, format & 0xF0), field(format, 0x80, bytes(t.antenna)),
						field(format, 0x40, bytes(t.rssi)), field(format, 0x20, bytes(0)),
						field(format, 0x10, bytes(0, 0, 0, 25)), t.epc()));
			} else {
				// tag type, id length, flags, id, then antenna, RSSI, alarm, private data (last byte the
				// temperature), time stamp, user data, as the flags ask
				report(0x02, concat(bytes(5, t.epc().length, format), t.epc(), field(format, 0x80, bytes(t.antenna)),
						field(format, 0x40, bytes(t.rssi)), field(format, 0x08, bytes(0)),
						field(format, 0x04, bytes(0, 0, 0, 25)), field(format, 0x02, bytes(0x65, 0x5F, 0x1E, 0x00)),
						field(format, 0x01, concat(bytes(t.banks[Tag.USER].length), t.banks[Tag.USER]))));
			}
		}
	}

	private static byte[] field(int format, int bit, byte[] value) {
		return (format & bit) != 0 ? value : new byte[0];
	}
}
