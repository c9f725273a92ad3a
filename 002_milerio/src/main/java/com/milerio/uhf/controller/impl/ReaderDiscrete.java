/*
 * Drives a tag reader over a TCP socket or a serial port and maps each reader command onto one
 * method. Every command method stores a new DataPackage (a command byte plus payload) in the
 * inherited currentPackage field. It then calls excute with a callback that turns the reply buffer
 * and its length into a Boolean, a String or a Map. Most device parameters go through four private
 * helpers: 0x60 and 0x61 write and read a one-byte parameter, and 0x62 and 0x63 write and read a
 * multi-byte one. The connect methods open a link, store the callback and restart an IOManager
 * that reads the stream on a pool thread. Data it reads comes back through ioManagerListener to
 * ParseDisData and to the optional TopDataIOListener.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.CommType;
import com.milerio.bean.DataPackage;
import com.milerio.bean.Function;
import com.milerio.bean.TopDataIOListener;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.base.IOManager;
import com.milerio.uhf.base.ParseDisData;
import com.milerio.util.DataConvert;
import com.milerio.util.LoggerUtil;

import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import networks.service.SocketService;
import networks.service.impl.SocketServiceImpl;

import org.apache.log4j.Logger;

import serialport.SerialPortManager;
import serialport.exception.NoSuchPort;
import serialport.exception.NotASerialPort;
import serialport.exception.PortInUse;
import serialport.exception.SerialPortParameterFailure;

/**
 * Relies on members inherited from ParseDisData and its ancestors: socket and serial-port
 * accessors, commType, comm mode, currentPackage and excute.
 */
public class ReaderDiscrete extends ParseDisData{
	/**
	 * Used only by connectNetwork to open the socket.
	 */
	private SocketService socketService = new SocketServiceImpl();
	/**
	 * Replaced by each successful connect. onNewData discards incoming data while it is null, and
	 * onRunError calls it whenever a serial port is set.
	 */
	private CallBack.Discrete callBack;
	/**
	 * Static, holding the pool of the latest start. Each pool is shut down once its one task is
	 * submitted, so stopping I/O on any instance leaves the other readers running.
	 */
	private static ExecutorService threadPool = null;
	
	/**
	 * A later connect or tcpServerConnect overwrites this with its own argument.
	 */
	public void setCallBack(CallBack.Discrete mCallBack) {
		this.callBack = mCallBack;
	}
	
	/**
	 * Returns a fixed string constant; no device is queried.
	 */
	public String queryVersionTime() {
		return "2021-09-23";
	}

	/**
	 * Only one listener is kept, and registering again replaces it. It receives every raw chunk
	 * that passes the callback check, and the text of I/O errors as bytes.
	 */
	public void RegIOListener(TopDataIOListener listener) {
		this.topDataListener = listener;
	}
	
	public void UnRegIOListener() {
		this.topDataListener = null;
	}

	/**
	 * Nothing is opened if setHost rejects the host. The branch then follows commType, and any
	 * other value returns false.
	 */
	protected boolean connect(String host, int baudRate, CallBack.Discrete callBack) {
		if(!setHost(host)) return false;
		boolean result = false;
		switch (commType) {
			case Network:
					result = connectNetwork(host, baudRate, callBack);
				break;
			case SerialPort:
					result = connectSerial(host, baudRate, callBack);
				break;
			default:
				break;
		}
		return result;
	}

	private boolean connectNetwork(String host, int baudRate, CallBack.Discrete callBack) {
		try {
			// The value goes to socketService.open as its second argument, and 0 is replaced by
			// 4196.
			baudRate = (baudRate == 0) ? 4196 : baudRate;
			setSocket(socketService.open(host, baudRate));
			// A null socket returns before the callback or I/O manager is touched.
			if (getSocket() == null) {
                return false;
            }
			return attachCallBackAndStart(callBack);
		} catch (IOException e) {
			LoggerUtil.error(Logger.getLogger(ReaderDiscrete.class), e, e.getMessage());
			e.printStackTrace();
			return false;
		} 
	}
	
	/**
	 * Adopts a socket that is already connected, so nothing is opened here. After that it follows
	 * the same start path as connectNetwork.
	 */
	protected boolean tcpServerConnect(Socket sockets, CallBack.Discrete callBack) {
		try {
            setSocket(sockets);
			return attachCallBackAndStart(callBack);
		} catch (IOException e) {
			LoggerUtil.error(Logger.getLogger(ReaderDiscrete.class), e, e.getMessage());
			e.printStackTrace();
			return false;
		} 
	}

	/**
	 * The callback is stored before restartIo, because onNewData drops any data that arrives while
	 * callBack is null.
	 */
	private boolean attachCallBackAndStart(CallBack.Discrete callBack) throws IOException {
		if (getSocket() != null) {
            this.callBack = callBack;
			// The comm mode becomes the peer's IP text before restartIo, because startIoManager
			// passes getCommMode() to the new IOManager. Parsed packets and readSingleTag replies
			// carry the same value.
			setCommMode(String.valueOf(getSocket().getInetAddress().getHostAddress()));
			restartIo();
            return true;
        }
        return false;
	}

	private boolean connectSerial(String commPort, int baudRate, CallBack.Discrete callBack) {
		try {
			// An argument of 0 becomes 9600 baud.
			baudRate = (baudRate == 0) ? 9600 : baudRate;
			setSerialPort(SerialPortManager.open(commPort, baudRate));
		} catch (SerialPortParameterFailure e) {
			LoggerUtil.error(Logger.getLogger(ReaderDiscrete.class), e, e.getMessage());
			e.printStackTrace();
		} catch (NotASerialPort e) {
			LoggerUtil.error(Logger.getLogger(ReaderDiscrete.class), e, e.getMessage());
			e.printStackTrace();
		} catch (NoSuchPort e) {
			LoggerUtil.error(Logger.getLogger(ReaderDiscrete.class), e, e.getMessage());
			e.printStackTrace();
		} catch (PortInUse e) {
			LoggerUtil.error(Logger.getLogger(ReaderDiscrete.class), e, e.getMessage());
			e.printStackTrace();
		}
		if (getSerialPort() == null) {
            return false;
        }
        this.callBack = callBack;
		restartIo();
		setCommMode(commPort);
		return true;
	}
	
	private void restartIo() {
		// Stopping first ends any previous IOManager before the field is overwritten by a new one.
		stopIoManager();
		startIoManager();
	}

	private void stopIoManager() {
		// The pool is shut down only when a manager exists.
		if(getmSerialInputOutputManager() != null) {
			getmSerialInputOutputManager().stop();
			setmSerialInputOutputManager(null);
			if(threadPool == null) return;
			threadPool.shutdown();
			threadPool = null;
		}
		
	}
	
	private void startIoManager() {
		try {
			InputStream inputStream = null;
			// The serial port takes precedence when both a serial port and a socket are set. If
			// neither is set, no manager or pool is created.
			if (getSerialPort() != null) {
				inputStream = getSerialPort().getInputStream();
			}else if(getSocket() != null) {
				inputStream = getSocket().getInputStream();
			}else {
				return;
			}
			// The manager hands its reads and errors to ioManagerListener, so they come back into
			// this instance's callbacks.
			setmSerialInputOutputManager(new IOManager(getCommMode(), inputStream, ioManagerListener));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// A fresh pool is made on every start, and only the IOManager task is submitted to it. It is
		// shut down at once, so its thread ends when that task does.
		threadPool = Executors.newFixedThreadPool(5);
		threadPool.submit(getmSerialInputOutputManager());
		threadPool.shutdown();
	}

	protected boolean disconnect() {
		// Stops the reader, waits 20 ms, then closes both the serial port and the network link
		// whichever one is open. It returns true in every case.
		stopIoManager();
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			// An interrupt during the wait is only logged, and closing goes ahead.
			LoggerUtil.error(Logger.getLogger(ReaderDiscrete.class), e, e.getMessage());
			e.printStackTrace();
		}
		
		closeSerialPort();
		closeNetwork();
		return true;
	}

	/**
	 * A reply counts as success only if its length is exactly 4 and byte 1 is zero. For example,
	 * length 4 with byte 1 = 0 gives true, byte 1 = 1 gives false, and length 5 gives false.
	 */
	private boolean isAckOk(ByteBuffer buffer, IntBuffer len) {
		if (len.get(0) == 4 && buffer.get(1) == 0) {
			return true;
		}

		return false;
	}
	
	private boolean beginInvFlagged() {
		// Same command byte as beginInv. The only difference is the two-argument DataPackage
		// constructor with 0.
		currentPackage = new DataPackage((byte) 0x65, 0);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer len) {
				return isAckOk(buffer, len);
			}
		});
		
	}

	protected boolean beginInv() {
		// Sends 0x65 with no payload; success is judged by isAckOk.
		currentPackage = new DataPackage((byte) 0x65);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer len) {
				return isAckOk(buffer, len);
			}
		});
	}
	
	protected boolean stopInv() {
		// Sends 0xA8 with no payload and uses the same acknowledgement rule.
		currentPackage = new DataPackage((byte) 0xA8);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer len) {
				return isAckOk(buffer, len);
			}
		});
	}

	/**
	 * 获取固件版本号
	 */
	protected String version() {
		currentPackage = new DataPackage((byte) 0x6A);
		// The reply timeout is set to 0x0320 (800) for this command only.
		currentPackage.timeout = 0x0320; 
		return excute(new Function<String, DataPackage, ByteBuffer, IntBuffer>(){
			@Override
			public String callback(ByteBuffer buffer, IntBuffer lengthBuf) {
				// Needs a 5-byte reply, and any other length gives null. Bytes 1 and 2 are
				// appended as signed decimals, so bytes 2 and 10 give "2.10", and a byte of 0x81
				// prints as -127.
				if(lengthBuf.get(0) == 5) {
					byte[] version = new byte[2];
					version[0] = buffer.array()[1];
					version[1] = buffer.array()[2];
					StringBuffer sb = new StringBuffer();
					sb.append(version[0]);
					sb.append(".");
					sb.append(version[1]);
					return sb.toString();
				}
				return null;
			}
		});
	}

	/**
	 * 注销标签
	 * @param pwd 密码
	 */
	protected boolean killTag(byte[] pwd) {
		// Payload is a zero byte followed by the first four bytes of pwd. A pwd shorter than four
		// bytes throws, and extra bytes are ignored.
		byte[] buf = new byte[5];
		buf[0] = 0;
		System.arraycopy(pwd, 0, buf, 1, 4);
		currentPackage = new DataPackage((byte) 0x86, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer lengthBuf) {
				return isAckOk(buffer, lengthBuf);
			}
		});
	}

	/**
	 * 初始化标签
	 */
	protected boolean initializeTag() {
		// Sends 0x99 with no payload.
		currentPackage = new DataPackage((byte) 0x99);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer lengthBuf) {
				return isAckOk(buffer, lengthBuf);
			}
		});
	}
	
	/**
	 * 设置继电器
	 * @param value 取值0~3
	 */
	protected boolean setRelay(byte value) {
		// Values outside 0..3 are rejected without sending. Since byte is signed, inputs of 128
		// and above arrive negative and are rejected too.
		if(value < 0 || value > 3) return false;
		byte[] buf = new byte[1];
		buf[0] = value;
		currentPackage = new DataPackage((byte) 0xB1, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer lengthBuf) {
				return isAckOk(buffer, lengthBuf);
			}
		});
	}
	
	/**
	 * 写标签数据
	 * @param membank 区域
	 * @param startaddr 起始地址
	 * @param len 长度
	 * @param hexData 数据
	 */
	protected boolean writeTagData(byte membank, byte startaddr, byte len, byte[] hexData) {
		// len counts two-byte words, so len 2 gives a 7-byte buffer: membank, startaddr, len and
		// four data bytes. All of hexData is copied: a longer array throws, and a shorter one
		// leaves trailing zeros.
		int bufsize = 3 + len*2;
		byte[] buf = new byte[bufsize];
		buf[0] = membank;
		buf[1] = startaddr;
		buf[2] = len;
		System.arraycopy(hexData, 0, buf, 3, hexData.length);
		currentPackage = new DataPackage((byte) 0xAB, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer lengthBuf) {
				return isAckOk(buffer, lengthBuf);
			}
		});
	}
	
	/**
	 * 写标签区域多字
	 */
	protected boolean writeTagMultiWord(byte membank, byte startaddr, byte len, byte[] hexData) {
		// Builds the same 0xAB package as writeTagData. Only the buffer size is computed as a
		// short.
		short bufsize = (short) (3 + len*2);
		byte[] buf = new byte[bufsize];
		buf[0] = membank;
		buf[1] = startaddr;
		buf[2] = len;
		System.arraycopy(hexData, 0, buf, 3, hexData.length);
		currentPackage = new DataPackage((byte) 0xAB, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer lengthBuf) {
				return isAckOk(buffer, lengthBuf);
			}
		});
	}
	
	/**
	 * 写单字数据
	 */
	protected boolean writeTagSingleWord(byte membank, byte addr, byte high, byte low) {
		// The six payload bytes are a leading 0, membank, addr, a word count of 1, then the high
		// and low bytes, sent with command 0x81.
		byte[] buf = new byte[6];
		buf[0] = 0;
		buf[1] = membank;
		buf[2] = addr;
		buf[3] = 1;
		buf[4] = high;
		buf[5] = low;
		currentPackage = new DataPackage((byte) 0x81, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer lengthBuf) {
				return isAckOk(buffer, lengthBuf);
			}
		});
	}


	/**
	 * 设置主动或者被动模式
	 * @param isActivation true:主动模式， false:被动模式
	 */
	protected boolean setRelayInitiativeOrPassivity(boolean isActivation) {
		// true writes 1 and false writes 0 to parameter 0xC7.
		int value = isActivation ? 1 : 0;
		return writeParamValue((byte) 0xC7, value);
	} 

	/**
	 * 设置继电器主动模式闭合时间
	 */
	protected boolean setRelayInitiativeCloseTime(byte closeTime) {
		// The byte is widened to int and cut back to a byte in writeParamValue, so its value is
		// unchanged.
		return writeParamValue((byte) 0xC6, closeTime);
	}

	/**
	 * 设置设备号, deviceNo范围(0~255)
	 */
	protected boolean setDeviceNo(byte deviceNo) {
		return writeParamValue((byte) 0x63, deviceNo);
	}

	/**
	 * 读取设备号
	 */
	protected Map<String, String> getDeviceNo() {
		Map<String, String> map = null;
		String keyName = "deviceNo";
		// Reads parameter 0x63 as one byte. getDeviceNoV2 reads the same address as two bytes.
		map = readParamValue((byte) 0x63, keyName);
		return map;
	}

	/**
	 * 设置设备号, deviceNo范围(0~65535)
	 * @param deviceId 两字节设备号
	 */
	protected boolean setDeviceNoV2(byte[] deviceId) {
		// Only a 2-byte array is accepted, and it is written in the order given.
		if(deviceId.length != 2) return false;
		return  writeParamBytes(0x63, deviceId.length, deviceId);
	}

	/**
	 * 读取设备号deviceNo范围(0~65535)
	 */
	protected Map<String, String> getDeviceNoV2() {
		String keyName = "deviceNo";
		byte length = 2;
		// readParamHex returns the hex text of the first six reply bytes (length 2 plus 4).
		Map<String, String> map = readParamHex((byte) 0x63, length, keyName);
		if(map!= null) {
			String device = map.get(keyName);
			// Keeps the last four hex characters, i.e. the final two copied bytes. A tail of
			// "01F4" parses to 500.
			device = device.substring(device.length() - 4);
			int deviceNo = Integer.parseInt(device, 16);
			// Zero-padded to five digits, so 500 gives "00500" and "FFFF" gives "65535".
			device = String.format("%05d", deviceNo);
			map.put(keyName, device);
			return map;
		}
		return map;
	}

	/**
	 * 设置功率
	 * @param power
	 */
	protected boolean setPower(byte power) {
		// Stored through the one-byte parameter path at address 0x65.
		return writeParamValue((byte) 0x65, power);
	}

	/**
	 * 获取功率
	 */
	protected Map<String, String> getPower() {
		String keyName = "power";
		// Reads the value back from the same address as setPower. On a short reply the map is
		// null.
		return readParamValue((byte) 0x65, keyName);
	}

	/**
	 * 设置工作模式
	 */
	protected boolean setWorkMode(byte mode) {
		return writeParamValue((byte) 0x70, mode);
	}

	/**
	 * 获取工作模式
	 */
	protected Map<String, String> getWorkMode() {
		String keyName = "workMode";
		return readParamValue((byte) 0x70, keyName);
	}

	/**
	 * 设置识别时间间隔
	 * @param timeInterval
	 */
	protected boolean setTimeInterval(byte timeInterval) {
		return writeParamValue((byte) 0x71, timeInterval);
	}

	/**
	 * 获取识别间隔
	 */
	protected Map<String, String> getTimeInterval() {
		String keyName = "timeInterval";
		return readParamValue((byte) 0x71, keyName);
	}

	/**
	 * 设置触发延迟时间
	 */
	protected boolean setTriggerDelayTime(byte time) {
		return writeParamValue((byte) 0x84, time);
	}

	/**
	 * 获取触发延迟时间
	 */
	protected Map<String, String> getTriggerDelayTime() {
		String keyName = "trigDelayTime";
		return readParamValue((byte) 0x84, keyName);
	}

	/**
	 * 设置触发开关
	 */
	protected boolean setTriggerSwitch(byte trigSwitch) {
		return writeParamValue((byte) 0x80, trigSwitch);
	}

	/**
	 * 获取触发开关
	 */
	protected Map<String, String> getTriggerSwitch() {
		String keyName = "trigSwitch";
		return readParamValue((byte) 0x80, keyName);
	}

	/**
	 * 设置触发模式(true写入1, false写入0)
	 */
	protected boolean setTriggerMode(boolean trigMode) {
		// true writes 1 and false writes 0 to parameter 0x81.
		byte inOrOut = (byte) (trigMode ? 1 : 0);
		return writeParamValue((byte) 0x81, inOrOut);
	}

	/**
	 * 设置相邻判别时间
	 */
	protected boolean setAdjacentDiscriminantTime(byte time) {
		return writeParamValue((byte) 0x7A, time);
	}

	/**
	 * 获取相邻判断时间
	 */
	protected Map<String, String> getAdjacentDiscriminantTime() {
		String keyName = "neighJudgeTime"; 
		return readParamValue((byte) 0x7A, keyName);
	}

	/**
	 * 设置相邻判断状态
	 * @param status true写入1, false写入2
	 */
	protected boolean setAdjacentDiscriminantStatus(boolean status) {
		// true writes 1 and false writes 2, never 0.
		byte index = (byte) (status ? 1 : 2);
		return writeParamValue((byte) 0x7B, index);
	}

	/**
	 * 获取相邻判别状态
	 */
	protected Map<String, String> getAdjacentDiscriminantStatus() {
		String keyName = "neighJudgeStatus";
		return readParamValue((byte) 0x7B, keyName);
	}

	/**
	 * 设置识别间隔速度
	 * @param status 传入0时写入1, 否则写入0
	 */
	protected boolean setTimeIntervalSpeed(byte status) {
		// Inverts the input: 0 writes 1, and any other value, such as 5, writes 0.
		byte intIndex = (byte)(status == 0 ? 1 : 0);
		return writeParamValue((byte) 0xC8, intIndex);
	}

	/**
	 * 获取识别间隔速度
	 */
	protected Map<String, String> getTimeIntervalSpeed() {
		String keyName = "readSpeed";
		return readParamValue((byte) 0xC8, keyName);
	}

	/**
	 * 设置数据输出方式
	 * @param outputMode
	 */
	protected boolean setOutputMode(byte outputMode) {
		return writeParamValue((byte) 0x72, outputMode);
	}

	/**
	 * 获取数据输出方式
	 */
	protected Map<String, String> getOutputMode() {
		String keyName = "outputMode";
		return readParamValue((byte) 0x72, keyName);
	}

	/**
	 * 设置波特率
	 * @param baudRate
	 */
	protected boolean setBaudRate(byte baudRate) {
		// The byte is stored as given, and no baud-rate table is applied here.
		return writeParamValue((byte) 0x85, baudRate);
	}

	/**
	 * 获取波特率
	 */
	protected Map<String, String> getBaudRate() {
		String keyName = "baudRate";
		return readParamValue((byte) 0x85, keyName);
	}

	/**
	 * 设置通信协议
	 */
	protected boolean setWiegandProto(byte wiegandProto) {
		return writeParamValue((byte) 0x73, wiegandProto);
	}

	/**
	 * 获取通信协议
	 */
	protected Map<String, String> getWiegandProto() {
		String keyName = "wiegandProto";
		return readParamValue((byte) 0x73, keyName);
	}

	/**
	 * 设置韦根脉冲宽度
	 */
	protected boolean setWiegandPulseWidth(byte pulseWidth) {
		return writeParamValue((byte) 0x74, pulseWidth);
	}
	
	/**
	 * 获取韦根脉冲宽度
	 */
	protected Map<String, String> getWiegandPulseWidth() {
		String keyName = "wiegandPulseWidth"; 
		return readParamValue((byte) 0x74, keyName);
	}

	/**
	 * 设置韦根脉冲周期
	 */
	protected boolean setWiegandPulseCycle(byte pulseCycle) {
		return writeParamValue((byte) 0x75, pulseCycle);
	}

	/**
	 * 获取韦根脉冲周期
	 */
	protected Map<String, String> getWiegandPulseCycle() {
		String keyName = "wiegandPulseCycle";
		return readParamValue((byte) 0x75, keyName);
	}

	/**
	 * 设置韦根值
	 */
	protected boolean setWiegandValue(byte wiegandValue){
		return writeParamValue((byte) 0xB4, wiegandValue);
	}

	/**
	 * 获取韦根值
	 */
	protected Map<String, String> getWiegandValue() {
		String keyName = "wiegandValue";
		return readParamValue((byte) 0xB4, keyName);
	}

	/**
	 * 获取天线模式
	 */
	protected Map<String, String> getAntMode() {
		String keyName = "antMode";
		return readParamValue((byte) 0x89, keyName);
	}
	
	/**
	 * 设置天线
	 * @param ant
	 */
	protected boolean setAntenna(byte ant) {
		// Writes to address 0x8A, while setAntMode writes to 0x89.
		return writeParamValue((byte) 0x8A, ant);
	}
	
	/**
	 * 获取天线
	 */
	protected Map<String, String> getAntenna() {
		String keyName = "antSet";
		return readParamValue((byte) 0x8A, keyName);
	}

	/**
	 * 设置天线模式
	 * @param mode
	 */
	protected boolean setAntMode(byte mode) {
		return writeParamValue((byte) 0x89, mode);
	}
	
	/**
	 * 获取单标签或者多标签
	 */
	protected Map<String, String> getSingleOrMultiTag() {
		String keyName = "singleOrMultiTag";
		return readParamValue((byte) 0x87, keyName);
	}

	/**
	 * 设置单标签或者多标签
	 */
	protected boolean setSingleOrMultiTag(byte singleOrMulti) {
		return writeParamValue((byte) 0x87, singleOrMulti);
	}
	
	/**
	 * 设置国家标准
	 * @param nationalStandard
	 */
	protected boolean setFrequencyStandard(byte nationalStandard) {
		return writeParamValue((byte) 0x8F, nationalStandard);
	}
	
	/**
	 * 获取国家标准
	 */
	protected Map<String, String> getFrequencyStandard() {
		String keyName = "band";
		return readParamValue((byte) 0x8F, keyName);
	}

	/**
	 * 设置频率点
	 */
	protected boolean setFrequencyPoint(byte[] frequencyPoint) {
		// Sends exactly seven bytes from frequencyPoint to parameter 0x92.
		return writeParamBytes(0x92, 7, frequencyPoint);
	}	

	/**
	 * 获取频率点
	 */
	protected Map<String, String> getFrequencyPoint() {
		String keyName ="frequencyPoint";
		byte length = 7;
		// Reads seven bytes, and the first eight hex characters of the result are then removed.
		Map<String, String> map = readParamHex((byte) 0x92, length, keyName);
		if(map!= null) {
			String autherPwd = map.get(keyName);
			autherPwd = autherPwd.substring(8);
			map.put(keyName, autherPwd);
			return map;
		}
		return map;
	}
	/**
	 * 设置定频或跳频
	 * @param fixedOrHoppingFreq
	 */
	protected boolean setFixedOrHoppingFreq(byte fixedOrHoppingFreq) {
		return writeParamValue((byte) 0x90, fixedOrHoppingFreq);
	}
	
	/**
	 * 获取定频或跳频设置
	 */
	protected Map<String, String> getFixedOrHoppingFreq() {
		String keyName = "fixedOrHoppingFreq";
		return readParamValue((byte) 0x90, keyName);
	}

	/**
	 * 读取单标签
	 */
	protected Map<String, String> readSingleTag() {
		// Sends a read of parameter 0x64 first and throws away its result, then sends command
		// 0x82.
		readParamValue((byte) 0x64, "");
		currentPackage = new DataPackage((byte) 0x82);
		return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Map<String, String> callback(ByteBuffer buffer, IntBuffer lengthBuf) {
				Map<String, String> map = null;
				// A reply of 4 bytes or fewer gives null. Otherwise byte 0 is the device number
				// and byte 1 the antenna. The EPC runs from byte 2 for length - 4 bytes, so the
				// last two bytes are left out; a 16-byte reply yields a 12-byte EPC.
				if (lengthBuf.get(0) > 4) {
					map = new HashMap<String, String>();
					int length = lengthBuf.get(0);
					byte[] buf = Arrays.copyOf(buffer.array(), length);
	                byte[] EPC = new byte[length - 4];
	                System.arraycopy(buf, 2, EPC, 0, (length - 4));
					String deviceNo = String.valueOf(DataConvert.byteToInt(buf[0]));
					String ant = String.valueOf(DataConvert.byteToInt(buf[1]));
					String epc = DataConvert.bytesToHexString(EPC);
					map = new HashMap<String, String>();
					map.put("deviceNo", deviceNo);
					map.put("ant", ant);
					map.put("epc", epc);
					map.put("communicationMode", getCommMode());
				}
				return map;
			}
		});

	}

	/**
	 * 标签授权
	 */
	protected boolean tagAuther() {
		// Sends 0x9A with no payload.
		currentPackage = new DataPackage((byte) 0x9A);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer len) {
				return isAckOk(buffer, len);
			}
		});
	}

	/**
	 * 读功能
	 * @param paraAddr 功能地址 
	 * keyName: 对应的数据占位值
	 */
	private Map<String, String> readParamHex(byte paraAddr,byte length, String keyName) {
		// Payload is [length, 0, paraAddr] under command 0x63.
		byte[] buf = new byte[3];
		buf[0] = length; //读取的数据长度
		buf[1] = 0x00; //占位值
		buf[2] = paraAddr; //功能地址
		currentPackage = new DataPackage((byte) 0x63, buf);
		return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Map<String, String> callback(ByteBuffer buffer, IntBuffer lengthBuf) {
				Map<String, String> map = null;
				//长度为0代表读取失败
				if (lengthBuf.get(0) == 0) {
					return map;
				}
				map = new HashMap<String, String>();
				// Arrays.copyOf pads with zeros if the buffer's array is shorter. For length 12,
				// sixteen bytes are copied.
				byte[] data = Arrays.copyOf(buffer.array(), length + 4);
	            String tagData = DataConvert.bytesToHexString(data);
				map.put(keyName, tagData);
				return map;
			}
		});
	}
	
	/**
	 * 设置功能(字节流)
	 * @param paraAddr 功能地址
	 * @param numOfParam 功能参数个数
	 */
	private boolean writeParamBytes(int paraAddr, int numOfParam, byte[] data) {

		// The payload is the count, a zero, the address, then the data, so a 12-byte reader ID
		// becomes a 15-byte payload under command 0x62.
		byte[] buf = new byte[numOfParam + 3];
		buf[0] = (byte) numOfParam; //设置参数长度
		buf[1] = 0x00; //占位数据
		buf[2] = (byte) paraAddr; //功能地址
		// Exactly numOfParam bytes are taken from data, and a shorter array throws. paraAddr is
		// cut to a byte, so 0xF0 and -16 address the same parameter.
		System.arraycopy(data, 0, buf, 3, (numOfParam)); //功能参数
		currentPackage = new DataPackage((byte) 0x62, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer lengthBuf) {
				return isAckOk(buffer, lengthBuf);
			}
		});
	}

	/**
	 * 获取功能
	 * @param paraAddr 功能地址
	 * keyName: 对应的数据占位值
	 */
	private Map<String, String> readParamValue(byte paraAddr, String keyName) {
		// Payload is [0, paraAddr] under command 0x61.
		byte[] buf = new byte[2];
		buf[0] = 0x00; //占位数据
		buf[1] = paraAddr; //功能地址
		currentPackage = new DataPackage((byte) 0x61, buf);
		return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Map<String, String> callback(ByteBuffer buffer, IntBuffer lengthBuf) {
				Map<String, String> map = null;
				// Copies exactly the reply length. Fewer than four bytes give null, and otherwise
				// byte 3 alone becomes the value under keyName.
				byte[] data = Arrays.copyOf(buffer.array(), lengthBuf.get(0));
				if(data.length < 4) return map;
				map = new HashMap<String, String>();
				DataConvert.byteToInt(data[0]);
				DataConvert.bytesToHexString(data[1]);
				DataConvert.bytesToHexString(data[2]);
				int singleParam = DataConvert.byteToInt(data[3]);
				map.put(keyName, String.valueOf(singleParam));
				return map;
			}
		});
	}

	
	/**
	 * 设置功能(单字节参数)
	 * @param paraAddr 功能地址
	 * @param paraValue 功能参数
	 */
	private boolean writeParamValue(byte paraAddr, int paraValue) {
		// buf[0] keeps Java's default of 0. paraValue is cut to its low byte, so 300 is sent as
		// 44.
		byte[] buf = new byte[3];
		buf[1] = paraAddr; //功能参数地址
		buf[2] = (byte) paraValue; //功能参数值
		currentPackage = new DataPackage((byte) 0x60, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer lengthBuf) {
				return isAckOk(buffer, lengthBuf);
			}
		});
	}

	/**
	 * 获取授权密码
	 */
	protected Map<String, String> getAutherPwd() {
		String keyName = "autherPwd";
		byte length = 2;
		// Reads two bytes at 0xBA and drops the first eight hex characters, the same way as
		// getReaderID and getFrequencyPoint.
		Map<String, String> map = readParamHex((byte) 0xBA, length, keyName);
		if(map!= null) {
			String autherPwd = map.get(keyName);
			autherPwd = autherPwd.substring(8);
			map.put(keyName, autherPwd);
			return map;
		}
		return map;
	}

	/**
	 * 设置授权密码
	 */
	protected boolean setAutherPwd(byte[] newPwd) {
		// Only the first two bytes of newPwd are sent, and a shorter array throws. The password
		// goes out as command 0x9B, not through the parameter helpers.
		byte[] buf = new byte[2];
		buf[0] = newPwd[0];
		buf[1] = newPwd[1];
		currentPackage = new DataPackage((byte) 0x9B, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer lengthBuf) {
				return isAckOk(buffer, lengthBuf);
			}
		});
	}
	

	/**
	 * 获取蜂鸣器设置
	 */
	protected Map<String, String> getBuzzer() {
		String keyName = "buzzer";
		// Reads parameter 0xC5, while setBuzzer sends its own command 0xB0 instead of writing this
		// parameter.
		return readParamValue((byte) 0xC5, keyName);
	}

	/**
	 * 设置蜂鸣器
	 * @param status
	 */
	protected boolean setBuzzer(byte status) {
		// The status byte is the whole payload of command 0xB0.
		byte[] buf = new byte[1];
		buf[0] = status;
		currentPackage = new DataPackage((byte) 0xB0, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer lengthBuf) {
				return isAckOk(buffer, lengthBuf);
			}
		});
	}

	/**
	 * 设置epcOrTid
	 * @param status 读取区域(EPC或TID)
	 */
	protected boolean setEpcOrTid(byte status) {
		// Written to parameter 0xCD, the same address getEpcOrTid reads.
		return writeParamValue((byte) 0xCD, status);
	}

	/**
	 * 获取epcOrTid设置
	 */
	protected Map<String, String> getEpcOrTid() {
		String keyName = "operationArea";
		return readParamValue((byte) 0xCD, keyName);
	}

	/**
	 * 设置UsbOutputFormat 
	 */
	protected boolean setUsbOutputFormat(byte status) {
		// Parameter 0xC4; the separate 0xCF address is used by setNotUsbOutputFormat.
		return writeParamValue((byte) 0xC4, status);
	}

	/**
	 * 获取UsbOutputFormat
	 */
	protected Map<String, String> getUsbOutputFormat() {
		String keyName = "usbOutputFormat";
		return readParamValue((byte) 0xC4, keyName);
	}

	/**
	 * 读取标签数据
	 * @param membank 区域
	 * @param addr 起始地址
	 * @param len 长度
	 */
	protected Map<String, String> readTagData(byte membank, byte addr, byte len) {
		byte[] sendBuf = new byte[3];
		sendBuf[0] = membank;
		sendBuf[1] = addr;
		sendBuf[2] = len;
		// Payload is membank, start address and length, sent with command 0x80.
		currentPackage = new DataPackage((byte) 0x80, sendBuf);
		return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Map<String, String> callback(ByteBuffer buffer, IntBuffer lengthBuf) {
				Map<String, String> map = null;
				// Reply lengths 0 and 4 give null. Otherwise the last two bytes are dropped, so a
				// 10-byte reply copies 8. The first eight hex characters are then removed.
				if (lengthBuf.get(0) != 4 && lengthBuf.get(0) != 0) {
					map = new HashMap<String, String>();
					byte[] data = Arrays.copyOf(buffer.array(), lengthBuf.get(0) - 2);
					String tagData = DataConvert.bytesToHexString(data);
					tagData = tagData.substring(8);
					map.put("tagData", tagData);
				}
				return map;
			}
		});
	}

	/**
	 * 快速写标签
	 * @param data 数据(epc)
	 * @param len 数据长度
	 */
	protected boolean fastWriteTag(byte[] data, byte len) {
		// The buffer is fixed at 32 bytes: len at index 0 and data from index 1, so data longer
		// than 31 bytes throws. DataPackage receives len * 2 + 1, which is 13 for len 6.
		byte[] buf = new byte[32];
		buf[0] = len;
		System.arraycopy(data, 0, buf, 1, data.length);
		currentPackage = new DataPackage((byte) 0x9C, buf, ((len * 2) + 1));
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer lengthBuf) {
				return isAckOk(buffer, lengthBuf);
			}
		});
	}

	/**
	 * 锁定标签
	 * @param locktype 锁定类型
	 * @param pwd 密码
	 */
	protected boolean lockTag(byte locktype, byte[] pwd) {
		byte[] buf = new byte[5];
        // Arrays.copyOf truncates or zero-pads pwd to five bytes. Byte 4 is then overwritten by
        // locktype, so only pwd's first four bytes are sent.
        buf = Arrays.copyOf(pwd, 5);
        buf[4] = locktype;
		currentPackage = new DataPackage((byte) 0xA5, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer lengthBuf) {
				return isAckOk(buffer, lengthBuf);
			}
		});
	}

	/**
	 * 解锁锁定标签
	 * @param patchSquace 解锁类型
	 * @param pwd 密码
	 */
	protected boolean unlockTag(byte patchSquace, byte[] pwd) {
		byte[] buf = new byte[5];
        // Built the same way as lockTag, with the unlock type in byte 4 and command 0xA6.
        buf = Arrays.copyOf(pwd, 5);
        buf[4] = patchSquace;
		currentPackage = new DataPackage((byte) 0xA6, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer lengthBuf) {
				return isAckOk(buffer, lengthBuf);
			}
		});
	}

	/**
	 * 获取读写头序列号
	 */
	public Map<String, String> getReaderID() {
		String keyName = "deviceAddress";
		byte length = 12;
		// Asks for 12 bytes, so 16 are copied. Dropping eight hex characters removes the leading
		// header bytes.
		Map<String, String> map = readParamHex((byte) 0xF0, length, keyName);
		if(map!= null) {
			String deviceAddress = map.get(keyName);
			deviceAddress = deviceAddress.substring(8);
			map.put(keyName, deviceAddress);
			return map;
		}
		return map;
	}

	/**
	 * 设置读写头序列号
	 * @param devid 序列号(12字节)
	 */
	public boolean setReaderID(byte[] devid) {
		// Any length other than 12 is rejected without sending. Arrays.copyOf then passes a copy,
		// not the caller's array.
		if(devid.length != 12) return false;
		devid = Arrays.copyOf(devid, 12);
		return writeParamBytes(0xF0, devid.length, devid);
	}

	/**
	 * 接收实时数据及异常回调
	 */
	private final IOManager.Listener ioManagerListener = new IOManager.Listener() {
		// The error text goes to the top listener as bytes. On a serial link callBack also
		// receives serialPortException with the comm mode and false, while socket errors reach
		// only the top listener.
		@Override
		public void onRunError(Exception e) {
			if(topDataListener != null) {
				topDataListener.OnIOCallBack(e.toString().getBytes().length, e.toString().getBytes());
			}
			if(getSerialPort() != null) {
				callBack.serialPortException(getCommMode(), false);
			}
		}

		// While callBack is null the data is dropped entirely, and the top listener gets nothing
		// either. Parsing runs before the raw bytes are forwarded.
		@Override
		public void onNewData(byte[] data) {
			if(callBack == null) return;
			parseTagFields(data);
			if(topDataListener != null) {
				topDataListener.OnIOCallBack(data.length, data);
			}
		}
	};
	/**
	 * Set by RegIOListener and cleared by UnRegIOListener. It is read from the I/O thread inside
	 * ioManagerListener.
	 */
	TopDataIOListener topDataListener = null;
	
	/**
	 * 解析标签字段
	 * @param recData
	 */
	private void parseTagFields(byte[] recData) {
		// Parsing goes to the shared ParseDisData instance rather than this object, along with the
		// current comm mode and this reader's callback.
		ParseDisData.instance().parseBuffer(recData, getCommMode(), this.callBack);
	}
	
	/**
	 * The handler is empty, so every event it receives is ignored.
	 */
	SerialPortEventListener serialEventListener = new SerialPortEventListener() {
		@Override
		public void serialEvent(SerialPortEvent event) {
			
		}
	};


	public Map<String, String> getNotUsbOutputFormat() {
		// Reads parameter 0xCF through the one-byte path, giving null on a short reply.
		String keyName = "notUsbOutputFormat";
		return readParamValue((byte) 0xCF, keyName);
	}

	public boolean setNotUsbOutputFormat(byte status) {
		// Writes the status byte to parameter 0xCF, and success follows isAckOk.
		return writeParamValue((byte) 0xCF, status);
	}

}
