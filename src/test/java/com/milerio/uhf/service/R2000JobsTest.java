/*
 * Each call of ReaderR2000Service is run against the r2000 TCP device, with connect and disconnect
 * supplied to StandInFixture. Inventory results arrive in rec.events as readData lines framed by
 * onceReadTagEnd true and false marks, and each test waits for the closing mark before it compares
 * or clears the list. Settings are written and then read back, and the device object is read
 * directly when there is no query, or when the test must show that a refused call sent nothing.
 */
package com.milerio.uhf.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.milerio.StandInFixture;
import com.milerio.bean.AntStruct;
import com.milerio.bean.FrequencyPoint;
import com.milerio.bean.GPS_DataInfo;
import com.milerio.uhf.controller.impl.ReaderR2000;
import com.milerio.uhf.service.impl.ReaderR2000ServiceImpl;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

import standin.R2000Device;

/** Every job of ReaderR2000Service, against the stand-in over TCP. */
public class R2000JobsTest extends StandInFixture<ReaderR2000, R2000Device> {

	/**
	 * This four-byte access password is used for reads, writes, lock and kill.
	 */
	private static final byte[] PASSWORD = new byte[4];
	private final ReaderR2000Service service = new ReaderR2000ServiceImpl();

	public R2000JobsTest() {
		super("r2000");
	}

	@Override
	protected ReaderR2000 connect(String host, int port) {
		return service.connect(host, port, rec);
	}

	@Override
	protected void disconnect(ReaderR2000 reader) {
		service.disconnect(reader);
	}

	/**
	 * Keeps only the recorded events that start with the prefix, in the order they were recorded.
	 */
	private List<String> events(String prefix) {
		return rec.events.stream().filter(e -> e.startsWith(prefix)).collect(Collectors.toList());
	}

	@Test
	public void inventoryOnceAndContinuousReportEachTagBetweenRoundMarks() throws Exception {
		// Waiting for the false mark ensures the whole round, both tags included, is recorded
		// before the list is compared.
		assertTrue(service.invOnceV2(reader));
		rec.await("onceReadTagEnd false");
		assertEquals("[onceReadTagEnd true, readData e243cea0193a2fd1dcf49315 null null null 1 1, "
				+ "readData 300833b2ddd9014000000002 null null null 2 1, onceReadTagEnd false]", rec.events.toString());

		// The list is cleared so the continuous run is checked on its own.
		rec.events.clear();
		assertTrue(service.beginInv(reader));
		Thread.sleep(400);
		assertTrue(service.stopInv(reader));
		// 400 ms of continuous inventory must yield at least four tag reports, with a round mark
		// at each end of the list.
		assertTrue(events("readData").size() >= 4);
		assertEquals("onceReadTagEnd true", rec.events.get(0));
		assertEquals("onceReadTagEnd false", rec.events.get(rec.events.size() - 1));
		int tags = rec.events.size();
		Thread.sleep(400);
		assertEquals(tags, rec.events.size());

		// For the older once, begin and stop variants, only a successful return is checked.
		assertTrue(service.invOnce(reader) && service.beginInvV2(reader) && service.stopInvV2(reader));
	}

	@Test
	public void inventorySettingsChangeWhatTagReportsCarry() throws Exception {
		assertTrue(service.setInvPatternConfig(reader, (byte) 2, (byte) 5, (byte) 1, (byte) 1));
		// The TreeMap makes toString list the keys in sorted order; session and qValue come back
		// as 2 and 5.
		assertEquals("{abValue=1, qValue=5, session=2, tagFocus=1}", new java.util.TreeMap<>(service.getInvPatternConfig(reader)).toString());

		Map<String, Boolean> flags = service.getInvOutPutData(reader);
		assertTrue(flags.get("antenna") && flags.get("rssi"));
		// After the output flags and area 1 are changed, the next readData report carries extra
		// fields, including 11223344, that the plain form in the first test shows as null.
		assertTrue(service.setInvOutPutData(reader, (byte) 0, (byte) 1, (byte) 1, (byte) 0));
		flags = service.getInvOutPutData(reader);
		assertFalse(flags.get("antenna"));
		assertTrue(flags.get("rssi") && flags.get("deviceNo"));
		assertTrue(service.updateReadTagSpecifyArea(reader, 1));
		assertEquals(1, service.queryReadTagSpecifyArea(reader));
		service.invOnceV2(reader);
		assertEquals("readData e243cea0193a2fd1dcf49315 e2003412012345678900abcd null 11223344 null 1",
				rec.await("readData"));

		// Selecting the second tag by its EPC, written as space-separated groups, makes the
		// following bank 3 read return that tag's 55667788.
		assertTrue(service.specifiedTagOperation(reader, "3008 33B2 DDD9 0140 0000 0002"));
		assertEquals("55667788", service.readTagData(reader, (byte) 3, (byte) 0, (byte) 2, PASSWORD));
	}

	@Test
	public void tagMemoryReadWriteLockAndKill() throws Exception {
		assertEquals("e243cea0193a2fd1dcf49315", service.readTagData(reader, (byte) 1, (byte) 2, (byte) 6, PASSWORD));
		// Rewriting bank 1 from word 2 for six words changes the code that the next inventory
		// reports.
		assertTrue(service.writeTagData(reader, 1, 2, 6, "111122223333444455556666", PASSWORD));
		service.invOnceV2(reader);
		assertEquals("readData 111122223333444455556666 null null null 1 1", rec.await("readData"));
		// Waiting for the round's end before clearing keeps this round's late events out of later
		// checks.
		rec.await("onceReadTagEnd false");
		rec.events.clear();
		assertEquals("e2003412", service.readTagData(reader, (byte) 2, (byte) 0, (byte) 2, PASSWORD));
		assertTrue(service.writeTagData(reader, 3, 0, 2, "a1b2c3d4", PASSWORD));
		assertEquals("a1b2c3d4", service.readTagData(reader, (byte) 3, (byte) 0, (byte) 2, PASSWORD));

		// After the lock, a write with a different password must fail and leave the data
		// unchanged.
		assertTrue(service.lockTag(reader, (byte) 1, (byte) 3, PASSWORD));
		assertFalse(service.writeTagData(reader, 3, 0, 1, "0000", new byte[] { 1, 2, 3, 4 }));
		assertEquals("a1b2c3d4", service.readTagData(reader, (byte) 3, (byte) 0, (byte) 2, PASSWORD));

		int commands = device.commands;
		// Bank 4 is refused before anything is sent, so the device's command count stays the same.
		assertFalse(service.writeTagData(reader, 4, 0, 1, "0000", PASSWORD));
		assertEquals(commands, device.commands);

		// After the kill, only one tag still answers the round.
		assertTrue(service.killTag(reader, PASSWORD, PASSWORD));
		service.invOnceV2(reader);
		rec.await("onceReadTagEnd false");
		assertEquals(1, events("readData").size());
	}

	@Test
	public void antennaRoundTripAndStatus() {
		AntStruct ant = service.getAntenna(reader);
		// The device reports four channels. The enable and power arrays are replaced whole and
		// must read back equal.
		assertEquals(4, ant.getChannel());
		ant.setEnable(new boolean[] { true, false, true, false });
		ant.setPower(new int[] { 10, 20, 25, 33 });
		assertTrue(service.setAntenna(reader, ant));
		AntStruct back = service.getAntenna(reader);
		assertArrayEquals(ant.getEnable(), back.getEnable());
		assertArrayEquals(ant.getPower(), back.getPower());
		// The status map is sorted so that toString is stable for the comparison.
		assertEquals("{Ant1=1, Ant2=1, Ant3=0, Ant4=0, Channel=4}", new java.util.TreeMap<>(service.getAntennaStatus(reader)).toString());
	}

	@Test
	public void buzzer() {
		assertTrue(service.setBuzzer(reader, (byte) 0));
		assertEquals("0", service.getBuzzer(reader).get("buzzer"));
	}

	@Test
	public void workModeAndTrigger() {
		assertTrue(service.setWorkMode(reader, 2));
		assertEquals("2", service.getWorkMode(reader).get("workMode"));
		assertTrue(service.setTriggerModeDelayTime(reader, (byte) 9));
		assertEquals("9", service.getTriggerModeDelayTime(reader).get("delayTime"));
		assertTrue(service.setTriggerModeAlertTime(reader, (byte) 7));
		// There is no query for the alert time here, so it is read from the device.
		assertEquals(7, device.alertTime());
	}

	@Test
	public void deviceNumber() {
		assertTrue(service.setDeviceNo(reader, 513));
		// 513 reads back zero-padded to five digits.
		assertEquals("00513", service.getDeviceNo(reader));
	}

	@Test
	public void outputMode() {
		assertTrue(service.setOutputMode(reader, (byte) 3));
		assertEquals("3", service.getOutputMode(reader).get("outputMode"));
	}

	@Test
	public void adjacentDiscrimination() {
		assertTrue(service.setAdjacentDiscriminant(reader, (byte) 12));
		Map<String, Byte> map = service.getAdjacentDiscriminant(reader);
		// Setting the time to 12 also enables the feature: enableNJ reads 1.
		assertEquals(Byte.valueOf((byte) 1), map.get("enableNJ"));
		assertEquals(Byte.valueOf((byte) 12), map.get("neighJudgeTime"));
	}

	@Test
	public void gpio() {
		// Setting input 2 to 1 reads back true while input 1 stays false; pin 3 is refused.
		assertTrue(service.setGPIO(reader, (byte) 2, (byte) 1));
		Map<String, Boolean> gpio = service.getGPIO(reader);
		assertFalse(gpio.get("input1"));
		assertTrue(gpio.get("input2"));
		assertFalse(service.setGPIO(reader, (byte) 3, (byte) 1));
	}

	@Test
	public void frequencyHoppingTableAndFixed() {
		boolean[] points = new boolean[50];
		// Hopping points at indexes 0, 17 and 49 of the 50 are enabled, covering both ends of the
		// table. Type 5 sends the table, and type 6 with an empty table sets 902.75 as a fixed
		// frequency.
		points[0] = points[17] = points[49] = true;
		assertTrue(service.setFrequency(reader, 5, 0, points));
		FrequencyPoint hopping = service.getFrequency(reader);
		assertEquals(5, hopping.getType());
		assertArrayEquals(points, hopping.getFrequencyHopping());
		assertTrue(service.setFrequency(reader, 6, 902.75, new boolean[0]));
		assertEquals(902.75, service.getFrequency(reader).getFrequencyFixed(), 1e-9);
	}

	@Test
	public void factoryResetRestoresDefaultsAndResetAnswers() {
		// The buzzer is turned off first, so the factory reset visibly restores 1.
		service.setBuzzer(reader, (byte) 0);
		assertTrue(service.factoryDataReset(reader));
		assertEquals("1", service.getBuzzer(reader).get("buzzer"));
		assertTrue(service.resetDevice(reader));
	}

	@Test
	public void unsolicitedReportsReachTheirCallbacks() throws Exception {
		device.heartbeat(1700000000L, 0x21, 42);
		// The status passed as 0x21 appears as 21 in the event.
		assertEquals("heartBeat 1700000000 21 42", rec.await("heartBeat"));
		device.infrared(true, 512, 3, 36, 6);
		// The temperature, given as 36 and 6, is reported as 36.6.
		assertEquals("infraredTrigger true 512 3 36.6", rec.await("infraredTrigger"));
		device.gps("$GPRMC,083559.00,A,4717.11437,N,00833.91522,E,0.004,77.52,091202,,,A");
		rec.await("GPSInfo");
		GPS_DataInfo gps = (GPS_DataInfo) rec.beans.get(0);
		// The GPS bean carries the latitude as text and the device number 00001.
		assertEquals("4717.11437", gps.getGPGGAType().getLatitude());
		assertEquals("00001", gps.getDeviceNo());
	}
}
