/*
 * Drives a 2.4G reader over a serial port or a TCP socket. connect or tcpServerConnect opens the
 * transport and starts an IOManager. That manager's listener sends each incoming chunk to the
 * Xmodem parser or to one of two frame parsers, and disconnect stops it. Command methods store a
 * DataPackage in the inherited dataPackage field and pass excute, excuteDouble or excuteXmode a
 * callback that turns the reply buffers and lengths into a result, so each call replaces the
 * package of the one before it. Parameter reads and writes share a three-byte header of length,
 * prefix and address, and firmware upgrades advance through callbacks that call the next send,
 * tracked by flashState, flashOffset and retryCount. Incoming V2 frames are assembled byte by byte
 * in parseByte, then parseStream hands them to tag, heartbeat, GPS or high-frequency handlers or
 * stores them in mapData.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.AntennaParamConfig;
import com.milerio.bean.ConnectListener;
import com.milerio.bean.DataPackage;
import com.milerio.bean.DeviceConfigInfo;
import com.milerio.bean.DoubleTagLampAndSoundStatus;
import com.milerio.bean.ETCDataInfo;
import com.milerio.bean.Function;
import com.milerio.bean.FunctionDouble;
import com.milerio.bean.GPIO;
import com.milerio.bean.GPS_DataInfo;
import com.milerio.bean.HeartBeatInfo;
import com.milerio.bean.NetworkParamData;
import com.milerio.bean.OutputDataHighFrquency;
import com.milerio.bean.OutputDataInfo;
import com.milerio.bean.ParseData;
import com.milerio.bean.Reader2_4g;
import com.milerio.bean.ReceiveData;
import com.milerio.bean.TopDataIOListener;
import com.milerio.callBack.CallBack;
import com.milerio.callBack.CallBackFlash;
import com.milerio.uhf.base.IOManager;
import com.milerio.uhf.base.Parse2_4gData;
import com.milerio.util.BitOperation;
import com.milerio.util.DataConvert;
import com.milerio.util.GPSInfoTool;
import com.milerio.util.HighFrquencyUtil;
import com.milerio.util.LoggerUtil;
import com.milerio.util.Regex;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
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
 * 2.4G读写器
 *
 */
public class Reader2_4gCore extends Parse2_4gData {

	/**
	 * This is static and holds the pool of the latest start. Each pool is shut down once its one
	 * task is submitted, so stopping any instance leaves the other readers running.
	 */
	private static ExecutorService executorService = null;

	/**
	 * 2.4G读卡器对象
	 * 
	 * @return
	 */
	public Reader2_4g getReader2_4g() {
		return reader2_4g;
	}

	public void setReader2_4g(Reader2_4g reader2_4g) {
		this.reader2_4g = reader2_4g;
	}

	/**
	 * Handle that startIOManager copies the live port, socket, mode, protocol flag and IO manager
	 * onto, and that handleHeartBeat passes back through HeartBeatCustom. The protected
	 * no-argument constructor fills it with a new Reader2_4gImpl; the public constructor below
	 * does not set it.
	 */
	private Reader2_4g reader2_4g = null;

	protected Reader2_4gCore() {
		setReader2_4g(new Reader2_4gImpl());
	}

	/**
	 * Receives every raw chunk the listener gets and the text of any reader error; it is null
	 * until RegIOListener is called, and then nothing is echoed.
	 */
	TopDataIOListener ioListener = null;
	ConnectListener connectListener = null;

	/**
	 * Returns a fixed string without talking to the device.
	 */
	public String queryVersionTime() {
		return "2021-09-23";
	}

	/**
	 * Copies the serial port, socket, protocol flag and IO manager from an existing handle without
	 * opening anything or starting a reader thread; reader2_4g is left unset by this constructor.
	 */
	public Reader2_4gCore(Reader2_4g reader) {
		setSerialPort(reader.getSerialPort());
		setSocket(reader.getSocket());
		setProtocol(reader.isProtocol());
		setmSerialInputOutputManager(reader.getmSerialInputOutputManager());
	}

	/**
	 * Accepts only an 8-byte reply: bytes 0 to 4 form the version read by parseVersionString and
	 * the last three bytes are capability bitmasks. For bytes 1,2,3,4,5 the version text is "HW
	 * 1.2-FW 3.4.5", split at the first '-' into hardware "HW 1.2" and firmware "FW 3.4.5".
	 * parseVersionString also sends a time-update command, so parsing this reply starts another
	 * exchange.
	 */
	private DeviceConfigInfo parseDeviceConfig(ByteBuffer response, IntBuffer lengths) {
		DeviceConfigInfo info = null;
		if (lengths.get(0) != 8)
			return info;
		info = new DeviceConfigInfo();
		byte[] result = Arrays.copyOf(response.array(), lengths.get(0));
		String ver = parseVersionString(response, lengths);
		int end = ver.indexOf("-");
		info.setFirmwareVersion(ver.substring(end + 1, ver.length()));
		info.setHardwareVersion(ver.substring(0, end));
		int len = result.length;
		// Each trailing byte is expanded into eight flags by byteToBooleansAsc; only the indices
		// read below carry meaning here, the others are ignored.
		boolean[] type1 = BitOperation.byteToBooleansAsc(result[len - 3]);
		boolean[] type2 = BitOperation.byteToBooleansAsc(result[len - 2]);
		boolean[] type3 = BitOperation.byteToBooleansAsc(result[len - 1]);
		info.setAnt1(type1[7]);
		info.setAnt2(type1[6]);
		info.setAnt3(type1[5]);
		info.setRelay(type1[3]);
		info.setDeviceVarm(type1[2]);

		info.setEthernetPort(type2[7]);
		info.setUsb(type2[6]);
		info.setRs232(type2[3]);
		info.setRs485(type2[2]);
		info.setWiegand(type2[1]);

		info.setWifi(type3[7]);
		info.set_2g_4g(type3[6]);
		info.setBluetooth(type3[5]);
		info.setGps(type3[3]);
		return info;
	}

	/**
	 * 注册数据实时回显
	 * 
	 * @param listener
	 */
	public void RegIOListener(TopDataIOListener listener) {
		ioListener = listener;
	}

	/**
	 * 注销数据实时回显
	 */
	public void UnRegIOListener() {
		ioListener = null;
	}

	/**
	 * 连接监听
	 * 
	 * @param listener
	 */
	public void RegConnectListener(ConnectListener listener) {
		connectListener = listener;
	}

	/**
	 * 连接设备自适应(串口或者网口)
	 * 
	 * @param host
	 * @param baudRate
	 * @param callBack
	 * @return
	 */
	protected boolean connect(String host, int baudRate, CallBack.Dev2_4g callBack) {
		// The host must first be accepted by setHost; commType, read afterwards, picks network or
		// serial, and any other value leaves the result false without opening anything.
		if (!setHost(host))
			return false;
		boolean result = false;
		switch (commType) {
		case Network:
			result = connectNetwork(host, baudRate, callBack);
			break;
		case SerialPort:
			result = connectSerialPort(host, baudRate, callBack);
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Same as the three-argument connect, but stores the protocol flag first, so isProtocol()
	 * already holds oldProtocol when the reader thread starts parsing and when the output-format
	 * methods choose bit positions.
	 */
	protected boolean connect(String host, int baudRate, CallBack.Dev2_4g callBack, boolean oldProtocol) {
		if (!setHost(host))
			return false;
		boolean result = false;
		setProtocol(oldProtocol);

		switch (commType) {
		case Network:
			result = connectNetwork(host, baudRate, callBack);
			break;
		case SerialPort:
			result = connectSerialPort(host, baudRate, callBack);
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * 网络连接
	 * 
	 * @param host
	 * @param baudRate
	 * @param callBack
	 * @return
	 */
	private boolean connectNetwork(String host, int baudRate, CallBack.Dev2_4g callBack) {
		try {
			// For a network connection the baudRate argument is used as the TCP port; 0 selects
			// 8000.
			baudRate = baudRate == 0 ? 8000 : baudRate;
			SocketService networkService = new SocketServiceImpl();
			setSocket(networkService.open(host, baudRate));
			if (getSocket() == null) {
				return false;
			} else {
				return startConnection(callBack);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Takes a socket that was accepted elsewhere and starts reading from it without opening a new
	 * connection; an IOException from setup is printed and reported as false.
	 */
	protected boolean tcpServerConnect(Socket sockets, CallBack.Dev2_4g callBack) {
		try {
			setSocket(sockets);
			return startConnection(callBack);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Variant that also stores the protocol flag before the reader thread starts, so the first
	 * parsed frame already uses the chosen parser.
	 */
	protected boolean tcpServerConnect(Socket sockets, CallBack.Dev2_4g callBack, boolean oldProtocol) {
		try {
			setSocket(sockets);
			setProtocol(oldProtocol);
			return startConnection(callBack);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 开始连接网络设备
	 * 
	 * @param callBack
	 * @return
	 * @throws IOException
	 */
	private boolean startConnection(CallBack.Dev2_4g callBack) throws IOException {
		// The callback and comm mode are stored before resetIOManager because the new IOManager is
		// built with getCommMode() and the listener drops all data while getCallBack() is null.
		// The comm mode is the peer's host address, so it matches the name passed to callbacks for
		// network readers.
		if (getSocket() != null) {
			setCallBack(callBack);
			setCommMode(String.valueOf(getSocket().getInetAddress().getHostAddress()));
			resetIOManager();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 连接串口
	 * 
	 * @param host
	 * @param baudRate
	 * @param callBack
	 * @return
	 */
	private boolean connectSerialPort(String host, int baudRate, CallBack.Dev2_4g callBack) {
		try {
			// A baud rate of 0 selects 115200. Open failures are printed and not rethrown; whether
			// the connect succeeded is judged afterwards by getSerialPort().
			baudRate = baudRate == 0 ? 115200 : baudRate;
			setSerialPort(SerialPortManager.open(host, baudRate));
		} catch (SerialPortParameterFailure e) {
			e.printStackTrace();
		} catch (NotASerialPort e) {
			e.printStackTrace();
		} catch (NoSuchPort e) {
			e.printStackTrace();
		} catch (PortInUse e) {
			e.printStackTrace();
		}
		// Success here depends only on a port object being present after the open attempt; the
		// reader thread is restarted and the host string becomes the comm mode passed to every
		// callback.
		if (getSerialPort() == null) {
			return false;
		} else {
			setCallBack(callBack);
			resetIOManager();
			setCommMode(host);
			return true;
		}
	}

	/**
	 * 串口数据监听管理
	 */
	private final IOManager.Listener serialListener = new IOManager.Listener() {
		@Override
		public void onRunError(Exception e) {
			// serialPortException is raised only while a serial port is set, and a socket error
			// leaves it uncalled; in both cases the error text is echoed as bytes to ioListener
			// when one is registered.
			if (getSerialPort() != null) {
				getCallBack().serialPortException(getCommMode(), false);
			}
			if (ioListener != null) {
				ioListener.OnIOCallBack(e.toString().getBytes().length, e.toString().getBytes());
			}
		}

		@Override
		public void onNewData(byte[] data) {
			// Without a callback the chunk is neither parsed nor echoed, so data that arrives
			// before a connect finishes is lost.
			if (getCallBack() == null)
				return;
			// Parsing runs on the reader thread before the raw bytes are echoed. During an Xmodem
			// upgrade (debug) the raw replies are kept for excuteXmode.
			if (debug) {
				parseXmodeBuffer(data);
			} else {
				parseNormalBuffer(data);
			}

			// data是实时回显
			if (ioListener != null) {
				ioListener.OnIOCallBack(data.length, data);
			}
		}
	};

	/**
	 * 重置串口数据接收线程
	 */
	private void resetIOManager() {
		// Stopping before starting keeps a single IOManager reading the stream for this instance;
		// a second manager on the same stream would split the bytes between two parsers.
		stopIOManager();
		startIOManager();
	}

	/**
	 * 停止IO管理
	 */
	private void stopIOManager() {
		// Does nothing when no manager is set. Clearing the handle makes a second call a no-op,
		// and shutting down the static pool does not end a running task, since shutdown only stops
		// new submissions.
		if (getmSerialInputOutputManager() != null) {
			getmSerialInputOutputManager().stop();
			setmSerialInputOutputManager(null);
			if (executorService == null)
				return;
			executorService.shutdown();
			executorService = null;
		}
	}

	/**
	 * 启动IO管理
	 */
	private void startIOManager() {
		// When both a serial port and a socket are set the serial port wins. With neither set the
		// method returns before creating a pool.
		try {
			InputStream inputStream = null;
			if (getSerialPort() != null) {
				inputStream = getSerialPort().getInputStream();
			} else {
				if (getSocket() == null)
					return;
				inputStream = getSocket().getInputStream();
			}
			setmSerialInputOutputManager(new IOManager(getCommMode(), inputStream, serialListener));

			// Mirrors the live connection onto the Reader2_4g handle so holders of that handle see
			// the same port, socket, protocol and manager.
			getReader2_4g().setSerialPort(getSerialPort());
			getReader2_4g().setSocket(getSocket());
			getReader2_4g().setCommMode(getCommMode());
			getReader2_4g().setProtocol(isProtocol());
			getReader2_4g().setmSerialInputOutputManager(getmSerialInputOutputManager());
		} catch (IOException e) {
			e.printStackTrace();
		}

		// A fresh pool is created on every start, and only the one IO manager task is submitted to
		// it. It is shut down at once, so its thread ends when that task does.
		executorService = Executors.newFixedThreadPool(5);
		executorService.submit(getmSerialInputOutputManager());
		executorService.shutdown();
	}

	/**
	 * 断开连接
	 * 
	 * @return
	 */
	protected boolean disconnect() {
		// The reader thread is stopped first so it is not left blocked on a stream that is about
		// to close; the 5 ms pause gives it time to leave its loop. Both transports are closed
		// whichever one was in use, and the result is true in every case.
		stopIOManager();
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		closeSerialPort();
		closeNetwork();
		return true;
	}

	/**
	 * True only for a one-byte reply whose value is 0: lengths[0]=1 with byte 0 passes, while
	 * lengths[0]=1 with byte 1, or lengths[0]=2, fails.
	 */
	private boolean isSuccessResponse(ByteBuffer response, IntBuffer lengths) {
		if (lengths.get(0) == 1 && response.get(0) == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Reads the length of the second reply (index 1) in a two-reply exchange, so callers pass
	 * responses[1]; it needs exactly 3 bytes starting with 0x80.
	 */
	private boolean isAlarmStatusResponse(ByteBuffer response, IntBuffer lengths) {
		if (lengths.get(1) == 3 && response.get(0) == (byte) 0x80) {
			return true;
		}
		return false;
	}

	/**
	 * 读写器复位
	 * 
	 * @return 是否复位成功
	 */
	public boolean reset() {
		// Command 4 without payload; success is the single 0 byte checked by isSuccessResponse.
		dataPackage = new DataPackage((byte) 4);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * Reads the first five reply bytes as unsigned numbers, for example 2,1,3,0,7 gives "HW 2.1-FW
	 * 3.0.7". It then calls updateCardReaderTime, which sends a clock-set command, so every
	 * version parse also sets the reader's clock.
	 */
	private String parseVersionString(ByteBuffer response, IntBuffer lengths) {
		StringBuffer sb = new StringBuffer();
		sb.append("HW " + DataConvert.byteToInt(response.get(0)));
		sb.append("." + DataConvert.byteToInt(response.get(1)));
		sb.append("-FW " + DataConvert.byteToInt(response.get(2)));
		sb.append("." + DataConvert.byteToInt(response.get(3)));
		sb.append("." + DataConvert.byteToInt(response.get(4)));
		updateCardReaderTime();
		return sb.toString();
	}

	/**
	 * 获取读写器版本号
	 * 
	 * @return readerVer
	 */
	protected String queryVersion() {
		// A reply of any length other than 5 yields null instead of a partial version string.
		dataPackage = new DataPackage((byte) 1);
		return excute(new Function<String, DataPackage, ByteBuffer, IntBuffer>() {
			public String callback(ByteBuffer response, IntBuffer lengths) {
				if (lengths.get(0) == 5) {
					return parseVersionString(response, lengths);
				}
				return null;
			}
		});
	}

	/**
	 * 开始盘存 工作模式为命令模式时使用
	 * 
	 * @return 是否开始正常读卡
	 */
	protected boolean beginInv() {
		// Command 2 without payload; true only on a one-byte 0 reply.
		dataPackage = new DataPackage((byte) 2);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * 停止盘存 工作模式为命令模式时使用
	 * 
	 * @return 是否停止正常读卡
	 */
	protected boolean stopInv() {
		// Command 3 without payload; checked the same way as beginInv.
		dataPackage = new DataPackage((byte) 3);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * 恢复出厂设置
	 * 
	 * @return
	 */
	protected boolean factoryReset() {
		// Command 5 without payload; the reply is judged only by the single-byte success check.
		dataPackage = new DataPackage((byte) 5);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * 检查是否正在读卡，true正在，false不在
	 * 
	 * @return
	 */
	public boolean queryReadTagStatus() {
		// The success check is inverted: a single 0 byte reads as false, and any other reply,
		// including a longer or nonzero one, reads as true.
		dataPackage = new DataPackage((byte) 6);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return !isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * Needs exactly 12 reply bytes but reads only the first eight, each as an unsigned value
	 * stored as a decimal string; the "type" key holds byte 1.
	 */
	private Map<String, String> parseReaderParams(ByteBuffer response, IntBuffer lengths) {
		Map<String, String> map = null;
		if (lengths.get(0) == 0x0C) {
			map = new HashMap<String, String>();
			int workMode = DataConvert.byteToInt(response.get(0));
			int path = DataConvert.byteToInt(response.get(1));
			int tagContent = DataConvert.byteToInt(response.get(2));
			int tagType = DataConvert.byteToInt(response.get(3));
			int delay = DataConvert.byteToInt(response.get(4));
			int baudRate = DataConvert.byteToInt(response.get(5));

			int pulseWidth = DataConvert.byteToInt(response.get(6));
			int pulseCycle = DataConvert.byteToInt(response.get(7));
			map.put("workMode", String.valueOf(workMode));
			map.put("type", String.valueOf(path));
			map.put("tagContent", String.valueOf(tagContent));
			map.put("tagType", String.valueOf(tagType));
			map.put("delay", String.valueOf(delay));
			map.put("baudRate", String.valueOf(baudRate));
			map.put("pulseWidth", String.valueOf(pulseWidth));
			map.put("pulseCycle", String.valueOf(pulseCycle));
		}
		return map;
	}

	/**
	 * 查询通信类型，串口、网口、USB等等
	 * 
	 * @return
	 */
	protected Map<String, String> queryCommunicationType() {
		// Reads one byte at parameter address 27 with the zero prefix; the value comes back as a
		// decimal string under "type".
		String keyName = "type";
		return queryParamValue((byte) 27, 1, keyName);
	}

	/**
	 * 设置通信类型
	 * 
	 * @param type
	 * @return
	 */
	public boolean updateCommunicationType(byte type) {
		// Writes one byte at parameter address 27, the same address queryCommunicationType reads.
		return sendParam((byte) 27, 1, type);
	}

	/**
	 * Needs at least one reply byte, but copies dataLength bytes from the start of the backing
	 * array regardless of lengths[0]; Arrays.copyOf pads with zeros when the array is shorter. The
	 * bytes are combined by bytesToIntAll and stored as a decimal string.
	 */
	private Map<String, String> parseIntParam(int dataLength, String keyName, ByteBuffer response,
			IntBuffer lengths) {
		Map<String, String> map = null;
		if (lengths.get(0) < 1)
			return map;
		map = new HashMap<String, String>();
		byte[] data = Arrays.copyOf(response.array(), dataLength);
		int param = DataConvert.bytesToIntAll(data);
		map.put(keyName, String.valueOf(param));
		return map;
	}

	/**
	 * Same bounds as parseIntParam, but keeps the raw bytes so callers can format IPs, tag IDs or
	 * text themselves.
	 */
	private Map<String, byte[]> parseBytesParam(int dataLength, String keyName, ByteBuffer response,
			IntBuffer lengths) {
		Map<String, byte[]> map = null;
		if (lengths.get(0) < 1)
			return map;
		map = new HashMap<String, byte[]>();
		byte[] data = Arrays.copyOf(response.array(), dataLength);
		map.put(keyName, data);
		return map;
	}

	/**
	 * Builds the read request [dataLength, 0, paraAddr] for command 49; queryWorkMode, for
	 * example, sends [1, 0, 16]. Only the low eight bits of dataLength go on the wire, so lengths
	 * above 255 wrap.
	 */
	private Map<String, String> queryParamValue(byte paraAddr, final int dataLength, final String keyName) {
		byte[] buf = new byte[3];
		buf[0] = (byte) dataLength;
		buf[1] = 0;
		buf[2] = paraAddr;
		dataPackage = new DataPackage((byte) 49, buf);
		return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {
			public Map<String, String> callback(ByteBuffer response, IntBuffer lengths) {
				return parseIntParam(dataLength, keyName, response, lengths);
			}
		});
	}

	/**
	 * Like queryParamValue but with a caller-supplied prefix byte; reading two tags from the
	 * specific-tag list sends [8, 0x80, 16].
	 */
	private Map<String, byte[]> queryParamBytes(byte paraAddrBefore, byte paraAddr, final int dataLength,
			final String keyName) {
		byte[] buf = new byte[3];
		buf[0] = (byte) dataLength;
		buf[1] = paraAddrBefore;
		buf[2] = paraAddr;
		dataPackage = new DataPackage((byte) 49, buf);
		return excute(new Function<Map<String, byte[]>, DataPackage, ByteBuffer, IntBuffer>() {
			public Map<String, byte[]> callback(ByteBuffer response, IntBuffer lengths) {
				return parseBytesParam(dataLength, keyName, response, lengths);
			}
		});
	}

	/**
	 * The stored value is parsed back from its decimal string into a byte before its bits are
	 * split. Antenna and RSSI flags sit at indices 7 and 6 in both protocols, while the old
	 * protocol (isProtocol true) reads alarm, private data, time and user data from indices 5 to 2
	 * and V2 reads them from 3 to 0.
	 */
	public Map<String, Boolean> queryDataOutputFormat() {
		final String keyName = "dataOutputFormat";
		Map<String, String> map = queryParamValue((byte) 18, 1, keyName);
		if (map == null)
			return null;

		byte data = (byte) Integer.parseInt(map.get(keyName));
		Map<String, Boolean> maps = new HashMap<String, Boolean>();
		boolean[] format = BitOperation.byteToBooleansAsc(data);
		maps.put("ant", format[7]);
		maps.put("rssi", format[6]);
		int alart, privateData, dateTime, userData;
		if (isProtocol()) {
			alart = 5;
			privateData = 4;
			dateTime = 3;
			userData = 2;
		} else {
			alart = 3;
			privateData = 2;
			dateTime = 1;
			userData = 0;
		}
		maps.put("alart", format[alart]);
		maps.put("privateData", format[privateData]);
		maps.put("dateTime", format[dateTime]);
		maps.put("userData", format[userData]);
		return maps;
	}

	/**
	 * 写1个参数地址，长度为1个字节
	 * 
	 * @param format
	 * @return
	 */
	private boolean writeDataOutputFormat(byte format) {
		// One-byte write at parameter address 18, which queryDataOutputFormat reads back.
		return sendParam((byte) 18, 1, format);
	}

	/**
	 * Builds all eight flags from scratch, so flags not passed here, such as V2's time and
	 * user-data bits, are written as false and cleared on the reader. The indices match
	 * queryDataOutputFormat for each protocol.
	 */
	protected boolean updateDataOutputFormat(boolean antNo, boolean rssi, boolean alarm, boolean privateData) {
		boolean[] enable = new boolean[8];
		enable[7] = antNo;
		enable[6] = rssi;
		if (isProtocol()) {
			enable[5] = alarm;
			enable[4] = privateData;
		} else {
			enable[3] = alarm;
			enable[2] = privateData;
		}
		byte format = BitOperation.booleansReversalToByte(enable, 0, enable.length);
		return writeDataOutputFormat(format);
	}

	/**
	 * The date-time and user-data flags are placed only under V2 (isProtocol false); with the old
	 * protocol they are ignored and those bits are written as zero.
	 */
	protected boolean updateDataOutputFormatV2(boolean antNo, boolean rssi, boolean alarm, boolean privateData,
			boolean dateTime, boolean userData) {
		boolean[] enable = new boolean[8];
		enable[7] = antNo;
		enable[6] = rssi;
		if (isProtocol()) {
			enable[5] = alarm;
			enable[4] = privateData;
		} else {
			// 协议V2
			enable[3] = alarm;
			enable[2] = privateData;
			enable[1] = dateTime;
			enable[0] = userData;
		}
		byte format = BitOperation.booleansReversalToByte(enable, 0, enable.length);
		return writeDataOutputFormat(format);
	}

	/**
	 * 向特定的参数地址写参数（参数前缀为0时)
	 * 
	 * @param paraAddr
	 * @param dataLength 数据长度
	 * @param data
	 * @return
	 */
	private boolean sendParam(byte paraAddr, int dataLength, byte... data) {
		// Frames a write as [dataLength, 0, paraAddr, data...] for command 48. Exactly dataLength
		// bytes are copied from data, so data must hold at least that many or arraycopy throws;
		// updateWifiTCPClient, for example, sends [6, 0, 104, four IP bytes, two port bytes].
		byte[] buf = new byte[dataLength + 3];
		buf[0] = (byte) dataLength;
		buf[1] = 0x00;
		buf[2] = paraAddr;

		System.arraycopy(data, 0, buf, 3, dataLength);
		dataPackage = new DataPackage((byte) 48, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * 向特定的参数地址写参数（参数前缀非0时)
	 * 
	 * @param paraAddrBefore
	 * @param paraAddr
	 * @param dataLength
	 * @param data
	 * @return
	 */
	private boolean sendParamWithPrefix(byte paraAddrBefore, byte paraAddr, int dataLength, byte... data) {
		// Same framing as sendParam with a nonzero prefix byte in position 1, used for EPROM
		// writes and the 0x80-prefixed tag list.
		byte[] buf = new byte[dataLength + 3];
		buf[0] = (byte) dataLength;
		buf[1] = paraAddrBefore;
		buf[2] = paraAddr;
		System.arraycopy(data, 0, buf, 3, dataLength);
		dataPackage = new DataPackage((byte) 48, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * 设置485或串口波特率
	 * 
	 * @param type     0:Rs232;1:Rs485
	 * @param baudRate
	 * @return
	 */
	public boolean updateSerialPortBaudRate(int type, byte baudRate) {
		// Type 0 maps to parameter address 32 and type 1 to address 20; any other type, or a baud
		// code outside 0 to 6, returns false without sending.
		byte cmd = 0;
		if (type == 0)
			cmd = 32;
		else if (type == 1)
			cmd = 20;
		else
			return false;
		if (baudRate >= 0 && baudRate <= 6) {
			return sendParam(cmd, 1, baudRate);
		}
		return false;
	}

	/**
	 * 查询485或串口波特率
	 * 
	 * @param type 0:Rs232;1:Rs485
	 * @return
	 */
	public Map<String, String> querySerialPortBaudRate(int type) {
		// Uses the same type-to-address mapping as updateSerialPortBaudRate; an unknown type
		// returns null without sending.
		byte cmd = 0;
		if (type == 0)
			cmd = 32;
		else if (type == 1)
			cmd = 20;
		else
			return null;

		String keyName = "baudRate";
		return queryParamValue(cmd, 1, keyName);
	}

	/**
	 * 查询韦根脉冲宽度
	 * 
	 * @return
	 */
	public Map<String, String> queryWeigenPulseWidth() {
		// Reads one byte at address 21, the address updateWeigenPulseWidth writes.
		String keyName = "pulseWidth";
		return queryParamValue((byte) 21, 1, keyName);
	}

	/**
	 * 更新威根脉冲宽度
	 * 
	 * @param weigenWidth
	 * @return
	 */
	public boolean updateWeigenPulseWidth(byte weigenWidth) {
		return sendParam((byte) 21, 1, weigenWidth);
	}

	/**
	 * 查询韦根脉冲间隔时间
	 * 
	 * @return
	 */
	public Map<String, String> queryWeigenPulseCycle() {
		// Reads one byte at address 22, the address updateWeigenPulseCycle writes.
		String keyName = "pulseCycle";
		return queryParamValue((byte) 22, 1, keyName);
	}

	/**
	 * 更新威根脉冲间隔时间
	 * 
	 * @param weigenCycle
	 * @return
	 */
	public boolean updateWeigenPulseCycle(byte weigenCycle) {
		return sendParam((byte) 22, 1, weigenCycle);
	}

	/**
	 * 查询韦根协议格式
	 * 
	 * @return 韦根协议格式
	 */
	public Map<String, String> queryWeigenProtocol() {
		// One-byte read at address 26, paired with updateWeigenProtocol.
		String keyName = "weigenProtocol";
		return queryParamValue((byte) 26, 1, keyName);
	}

	/**
	 * 更新韦根协议格式
	 * 
	 * @param protocol
	 * @return
	 */
	public boolean updateWeigenProtocol(byte protocol) {
		return sendParam((byte) 26, 1, protocol);
	}

	/**
	 * 查询蜂鸣器
	 * 
	 * @return
	 */
	public Map<String, String> queryBuzzer() {
		// Uses its own command 19 instead of the parameter read; a one-byte reply is stored as hex
		// text under "buzzer", any other length yields null.
		final String keyName = "buzzer";
		dataPackage = new DataPackage((byte) 19);
		return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {
			public Map<String, String> callback(ByteBuffer response, IntBuffer lengths) {
				Map<String, String> map = null;
				if (lengths.get(0) == 1) {
					map = new HashMap<String, String>();
					map.put("buzzer", DataConvert.bytesToHexString(response.get(0)));
				}
				return map;
			}
		});
	}

	/**
	 * 设置蜂鸣器
	 * 
	 * @param state
	 * @return
	 */
	protected boolean updateBuzzer(boolean state) {
		// Command 18 with one payload byte, 1 for on and 0 for off.
		byte[] sendbuf = new byte[1];
		sendbuf[0] = (byte) (state ? 1 : 0);
		dataPackage = new DataPackage((byte) 18, sendbuf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * Needs at least two reply bytes. If flag 5 or 4 of the first byte is set the mode is reported
	 * as active, the second byte is the automatic delay, and flags 0 and 1 are the two passive
	 * inputs.
	 */
	private GPIO parseGpio(ByteBuffer response, IntBuffer lengths) {
		GPIO gpio = null;
		if (lengths.get(0) >= 2) {
			gpio = new GPIO();
			boolean[] io = BitOperation.byteToBooleansAsc(response.get(0));
			boolean flag = false;
			if (io[5] || io[4]) {
				flag = true;// 主动模式
			}
			gpio.setAutoDelayTime(response.get(1));
			gpio.setInitiativeOrPassivity(flag);
			gpio.setPassivityInput1(io[0]);
			gpio.setPassivityInput2(io[1]);
		}
		return gpio;
	}

	/**
	 * 获取GPIO的值
	 * 
	 * @return
	 */
	protected GPIO queryGPIO() {
		// Command 21 without payload, parsed by parseGpio.
		dataPackage = new DataPackage((byte) 21);
		return excute(new Function<GPIO, DataPackage, ByteBuffer, IntBuffer>() {
			public GPIO callback(ByteBuffer response, IntBuffer lengths) {
				return parseGpio(response, lengths);
			}
		});
	}

	/**
	 * 控制GPIO
	 * 
	 * @param gpio
	 *            bit0,bit1被动模式下作为两个开关量输入引脚
	 * @return
	 */
	protected boolean updateGPIO(GPIO gpio) {
		// Command 20 with the three-byte body from gpioToBytes; success is the one-byte 0 reply.
		byte[] buf = gpioToBytes(gpio);
		dataPackage = new DataPackage((byte) 20, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * Returns three bytes in either mode. Active mode writes state 0x30 followed by the delay
	 * twice. Passive mode packs input 1 into bit 0 and input 2 into bit 1, so input 1 on and input
	 * 2 off gives {1, 0, 0}.
	 */
	private byte[] gpioToBytes(GPIO gpio) {
		byte[] buf = new byte[3];
		int state = 0;
		boolean mode = gpio.isInitiativeOrPassivity();
		if (mode) {
			state = 0x10;
			state |= 0x20;
			buf[0] = (byte) state;
			buf[1] = gpio.getAutoDelayTime();
			buf[2] = buf[1];
		} else {
			int input = gpio.isPassivityInput1() ? 1 : 0;
			int input2 = gpio.isPassivityInput2() ? 1 : 0;
			state = input | (input2 << 1);
			buf[0] = (byte) state;
		}
		return buf;
	}

	/**
	 * 查询工作模式
	 * 
	 * @return
	 */
	public Map<String, String> queryWorkMode() {
		// One-byte read at address 16, paired with updateWorkMode.
		String keyName = "workMode";
		return queryParamValue((byte) 16, 1, keyName);
	}

	/**
	 * 更新读卡器工作模式
	 * 
	 * @param mode
	 * @return
	 */
	public boolean updateWorkMode(byte mode) {
		return sendParam((byte) 16, 1, mode);
	}

	/**
	 * 更新电平触发延时时间
	 * 
	 * @param time
	 * @return
	 */
	public boolean updateTriggerDelayTime(byte time) {
		// One-byte write at address 25, which queryTriggerDelayTime reads back.
		return sendParam((byte) 25, 1, time);
	}

	/**
	 * 查询电平触发延时时间
	 * 
	 * @return
	 */
	public Map<String, String> queryTriggerDelayTime() {
		String keyName = "triggerDelayTime";
		return queryParamValue((byte) 25, 1, keyName);
	}

	/**
	 * Needs exactly 10 bytes: an antenna mask, then a triplet of band, power and attenuation for
	 * each of the three antennas. Flag i of the mask sets antenna i's enable bit.
	 */
	private AntennaParamConfig[] parseAntennaParams(ByteBuffer response, IntBuffer lengths) {
		AntennaParamConfig[] config = null;
		if (lengths.get(0) == 10) {
			config = new AntennaParamConfig[3];
			boolean[] ant = BitOperation.byteToBooleansAsc(response.get(0));
			int count = 1;
			for (int i = 0; i < config.length; i++) {
				config[i] = new AntennaParamConfig();
				config[i].setAntennaNo(ant[i]);
				config[i].setWorkFrequencyBand(response.get(count++));
				// The power byte is turned into hex text and back into an unsigned number. Values
				// of 216 or more are extended with "ffffff" and read as a 32-bit value, so 0xF0
				// becomes "fffffff0", which is -16; smaller values keep their unsigned value
				// before the final byte cast.
				String hex = DataConvert.bytesToHexString(response.get(count++));
				int result = Integer.parseInt(hex, 16);
				StringBuilder sb = new StringBuilder();
				if (result >= 216) {
					sb.append("ffffff");
					sb.append(hex);
					BigInteger bi = new BigInteger(sb.toString(), 16);
					result = bi.intValue();
				}
				config[i].setOutputPower((byte) (result));
				config[i].setAttenuationCoefficient(response.get(count++));
			}
			return config;
		}
		return config;

	}

	/**
	 * 查询天线参数
	 * 
	 * @return
	 */
	public AntennaParamConfig[] queryAntennaParamConfig() {
		// Command 29 without payload, parsed into three AntennaParamConfig entries or null.
		dataPackage = new DataPackage((byte) 29);
		return excute(new Function<AntennaParamConfig[], DataPackage, ByteBuffer, IntBuffer>() {
			public AntennaParamConfig[] callback(ByteBuffer response, IntBuffer lengths) {
				return parseAntennaParams(response, lengths);
			}
		});
	}

	/**
	 * 读写器只支持三个天线
	 * 
	 * @param config
	 * @return
	 */
	public boolean updateAntennaParamConfig(AntennaParamConfig[] config) {
		// Only a non-null array of exactly three configs is accepted; anything else returns false
		// without sending.
		if (config == null || config.length != 3)
			return false;
		byte[] sendbuf = antennaConfigToBytes(config);
		dataPackage = new DataPackage((byte) 28, sendbuf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * Mirrors parseAntennaParams: byte 0 is the enable mask, bytes 1 to 9 are the three triplets.
	 * Antennas 1 and 3 enabled with antenna 2 disabled gives mask 1 | 4 = 5.
	 */
	private byte[] antennaConfigToBytes(AntennaParamConfig[] config) {
		byte[] sendbuf = new byte[10];
		int count = 1;
		for (int i = 0; i < 3; i++) {
			sendbuf[count++] = config[i].getWorkFrequencyBand();
			sendbuf[count++] = (byte) config[i].getOutputPower();
			sendbuf[count++] = config[i].getAttenuationCoefficient();
		}
		int ant = 0;
		ant = config[0].getAntennaNo() ? 1 : 0;
		ant |= ((config[1].getAntennaNo() ? 1 : 0)) << 1;
		ant |= ((config[2].getAntennaNo() ? 1 : 0)) << 2;
		sendbuf[0] = (byte) ant;
		return sendbuf;
	}

	/**
	 * Reads two bytes at address 28 and formats the number with the inherited getDeviceId; null
	 * when the read fails.
	 */
	protected String queryDeviceId() {
		String keyName = "deviceId";
		Map<String, String> map = queryParamValue((byte) 28, 2, keyName);
		if (map == null) {
			return null;
		}
		return getDeviceId(Integer.parseInt(map.get(keyName)));
	}

	/**
	 * The length written is whatever intToBytes returns for the number, and a null conversion
	 * returns false without sending.
	 */
	protected boolean updateDeviceId(int deviceNo) {
		byte[] device = DataConvert.intToBytes(deviceNo);
		if (device == null) {
			return false;
		}
		return sendParam((byte) 28, device.length, device);
	}

	/**
	 * 开始或停止载波
	 * 
	 * @param status
	 * @return
	 */
	@Deprecated
	protected boolean startCarrier(byte status) {
		// Sends the caller's raw status byte with command 50; the boolean overload builds the same
		// byte from antenna flags.
		byte[] sendbuf = new byte[1];
		sendbuf[0] = status;
		dataPackage = new DataPackage((byte) 50, sendbuf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * 开始或停止载波
	 * 
	 * @param antenna1 选中为true，否则为false
	 * @param antenna2 选中为true，否则为false
	 * @param antenna3 选中为true，否则为false
	 * @return
	 */
	public boolean startCarrier(boolean antenna1, boolean antenna2, boolean antenna3) {
		// Antenna 1 is bit 0, antenna 2 bit 1 and antenna 3 bit 2, so antennas 1 and 3 give status
		// 5.
		byte[] sendbuf = new byte[1];
		int status = antenna1 ? 1 : 0;
		status |= (antenna2 ? 1 : 0) << 1;
		status |= (antenna3 ? 1 : 0) << 2;
		sendbuf[0] = (byte) status;
		dataPackage = new DataPackage((byte) 50, sendbuf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * Sends command 50 with a zero byte, which is the same packet as startCarrier with every
	 * antenna false.
	 */
	protected boolean stopCarrier() {
		byte[] sendbuf = new byte[1];
		dataPackage = new DataPackage((byte) 50, sendbuf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});

	}

	/**
	 * One-byte read at address 19, paired with updateTagType.
	 */
	public Map<String, String> queryTagType() {
		String keyName = "tagType";
		return queryParamValue((byte) 19, 1, keyName);
	}

	public boolean updateTagType(byte type) {
		return sendParam((byte) 19, 1, type);
	}

	/**
	 * Payload is [ssidLen, ssid bytes, pwdLen, password bytes], so SSID "ab" with password "cd"
	 * gives [2, 'a', 'b', 2, 'c', 'd']. A null or empty password writes a zero length and no
	 * bytes. isPwdNull is true when a password is present, and the texts are encoded with the
	 * platform default charset.
	 */
	public boolean updateWifiConfig(String SSID, String password) {
		byte[] ssid = SSID.getBytes();
		int ssidLen = ssid.length;
		int pwdLen = 0;
		boolean isPwdNull = false;
		if (password == null || password.length() < 1) {
			isPwdNull = false;
		} else {
			pwdLen = password.getBytes().length;
			isPwdNull = true;
		}

		byte[] sendbuf = new byte[ssidLen + pwdLen + 2];
		sendbuf[0] = (byte) ssidLen;
		sendbuf[ssidLen + 1] = (byte) pwdLen;

		byte[] pwd = null;

		System.arraycopy(ssid, 0, sendbuf, 1, ssid.length);
		if (isPwdNull) {
			pwd = password.getBytes();
			System.arraycopy(pwd, 0, sendbuf, ssidLen + 2, pwd.length);
		}
		dataPackage = new DataPackage((byte) 64, sendbuf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * Accepts any non-empty reply and reads the two lengths from the payload itself in the layout
	 * updateWifiConfig writes; the texts are decoded with the default charset.
	 */
	private Map<String, String> parseWifiConfig(ByteBuffer response, IntBuffer lengths) {
		Map<String, String> map = null;
		if (lengths.get(0) != 0) {
			map = new HashMap<String, String>();
			byte[] result = Arrays.copyOf(response.array(), lengths.get(0));
			int ssidLen = DataConvert.byteToInt(result[0]);
			int pwdLen = DataConvert.byteToInt(result[ssidLen + 1]);
			byte[] ssid = new byte[ssidLen];
			byte[] pwd = new byte[pwdLen];
			System.arraycopy(result, 1, ssid, 0, ssidLen);
			System.arraycopy(result, ssidLen + 2, pwd, 0, pwdLen);
			map.put("ssid", new String(ssid));
			map.put("password", new String(pwd));
		}
		return map;
	}

	/**
	 * 查询WIFI账号密码
	 * 
	 * @return
	 */
	public Map<String, String> queryWifiConfig() {
		dataPackage = new DataPackage((byte) 65);
		return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {
			public Map<String, String> callback(ByteBuffer response, IntBuffer lengths) {
				return parseWifiConfig(response, lengths);
			}
		});
	}

	/**
	 * 设置是否打开LED灯，状态指示灯控制
	 * 
	 * @param status True打开，false关闭
	 */
	public boolean updateLEDLamp(boolean status) {
		// Read-modify-write of address 17: the current byte is read first, and if that read fails
		// nothing is written. Only bit 6 changes, so 0x05 becomes 0x45 when turning on, and 0x45
		// becomes 0x05 when turning off.
		String keyName = "LEDLamp";
		byte type = 0;
		Map<String, String> map = queryParamValue((byte) 17, 1, keyName);
		if (map == null)
			return false;

		int result = Integer.parseInt(map.get(keyName));
		int sta = status ? 1 : 0;
		if (sta == 0) {
			result = result & 0xBF;
			type = (byte) result;
		} else {
			result = result | 0x40;
			type = (byte) result;
		}
		return sendParam((byte) 17, 1, type);
	}

	/**
	 * 查询是否打开LED灯，状态指示灯控制
	 * 
	 * @return null错误
	 */
	public Map<String, Boolean> queryLEDLamp() {
		String keyName = "LEDLamp";
		Map<String, String> map = queryParamValue((byte) 17, 1, keyName);
		if (map == null)
			return null;
		int value = Integer.parseInt(map.get(keyName));
		// Tests bit 6 of the stored value, the bit updateLEDLamp sets and clears.
		boolean result = ((value & 0x40) >> 6) == 1;
		Map<String, Boolean> maps = new HashMap<String, Boolean>();
		maps.put(keyName, result);
		return maps;
	}

	/**
	 * 打开或关闭WIFI搜索
	 * 
	 * @param status True打开，false关闭
	 * @return
	 */
	public boolean updateWifiSearch(boolean status) {
		// The wire value is inverted: enabling sends 0 and disabling sends 1, matching
		// queryWifiSearch, which treats any value other than 1 as on.
		byte[] enable = new byte[] { (byte) (status ? 0 : 1) };
		dataPackage = new DataPackage((byte) 66, enable);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * 查询WIFI搜索状态
	 * 
	 * @return True打开，false关闭
	 */
	public Map<String, Boolean> queryWifiSearch() {
		// Command 67; a one-byte reply is needed, and a value of 1 maps to false while every other
		// value maps to true.
		dataPackage = new DataPackage((byte) 67);
		return excute(new Function<Map<String, Boolean>, DataPackage, ByteBuffer, IntBuffer>() {
			public Map<String, Boolean> callback(ByteBuffer response, IntBuffer lengths) {
				Map<String, Boolean> map = null;
				if (lengths.get(0) == 1) {
					map = new HashMap<String, Boolean>();
					int result = DataConvert.byteToInt(response.get(0));
					boolean total = result != 1;
					map.put("wifiSearch", total);
				}
				return map;
			}
		});
	}

	/**
	 * 查询告警音
	 * 
	 * @return 音频编号
	 */
	public Map<String, String> queryAlarmTone() {
		// One-byte read at address 37, paired with updateAlarmTone.
		String keyName = "alarmTone";
		return queryParamValue((byte) 37, 1, keyName);
	}

	/**
	 * 更新告警音
	 * 
	 * @param state 音频编号
	 * @return
	 */
	public boolean updateAlarmTone(byte state) {
		return sendParam((byte) 37, 1, state);
	}

	/**
	 * 查询WiFi TCP通讯参数
	 * 
	 * @return
	 */
	public Map<String, String> queryWifiTCPClient() {
		// Two separate reads: four IP bytes at address 104, then a two-byte port at address 108,
		// the six bytes updateWifiTCPClient writes from 104. Either read failing yields null; both
		// use the same key but live in separate maps.
		String keyName = "wifiTCPClient";
		Map<String, byte[]> mapDestIP = queryParamBytes((byte) 0, (byte) 104, 4, keyName);
		Map<String, String> mapDestPort = queryParamValue((byte) 108, 2, keyName);
		if (mapDestIP == null || mapDestPort == null)
			return null;
		byte[] result = mapDestIP.get(keyName);
		Map<String, String> mapTcp = new HashMap<String, String>();
		String destIPKey = "destIP";
		String destPortkey = "destPort";
		String value = DataConvert.bytesToIp(result, '.');
		mapTcp.put(destIPKey, value);
		mapTcp.put(destPortkey, mapDestPort.get(keyName));
		return mapTcp;
	}

	/**
	 * 更新目的IP和端口
	 * 
	 * @param destIP
	 * @param destPort 1000-65535
	 * @return
	 */
	public boolean updateWifiTCPClient(String destIP, String destPort) {
		// The IP must pass isValidIP and the port must be decimal within 1000 to 65535 before
		// anything is sent. The six-byte buffer holds the four IP bytes followed by the port
		// bytes.
		if (!DataConvert.isValidIP(destIP))
			return false;
		if (!Regex.isDecNumber(destPort))
			return false;
		int portNo = Integer.parseInt(destPort);
		if (portNo < 1000 || portNo > 65535)
			return false;
		ByteBuffer sb = ByteBuffer.allocate(6);
		sb.put(DataConvert.ipCutPointToByte(destIP));
		sb.put(DataConvert.intToBytes(Integer.parseInt(destPort)));
		return sendParam((byte) 104, 6, sb.array());
	}

	/**
	 * 获取版本信息
	 * 
	 * @param response
	 * @param lengths
	 * @return
	 */
	private String parseFlashVersion(ByteBuffer response, IntBuffer lengths) {
		// Reads seven unsigned bytes as hardware, firmware and upgrade-program versions;
		// queryFlashVersion calls it only when exactly seven bytes arrived.
		StringBuilder sb = new StringBuilder();
		sb.append("Hardware V");
		sb.append(DataConvert.byteToInt(response.get(0)));
		sb.append(".");
		sb.append(DataConvert.byteToInt(response.get(1)));
		sb.append(" Firmware V");
		sb.append(DataConvert.byteToInt(response.get(2)));
		sb.append(".");
		sb.append(DataConvert.byteToInt(response.get(3)));
		sb.append(".");
		sb.append(DataConvert.byteToInt(response.get(4)));
		sb.append(" Upgrade the Program V");
		sb.append(DataConvert.byteToInt(response.get(5)));
		sb.append(".");
		sb.append(DataConvert.byteToInt(response.get(6)));
		return sb.toString();
	}

	/**
	 * 获取升级程序版本信息
	 * 
	 * @return
	 */
	public String queryFlashVersion() {
		// Command 0x91 without payload; a reply of any length other than 7 gives null.
		dataPackage = new DataPackage((byte) 0x91);
		return excute(new Function<String, DataPackage, ByteBuffer, IntBuffer>() {
			public String callback(ByteBuffer response, IntBuffer lengths) {
				if (lengths.get(0) == 7) {
					return parseFlashVersion(response, lengths);
				}
				return null;
			}
		});
	}

	/**
	 * 校验下载数据的应答
	 * 
	 * @param response
	 * @param lengths
	 * @param callBack
	 * @return
	 */
	private boolean checkFlashAck(ByteBuffer response, IntBuffer lengths, CallBackFlash callBack) {
		// Reports the acknowledged offset to the callback before downloadFlashProgram advances
		// flashOffset, so the callback sees the start address of the block just confirmed.
		if (lengths.get(0) == 1 && response.get(0) == 0) {
			String cmd = DataConvert.bytesToHexString((byte) 0x92);
			callBack.result(cmd, flashOffset, response.get(0));
			return true;
		}
		return false;
	}

	/**
	 * 对比X-MODE
	 * 
	 * @param response
	 * @param lengths
	 * @param callBack
	 * @return
	 */
	private boolean checkXmodeAck(ByteBuffer response, IntBuffer lengths, CallBackFlash callBack) {
		// Only the first reply byte is checked against 0x06, whatever the reply length; progress
		// is reported with status 0.
		if (response.get(0) == 0x06) {
			String cmd = DataConvert.bytesToHexString((byte) 0x92);
			callBack.result(cmd, flashOffset, (byte) 0);
			return true;
		}
		return false;
	}

	// 升级状态：0 继续发送数据；2 最后一包数据已组装
	private int flashState = 0;
	// 当前写入的偏移地址
	private int flashOffset = 0;
	// 重试次数
	private int retryCount = 0;
	/**
	 * Image last passed to buildFlashBlock or buildXmodeBlock; each build overwrites it with the
	 * array given.
	 */
	private byte[] firmwareData;

	/**
	 * 开始升级
	 * 
	 * @param data     固件数据
	 * @param callBack
	 * @return
	 */
	public boolean downloadFlashProgram(byte[] data, CallBackFlash callBack) {
		// Sends the block at flashOffset, and its callback starts the next send itself through
		// continueFlashDownload, so the whole image goes out as one chain of nested calls. A
		// 200-byte image sends 64-byte blocks at offsets 0, 64 and 128, then a final 8-byte block
		// at 192 that sets flashState to 2. Four failures in a row reset the state and report
		// status 10.
		byte[] sendData = buildFlashBlock(data);
		dataPackage = new DataPackage((byte) 0x92, sendData);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				if (checkFlashAck(response, lengths, callBack)) {
					// Progress happens only on an acknowledged block. Otherwise flashOffset stays
					// put and the same block is sent again, the last one too.
					flashOffset += 64;
					retryCount = 0;
				} else {
					retryCount++;
					flashState = 0;
				}
				if (retryCount > 3) {
					resetFlashState();
					callBack.result(DataConvert.bytesToHexString((byte) 0x92), flashOffset, (byte) 10);// 超过3次结束
					return false;
				}
				continueFlashDownload(data, callBack);
				return true;
			}
		});
	}

	/**
	 * 继续升级
	 * 
	 * @param data
	 * @param callBack
	 */
	private void continueFlashDownload(byte[] data, CallBackFlash callBack) {
		// With flashState 0 the next block goes out; with 2 the last block was acknowledged, so
		// the program command is sent and the counters are reset.
		if (flashState == 0) {
			downloadFlashProgram(data, callBack);
		} else if (flashState == 2) {
			// 发送验证
			updateFlashProgram(callBack);
			resetFlashState();
		}
	}

	/**
	 * 重置状态
	 */
	private void resetFlashState() {
		// Sets IOManager.pollInterval, which is static, so the change reaches every IOManager and
		// not just this reader's.
		flashState = 0;
		flashOffset = 0;
		retryCount = 0;
		IOManager.pollInterval = 50;
	}

	/**
	 * 组装数据
	 * 
	 * @param data
	 * @return
	 */
	private byte[] buildFlashBlock(byte[] data) {
		// Block layout is the offset as four big-endian bytes followed by up to 64 data bytes;
		// offset 128 gives 00 00 00 80. When 64 or fewer bytes remain, exactly 64 included, the
		// rest is sent without padding and flashState becomes 2.
		byte[] buf = null;
		firmwareData = data;
		if ((firmwareData.length - flashOffset) > 64) {
			buf = new byte[68];
			// 数据起始地址
			buf[0] = (byte) (flashOffset >> 24);
			buf[1] = (byte) (flashOffset >> 16);
			buf[2] = (byte) (flashOffset >> 8);
			buf[3] = (byte) (flashOffset >> 0);
			for (int i = 0; i < 64; i++) {
				buf[i + 4] = firmwareData[flashOffset + i];
			}
			return buf;
		} else {
			int len = (firmwareData.length - flashOffset);// 计算最后剩余的字节
			buf = new byte[len + 4];
			buf[0] = (byte) (flashOffset >> 24);
			buf[1] = (byte) (flashOffset >> 16);
			buf[2] = (byte) (flashOffset >> 8);
			buf[3] = (byte) (flashOffset >> 0);
			for (int i = 0; i < len; i++) {
				buf[i + 4] = firmwareData[flashOffset + i];
			}
			flashState = 2;
			return buf;
		}
	}

	/**
	 * 协议升级写固件
	 * 
	 * @param callBack
	 * @return
	 */
	public boolean updateFlashProgram(CallBackFlash callBack) {
		// The first reply byte is passed to the callback before the success check, so the callback
		// also sees failure codes; the boolean is true only for a single 0 byte.
		dataPackage = new DataPackage((byte) 0x93);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				String cmd = DataConvert.bytesToHexString((byte) 0x93);
				callBack.result(cmd, flashOffset, response.get(0));
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * 设置TCP主动上传目的IP和端口
	 * 
	 * @param ipOrDomainName
	 * @param port
	 * @param network        网口
	 * @param wifi
	 * @param dev4g
	 * @return
	 */
	public boolean updateTCPDestination(String ipOrDomainName, String port, boolean network, boolean wifi,
			boolean dev4g) {
		boolean[] enable = new boolean[] { network, wifi, dev4g };
		byte channel = BitOperation.booleansReversalToByte(enable, 0, enable.length);
		byte[] ipOrDomain = DataConvert.strToByte(ipOrDomainName);
		if (port.length() < 1) {
			port = "80";
		} else {
			if (!Regex.isPort(port)) {
				return false;
			}
		}
		byte[] portNo = DataConvert.strToByte(port);
		if (portNo == null)
			return false;
		byte chr = ',';// 逗号
		int length = ipOrDomain.length + portNo.length + 2;
		ByteBuffer buffer = ByteBuffer.allocate(length);
		buffer.put(channel);
		buffer.put(ipOrDomain);
		buffer.put(chr);
		buffer.put(portNo);

		dataPackage = new DataPackage((byte) 30, buffer.array());
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * The whole reply, including the mask byte, is turned into a String, and substring(1) drops
	 * the mask before splitting on commas; exactly two parts are required or the result is null. A
	 * first part that passes isValidIP fills "ip" with urlType "0", otherwise it fills
	 * "domainName" with urlType "1". The local commType hides the inherited field of that name.
	 */
	private Map<String, String> parseTcpDestination(ByteBuffer response, IntBuffer lengths) {
		Map<String, String> map = null;
		if (lengths.get(0) != 0) {
			byte[] total = Arrays.copyOf(response.array(), lengths.get(0));
			boolean[] commType = BitOperation.byteToBooleansAsc(total[0]);
			String network = String.valueOf(commType[0] ? "1" : "0");
			String wifi = String.valueOf(commType[1] ? "1" : "0");
			String dev4g = String.valueOf(commType[2] ? "1" : "0");
			String result = new String(total);
			String[] value = result.substring(1).split(",");
			if (value.length != 2)
				return map;
			map = new HashMap<String, String>();
			String ip = "";
			String domainName = "";
			String urlType = "0";
			if (Regex.isValidIP(value[0])) {
				ip = value[0];
			} else {
				urlType = "1";
				domainName = value[0];
			}
			map.put("domainName", domainName);
			map.put("ip", ip);
			map.put("urlType", urlType);
			map.put("port", value[1]);
			map.put("network", network);
			map.put("wifi", wifi);
			map.put("dev4g", dev4g);
			map.put("_4g", dev4g);
		}
		return map;
	}

	/**
	 * 查询TCP主动上传目的IP和端口
	 * 
	 * @return
	 */
	public Map<String, String> queryTCPDestination() {
		dataPackage = new DataPackage((byte) 31);
		return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {
			public Map<String, String> callback(ByteBuffer response, IntBuffer lengths) {
				return parseTcpDestination(response, lengths);
			}
		});
	}

	/**
	 * 设置GPS信息是否通过RS232和RS485上传
	 * 
	 * @param channel 上传通道
	 * @param time    上传时间
	 * @return
	 */
	public boolean updateGPSInfoOutput(byte channel, byte time) {
		// The payload order is time, then channel, then a fixed 2.
		byte[] sendData = new byte[] { time, channel, 2 };
		dataPackage = new DataPackage((byte) 32, sendData);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * Needs exactly three bytes; a channel byte of 0xff yields null, otherwise time and channel
	 * are stored as unsigned decimal strings.
	 */
	private Map<String, String> parseGpsInfoOutput(ByteBuffer response, IntBuffer lengths) {
		Map<String, String> map = null;
		int length = lengths.get(0);
		if (length == 3) {
			byte[] result = Arrays.copyOf(response.array(), length);
			if (result[1] == (byte) 0xff)
				return map;
			map = new HashMap<String, String>();
			int time = DataConvert.byteToInt(result[0]);
			int channel = DataConvert.byteToInt(result[1]);
			map.put("time", String.valueOf(time));
			map.put("channel", String.valueOf(channel));
		}
		return map;
	}

	/**
	 * 读写器可查询自己的基本配置包含硬件、固件版本、天线、接口信息
	 * 
	 * @return
	 */
	public DeviceConfigInfo queryDeviceConfigInfo() {
		// Command 7 without payload, parsed by parseDeviceConfig, which accepts only an 8-byte
		// reply.
		dataPackage = new DataPackage((byte) 7);
		return excute(new Function<DeviceConfigInfo, DataPackage, ByteBuffer, IntBuffer>() {
			public DeviceConfigInfo callback(ByteBuffer response, IntBuffer lengths) {
				return parseDeviceConfig(response, lengths);
			}
		});

	}

	/**
	 * 查询GPS信息是否通过RS232和RS485上传
	 * 
	 * @return
	 */
	public Map<String, String> queryGPSInfoOutput() {
		// Command 33, the read side of updateGPSInfoOutput.
		dataPackage = new DataPackage((byte) 33);
		return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {
			public Map<String, String> callback(ByteBuffer response, IntBuffer lengths) {
				return parseGpsInfoOutput(response, lengths);
			}
		});
	}

	/**
	 * Needs more than two bytes: byte 0 is the cycle, byte 1 the type, and the rest is text shaped
	 * "host,port/path". For "host,8080/api", start is 4 and end is 9, so ",8080" is cut out,
	 * leaving url "host/api" and port "8080".
	 */
	private Map<String, String> parseHttpParamConfig(ByteBuffer response, IntBuffer lengths) {
		Map<String, String> map = null;
		if (lengths.get(0) > 2) {
			map = new HashMap<String, String>();
			byte[] result = Arrays.copyOf(response.array(), lengths.get(0));
			int cycle = DataConvert.bytesToIntAll(new byte[] { result[0] });
			int type = DataConvert.bytesToIntAll(new byte[] { result[1] });
			byte[] url = new byte[result.length - 2];
			System.arraycopy(result, 2, url, 0, url.length);
			String path = new String(url);
			int start = path.indexOf(',');
			int end = path.indexOf('/');
			String port = path.substring(start, end);
			path = path.replace(port, "");
			port = port.replace(",", "");
			map.put("commonType", String.valueOf(type));
			map.put("sendCycle", String.valueOf(cycle));
			map.put("port", port);
			map.put("url", path);
		}
		return map;
	}

	/**
	 * 查询HTTP参数URL、端口号、协议类型、发送周期
	 * 
	 * @return
	 */
	public Map<String, String> queryHttpParamConfig() {
		dataPackage = new DataPackage((byte) 35);
		return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {
			public Map<String, String> callback(ByteBuffer response, IntBuffer lengths) {
				return parseHttpParamConfig(response, lengths);
			}
		});
	}

	/**
	 * 设置httpURL、端口号、通讯协议类型、发送周期
	 * 
	 * @param url
	 * @param port
	 * @param channel
	 * @param time
	 * @return
	 */
	public boolean updateHttpParamConfig(String url, String port, byte channel, byte time) {

		int len = url.replace(" ", "").indexOf("//");
		if (len > 0)
			url = url.substring(len + 2, url.length());
		StringBuffer sb = new StringBuffer(url);
		int postion = url.indexOf('/');
		if (postion < 0) {
			return false;
		}
		if (port.length() < 1) {
			port = "80";
		} else {
			if (!Regex.isPort(port)) {
				return false;
			}
		}
		sb.insert(postion, port);
		sb.insert(postion, ",");
		String path = sb.toString();
		int tmpStart = 2;
		// The buffer size counts one byte per character of the path plus the time and channel
		// bytes in front of it.
		int length = path.length() + tmpStart;
		byte[] data = DataConvert.strToByte(path);
		ByteBuffer buffer2 = ByteBuffer.allocate(length);
		buffer2.put(time);
		buffer2.put(channel);
		buffer2.put(data);
		dataPackage = new DataPackage((byte) 34, buffer2.array());
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * Needs exactly 18 bytes: three six-byte MAC addresses for wired network, Wi-Fi and 4G, in
	 * that order, each stored as hex text.
	 */
	private Map<String, String> parseDeviceMac(ByteBuffer response, IntBuffer lengths) {
		Map<String, String> map = null;
		if (lengths.get(0) == 18) {
			map = new HashMap<String, String>();
			byte[] result = Arrays.copyOf(response.array(), lengths.get(0));
			byte[] network = new byte[6];
			byte[] wifi = new byte[6];
			byte[] _4g = new byte[6];
			System.arraycopy(result, 0, network, 0, 6);
			System.arraycopy(result, 6, wifi, 0, 6);
			System.arraycopy(result, 12, _4g, 0, 6);
			map.put("network", DataConvert.bytesToHexString(network));
			map.put("wifi", DataConvert.bytesToHexString(wifi));
			map.put("_4g", DataConvert.bytesToHexString(_4g));
		}
		return map;
	}

	/**
	 * 获取读写器MAC地址
	 */
	public Map<String, String> queryDeviceInfiMac() {
		dataPackage = new DataPackage((byte) 51);
		return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {
			public Map<String, String> callback(ByteBuffer response, IntBuffer lengths) {
				return parseDeviceMac(response, lengths);
			}
		});
	}

	/**
	 * Two-reply exchange: the first reply must be the one-byte 0 success, and the second must be
	 * three bytes starting with 0x80. Flags 0 to 3 of its byte 2 give the four alarm states.
	 */
	private Map<String, Boolean> parseDoubleTagAlarmStatus(ByteBuffer[] responses, IntBuffer lengths) {
		Map<String, Boolean> map = null;
		boolean total = isSuccessResponse(responses[0], lengths);
		if (!total)
			return map;
		total = isAlarmStatusResponse(responses[1], lengths);
		if (!total)
			return map;
		byte[] result = Arrays.copyOf(responses[1].array(), lengths.get(1));
		boolean[] value = BitOperation.byteToBooleansAsc(result[2]);
		map = new HashMap<String, Boolean>();
		map.put("lowBattery", value[0]);
		map.put("tamperAlarm", value[1]);
		map.put("highTemperature", value[2]);
		map.put("lowTemperature", value[3]);
		return map;
	}

	/**
	 * 查询报警状态
	 * 
	 * @param tagId
	 * @return
	 */
	public Map<String, Boolean> queryDoubleTagAlarm(byte[] tagId) {
		// Request body is [tagId, 0x02, 0x01] under command 81 with a 5-second timeout; the tag ID
		// is copied at whatever length is passed.
		ByteBuffer buffer = ByteBuffer.allocate(tagId.length + 2);
		buffer.put(tagId);
		buffer.put((byte) 0x02);
		buffer.put((byte) 0x01);
		dataPackage = new DataPackage((byte) 81, buffer.array());
		dataPackage.timeout = 5000;
		return excuteDouble(new FunctionDouble<Map<String, Boolean>, DataPackage, ByteBuffer[], IntBuffer>() {
			public Map<String, Boolean> callbackDouble(ByteBuffer[] responses, IntBuffer lengths) {
				return parseDoubleTagAlarmStatus(responses, lengths);
			}
		});
	}

	/**
	 * 设置双卡支持的报警类型
	 * 
	 * @param tagId
	 * @param lowBattery
	 * @param tamperAlarm
	 * @param highTemperature
	 * @param lowTemperature
	 * @return
	 */
	public boolean updateDoubleTagSupportAlarm(byte[] tagId, boolean lowBattery, boolean tamperAlarm,
			boolean highTemperature, boolean lowTemperature) {
		// Write form of the supported-alarm setting: command 80 with [4-byte tag, 0x03, flag byte,
		// 0x01]. queryDoubleTagSupportAlarm reads the same sub-code 0x03 with command 81.
		if (tagId.length != 4)
			return false;
		boolean[] param = { lowBattery, tamperAlarm, highTemperature, lowTemperature };
		byte data = BitOperation.booleansReversalToByte(param, 0, 4);
		ByteBuffer buffer = ByteBuffer.allocate(tagId.length + 3);
		buffer.put(tagId);
		buffer.put((byte) 0x03);
		buffer.put(data);
		buffer.put((byte) 0x01);
		dataPackage = new DataPackage((byte) 80, buffer.array());
		dataPackage.timeout = 5000;
		return excuteDouble(new FunctionDouble<Boolean, DataPackage, ByteBuffer[], IntBuffer>() {
			public Boolean callbackDouble(ByteBuffer[] responses, IntBuffer lengths) {
				return checkDoubleTagResponse(responses, lengths);
			}
		});
	}

	// 解析双卡支持的报警类型
	private Map<String, Boolean> parseDoubleTagSupportAlarm(ByteBuffer[] responses, IntBuffer lengths) {
		// Same layout and checks as parseDoubleTagAlarmStatus; flags 0 to 3 of byte 2 of the
		// second reply are mapped to the four alarm kinds.
		Map<String, Boolean> map = null;
		boolean total = isSuccessResponse(responses[0], lengths);
		if (!total)
			return map;
		total = isAlarmStatusResponse(responses[1], lengths);
		if (!total)
			return map;
		byte[] result = Arrays.copyOf(responses[1].array(), lengths.get(1));
		boolean[] value = BitOperation.byteToBooleansAsc(result[2]);
		map = new HashMap<String, Boolean>();
		map.put("lowBattery", value[0]);
		map.put("tamperAlarm", value[1]);
		map.put("highTemperature", value[2]);
		map.put("lowTemperature", value[3]);
		return map;
	}

	/**
	 * 查询双卡报警方式
	 * 
	 * @param tagId
	 * @return
	 */
	public Map<String, Boolean> queryDoubleTagSupportAlarm(byte[] tagId) {
		// Body is [tag, 0x03, 0x01] under command 81; a tag ID that is not four bytes returns null
		// without sending.
		if (tagId.length != 4)
			return null;
		ByteBuffer buffer = ByteBuffer.allocate(tagId.length + 2);
		buffer.put(tagId);
		buffer.put((byte) 0x03);
		buffer.put((byte) 0x01);
		dataPackage = new DataPackage((byte) 81, buffer.array());
		dataPackage.timeout = 5000;
		return excuteDouble(new FunctionDouble<Map<String, Boolean>, DataPackage, ByteBuffer[], IntBuffer>() {
			public Map<String, Boolean> callbackDouble(ByteBuffer[] responses, IntBuffer lengths) {
				return parseDoubleTagSupportAlarm(responses, lengths);
			}
		});
	}

	/**
	 * 设置双卡提示频率方式
	 * 
	 * @param tagId
	 * @param time  时间频率
	 * @return
	 */
	public boolean updateDoubleTagAlarmHintFrequency(byte[] tagId, byte time) {
		// Sub-code 0x01 with command 80 writes the hint frequency as [tag, 0x01, time, 0x01];
		// queryDoubleTagAlarmHintFrequency reads it back with command 81.
		if (tagId.length != 4)
			return false;
		ByteBuffer buffer = ByteBuffer.allocate(tagId.length + 3);
		buffer.put(tagId);
		buffer.put((byte) 0x01);
		buffer.put(time);
		buffer.put((byte) 0x01);
		dataPackage = new DataPackage((byte) 80, buffer.array());
		dataPackage.timeout = 5000;
		return excuteDouble(new FunctionDouble<Boolean, DataPackage, ByteBuffer[], IntBuffer>() {
			public Boolean callbackDouble(ByteBuffer[] responses, IntBuffer lengths) {
				return checkDoubleTagResponse(responses, lengths);
			}
		});
	}

	// 解析双卡提示频率方式
	private Map<String, String> parseDoubleTagFrequency(ByteBuffer[] responses, IntBuffer lengths) {
		// After the same two reply checks, byte 2 of the second reply is returned as an unsigned
		// decimal string under "time".
		Map<String, String> map = null;
		boolean total = isSuccessResponse(responses[0], lengths);
		if (!total)
			return map;
		total = isAlarmStatusResponse(responses[1], lengths);
		if (!total)
			return map;
		byte[] result = Arrays.copyOf(responses[1].array(), lengths.get(1));
		int value = DataConvert.byteToInt(result[2]);
		map = new HashMap<String, String>();
		map.put("time", String.valueOf(value));
		return map;
	}

	/**
	 * 查询双卡提示频率方式
	 * 
	 * @param tagId
	 * @return
	 */
	public Map<String, String> queryDoubleTagAlarmHintFrequency(byte[] tagId) {
		// Body is [tag, 0x01, 0x01] under command 81 with a 5-second timeout.
		if (tagId.length != 4)
			return null;
		ByteBuffer buffer = ByteBuffer.allocate(tagId.length + 2);
		buffer.put(tagId);
		buffer.put((byte) 0x01);
		buffer.put((byte) 0x01);
		dataPackage = new DataPackage((byte) 81, buffer.array());
		dataPackage.timeout = 5000;
		return excuteDouble(new FunctionDouble<Map<String, String>, DataPackage, ByteBuffer[], IntBuffer>() {
			public Map<String, String> callbackDouble(ByteBuffer[] responses, IntBuffer lengths) {
				return parseDoubleTagFrequency(responses, lengths);
			}
		});
	}

	/**
	 * 设置双卡提示方式
	 * 
	 * @param tagId
	 * @param lampLight 是否亮灯
	 * @param voice     是否声音
	 * @return
	 */
	public boolean updateDoubleTagAlarmHint(byte[] tagId, boolean lampLight, boolean voice) {
		// Sub-code 0x00 carries the light and sound flags packed by booleansReversalToByte from
		// {lampLight, voice}; queryDoubleTagAlarmHint reads flags 0 and 1 back.
		if (tagId.length != 4) {
			return false;
		}
		ByteBuffer buffer = ByteBuffer.allocate(tagId.length + 3);
		boolean[] param = { lampLight, voice };
		byte data = BitOperation.booleansReversalToByte(param, 0, 2);
		buffer.put(tagId);
		buffer.put((byte) 0x00);
		buffer.put(data);
		buffer.put((byte) 0x01);
		dataPackage = new DataPackage((byte) 80, buffer.array());
		dataPackage.timeout = 5000;
		return excuteDouble(new FunctionDouble<Boolean, DataPackage, ByteBuffer[], IntBuffer>() {
			public Boolean callbackDouble(ByteBuffer[] responses, IntBuffer lengths) {
				return checkDoubleTagResponse(responses, lengths);
			}
		});
	}

	// 解析双卡提示方式
	private Map<String, Boolean> parseDoubleTagAlarmHint(ByteBuffer[] responses, IntBuffer lengths) {
		// Reads flags 0 and 1 of byte 2 of the second reply as light and voice once both reply
		// checks pass.
		Map<String, Boolean> map = null;
		boolean total = isSuccessResponse(responses[0], lengths);
		if (!total)
			return map;
		total = isAlarmStatusResponse(responses[1], lengths);
		if (!total)
			return map;

		byte[] result = Arrays.copyOf(responses[1].array(), lengths.get(1));
		boolean[] value = BitOperation.byteToBooleansAsc(result[2]);
		map = new HashMap<String, Boolean>();
		map.put("lightUp", value[0]);
		map.put("voice", value[1]);
		return map;
	}

	/**
	 * 查询双卡提示方式
	 * 
	 * @param tagId
	 * @return
	 */
	public Map<String, Boolean> queryDoubleTagAlarmHint(byte[] tagId) {
		// Body is [tag, 0x00, 0x01] under command 81, the read side of updateDoubleTagAlarmHint.
		if (tagId.length != 4)
			return null;
		ByteBuffer buffer = ByteBuffer.allocate(tagId.length + 2);
		buffer.put(tagId);
		buffer.put((byte) 0x00);
		buffer.put((byte) 0x01);
		dataPackage = new DataPackage((byte) 81, buffer.array());
		dataPackage.timeout = 5000;
		return excuteDouble(new FunctionDouble<Map<String, Boolean>, DataPackage, ByteBuffer[], IntBuffer>() {
			public Map<String, Boolean> callbackDouble(ByteBuffer[] responses, IntBuffer lengths) {
				return parseDoubleTagAlarmHint(responses, lengths);
			}
		});
	}

	/**
	 * 控制双卡控制器的灯和蜂鸣
	 * 
	 * @param type
	 * @param tagId
	 * @param green  是否绿灯
	 * @param yellow 是否黄灯
	 * @param red    是否红灯
	 * @param sound  是否蜂鸣
	 * @return
	 */
	public boolean updateDoubleTagLampControllerStatus(boolean type, byte[] tagId, boolean green, boolean yellow,
			boolean red, boolean sound) {
		// type selects sub-code 0x06 (true) or 0x07 (false). Green is 0x01, yellow 0x02, red 0x04
		// and sound 0x08, so green with sound gives 0x09.
		if (tagId.length != 4)
			return false;
		ByteBuffer buffer = ByteBuffer.allocate(tagId.length + 3);
		buffer.put(tagId);
		if (type) {
			buffer.put((byte) 0x06);
		} else {
			buffer.put((byte) 0x07);
		}
		int status = 0;
		if (green) {
			status = 0x01;
		}
		if (yellow) {
			status |= 0x02;
		}
		if (red) {
			status |= 0x04;
		}
		if (sound) {
			status |= 0x08;
		}
		buffer.put((byte) status);
		buffer.put((byte) 0x01);
		dataPackage = new DataPackage((byte) 80, buffer.array());
		dataPackage.timeout = 5000;
		return excuteDouble(new FunctionDouble<Boolean, DataPackage, ByteBuffer[], IntBuffer>() {
			public Boolean callbackDouble(ByteBuffer[] responses, IntBuffer lengths) {
				return checkDoubleTagResponse(responses, lengths);
			}
		});
	}

	/**
	 * Both replies must be a single byte: 0 in the first and 0x80 in the second; any other length
	 * or value gives false.
	 */
	private boolean checkDoubleTagResponse(ByteBuffer[] responses, IntBuffer lengths) {
		if (lengths.get(0) == 1 && lengths.get(1) == 1 && responses[0].get(0) == 0
				&& responses[1].get(0) == (byte) 0x80) {
			return true;
		}
		return false;
	}

	/**
	 * 读写器防误读时间标识读写器对相邻进行辨别的时间
	 * 
	 * @return
	 */
	public Map<String, String> queryAdjacentDiscriminantTime() {
		// One-byte read at address 45, paired with updateAdjacentDiscriminantTime.
		String keyName = "time";
		return queryParamValue((byte) 45, 1, keyName);
	}

	/**
	 * 更新读写器防误读时间
	 * 
	 * @param time 防误读时间
	 * @return
	 */
	public boolean updateAdjacentDiscriminantTime(byte time) {
		return sendParam((byte) 45, 1, time);
	}

	/**
	 * 配置读取指定标签：个数为0时不写标签数据
	 * 
	 * @param count    标签个数
	 * @param tagDatas 标签数据，每个标签4字节
	 * @return
	 */
	public boolean updateSpecifiesTagsReadConfig(int count, byte[] tagDatas) {
		// Two writes: the count at address 46, then count*4 tag bytes at prefix 0x80, address 16;
		// three tags write 12 bytes. A failed count write stops before the list, and a count of 0
		// or less writes only the count. tagDatas must hold at least count*4 bytes.
		boolean result = sendParam((byte) 46, 1, (byte) count);
		if (!result)
			return false;
		if (count <= 0)
			return true;
		return sendParamWithPrefix((byte) 0x80, (byte) 16, (count * 4), tagDatas);
	}

	/**
	 * 查询读取指定标签的个数和每个标签的数据
	 * 
	 * @return
	 */
	public Map<String, String> querySpecifiesTagsReadConfig() {
		// Reads the count first; a count of 0 returns the map with only "tagCount". Otherwise
		// count*4 bytes are read from prefix 0x80, address 16 and added to the same map as "tag1"
		// through "tagN", each as four-byte hex text.
		Map<String, String> map = null;
		String tagCount = "tagCount";
		String tagItem = "tagItem";
		map = queryParamValue((byte) 46, 1, tagCount);
		if (map == null)
			return null;
		int count = Integer.parseInt(map.get(tagCount));
		if (count == 0) {
			return map;
		}
		Map<String, byte[]> map2 = null;
		map2 = queryParamBytes((byte) 0x80, (byte) 16, (count * 4), tagItem);
		if (map2 == null)
			return null;

		byte[] data = map2.get(tagItem);
		for (int i = 0; i < count; i++) {
			byte[] temp = new byte[4];
			System.arraycopy(data, i * 4, temp, 0, 4);
			String keyName = "tag" + (i + 1);
			map.put(keyName, DataConvert.bytesToHexString(temp));
		}
		return map;
	}

	/**
	 * 设置当前时间：第1-2字节年，之后月、日、时、分、秒各1字节，最后2字节毫秒
	 */
	public boolean updateCardReaderTime() {
		// Nine-byte payload: the first two bytes of intToBytes(year), then one byte each for
		// month, day, hour, minute and second, then the first two bytes of
		// intToBytes(milliseconds). SimpleDateFormat uses the JVM's default time zone, so the
		// reader receives local time.
		Long timeStamp = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss:SSS");
		long dateTime = Long.parseLong(String.valueOf(timeStamp));
		String sd = sdf.format(new Date(dateTime));
		String[] data = sd.split(":");
		byte[] sendData = new byte[9];
		byte[] year = DataConvert.intToBytes(Integer.valueOf(data[0]));
		byte month = Byte.valueOf(data[1]);
		byte day = Byte.valueOf(data[2]);
		byte time = Byte.valueOf(data[3]); // hourOfDay
		byte minute = Byte.valueOf(data[4]); // minute
		byte second = Byte.valueOf(data[5]); // second
		byte[] millisecond = DataConvert.intToBytes(Integer.valueOf(data[6]));
		System.arraycopy(year, 0, sendData, 0, 2);
		sendData[2] = month;
		sendData[3] = day;
		sendData[4] = time;
		sendData[5] = minute;
		sendData[6] = second;
		System.arraycopy(millisecond, 0, sendData, 7, 2);

		dataPackage = new DataPackage((byte) 9, sendData);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * 重置升级参数
	 */
	private void resetXmodeState() {
		// Resets the same counters as resetFlashState, plus the Xmodem block number back to 1 and
		// the debug flag, so incoming data goes back to the normal parser.
		flashState = 0;
		flashOffset = 0;
		retryCount = 0;
		IOManager.pollInterval = 50;
		blockSequence = 1;
		debug = false;
	}

	/**
	 * 继续升级
	 * 
	 * @param data
	 * @param callBack
	 */
	private void continueXmodeDownload(byte[] data, CallBackFlash callBack) {
		// With flashState 0 the next 1024-byte block goes out; flashState 2 means the last block
		// was acknowledged.
		if (flashState == 0) {
			xmodeUpdateFlashProgram(data, callBack);
		} else if (flashState == 2) {
			// EOT (0x04) goes out raw over the serial port or the socket; the verify command then
			// follows in normal framing, so its reply is parsed normally again.
			byte[] eot = new byte[] { (byte) 0x04 };
			if (getSerialPort() != null) {
				comSendData(getSerialPort(), eot);
			} else {
				socketSendData(getSocket(), eot);
			}
			debug = false;
			updateFlashProgram(callBack);
			resetXmodeState();
		}
	}

	/**
	 * xmode升级
	 * 
	 * @return
	 */
	public boolean xmodeUpdateStart(byte[] data) {
		// Sends the given bytes as the payload of command 0x92 in normal framing; true when the
		// first reply byte is 0, whatever the reply length.
		dataPackage = new DataPackage((byte) 0x92, data);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				if (response.get(0) == 0x00) {
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Blocks are always 1024 bytes with no address header. A 2500-byte image sends full blocks at
	 * offsets 0 and 1024, then at 2048 copies the remaining 452 bytes, fills the last 572 with
	 * 0xff and sets flashState to 2. Exactly 1024 remaining bytes also take the last-block branch,
	 * with nothing padded.
	 */
	private byte[] buildXmodeBlock(byte[] data) {

		byte[] buf = null;
		firmwareData = data;
		final int DATA_LENGTH = 1024;
		if ((firmwareData.length - flashOffset) > DATA_LENGTH) {
			buf = new byte[DATA_LENGTH];
			for (int i = 0; i < DATA_LENGTH; i++) {
				buf[i] = firmwareData[flashOffset + i];
			}
			return buf;
		} else {
			int len = (firmwareData.length - flashOffset);// 计算最后剩余的字节
			buf = new byte[DATA_LENGTH];
			for (int i = len; i < DATA_LENGTH; i++) {
				// 最后不足1024的部分填充0xff
				buf[i] = (byte) 0xff;
			}
			for (int i = 0; i < len; i++) {
				buf[i] = firmwareData[flashOffset + i];
			}
			flashState = 2;
			return buf;
		}
	}

	/**
	 * Xmodem block number, starting at 1 and increased on each acknowledgement; it is sent as a
	 * byte with its complement, so 1 goes out as 0x01 and 0xFE, and after 255 the byte wraps to
	 * 0x00.
	 */
	private int blockSequence = 1;

	/**
	 * x-mode升级固件
	 * 
	 * @param data
	 * @param callBack
	 * @return
	 */
	public boolean xmodeUpdateFlashProgram(byte[] data, final CallBackFlash callBack) {
		// debug is set before sending so onNewData routes the raw replies to parseXmodeBuffer. An
		// acknowledgement advances the offset by 1024 and the block number by 1, while four
		// failures in a row reset the state and report status 10.
		byte[] sendData = buildXmodeBlock(data);
		final byte STX = 0x02;
		debug = true;
		dataPackage = new DataPackage(STX, (byte) blockSequence, (byte) ~blockSequence, sendData);
		return excuteXmode(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				if (checkXmodeAck(response, lengths, callBack)) {
					flashOffset += 1024;
					retryCount = 0;
					blockSequence++;
				} else {
					// The same block, the last one too, is sent again.
					retryCount++;
					flashState = 0;
				}
				if (retryCount > 3) {
					resetXmodeState();
					callBack.result(DataConvert.bytesToHexString((byte) 0x92), flashOffset, (byte) 10);// 超过3次结束
					return false;
				}
				continueXmodeDownload(data, callBack);
				return true;
			}
		});
	}

	/**
	 * Synchronized together with parseNormalBuffer on this instance, so chunks are parsed one at a
	 * time even if the reader thread and another caller overlap.
	 */
	private synchronized void parseXmodeBuffer(byte[] data) {
		Parse2_4gData.instance().parseBufferXmode(data, getCommMode(), getCallBack());
	}

	private synchronized void parseNormalBuffer(byte[] data) {
		try {
			// true selects the shared Parse2_4gData instance's parser, and false selects this
			// class's parseBufferV2. Any exception is logged and swallowed so the reader thread
			// keeps running.
			boolean type = isProtocol();// 获取协议类型
			if (type) {
				Parse2_4gData.instance().parseBuffer(data, getCommMode(), getCallBack());
			} else {
				parseBufferV2(data, getCommMode(), getCallBack());
			}
		} catch (Exception e) {
			LoggerUtil.error(org.apache.log4j.Logger.getLogger(Reader2_4gCore.class), e, e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 解析高频单个数据块
	 * 
	 * @param response
	 * @param lengths
	 * @return
	 */
	private Map<String, String> parseHighFrequencyBlock(ByteBuffer response, IntBuffer lengths) {
		// A one-byte reply means no data. Exactly 17 bytes give the block number in byte 0 and 16
		// data bytes as hex text. Every other length yields null.
		Map<String, String> map = null;
		if (lengths.get(0) == 1) {
			// 只返回1个字节时无数据
			return map;
		}
		if (lengths.get(0) == 17) {
			map = new HashMap<String, String>();
			byte[] value = new byte[16];
			System.arraycopy(response.array(), 1, value, 0, value.length);
			String blockValue = DataConvert.bytesToHexString(value);
			String blockNumber = String.valueOf(DataConvert.byteToInt(response.get(0)));
			map.put("blockNumber", blockNumber);
			map.put("blockData", blockValue);
		}
		return map;
	}

	/**
	 * 查询高频单个数据块
	 * 
	 * @param keyA_B      密码验证部分AB密码，true A，false B
	 * @param blockNumber 数据块，必须是可用的数据块
	 * @return
	 */
	public Map<String, String> queryHighFrquencyReadBlockData(boolean keyA_B, byte blockNumber) {
		// Blocks that HighFrquencyUtil reports as key blocks are refused with null before sending.
		// The request is [1 for key A or 2 for key B, block].
		int block = DataConvert.byteToInt(blockNumber);
		boolean value = HighFrquencyUtil.isKeyBlock(block);
		if (value)
			return null;
		byte[] sendData = new byte[] { (byte) (keyA_B ? 0x01 : 0x02), (byte) block };
		dataPackage = new DataPackage((byte) 97, sendData);
		return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {
			public Map<String, String> callback(ByteBuffer response, IntBuffer lengths) {
				return parseHighFrequencyBlock(response, lengths);
			}
		});
	}

	/**
	 * 更新高频单个数据块
	 * 
	 * @param keyA_B      密码验证部分AB密码，true A，false B
	 * @param blockNumber 数据块，必须是可用的数据块
	 * @param data        数据块数据（16字节）
	 * @return
	 */
	public boolean updateHighFrquencyWriteBlockData(boolean keyA_B, byte blockNumber, byte[] data) {
		// Refuses data that is not exactly 16 bytes, block 0, and key blocks. The 18-byte request
		// is [key type, block, 16 data bytes].
		if (data == null || data.length != 16)
			return false;
		int block = DataConvert.byteToInt(blockNumber);
		if (block == 0)
			return false;
		boolean flag = HighFrquencyUtil.isKeyBlock(block);
		if (flag)
			return false;
		byte[] sendData = new byte[18];
		int type = keyA_B ? 0x01 : 0x02;// 密码验证部分AB密码，ture A，false B
		sendData[0] = (byte) type;
		sendData[1] = (byte) block;
		System.arraycopy(data, 0, sendData, 2, data.length);
		dataPackage = new DataPackage((byte) 96, sendData);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * 开始盘存(盘存高频标签的数据块，选择特定数据块)，keyA_B密码验证部分AB密码
	 * 
	 * @param keyA_B      密码验证部分AB密码，true A，false B
	 * @param blockNumber 数据块，必须是可用的数据块
	 * @return
	 */
	public boolean beginInvHighFrquencyBlockData(boolean keyA_B, byte blockNumber) {
		// Block 0xff skips the key-block check and is sent as is, and any other key block returns
		// false. The request is [1, key type, block].
		int block = DataConvert.byteToInt(blockNumber);
		if (block != 0xff) {
			boolean flag = HighFrquencyUtil.isKeyBlock(block);
			if (flag)
				return false;
		}
		byte[] sendData = new byte[3];
		sendData[0] = 0x01;// 0x01开启 0x00 停止盘存
		sendData[1] = (byte) (keyA_B ? 0x01 : 0x02);
		sendData[2] = (byte) block;
		dataPackage = new DataPackage((byte) 100, sendData);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * 停止盘存(盘存高频标签的数据块，选择特定数据块)
	 * 
	 * @return
	 */
	public boolean stopInvHighFrquencyBlockData() {
		// Stopping sends only two bytes, [0, 0xff], with no key-type byte.
		byte[] sendData = new byte[2];
		sendData[0] = 0x00;// 0x01开启 0x00 停止盘存
		sendData[1] = (byte) 0xff;
		dataPackage = new DataPackage((byte) 100, sendData);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * 查询读写器EPROM
	 * 
	 * @param address
	 * @param length  读取数据长度
	 * @return
	 */
	public Map<String, String> queryEPROM(byte[] address, int length) {
		// The two address bytes become the prefix and address of a parameter read; only the low
		// eight bits of length go on the wire, and the bytes come back as hex text.
		if (address.length != 2) {
			return null;
		}
		String keyName = "EPROM";
		Map<String, byte[]> map = queryParamBytes(address[0], address[1], length, keyName);
		if (map == null)
			return null;
		Map<String, String> total = new HashMap<String, String>();
		String result = DataConvert.bytesToHexString(map.get(keyName));
		total.put(keyName, result);
		return total;
	}

	/**
	 * 更新读写器EPROM
	 * 
	 * @param address
	 * @param length  数据长度
	 * @param data    数据
	 * @return
	 */
	public boolean updateEPROM(byte[] address, int length, byte[] data) {
		// Both the address (two bytes) and the data length must match before the prefixed write is
		// sent.
		if (address.length != 2 || data.length != length) {
			return false;
		}
		return sendParamWithPrefix(address[0], address[1], length, data);
	}

	/**
	 * Needs exactly 32 bytes: MAC 0-5, device IP 6-9, mask 10-13, gateway 14-17, DNS 18-21, IP
	 * mode 22, connect mode 23, device port 24-25, destination IP 26-29, destination port 30-31.
	 * Each length field is the length of the formatted text, not of the raw bytes.
	 */
	private NetworkParamData parseNetworkParam(ByteBuffer response, IntBuffer lengths) {
		NetworkParamData data = null;
		if (lengths.get(0) == 32) {
			data = new NetworkParamData();
			byte[] result = Arrays.copyOf(response.array(), lengths.get(0));
			byte[] _mac = new byte[6];
			byte[] _IP = new byte[4];
			byte[] subnet_mask = new byte[4];
			byte[] gate_way = new byte[4];
			byte[] dns = new byte[4];
			byte[] device_port = new byte[2];
			byte[] dest_IP = new byte[4];
			byte[] dest_port = new byte[2];
			System.arraycopy(result, 0, _mac, 0, 6);
			System.arraycopy(result, 6, _IP, 0, 4);
			System.arraycopy(result, 10, subnet_mask, 0, 4);
			System.arraycopy(result, 14, gate_way, 0, 4);
			System.arraycopy(result, 18, dns, 0, 4);
			System.arraycopy(result, 26, dest_IP, 0, 4);
			String mac = DataConvert.bytesToHexString(_mac);
			String device_IP = DataConvert.ipAddPoint(DataConvert.bytesToHexString(_IP));
			String subnetMask = DataConvert.ipAddPoint(DataConvert.bytesToHexString(subnet_mask));
			String gateWay = DataConvert.ipAddPoint(DataConvert.bytesToHexString(gate_way));
			String DNS = DataConvert.ipAddPoint(DataConvert.bytesToHexString(dns));
			String destIP = DataConvert.ipAddPoint(DataConvert.bytesToHexString(dest_IP));
			device_port[0] = result[24];
			device_port[1] = result[25];
			// The two port bytes are combined by bytesToIntAll and narrowed to a short, so a port
			// above 32767 is stored as a negative number.
			short devicePort = (short) DataConvert.bytesToIntAll(device_port);
			dest_port[0] = result[30];
			dest_port[1] = result[31];
			short destPort = (short) DataConvert.bytesToIntAll(dest_port);
			data.setMac_address(mac);
			data.setMac_address_len((byte) 6);
			data.setDevice_IP(device_IP);
			data.setDevice_IP_len((byte) device_IP.length());
			data.setSubnet_mask(subnetMask);
			data.setSubnet_mask_len((byte) subnetMask.length());
			data.setGate_way(gateWay);
			data.setGate_way_len((byte) gateWay.length());
			data.setDns(DNS);
			data.setDns_len((byte) DNS.length());
			data.setIP_mode(result[22]);
			data.setConnect_mode(result[23]);
			data.setDevice_port(devicePort);
			data.setDest_IP(destIP);
			data.setDest_IP_len((byte) destIP.length());
			data.setDest_port(destPort);
		}
		return data;
	}

	/**
	 * 查询网络参数
	 * 
	 * @return
	 */
	public NetworkParamData queryNetworkParam() {
		dataPackage = new DataPackage((byte) 27);
		return excute(new Function<NetworkParamData, DataPackage, ByteBuffer, IntBuffer>() {
			public NetworkParamData callback(ByteBuffer response, IntBuffer lengths) {
				return parseNetworkParam(response, lengths);
			}
		});
	}

	/**
	 * All five IP strings must pass isValidIP, the MAC must pass isValidMac, and the connect mode
	 * must be 0 to 2. The IP mode is not checked here; getNetworkParam reduces it to 0 or 1.
	 */
	private boolean checkNetworkParam(NetworkParamData data) {
		if (!Regex.isValidIP(data.getDevice_IP())) {
			return false;
		}
		if (!Regex.isValidIP(data.getSubnet_mask())) {
			return false;
		}
		if (!Regex.isValidIP(data.getGate_way())) {
			return false;
		}
		if (!Regex.isValidIP(data.getDns())) {
			return false;
		}
		if (!Regex.isValidIP(data.getDest_IP())) {
			return false;
		}
		if (!Regex.isValidMac(data.getMac_address())) {
			return false;
		}
		int mode = data.getConnect_mode();
		if (mode < 0 || mode > 2) {
			return false;
		}
		return true;
	}

	/**
	 * Inverse of parseNetworkParam's 32-byte layout. For each port, only the first two bytes
	 * returned by intToBytes are copied, and any nonzero IP mode is written as 1. Failed
	 * validation returns null.
	 */
	public byte[] getNetworkParam(NetworkParamData data) {
		boolean result = checkNetworkParam(data);
		if (!result)
			return null;
		byte[] value = new byte[32];

		byte[] mac = DataConvert.hex2Byte(data.getMac_address());
		byte[] device_IP = DataConvert.ipCutPointToByte(data.getDevice_IP());
		byte[] subnet_mask = DataConvert.ipCutPointToByte(data.getSubnet_mask());
		byte[] gate_way = DataConvert.ipCutPointToByte(data.getGate_way());
		byte[] dns = DataConvert.ipCutPointToByte(data.getDns());

		byte[] dest_IP = DataConvert.ipCutPointToByte(data.getDest_IP());

		byte[] dest_port = DataConvert.intToBytes(DataConvert.shortConvertInt(data.getDest_port()));
		byte[] device_port = DataConvert.intToBytes(DataConvert.shortConvertInt(data.getDevice_port()));

		System.arraycopy(mac, 0, value, 0, 6);
		System.arraycopy(device_IP, 0, value, 6, 4);
		System.arraycopy(subnet_mask, 0, value, 10, 4);
		System.arraycopy(gate_way, 0, value, 14, 4);
		System.arraycopy(dns, 0, value, 18, 4);
		value[22] = (byte) ((data.getIP_mode() == 0) ? 0 : 1);
		value[23] = data.getConnect_mode();

		System.arraycopy(device_port, 0, value, 24, 2);
		System.arraycopy(dest_IP, 0, value, 26, 4);
		System.arraycopy(dest_port, 0, value, 30, 2);
		return value;
	}

	/**
	 * 更新网络参数
	 * 
	 * @return
	 */
	public boolean updateNetworkParam(final NetworkParamData data) {
		// Only the first 32 bytes of the 100-byte buffer are filled and the rest stay zero; the 32
		// is passed to DataPackage together with the buffer.
		byte[] value = getNetworkParam(data);
		if (value == null)
			return false;
		byte[] sendData = new byte[100];
		System.arraycopy(value, 0, sendData, 0, 32);
		dataPackage = new DataPackage((byte) 26, sendData, 32);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * 写用户自定义数据
	 * 
	 * @param deviceNo
	 * @return
	 */
	public boolean updateUserData(String deviceNo) {
		// Spaces are removed and exactly eight characters must remain. The length byte 8 is
		// written at 0xEF first and its result is not checked, so only the second write, the eight
		// bytes at 0xF0, decides the return value.
		if (deviceNo == null || deviceNo.length() < 1)
			return false;

		deviceNo = deviceNo.replace(" ", "");
		if (deviceNo.length() != 8)
			return false;

		byte value = 8;
		// 先写入后面数据的长度
		sendParam((byte) 0xEF, 1, value);

		byte paraAddr = (byte) 0xF0;
		byte[] data = DataConvert.ascllToByte(deviceNo);
		return sendParam(paraAddr, 8, data);
	}

	/**
	 * 获取用户自定义数据
	 * 
	 * @return
	 */
	public String queryUserData() {
		// Reads eight bytes at 0xF0 and decodes them with the default charset; the length byte at
		// 0xEF is not read.
		String keyName = "userData";
		Map<String, byte[]> mapDestIP = queryParamBytes((byte) 0, (byte) 0xF0, 8, keyName);
		if (mapDestIP == null)
			return null;
		return new String(mapDestIP.get(keyName));
	}

	/**
	 * 更新蜂鸣器时间
	 * 
	 * @param time 0-255
	 * @return
	 */
	public boolean updateBuzzerTime(int time) {
		// The range check keeps the value within one unsigned byte; 200 goes out as the byte 0xC8.
		if (time < 0 || time > 255)
			return false;
		byte[] sendbuf = new byte[1];
		sendbuf[0] = (byte) time;
		dataPackage = new DataPackage((byte) 52, sendbuf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * 更新亮灯时间
	 * 
	 * @param time 0-255
	 * @return
	 */
	public boolean updateLampTime(int time) {
		// Same 0 to 255 check and one-byte payload as updateBuzzerTime, sent with command 53.
		if (time < 0 || time > 255)
			return false;
		byte[] sendbuf = new byte[1];
		sendbuf[0] = (byte) time;
		dataPackage = new DataPackage((byte) 53, sendbuf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * 查询双卡指示灯状态
	 * 
	 * @param tagId
	 * @return
	 */
	public DoubleTagLampAndSoundStatus queryDoubleTagLampControllerStatus(byte[] tagId) {
		// Body is [4-byte tag, 0x08, 0x01] under command 81. Unlike its siblings this request sets
		// no timeout, so it keeps the one DataPackage starts with. Flags 0 to 3 of byte 2 of the
		// second reply are green, yellow, red and sound.
		if (tagId == null || tagId.length != 4)
			return null;
		byte[] sendbuf = new byte[6];
		sendbuf[4] = 0x08;
		sendbuf[5] = 0x01;
		System.arraycopy(tagId, 0, sendbuf, 0, 4);
		dataPackage = new DataPackage((byte) 81, sendbuf);
		return excuteDouble(new FunctionDouble<DoubleTagLampAndSoundStatus, DataPackage, ByteBuffer[], IntBuffer>() {
			public DoubleTagLampAndSoundStatus callbackDouble(ByteBuffer[] responses, IntBuffer lengths) {
				DoubleTagLampAndSoundStatus status = null;
				if (lengths.get(0) == 1 && responses[0].get(0) == 0 && lengths.get(1) == 3
						&& responses[1].get(0) == (byte) 0x80) {
					byte[] value = Arrays.copyOf(responses[1].array(), lengths.get(1));
					boolean[] result = BitOperation.byteToBooleansAsc(value[2]);
					status = new DoubleTagLampAndSoundStatus();
					status.setGreen(result[0]);
					status.setYellow(result[1]);
					status.setRed(result[2]);
					status.setSound(result[3]);
					return status;
				}
				return status;
			}
		});
	}

	/**
	 * 修改双卡的ID组合
	 * 
	 * @param oldTagId
	 * @param newTagId
	 * @return
	 */
	public boolean updateDoubleTagID(byte[] oldTagId, byte[] newTagId) {
		// Nine-byte body: byte 0 stays 0, the old ID fills bytes 1-4 and the new ID bytes 5-8;
		// both IDs must be exactly four bytes.
		if (oldTagId == null || newTagId == null || oldTagId.length != 4 || newTagId.length != 4)
			return false;
		byte[] sendbuf = new byte[9];
		System.arraycopy(oldTagId, 0, sendbuf, 1, 4);
		System.arraycopy(newTagId, 0, sendbuf, 5, 4);
		dataPackage = new DataPackage((byte) 82, sendbuf);
		return excuteDouble(new FunctionDouble<Boolean, DataPackage, ByteBuffer[], IntBuffer>() {
			public Boolean callbackDouble(ByteBuffer[] responses, IntBuffer lengths) {
				return checkDoubleTagResponse(responses, lengths);
			}
		});
	}

	/**
	 * 控制双卡控制器当前的灯和蜂鸣
	 * 
	 * @param tagId
	 * @param green  是否绿灯
	 * @param yellow 是否黄灯
	 * @param red    是否红灯
	 * @param sound  是否蜂鸣
	 * @return
	 */
	public boolean updateDoubleTagLampControllerCurrentStatus(byte[] tagId, boolean green, boolean yellow, boolean red,
			boolean sound) {
		// Same bit packing as updateDoubleTagLampControllerStatus under sub-code 0x0A, but sent
		// through excute, so it waits for a single reply and checks only the one-byte success.
		if (tagId.length != 4)
			return false;
		ByteBuffer buffer = ByteBuffer.allocate(tagId.length + 3);
		buffer.put(tagId);
		buffer.put((byte) 0x0A);
		int status = 0;
		if (green) {
			status = 0x01;
		}
		if (yellow) {
			status |= 0x02;
		}
		if (red) {
			status |= 0x04;
		}
		if (sound) {
			status |= 0x08;
		}
		buffer.put((byte) status);
		buffer.put((byte) 0x01);
		dataPackage = new DataPackage((byte) 80, buffer.array());
		dataPackage.timeout = 5000;
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return isSuccessResponse(response, lengths);
			}
		});
	}

	/**
	 * 发送心跳包，不等待应答
	 * 
	 */
	public void updateHeartBeat() {
		// Command 6 with payload 0xE1, 0x00 and a timeout of 0; the callback returns null and the
		// result of excute is dropped.
		byte[] sendbuf = new byte[2];
		sendbuf[0] = (byte) Integer.parseInt("E1", 16);
		sendbuf[1] = (byte) Integer.parseInt("00", 16);
		dataPackage = new DataPackage((byte) Integer.parseInt("06", 16), sendbuf);
		dataPackage.timeout = 0;
		excute(new Function<String, DataPackage, ByteBuffer, IntBuffer>() {
			public String callback(ByteBuffer response, IntBuffer lengths) {
				return null;
			}
		});
	}

	/**
	 * 解析处理数据
	 * 
	 * @param buffer
	 * @param name     串口或网络地址
	 * @param callBack
	 */
	public void parseBufferV2(byte[] buffer, String name, CallBack.Dev2_4g callBack) {
		// A null buffer stands for a lost stream: if name is not an IP it is treated as a serial
		// port and reported through serialPortException, and for a network name nothing is
		// reported. Any exception resets the shared parseStd state so the next chunk starts a new
		// frame.
		try {
			if (buffer == null) {
				if (!Regex.isValidIP(name))
					callBack.serialPortException(name, true);
				return;
			}
			parseStream(parseStd, buffer, name, callBack);
		} catch (Exception e) {
			parseDataInital(parseStd);
			LoggerUtil.error(Logger.getLogger(Parse2_4gData.class), e, e.getMessage());
			e.getStackTrace();
		}
	}

	/**
	 * Feeds the chunk one byte at a time through parseByte, and frames may start in one chunk and
	 * end in a later one because the state lives in parse. A finished frame holds parse.length - 2
	 * payload bytes, and the two device ID bytes are swapped before bytesToIntAll turns them into
	 * a number.
	 */
	private void parseStream(ParseData parse, byte[] buffer, String name, CallBack.Dev2_4g callBack) {
		try {
			for (int i = 0; i < buffer.length; i++) {
				boolean complete = parseByte(parse, buffer[i]);
				if (complete) {
					// 获取到一条数据
					int length = parse.length - 2;
					byte[] readData = parse.data;
					byte[] deviceNo = new byte[] { parse.deviceId[1], parse.deviceId[0] };
					int device = DataConvert.bytesToIntAll(deviceNo);
					// Resets before dispatch so the next byte in this buffer starts a new packet.
					// parse.frameType is still read after this call.
					parseDataInital(parse);
					// Tag, heartbeat, GPS and high-frequency packets with more than one payload
					// byte go to their handlers and are not stored. Everything else, including
					// one-byte packets of those types, is kept in mapData under its type.
					switch (parse.frameType) {
					// 盘存标签数据
					case 2:
						if (length > 1) {
							parseTagData(readData, callBack, name, device, length);
							continue;
						}
						break;

					// 心跳数据
					case 6:
						if (length > 1) {
							handleHeartBeat(name, callBack, length, readData, device);
							continue;
						}
						break;

					// GPS数据
					case 32:
						if (length > 1) {
							handleGpsData(name, callBack, length, readData, device);
							continue;
						}
						break;

					// 高频标签数据
					case 100:
						if (length > 1) {
							handleHighFrequencyData(name, callBack, length, readData, device);
							continue;
						}
						break;

					default:
						break;
					}
					// The stored ReceiveData keeps the frame type, payload length, payload, source
					// name and receive time.
					mapData.put(parse.frameType, new ReceiveData(parse.frameType, length, readData, name, new Date()));
				}
			}
		} catch (Exception e) {
			parseDataInital(parse);
			e.getStackTrace();
		}
	}

	/**
	 * 逐字节解析数据包，收到完整且校验正确的包时返回true
	 * 
	 * @param parse
	 * @param data
	 * @return
	 */
	private boolean parseByte(ParseData parse, byte data) {
		// A state machine driven by headCount. Bytes 0 and 1 must be 0x43 and 0x4D, byte 2 is the
		// frame type, 3 the command, 4 and 5 the two length bytes, and 6 and 7 the device ID. Then
		// come parse.length - 2 payload bytes and one checksum byte. A byte that fails a check
		// resets the state and is discarded, not re-examined as a possible start byte.
		try {
			if (parse.headCount < 8) {
				switch (parse.headCount) {
				case 0:
					if (data != (byte) 0x43) {
						parseDataInital(parse);
						return false;
					}
					parse.startCode[0] = data;
					parse.headCount++;
					return false;
				case 1:
					if (data != (byte) 0x4D) {
						parseDataInital(parse);
						return false;
					}
					parse.startCode[1] = data;
					parse.headCount++;
					return false;
				case 2:
					parse.frameType = data;
					parse.headCount++;
					return false;
				case 3:
					parse.cmd = data;
					parse.headCount++;
					return false;
				case 4:
					int length = DataConvert.byteToInt(data);
					// The first length byte must be 1 to 100 unless the frame type is 49, 32 or
					// 55; out of range it resets the state. Clearing parse.data makes the next
					// step allocate a new payload array.
					if (parse.frameType == 49 || parse.frameType == 32 || parse.frameType == 55 ||
							(length >= 1 && length <= 100)) {
						parse._len[1] = (byte) length;
					} else {
						parseDataInital(parse);
						return false;
					}
					parse.headCount++;
					parse.data = null;
					return false;
				case 5:
					int temp_length = DataConvert.byteToInt(data);
					// The second length byte may be at most 50, except for frame types 49 and 32.
					// A combined length below 2 gives a negative array size, which the catch below
					// turns into a reset.
					if (parse.frameType != 49 && parse.frameType != 32 && temp_length > 50) {
						parseDataInital(parse);
						return false;
					}
					parse._len[0] = (byte) temp_length;
					parse.length = (short) DataConvert.bytesToIntAll(parse._len);
					if (parse.data == null) {
						parse.data = new byte[parse.length - 2];
					}
					parse.bufferLen.clear();
					parse.bufferLen.put((byte) parse.length);
					parse.headCount++;
					return false;
				case 6:
					parse.deviceId[0] = data;
					parse.headCount++;
					return false;
				case 7:
					parse.deviceId[1] = data;
					parse.headCount++;
					parse.buffer.clear();
					return false;
				default:
					return false;
				}
			}
			// While fewer than length - 2 payload bytes have arrived, each byte is stored; the
			// byte that arrives after the payload is compared with the checksum.
			if (parse.dataIndex < parse.length - 2) {
				if (parse.data != null) {
					parse.data[parse.dataIndex] = data;
				}
				parse.dataIndex++;
				return false;
			}
			// 1个完整包的数据
			byte[] bufData = Arrays.copyOf(parse.data, parse.data.length);
			if (bufData == null)
				return false;
			// The checksum from getCurrentCheckSumV2 must equal the trailing byte. The state is
			// reset on both a match and a mismatch, and only a match reports a complete frame.
			parse.bcc = getCurrentCheckSumV2(parse, bufData, bufData.length);
			if (parse.bcc == data) {
				parseDataInital(parse);
				return true;
			}
			parseDataInital(parse);
			return false;
		} catch (Exception e) {
			parseDataInital(parse);
			LoggerUtil.error(Logger.getLogger(Parse2_4gData.class), e, e.getMessage());
			e.getStackTrace();
			return false;
		}
	}

	/**
	 * Payload layout: byte 0 tag type (0x03 to 0x10 accepted), byte 1 ID length, byte 2 field
	 * flags, then the ID from byte 3. Optional fields follow in flag order 7 down to 0, and index
	 * always points at the last byte consumed. With a 4-byte ID and flags 7 and 6 set, index
	 * starts at 6, the antenna is byte 7 and the RSSI is byte 8.
	 */
	private void parseTagData(byte[] readData, CallBack.Dev2_4g callBack, String name, int device, int length) {
		try {
			if (callBack == null)
				return;
			String deviceId = getDeviceId(device);
			String ant = null;
			StringBuilder rssi = new StringBuilder();
			String alarm = null;
			StringBuffer privateData = null;
			String privateValue = null;
			int tagType = DataConvert.byteToInt(readData[0]);
			int tagLen = DataConvert.byteToInt(readData[1]);
			if (tagType > 0x10 || tagType < 0x03) {
				// 过滤无效的标签类型
				return;
			}
			boolean[] tagParamType = BitOperation.byteToBooleansAsc(readData[2]);

			int index = 2 + tagLen;
			if (tagParamType[7]) {
				// 存在天线编号
				index++;
				ant = String.valueOf(DataConvert.byteToInt(readData[index]));
			}
			if (tagParamType[6]) {
				// 存在RSSI
				index++;
				int rssiValue = DataConvert.byteToInt(readData[index]);
				// A nonzero RSSI byte is shown negative, so 65 becomes "-65", while 0 stays "0".
				if (rssiValue != 0) {
					rssi.append("-");
				}
				rssi.append(String.valueOf(rssiValue));

			}
			if (tagParamType[5]) {
				// 跳过2个字节
				index += 2;
			}
			if (tagParamType[4]) {
				// 跳过1个字节
				index++;
			}
			if (tagParamType[3]) {
				// 存在报警标识
				index++;
				int arr = DataConvert.byteToInt(readData[index]);
				alarm = String.valueOf(arr);
			}
			int temp = 0;
			if (tagParamType[2]) {
				// 存在私有数据
				privateData = new StringBuffer();
				for (int i = 0; i < 4; i++) {
					// 私有区取4个字节
					index++;
					privateData.append(DataConvert.bytesToHexString(readData[index]));

					if (i == 3) {
						// 第四个字节是温度
						int value = readData[index];
						if (value > 127) {
							temp = -(255 - value);
						} else {
							temp = value;
						}
					}
				}

				privateValue = privateData.toString();
			}
			Integer timeStamp = null;
			if (tagParamType[1]) {
				// 存在时间戳

				if ((index + 4) > readData.length) {
					return;
				}
				byte[] value = new byte[4];
				for (int i = 0; i < 4; i++) {
					index++;
					value[i] = readData[index];
				}
				timeStamp = DataConvert.bytesToIntAll(value);
			}
			String userData = null;
			if (tagParamType[0]) {
				// 存在用户自定义数据
				index++;
				// User data is length-prefixed; a missing length byte or a length that overruns
				// the payload drops the tag without any callback.
				int len = index;// 用户数据长度存放的下标
				if (len >= readData.length) {
					return;
				}
				int dataLength = DataConvert.byteToInt(readData[len]);
				byte[] userValue = new byte[dataLength];// 读取到的数据长度
				if ((index + dataLength + 1) > readData.length) {
					return;
				}
				index++;
				System.arraycopy(readData, index, userValue, 0, dataLength);
				userData = DataConvert.bytesToHexString(userValue);
			}
			// The ID is the tagLen bytes starting at offset 3, copied as they are and shown as hex
			// text.
			int start = 3;
			byte[] etc = new byte[tagLen];
			System.arraycopy(readData, start, etc, 0, etc.length);
			String id = DataConvert.bytesToHexString(etc);

			OutputDataInfo outputData = new OutputDataInfo();
			// ETC标签数据
			if (tagType == 0x0A) {
				// ETC layout inside the ID: bytes 0-3 OBU ID, 4-13 plate, 14 a length n followed
				// by n bytes, then a length m followed by m bytes, then a length k followed by k
				// bytes. With n=2 and m=3, the second length sits at 17 and the third at 21. The
				// OBU ID then replaces the tag ID; a short array throws before any callback and is
				// only logged.
				byte[] OBUID = new byte[4];
				byte[] licensePlateNumber = new byte[10];
				int soleId = DataConvert.byteToInt(etc[14]);
				byte[] soleNumber = new byte[soleId];
				int userNameLength = DataConvert.byteToInt(etc[14 + soleId + 1]);
				byte[] userName = new byte[userNameLength];
				int nationalIdentificationNumberLength = DataConvert.byteToInt(etc[14 + soleId + 1 + userNameLength + 1]);
				byte[] nationalIdentificationNumber = new byte[nationalIdentificationNumberLength];

				System.arraycopy(etc, 0, OBUID, 0, 4);// 0-3
				System.arraycopy(etc, 4, licensePlateNumber, 0, 10);// 4-13
				System.arraycopy(etc, 15, soleNumber, 0, soleNumber.length);
				System.arraycopy(etc, 14 + soleId + 2, userName, 0, userName.length);
				System.arraycopy(etc, 14 + soleId + 2 + userNameLength + 1, nationalIdentificationNumber, 0,
						nationalIdentificationNumber.length);

				id = DataConvert.bytesToHexString(OBUID);
				ETCDataInfo info = new ETCDataInfo();
				info.setOBUID(id);
				info.setLicensePlateNumber(DataConvert.bytesToHexString(licensePlateNumber));
				info.setSoleNumber(DataConvert.bytesToHexString(soleNumber));
				info.setUserName(DataConvert.bytesToHexString(userName));
				info.setNationalIdentificationNumber(DataConvert.bytesToHexString(nationalIdentificationNumber));

				outputData.setETCDataInfo(info);
			}

			// 回调解析后的标签数据
			callBack.result(id, ant, deviceId, rssi.toString(), alarm, privateValue, name);
			// Each parsed tag reaches the callback three times: the short result overload, the
			// overload with temperature, and the OutputDataInfo form below.
			callBack.result(id, ant, deviceId, rssi.toString(), alarm, privateValue, name, String.valueOf(temp));

			outputData.setAlarm(alarm);
			outputData.setAntennaNo(ant);
			outputData.setCommunicationMode(name);
			outputData.setDeviceNo(deviceId);
			outputData.setId(id);
			outputData.setPrivateData(privateValue);
			outputData.setRssi(rssi.toString());
			outputData.setTimeStamp(timeStamp);
			outputData.setTagType(tagType);
			outputData.setTemperature(String.valueOf(temp));
			outputData.setUserData(userData);

			callBack.result(outputData);
		} catch (Exception e) {
			LoggerUtil.error(org.apache.log4j.Logger.getLogger(Parse2_4gData.class), e, e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 处理高频数据
	 * 
	 * @param name
	 * @param callBack
	 * @param length
	 * @param readData
	 * @param device
	 */
	private void handleHighFrequencyData(String name, CallBack.Dev2_4g callBack, int length, byte[] readData,
			int device) {
		// A 17-byte payload is one block: number in byte 0, data in bytes 1-16. A 769-byte payload
		// is one leading byte plus 48 sixteen-byte blocks, read in order while j runs from 0 to
		// 0x3E and key blocks are skipped. Device numbers are zero-padded to five digits, so 42
		// becomes "00042".
		switch (length) {
		case 17:// 手动读取单个数据
			OutputDataHighFrquency outputData = new OutputDataHighFrquency();
			outputData.setBlock(DataConvert.byteToInt(readData[0]));
			outputData.setCommunicationMode(name);
			outputData.setDeviceNo(String.format("%05d", device));
			byte[] value = new byte[16];
			System.arraycopy(readData, 1, value, 0, value.length);
			String blockData = DataConvert.bytesToHexString(value);
			outputData.setBlockData(blockData);
			callBack.onlyHighFrquency(outputData);
			break;
		case 769:// 读取到769字节的数据
			int index = 0;
			// index counts only the non-key blocks, so the payload offset index*16+1 advances only
			// when a block is emitted, not on every j.
			for (int j = 0; j <= 0x3E; j++) {
				boolean falg = HighFrquencyUtil.isKeyBlock(j);// 过滤密钥数据块
				if (!falg) {
					outputData = new OutputDataHighFrquency();
					outputData.setBlock(j);
					outputData.setCommunicationMode(name);
					outputData.setDeviceNo(String.format("%05d", device));
					value = new byte[16];
					System.arraycopy(readData, (index * 16) + 1, value, 0, value.length);
					blockData = DataConvert.bytesToHexString(value);
					outputData.setBlockData(blockData);
					callBack.onlyHighFrquency(outputData);
					index++;
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Needs more than 10 payload bytes because byte 10 is read. Bytes 0-3 are turned into hex text
	 * and parsed base 16 as the timestamp. Byte 4 is the hardware version and byte 5 is split into
	 * two nibbles, so bytes 1 and 0x23 give "1.2.3". Bytes 7, 9 and 10 are the statuses, and any
	 * exception is silently dropped.
	 */
	private void handleHeartBeat(String name, CallBack.Dev2_4g callBack, int length, byte[] readData, int device) {
		try {
			if (length <= 10)
				return;
			// 时间戳
			byte[] temp = Arrays.copyOf(readData, 4);
			String time = DataConvert.bytesToHexString(temp);
			long timeStamp = Long.parseLong(time, 16);
			StringBuilder sb = new StringBuilder();
			// 硬件版本
			sb.append(DataConvert.byteToInt(readData[4]));
			sb.append(".");
			// 固件版本号
			sb.append((readData[5] & 0xFF) >> 4);
			sb.append(".");
			sb.append(readData[5] & 0xf);
			String deviceVersion = sb.toString();
			// 触发盘存状态
			String readCardStatus = String.valueOf(DataConvert.byteToInt(readData[7]));
			// 触发状态
			String stateTrigger = String.valueOf(DataConvert.byteToInt(readData[9]));
			// 读头状态
			String readHeadState = String.valueOf(DataConvert.byteToInt(readData[10]));
			String deviceNo = String.format("%05d", device);

			callBack.heartBeat(deviceNo, deviceVersion, readCardStatus, stateTrigger, readHeadState, timeStamp, name);

			HeartBeatInfo info = new HeartBeatInfo();

			info.setDeviceNo(deviceNo);
			info.setDeviceVersion(deviceVersion);
			info.setReadCardStatus(readCardStatus);
			info.setStateTrigger(stateTrigger);
			info.setReadHeadState(readHeadState);
			info.setTimeStamp(timeStamp);
			info.setCommunicationMode(name);
			callBack.HeartBeatCustom(reader2_4g, info);
		} catch (Exception e) {
		}
	}

	/**
	 * 处理GPS数据
	 * 
	 * @param name
	 * @param callBack
	 * @param length
	 * @param readData
	 * @param device
	 */
	private void handleGpsData(String name, CallBack.Dev2_4g callBack, int length, byte[] readData, int device) {
		// Passes the raw payload and device number to GPSInfoTool and forwards its result to the
		// callback unchanged.
		callBack.GPSInfo(GPSInfoTool.queryGPSDataInfo(readData, device));
	}

	/**
	 * 用于调试
	 * 
	 * @param args
	 */
	public static void main(String[] args) {

		// Debug entry point: each assignment to data replaces the previous one, so only the last
		// string is parsed. Name and callback are null, and parseTagData returns early without a
		// callback, so a run exercises framing, checksum and dispatch but gives no tag output.
		Reader2_4gCore parse2_4gData = new Reader2_4gCore();
		ParseData parse = new ParseData();
		String data = "43 4D 02 03 4B 00 01 00 0A 42 02 05 26 AD 54 BB A6 43 30 51 36 50 32 00 00 08 86 BF 05 00 6E CE 2E 0C 15 C9 CF BA A3 D4 D8 B5 C2 D0 C5 CF A2 BF C6 BC BC B9 C9 B7 DD 00 13 39 31 33 31 30 31 31 32 35 35 35 39 34 36 30 36 58 31 00 37 FF FF 92 01 F8";
		data = "43 4D 06 02 04 00 00 00 E1 00 E1";
		data = "43 4D 02 03 43 00 00 00 0A 34 C6 3E 4E D3 78 D4 C1 42 35 52 31 30 56 00 00 08 32 01 62 19 01 65 76 24 07 D7 DE BA A3 C1 E1 00 13 34 34 31 36 32 32 31 39 38 33 30 32 30 39 33 37 32 35 00 37 00 00 C1 42 35 52 62 0F 4B 07 E8";
		data = "55 AA 00 00 54 B5 3E 4E D3 78 D4 C1 42 35 52 31 30 56 00 00 3E 4E D3 78 BC 08 32 01 62 19 01 65 76 24 37 D7 DE BA A3 C1 E1 00 00 00 00 00 00 00 00 00 00 00 00 00 00 34 34 31 36 32 32 31 39 38 33 30 32 30 39 33 37 32 35 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 37 BD CD 0D 0A 43 4D 02 03 43 00 00 00 0A 34 C6 3E 4E D3 78 D4 C1 42 35 52 31 30 56 00 00 08 32 01 62 19 01 65 76 24 07 D7 DE BA A3 C1 E1 00 13 34 34 31 36 32 32 31 39 38 33 30 32 30 39 33 37 32 35 00 37 00 00 C1 42 35 52 62 0F 4B 07 E8";
		data = "43 4D 02 03 41 00 00 00 0A 32 C6 55 02 0D 56 B4 A8 42 35 45 35 38 31 00 00 08 45 01 20 78 00 13 44 86 05 D1 EE C3 F7 00 13 35 31 30 37 32 34 31 39 39 31 30 39 31 33 31 32 35 39 00 37 00 00 A8 42 35 45 FF FF 8F D6 CD43 4D 02 03 2B 00 00 00 0A 1C C6 12 11 E6 88 D4 C1 42 56 35 31 34 33 00 00 08 86 03 00 12 00 51 FA 27 01 00 01 00 37 00 00 C1 42 56 35 FF FF 8F D8 2C ";
		byte[] value = DataConvert.hexStringToByte(data.replace(" ", ""));
		parse2_4gData.parseStream(parse, value, null, null);
	}
}
