/*
 * Reader stand-in (stubs/): a simulated 2.4G reader, speaking the V2 "CM" frames or the old E0/E1
 * frames that the SDK's Reader2_4gCore and Parse2_4gData write and parse. Not part of the SDK.
 */
package standin;

import java.util.Arrays;

/**
 * 2.4G reader. V2: CM frames (see {@link CmDevice}). Old protocol: commands
 * {@code E0 LEN CMD 00 00 payload CS}, replies and reports {@code E1 LEN CMD DEVhi DEVlo payload CS}
 * (LEN = 4 + payload, CS = two's complement of the byte sum).
 * <p>
 * 0x30 writes and 0x31 reads a parameter memory ({@code [len, prefix, addr, data]}); each other
 * query returns what its update stored. Tag reports carry the fields the output format (parameter
 * 0x12) asks for.
 */
public class Dev24gDevice extends CmDevice {

	public static final byte[] VERSION = { 1, 2, 3, 4, 5 }; // "HW 1.2-FW 3.4.5"
	/** Capability bits: antennas 1-3 and relay; Ethernet, USB, RS232, Wiegand; Wi-Fi and GPS. */
	public static final byte[] CAPABILITIES = { (byte) 0xE8, (byte) 0xCA, (byte) 0x88 };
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
	private final boolean oldProtocol;
	private final byte[] old = new byte[64];
	private int index;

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
	}

	@Override
	protected int address() {
		return (memory[0x1C] & 0xFF) << 8 | (memory[0x1D] & 0xFF);
	}

	@Override
	public void receive(byte b) {
		if (!oldProtocol) {
			super.receive(b);
			return;
		}
		if (index == 0 && b != (byte) 0xE0) {
			return;
		}
		old[index++] = b;
		if (index < 2) {
			return;
		}
		int len = old[1] & 0xFF;
		if (len < 4 || len > 60) {
			index = 0;
			return;
		}
		if (index == len + 2) {
			index = 0;
			if (sumChecksum(old, 0, len + 1) == old[len + 1]) {
				commands++;
				handle(old[2] & 0xFF, slice(old, 5, len + 1));
			}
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

	private static int base(byte[] p) {
		return (p[1] & 0xFF) << 8 | (p[2] & 0xFF);
	}

	private void ack(int cmd) {
		reply(cmd, bytes(0));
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
