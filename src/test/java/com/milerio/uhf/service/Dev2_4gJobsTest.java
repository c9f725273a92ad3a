/*
 * Each inventory, device-information and reader-setting call of Reader2_4gService is run against
 * the device that Dev2_4gFixture connects over TCP, and every change is checked by querying it
 * back or by reading a field of the device object. The reader, rec and device objects come from
 * the fixture base. rec collects tag reports, events and beans, so a test can wait for a report by
 * its prefix before it reads the collected lists. Most setting tests use roundTrip, which takes an
 * update, the matching query, and the key and value the query is expected to return.
 */
package com.milerio.uhf.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.milerio.bean.AntennaParamConfig;
import com.milerio.bean.DeviceConfigInfo;
import com.milerio.bean.GPIO;
import com.milerio.bean.HeartBeatInfo;
import com.milerio.bean.OutputDataInfo;

import java.util.Map;

import org.junit.Test;

/** The inventory, device and reader-setting jobs of Reader2_4gService, against the stand-in over TCP (V2). */
public class Dev2_4gJobsTest extends Dev2_4gFixture {

	@Test
	public void deviceInfo() {
		// Seven feature flags are expected true and three false. The MAC query returns a map keyed
		// by interface, and only the wifi entry is checked.
		DeviceConfigInfo info = service.queryDeviceConfigInfo(reader);
		assertEquals("HW 1.2", info.getHardwareVersion());
		assertEquals("FW 3.4.5", info.getFirmwareVersion());
		assertTrue(info.isAnt1() && info.isAnt3() && info.isRelay() && info.isEthernetPort() && info.isWifi() && info.isGps());
		assertFalse(info.isRs485() || info.is_2g_4g() || info.isBluetooth());
		assertEquals("0a0b0c0d0e02", service.queryDeviceInfiMac(reader).get("wifi"));
	}

	@Test
	public void inventoryReportsEachTagUntilStopped() throws Exception {
		// The order matters: the read status must be false before beginInv, true while tags are
		// flowing, and false again after stopInv.
		assertFalse(service.queryReadTagStatus(reader));
		assertTrue(service.beginInv(reader));
		// await returns the first recorded event that starts with the prefix. The same tag must
		// also arrive as result7 and result8 reports, which carry the device id 00001 that
		// deviceId reads.
		assertEquals("tag e28011700000020a1b2c3d01 1 -65", rec.await("tag e280"));
		rec.await("result7 e28011700000020a1b2c3d01 1 00001 -65");
		rec.await("result8 e28011700000020a1b2c3d01 1 00001 -65");
		assertTrue(service.queryReadTagStatus(reader));
		assertTrue(service.stopInv(reader));
		assertFalse(service.queryReadTagStatus(reader));
		// The tag count is taken after stopInv and taken again 400 ms later. If a report arrived
		// after the stop, the list would grow and the assertion would fail.
		int tags = rec.tags.size();
		Thread.sleep(400);
		assertEquals(tags, rec.tags.size());

		// With a count of 2, the eight bytes are read back as two four-byte tags, so tag2 holds
		// bytes 5 to 8, which read as 05060708.
		assertTrue(service.updateSpecifiesTagsReadConfig(reader, 2, new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 }));
		Map<String, String> config = service.querySpecifiesTagsReadConfig(reader);
		assertEquals("2", config.get("tagCount"));
		assertEquals("05060708", config.get("tag2"));
	}

	@Test
	public void resetAndFactoryReset() {
		assertTrue(service.reset(reader));
		// The work mode is first moved off its default, so factoryReset has a visible change to
		// undo; after the reset the mode reads 0 again.
		roundTrip(r -> service.updateWorkMode(r, (byte) 2), service::queryWorkMode, "workMode", "2");
		assertTrue(service.factoryReset(reader));
		assertEquals("0", service.queryWorkMode(reader).get("workMode"));
	}

	@Test
	public void clockAndHeartbeat() throws Exception {
		assertTrue(service.updateCardReaderTime(reader));
		// The year is rebuilt from two device bytes, high byte first. Each byte is masked with
		// 0xFF so that bytes above 0x7F are not sign-extended before the shift and OR.
		assertEquals(java.time.Year.now().getValue(), (device.clock[0] & 0xFF) << 8 | (device.clock[1] & 0xFF));
		service.updateHeartBeat(reader);
		// The result of updateHeartBeat is not asserted; the proof is the two reports. Waiting for
		// HeartBeatCustom makes sure the bean is already in rec.beans before index 0 is read.
		assertEquals("heartBeat2_4g 00001 1.2.3 0 0 1 1700732416 127.0.0.1", rec.await("heartBeat2_4g"));
		rec.await("HeartBeatCustom");
		HeartBeatInfo info = (HeartBeatInfo) rec.beans.get(0);
		assertEquals("1.2.3", info.getDeviceVersion());
		assertEquals(1700732416L, info.getTimeStamp());
	}

	@Test
	public void outputFormatChangesWhatTagsCarry() throws Exception {
		// After the four-flag update, ant reads false while rssi and alart read true. The six-flag
		// V2 update then turns ant, privateData and userData on.
		assertTrue(service.updateDataOutputFormat(reader, false, true, true, false));
		Map<String, Boolean> format = service.queryDataOutputFormat(reader);
		assertFalse(format.get("ant"));
		assertTrue(format.get("rssi") && format.get("alart"));
		assertTrue(service.updateDataOutputFormatV2(reader, true, false, false, true, false, true));
		format = service.queryDataOutputFormat(reader);
		assertTrue(format.get("ant") && format.get("privateData") && format.get("userData"));
		service.beginInv(reader);
		rec.await("tag e280");
		service.stopInv(reader);
		// The first tag reported after the format change reflects the latest format: rssi is an
		// empty string, while private data, temperature and user data are filled in.
		OutputDataInfo tag = rec.tags.get(0);
		assertEquals("1", tag.getAntennaNo());
		assertEquals("", tag.getRssi());
		assertEquals("00000019", tag.getPrivateData());
		assertEquals("25", tag.getTemperature());
		assertEquals("11223344", tag.getUserData());
	}

	@Test
	public void communicationTypeAndBaudRate() {
		roundTrip(r -> service.updateCommunicationType(r, (byte) 1), service::queryCommunicationType, "type", "1");
		// Ports 0 and 1 are given different rates, 4 and 2, so a query that ignored the port index
		// would fail one of the checks.
		roundTrip(r -> service.updateSerialPortBaudRate(r, 0, (byte) 4), r -> service.querySerialPortBaudRate(r, 0), "baudRate", "4");
		roundTrip(r -> service.updateSerialPortBaudRate(r, 1, (byte) 2), r -> service.querySerialPortBaudRate(r, 1), "baudRate", "2");
	}

	@Test
	public void wiegand() {
		roundTrip(r -> service.updateWeigenPulseWidth(r, (byte) 10), service::queryWeigenPulseWidth, "pulseWidth", "10");
		roundTrip(r -> service.updateWeigenPulseCycle(r, (byte) 20), service::queryWeigenPulseCycle, "pulseCycle", "20");
		roundTrip(r -> service.updateWeigenProtocol(r, (byte) 1), service::queryWeigenProtocol, "weigenProtocol", "1");
	}

	@Test
	public void gpio() {
		GPIO gpio = new GPIO();
		// Only passivityInput2 is set on a fresh GPIO, so the read-back must show the other two
		// flags as false.
		gpio.setPassivityInput2(true);
		assertTrue(service.updateGPIO(reader, gpio));
		GPIO back = service.queryGPIO(reader);
		assertFalse(back.isInitiativeOrPassivity() || back.isPassivityInput1());
		assertTrue(back.isPassivityInput2());
	}

	@Test
	public void workModeAndTiming() {
		roundTrip(r -> service.updateWorkMode(r, (byte) 1), service::queryWorkMode, "workMode", "1");
		roundTrip(r -> service.updateTriggerDelayTime(r, (byte) 5), service::queryTriggerDelayTime, "triggerDelayTime", "5");
		roundTrip(r -> service.updateAdjacentDiscriminantTime(r, (byte) 9), service::queryAdjacentDiscriminantTime, "time", "9");
	}

	@Test
	public void antennaParametersAndCarrier() {
		AntennaParamConfig[] configs = service.queryAntennaParamConfig(reader);
		// The array returned by the query is edited in place and sent back whole, so antennas that
		// are not touched keep their queried values. The power of -5 checks that a negative value
		// survives the round trip.
		configs[1].setAntennaNo(false);
		configs[2].setOutputPower(-5);
		configs[0].setWorkFrequencyBand((byte) 3);
		assertTrue(service.updateAntennaParamConfig(reader, configs));
		AntennaParamConfig[] back = service.queryAntennaParamConfig(reader);
		assertFalse(back[1].getAntennaNo());
		assertEquals(-5, back[2].getOutputPower());
		assertEquals(3, back[0].getWorkFrequencyBand());

		// The three-boolean overload builds a bit mask: true, false, true gives 1 + 4 = 5. The
		// byte overload sets 2 directly, and stopCarrier clears the value to 0.
		assertTrue(service.startCarrier(reader, true, false, true));
		assertEquals(5, device.carrier);
		assertTrue(service.startCarrier(reader, (byte) 2));
		assertEquals(2, device.carrier);
		assertTrue(service.stopCarrier(reader));
		assertEquals(0, device.carrier);
	}

	@Test
	public void deviceId() {
		assertEquals("00001", service.queryDeviceId(reader));
		// 40000 is above Short.MAX_VALUE, so the id must be handled as an unsigned value to read
		// back as 40000.
		assertTrue(service.updateDeviceId(reader, 40000));
		assertEquals("40000", service.queryDeviceId(reader));
	}

	@Test
	public void buzzerLampAndAlarmTone() {
		// The buzzer state reads back as the two-character string 00, while the lamp query returns
		// a Boolean.
		roundTrip(r -> service.updateBuzzer(r, false), service::queryBuzzer, "buzzer", "00");
		roundTrip(r -> service.updateLEDLamp(r, true), service::queryLEDLamp, "LEDLamp", true);
		roundTrip(r -> service.updateAlarmTone(r, (byte) 3), service::queryAlarmTone, "alarmTone", "3");
		assertTrue(service.updateBuzzerTime(reader, 30) && service.updateLampTime(reader, 40));
		assertEquals(30, device.buzzerTime);
		assertEquals(40, device.lampTime);
		// 256 does not fit in one byte, and updateBuzzerTime must return false for it.
		assertFalse(service.updateBuzzerTime(reader, 256));
	}

	@Test
	public void tagType() {
		roundTrip(r -> service.updateTagType(r, (byte) 6), service::queryTagType, "tagType", "6");
	}
}
