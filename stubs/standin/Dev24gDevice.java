/*
 * Reader stand-in (stubs/): a simulated 2.4G reader, speaking the V2 "CM" frames or the old E0/E1
 * frames that the SDK's Reader2_4gCore and Parse2_4gData write and parse. Not part of the SDK.
 */
package standin;

/**
 * 2.4G reader. V2: CM frames (see {@link CmDevice}). Old protocol: commands
 * {@code E0 LEN CMD 00 00 payload CS}, replies and reports {@code E1 LEN CMD DEVhi DEVlo payload CS}
 * (LEN = 4 + payload, CS = two's complement of the byte sum).
 */
public class Dev24gDevice extends CmDevice {

	public static final byte[] VERSION = { 1, 2, 3, 4, 5 }; // "HW 1.2-FW 3.4.5"
	private static final int ERROR = 0x01;
	private final boolean oldProtocol;
	private final byte[] old = new byte[64];
	private int index;

	public Dev24gDevice(boolean oldProtocol) {
		this.oldProtocol = oldProtocol;
	}

	@Override
	public void reset() {
		settings.clear();
	}

	@Override
	protected int address() {
		return 1;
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
		switch (cmd) {
		case 0x01:
			reply(cmd, VERSION);
			break;
		case 0x02:
			ack(cmd);
			startStreaming();
			break;
		case 0x03:
			stopStreaming();
			ack(cmd);
			break;
		case 0x09:
			ack(cmd);
			break;
		default:
			reply(cmd, bytes(ERROR));
			break;
		}
	}

	private void ack(int cmd) {
		reply(cmd, bytes(0));
	}

	@Override
	protected void reportTags() {
		for (Tag t : liveTags()) {
			if (oldProtocol) {
				// tag type, flags (bit 7 antenna, bit 6 RSSI), antenna, RSSI, id
				report(0x02, concat(bytes(5, 0xC0, t.antenna, t.rssi), t.epc()));
			} else {
				// tag type, id length, flags (bit 7 antenna, bit 6 RSSI), id, antenna, RSSI
				report(0x02, concat(bytes(5, t.epc().length, 0xC0), t.epc(), bytes(t.antenna, t.rssi)));
			}
		}
	}
}
