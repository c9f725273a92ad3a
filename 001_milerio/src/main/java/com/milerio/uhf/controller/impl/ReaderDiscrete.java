/*
 * Drives a UHF tag reader over either a serial port or a TCP socket. connect opens the link,
 * stores it in the inherited state, and submits an IOManager to a single background thread; the
 * manager is given the link's input stream and mListener. Each command method builds its request
 * into the inherited dataPackage field and passes a Function to the inherited excute, whose
 * callback turns the reply buffer and the status length into a Boolean, String or Map. Most
 * settings share four helpers: single-byte set and get, and multi-byte set and get. Incoming bytes
 * go from mListener to the shared ParseDisData parser, the registered mCallBack, and an optional
 * TopDataIOListener.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.DataPackage;
import com.milerio.bean.Function;
import com.milerio.bean.TopDataIOListener;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.base.IOManager;
import com.milerio.uhf.base.ParseDisData;
import com.milerio.util.DataConvert;

import gnu.io.SerialPort;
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

import serialport.SerialPortManager;
import serialport.exception.NoSuchPort;
import serialport.exception.NotASerialPort;
import serialport.exception.PortInUse;
import serialport.exception.SerialPortParameterFailure;

public class ReaderDiscrete extends ParseDisData {
	/**
	 * Opens the TCP connection used by connectNetwork; accepted sockets arrive through
	 * tcpServerConnect instead.
	 */
	private SocketService networkService = new SocketServiceImpl();
	/**
	 * The reader task currently feeding mListener, or null when no link is being read;
	 * stopIoManager and startIoManager keep at most one referenced here.
	 */
	private IOManager mSerialInputOutputManager;
	private CallBack.Discrete mCallBack;
	public void setCallBack(CallBack.Discrete mCallBack) {
		this.mCallBack = mCallBack;
	}

	/**
	 * A single thread, so a newly submitted IOManager only starts running after the previous task
	 * has returned.
	 */
	private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
	private SerialPort mSerialPort = null;
	private Socket mSocket = null;
	/**
	 * Optional raw-byte mirror: it receives every incoming chunk and the text of read errors, in
	 * addition to the normal parsing path.
	 */
	TopDataIOListener mIOListener = null;
	
    /**
     * Only one listener is kept; registering again replaces the earlier one.
     */
    public void RegIOListener(TopDataIOListener listener)
    {
    	this.mIOListener = listener;
    }
    
    public void UnRegIOListener()
    {
    	this.mIOListener = null;
    }

	/**
	 * setHost decides from commMode whether this is a serial or network link and sets the
	 * inherited commType. It returns false if it cannot parse the string, and then nothing is
	 * opened. For a network link, baudRate is passed on as the TCP port number.
	 */
	protected boolean connect(String commMode, int baudRate,CallBack.Discrete callBack) {
		boolean isSuccess = false;
		boolean parseHost = setHost(commMode);
		if (parseHost == false) {
			return isSuccess;
		}
		switch (commType) {
		case SerialPort:
			isSuccess = connectSerialPort(commMode, baudRate,callBack);
			break;

		case Network:
			isSuccess = connectNetwork(commMode, baudRate,callBack);
			break;
		}
		return isSuccess;
	}

	/**
	 * The IOException is printed and turned into false, so callers only see the boolean.
	 */
	private boolean connectNetwork(String host, int port,CallBack.Discrete callBack) {

		try {
			// A port of 0 means "not given", and 4196 is used in its place.
			port = port == 0 ? 4196 : port;
			mSocket = networkService.open(host, port);
			setSocket(mSocket);
			if (null == getSocket())
				return false;
			return socketThread(callBack);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Takes a socket that was already accepted elsewhere and runs the same setup as connectNetwork
	 * after its open step.
	 */
	protected  boolean tcpServerConnect(Socket socket,CallBack.Discrete callBack) {
		try {
			mSocket = socket;
			setSocket(socket);
			return socketThread(callBack);
		}catch (IOException e){
			e.printStackTrace();
			return false;
		}
	}

	private boolean socketThread(CallBack.Discrete callBack) throws IOException {

		if (getSocket() != null) {
			mCallBack = callBack;
			setCommMode(String.valueOf(getSocket().getInetAddress().getHostAddress()));
			onDeviceStateChange();
			return true;
		}
		return false;
	}

	SerialPortEventListener listener = new SerialPortEventListener() {
		public void serialEvent(SerialPortEvent event) {
		}
	};

	/**
	 * Each of the four port exceptions is printed and swallowed. Failure then shows only as
	 * mSerialPort still being null, which makes the method return false.
	 */
	private boolean connectSerialPort(String commMode, int baudrate,CallBack.Discrete callBack) {

		try {
			// A baud rate of 0 means "not given", and 9600 is used in its place.
			baudrate = baudrate == 0 ? 9600 : baudrate;
			mSerialPort = SerialPortManager.open(commMode, baudrate);
		} catch (SerialPortParameterFailure e) {
			e.printStackTrace();
		} catch (NotASerialPort e) {
			e.printStackTrace();
		} catch (NoSuchPort e) {
			e.printStackTrace();
		} catch (PortInUse e) {
			e.printStackTrace();
		}
		if (null == mSerialPort)
			return false;
		setSerialPort(mSerialPort);
        mCallBack=callBack;
		onDeviceStateChange();
		setCommMode(commMode);
		return true;
	}

	/**
	 * Stopping first ensures that the old link's manager is released before a manager for the new
	 * link is created.
	 */
	private void onDeviceStateChange() {
		stopIoManager();
		startIoManager();
	}

	private void stopIoManager() {
		if (mSerialInputOutputManager != null) {
			mSerialInputOutputManager.stop();
			mSerialInputOutputManager = null;
		}
	}

	/**
	 * A serial port wins over a socket when both fields are set. With neither set, the method
	 * returns without submitting anything.
	 */
	private void startIoManager() {

		try {
			InputStream inputStream = null;
			if (mSerialPort != null) {
				inputStream = mSerialPort.getInputStream();
			} else {
				if (mSocket == null)
					return;
				inputStream = mSocket.getInputStream();
			}
			mSerialInputOutputManager = new IOManager(getCommMode(), inputStream, mListener);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mExecutor.submit(mSerialInputOutputManager);
	}

	/**
	 * The 20 ms pause after stopping the manager gives the reader thread time before the port and
	 * socket are closed under it. An interrupted sleep is printed and ignored. Clearing
	 * mSerialPort makes a later startIoManager fall back to the socket. The method always returns
	 * true.
	 */
	protected boolean disconnect() {
		stopIoManager();
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		closeSerialPort();
		mSerialPort = null;
		closeNetwork();
		return true;
	}

	/**
	 * Shared success check for plain acknowledgements: the reply must be exactly 4 bytes long
	 * (status[0] == 4), and its second byte buffer[1] must be 0. A 4-byte reply with buffer[1] ==
	 * 0x01 gives false, and so does a 6-byte reply.
	 */
	private boolean result(ByteBuffer buffer, IntBuffer status) {
		if (status.get(0) == 4 && buffer.get(1) == 0) {
			return true;
		} else {
			return false;
		}
	}

	@SuppressWarnings("unused")
	private boolean reset() {
		dataPackage = new DataPackage((byte) 0x65, 0);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer status) {
				return result(buffer, status);
			}
		});
	}

	/**
	 * Like every command here, this writes the shared dataPackage field and then calls excute. A
	 * request must therefore be sent before another call replaces that field.
	 */
	protected boolean beginInv() {
		dataPackage = new DataPackage((byte) 0x65);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer status) {
				return result(buffer, status);
			}
		});
	}

	protected boolean stopInv() {
		dataPackage = new DataPackage((byte) 0xA8);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer status) {
				return result(buffer, status);
			}
		});
	}

	/**
	 * The timeout field is set to 800 for this request only, since a fresh DataPackage is built
	 * for each command.
	 */
	protected String version() {
		dataPackage = new DataPackage((byte) 0x6A);
		dataPackage.timeout = 800;
		return excute(new Function<String, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public String callback(ByteBuffer buffer, IntBuffer status) {
				// Only a 5-byte reply is accepted. Bytes 1 and 2 are appended as signed decimals,
				// so a reply with buffer[1]=2 and buffer[2]=15 gives "2.15". Any other length
				// gives null.
				if (status.get(0) == 0x05) {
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
	 * The payload is a leading zero byte followed by the first four password bytes. A password
	 * shorter than 4 bytes throws ArrayIndexOutOfBoundsException before anything is sent.
	 */
	protected boolean killTag(byte[] password) {
		byte[] buf = new byte[5];
		buf[0] = 0x00;
		System.arraycopy(password, 0, buf, 1, 4);
		dataPackage = new DataPackage((byte) 0x86, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer status) {
				return result(buffer, status);
			}
		});
	}

	protected boolean initializeTag() {
		dataPackage = new DataPackage((byte) 0x99);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer status) {
				return result(buffer, status);
			}
		});
	}

	/**
	 * Java bytes are signed, so the check accepts only 0 through 3. Any other value returns false
	 * without contacting the reader.
	 */
	protected boolean setRelay(byte relayOnOff) {
		if (relayOnOff < (byte) 0x00 || relayOnOff > (byte) 0x03) {
			return false;
		}
		byte[] buf = new byte[1];
		buf[0] = relayOnOff;
		dataPackage = new DataPackage((byte) 0xB1, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer status) {
				return result(buffer, status);
			}
		});
	}

	/**
	 * Layout: bank, word address, word count, then two bytes per word. For numOfWord=2 that is 3 +
	 * 4 = 7 bytes. writeData must not be longer than numOfWord*2 bytes or arraycopy throws; if it
	 * is shorter, the rest stays zero.
	 */
	protected boolean writeTagData(byte writeDataBank, byte wordAddress, byte numOfWord, byte[] writeData) {

		int bufsize = 3 + numOfWord * 2;
		byte[] buf = new byte[bufsize];
		buf[0] = writeDataBank;
		buf[1] = wordAddress;
		buf[2] = numOfWord;
		System.arraycopy(writeData, 0, buf, 3, writeData.length);
		dataPackage = new DataPackage((byte) 0xAB, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer status) {
				return result(buffer, status);
			}
		});
	}

	protected boolean writeTagMultiWord(byte writeDataBank, byte wordAddress, byte numOfWord, byte[] writeData) {

		// numOfWord is signed, so a value from 0x80 upward makes the size negative (0x80 gives 3 -
		// 256 = -253), and allocating the array then throws NegativeArraySizeException.
		short bufsize = (short) (3 + numOfWord * 2);
		byte[] buf = new byte[bufsize];
		buf[0] = writeDataBank;
		buf[1] = wordAddress;
		buf[2] = numOfWord;
		System.arraycopy(writeData, 0, buf, 3, writeData.length);
		dataPackage = new DataPackage((byte) 0xAB, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer status) {
				return result(buffer, status);
			}
		});
	}

	/**
	 * Single-word write with a fixed six-byte payload; writeData1 and writeData2 are the two bytes
	 * of the one word written.
	 */
	protected boolean writeTagSingleWord(byte writeDataBank, byte wordAddress, byte writeData1, byte writeData2) {
		byte[] buf = new byte[6];
		buf[0] = 0x00; // 空密码
		buf[1] = writeDataBank;
		buf[2] = wordAddress;
		buf[3] = 0x01; // 写入的word数量，目前仅支持单字写入
		buf[4] = writeData1;
		buf[5] = writeData2;
		dataPackage = new DataPackage((byte) 0x81, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer status) {
				return result(buffer, status);
			}
		});
	}

	/**
	 * true is sent as 0x01 and false as 0x00.
	 */
	protected boolean setRelayInitiativeOrPassivity(boolean mode) {
		byte pattern = mode ? (byte) 0x01 : (byte) 0x00;
		return setSingleParameter((byte) 0xC7, pattern);
	}

	protected boolean setRelayInitiativeCloseTime(byte time) {
		return setSingleParameter((byte) 0xC6, time);
	}

	protected boolean setDeviceNo(byte deviceId) {
		return setSingleParameter((byte) 0x63, deviceId);
	}

	protected Map<String, String> getDeviceNo() {
		Map<String, String> map = null;
		String keyName = "deviceNo";
		map = getSingleParameter((byte) 0x63, keyName);
		return map;
	}

	/**
	 * Only a device number of exactly two bytes is accepted; any other length returns false
	 * without sending.
	 */
	protected boolean setDeviceNoV2(byte[] deviceId) {
		if (deviceId.length != 2) {
			return false;
		}

		return setMultiParameters(0x63, deviceId.length, deviceId);
	}

	/**
	 * The reply is taken as hex text and only its last four characters are kept. They are parsed
	 * as base 16 and padded to five decimal digits: a tail of "0102" becomes 258, then "00258".
	 */
	protected Map<String, String> getDeviceNoV2() {

		String keyName = "deviceNo";
		Map<String, String> map = getMultiParameters((byte) 0x63, (byte) 0x02, keyName);

		if (null != map) {
			String device = map.get(keyName);
			device = device.substring(device.length() - 4);
			int deviceNo = Integer.parseInt(device, 16);
			device = String.format("%05d", deviceNo);
			map.put(keyName, device);
			return map;
		} else {
			return map;
		}
	}

	protected boolean setPower(byte power) {
		return setSingleParameter((byte) 0x65, power);
	}

	protected Map<String, String> getPower() {
		String keyName = "power";
		return getSingleParameter((byte) 0x65, keyName);
	}

	protected boolean setWorkMode(byte mode) {
		return setSingleParameter((byte) 0x70, mode);
	}

	protected Map<String, String> getWorkMode() {
		String keyName = "workMode";
		return getSingleParameter((byte) 0x70, keyName);
	}

	protected boolean setTimeInterval(byte time) {
		return setSingleParameter((byte) 0x71, time);
	}

	protected Map<String, String> getTimeInterval() {
		String keyName = "timeInterval";
		return getSingleParameter((byte) 0x71, keyName);
	}

	protected boolean setTriggerDelayTime(byte time) {
		return setSingleParameter((byte) 0x84, time);
	}

	protected Map<String, String> getTriggerDelayTime() {
		String keyName = "trigDelayTime";
		return getSingleParameter((byte) 0x84, keyName);
	}

	protected boolean setTriggerSwitch(byte status) {
		return setSingleParameter((byte) 0x80, status);
	}

	protected Map<String, String> getTriggerSwitch() {
		String keyName = "trigSwitch";
		return getSingleParameter((byte) 0x80, keyName);
	}

	/**
	 * true is sent as 0x01 and false as 0x00.
	 */
	protected boolean setTriggerMode(boolean status) {

		byte index = (byte) (status ? 0x01 : 0x00);
		return setSingleParameter((byte) 0x81, index);
	}

	protected boolean setAdjacentDiscriminantTime(byte time) {
		return setSingleParameter((byte) 0x7A, time);
	}

	protected Map<String, String> getAdjacentDiscriminantTime() {
		String keyName = "neighJudgeTime";
		return getSingleParameter((byte) 0x7A, keyName);
	}

	/**
	 * Unlike the other boolean setters, false is sent as 0x02, not 0x00.
	 */
	protected boolean setAdjacentDiscriminantStatus(boolean status) {
		byte index = (byte) (status ? 0x01 : 0x02);
		return setSingleParameter((byte) 0x7B, index);
	}

	protected Map<String, String> getAdjacentDiscriminantStatus() {
		String keyName = "neighJudgeStatus";
		return getSingleParameter((byte) 0x7B, keyName);
	}

	/**
	 * The value is inverted to a flag: 0x00 is sent as 0x01, and any other value, for example 5,
	 * is sent as 0x00.
	 */
	protected boolean setTimeIntervalSpeed(byte time) {

		time = (byte) (time == 0x00 ? 0x01 : 0x00);
		return setSingleParameter((byte) 0xC8, time);
	}

	protected Map<String, String> getTimeIntervalSpeed() {
		String keyName = "readSpeed";
		return getSingleParameter((byte) 0xC8, keyName);
	}

	// 模块--输出模式，读写器自动上传的数据
	protected boolean setOutputMode(byte outputMode) {
		return setSingleParameter((byte) 0x72, outputMode);
	}

	// 模块--输出模式，读写器自动上传的数据
	protected Map<String, String> getOutputMode() {
		String keyName = "outputMode";
		return getSingleParameter((byte) 0x72, keyName);
	}

	protected boolean setBaudRate(byte baudRate) {
		return setSingleParameter((byte) 0x85, baudRate);
	}

	protected Map<String, String> getBaudRate() {
		String keyName = "baudRate";
		return getSingleParameter((byte) 0x85, keyName);
	}

	protected boolean setWiegandProto(byte wiegandProto) {
		return setSingleParameter((byte) 0x73, wiegandProto);
	}

	protected Map<String, String> getWiegandProto() {
		String keyName = "wiegandProto";
		return getSingleParameter((byte) 0x73, keyName);
	}

	protected boolean setWiegandPulseWidth(byte wiegandPulseWidth) {
		return setSingleParameter((byte) 0x74, wiegandPulseWidth);
	}

	protected Map<String, String> getWiegandPulseWidth() {
		String keyName = "wiegandPulseWidth";
		return getSingleParameter((byte) 0x74, keyName);
	}

	protected boolean setWiegandPulseCycle(byte wiegandPulseCycle) {
		return setSingleParameter((byte) 0x75, wiegandPulseCycle);
	}

	protected Map<String, String> getWiegandPulseCycle() {
		String keyName = "wiegandPulseCycle";
		return getSingleParameter((byte) 0x75, keyName);
	}

	protected boolean setWiegandValue(byte wiegandValue) {
		return setSingleParameter((byte) 0xB4, wiegandValue);
	}

	protected Map<String, String> getWiegandValue() {
		String keyName = "wiegandValue";
		return getSingleParameter((byte) 0xB4, keyName);
	}

	protected Map<String, String> getAntMode() {
		String keyName = "antMode";
		return getSingleParameter((byte) 0x89, keyName);
	}

	protected boolean setAntenna(byte ant) {
		return setSingleParameter((byte) 0x8A, ant);
	}

	protected Map<String, String> getAntenna() {
		String keyName = "antSet";
		return getSingleParameter((byte) 0x8A, keyName);
	}

	protected boolean setAntMode(byte mode) {
		return setSingleParameter((byte) 0x89, mode);
	}

	protected Map<String, String> getSingleOrMultiTag() {
		String keyName = "singleOrMultiTag";
		return getSingleParameter((byte) 0x87, keyName);
	}

	protected boolean setSingleOrMultiTag(byte singleOrMulti) {
		return setSingleParameter((byte) 0x87, singleOrMulti);
	}

	protected boolean setFrequencyStandard(byte nationalStandard) {

		return setSingleParameter((byte) 0x8F, nationalStandard);
	}

	protected Map<String, String> getFrequencyStandard() {
		String keyName = "band";
		return getSingleParameter((byte) 0x8F, keyName);
	}

	/**
	 * Sends exactly seven bytes from frequencyPoint. A shorter array throws
	 * ArrayIndexOutOfBoundsException in setMultiParameters.
	 */
	protected boolean setFrequencyPoint(byte[] frequencyPoint) {

		return setMultiParameters(0x92, 7, frequencyPoint);
	}

	protected Map<String, String> getFrequencyPoint() {

		String keyName = "frequencyPoint";
		// Asks for seven bytes. getMultiParameters copies 7 + 4 = 11 bytes of the reply, and the
		// first eight characters of the resulting hex text are dropped.
		Map<String, String> map = getMultiParameters((byte) 0x92, (byte) 0x07, keyName);

		if (null != map) {
			String autherPwd = map.get(keyName);
			autherPwd = autherPwd.substring(8);
			map.put(keyName, autherPwd);
			return map;
		} else {
			return map;
		}

	}

	protected boolean setFixedOrHoppingFreq(byte fixedOrHoppingFreq) {
		return setSingleParameter((byte) 0x90, fixedOrHoppingFreq);
	}

	protected Map<String, String> getFixedOrHoppingFreq() {
		String keyName = "fixedOrHoppingFreq";
		return getSingleParameter((byte) 0x90, keyName);
	}

	/**
	 * Two exchanges run in order. A parameter read at address 0x64 goes first and its result is
	 * discarded. Then the 0x82 request is sent, and its reply alone fills the map.
	 */
	protected Map<String, String> readSingleTag() {
		getSingleParameter((byte) 0x64, "");
		dataPackage = new DataPackage((byte) 0x82);

		return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Map<String, String> callback(ByteBuffer buffer, IntBuffer status) {
				// 处理数据然后返回
				Map<String, String> map = null;
				// A reply of up to 4 bytes carries no tag and yields null. For a 16-byte reply,
				// byte 0 is the device number, byte 1 is the antenna, and bytes 2 to 13 (16 - 4 =
				// 12 bytes) are the EPC. The last two bytes are not used.
				if (status.get(0) > 4) {
					map = new HashMap<String, String>();
					int length = status.get(0);
					byte[] buf = Arrays.copyOf(buffer.array(), length);
					byte[] EPC = new byte[length - 4];
					System.arraycopy(buf, 2, EPC, 0, length - 4);

					String deviceNo = String.valueOf(DataConvert.byteToInt(buf[0]));

					String ant = String.valueOf(DataConvert.byteToInt(buf[1]));
					String epc = DataConvert.bytesToHexString(EPC);

					map = new HashMap<String, String>();
					map.put("deviceNo", deviceNo);
					map.put("ant", ant);
					map.put("epc", epc);
					map.put("communicationMode", getCommMode());

				} else {
					return map;
				}
				return map;
			}
		});
	}

	protected boolean tagAuther() {
		dataPackage = new DataPackage((byte) 0x9A);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer status) {
				return result(buffer, status);
			}
		});
	}

	/**
	 * Request layout: count, a zero byte, address. A reply with status 0 yields null. Otherwise
	 * the first length + 4 bytes become hex text under keyName. Arrays.copyOf pads with zeros if
	 * the buffer is shorter than that.
	 */
	private Map<String, String> getMultiParameters(byte paraAddr, byte length, String keyName) {

		byte[] buf = new byte[3];
		buf[0] = length;
		buf[1] = 0x00;
		buf[2] = paraAddr;
		dataPackage = new DataPackage((byte) 0x63, buf);
		return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Map<String, String> callback(ByteBuffer buffer, IntBuffer status) {
				Map<String, String> map = null;
				if (status.get(0) == 0) {
					return map;
				} else {
					map = new HashMap<String, String>();
					byte[] data = Arrays.copyOf(buffer.array(), length + 4);
					String tagData = DataConvert.bytesToHexString(data);
					map.put(keyName, tagData);
					return map;
				}
			}
		});
	}

	/**
	 * Request layout: count, a zero byte, address, then numOfParam bytes of data. data must hold
	 * at least numOfParam bytes or arraycopy throws.
	 */
	private boolean setMultiParameters(int paraAddr, int numOfParam, byte[] data) {

		byte[] buf = new byte[numOfParam + 3];
		buf[0] = (byte) numOfParam;
		buf[1] = 0x00;
		buf[2] = (byte) paraAddr;
		System.arraycopy(data, 0, buf, 3, numOfParam);
		dataPackage = new DataPackage((byte) 0x62, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer status) {
				return result(buffer, status);
			}
		});
	}

	/**
	 * Sends a zero byte and the address. The reply must be at least 4 bytes long, or the result is
	 * null. Only byte 3 is stored, as an unsigned decimal string; for a reply ending in 0x1E the
	 * map holds "30".
	 */
	private Map<String, String> getSingleParameter(byte paraAddr, String keyName) {

		byte[] buf = new byte[2];
		buf[0] = 0x00;
		buf[1] = paraAddr;
		dataPackage = new DataPackage((byte) 0x61, buf);
		return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Map<String, String> callback(ByteBuffer buffer, IntBuffer status) {
				Map<String, String> map = null;
				byte[] data = Arrays.copyOf(buffer.array(), status.get(0));
				if (data.length < 4) {
					return map;
				}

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
	 * buf[0] is left at its default of zero, so the payload is zero, address, value. Only the low
	 * 8 bits of paraValue are sent.
	 */
	private boolean setSingleParameter(byte paraAddr, int paraValue) {
		byte[] buf = new byte[3];
		buf[1] = paraAddr;
		buf[2] = (byte) paraValue;
		dataPackage = new DataPackage((byte) 0x60, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer status) {
				return result(buffer, status);
			}
		});
	}

	protected Map<String, String> getAutherPwd() {
		String keyName = "autherPwd";
		byte length = (byte) 0x02;
		// Reads two bytes at 0xBA. Of the 2 + 4 = 6 copied bytes, the first eight hex characters
		// are dropped and the rest is returned as the password text.
		Map<String, String> map = getMultiParameters((byte) 0xBA, length, keyName);

		if (null != map) {
			String autherPwd = map.get(keyName);
			autherPwd = autherPwd.substring(8);
			map.put(keyName, autherPwd);
			return map;
		} else {
			return map;
		}

	}

	/**
	 * Only the first two bytes of newPwd are sent. An array with fewer than two bytes throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected boolean setAutherPwd(byte[] newPwd) {
		byte[] buf = new byte[2];
		buf[0] = newPwd[0];
		buf[1] = newPwd[1];
		dataPackage = new DataPackage((byte) 0x9B, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer status) {
				return result(buffer, status);
			}
		});
	}

	/**
	 * The buzzer is read with the generic parameter read at 0xC5 but set by the dedicated 0xB0
	 * command in setBuzzer, so the two are not a matching parameter pair.
	 */
	protected Map<String, String> getBuzzer() {
		String keyName = "buzzer";
		return getSingleParameter((byte) 0xC5, keyName);
	}

	protected boolean setBuzzer(byte status) {
		byte[] buf = new byte[1];
		buf[0] = status;
		dataPackage = new DataPackage((byte) 0xB0, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer status) {
				return result(buffer, status);
			}
		});
	}

	// 设置单标签上传模式
	protected boolean setEpcOrTid(byte status) {
		return setSingleParameter((byte) 0xCD, status);
	}

	protected Map<String, String> getEpcOrTid() {
		String keyName = "operationArea";
		return getSingleParameter((byte) 0xCD, keyName);
	}

	// 设置usb转串口工作模式
	protected boolean setUsbOutputFormat(byte status) {
		return setSingleParameter((byte) 0xC4, status);
	}

	protected Map<String, String> getUsbOutputFormat() {
		String keyName = "usbOutputFormat";
		return getSingleParameter((byte) 0xC4, keyName);
	}

	protected Map<String, String> readTagData(byte readDataBank, byte ptrWord, byte numOfWord) {

		byte[] senBuf = new byte[3];
		senBuf[0] = readDataBank;
		senBuf[1] = ptrWord;
		senBuf[2] = numOfWord;
		dataPackage = new DataPackage((byte) 0x80, senBuf);

		return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Map<String, String> callback(ByteBuffer buffer, IntBuffer status) {
				// 处理数据然后返回
				Map<String, String> map = null;
				// A reply of 4 or 0 bytes means there is no tag data, and null is returned.
				// Otherwise the reply minus its last two bytes is turned into hex text, and the
				// first eight characters are dropped. For a 20-byte reply, 18 bytes are converted.
				if (status.get(0) == 0x04 || status.get(0) == 0) {
					return map;
				} else {
					map = new HashMap<String, String>();
					byte[] data = Arrays.copyOf(buffer.array(), status.get(0) - 2);
					String tagData = DataConvert.bytesToHexString(data);
					tagData = tagData.substring(8);
					map.put("tagData", tagData);
				}
				return map;
			}
		});
	}

	// 设置快速模式
	protected boolean fastWriteTag(byte[] cmd ,byte length) {
		// The payload buffer is a fixed 32 bytes, with the count byte first. cmd may therefore
		// hold at most 31 bytes, or arraycopy throws. The third DataPackage argument is derived as
		// length*2+1, so a length of 4 gives 9.
		byte[] buf = new byte[32];
		buf[0]=length;
		System.arraycopy(cmd, 0, buf,1, cmd.length);
		dataPackage = new DataPackage((byte) 0x9C, buf,length*2+1);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer status) {
				return result(buffer, status);
			}
		});
	}

	
	protected boolean lockTag(byte lockType, byte[] password) {
		byte[] buf = new byte[5];
		// Arrays.copyOf truncates or zero-pads the password to five bytes, and the fifth byte is
		// then replaced by lockType. Only password bytes 0 to 3 are sent. A null password throws
		// NullPointerException.
		buf = Arrays.copyOf(password, 5);
		buf[4] = lockType;
		dataPackage = new DataPackage((byte) 0xA5, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer status) {
				return result(buffer, status);
			}
		});
	}

	protected boolean unlockTag(byte unlockType, byte[] password) {
		byte[] buf = new byte[5];
		// Same layout as lockTag: four password bytes, with unlockType in the fifth position.
		buf = Arrays.copyOf(password, 5);
		buf[4] = unlockType;
		dataPackage = new DataPackage((byte) 0xA6, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer status) {
				return result(buffer, status);
			}
		});
	}


	/**
	 * 读取读写器ID
	 */
	public Map<String, String> getReaderID() {
		String keyName = "deviceAddress";
		byte length = (byte) 0x0C;
		// Reads twelve bytes at 0xF0. The 12 + 4 = 16 copied bytes become hex text, and the first
		// eight characters are dropped before the result is returned.
		Map<String, String> map = getMultiParameters((byte) 0xF0, length, keyName);

		if (null != map) {
			String deviceAddress = map.get(keyName);
			deviceAddress = deviceAddress.substring(8);
			map.put(keyName, deviceAddress);
			return map;
		} else {
			return map;
		}

	}

	/**
	 * 读写器ID,设置为多个参数值
	 */
	public boolean setReaderID(byte[] data) {
		// Exactly twelve bytes are required, matching the twelve that getReaderID reads back.
		if (data.length!= 12) {
			return false;
		}
 
		data=Arrays.copyOf(data, 12);
		return setMultiParameters(0xF0, data.length, data);
	}
	/**
	 * Bridges the reader thread to the rest of the program; both methods run on the executor
	 * thread, not on the caller's thread.
	 */
	private final IOManager.Listener mListener = new IOManager.Listener() {
		@Override
		public void onRunError(Exception e) {
			if (mIOListener != null) {
				// The error is passed on as the bytes of its toString text, with that byte count
				// as the length.
				mIOListener.OnIOCallBack(e.toString().getBytes().length, e.toString().getBytes());
			}
			if (getSerialPort() != null) {
				// The connection-lost callback fires only while a serial port is set, so a socket
				// read error reaches only mIOListener.
				mCallBack.serialPortException(getCommMode(), false);
			}
		}

		@Override
		public void onNewData(final byte[] data) {
			// Parsing runs before the raw mirror, so the callback sees the decoded data first.
			parseData(data);
			if (mIOListener != null) {
				mIOListener.OnIOCallBack(data.length, data);
			}
		}
	};

	private void parseData(final byte[] data) {
		// The chunk goes to the shared ParseDisData.instance() rather than to this object,
		// together with the current communication mode and callback, so parsed results are
		// labelled with the link they came from.
		ParseDisData.instance().parseBuffer(data, getCommMode(), mCallBack);
	}
}
