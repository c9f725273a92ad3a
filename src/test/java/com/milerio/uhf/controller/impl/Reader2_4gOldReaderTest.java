/*
 * Exercises Reader2_4g directly rather than through a service: an inventory over TCP, reuse of one
 * object across a serial link and then TCP, and GPIO, Wi-Fi and firmware round trips checked
 * against the Dev24gDevice.
 */
package com.milerio.uhf.controller.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.milerio.Recorder;
import com.milerio.StandIns;
import com.milerio.bean.GPIO;

import java.util.Random;
import java.util.TreeMap;

import org.junit.Test;

import serialport.PtyPair;
import standin.Dev24gDevice;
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
			// await blocks for up to about three seconds until a tag line starting with e280
			// arrives.
			assertEquals("tag e28011700000020a1b2c3d01 1 -65", rec.await("tag e280"));
			assertTrue(reader.stopInv());
			assertTrue(reader.disconnect());
		}
	}

	@Test
	public void reconnectsOverTheNetworkAfterASerialLink() throws Exception {
		Reader2_4g reader = new Reader2_4g();
		try (PtyPair pty = new PtyPair(); ReaderStandIn standIn = ReaderStandIn.serial(ReaderStandIn.device("2.4g-old"), pty.far)) {
			// For a serial link the host argument is the pseudo-terminal's device path and the
			// port argument is 0.
			assertTrue(reader.connect(pty.near, 0, new Recorder()));
			assertEquals("HW1.2-FW3.4.5", reader.queryVersion());
			assertTrue(reader.disconnect());
		}
		try (ReaderStandIn standIn = StandIns.tcp("2.4g-old")) {
			// The same object connects again after its serial disconnect, so disconnect must leave
			// it reusable.
			assertTrue(reader.connect("127.0.0.1", standIn.port(), new Recorder()));
			assertEquals("HW1.2-FW3.4.5", reader.queryVersion());
			assertTrue(reader.disconnect());
		}
	}

	@Test
	public void gpioWifiAndFirmwareDownload() throws Exception {
		try (ReaderStandIn standIn = StandIns.tcp("2.4g-old")) {
			Reader2_4g reader = new Reader2_4g();
			assertTrue(reader.connect("127.0.0.1", standIn.port(), new Recorder()));
			GPIO gpio = new GPIO();
			gpio.setPassivityInput2(true);
			assertTrue(reader.updateGPIO(gpio));
			// Only passive input 2 was set, so the read-back must show it on and input 1 off.
			GPIO back = reader.queryGPIO();
			assertTrue(back.isPassivityInput2());
			assertFalse(back.isPassivityInput1());

			assertTrue(reader.updateWifiConfig("café", "pässwört"));
			// A non-ASCII SSID and password must survive the round trip; the TreeMap sorts the
			// keys so the string compares the same every time.
			assertEquals("{password=pässwört, ssid=café}", new TreeMap<>(reader.queryWifiConfig()).toString());

			byte[] image = new byte[200];
			new Random(1).nextBytes(image);
			Dev24gDevice device = (Dev24gDevice) standIn.device;
			device.refuseBlock = 3;
			// With refuseBlock set to 3 the download must still return true and the device must
			// end up holding exactly the sent image; the progress callback ignores its arguments.
			assertTrue(reader.downloadFlashProgram(image, (cmd, offset, code) -> { }));
			assertArrayEquals(image, device.image);
			assertTrue(reader.disconnect());
		}
	}
}
