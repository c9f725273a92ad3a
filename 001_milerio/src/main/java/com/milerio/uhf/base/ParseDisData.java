/*
 * Decodes bytes from a reader into command replies and tag reads, and builds outgoing command
 * frames. parseBuffer first runs a standard-frame parser (start byte 0xE0 or 0xE4) that stores
 * each reply in the inherited mapData, keyed by its command byte. Bytes after the last complete
 * standard frame then pass through three parsers for frames that start with 0x00 (single read,
 * multiple or temperature read, fixed-length temperature read), and these report tags through
 * CallBack.Discrete. Each parser keeps its own ParseData state between calls, so a frame may span
 * several buffers, and finishing any frame resets all four. excute sends the frame described by
 * dataPackage through sendData and hands the reply buffer to a Function.
 */
package com.milerio.uhf.base;

import com.milerio.bean.BasePackage;
import com.milerio.bean.DataPackage;
import com.milerio.bean.Function;
import com.milerio.bean.ParseData;
import com.milerio.bean.ReceiveData;
import com.milerio.callBack.CallBack;
import com.milerio.util.DataConvert;
import com.milerio.util.Regex;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ParseDisData extends BasePackage {

	/**
	 * State for 16-byte single-read frames: 0x00, device byte, 12 EPC bytes, antenna byte,
	 * checksum.
	 */
	private ParseData parseSingle=new ParseData();
	/**
	 * State for frames that carry a length byte: 0x00, device, length, length+1 payload bytes,
	 * checksum; an odd length marks a temperature record.
	 */
	private ParseData parseMultiple=new ParseData();
	/**
	 * State for temperature frames whose length byte is 18: 0x00, device, 18, 16 payload bytes,
	 * checksum.
	 */
	private ParseData parseTemperature=new ParseData();
	/**
	 * The single and multiple parsers set these flags; filterData reads isMultiple to choose the
	 * record layout, so the order in which the parsers run affects decoding.
	 */
	public boolean isSingle=false;
	public boolean isMultiple=false;
	public boolean isTemperature=false;
	public boolean isTemperatureV2=false;
	public boolean firstParse=false;


	/**
	 * Describes the command excute sends and where the reply lands; it starts null and must be
	 * assigned before excute runs.
	 */
	protected DataPackage dataPackage = null;

	/**
	 * volatile so the double-checked locking in instance() publishes a fully built object.
	 */
	private static volatile ParseDisData instance = null;

	protected ParseDisData() {
	}

	public static ParseDisData instance() {
		if (instance == null) {
			synchronized (ParseDisData.class) {
				if (instance == null) {
					instance = new ParseDisData();
				}
			}
		}
		return instance;
	}
	/**
	 * 发送 dataPackage 中的命令并等待应答
	 * @param function
	 *            回调函数
	 * @return 回调函数的结果
	 */
	public <T> T excute(Function<T, DataPackage, ByteBuffer, IntBuffer> function) {
		// Reads dataPackage once so the whole call uses one description. The reply is awaited
		// through getCallBack only when sendData reports success; function.callback runs either
		// way, so after a failed send it sees whatever d.buffer already held.
		DataPackage d = dataPackage;

		if (sendData(d.parseData, d.sendCmd, d.sendData, d.start, d.end)) {
			getCallBack(d.buffer, d.bufLen, d.receiveCmd, d.timeout);

		}
		return function.callback(d.buffer, d.bufLen);
	}

	/**
	 * Builds A0, len, cmd, device, length data bytes, checksum: 5+length bytes in all. Only length
	 * data bytes are copied, so the extra byte sendData allocates never reaches the frame. Example
	 * with no data and cmd 0x10: A0+03+10+00 = B3, whose negation is 4D, giving A0 03 10 00 4D.
	 */
	private byte[] getSendCMD(ParseData parseData, byte[] data, int length) {
		byte[] sendData = new byte[5 + length];
		int index = 0;
		sendData[index++] = parseData.startCode[0];
		sendData[index++] = (byte) parseData.len[0];
		sendData[index++] = parseData.cmd;
		sendData[index++] = parseData.deviceNo;
		int count = 0;
		if (length > 0) {
			for (int i = index; i < sendData.length && count < length; i++, count++) {
				sendData[i] = data[count];
			}
		}
		sendData[sendData.length - 1] = checkSum(sendData, 0,
				sendData.length - 1);
		return sendData;
	}

	/**
	 * Rebuilds a received standard frame as start code, length, command, then buffer (device byte
	 * first) to recompute its checksum; the slot at index 3+length stays zero and adds nothing to
	 * the sum. The result is also stored in parseData.bcc.
	 */
	private byte getCurrentCheckSum(ParseData parseData, byte[] buffer,
			int length) {
		byte[] sendData = new byte[5 + length];
		int index = 0;
		sendData[index++] = parseData.startCode[0];
		sendData[index++] = (byte) parseData.len[0];
		sendData[index++] = parseData.cmd;
		int count = 0;
		if (length > 0) {
			for (int i = index; i < sendData.length && count < length; i++, count++) {
				sendData[i] = buffer[count];
			}
		}
		parseData.bcc = sendData[sendData.length - 1] = checkSum(sendData, 0,
				sendData.length - 1);
		return sendData[sendData.length - 1];
	}
	/**
	 * 发送数据
	 */
	protected boolean sendData(ParseData parseData, byte cmd,byte[] sendBuf, int start, int bufsize) {

		// len counts cmd, device and checksum plus the bufsize data bytes, so a 2-byte payload
		// gives len 5.
		parseData.startCode[0] = (byte) 0xA0;
		parseData.cmd = cmd;
		parseData.len[0] = 3 + bufsize;
		parseData.deviceNo = 0x00;
		byte[] data;

		if (bufsize > 0) {
			data = Arrays.copyOf(sendBuf, bufsize + 1);
		} else {
			data = new byte[1];
		}
		byte[] datas = getSendCMD(parseData, data, bufsize);
		// Sends over the serial port when one is set, otherwise over the socket, and returns
		// whatever that send returns.
		if (null != getSerialPort()) {
			return comSendData(getSerialPort(), datas);
		} else {
			return socketSendData(getSocket(), datas);
		}
	}

	/**
	 * Negated (two's complement) byte sum over indices start to length-start-1, so adding it to
	 * the summed bytes gives zero modulo 256. Every caller passes start 0, which makes the range
	 * [0, length).
	 */
	private byte checkSum(byte[] startcode, int start, int length) {

		byte sum = (byte) 0x00;
		for (int i = start; i < length - start; i++) {

			sum += startcode[i];
		}
		sum = (byte) (~sum + 1);
		return sum;
	}

	/**
	 * Same negated byte sum as checkSum, over the first length bytes.
	 */
	private byte getCheckSum(byte[] startcode, int length) {
		byte sum = (byte) 0x00;
		for (int i = 0; i < length; i++) {
			sum += startcode[i];
		}
		sum = (byte) (~sum + 1);
		return sum;
	}

	protected boolean parseSingle(ParseData parse, byte data) {

		try{
			// Returns true only on the checksum byte of a valid frame. A 0x00 header byte clears
			// the buffers, and any other byte at that point restarts. The next byte is the device
			// number, stored as the first buffer byte, with len fixed at 12.
			if (parse.headCount < 2) {
				switch (parse.headCount) {
					case 0:
						if ((data & 0XFF) == 0x00) {
							parse.bufferLen.clear();
							parse.buffer.clear();
							parse.startCode[0] = data;
							parse.headCount++;
						} else {
							parseDataInital(parse);
						}
						break;
					case 1:
						parse.deviceNo = data;
						parse.len[0] = 12;
						parse.bufferLen.put((byte)12);
						parse.buffer.put(data);
						parse.headCount++;
						break;

					default:
						break;
				}
				return false;
			}
			else if (parse.dataCount < parse.len[0] + 1)
			{
				// Takes len+1 = 13 bytes after the device byte, leaving 14 bytes in the buffer.
				parse.buffer.put(data);
				parse.dataCount++;
				return false;
			} else {
				// The byte after those 13 is the checksum, compared with the negated sum of the 14
				// buffered bytes; the leading 0x00 is not included.
				byte[] bufData = Arrays.copyOf(parse.buffer.array(), parse.len[0] + 2);

				parse.bcc = checkSum(bufData, 0, bufData.length);
				// A mismatch drops the frame.
				if (parse.bcc == data) {
					// Clearing isMultiple makes filterData use the single-read layout.
					isSingle=true;
					isMultiple=false;
					parseDataInital(parse);
					return true;
				} else {
					parseDataInital(parse);
					return false;
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 解析多次读卡或温度标签数据的一个字节
	 * @return 是否收到完整且校验正确的数据帧
	 */
	protected boolean parseMultipleOrTemperature(ParseData parse, byte data) {

		try {
			// Header: 0x00, then the device byte (the buffer restarts with it), then the length
			// byte. A length above 70 aborts; an odd length sets type 1 for temperature records.
			// The buffer then holds device, length and length+1 payload bytes (length+3 in all),
			// and the next byte is the checksum over them. For length 12 the frame is 0x00,
			// device, 12, 13 payload bytes, checksum.
			if (parse.headCount < 3) {
				switch (parse.headCount) {

					case 0:
						if ((data & 0XFF) == 0x00) {
							parse.startCode[0] = data;

							parse.headCount++;
						} else {
							parseDataInital(parse);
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
						parse.len[0] = DataConvert.byteToInt(data);
						if (parse.len[0] > 70) {
							parseDataInital(parse);
							return false;
						}
						if (parse.len[0] % 2 != 0) {
							parse.type = 1;
						}
						parse.bufferLen.clear();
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
			else if (parse.dataCount < parse.len[0] + 1)
			{
				parse.buffer.put(data);
				parse.dataCount++;
				return false;
			} else {
				byte[] bufData = Arrays.copyOf(parse.buffer.array(),parse.len[0] + 3);

				parse.bcc = getCheckSum(bufData, bufData.length);
				if (parse.bcc == data) {
					// Makes filterData read the EPC length from byte 1 and the antenna from the
					// last byte.
					isMultiple=true;
					parseDataInital(parse);
					return true;
				} else {
					parseDataInital(parse);
					return false;
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Single layout (isMultiple false): device at 0, EPC at 1..12, antenna at length-2. Multiple
	 * layout: device at 0, EPC length from byte 1, EPC from index 2, antenna at the last index.
	 * For a 15-byte multiple record with length 12, the EPC is bytes 2..13 and the antenna is byte
	 * 14.
	 */
	private Map<String, String> filterData(byte[] readData) {
		Map<String, String> filter = new HashMap<>();
		String deviceId = String.valueOf(DataConvert.byteToInt(readData[0]));
		int length = 0;
		int start = 0;
		if (isMultiple) {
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
		if (isMultiple) {
			ant = String.valueOf(DataConvert.byteToInt(readData[readData.length - 1]));
		} else {
			ant = String.valueOf(DataConvert.byteToInt(readData[readData.length - 2]));
		}

		filter.put("deviceId", deviceId);
		filter.put("EPC", EPC);
		filter.put("ant", ant);
		return filter;
	}

	private void parseMultipleBufferOrTemperature(ParseData parse, byte[] buffer, String name, CallBack.Discrete callBack) {
		Map<String, String> map = null;
		// With no callback nothing is parsed and this parser's state stays unchanged.
		if (null == callBack) {
			return;
		}

		try {
			for (int i = 0; i < buffer.length; i++) {
				if (parseMultipleOrTemperature(parse, buffer[i])) {
					isMultiple=true;
					int length = DataConvert.byteToInt(parse.bufferLen.array()[0]);

					// Copies length+3 bytes: device, length, payload. Type 0 goes to filterData;
					// type 1 goes to the temperature layout, whose temperature is passed to the
					// callback.
					byte[] readData = Arrays.copyOf(parse.buffer.array(), length + 3);
					if (parse.type == 0) {
						map = filterData(readData);
						callBack.result(map.get("EPC"), map.get("ant"), map.get("deviceId"), name,null);
					} else {
						map = filterDataTemperatureV2(readData);
						callBack.result(map.get("EPC"), map.get("ant"), map.get("deviceId"), name,map.get("temperature"));
					}
					// A completed frame resets every parser, discarding any partial frames the
					// others were building.
					parseDataInital(parseStd);
					parseDataInital(parseSingle);
					parseDataInital(parseMultiple);
					parseDataInital(parseTemperature);
				}
			}

		}catch (Exception e){
			e.printStackTrace();
		}

	}



	/**
	 * Layout: device at 0, byte 2 as hex rssi, bytes 3-4 temperature, EPC from index 5 to the
	 * second-last byte, antenna last. For length 15 the record is 18 bytes and the EPC is 12 bytes
	 * (5..16).
	 */
	private Map<String, String> filterDataTemperatureV2(byte[] readData) {
		Map<String, String> filter = new HashMap<>();
		String deviceId = String.valueOf(DataConvert.byteToInt(readData[0]));
		int length = readData.length - 5 - 1;
		byte[] temers = new byte[2];
		String rssi = DataConvert.bytesToHexString(readData[2]);
		System.arraycopy(readData, 3, temers, 0, 2);

		// Builds "integer.fraction" from two unsigned bytes, the fraction in hundredths; for
		// example, 0x19 and 0x05 give "25.05".
		StringBuffer temper = new StringBuffer();
		String temp1 = String.valueOf(DataConvert.byteToInt(temers[0]));
		String temp2 = String.format("%02d", DataConvert.byteToInt(temers[1]));
		temper.append(temp1);
		temper.append(".");
		temper.append(temp2);
		byte[] epc = new byte[length];

		System.arraycopy(readData, 5, epc, 0, length);
		String EPC = DataConvert.bytesToHexString(epc);

		String ant =String.valueOf(DataConvert.byteToInt(readData[readData.length-1]));
		filter.put("deviceId", deviceId);
		filter.put("rssi", rssi);
		filter.put("temperature", temper.toString());
		filter.put("EPC", EPC);
		filter.put("ant", ant);
		return filter;
	}

	/**
	 * Same layout as filterDataTemperatureV2 but with a fixed 12-byte EPC, which matches the
	 * 18-byte records from parseTemperature.
	 */
	private Map<String, String> filterDataTemperature(byte[] readData) {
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

		String ant =String.valueOf(DataConvert.byteToInt(readData[readData.length-1]));
		filter.put("deviceId", deviceId);
		filter.put("rssi", rssi);
		filter.put("temperature", temper.toString());
		filter.put("EPC", EPC);
		filter.put("ant", ant);
		return filter;
	}

	private void parseTemperatureBuffer(ParseData parse, byte[] buffer, String name, CallBack.Discrete callBack) {
		Map<String, String> map = null;
		if (null == callBack) {
			return;
		}
		try {
			for (int i = 0; i < buffer.length; i++) {
				if (parseTemperature(parse, buffer[i])) {
					isTemperature=true;
					int length = DataConvert.byteToInt(parse.bufferLen.array()[0]);
					// The buffer holds exactly length (18) bytes: device, length byte and 16
					// payload bytes.
					byte[] readData = Arrays.copyOf(parse.buffer.array(), length);
					map = filterDataTemperature(readData);
					callBack.result(map.get("EPC"), map.get("ant"), map.get("deviceId"), name, map.get("temperature"));
					parseDataInital(parseStd);
					parseDataInital(parseSingle);
					parseDataInital(parseMultiple);
					parseDataInital(parseTemperature);
				}
			}

		}	catch (Exception e){
			e.printStackTrace();
		}

	}
	private boolean parseTemperature(ParseData parse, byte data) {

		try {
			// Header: 0x00, then the device byte, then a length byte that is accepted only when
			// Regex.isDecNumber accepts its hex text and its value is 18; anything else restarts.
			if (parse.headCount < 3) {
				switch (parse.headCount) {

					case 0:
						if ((data & 0XFF) == 0x00) {
							parse.startCode[0] = data;

							parse.headCount++;
						} else {
							parseDataInital(parse);
						}
						break;

					case 1:
						parse.deviceNo = data;
						parse.buffer.clear();
						parse.buffer.put(data);
						parse.headCount++;
						break;
					case 2:
						String strLen=DataConvert.bytesToHexString(data);
						if(Regex.isDecNumber(strLen)){
							int len=DataConvert.byteToInt(data);
							if(len==18){
								parse.len[0] =len;
								parse.bufferLen.clear();
								parse.bufferLen.put(data);
								parse.buffer.put(data);
								parse.headCount++;
								parse.dataCount = 0;
							}else{
								parseDataInital(parse);
							}
						}else{
							parseDataInital(parse);
						}

						break;
					default:
						break;
				}
				return false;
			}
			// Collects len-2 = 16 payload bytes, filling the buffer to 18; the next byte is the
			// checksum over all 18.
			if (parse.dataCount < parse.len[0] - 2) {
				parse.buffer.put(data);
				parse.dataCount++;
				return false;
			} else {
				byte[] bufData = Arrays.copyOf(parse.buffer.array(),parse.len[0]);

				byte cheksum = getCheckSum(bufData, bufData.length);
				if (cheksum == data) {
					parseDataInital(parse);
					return true;
				} else {
					parseDataInital(parse);
					return false;
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return false;
	}

	private void parseSingleBuffer(ParseData parse, byte[] buffer, String name, CallBack.Discrete callBack) {

		Map<String, String> map = null;
		if (null == callBack) {

			return;
		}
		try {

			// Runs after the multiple parser over the same bytes; a completed single frame resets
			// all parsers.
			for (int i = 0; i < buffer.length; i++) {

				if (parseSingle(parse, buffer[i])) {
					isSingle=true;
					// bufferLen holds 12 for single frames, so readData is 15 bytes and filterData
					// finds the antenna at index 13.
					int length = DataConvert.byteToInt(parse.bufferLen.get(0));

					byte[] readData = Arrays.copyOf(parse.buffer.array(), length + 3);
					map = filterData(readData);
					if (null != map) {
						callBack.result(map.get("EPC"), map.get("ant"), map.get("deviceId"), name,null);
					}
					parseDataInital(parseStd);
					parseDataInital(parseSingle);
					parseDataInital(parseMultiple);
					parseDataInital(parseTemperature);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private boolean parseStd(ParseData parse, byte data) {

		try {
			// Standard frame: start byte 0xE4 or 0xE0, length 3..70, command, device, len-3 data
			// bytes, checksum, len+2 bytes in all. Other start bytes are skipped one at a time,
			// and a length out of range restarts.
			if (parse.headCount < 4) {
				switch (parse.headCount) {

					case 0:

						if ((data & 0XFF) == 0xE4 || (data & 0XFF) == 0xE0) {
							parse.startCode[0] = data;

							parse.headCount++;
						} else {
							parse.headCount = 0;
						}

						break;
					case 1:
						parse.len[0] = DataConvert.byteToInt(data);
						if (parse.len[0] >= 3 && parse.len[0] <= 70) {
							parse.headCount++;
							parse.bufferLen.clear();
							parse.bufferLen.put(data);
						} else {
							parseDataInital(parse);
						}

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
			// The buffer ends with len-2 bytes, device plus data; for len 5 that is 2 data bytes.
			// The checksum covers start, length, command, device and data.
			if (parse.dataCount < parse.len[0] - 3) {
				parse.buffer.put(data);
				parse.dataCount++;
				return false;
			} else {

				byte[] bufData = Arrays.copyOf(parse.buffer.array(),parse.len[0] - 2);

				parse.bcc = getCurrentCheckSum(parse, bufData, bufData.length);
				if (parse.bcc == (data)) {

					parseDataInital(parse);
					return true;
				} else {
					parseDataInital(parse);
					return false;
				}

			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * 解析数据
	 *
	 * @param parse
	 * @param buffer
	 * @return 最后一个完整数据帧之后的位置
	 */
	private int parseStdBuffer(ParseData parse,byte[] buffer) {
		// Returns the index just past the last valid standard frame, or 0 if none completed in
		// this buffer; a frame begun in an earlier buffer counts from the byte where this buffer
		// completes it.
		int result=0;
		try {
			for (int i = 0; i < buffer.length; i++) {
				if (parseStd(parse, buffer[i])) {
					int length = DataConvert.byteToInt(parse.bufferLen.array()[0]);
					// Stores the device byte plus data (len-2 bytes) under the frame's command
					// byte.
					byte[] readData = Arrays.copyOf(parse.buffer.array(), length - 2);
					mapData.put(parse.cmd, new ReceiveData(parse.cmd, length, readData,getCommMode()));
					result = i + 1;
					parseDataInital(parseStd);
					parseDataInital(parseSingle);
					parseDataInital(parseMultiple);
					parseDataInital(parseTemperature);

				}

			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}
	/**
	 * 解析数据
	 *
	 * @param buffer
	 * @param name
	 * @param callBack
	 */
	public void parseBuffer(byte[] buffer, String name, CallBack.Discrete callBack) {
		try {

			// A null buffer is reported to the callback as a port exception with flag true.
			if(null==buffer){
				callBack.serialPortException(name,true);
				return;
			}
         int result = parseStdBuffer(parseStd,buffer);

			// Also returns for an empty buffer, since result 0 equals length 0.
			if (result == buffer.length) {
				return;
			}
			byte[] dest = null;
			// Only bytes after the last standard frame go to the discrete parsers; if none
			// completed, result is 0 and the whole buffer is copied.
			if (buffer.length > result) {
				dest = new byte[buffer.length - result];
				if (dest.length > 0) {
					System.arraycopy(buffer, result, dest, 0, dest.length);
					buffer = dest;
				}
			}
			// Each parser reads the same bytes on its own. Order matters because a frame completed
			// by one resets the others, and the flags it sets steer filterData.
			parseMultipleBufferOrTemperature(parseMultiple, buffer,name,callBack);
			parseSingleBuffer(parseSingle, buffer,name,callBack);
			parseTemperatureBuffer(parseTemperature, buffer,name,callBack);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Resets only the counters; the buffers are cleared when a new header begins.
	 */
	private void parseDataInital(ParseData parseData) {
		parseData.headCount = 0;
		parseData.dataCount = 0;
	}
}
