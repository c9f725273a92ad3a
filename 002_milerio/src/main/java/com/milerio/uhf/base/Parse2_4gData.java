/*
 * Builds outgoing command frames in three layouts and reassembles incoming frames byte by byte.
 * The excute methods read the shared dataPackage and frame its command. isProtocol chooses between
 * a sum-checksum layout with a 0xe0 header and a XOR-checksum layout, and the Xmode path uses a
 * CRC16 layout; each frame goes to the serial port when one is set, otherwise to the socket, and
 * the package buffer is then passed to a caller function. Incoming bytes go through parseBuffer
 * into parseStream, which keeps its progress in parseStd across calls: a finished frame with
 * command 0x02 and more than one payload byte becomes a tag report for the callback, and every
 * other frame is stored in mapData by command. The one shared object comes from instance().
 */
package com.milerio.uhf.base;

import com.milerio.bean.BasePackage;
import com.milerio.bean.DataPackage;
import com.milerio.bean.Function;
import com.milerio.bean.FunctionDouble;
import com.milerio.bean.OutputDataInfo;
import com.milerio.bean.ParseData;
import com.milerio.bean.Reader2_4g;
import com.milerio.bean.ReceiveData;
import com.milerio.callBack.CallBack;
import com.milerio.util.BitOperation;
import com.milerio.util.CRC16;
import com.milerio.util.DataConvert;
import com.milerio.util.LoggerUtil;
import com.milerio.util.Regex;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.apache.log4j.Logger;

public class Parse2_4gData extends BasePackage {

	/**
	 * Lazily created shared instance; volatile so the double-checked creation in instance()
	 * publishes a fully built object.
	 */
	private static volatile Parse2_4gData instance;
	protected ParseData parseData=new ParseData();
	/**
	 * Describes the next request and is read by every excute method, so it must be set before any
	 * call since it starts out null.
	 */
	protected DataPackage dataPackage=null;
	private long startTime;
	private long endTime;
	private Reader2_4g reader;
	private CallBack.Dev2_4g callBack;
	public static boolean debug=false;
	
	public Reader2_4g getReader() {
		return reader;
	}

	public void setReader(Reader2_4g reader) {
		this.reader = reader;
	}

	public CallBack.Dev2_4g getCallBack() {
		return callBack;
	}

	public void setCallBack(CallBack.Dev2_4g callBack) {
		this.callBack = callBack;
	}

	protected Parse2_4gData() {

	}

	/**
	 * Returns the one shared object, creating it on the first call; the protected constructor
	 * leaves room for subclasses, but this method always builds this class.
	 */
	public synchronized static Parse2_4gData instance() {

		if (instance == null) {
			synchronized (Parse2_4gData.class) {
				if (instance == null) {
					instance = new Parse2_4gData();
				}
			}
		}
		return instance;
	}

	/**
	 * 发送指令,等待返回
	 */
	public <T> T excute(Function<T,  DataPackage,ByteBuffer, IntBuffer> function) {
		// The send result only decides whether getCallBack runs; the function is called either
		// way, so after a failed send it sees whatever pkg.buffer and pkg.bufLen already hold.
		DataPackage pkg =dataPackage;
		// True selects the sum-checksum frame from sendData, false the XOR-checksum frame from
		// sendDataV2.
		boolean type=isProtocol();
		if(type){
			if (sendData(pkg.parseData, pkg.sendCmd, pkg.sendData, pkg.start,pkg.end)) {
				getCallBack(pkg.buffer,pkg.bufLen,pkg.receiveCmd,pkg.timeout);
			}
		}else {
			if (sendDataV2(pkg.parseData, pkg.sendCmd, pkg.sendData, pkg.start,pkg.end)) {
				getCallBack(pkg.buffer,pkg.bufLen,pkg.receiveCmd,pkg.timeout);
			}
		}
		return function.callback(pkg.buffer,pkg.bufLen);
	}
	
	/**
	 * 构建X模式数据帧(CRC16校验)
	 */
	
	private byte[] buildXmodeFrame(ParseData parseData,byte[] data, int length) {

		// Layout is head, sequence, reverse sequence, payload, then the CRC16 as high byte and low
		// byte. A 128-byte payload gives a 133-byte frame; with length 0 the copy loop is skipped
		// and the frame is the three header bytes plus the CRC.
		byte[] sendData = new byte[5+length];
		int index = 0;
		int count=0;
		sendData[index++] = parseData.startCode[0];
		sendData[index++] = parseData.seq;
		sendData[index++] = parseData._len[0];
		int i=index;
		if(length>0){
			for(; i<sendData.length && count<length; i++,count++)
				sendData[i]=data[count];
		}
		// The CRC covers only the data array, not the three header bytes; the mask keeps the 16
		// bits that are split over the last two slots.
		int checkSum=CRC16.calc(data)&0xffff;
		sendData[i++]=(byte)((checkSum>>8)&0xff);
		sendData[i++]=(byte)((checkSum)&0xff);
		return sendData;
	}
	public boolean sendDataXmode(ParseData parseData,
			byte head, byte sequence, byte reverseSequence, final byte[] sendBuf, int start, int bufsize) {
		// The three header values are kept in parseData fields, with seq and _len reused, because
		// buildXmodeFrame reads them from there.
		parseData.startCode[0] = head;
		parseData.seq = sequence;
		parseData._len[0] = reverseSequence;
		byte[] data;
		if (bufsize > 0) {
			data = Arrays.copyOf(sendBuf, bufsize);
		} else {
			// With no payload the CRC is computed over a single zero byte.
			data = new byte[1];
		}
		byte[] datas = buildXmodeFrame(parseData, data, bufsize);
		// The serial port wins; the socket is used only when getSerialPort returns null.
		if(getSerialPort()!=null)
			return comSendData(getSerialPort(), datas);
		else
			return socketSendData(getSocket(),datas);
	}
	
	public <T> T excuteXmode(Function<T,  DataPackage,ByteBuffer, IntBuffer> function) {
		DataPackage pkg =dataPackage;
		if (sendDataXmode(pkg.parseData, pkg.head, pkg.sequence, pkg.reverseSequence,pkg.sendData, pkg.start, pkg.end)) {
			getCallBackXmode(pkg.buffer,pkg.bufLen,pkg.receiveCmd,pkg.timeout);
		}
		return function.callback(pkg.buffer,pkg.bufLen);
	}
	
	/**
	 * 发送指令,等待两次返回
	 */
	public <T> T excuteDouble(FunctionDouble<T,  DataPackage,ByteBuffer[], IntBuffer> function) {
		// pkg and pkg2 are the same object, so the second reply is read into the same buffer and
		// length holder after they are cleared.
		DataPackage pkg =dataPackage;	
		DataPackage pkg2 =dataPackage;	
		// Each relative put advances the position, so the first reply length lands at index 0 and
		// the second at index 1.
		IntBuffer bufDataLen = IntBuffer.allocate(2);
		ByteBuffer[] buffer=new ByteBuffer[2];
		byte[] value;
		bufDataLen.clear();
		boolean type=isProtocol();
		if(type){
			if (sendData(pkg.parseData, pkg.sendCmd, pkg.sendData, pkg.start,pkg.end)) {
				getCallBack(pkg.buffer,pkg.bufLen,pkg.receiveCmd,pkg.timeout);
				bufDataLen.put(pkg.bufLen.get(0));
				// Each reply is copied into its own buffer sized to its reported length before the
				// shared buffer is cleared for the next wait.
				buffer[0] = ByteBuffer.allocate(bufDataLen.get(0));
				value = Arrays.copyOf(pkg.buffer.array(), bufDataLen.get(0));
				buffer[0].put(value);
			
				pkg2.buffer.clear();
				pkg2.bufLen.clear();
				getCallBack(pkg2.buffer,pkg2.bufLen,pkg2.receiveCmd,pkg2.timeout);
				bufDataLen.put(pkg2.bufLen.get(0));
				buffer[1] = ByteBuffer.allocate(bufDataLen.get(1));
				value = Arrays.copyOf(pkg.buffer.array(), bufDataLen.get(1));
				buffer[1].put(value);
			}
		}else {
			if (sendDataV2(pkg.parseData, pkg.sendCmd, pkg.sendData, pkg.start,pkg.end)) {
				getCallBack(pkg.buffer,pkg.bufLen,pkg.receiveCmd,pkg.timeout);
				bufDataLen.put(pkg.bufLen.get(0));
				buffer[0] = ByteBuffer.allocate(bufDataLen.get(0));
				value = Arrays.copyOf(pkg.buffer.array(), bufDataLen.get(0));
				buffer[0].put(value);
			
				pkg2.buffer.clear();
				pkg2.bufLen.clear();
				// On this path the second wait always uses a timeout of 1000, and since pkg2 is
				// the shared dataPackage that value stays set after the call.
				pkg2.timeout=1000;
				getCallBack(pkg2.buffer,pkg2.bufLen,pkg2.receiveCmd,pkg2.timeout);
				bufDataLen.put(pkg2.bufLen.get(0));
				buffer[1] = ByteBuffer.allocate(bufDataLen.get(1));
				value = Arrays.copyOf(pkg.buffer.array(), bufDataLen.get(1));
				buffer[1].put(value);
			}
		}
		
		// If the send failed, both buffer entries are still null and bufDataLen holds no lengths.
		return function.callbackDouble(buffer,bufDataLen);
	}

	@SuppressWarnings("unused")
	private void printElapsedTime() {

		endTime = System.currentTimeMillis();
		long timeLong = endTime - startTime;
		double timeDouble = Double.parseDouble(Long.toString(timeLong));
		System.out.println(
				"Test Time" + timeDouble + "ms" + "\uff0c" + "current" + (timeDouble / 1000) + "s");

	}

	/**
	 * A null buffer is handled apart from data: only a name that fails Regex.isValidIP is reported
	 * through serialPortException, and a name that passes returns silently.
	 */
	public void parseBuffer(byte[] buffer, String name,CallBack.Dev2_4g callBack) {
		try {
			if (buffer == null) {
				if(!Regex.isValidIP(name))
					callBack.serialPortException(name,true);
				return;
			}
			// Bytes always go into the shared parseStd rather than the parseData field, so a frame
			// split across calls continues where the previous buffer stopped.
			parseStream(parseStd,buffer, name, callBack);
		} catch (Exception e) {
			LoggerUtil.error(Logger.getLogger(Parse2_4gData.class), e, e.getMessage());
			e.getStackTrace();
		}
	}

	/**
	 * Two's-complement negation of the byte sum of the first length bytes, so adding the result to
	 * those bytes gives 0 modulo 256. Example: bytes 0x01 and 0x02 sum to 0x03, giving 0xfd.
	 */
	protected static byte checkSum(byte[] startcode, int length) {
		byte sum = 0x00;
		for (int i = 0; i < length; i++)
			sum += startcode[i];
		sum = (byte) (~sum + 1);
		return sum;
	}

	/**
	 * Resets only the counters; cmd, deviceId, _len and buffer keep their values, which
	 * parseStream relies on after a frame completes.
	 */
	public void parseDataInital(ParseData parseData) {
		parseData.headCount = 0x00;
		parseData.dataCount = 0x00;
		parseData.dataIndex = 0x00;
	}

	@Deprecated
	private byte calcSumChecksum(byte[] startcode, int start, int length) {
		byte sum = 0x00;
	
		for (int i = start; i < length - start; i++)
			sum += startcode[i];
		sum = (byte) (~sum + 1);
		return sum;
	}

	/**
	 * XOR of the bytes from start up to length, exclusive.
	 */
	private byte calcXorChecksum(byte[] startcode, int start, int length) {
		byte sum = 0x00;
		for (int i = start; i < length; i++)
			sum ^= startcode[i];

		return sum;
	}

	@Deprecated
	public boolean sendData(final ParseData parseData, byte cmd, final byte[] sendBuf, int start, int bufsize) {
		// Frame is 0xe0, length, cmd, two device id bytes, payload, checksum. The length byte is 4
		// + bufsize, counting cmd, both id bytes, payload and checksum; 3 payload bytes give 7 and
		// a 9-byte frame.
		parseData.startCode[0] = (byte) 0xe0;
		parseData.cmd = cmd;
		parseData._len[0] = (byte) (0x04 + bufsize);
		parseData.deviceId[0] = 0x00;
		parseData.deviceId[1] = 0x00;
		byte[] data;
		if (bufsize > 0) {
			// copyOf pads with zeros when sendBuf is shorter; only the first bufsize bytes reach
			// the frame.
			data = Arrays.copyOf(sendBuf, bufsize + 1);
		} else {
			data = new byte[1];
		}
		byte[] datas = buildSumFrame(parseData, data, bufsize);
		if(getSerialPort()!=null)
			return comSendData(getSerialPort(), datas);
		else
			return socketSendData(getSocket(),datas);
	}

	
	public boolean sendDataV2(final ParseData parseData, byte cmd, final byte[] sendBuf, int start, int bufsize) {
		// Frame is two start bytes, cmd, sequence fixed at 0x02, two length bytes, two device id
		// bytes, payload, checksum. Only _len[0] is written here, as 2 + bufsize; _len[1] keeps
		// whatever parseData held before.
		parseData.startCode[0] = (byte) 0x43;
		parseData.startCode[1] = (byte) 0x4d;
		parseData.cmd = cmd;
		parseData.seq = (byte) 0x02;
		parseData._len[0] = (byte) (0x02 + bufsize);
		parseData.deviceId[0] = 0x00;
		parseData.deviceId[1] = 0x00;
		byte[] data;
		if (bufsize > 0) {
			data = Arrays.copyOf(sendBuf, bufsize + 1);
		} else {
			data = new byte[1];
		}
		byte[] datas = buildXorFrame(parseData, data, bufsize);
		if(getSerialPort()!=null)
			return comSendData(getSerialPort(), datas);
		else
			return socketSendData(getSocket(),datas);
	}

	@Deprecated
	private byte[] buildSumFrame(ParseData parseData,byte[] data, int length) {

		// Five header bytes, the payload and one checksum byte, hence 6 + length.
		byte[] sendData = new byte[6+length];
		int index = 0;
		int count=0;
		sendData[index++] = parseData.startCode[0];
		sendData[index++] = parseData._len[0];
		sendData[index++] = parseData.cmd;
		sendData[index++] = parseData.deviceId[0];
		sendData[index++] = parseData.deviceId[1];
		int i=index;
		if(length>0){
			for(; i<sendData.length && count<length; i++,count++)
				sendData[i]=data[count];
		}
		// i now points at the last slot just past the payload; the checksum covers every byte
		// before it, so the whole frame sums to 0 modulo 256.
		sendData[i] = calcSumChecksum(sendData, 0, sendData.length - 1);
		return sendData;
	}

	private byte[] buildXorFrame(ParseData parseData,byte[] data, int length) {

		// Eight header bytes, the payload and one checksum byte.
		byte[] sendData = new byte[9+length];
		int index = 0;
		int count=0;
		sendData[index++] = parseData.startCode[0];
		sendData[index++] = parseData.startCode[1];
		sendData[index++] = parseData.cmd;
		sendData[index++] = parseData.seq;
		sendData[index++] = parseData._len[0];
		sendData[index++] = parseData._len[1];
		sendData[index++] = parseData.deviceId[0];
		sendData[index++] = parseData.deviceId[1];
		int i=index;
		if(length>0){
			for(; i<sendData.length && count<length; i++,count++)
				sendData[i]=data[count];
		}
		// Starting at 6 skips the start code, cmd, sequence and length bytes, so the XOR covers
		// only the two device id bytes and the payload.
		sendData[i] = calcXorChecksum(sendData, 6, sendData.length - 1);
		return sendData;
	}

	/**
	 * Rebuilds the frame a sender would build and returns its sum checksum. The result is also
	 * stored in parseData.bcc.
	 */
	private byte computeFrameChecksum(ParseData parseData,byte[] buffer, int length) {
		// For the result to match the sender's, parseByte must already have stored the incoming
		// frame's startCode, _len, cmd and deviceId.
		byte[] sendData = new byte[6+length];
		int index = 0;
		int count=0;
		sendData[index++] = parseData.startCode[0];
		sendData[index++] = parseData._len[0];
		sendData[index++] = parseData.cmd;
		sendData[index++] = parseData.deviceId[0];
		sendData[index++] = parseData.deviceId[1];
		int i=index;
		if(length>0){
			for(; i<sendData.length && count<length; i++,count++)
				sendData[i]=buffer[count];
		}
		parseData.bcc = calcSumChecksum(sendData, 0, sendData.length - 1);
		sendData[i] = parseData.bcc;
		return sendData[i];
	}
	
	/**
	 * Recomputes the checksum of buildXorFrame over the two device id bytes plus the payload.
	 */
	protected byte getCurrentCheckSumV2(ParseData parseData,byte[] buffer, int length){
		byte[] sendData = new byte[3+length];
		int index = 0;
		int count=0;
		sendData[index++] = parseData.deviceId[0];
		sendData[index++] = parseData.deviceId[1];
		int i=index;
		if(length>0){
			for(; i<sendData.length && count<length; i++,count++)
				sendData[i]=buffer[count];
		}
		parseData.bcc = calcXorChecksum(sendData, 0, sendData.length - 1);
		sendData[i] = parseData.bcc;
		return sendData[i];
	}

	/** 接收数据帧处理 */

	private boolean parseByte(ParseData parse, byte data) {
		// State machine per byte: headCount 0 to 4 walks the five header bytes, then dataCount
		// counts payload bytes, and the byte that arrives once dataCount reaches _len - 4 is the
		// checksum. Only that final byte with a matching checksum returns true.
		int length;
		try {
			if (parse.headCount < 0x05) {
				switch (parse.headCount) {
				case 0x00:
					// Any byte other than the 0xe1 start code resets the state, so noise before a
					// frame is dropped one byte at a time.
					if (data == (byte) 0xe1) {
						parse.startCode[0] = data;
						parse.headCount++;
					} else {
						parseDataInital(parse);
					}
					break;
				case 0x01:
					length = DataConvert.byteToInt(data);
					// A length byte outside 5..50 drops the partial frame; 5 is the smallest value
					// that leaves one payload byte.
					if (length >= 0x05 && length <= 50) {
						parse._len[0] = (byte) length;
						parse.bufferLen.clear();
						// The raw length byte is kept in bufferLen so parseStream can derive the
						// payload size after the counters are reset.
						parse.bufferLen.put(data);
						parse.headCount++;
					} else {
						parseDataInital(parse);
					}
					break;
				case 0x02:
					parse.cmd = data;
					parse.headCount++;
					break;
				case 0x03:
					parse.deviceId[0] = data;
					parse.headCount++;
					break;
				case 0x04:
					parse.deviceId[1] = data;
					parse.headCount++;
					// Clearing here puts the payload at the start of buffer for the copy done once
					// the checksum byte arrives.
					parse.buffer.clear();
					break;
				default:
					break;
				}
			} else {
				if (parse.dataCount < parse._len[0] - 4) {
					parse.buffer.put(data);
					parse.dataCount++;
				} else {
					// The payload is _len - 4 bytes; a length byte of 7 means bytes 5 to 7 of the
					// frame are payload and byte 8 is the checksum.
					byte[] bufData = Arrays.copyOf(parse.buffer.array(), parse._len[0] - 4);
					parse.bcc = computeFrameChecksum(parse,bufData, bufData.length);
					System.out.println(DataConvert.bytesToHexString(parse.bcc) + " " + DataConvert.bytesToHexString(data));
					// Either way the state is reset, so the next byte is checked again as a start
					// code.
					if (parse.bcc != data) {
						parseDataInital(parse);
						return false;
					} else {
						parseDataInital(parse);
						return true;
					}
				}
			}
			return false;
		} catch (Exception e) {
			LoggerUtil.error(Logger.getLogger(Parse2_4gData.class), e, e.getMessage());
			e.getStackTrace();
			return false;
		}
	}
	
	private void parseTagData(byte[] readData,CallBack.Dev2_4g callBack,String name,int device,int length){
		try{
			if(callBack==null) return;
			String deviceId=getDeviceId(device);
			String ant=null;
			StringBuilder rssi=new StringBuilder();
			String alarm=null;
			StringBuffer privateData=null;
			String  privateValue=null;
			int index=0;
			// Byte 0 is the tag type, accepted only from 0x03 to 0x10. Byte 1 is a flag byte whose
			// first four flags mark optional antenna, RSSI, alarm and 4-byte private fields that
			// follow in that order. The rest up to length is the tag id.
			int tagType=DataConvert.byteToInt(readData[0]);
			if(tagType>0x10||tagType<0x03) return ;
			boolean[] tagParamType=BitOperation.byteToBooleans(readData[1]);
			if(tagParamType[0]) {
				// index counts the optional bytes consumed, so the first optional field present is
				// read at readData[2].
				ant=String.valueOf(DataConvert.byteToInt(readData[++index+1]));
			}
			if(tagParamType[1]) {
				int rssiValue=DataConvert.byteToInt(readData[++index+1]);
				// A nonzero RSSI gets a leading minus sign; 0 stays "0".
				if(rssiValue!=0)
					rssi.append("-");
				rssi.append(String.valueOf(rssiValue));
			}
			if(tagParamType[2]) {
				alarm=String.valueOf(DataConvert.byteToInt(readData[++index+1]));
			}
			int temp=0;
			if(tagParamType[3]) {
				privateData=new StringBuffer();
				for(int i=0;i<4;i++){
					privateData.append(DataConvert.bytesToHexString(readData[++index+1]));
					// The temperature is the last of the four private bytes, read as a signed
					// byte, so 0xf6 gives -10.
					if(i==3) temp=readData[1+index];
				}
				privateValue=privateData.toString();
			
			}
	        // Example: with the antenna and RSSI flags set, index ends at 2, so the id starts at
	        // byte 4; with length 16 it is 12 bytes long.
	        int start=index+2;
	        byte[] epc=new byte[length-index-2];
	        System.arraycopy(readData,start,epc,0,epc.length);
	        String id=DataConvert.bytesToHexString(epc);
			// The same reading is delivered three times, through both result overloads and then as
			// an OutputDataInfo.
			callBack.result(id, ant, deviceId, rssi.toString(), alarm, privateValue,name);
			callBack.result(id, ant, deviceId, rssi.toString(), alarm, privateValue,name,String.valueOf(temp));
			OutputDataInfo outputData=new OutputDataInfo();
			outputData.setAlarm(alarm);
			outputData.setAntennaNo(ant);
			outputData.setCommunicationMode(name);
			outputData.setDeviceNo(deviceId);
			outputData.setId(id);
			outputData.setPrivateData(privateValue);
			outputData.setRssi(rssi.toString());
			outputData.setTagType(tagType);
			outputData.setTemperature(String.valueOf(temp));
			callBack.result(outputData);
		}catch(Exception e){
			LoggerUtil.error(Logger.getLogger(Parse2_4gData.class), e, e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Left-pads the decimal number with zeros to five characters, so 42 becomes "00042".
	 */
	protected String getDeviceId(int id){
		String deviceId=String.valueOf(id);
		StringBuilder sb=new StringBuilder();
		int length=deviceId.length();
		if(length!=5){
			final String str="00000";
			sb.append(str.substring(0, 5-length));
		}
		sb.append(deviceId);
		return sb.toString();
	}
	
	/**
	 * Parse state lives in the shared parseStd across calls, so a frame split over several
	 * buffers is still assembled. synchronized keeps two callers from interleaving bytes in it.
	 */
	private synchronized void parseStream(ParseData parse,byte[] buffer, String name,CallBack.Dev2_4g callBack) {
		try {
			for (int i=0;i<buffer.length;i++) {
				boolean isFrame=parseByte(parse,buffer[i]);
				if(isFrame){
					// The payload is copied out here because dataBuf is reused by the next frame
					// in this buffer. Command 0x02 with more than one payload byte is a tag
					// report. Every other frame goes into mapData under its cmd.
					int length=parse.bufferLen.get(0)-4;
					byte[] readData=Arrays.copyOf(parse.buffer.array(), length);		
					byte[] deviceNo=new byte[2];
					deviceNo[0]=parse.deviceId[0];
					deviceNo[1]=parse.deviceId[1];
					int device=DataConvert.bytesToIntAll(deviceNo);
					// Resetting here still leaves cmd and deviceId readable below, and lets the
					// next byte in this buffer start a new frame.
					parseDataInital(parse);
					if(parse.cmd==0x02&&length>1)
						parseTagData(readData, callBack, name, device,length);
					else{
						mapData.put(parse.cmd, new ReceiveData(parse.cmd, length, readData, name));
					}
				}
			}

		} catch (Exception e) {
			LoggerUtil.error(Logger.getLogger(Parse2_4gData.class), e, e.getMessage());
			e.getStackTrace();
		}
	}
	
	public void parseBufferXmode(byte[] buffer,String name,CallBack.Dev2_4g callBack) {
		try{
			if(buffer==null){
				if(!Regex.isValidIP(name))
					callBack.serialPortException(name,true);
				return;
			}
			// The raw buffer is stored under key 2 without framing or checksum checks.
			byte type=2;
			mapData.put(type, new ReceiveData(type,buffer.length, buffer, name));
		}catch(Exception e){
			// On failure the stream parser's counters are reset too, even though this path does
			// not feed parseStd.
			parseDataInital(parseStd);
			LoggerUtil.error(Logger.getLogger(Parse2_4gData.class), e, e.getMessage());
			e.getStackTrace();
		}
	}
	
	public String stampToDate(long time){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// time is in seconds; it is scaled to milliseconds for Date and formatted in the JVM's
		// default time zone.
		String times =  format.format(new Date(time * 1000L));
		return times;
		
	}
	
	private Boolean parseFlag(String data) {
		// Maps "E" to true and "W" to false; null, empty and any other text give null.
		if(data==null||data.length()<1) return null;
		Boolean value=null;
		switch (data) {
		case "E":
			value=true;
			break;
		case "W":
			value=false;
			break;
		default:
			break;
		}
		return value;
	}
	
	private Boolean parseFlagUnchecked(String data){
		Boolean value=null;
		// With no null check here, a null argument makes the switch throw NullPointerException,
		// unlike parseFlag.
		switch (data) {
		case "E":
			value=true;
			break;
		case "W":
			value=false;
			break;
		default:
			break;
		}
		return value;
	}
	
}
