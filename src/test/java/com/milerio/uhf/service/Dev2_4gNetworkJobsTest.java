/*
 * The network, Wi-Fi, server-destination, GPS, double-tag, 13.56 MHz block and memory calls of
 * Reader2_4gService are exercised here. Each value is written and then queried back through the
 * connection that Dev2_4gFixture opens. Every double-tag call addresses one tag by the four-byte
 * TAG id until the tag is renamed. GPS and block reports arrive asynchronously, so they are
 * awaited through rec before their beans are read.
 */
package com.milerio.uhf.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.milerio.bean.DoubleTagLampAndSoundStatus;
import com.milerio.bean.GPS_DataInfo;
import com.milerio.bean.NetworkParamData;
import com.milerio.bean.OutputDataHighFrquency;

import java.util.Map;

import org.junit.Test;

/** The network, Wi-Fi, GPS, double tag, 13.56 MHz and memory jobs of Reader2_4gService (V2 over TCP). */
public class Dev2_4gNetworkJobsTest extends Dev2_4gFixture {

	/**
	 * This four-byte id is passed to every double-tag call; doubleTag renames the tag at its end.
	 */
	private static final byte[] TAG = { (byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4 };

	@Test
	public void wifi() {
		assertTrue(service.updateWifiConfig(reader, "office", "secret"));
		Map<String, String> config = service.queryWifiConfig(reader);
		assertEquals("office", config.get("ssid"));
		assertEquals("secret", config.get("password"));
		// wifiSearch reads back as a Boolean, unlike ssid and password, which read back as
		// strings.
		roundTrip(r -> service.updateWifiSearch(r, true), service::queryWifiSearch, "wifiSearch", true);
		assertTrue(service.updateWifiTCPClient(reader, "10.1.2.3", "9000"));
		Map<String, String> client = service.queryWifiTCPClient(reader);
		assertEquals("10.1.2.3", client.get("destIP"));
		assertEquals("9000", client.get("destPort"));
	}

	@Test
	public void networkParameters() {
		NetworkParamData data = service.queryNetworkParam(reader);
		assertEquals("192.168.1.100", data.getDevice_IP());
		data.setMac_address("0a0b0c0d0eff");
		data.setDevice_IP("10.0.0.20");
		data.setSubnet_mask("255.255.0.0");
		data.setGate_way("10.0.0.1");
		data.setDns("1.1.1.1");
		data.setIP_mode((byte) 1);
		data.setConnect_mode((byte) 2);
		// Cast to a short, 40000 becomes -25536, so the read-back is masked with 0xFFFF to compare
		// it as unsigned. 9001 fits in a short and is compared directly.
		data.setDevice_port((short) 40000);
		data.setDest_IP("10.0.0.2");
		data.setDest_port((short) 9001);
		assertTrue(service.updateNetworkParam(reader, data));
		NetworkParamData back = service.queryNetworkParam(reader);
		assertEquals("0a0b0c0d0eff", back.getMac_address());
		assertEquals("10.0.0.20 255.255.0.0 10.0.0.1 1.1.1.1 10.0.0.2", back.getDevice_IP() + " " + back.getSubnet_mask() + " "
				+ back.getGate_way() + " " + back.getDns() + " " + back.getDest_IP());
		assertEquals(1, back.getIP_mode());
		assertEquals(2, back.getConnect_mode());
		assertEquals(40000, back.getDevice_port() & 0xFFFF);
		assertEquals(9001, back.getDest_port());
	}

	@Test
	public void serverDestinations() {
		assertTrue(service.updateTCPDestination(reader, "example.org", "9100", false, true, true));
		Map<String, String> tcp = service.queryTCPDestination(reader);
		// The three booleans false, true, true come back as 0, 1 and 1 under network, wifi and
		// dev4g. urlType reads 1 for the name example.org.
		assertEquals("example.org 9100 1 0 1 1", tcp.get("domainName") + " " + tcp.get("port") + " " + tcp.get("urlType") + " "
				+ tcp.get("network") + " " + tcp.get("wifi") + " " + tcp.get("dev4g"));
		assertTrue(service.updateHttpParamConfig(reader, "http://10.0.0.9/api/tags", "8080", (byte) 1, (byte) 30));
		Map<String, String> http = service.queryHttpParamConfig(reader);
		assertEquals("10.0.0.9/api/tags 8080 1 30", http.get("url") + " " + http.get("port") + " " + http.get("commonType") + " "
				+ http.get("sendCycle"));
	}

	@Test
	public void gps() throws Exception {
		assertTrue(service.updateGPSInfoOuput(reader, (byte) 2, (byte) 15));
		Map<String, String> output = service.queryGPSInfoOuput(reader);
		assertEquals("2", output.get("channel"));
		assertEquals("15", output.get("time"));
		// device.gps feeds one sentence to the device. The test waits for GPSInfo before reading
		// the bean, and the longitude is expected to come back unchanged as text.
		device.gps("$GPRMC,083559.00,A,4717.11437,N,00833.91522,E,0.004,77.52,091202,,,A");
		rec.await("GPSInfo");
		GPS_DataInfo gps = (GPS_DataInfo) rec.beans.get(0);
		assertEquals("00833.91522", gps.getGPGGAType().getLongitude());
		assertTrue(gps.getGPGGAType().getPositioningState());
	}

	@Test
	public void doubleTag() {
		// The map is copied into a TreeMap so that toString lists the keys alphabetically and the
		// comparison does not depend on hash order.
		assertEquals("{highTemperature=false, lowBattery=false, lowTemperature=false, tamperAlarm=true}",
				new java.util.TreeMap<>(service.queryDoubleTagAlarm(reader, TAG)).toString());
		roundTrip(r -> service.updateDoubleTagAlarmHint(r, TAG, false, true), r -> service.queryDoubleTagAlarmHint(r, TAG), "voice", true);
		roundTrip(r -> service.updateDoubleTagAlarmHintFrequency(r, TAG, (byte) 9), r -> service.queryDoubleTagAlarmHintFrequency(r, TAG),
				"time", "9");
		// Of the four alarm flags that are set, only lowTemperature is checked.
		roundTrip(r -> service.updateDoubleTagSupportAlarm(r, TAG, true, false, false, true), r -> service.queryDoubleTagSupportAlarm(r, TAG),
				"lowTemperature", true);
		assertTrue(service.updateDoubleTagLampControllerStatus(reader, true, TAG, false, true, false, true));
		DoubleTagLampAndSoundStatus lamp = service.queryDoubleTagLampControllerStatus(reader, TAG);
		assertTrue(lamp.isYellow() && lamp.isSound());
		assertFalse(lamp.isGreen() || lamp.isRed());
		assertTrue(service.updateDoubleTagLampControllerCurrentStatus(reader, TAG, true, false, false, false));
		byte[] renamed = { 1, 2, 3, 4 };
		// After the rename, the new id reaches the same tag: the hint frequency of 9 that was set
		// under TAG is still returned.
		assertTrue(service.updateDoubleTagID(reader, TAG, renamed));
		assertEquals("9", service.queryDoubleTagAlarmHintFrequency(reader, renamed).get("time"));
	}

	@Test
	public void highFrequencyBlocks() throws Exception {
		// A 16-byte block whose only non-zero byte is the last one, 0x5A, reads back as 32 hex
		// digits ending in 5a.
		byte[] data = new byte[16];
		data[15] = 0x5A;
		assertTrue(service.updateHighFrquencyWriteBlockData(reader, true, (byte) 5, data));
		assertEquals("0000000000000000000000000000005a", service.queryHighFrquencyReadBlockData(reader, true, (byte) 5).get("blockData"));
		// The same data written to block 7 is expected to be refused.
		assertFalse(service.updateHighFrquencyWriteBlockData(reader, true, (byte) 7, data));

		assertTrue(service.beginInvHighFrquencyBlockData(reader, true, (byte) 5));
		assertEquals("highFrequency 5 0000000000000000000000000000005a", rec.await("highFrequency"));
		assertTrue(service.stopInvHighFrquencyBlockData(reader));
		// As with tag inventory, the count is taken after the stop and rechecked 400 ms later,
		// which shows that no block report follows stopInvHighFrquencyBlockData.
		int blocks = rec.beans.size();
		Thread.sleep(400);
		assertEquals(blocks, rec.beans.size());
		assertEquals("00001", ((OutputDataHighFrquency) rec.beans.get(0)).getDeviceNo());
	}

	@Test
	public void epromAndUserData() {
		// The same two-byte address and length are used for the write and the read; the three
		// bytes written come back as 070809.
		assertTrue(service.updateEPROM(reader, new byte[] { 0x02, 0x40 }, 3, new byte[] { 7, 8, 9 }));
		assertEquals("070809", service.queryEPROM(reader, new byte[] { 0x02, 0x40 }, 3).get("EPROM"));
		assertTrue(service.updateUserData(reader, "AB12CD34"));
		assertEquals("AB12CD34", service.queryUserData(reader));
	}
}
