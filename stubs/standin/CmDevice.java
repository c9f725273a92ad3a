/*
 * Reader stand-in (stubs/): the "CM" framing shared by the simulated R2000 and 2.4G readers. Not
 * part of the SDK.
 */
package standin;

/**
 * Frames {@code 43 4D | cmd | flag | lenLo lenHi | addrLo addrHi | payload | xor(addr..payload)}.
 * The SDK sends flag 0x02; this device answers with flag 0x01 and reports with flag 0x03.
 */
public abstract class CmDevice extends Device {

	public static final int REPLY = 0x01, REPORT = 0x03;

	private final byte[] head = new byte[8];
	private int step;
	private byte[] payload;
	private int index;

	/** Answers one command; {@code payload} is what the SDK sent after the address. */
	protected abstract void handle(int cmd, byte[] payload);

	/** The device number sent as the frame address. */
	protected abstract int address();

	@Override
	public void receive(byte b) {
		if (step < 8) {
			if ((step == 0 && b != 0x43) || (step == 1 && b != 0x4D)) {
				step = 0;
				return;
			}
			head[step++] = b;
			if (step == 8) {
				int len = (head[4] & 0xFF) | (head[5] & 0xFF) << 8;
				if (len < 2) {
					step = 0;
					return;
				}
				payload = new byte[len - 2];
				index = 0;
			}
			return;
		}
		if (index < payload.length) {
			payload[index++] = b;
			return;
		}
		step = 0;
		byte xor = (byte) (head[6] ^ head[7]);
		for (byte p : payload) {
			xor ^= p;
		}
		if (xor == b) {
			commands++;
			handle(head[2] & 0xFF, payload);
		}
	}

	/**
	 * Answers a query from the stored settings, or stores an update and acks it; {@code pairs} holds
	 * {query, update} command pairs. False when cmd is in none of them.
	 */
	protected boolean loadOrStore(int cmd, byte[] p, int[][] pairs) {
		for (int[] pair : pairs) {
			if (cmd == pair[0]) {
				reply(cmd, settings.get(cmd));
				return true;
			}
			if (cmd == pair[1]) {
				settings.put(pair[0], p);
				ack(cmd);
				return true;
			}
		}
		return false;
	}

	@Override
	public void reply(int cmd, byte[] payload) {
		write(frame(cmd, REPLY, payload));
	}

	public void report(int type, byte[] payload) {
		write(frame(type, REPORT, payload));
	}

	protected byte[] frame(int type, int flag, byte[] payload) {
		int len = payload.length + 2;
		byte[] f = new byte[payload.length + 9];
		f[0] = 0x43;
		f[1] = 0x4D;
		f[2] = (byte) type;
		f[3] = (byte) flag;
		f[4] = (byte) len;
		f[5] = (byte) (len >> 8);
		f[6] = (byte) address();
		f[7] = (byte) (address() >> 8);
		System.arraycopy(payload, 0, f, 8, payload.length);
		for (int i = 6; i < f.length - 1; i++) {
			f[f.length - 1] ^= f[i];
		}
		return f;
	}
}
