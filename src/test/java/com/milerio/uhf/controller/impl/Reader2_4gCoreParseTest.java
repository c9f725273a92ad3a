/*
 * Feeds Frames.cm frames straight to Reader2_4gCore.parseBufferV2 and checks the tag objects
 * handed to the Recorder.
 */
package com.milerio.uhf.controller.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.milerio.Recorder;
import com.milerio.bean.OutputDataInfo;
import com.milerio.Frames;

import org.junit.Test;

public class Reader2_4gCoreParseTest {

	@Test
	public void tagReportReachesResultAndBadChecksumNothing() {
		Recorder rec = new Recorder();
		Reader2_4gCore core = new Reader2_4gCore(new Reader2_4gImpl());
		// device 1 (address little-endian); tag type 5, id length 4, flags antenna + RSSI, id, antenna 2, RSSI 0x41
		byte[] tag = Frames.cm(2, 3, "0100 05 04 C0 A1B2C3D4 02 41");
		byte[] bad = tag.clone();
		// XOR with 0x55 breaks the checksum, so this copy must give no tag.
		bad[bad.length - 1] ^= 0x55;
		core.parseBufferV2(bad, "COM1", rec);
		assertTrue(rec.tags.isEmpty());

		core.parseBufferV2(tag, "COM1", rec);
		// The same valid frame twice yields two tags, so nothing is deduplicated at this level.
		core.parseBufferV2(tag, "COM1", rec);
		assertEquals(2, rec.tags.size());
		OutputDataInfo info = rec.tags.get(1);
		assertEquals("a1b2c3d4", info.getId());
		assertEquals("2", info.getAntennaNo());
		// The RSSI byte 0x41 is 65 and is reported as "-65".
		assertEquals("-65", info.getRssi());
		assertEquals("00001", info.getDeviceNo());
	}
}
