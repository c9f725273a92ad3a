/*
 * Decodes byte streams from a discrete reader and builds the command frames sent to it. Outgoing
 * commands go through excute and sendData, which wrap the payload between a 0xA0 start byte, a
 * length, the command and a device number, and end it with a two's-complement checksum. Incoming
 * bytes enter parseBuffer, which first runs the parseStd parser for 0xE0/0xE4 reply frames and
 * stores them by command. It then feeds the bytes that follow to three byte-at-a-time state
 * machines for tag reports: variable length with optional temperature, fixed 12-byte EPC, and
 * fixed 18-byte temperature frames. Each parser keeps its position in a ParseData between calls,
 * and any decoded frame resets all four parsers.
 */
package com.milerio.uhf.base;

import com.milerio.bean.BasePackage;
import com.milerio.bean.DataPackage;
import com.milerio.bean.Function;
import com.milerio.bean.ParseData;
import com.milerio.bean.ReceiveData;
import com.milerio.callBack.CallBack;
import com.milerio.util.DataConvert;
import com.milerio.util.LoggerUtil;
import com.milerio.util.Regex;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ParseDisData extends BasePackage {

	/**
	 * Each tag-frame state machine has its own ParseData, so a partial frame in one format
	 * survives between buffers without disturbing the others.
	 */
	private ParseData singleParser = new ParseData();
	private ParseData multiParser = new ParseData();
	private ParseData etcParser = new ParseData();

	/**
	 * Set by the parsers to record which tag format matched last; parseTagFields reads
	 * variableLengthFlag to choose its field layout.
	 */
	public boolean singleFrameFlag = false;
	public boolean variableLengthFlag = false;
	public boolean etcFrameFlag = false;
	public boolean extraFlag = false;

	/**
	 * The command that excute sends; it must be set before excute is called, because excute reads
	 * its fields without a null check.
	 */
	protected DataPackage currentPackage = null;

	private static volatile ParseDisData singleton;

	protected ParseDisData() {
	}

	/**
	 * Double-checked locking; the volatile field makes the fully constructed instance visible to
	 * other threads.
	 */
	public static ParseDisData instance() {
		if (singleton == null) {
			synchronized (ParseDisData.class) {
				if (singleton == null) {
					singleton = new ParseDisData();
				}
			}
		}
		return singleton;
	}

	/**
	 * Calls getCallBack with the reply command and timeout only if the send succeeded, but applies
	 * the function to the package's buffer and length either way, so after a failed send it sees
	 * whatever the buffer already held.
	 */
	public <T> T excute(Function<T, DataPackage, ByteBuffer, IntBuffer> function) {
		DataPackage d = this.currentPackage;
		if (sendData(d.parseData, d.sendCmd, d.sendData, d.start, d.end)) {
			getCallBack(d.buffer, d.bufLen, d.receiveCmd, d.timeout);
		}

		return function.callback(d.buffer, d.bufLen);
	}

	/**
	 * Lays out start code, length, command and device number, then length payload bytes, then the
	 * checksum in the last slot, so the array has length + 5 bytes. For a payload-free command
	 * with length byte 0x03, command 0x61 and device 0, the sum is A0+03+61+00 = 0x104, its low
	 * byte is 0x04, and the checksum is 0xFC.
	 */
	private byte[] buildFrame(ParseData parseData, byte[] data, int length) {
		byte[] sendData = new byte[5 + length];
		int index = 0;
		sendData[index] = parseData.startCode[0];
		index++;
		sendData[index] = parseData._len[0];
		index++;
		sendData[index] = parseData.cmd;
		index++;
		sendData[index] = parseData.deviceNo;
		int count = 0;
		index++;
		int i = index;
		if (length > 0) {
			for (; i < sendData.length && count < length; count++, i++) {
				sendData[i] = data[count];
			}
		}
		// The loop leaves i at 4 + length, the last index, and the checksum covers every byte
		// before it.
		sendData[i] = calcRangeChecksum(sendData, 0, sendData.length - 1);
		return sendData;
	}

	/**
	 * 组帧（不含地址域）并计算校验和，校验和同时写入parseData
	 */
	private byte buildFrameWithChecksum(ParseData parseData, byte[] buffer, int length) {
		// Used when checking incoming reply frames: it rebuilds start code, length, command and
		// buffer the same way outgoing frames are built, and the caller compares the returned
		// checksum with the received one.
		byte[] sendData = new byte[5 + length];
		int index = 0;
		sendData[index] = parseData.startCode[0];
		index++;
		sendData[index] = parseData._len[0];
		index++;
		sendData[index] = parseData.cmd;

		int count = 0;
		index++;
		int i = index;
		if (length > 0) {
			for (; i < sendData.length && count < length; count++, i++) {
				sendData[i] = buffer[count];
			}
		}
		// Slot i is still zero when the sum is taken, so including it does not change the result.
		parseData.bcc = calcRangeChecksum(sendData, 0, sendData.length - 1);
		sendData[i] = parseData.bcc;
		return sendData[i];
	}

	/**
	 * 发送数据包
	 */
	protected boolean sendData(ParseData parseData, byte cmd, byte[] sendBuf, int start, int bufsize) {

		// Every outgoing frame gets start code 0xA0 and device number 0; the length byte counts
		// command, device number, payload and checksum, hence 3 + bufsize.
		parseData.startCode[0] = (byte) 0xA0;
		parseData.cmd = cmd;
		parseData._len[0] = (byte) (3 + bufsize);
		parseData.deviceNo = 0;
		byte[] data;
		if (bufsize > 0) {
			// Copies bufsize + 1 bytes and zero-pads past the end of sendBuf; buildFrame then
			// takes only the first bufsize.
			data = Arrays.copyOf(sendBuf, bufsize + 1);

		} else {
			// With no payload, a one-byte array keeps buildFrame's argument non-null, and its copy
			// loop copies nothing.
			data = new byte[1];
		}
		byte[] datas = buildFrame(parseData, data, bufsize);
		// A configured serial port takes precedence; otherwise the frame goes out on the socket.
		if (getSerialPort() != null) {
			return comSendData(getSerialPort(), datas);
		} else {
			return socketSendData(getSocket(), datas);
		}
	}

	/**
	 * 地址域到校验和域,除了校验和域外,其余各字段的累加和的补码
	 */
	private byte calcRangeChecksum(final byte[] startcode, int start, int length) {
		// Sums indices start up to length - start - 1, wrapping within a byte, then negates, so
		// the covered bytes plus the returned byte total zero modulo 256. Every caller passes
		// start 0, so the range is simply the first length bytes.
		byte sum = 0x00;
		for (int i = start; i < length - start; i++) {
			sum += startcode[i];
		}
		sum = (byte) (~sum + 1);
		return sum;
	}

	/**
	 * 前length个字节累加和的补码
	 */
	private static byte calcChecksum(byte[] startcode, int length) {
		byte sum = 0x00;
		for (int i = 0; i < length; i++) {
			sum += startcode[i];
		}
		sum = (byte) (~sum + 1);
		return sum;
	}

	/**
	 * 解析单标签数据
	 * 
	 * @param parse 解析类型
	 * @param data 接收到的字节
	 * @return 识别到标签后返回true,否则继续轮询
	 */
	protected boolean parseSingle(ParseData parse, byte data) {
		// Frame: 0x00, device, 13 bytes, checksum, 16 bytes in all. The buffer holds the device
		// byte plus the 13 bytes, and the checksum covers those 14; the leading 0x00 is left out,
		// which changes nothing since it adds zero.
		try {
			if (parse.headCount < 2) {
				switch (parse.headCount) {
				case 0:
					if (data == (byte) 0x00) {
						// Clearing happens here, on the start byte, because resetParser only
						// zeroes the counters.
						parse.bufferLen.clear();
						parse.buffer.clear();
						parse.startCode[0] = data;
						parse.headCount++;
					} else {
						resetParser(parse);
					}
					break;

				case 1:
					parse.deviceNo = data;
					// The EPC length is fixed at 12 in this format; bufferLen records it for
					// notifySingleTags.
					parse.len[0] = 12;
					parse._len[0] = (byte) parse.len[0];
					parse.bufferLen.put((byte) 12);
					parse.buffer.put(data);
					parse.headCount++;
					break;
				default:
					break;
				}
				return false;
			}
			// dataCount runs from 0 to 12, so len + 1 = 13 bytes are stored and the next byte is
			// taken as the checksum.
			if (parse.dataCount < parse.len[0] + 1) {
				parse.buffer.put(data);
				parse.dataCount++;
			} else {
				byte[] bufData = Arrays.copyOf(parse.buffer.array(), parse.len[0] + 2);
				parse.bcc = calcRangeChecksum(bufData, 0, bufData.length);
				// A mismatch drops the frame.
				if (parse.bcc == data) {
					variableLengthFlag = false;
					singleFrameFlag = true;
					resetParser(parse);
					return true;
				} else {
					resetParser(parse);
				}
			}
		} catch (Exception e) {
			LoggerUtil.error(Logger.getLogger(ParseData.class), e, e.getMessage());
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 解析多标签或单标签+温度数据，长度为奇数时按温度标签处理
	 * 
	 * @param parse 解析类型
	 * @param data 接收到的字节
	 * @return 识别到标签后返回true,否则继续轮询
	 */
	protected boolean parseMultipleOrTemperature(ParseData parse, byte data) {
		// Frame: 0x00, device, length L of at most 70, L + 1 bytes, then a checksum over device, L
		// and those bytes. An odd L marks a temperature report (type 1). For example, L = 15 gives
		// 20 bytes in all, 18 of them checksummed.
		try {
			if (parse.headCount < 3) {
				switch (parse.headCount) {
				case 0:
					if (data == (byte) 0x00) {
						parse.startCode[0] = data;
						parse.headCount++;
					} else {
						resetParser(parse);
					}
					break;
				case 1:
					parse.deviceNo = data;
					parse.headCount++;
					parse.buffer.clear();
					parse.buffer.put(data);
					break;
				case 2:
					parse.type = 0;

					parse.len[0] = (short) DataConvert.byteToInt(data);
					// Lengths above 70 drop the frame at once.
					if (parse.len[0] > 70) {

						resetParser(parse);
						return false;
					}
					if (parse.len[0] % 2 != 0) {
						parse.type = 1;
					}
					parse.bufferLen.clear();
					parse._len[0] = (byte) parse.len[0];
					parse.bufferLen.put(data);
					parse.buffer.put(data);
					parse.headCount++;
					parse.dataCount = 0;
					break;

				default:
					break;
				}
				return false;
			}
			if (parse.dataCount < parse.len[0] + 1) {
				parse.buffer.put(data);
				parse.dataCount++;
			} else {
				// len + 3 covers the device byte, the length byte and the len + 1 payload bytes.
				byte[] bufData = Arrays.copyOf(parse.buffer.array(), parse.len[0] + 3);
				parse.bcc = calcChecksum(bufData, bufData.length);
				if (parse.bcc == data) {
					variableLengthFlag = true;
					singleFrameFlag = false;
					resetParser(parse);
					return true;
				} else {
					resetParser(parse);
				}
			}
		} catch (Exception e) {
			LoggerUtil.error(Logger.getLogger(ParseData.class), e, e.getMessage());
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 解析设备号、EPC和天线号
	 */
	private Map<String, String> parseTagFields(byte[] readData) {
		// With variableLengthFlag set, the layout is device, length N, N EPC bytes and the antenna
		// as the last byte. Otherwise it is device, 12 EPC bytes and the antenna at
		// readData.length - 2, which in the 15-byte copy from notifySingleTags is index 13, the
		// last stored byte.
		Map<String, String> filter = new HashMap<>();

		String deviceId = String.valueOf(DataConvert.byteToInt(readData[0]));

		int length = 0;
		int start = 0;
		if (variableLengthFlag) {
			length = DataConvert.byteToInt(readData[1]);
			start = 2;
		} else {
			length = 12;
			start = 1;
		}
		byte[] epc = new byte[length];
		System.arraycopy(readData, start, epc, 0, length);
		String EPC = DataConvert.bytesToHexString(epc);

		String ant = null;
		if (variableLengthFlag) {
			ant = String.valueOf(DataConvert.byteToInt(readData[readData.length - 1]));
		} else {
			ant = String.valueOf(DataConvert.byteToInt(readData[readData.length - 2]));
		}

		filter.put("deviceId", deviceId);
		filter.put("EPC", EPC);
		filter.put("ant", ant);

		return filter;
	}

	/**
	 * 处理多标签
	 */
	private void notifyMultiTags(ParseData parse, byte[] buffer, String connStr, CallBack.Discrete callBack) {

		// Each completed frame is copied as len + 3 bytes and split by type: even lengths give a
		// plain tag, odd ones a tag with temperature. A null callback skips the buffer without
		// parsing it, and a null EPC abandons the rest of the buffer.
		Map<String, String> m = null;

		if (callBack == null) {
			return;
		}
		try {
			for (int i = 0; i < buffer.length; i++) {
				if (parseMultipleOrTemperature(parse, buffer[i])) {

					variableLengthFlag = true;
					int length = parse.bufferLen.get(0);
					byte[] readData = Arrays.copyOf(parse.buffer.array(), length + 3);
					if (parse.type == 0) {
						m = parseTagFields(readData);
						if (m.get("EPC") == null) {
							return;
						}
						callBack.result(m.get("EPC"), m.get("ant"), m.get("deviceId"), connStr, null);

					} else {
						m = parseTempTagFields(readData);
						if (m.get("EPC") == null) {
							return;
						}
						callBack.result(m.get("EPC"), m.get("ant"), m.get("deviceId"), connStr, m.get("temperature"));

					}
					// Resetting every parser after a match discards partial frames the others had
					// carried over from earlier buffers.
					resetParser(parseStd);
					resetParser(singleParser);
					resetParser(multiParser);
					resetParser(etcParser);
				}
			}
		} catch (Exception e) {
			LoggerUtil.error(Logger.getLogger(ParseData.class), e, e.getMessage());
			e.getStackTrace();
		}
	}

	/**
	 * 单标签检测+温度解析方法
	 */
	private Map<String, String> parseTempTagFields(byte[] readData) {
		// Layout: device, length, RSSI, two temperature bytes, an EPC filling everything up to the
		// final byte, and the antenna last. With 18 bytes, the EPC is 18 - 6 = 12 bytes at indices
		// 5 to 16.
		Map<String, String> filter = new HashMap<>();

		String deviceId = String.valueOf(DataConvert.byteToInt(readData[0]));

		// The five leading bytes and the antenna byte are not part of the EPC.
		int length = readData.length - 5 - 1;
		byte[] temers = new byte[2];

		String rssi = DataConvert.bytesToHexString(readData[2]);

		System.arraycopy(readData, 3, temers, 0, 2);
		// The text is each byte in decimal joined by a dot, the second as two digits (hundredths).
		// For example, 0x19 and 0x05 give "25.05", and 0x19 and 0x32 give "25.50".
		StringBuffer temper = new StringBuffer();
		String temp1 = String.valueOf(DataConvert.byteToInt(temers[0]));
		String temp2 = String.format("%02d", DataConvert.byteToInt(temers[1]));
		temper.append(temp1);
		temper.append(".");
		temper.append(temp2);

		byte[] epc = new byte[length];
		System.arraycopy(readData, 5, epc, 0, length);
		String EPC = DataConvert.bytesToHexString(epc);

		String ant = String.valueOf(DataConvert.byteToInt(readData[readData.length - 1]));

		filter.put("deviceId", deviceId);
		filter.put("rssi", rssi);
		filter.put("temperature", temper.toString());
		filter.put("EPC", EPC);
		filter.put("ant", ant);

		return filter;
	}

	/**
	 * 单标签检测+温度,EPC固定12字节
	 */
	private Map<String, String> parseTempTagFixed12(byte[] readData) {
		// Same layout as parseTempTagFields, except that the EPC is always 12 bytes from index 5,
		// which fits the 18 bytes that notifyTempTags copies.
		Map<String, String> filter = new HashMap<>();

		String deviceId = String.valueOf(DataConvert.byteToInt(readData[0]));

		int length = 12;
		byte[] temers = new byte[2];

		String rssi = DataConvert.bytesToHexString(readData[2]);

		System.arraycopy(readData, 3, temers, 0, 2);
		StringBuffer temper = new StringBuffer();
		String temp1 = String.valueOf(DataConvert.byteToInt(temers[0]));
		String temp2 = String.format("%02d", DataConvert.byteToInt(temers[1]));
		temper.append(temp1);
		temper.append(".");
		temper.append(temp2);

		byte[] epc = new byte[length];
		System.arraycopy(readData, 5, epc, 0, 12);
		String EPC = DataConvert.bytesToHexString(epc);

		String ant = String.valueOf(DataConvert.byteToInt(readData[readData.length - 1]));

		filter.put("deviceId", deviceId);
		filter.put("rssi", rssi);
		filter.put("temperature", temper.toString());
		filter.put("EPC", EPC);
		filter.put("ant", ant);

		return filter;
	}

	/**
	 * 解析温度标签
	 */
	private void notifyTempTags(ParseData parse, byte[] buffer, String connStr, CallBack.Discrete callBack) {
		// Completed frames are copied as exactly 18 bytes, the length held in bufferLen, and
		// decoded with the fixed 12-byte EPC layout.
		Map<String, String> m = null;

		if (callBack == null) {
			return;
		}
		try {

			for (int i = 0; i < buffer.length; i++) {

				if (parseEtcFrameByte(parse, buffer[i])) {

					etcFrameFlag = true;
					int length = parse.bufferLen.get(0);
					byte[] readData = Arrays.copyOf(parse.buffer.array(), length);

					m = parseTempTagFixed12(readData);
					if (m.get("EPC") == null) {
						return;
					}
					callBack.result(m.get("EPC"), m.get("ant"), m.get("deviceId"), connStr, m.get("temperature"));

					resetParser(parseStd);
					resetParser(singleParser);
					resetParser(multiParser);
					resetParser(etcParser);
				}

			}
		} catch (Exception e) {
			LoggerUtil.error(Logger.getLogger(ParseData.class), e, e.getMessage());
			e.getStackTrace();
		}
	}

	/**
	 * 逐字节解析长度为18的温度标签帧
	 * 
	 * @param parse 解析类型
	 * @param data 接收到的字节
	 * @return 校验通过返回true
	 */
	private boolean parseEtcFrameByte(ParseData parse, byte data) {
		// Frame: 0x00, device, length 18, 16 bytes, then a checksum over device, length and those
		// 16 bytes, which makes 20 bytes in all with 18 checksummed.
		try {
			if (parse.headCount < 3) {
				switch (parse.headCount) {
				case 0:
					if (data == (byte) 0x00) {
						parse.startCode[0] = data;
						parse.headCount++;
					} else {
						resetParser(parse);
					}
					break;
				case 1:
					parse.deviceNo = data;
					parse.buffer.clear();
					parse.buffer.put(data);
					parse.headCount++;
					break;
				case 2:
					// The length byte must pass Regex.isDecNumber on its hex text and then equal
					// 18; any other value resets the parser.
					String strLen = DataConvert.bytesToHexString(data);
					if (Regex.isDecNumber(strLen)) {
						int len = DataConvert.byteToInt(data);
						if (len == 18) {
							parse._len[0] = (byte) len;
							parse.len[0] = (short) len;
							parse.bufferLen.clear();
							parse.bufferLen.put(data);
							parse.buffer.put(data);
							parse.headCount++;
							parse.dataCount = 0;
							break;
						} else {
							resetParser(parse);
							break;
						}

					}
					resetParser(parse);
					break;
				default:
					break;
				}
				return false;
			}
			// len - 2 = 16 payload bytes are stored before the checksum byte.
			if (parse.dataCount < parse.len[0] - 2) {
				parse.buffer.put(data);
				parse.dataCount++;
			} else {
				byte[] bufData = Arrays.copyOf(parse.buffer.array(), parse.len[0]);
				byte bcc = calcChecksum(bufData, bufData.length);
				if (bcc == data) {
					variableLengthFlag = false;
					singleFrameFlag = false;
					resetParser(parse);
					return true;
				} else {
					resetParser(parse);
				}
			}
		} catch (Exception e) {
			LoggerUtil.error(Logger.getLogger(ParseData.class), e, e.getMessage());
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 处理单标签
	 */
	private void notifySingleTags(ParseData parse, byte[] buffer, String connStr, CallBack.Discrete callBack) {
		// parseSingle clears variableLengthFlag, so each completed frame is copied as 15 bytes
		// from the device byte onwards and decoded with the fixed 12-byte layout.
		Map<String, String> m = null;

		if (callBack == null) {
			return;
		}
		try {
			for (int i = 0; i < buffer.length; i++) {
				if (parseSingle(parse, buffer[i])) {

					singleFrameFlag = true;
					int length = parse.bufferLen.get(0);
					byte[] readData = Arrays.copyOf(parse.buffer.array(), length + 3);

					m = parseTagFields(readData);
					if (m != null) {
						if (m.get("EPC") == null) {
							return;
						}
						callBack.result(m.get("EPC"), m.get("ant"), m.get("deviceId"), connStr, null);
					}
					resetParser(parseStd);
					resetParser(singleParser);
					resetParser(multiParser);
					resetParser(etcParser);
				}

			}
		} catch (Exception e) {
			LoggerUtil.error(Logger.getLogger(ParseData.class), e, e.getMessage());
			e.getStackTrace();
		}
	}

	/**
	 * 解析以E4或E0开头的应答帧
	 * 
	 * @param parse 解析类型
	 * @param data 接收到的字节
	 * @return 整帧接收完毕且校验通过后返回true
	 */
	private boolean parseHeaderFrameByte(ParseData parse, byte data) {
		// Frame: 0xE4 or 0xE0, length L from 3 to 70, command, device, L - 3 data bytes, checksum,
		// where L counts everything after itself. The buffer keeps the device and data bytes, L -
		// 2 of them, and the checksum is recomputed over start code, L, command and those bytes.
		try {
			if (parse.headCount < 4) {
				switch (parse.headCount) {
				case 0:
					if (data == (byte) 0xE4 || data == (byte) 0xE0) {
						parse.startCode[0] = data;
						parse.headCount++;
					} else {
						parse.headCount = 0;
					}
					break;
				case 1:
					int length = DataConvert.byteToInt(data);
					if (length < 3 || length > 70) {
						resetParser(parse);
						break;
					}
					parse._len[0] = (byte) length;
					parse.len[0] = (short) length;
					parse.headCount++;
					parse.bufferLen.clear();
					parse.bufferLen.put(data);
					break;

				case 2:
					parse.cmd = data;
					parse.headCount++;
					break;
				case 3:
					parse.deviceNo = data;
					parse.headCount++;
					parse.buffer.clear();
					parse.buffer.put(data);
					parse.dataCount = 0;
					break;

				default:
					break;

				}
				return false;
			}
			// A checksum mismatch drops the whole frame.
			if (parse.dataCount < parse.len[0] - 3) {
				parse.buffer.put(data);
				parse.dataCount++;
			} else {
				byte[] bufData = Arrays.copyOf(parse.buffer.array(), parse.len[0] - 2);
				// The checksum is rebuilt from the stored header fields, so the same rule as for
				// outgoing frames applies.
				parse.bcc = buildFrameWithChecksum(parse, bufData, bufData.length);
				if (parse.bcc == data) {
					resetParser(parse);
					return true;
				} else {
					resetParser(parse);
				}
			}
		} catch (Exception e) {
			LoggerUtil.error(Logger.getLogger(ParseData.class), e, e.getMessage());
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 解析应答帧，返回已处理的字节数
	 */
	private int parseReceiveBuffer(ParseData parse, byte[] buffer) {

		// Returns the index just past the last complete reply frame, or 0 if none completed, so
		// that parseBuffer passes on only the bytes after it. Each frame is stored in mapData
		// under its command byte, with the device and data bytes, L - 2 of them.
		int result = 0;
		try {
			for (int i = 0; i < buffer.length; i++) {
				if (parseHeaderFrameByte(parse, buffer[i])) {
					int length = parse.bufferLen.get(0);
					byte[] readData = Arrays.copyOf(parse.buffer.array(), length - 2);

					mapData.put(parse.cmd, new ReceiveData(parse.cmd, length, readData, getCommMode()));
					result = i + 1;
					resetParser(parseStd);
					resetParser(singleParser);
					resetParser(multiParser);
					resetParser(etcParser);
				}
			}
		} catch (Exception e) {
			LoggerUtil.error(Logger.getLogger(ParseData.class), e, e.getMessage());
			e.getStackTrace();
		}

		return result;
	}

	public void parseBuffer(byte[] buffer, String connStr, CallBack.Discrete callBack) {

		// A null buffer counts as a read failure and is reported only for connection strings that
		// are not valid IPs. Otherwise the rest after the last reply frame goes through all three
		// tag parsers, each over the whole rest. For a 30-byte buffer whose reply frame ends at
		// index 9, result is 10 and bytes 10 to 29 reach the tag parsers.
		try {
			if (buffer == null) {
				if(!Regex.isValidIP(connStr)) {
					callBack.serialPortException(connStr, true);
				}
				return;
			}
			int result = parseReceiveBuffer(parseStd, buffer);

			// Also true for an empty buffer, where result and length are both 0.
			if (result == buffer.length) {
				return;
			}
			byte[] dest = null;
			if (buffer.length > result) {
				dest = new byte[buffer.length - result];
				
				if(dest.length > 0) {
					System.arraycopy(buffer, result, dest, 0, dest.length);
					buffer = dest;
				}
			}

			notifyMultiTags(multiParser, buffer, connStr, callBack);

			notifySingleTags(singleParser, buffer, connStr, callBack);

			notifyTempTags(etcParser, buffer, connStr, callBack);
		} catch (Exception e) {
			LoggerUtil.error(Logger.getLogger(ParseData.class), e, e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Only the counters are reset; buffer contents are cleared when the next frame begins.
	 */
	private void resetParser(ParseData parseData) {
		parseData.headCount = 0;
		parseData.dataCount = 0;
	}

	public static void main(String[] args) {

		// The eight bytes before the last sum to 0x1BD; negating the low byte 0xBD gives 0x43, so
		// this prints the same value as the string's final byte.
		String data = "E00761000000720343";

		byte[] startcode = DataConvert.hexStringToByte(data);
		ParseDisData dis = new ParseDisData();
		byte value = dis.calcRangeChecksum(startcode, 0, startcode.length - 1);

		System.out.println(DataConvert.bytesToHexString(value));

	}

}
