package com.milerio.uhf.base;

import com.milerio.bean.AntStruct;
import com.milerio.bean.BasePackage;
import com.milerio.bean.DataPackage;
import com.milerio.bean.Function;
import com.milerio.bean.ParseData;
import com.milerio.bean.ReceiveData;
import com.milerio.callBack.CallBack;
import com.milerio.util.BitOperation;
import com.milerio.util.DataConvert;
import com.milerio.util.GPSInfoTool;
import com.milerio.util.LoggerUtil;
import com.milerio.util.Regex;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * R2000读写器的指令发送与数据解析（ReaderR2000的父类）。
 * <p>
 * Every frame is a "CM" frame, as in the 2.4G V2 protocol:
 * {@code 43 4D | cmd | flag | lenLo lenHi | addrLo addrHi | payload[len-2] | xor(addr..payload)}.
 * The host sends flag 0x02 and address 00 00. The reader answers with the command byte it was sent
 * (flag 0x00 or 0x01); the payload is the reply ({@code 00} = ack, first byte 0x80 = error), stored
 * under that byte until {@link #excute} takes it.
 * <p>
 * Frames with flag {@link #REPORT} (0x03) are reports the reader sends on its own:
 * <ul>
 * <li>inventory, cmd 0x25, 0x2A, 0xE5 or 0xEA: a one-byte payload marks a round, {@code 01} its start
 * and {@code 00} its end ({@code onceReadTagEnd(true/false)}); a longer payload is one tag:
 * {@code [flags, epcLen, EPC, tidLen, TID, reservedLen, RESERVED, userLen, USER, (antenna), (rssi),
 * (deviceNo hi lo), (door direction), count]}. flags is the output byte of 0xE8/0xE9 (bit 7 antenna,
 * bit 6 rssi, bit 5 device number, bit 4 door direction) and names the fields present; a bank of
 * length 0 is passed as null. → {@code readData(epc, tid, reserved, user, antenna, count)}</li>
 * <li>0x01 heartbeat: {@code [time u32 BE (seconds), status, beat u16 BE]} →
 * {@code heartBeat(time, status as hex, beat)}</li>
 * <li>0x50 infrared trigger: {@code [tag 0/1, AD u16 BE, trigger, temperature integer (signed),
 * temperature fraction]} → {@code infraredTrigger(tag == 1, AD, trigger, "int.frac")}</li>
 * <li>0x20 GPS: NMEA text ({@code $GPRMC,...}) → {@code GPSInfo}</li>
 * </ul>
 * The E2/E3 antenna payload is {@code [channel, enable bits (1 byte for 4 channels, else 4 bytes;
 * antenna i is bit i%8 of byte i/8), power dBm × channel]}. The 0x92/0x93 frequency payload is
 * {@code [type, 7 bytes]}: type 5 carries the hopping table (point i is bit i%8 of byte i/8), type 6
 * the fixed frequency in kHz (3 bytes, high byte first).
 */
public class ParseR2000Data extends BasePackage {

	public static final byte REPORT = 0x03;
	private static final int MAX_PAYLOAD = 1024;
	private static final Pattern CHANNELS = Pattern.compile("(\\d+)\\s*CH", Pattern.CASE_INSENSITIVE);

	private static volatile ParseR2000Data singleton;

	protected DataPackage dataPackage = null;
	private String version;
	private int channel;

	protected ParseR2000Data() {
	}

	public static ParseR2000Data instance() {
		if (singleton == null) {
			synchronized (ParseR2000Data.class) {
				if (singleton == null) {
					singleton = new ParseR2000Data();
				}
			}
		}
		return singleton;
	}

	/**
	 * 发送dataPackage，等待同一命令的应答，再交给function处理（发送失败时也调用）
	 */
	public <T> T excute(Function<T, DataPackage, ByteBuffer, IntBuffer> function) {
		DataPackage d = dataPackage;
		if (sendData(d.sendCmd, d.sendData, d.start, d.end)) {
			getCallBack(d.buffer, d.bufLen, d.receiveCmd, d.timeout);
		}
		return function.callback(d.buffer, d.bufLen);
	}

	protected boolean sendData(byte cmd, byte[] data, int start, int count) {
		byte[] frame = new byte[9 + count];
		frame[0] = 0x43;
		frame[1] = 0x4D;
		frame[2] = cmd;
		frame[3] = 0x02;
		frame[4] = (byte) (count + 2);
		frame[5] = (byte) ((count + 2) >> 8);
		if (count > 0) {
			System.arraycopy(data, start, frame, 8, count);
		}
		byte xor = 0;
		for (int i = 6; i < frame.length - 1; i++) {
			xor ^= frame[i];
		}
		frame[frame.length - 1] = xor;
		if (getSerialPort() != null) {
			return comSendData(getSerialPort(), frame);
		}
		return socketSendData(getSocket(), frame);
	}

	/**
	 * 解析收到的数据：应答保存待取，上报数据通过callBack返回（callBack可为null）
	 */
	public synchronized void parseBuffer(byte[] buffer, String name, CallBack.R2000 callBack) {
		if (buffer == null) {
			if (callBack != null && !Regex.isValidIP(name)) {
				callBack.serialPortException(name, true);
			}
			return;
		}
		for (byte b : buffer) {
			if (parseByte(parseStd, b)) {
				try {
					dispatch(parseStd, name, callBack);
				} catch (RuntimeException e) {
					LoggerUtil.error(Logger.getLogger(ParseR2000Data.class), e, e.getMessage());
				}
			}
		}
	}

	/** 逐字节解析，收到完整且校验正确的帧时返回true */
	private boolean parseByte(ParseData p, byte b) {
		switch (p.headCount) {
		case 0:
		case 1:
			if (b != (p.headCount == 0 ? (byte) 0x43 : (byte) 0x4D)) {
				p.headCount = 0;
				return false;
			}
			break;
		case 2:
			p.frameType = b;
			break;
		case 3:
			p.cmd = b;
			break;
		case 4:
			p._len[0] = b;
			break;
		case 5:
			p._len[1] = b;
			p.length = (short) DataConvert.bytesToIntAll(new byte[] { b, p._len[0] });
			if (p.length < 2 || p.length - 2 > MAX_PAYLOAD) {
				p.headCount = 0;
				return false;
			}
			p.data = new byte[p.length - 2];
			p.dataIndex = 0;
			break;
		case 6:
		case 7:
			p.deviceId[p.headCount - 6] = b;
			p.bcc = p.headCount == 6 ? b : (byte) (p.bcc ^ b);
			break;
		default:
			if (p.dataIndex < p.data.length) {
				p.data[p.dataIndex++] = b;
				p.bcc ^= b;
				return false;
			}
			p.headCount = 0;
			return p.bcc == b;
		}
		p.headCount++;
		return false;
	}

	private void dispatch(ParseData p, String name, CallBack.R2000 callBack) {
		byte[] payload = p.data;
		if (p.cmd == REPORT) {
			boolean report = true;
			switch (p.frameType) {
			case 0x25:
			case 0x2A:
			case (byte) 0xE5:
			case (byte) 0xEA:
				if (callBack != null && payload.length == 1) {
					callBack.onceReadTagEnd(payload[0] == 1);
				} else if (callBack != null && payload.length > 1) {
					readTag(payload, callBack);
				}
				break;
			case 0x01:
				if (callBack != null) {
					callBack.heartBeat(String.valueOf(DataConvert.bytesToIntAll(Arrays.copyOf(payload, 4)) & 0xFFFFFFFFL),
							DataConvert.bytesToHexString(payload[4]),
							String.valueOf(DataConvert.bytesToIntAll(Arrays.copyOfRange(payload, 5, 7))));
				}
				break;
			case 0x50:
				if (callBack != null) {
					callBack.infraredTrigger(payload[0] == 1,
							String.valueOf(DataConvert.bytesToIntAll(Arrays.copyOfRange(payload, 1, 3))),
							String.valueOf(DataConvert.byteToInt(payload[3])),
							payload[4] + "." + DataConvert.byteToInt(payload[5]));
				}
				break;
			case 0x20:
				if (callBack != null) {
					callBack.GPSInfo(GPSInfoTool.queryGPSDataInfo(payload,
							DataConvert.bytesToIntAll(new byte[] { p.deviceId[1], p.deviceId[0] })));
				}
				break;
			default:
				report = false;
				break;
			}
			if (report) {
				return;
			}
		}
		mapData.put(p.frameType, new ReceiveData(p.frameType, payload.length, payload, name));
	}

	private void readTag(byte[] payload, CallBack.R2000 callBack) {
		boolean[] flags = BitOperation.byteToBooleansAsc(payload[0]);
		String[] banks = new String[4];
		int i = 1;
		for (int k = 0; k < banks.length; k++) {
			int n = DataConvert.byteToInt(payload[i++]);
			if (n > 0) {
				banks[k] = DataConvert.bytesToHexString(Arrays.copyOfRange(payload, i, i + n));
			}
			i += n;
		}
		String antenna = null;
		if (flags[7]) {
			antenna = String.valueOf(DataConvert.byteToInt(payload[i++]));
		}
		// rssi, device number and door direction have no place in readData and are skipped
		i += (flags[6] ? 1 : 0) + (flags[5] ? 2 : 0) + (flags[4] ? 1 : 0);
		callBack.readData(banks[0], banks[1], banks[2], banks[3], antenna, String.valueOf(DataConvert.byteToInt(payload[i])));
	}

	/**
	 * 保存固件版本，并从中取出天线数（如"4CH"；没有时按4个）
	 */
	protected void setVersion(String version) {
		this.version = version;
		channel = 0;
		if (version != null && !version.isEmpty()) {
			Matcher m = CHANNELS.matcher(version);
			channel = m.find() ? Integer.parseInt(m.group(1)) : 4;
		}
	}

	public String getVersion() {
		return version;
	}

	/** 天线数，版本未知时为0 */
	protected int getChannel() {
		return channel;
	}

	/** 0x92应答的跳频表（50个频点） */
	protected boolean[] frequencyPoint(byte[] reply) {
		boolean[] points = new boolean[50];
		for (int i = 0; i < points.length; i++) {
			points[i] = ((reply[1 + i / 8] >> (i % 8)) & 1) == 1;
		}
		return points;
	}

	/** 0x92应答的固定频率(MHz) */
	protected double frequencyFixed(byte[] reply) {
		return DataConvert.bytesToIntAll(Arrays.copyOfRange(reply, 1, 4)) / 1000.0;
	}

	/** 固定频率(kHz)转3个字节，高字节在前 */
	protected byte[] frequencyFixed(int kHz) {
		return new byte[] { (byte) (kHz >> 16), (byte) (kHz >> 8), (byte) kHz };
	}

	/** 跳频表转7个字节 */
	protected byte[] frequencyHoppingFilter(boolean[] points) {
		byte[] bits = new byte[7];
		for (int i = 0; i < points.length; i++) {
			if (points[i]) {
				bits[i / 8] |= 1 << (i % 8);
			}
		}
		return bits;
	}

	/** 天线配置转0xE3参数，配置不完整时返回null */
	protected byte[] setAntAllChannel(AntStruct ant) {
		if (ant == null || ant.getChannel() > 32 || ant.getEnable().length < ant.getChannel()
				|| ant.getPower().length < ant.getChannel()) {
			return null;
		}
		int mask = ant.state == 4 ? 1 : 4;
		byte[] out = new byte[1 + mask + ant.getChannel()];
		out[0] = (byte) ant.getChannel();
		for (int i = 0; i < ant.getChannel(); i++) {
			if (ant.getEnable()[i]) {
				out[1 + i / 8] |= 1 << (i % 8);
			}
			out[1 + mask + i] = (byte) ant.getPower()[i];
		}
		return out;
	}

	protected AntStruct antenna4Channel(byte[] reply, int channel) {
		return antenna(reply, channel, 1);
	}

	protected AntStruct antenna32Channel(byte[] reply, int channel) {
		return antenna(reply, channel, 4);
	}

	private AntStruct antenna(byte[] reply, int channel, int mask) {
		AntStruct ant = new AntStruct(channel);
		for (int i = 0; i < channel; i++) {
			ant.getEnable()[i] = ((reply[1 + i / 8] >> (i % 8)) & 1) == 1;
			ant.getPower()[i] = DataConvert.byteToInt(reply[1 + mask + i]);
		}
		return ant;
	}
}
