package com.milerio.uhf.controller.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.milerio.Recorder;
import com.milerio.StandIns;

import org.junit.Test;

import standin.ReaderStandIn;

/** The older 2.4G reader class (001), which speaks the old protocol. */
public class Reader2_4gOldReaderTest {

	@Test
	public void connectsReadsVersionAndInventories() throws Exception {
		Recorder rec = new Recorder();
		try (ReaderStandIn standIn = StandIns.tcp("2.4g-old")) {
			Reader2_4g reader = new Reader2_4g();
			assertTrue(reader.connect("127.0.0.1", standIn.port(), rec));
			assertEquals("HW1.2-FW3.4.5", reader.queryVersion());
			assertTrue(reader.beginInv());
			assertEquals("tag e28011700000020a1b2c3d01 1 -65", rec.await("tag e280"));
			assertTrue(reader.stopInv());
			assertTrue(reader.disconnect());
		}
	}
}
