package com.milerio.uhf.controller.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.milerio.Recorder;
import com.milerio.bean.OutputDataInfo;
import com.milerio.util.DataConvert;

import org.junit.Test;

public class Reader2_4gCoreParseTest {

	/** A V2 frame: 43 4D type cmd lenLo lenHi addr addr payload xor(addr..payload). */
	static byte[] frameV2(int type, String addrAndPayloadHex) {
		byte[] body = DataConvert.hex2Byte(addrAndPayloadHex);
		byte[] f = new byte[body.length + 7];
		f[0] = 0x43; f[1] = 0x4D; f[2] = (byte) type; f[3] = 0x03;
		f[4] = (byte) body.length; f[5] = (byte) (body.length >> 8);
		byte xor = 0;
		for (int i = 0; i < body.length; i++) {
			f[6 + i] = body[i];
			xor ^= body[i];
		}
		f[f.length - 1] = xor;
		return f;
	}

	@Test
	public void tagReportReachesResultAndBadChecksumNothing() {
		Recorder rec = new Recorder();
		Reader2_4gCore core = new Reader2_4gCore(new Reader2_4gImpl());
		// device 1 (address little-endian); tag type 5, id length 4, flags antenna + RSSI, id, antenna 2, RSSI 0x41
		byte[] tag = frameV2(2, "0100 05 04 C0 A1B2C3D4 02 41");
		byte[] bad = tag.clone();
		bad[bad.length - 1] ^= 0x55;
		core.parseBufferV2(bad, "COM1", rec);
		assertTrue(rec.tags.isEmpty());

		core.parseBufferV2(tag, "COM1", rec);
		core.parseBufferV2(tag, "COM1", rec);
		assertEquals(2, rec.tags.size());
		OutputDataInfo info = rec.tags.get(1);
		assertEquals("a1b2c3d4", info.getId());
		assertEquals("2", info.getAntennaNo());
		assertEquals("-65", info.getRssi());
		assertEquals("00001", info.getDeviceNo());
	}
}
