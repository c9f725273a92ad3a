/*
 * Each call of ReaderDisService is run against the discrete TCP device. The test supplies connect
 * and disconnect so that StandInFixture can open and close the reader around every test. Tag
 * memory tests read user() back after every write, and most settings go through roundTrip. A few
 * checks read the device object's memory array, relay field or command counter directly. Inventory
 * reports arrive in rec.events as lines that begin with discrete.
 */
package com.milerio.uhf.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.milerio.StandInFixture;
import com.milerio.uhf.controller.impl.ReaderDiscrete;
import com.milerio.uhf.service.impl.ReaderDisServiceImpl;

import java.util.Map;

import org.junit.Test;

import standin.DiscreteDevice;

/** Every job of ReaderDisService, against the stand-in over TCP. */
public class DiscreteJobsTest extends StandInFixture<ReaderDiscrete, DiscreteDevice> {

	/**
	 * This four-byte access password is passed to lock, unlock and kill.
	 */
	private static final byte[] PASSWORD = new byte[4];
	private final ReaderDisService service = new ReaderDisServiceImpl();

	public DiscreteJobsTest() {
		super("discrete");
	}

	@Override
	protected ReaderDiscrete connect(String host, int port) {
		return service.connect(host, port, rec);
	}

	@Override
	protected void disconnect(ReaderDiscrete reader) {
		service.disconnect(reader);
	}

	/**
	 * Reads two words from bank 2 starting at word 0, returned as eight hex digits. The write
	 * tests compare against this view.
	 */
	private String user() {
		return service.readTagData(reader, (byte) 2, (byte) 0, (byte) 2).get("tagData");
	}

	@Test
	public void singleReadAndInventory() throws Exception {
		// readSingleTag returns a map, and only its epc and ant entries are checked.
		Map<String, String> tag = service.readSingleTag(reader);
		assertEquals("e28011700000020a1b2c3d01", tag.get("epc"));
		assertEquals("1", tag.get("ant"));

		assertTrue(service.beginInv(reader));
		// Both tags must be reported before stopInv is called.
		assertEquals("discrete e28011700000020a1b2c3d01 1 1 127.0.0.1 null", rec.await("discrete e280"));
		assertEquals("discrete 300833b2ddd9014000000002 2 1 127.0.0.1 null", rec.await("discrete 3008"));
		assertTrue(service.stopInv(reader));
		// The event count is taken after the stop and rechecked 400 ms later, so a report arriving
		// after stopInv would fail the test.
		int tags = rec.events.size();
		Thread.sleep(400);
		assertEquals(tags, rec.events.size());
	}

	@Test
	public void tagMemoryWritesLocksKillAndInitialize() {
		assertEquals("11223344", user());
		// The writes are traced through user(). Two words 01020304 replace 11223344. A one-word
		// write at word 1 then changes 0304 to 0506, and a single-word write at word 0 changes
		// 0102 to 0a0b.
		assertTrue(service.writeTagData(reader, (byte) 2, (byte) 0, (byte) 2, new byte[] { 1, 2, 3, 4 }));
		assertEquals("01020304", user());
		assertTrue(service.writeTagMultiWord(reader, (byte) 2, (byte) 1, (byte) 1, new byte[] { 5, 6 }));
		assertEquals("01020506", user());
		assertTrue(service.writeTagSingleWord(reader, (byte) 2, (byte) 0, (byte) 0x0A, (byte) 0x0B));
		assertEquals("0a0b0506", user());
		byte[] epc = { 0x30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x77 };
		// fastWriteTag sends a 12-byte EPC as 6 words, which is read back from bank 3 starting at
		// word 2.
		assertTrue(service.fastWriteTag(reader, epc, (byte) 6));
		assertEquals("300000000000000000000077", service.readTagData(reader, (byte) 3, (byte) 2, (byte) 6).get("tagData"));
		assertEquals("e2003412", service.readTagData(reader, (byte) 1, (byte) 0, (byte) 2).get("tagData"));
		// A read of bank 0 returns null rather than a map.
		assertNull(service.readTagData(reader, (byte) 0, (byte) 0, (byte) 2));

		// Five bytes do not match the 2 words requested, so the call must fail without moving the
		// device's command counter, meaning nothing was sent.
		int commands = device.commands;
		assertFalse(service.fastWriteTag(reader, new byte[5], (byte) 2));
		assertEquals(commands, device.commands);

		// While the tag is locked, the user write must fail; after unlock the same write succeeds,
		// and initializeTag then zeroes user memory.
		assertTrue(service.lockTag(reader, (byte) 3, PASSWORD));
		assertFalse(service.writeTagData(reader, (byte) 2, (byte) 0, (byte) 1, new byte[] { 7, 7 }));
		assertTrue(service.unlockTag(reader, (byte) 3, PASSWORD));
		assertTrue(service.writeTagData(reader, (byte) 2, (byte) 0, (byte) 1, new byte[] { 7, 7 }));
		assertTrue(service.initializeTag(reader));
		assertEquals("00000000", user());

		// After the kill, readSingleTag returns the second tag instead of the first.
		assertTrue(service.killTag(reader, PASSWORD));
		assertEquals("300833b2ddd9014000000002", service.readSingleTag(reader).get("epc"));
	}

	@Test
	public void tagAuthentication() {
		assertTrue(service.tagAuther(reader));
		assertTrue(service.setAutherPwd(reader, new byte[] { 0x12, 0x34 }));
		// The two password bytes 0x12 and 0x34 come back as the hex string 1234.
		assertEquals("1234", service.getAutherPwd(reader).get("autherPwd"));
	}

	@Test
	public void buzzer() {
		roundTrip(r -> service.setBuzzer(r, (byte) 0), service::getBuzzer, "buzzer", "0");
	}

	@Test
	public void relay() {
		assertTrue(service.setRelay(reader, (byte) 2));
		// The relay value is stored in device.relay, while the initiative flag and the close time
		// land in device memory at 0xC7 and 0xC6.
		assertEquals(2, device.relay);
		assertTrue(service.setRelayInitiativeOrPassivity(reader, true));
		assertEquals(1, device.memory[0xC7]);
		assertTrue(service.setRelayInitiativeCloseTime(reader, (byte) 9));
		assertEquals(9, device.memory[0xC6]);
	}

	@Test
	public void workModeTimingAndTrigger() {
		roundTrip(r -> service.setWorkMode(r, (byte) 2), service::getWorkMode, "workMode", "2");
		roundTrip(r -> service.setTimeInterval(r, (byte) 5), service::getTimeInterval, "timeInterval", "5");
		// A speed of 0 is expected to read back as readSpeed 1, not as the raw value.
		roundTrip(r -> service.setTimeIntervalSpeed(r, (byte) 0), service::getTimeIntervalSpeed, "readSpeed", "1");
		roundTrip(r -> service.setTriggerSwitch(r, (byte) 1), service::getTriggerSwitch, "trigSwitch", "1");
		roundTrip(r -> service.setTriggerDelayTime(r, (byte) 4), service::getTriggerDelayTime, "trigDelayTime", "4");
		assertTrue(service.setTriggerMode(reader, true));
		// Setting the trigger mode to true writes 1 to device memory at 0x81.
		assertEquals(1, device.memory[0x81]);
	}

	@Test
	public void deviceNumberAndReaderId() {
		roundTrip(r -> service.setDeviceNo(r, (byte) 7), service::getDeviceNo, "deviceNo", "7");
		// The bytes 0x01 and 0xF4 form 0x01F4 = 500, which reads back as the five-digit 00500.
		roundTrip(r -> service.setDeviceNoV2(r, new byte[] { 0x01, (byte) 0xF4 }), service::getDeviceNoV2, "deviceNo", "00500");
		byte[] id = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
		// Twelve id bytes come back as 24 lowercase hex digits.
		roundTrip(r -> service.setReaderID(r, id), service::getReaderID, "deviceAddress", "0102030405060708090a0b0c");
	}

	@Test
	public void power() {
		roundTrip(r -> service.setPower(r, (byte) 26), service::getPower, "power", "26");
	}

	@Test
	public void antenna() {
		roundTrip(r -> service.setAntennaMode(r, (byte) 1), service::getAntennaMode, "antMode", "1");
		roundTrip(r -> service.setAntenna(r, (byte) 3), service::getAntenna, "antSet", "3");
		roundTrip(r -> service.setSingleOrMultiTag(r, (byte) 1), service::getSingleOrMultiTag, "singleOrMultiTag", "1");
	}

	@Test
	public void frequency() {
		roundTrip(r -> service.setFrequencyStandard(r, (byte) 2), service::getFrequencyStandard, "band", "2");
		byte[] points = { 1, 2, 3, 4, 5, 6, 7 };
		// Seven frequency-point bytes come back as 14 hex digits.
		roundTrip(r -> service.setFrequencyPoint(r, points), service::getFrequencyPoint, "frequencyPoint", "01020304050607");
		roundTrip(r -> service.setFixedOrHoppingFreq(r, (byte) 1), service::getFixedOrHoppingFreq, "fixedOrHoppingFreq", "1");
	}

	@Test
	public void outputAndCommunication() {
		roundTrip(r -> service.setOutputMode(r, (byte) 2), service::getOutputMode, "outputMode", "2");
		roundTrip(r -> service.setBaudRate(r, (byte) 4), service::getBaudRate, "baudRate", "4");
		roundTrip(r -> service.setUsbOutputFormat(r, (byte) 1), service::getUsbOutputFormat, "usbOutputFormat", "1");
		roundTrip(r -> service.setNotUsbOutputFormat(r, (byte) 3), service::getNotUsbOutputFormat, "notUsbOutputFormat", "3");
		roundTrip(r -> service.setEpcOrTid(r, (byte) 1), service::getEpcOrTid, "operationArea", "1");
	}

	@Test
	public void wiegand() {
		roundTrip(r -> service.setWiegandProto(r, (byte) 1), service::getWiegandProto, "wiegandProto", "1");
		roundTrip(r -> service.setWiegandPulseWidth(r, (byte) 10), service::getWiegandPulseWidth, "wiegandPulseWidth", "10");
		roundTrip(r -> service.setWiegandPulseCycle(r, (byte) 20), service::getWiegandPulseCycle, "wiegandPulseCycle", "20");
		roundTrip(r -> service.setWiegandValue(r, (byte) 2), service::getWiegandValue, "wiegandValue", "2");
	}

	@Test
	public void adjacentDiscrimination() {
		roundTrip(r -> service.setAdjacentDiscriminantTime(r, (byte) 6), service::getAdjacentDiscriminantTime, "neighJudgeTime", "6");
		// Setting the status to false reads back as 2, not 0.
		roundTrip(r -> service.setAdjacentDiscriminantStatus(r, false), service::getAdjacentDiscriminantStatus, "neighJudgeStatus", "2");
	}
}
