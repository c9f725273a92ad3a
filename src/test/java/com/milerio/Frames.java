package com.milerio;

import com.milerio.bean.BasePackage;
import com.milerio.util.DataConvert;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;

/** Test helper: builds frames and takes stored replies as the SDK's excute does. */
public final class Frames {
	private Frames() {
	}

	/** A "CM" frame: 43 4D type flag lenLo lenHi, then address and payload, then their XOR. */
	public static byte[] cm(int type, int flag, String addrAndPayloadHex) {
		byte[] body = DataConvert.hex2Byte(addrAndPayloadHex);
		byte[] f = new byte[body.length + 7];
		f[0] = 0x43;
		f[1] = 0x4D;
		f[2] = (byte) type;
		f[3] = (byte) flag;
		f[4] = (byte) body.length;
		f[5] = (byte) (body.length >> 8);
		for (int i = 0; i < body.length; i++) {
			f[6 + i] = body[i];
			f[f.length - 1] ^= body[i];
		}
		return f;
	}

	/** Waits up to 500 ms for the reply stored under {@code cmd}; null if none came. */
	public static byte[] replyFor(byte cmd) {
		ByteBuffer buffer = ByteBuffer.allocate(100);
		IntBuffer length = IntBuffer.allocate(1);
		boolean got = new BasePackage() {
			boolean await() {
				return getCallBack(buffer, length, cmd, 500);
			}
		}.await();
		return got ? Arrays.copyOf(buffer.array(), length.get(0)) : null;
	}
}
