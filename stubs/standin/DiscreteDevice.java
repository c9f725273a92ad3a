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
 * Tags stream as {@code 00 ADDR L EPC ANT CS FF}, never in the same write as a reply.
 */
public class DiscreteDevice extends Device {

	public static final int MAJOR = 2, MINOR = 5;
	/** Parameter memory by address. */
	public final byte[] memory = new byte[256];
	private final byte[] frame = new byte[80];
	private int index;

	@Override
	public void reset() {
		Arrays.fill(memory, (byte) 0);
		memory[0x63] = 1; // device number
	}

	@Override
	public void receive(byte b) {
		if (index == 0 && b != (byte) 0xA0) {
			return;
		}
		frame[index++] = b;
		if (index < 2) {
			return;
		}
		int len = frame[1] & 0xFF;
		if (len < 3 || len > 70) {
			index = 0;
			return;
		}
		if (index == len + 2) {
			index = 0;
			if (sumChecksum(frame, 0, len + 1) == frame[len + 1]) {
				handle(frame[2] & 0xFF, slice(frame, 4, len + 1));
			}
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
		default:
			reply(cmd, bytes(1));
			break;
		}
	}

	private void ack(int cmd) {
		reply(cmd, bytes(0));
	}

	public void reply(int cmd, byte[] payload) {
		byte[] f = concat(bytes(0xE0, payload.length + 3, cmd, 0), payload, bytes(0));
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
