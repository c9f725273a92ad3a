/*
 * Reader stand-in (stubs/): a simulated Discrete reader, speaking the frames that the SDK's
 * ParseDisData writes and parses. Not part of the SDK.
 */
package standin;

import java.util.Arrays;

/**
 * Discrete: commands {@code A0 LEN CMD 00 payload CS}, replies {@code E0 LEN CMD 00 payload CS}
 * (LEN counts the bytes after it, CS is the two's complement of the byte sum). The parameter
 * commands (0x60/0x61 one byte, 0x62/0x63 several) read and write a parameter memory by address.
 * Tags stream as {@code 00 ADDR L EPC ANT CS FF}, never in the same write as a reply. The tag
 * commands work on the first live tag; a bank locked with 0xA5 refuses writes until 0xA6.
 */
public class DiscreteDevice extends Device {

	public static final int MAJOR = 2, MINOR = 5;
	private static final int FAIL = 1;
	/** Relay state set by 0xB1. */
	public int relay;
	/** Parameter memory by address. */
	public final byte[] memory = new byte[256];
	private final SumFrames frames = new SumFrames(0xA0, 3, 70);

	@Override
	public void reset() {
		Arrays.fill(memory, (byte) 0);
		memory[0x63] = 1; // device number
		memory[0xC5] = 1; // buzzer
		relay = 0;
	}

	@Override
	public void receive(byte b) {
		byte[] f = frames.add(b);
		if (f != null) {
			commands++;
			handle(f[2] & 0xFF, slice(f, 4, f.length));
		}
	}

	private void handle(int cmd, byte[] p) {
		switch (cmd) {
		case 0x6A:
			reply(cmd, bytes(MAJOR, MINOR));
			break;
		case 0x65:
			ack(cmd);
			pause(100);
			startStreaming();
			break;
		case 0xA8:
			stopStreaming();
			pause(100);
			ack(cmd);
			break;
		case 0x60:
			memory[p[1] & 0xFF] = p[2];
			ack(cmd);
			break;
		case 0x61:
			reply(cmd, bytes(0, p[1], memory[p[1] & 0xFF]));
			break;
		case 0x62:
			System.arraycopy(p, 3, memory, p[2] & 0xFF, p[0]);
			ack(cmd);
			break;
		case 0x63:
			reply(cmd, concat(bytes(p[0], 0, p[2]), slice(memory, p[2] & 0xFF, (p[2] & 0xFF) + p[0])));
			break;
		case 0x82: {
			Tag t = target();
			reply(cmd, t == null ? bytes(FAIL) : concat(bytes(t.antenna), t.epc()));
			break;
		}
		case 0x80: {
			Tag t = target();
			byte[] data = t == null ? null : t.read(bank(p[0]), p[1], p[2]);
			reply(cmd, data == null ? bytes(FAIL) : concat(slice(p, 0, 3), data));
			break;
		}
		case 0xAB:
			status(cmd, write(bank(p[0]), p[1], slice(p, 3, 3 + p[2] * 2)));
			break;
		case 0x81:
			status(cmd, write(bank(p[1]), p[2], slice(p, 4, 6)));
			break;
		case 0x9C: {
			Tag t = target();
			boolean ok = t != null && !t.locked[Tag.EPC];
			if (ok) {
				t.setEpc(slice(p, 1, 1 + p[0] * 2));
			}
			status(cmd, ok);
			break;
		}
		case 0xA5:
		case 0xA6: {
			Tag t = target();
			boolean ok = t != null && p[4] >= 0 && p[4] <= 3 && Arrays.equals(slice(p, 0, 4), t.accessPassword());
			if (ok) {
				t.locked[p[4]] = cmd == 0xA5;
			}
			status(cmd, ok);
			break;
		}
		case 0x86: {
			Tag t = target();
			boolean ok = t != null && Arrays.equals(slice(p, 1, 5), t.killPassword());
			if (ok) {
				t.killed = true;
			}
			status(cmd, ok);
			break;
		}
		case 0x99: {
			Tag t = target();
			if (t != null) {
				Arrays.fill(t.locked, false);
				Arrays.fill(t.banks[Tag.USER], (byte) 0);
			}
			status(cmd, t != null);
			break;
		}
		case 0x9A:
			status(cmd, target() != null);
			break;
		case 0x9B:
			System.arraycopy(p, 0, memory, 0xBA, 2);
			ack(cmd);
			break;
		case 0xB0:
			memory[0xC5] = p[0];
			ack(cmd);
			break;
		case 0xB1:
			relay = p[0];
			ack(cmd);
			break;
		default:
			reply(cmd, bytes(FAIL));
			break;
		}
	}

	private Tag target() {
		return liveTags().isEmpty() ? null : liveTags().get(0);
	}

	/** The SDK's area numbers (0 password, refused; 1 UID; 2 user; 3 EPC) as the tag's bank numbers. */
	private static int bank(int area) {
		return area == 1 ? Tag.TID : area == 2 ? Tag.USER : area == 3 ? Tag.EPC : -1;
	}

	private boolean write(int bank, int word, byte[] data) {
		Tag t = target();
		return t != null && bank >= 0 && !t.locked[bank] && t.write(bank, word, data);
	}

	private void status(int cmd, boolean ok) {
		reply(cmd, bytes(ok ? 0 : FAIL));
	}

	@Override
	public void reply(int cmd, byte[] payload) {
		byte[] f = concat(bytes(0xE0, payload.length + 3, cmd, memory[0x63]), payload, bytes(0));
		f[f.length - 1] = sumChecksum(f, 0, f.length - 1);
		write(f);
	}

	@Override
	protected void reportTags() {
		for (Tag t : liveTags()) {
			byte[] f = concat(bytes(0, memory[0x63], t.epc().length), t.epc(), bytes(t.antenna, 0, 0xFF));
			f[f.length - 2] = sumChecksum(f, 1, f.length - 2);
			write(f);
		}
	}
}
