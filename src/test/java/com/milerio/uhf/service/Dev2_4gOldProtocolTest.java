/*
 * A fresh service is connected to the 2.4g-old device with the four-argument connect. The test
 * checks the version, an inventory and one parameter over the older frame format.
 */
package com.milerio.uhf.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.milerio.Recorder;
import com.milerio.StandIns;
import com.milerio.bean.Reader2_4g;
import com.milerio.uhf.service.impl.Reader2_4gServiceImpl;

import org.junit.Test;

import standin.ReaderStandIn;

/** The 2.4G old protocol (E0/E1 frames) through Reader2_4gService. */
public class Dev2_4gOldProtocolTest {

	@Test
	public void versionInventoryAndAParameter() throws Exception {
		Reader2_4gService service = new Reader2_4gServiceImpl();
		Recorder rec = new Recorder();
		// try-with-resources closes the device even if an assertion fails, whereas disconnect runs
		// only when every check passes.
		try (ReaderStandIn standIn = StandIns.tcp("2.4g-old")) {
			Reader2_4g reader = service.connect("127.0.0.1", standIn.port(), rec, true);
			// Hardware and firmware versions come back joined by a hyphen into one string.
			assertEquals("HW 1.2-FW 3.4.5", service.queryVersion(reader));
			assertTrue(service.beginInv(reader));
			// The same first tag arrives as result7 and result8 reports, and a second tag is
			// reported on antenna 2.
			assertEquals("result7 e28011700000020a1b2c3d01 1 00001 -65 null null 127.0.0.1", rec.await("result7 e280"));
			rec.await("result8 e28011700000020a1b2c3d01");
			assertEquals("tag 300833b2ddd9014000000002 2 -56", rec.await("tag 3008"));
			assertTrue(service.stopInv(reader));
			assertTrue(service.updateWorkMode(reader, (byte) 3));
			assertEquals("3", service.queryWorkMode(reader).get("workMode"));
			service.disconnect(reader);
		}
	}
}
