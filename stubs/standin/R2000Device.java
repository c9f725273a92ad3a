/*
 * Reader stand-in (stubs/): a simulated R2000 UHF reader, speaking the frames that the SDK's
 * ParseR2000Data writes and parses. Not part of the SDK.
 */
package standin;

import java.util.Arrays;

/**
 * R2000: each get command returns what its set command stored (or the default); the tag commands
 * work on the first live tag, or on the one chosen by 0x21. Reports follow ParseR2000Data's javadoc.
 * The GPIO outputs set with 0x39 are wired back to the inputs that 0x38 reads.
 */
public class R2000Device extends CmDevice {

	public static final String VERSION = "R2000 V1.0 4CH";
	private static final int ERROR = 0x80;
	/** get command → set command */
	private static final int[][] GET_SET = { { 0x62, 0x63 }, { 0x1D, 0x1E }, { 0x59, 0x5A }, { 0x5B, 0x5C },
			{ 0x1A, 0x1B }, { 0x70, 0x71 }, { 0xE2, 0xE3 }, { 0x92, 0x93 }, { 0x9A, 0x9B }, { 0xE8, 0xE9 },
			{ 0x16, 0x17 }, { 0x38, -1 } };

	private byte[] selected;
	private int alertTime;
	private volatile int inventoryCmd = 0xEA;

	@Override
	public void reset() {
		settings.clear();
		settings.put(0x62, bytes(0, 1));
		settings.put(0x1D, bytes(1));
		settings.put(0x59, bytes(0));
		settings.put(0x5B, bytes(1));
		settings.put(0x1A, bytes(0, 0));
		settings.put(0x70, bytes(0));
		settings.put(0xE2, bytes(4, 0x0F, 30, 30, 30, 30));
		settings.put(0x92, bytes(6, 0x0D, 0xF6, 0x38, 0, 0, 0, 0));
		settings.put(0x9A, bytes(1, 4, 0, 0));
		settings.put(0xE8, bytes(0xC0));
		settings.put(0x16, bytes(0));
		settings.put(0x38, bytes(0, 0));
		selected = null;
		alertTime = 0;
	}

	@Override
	protected int address() {
		byte[] no = settings.get(0x62);
		return (no[0] & 0xFF) << 8 | (no[1] & 0xFF);
	}

	public int alertTime() {
		return alertTime;
	}

	@Override
	protected void handle(int cmd, byte[] p) {
		if (loadOrStore(cmd, p, GET_SET)) {
			return;
		}
		switch (cmd) {
		case 0x31:
			reply(cmd, VERSION.getBytes());
			break;
		case 0x25:
		case 0xE5:
			ack(cmd);
			report(cmd, bytes(1));
			reportTags(cmd);
			report(cmd, bytes(0));
			break;
		case 0x2A:
		case 0xEA:
			ack(cmd);
			report(cmd, bytes(1));
			inventoryCmd = cmd;
			startStreaming();
			break;
		case 0x2B:
		case 0xEB:
			stopStreaming();
			report(inventoryCmd, bytes(0));
			ack(cmd);
			break;
		case 0x26:
			readTag(p);
			break;
		case 0x27:
			writeTag(p);
			break;
		case 0x2D:
			lockTag(p);
			break;
		case 0x2E:
			killTag(p);
			break;
		case 0x39: {
			byte[] gpio = settings.get(0x38).clone();
			gpio[p[0] - 1] = p[1];
			settings.put(0x38, gpio);
			ack(cmd);
			break;
		}
		case 0x94:
			reply(cmd, bytes(4, 1, 1, 0, 0));
			break;
		case 0x51:
			alertTime = p[0] & 0xFF;
			ack(cmd);
			break;
		case 0x9C:
			reset();
			ack(cmd);
			break;
		case 0x21:
			selected = p[0] == 0 ? null : slice(p, 1, p.length);
			ack(cmd);
			break;
		case 0x19:
		case 0x40:
			ack(cmd);
			break;
		default:
			reply(cmd, bytes(ERROR));
			break;
		}
	}

	private Tag target() {
		for (Tag t : liveTags()) {
			if (selected == null || Arrays.equals(selected, t.epc())) {
				return t;
			}
		}
		return null;
	}

	/** Memory access to a locked bank needs the tag's access password. */
	private boolean allowed(Tag t, int bank, byte[] password) {
		return !t.locked[bank] || Arrays.equals(password, t.accessPassword());
	}

	private void readTag(byte[] p) {
		Tag t = target();
		byte[] data = t == null || !allowed(t, p[0], slice(p, 3, 7)) ? null : t.read(p[0], p[1], p[2]);
		reply(0x26, data == null ? bytes(ERROR) : data);
	}

	private void writeTag(byte[] p) {
		Tag t = target();
		boolean ok = t != null && p[0] >= 0 && p[0] <= 3 && allowed(t, p[0], slice(p, 3, 7))
				&& t.write(p[0], p[1], slice(p, 7, 7 + p[2] * 2));
		reply(0x27, bytes(ok ? 0 : ERROR));
	}

	private void lockTag(byte[] p) {
		Tag t = target();
		boolean ok = t != null && p[1] <= 3 && Arrays.equals(slice(p, 2, 6), t.accessPassword());
		if (ok) {
			t.locked[p[1]] = p[0] != 0;
		}
		reply(0x2D, bytes(ok ? 0 : ERROR));
	}

	private void killTag(byte[] p) {
		Tag t = target();
		boolean ok = t != null && Arrays.equals(slice(p, 0, 4), t.killPassword());
		if (ok) {
			t.killed = true;
		}
		reply(0x2E, bytes(ok ? 0 : ERROR));
	}

	@Override
	protected void reportTags() {
		reportTags(inventoryCmd);
	}

	/** One report per live tag, with the fields the output flags (0xE8/0xE9) and the area (0x16/0x17) ask for. */
	private void reportTags(int cmd) {
		int flags = settings.get(0xE8)[0] & 0xFF;
		boolean area = settings.get(0x16)[0] == 1;
		for (Tag t : liveTags()) {
			byte[] tid = area ? t.banks[Tag.TID] : new byte[0];
			byte[] user = area ? t.banks[Tag.USER] : new byte[0];
			byte[] tail = concat((flags & 0x80) != 0 ? bytes(t.antenna) : new byte[0],
					(flags & 0x40) != 0 ? bytes(t.rssi) : new byte[0],
					(flags & 0x20) != 0 ? settings.get(0x62) : new byte[0],
					(flags & 0x10) != 0 ? bytes(1) : new byte[0], bytes(1));
			report(cmd, concat(bytes(flags, t.epc().length), t.epc(), bytes(tid.length), tid, bytes(0),
					bytes(user.length), user, tail));
		}
	}

	/** Sends a heartbeat: time in seconds, status, beat count. */
	public void heartbeat(long seconds, int status, int beat) {
		report(0x01, bytes((int) (seconds >> 24), (int) (seconds >> 16), (int) (seconds >> 8), (int) seconds, status,
				beat >> 8, beat));
	}

	/** Sends an infrared trigger: tag seen, A/D value, trigger, temperature as integer and fraction. */
	public void infrared(boolean tag, int ad, int trigger, int temperature, int fraction) {
		report(0x50, bytes(tag ? 1 : 0, ad >> 8, ad, trigger, temperature, fraction));
	}

	/** Sends an NMEA sentence. */
	public void gps(String sentence) {
		report(0x20, sentence.getBytes());
	}
}
