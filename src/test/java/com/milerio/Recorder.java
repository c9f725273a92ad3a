/*
 * Serves all three callback interfaces at once so any reader kind can report into it, turning each
 * call into a space-joined text line in events and also keeping tag and bean objects for field
 * checks; tests then read these lists directly or poll them with await.
 */
package com.milerio;

import com.milerio.bean.GPS_DataInfo;
import com.milerio.bean.HeartBeatInfo;
import com.milerio.bean.OutputDataHighFrquency;
import com.milerio.bean.OutputDataInfo;
import com.milerio.bean.Reader2_4g;
import com.milerio.callBack.CallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Test helper: one callback for every reader kind, recording what the SDK reports as text lines. */
public class Recorder implements CallBack.R2000, CallBack.Dev2_4g, CallBack.Discrete {
	/**
	 * Copy-on-write lists let SDK threads append while a test thread iterates in await without a
	 * ConcurrentModificationException.
	 */
	public final List<String> events = new CopyOnWriteArrayList<>();
	public final List<OutputDataInfo> tags = new CopyOnWriteArrayList<>();
	public final List<Object> beans = new CopyOnWriteArrayList<>();

	private void add(Object... parts) {
		// String.valueOf turns null arguments into the text "null", which is why expected lines
		// read like "readData e2801170 null null 1122 3 7".
		events.add(String.join(" ", java.util.Arrays.stream(parts).map(String::valueOf).toArray(String[]::new)));
	}

	/** Waits up to three seconds until an event starting with {@code prefix} was recorded. */
	public String await(String prefix) throws InterruptedException {
		// 300 rounds of 10 ms make the roughly three-second limit; each round rescans from the
		// start, so the earliest matching event is the one returned.
		for (int i = 0; i < 300; i++) {
			for (String e : events) {
				if (e.startsWith(prefix)) {
					return e;
				}
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no event " + prefix + " in " + events);
	}

	@Override public void serialPortException(String err, boolean fErrYesOrNo) { add("serialPortException", err, fErrYesOrNo); }
	@Override public void onceReadTagEnd(boolean fStart) { add("onceReadTagEnd", fStart); }
	@Override public void readData(String epc, String tid, String reserved, String user, String ant, String count) { add("readData", epc, tid, reserved, user, ant, count); }
	@Override public void heartBeat(String time, String status, String beat) { add("heartBeat", time, status, beat); }
	@Override public void infraredTrigger(boolean tag, String ad, String tra, String temperature) { add("infraredTrigger", tag, ad, tra, temperature); }
	@Override public void GPSInfo(GPS_DataInfo info) { beans.add(info); add("GPSInfo", info.getOriginalData()); }
	@Override public void result(OutputDataInfo info) { tags.add(info); add("tag", info.getId(), info.getAntennaNo(), info.getRssi()); }
	@Override public void onlyHighFrquency(OutputDataHighFrquency data) { beans.add(data); add("highFrequency", data.getBlock(), data.getBlockData()); }
	/**
	 * Recorded as heartBeat2_4g, which await("heartBeat") also matches because it shares the
	 * prefix of the R2000 heartbeat line.
	 */
	@Override public void heartBeat(String freq, String power, String gpio1, String gpio2, String freeSpace, long time, String db) { add("heartBeat2_4g", freq, power, gpio1, gpio2, freeSpace, time, db); }
	@Override public void HeartBeatCustom(Reader2_4g reader, HeartBeatInfo info) { beans.add(info); add("HeartBeatCustom", info.getDeviceNo(), info.getDeviceVersion()); }
	/**
	 * The overloads are told apart by prefix: result7 and result8 by their argument counts, and
	 * discrete for the five-argument form.
	 */
	@Override public void result(String ip, String port, String epc, String code, String msg, String gpio1, String gpio2) { add("result7", ip, port, epc, code, msg, gpio1, gpio2); }
	@Override public void result(String ip, String port, String tags, String time, String code, String msg, String gpio1, String gpio2) { add("result8", ip, port, tags, time, code, msg, gpio1, gpio2); }
	@Override public void result(String state, String port, String ip, String tagNum, String ant) { add("discrete", state, port, ip, tagNum, ant); }
}
