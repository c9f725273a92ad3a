/*
 * Drives a 2.4G reader over a serial port or a TCP socket and turns its replies into Java values.
 * connect opens the link that the inherited commType selects, then starts an IOManager on a
 * two-thread pool; the IOManager hands each received chunk to the parser and to the optional IO
 * listener. Each device command stores a new DataPackage in the inherited dataPackage field and
 * passes excute an anonymous Function, whose callback turns the reply bytes into the result;
 * lengths.get(0) holds the reply length. Parameter reads and writes share queryParams and
 * updateParams, which send a three-byte header under commands 0x1F and 0x1E. Flash download is a
 * chain of calls driven by the flash, programLen and count fields.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.AntennaParamConfig;
import com.milerio.bean.ConnectListener;
import com.milerio.bean.DataPackage;
import com.milerio.bean.Function;
import com.milerio.bean.GPIO;
import com.milerio.bean.TopDataIOListener;
import com.milerio.callBack.CallBack;
import com.milerio.callBack.CallBackFlash;
import com.milerio.uhf.base.IOManager;
import com.milerio.uhf.base.Parse2_4gData;
import com.milerio.uhf.command.CommandUtil;
import com.milerio.util.BitOperation;
import com.milerio.util.DataConvert;
import com.milerio.util.Regex;

import gnu.io.SerialPort;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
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

/**
 * 2.4G
 */
public class Reader2_4g extends Parse2_4gData {

	/**
	 * Opens the TCP socket in connectNetwork. The socket is then stored both here and in the
	 * superclass through setSocket.
	 */
	private SocketService networkService;
	/**
	 * The reader loop that is running now. onDeviceStateChange replaces it on each connect, and
	 * stopIoManager sets it back to null.
	 */
	private IOManager mSerialInputOutputManager;
	/**
	 * Gets parsed data and connection errors. Either setCallBack or a connect method sets it, and
	 * onRunError calls it without a null check, so it must be set before the link can fail.
	 */
	private CallBack.Dev2_4g mCallBack;
	/**
	 * Every connect submits a fresh IOManager to this pool. The previous one is stopped first, so
	 * at most one loop per reader is meant to read at a time.
	 */
	private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
	/**
	 * startIoManager checks mSerialPort before mSocket, so an open serial port wins over a socket
	 * when both are set.
	 */
	private SerialPort mSerialPort = null;
	private Socket mSocket = null;

	public Reader2_4g() {
		networkService = new SocketServiceImpl();
		// This reader speaks only the old E0/E1 protocol.
		setProtocol(true);
	}

	/**
	 * 设置回调
	 * 
	 * @param callBack
	 *            回调
	 */
	public void setCallBack(CallBack.Dev2_4g callBack) {
		mCallBack = callBack;
	}

	/**
	 * When set, this listener gets every raw received chunk and the text of any read error.
	 */
	TopDataIOListener mIOListener = null;

	/**
	 * IO事件监听，可通过实现回调抓取底层发送或接收事件，进行日志保存，或者其他用途;如遇数据丢包或解析错误可通过此回调能抓取错误数据进行确认错误发生环节;IO事件监听，可通过实现回调抓取底层发送或接收事件
	 * 
	 * @param listener
	 */
	public void RegIOListener(TopDataIOListener listener) {
		mIOListener = listener;
	}

	/**
	 * 注销IO事件监听
	 */
	public void UnRegIOListener() {
		mIOListener = null;
	}

	ConnectListener mConnectListener = null;

	/**
	 * 注册连接状态监听
	 * 
	 * @param listener
	 *            连接监听
	 */
	public void RegConnectListener(ConnectListener listener) {
		mConnectListener = listener;
	}

	/**
	 * 连接设备
	 * 
	 * @param deviceAddr
	 *            设备地址；参数为串口号或IP地址,若为网络连接，默认端口为8000
	 * @param baudRate
	 *            波特率
	 * @param callBack
	 *            回调
	 * @return
	 */
	protected boolean connect(String deviceAddr, int baudRate, CallBack.Dev2_4g callBack) {
		// Returns false before any port is opened if setHost rejects the address. commType is read
		// only after setHost has run.
		if (!setHost(deviceAddr)) {
			return false;
		}

		boolean isConnect = false;
		// Only SerialPort and Network open a link. Any other commType leaves isConnect false.
		switch (commType) {
		case SerialPort:
			isConnect = connectSerialPort(deviceAddr, baudRate, callBack);
			break;
		case Network:
			// For the network path the baudRate argument is used as the TCP port.
			isConnect = connectNetwork(deviceAddr, baudRate, callBack);
			break;
		default:
			break;
		}
		return isConnect;
	}

	/**
	 * 通过网络连接设备
	 * 
	 * @param deviceIP
	 *            设备地址
	 * @param port
	 *            端口号
	 * @param callback
	 *            回调
	 * @return 成功或失败
	 */
	private boolean connectNetwork(String deviceIP, int port, CallBack.Dev2_4g callback) {
		try {
			// A port of 0 means the default 8000, so connect(addr, 0, cb) on a network address
			// opens port 8000.
			port = port == 0 ? 8000 : port;
			mSocket = networkService.open(deviceIP, port);
			setSocket(mSocket);
			// A null socket from open gives false. An IOException is printed and also gives false.
			if (null == getSocket()) {
				return false;
			}
			return socketThread(callback);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Takes a socket that has already been accepted, rather than opening one, and then goes
	 * through the same start-up as connectNetwork.
	 */
	protected boolean tcpServerConnect(Socket sockets, CallBack.Dev2_4g callBack) {
		try {
			mSocket = sockets;
			setSocket(sockets);
			return socketThread(callBack);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns false only when there is no socket; otherwise it always returns true once reading
	 * has started.
	 */
	private boolean socketThread(CallBack.Dev2_4g callback) throws IOException {
		boolean isSocketSuc = false;
		if (getSocket() != null) {
			isSocketSuc = true;
			mCallBack = callback;
			// The comm mode is set before onDeviceStateChange because startIoManager passes
			// getCommMode() to the new IOManager.
			setCommMode(String.valueOf(getSocket().getInetAddress().getHostAddress()));
			onDeviceStateChange();

		}
		return isSocketSuc;
	}

	/***
	 * 通过串口连接设备
	 * 
	 * @param comName
	 *            串口名
	 * @param baudrate
	 *            波特率
	 * @param callBack
	 *            回调
	 * @return 成功或失败
	 */
	private boolean connectSerialPort(String comName, int baudrate, CallBack.Dev2_4g callBack) {
		try {
			// A baud rate of 0 means the default 115200.
			baudrate = baudrate == 0 ? 115200 : baudrate;
			// Each of the four open exceptions is printed and not thrown again; the null check
			// below then decides the result.
			mSerialPort = SerialPortManager.open(comName, baudrate);
		} catch (SerialPortParameterFailure e) {
			e.printStackTrace();
		} catch (NotASerialPort e) {
			e.printStackTrace();
		} catch (NoSuchPort e) {
			e.printStackTrace();
		} catch (PortInUse e) {
			e.printStackTrace();
		}

		if (null == mSerialPort) {
			return false;
		}
		setSerialPort(mSerialPort);
		mCallBack = callBack;
		onDeviceStateChange();
		setCommMode(comName);
		return true;
	}

	/**
	 * Stopping before starting keeps one IOManager per reader; without the stop, a second loop
	 * would read the same stream.
	 */
	private void onDeviceStateChange() {
		stopIoManager();
		startIoManager();
	}

	/**
	 * 停止IO侦听
	 */
	private void stopIoManager() {
		if (mSerialInputOutputManager != null) {
			mSerialInputOutputManager.stop();
			mSerialInputOutputManager = null;
		}
	}

	/**
	 * 打开IO侦听
	 */
	private void startIoManager() {
		try {
			InputStream inputStream = null;
			// The serial stream is taken first, then the socket stream. With neither open, no loop
			// is created and nothing is submitted.
			if (mSerialPort != null) {
				inputStream = mSerialPort.getInputStream();
			} else if (mSocket != null) {
				inputStream = mSocket.getInputStream();
			} else {
				return;
			}
			mSerialInputOutputManager = new IOManager(getCommMode(), inputStream, mListener);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Runs the new reader loop on the pool; it delivers its data and errors through mListener.
		mExecutor.submit(mSerialInputOutputManager);
	}

	/***
	 * 断开连接设备
	 */
	protected boolean disconnect() {
		// Stops the loop before closing the streams it reads, with a 20 ms pause in between. If
		// the pause is interrupted, the interrupt is printed and closing goes on. The method
		// always returns true.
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
	 * 判断返回的参数状态，true为执行成功，false执行失败
	 * 
	 * @param param
	 *            执行返回的内容
	 * @param index
	 *            执行返回内容的长度
	 * @return
	 */
	private boolean result(ByteBuffer response, IntBuffer lengths) {
		// True only for a one-byte reply whose byte is 0. For example, reply {0x00} gives true,
		// while {0x01} or any two-byte reply gives false. Most set commands use this to decide
		// success.
		if (lengths.get(0) == 1 && response.get(0) != 1 && response.get(0) == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 复位2.4G 指令：reset 功能：重启2.4G 参数：无
	 * 
	 * @return 是否执行成功
	 */
	public boolean reset() {
		dataPackage = new DataPackage(CommandUtil.code(0x04));
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return result(response, lengths);
			}
		});
	}

	/**
	 * Formats the first five reply bytes, each through DataConvert.byteToInt. For example, bytes
	 * 2,1,3,0,7 give "HW2.1-FW3.0.7".
	 */
	private String version(ByteBuffer response, IntBuffer lengths) {
		StringBuffer version = new StringBuffer();
		version.append("HW" + DataConvert.byteToInt(response.get(0)));
		version.append("." + DataConvert.byteToInt(response.get(1)));
		version.append("-FW" + DataConvert.byteToInt(response.get(2)));
		version.append("." + DataConvert.byteToInt(response.get(3)));
		version.append("." + DataConvert.byteToInt(response.get(4)));
		return version.toString();
	}

	/**
	 * 查询2.4G 指令：queryVersion 功能：查询2.4G的内部版本信息 参数：无
	 * 
	 * @return 返回版本
	 */
	protected String queryVersion() {
		dataPackage = new DataPackage(CommandUtil.code(0x01));
		return excute(new Function<String, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public String callback(ByteBuffer response, IntBuffer lengths) {
				// Only a reply of exactly five bytes is formatted; any other length gives null.
				if (lengths.get(0) == 5) {
					return version(response, lengths);
				}
				return null;
			}
		});

	}

	/**
	 * 开始盘点2.4G关联标签：beginInv 功能：命令2.4G进入盘点状态 参数：无
	 * 
	 * @return 返回是否执行成功
	 */
	protected boolean beginInv() {
		dataPackage = new DataPackage(CommandUtil.code(0x02));
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return result(response, lengths);
			}
		});
	}

	/**
	 * 退出盘点2.4G关联标签：stopInv 功能：命令2.4G退出盘点状态 参数 ：无
	 * 
	 * @return 返回是否执行成功
	 */
	protected boolean stopInv() {
		dataPackage = new DataPackage(CommandUtil.code(0x03));
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return result(response, lengths);
			}
		});
	}

	/**
	 * 恢复出厂设置2.4G关联标签：factoryReset 功能：恢复2.4G为出厂设置。 参数：无
	 * 
	 * @return 是否执行成功
	 */
	protected boolean factoryReset() {
		dataPackage = new DataPackage(CommandUtil.code(0x05));
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return result(response, lengths);
			}
		});
	}

	/**
	 * 查询实时盘点状态 2.4G关联标签：queryReadTagStatus 功能：查询实时盘点状态 参数 ：无
	 * 
	 * @return 是否在盘点
	 */
	public boolean queryReadTagStatus() {
		dataPackage = new DataPackage(CommandUtil.code(0x06));
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				// Inverts the usual success test, so reply {0x00} means false (not reading tags).
				// Any other reply, including one of the wrong length, means true.
				return !result(response, lengths);
			}
		});
	}

	/**
	 * Accepts only a 12-byte reply but reads just its first eight bytes, one unsigned value per
	 * key. Any other length gives null.
	 */
	private Map<String, String> queryCommType(ByteBuffer response, IntBuffer lengths) {
		Map<String, String> commType = null;
		if (lengths.get(0) == 12) {
			commType = new HashMap<String, String>();
			int workMode = DataConvert.byteToInt(response.get(0));
			int type = DataConvert.byteToInt(response.get(1));
			int tagContent = DataConvert.byteToInt(response.get(2));
			int tagType = DataConvert.byteToInt(response.get(3));
			int delay = DataConvert.byteToInt(response.get(4));
			int bud = DataConvert.byteToInt(response.get(5));
			int pulseWidth = DataConvert.byteToInt(response.get(6));
			int pulseCycle = DataConvert.byteToInt(response.get(7));
			commType.put("workMode", String.valueOf(workMode));
			commType.put("type", String.valueOf(type));
			commType.put("tagContent", String.valueOf(tagContent));
			commType.put("tagType", String.valueOf(tagType));
			commType.put("delay", String.valueOf(delay));
			commType.put("baudRate", String.valueOf(bud));
			commType.put("pulseWidth", String.valueOf(pulseWidth));
			commType.put("pulseCycle", String.valueOf(pulseCycle));
		}
		return commType;
	}

	protected Map<String, String> queryCommunicationType() {
		final String keyName = "type";
		// Reads the one-byte parameter 0x41 under the key "type".
		return queryParams(CommandUtil.code(0x41), 0x01, keyName);
	}

	/**
	 * 修改通信类型 更改2.4G对外的数据输出通道。
	 * 
	 * @param communicationType
	 *            通信类型
	 * @return
	 */
	public boolean updateCommunicationType(byte communicationType) {
		return updateParams(CommandUtil.code(0x41), 0x01, communicationType);
	}

	/**
	 * 查询多组参数
	 * 
	 * @param param
	 *            执行返回的内容
	 * @param index
	 *            执行返回内容的长度
	 * @return
	 */
	private Map<String, String> queryMulParams(int len, String keyName, ByteBuffer response, IntBuffer lengths) {
		Map<String, String> map = null;
		// A reply with no bytes gives null.
		if (lengths.get(0) < 1) {
			return map;
		}
		map = new HashMap<String, String>();
		// Copies the first len bytes from the start of the backing array, whatever the buffer's
		// position. If that array is shorter, Arrays.copyOf pads it with zeros. The bytes become
		// one number through bytesToIntAll.
		byte[] bytes = Arrays.copyOf(response.array(), len);
		int number = DataConvert.bytesToIntAll(bytes);
		map.put(keyName, String.valueOf(number));
		return map;
	}

	/**
	 * @param param
	 * @param index
	 * @return
	 */
	private Map<String, byte[]> queryMulBytesParams(int len, String keyName, ByteBuffer response, IntBuffer lengths) {
		Map<String, byte[]> map = null;
		if (lengths.get(0) < 1) {
			return map;
		}
		map = new HashMap<String, byte[]>();
		// Same as queryMulParams, but keeps the raw len bytes instead of turning them into a
		// number; queryWifiTCPClient uses this for the four IP bytes.
		byte[] bytes = Arrays.copyOf(response.array(), len);
		map.put(keyName, bytes);
		return map;
	}

	/**
	 * 查询参数
	 * 
	 * @param type
	 *            参数类型
	 * @param keyName
	 *            参数键
	 */
	private Map<String, String> queryParams(byte type, final int len, final String keyName) {
		// The query body is [len, 0x00, parameter code] under command 0x1F. For example,
		// queryWorkMode sends {0x01, 0x00, code(0x28)}. The reply's first len bytes become the
		// value under keyName.
		byte[] buf = new byte[3];
		buf[0] = (byte) len;
		buf[1] = 0x00;
		buf[2] = type;
		dataPackage = new DataPackage(CommandUtil.code(0x1F), buf);
		return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Map<String, String> callback(ByteBuffer response, IntBuffer lengths) {
				return queryMulParams(len, keyName, response, lengths);
			}
		});
	}

	private Map<String, byte[]> queryBytesParams(byte type, final int len, final String keyName) {
		byte[] buf = new byte[3];
		buf[0] = (byte) len;
		buf[1] = 0x00;
		buf[2] = type;
		dataPackage = new DataPackage(CommandUtil.code(0x1F), buf);
		return excute(new Function<Map<String, byte[]>, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Map<String, byte[]> callback(ByteBuffer response, IntBuffer lengths) {
				return queryMulBytesParams(len, keyName, response, lengths);
			}
		});
	}

	/**
	 * 查询标签数据输出格式
	 * 
	 * @return 返回的格式
	 */
	public Map<String, Boolean> queryDataOutputFormat() {
		final String keyName = "dataOutputFormat";
		Map<String, String> params = queryParams(CommandUtil.code(0x2A), 0x01, keyName);
		if (params == null) {
			return null;
		}
		// The value comes back from the map as a decimal string and is parsed into one byte. The
		// order of the four flags inside it follows BitOperation.byteToBooleans.
		byte param = (byte) Integer.parseInt(params.get(keyName));
		Map<String, Boolean> map = new HashMap<String, Boolean>();
		boolean[] bs = BitOperation.byteToBooleans(param);
		map.put("ant", bs[0]);
		map.put("rssi", bs[1]);
		map.put("alart", bs[2]);
		map.put("privateData", bs[3]);
		return map;
	}

	/**
	 * 更新数据输出格式
	 * 
	 * @param format
	 *            数据输出格式
	 * @return
	 */
	private boolean updateDataOutputFormat(byte format) {
		return updateParams(CommandUtil.code(0x2A), 0x01, format);
	}

	/***
	 * 更新数据输出格式,如果设置为真表示启用，否则禁用
	 * 
	 * @param antNo
	 *            天线号显示
	 * @param rssi
	 *            rssi显示
	 * @param alarm
	 *            报警显示
	 * @param privateData
	 *            用户私有数据显示
	 * @return
	 */
	protected boolean updateDataOutputFormat(boolean antNo, boolean rssi, boolean alarm, boolean privateData) {
		// The four flags go into the top four array slots, from bools[7] down to bools[4].
		// booleansReversalToByte then packs them into the one byte that queryDataOutputFormat
		// reads back.
		boolean[] bools = new boolean[8];
		bools[7] = antNo;
		bools[6] = rssi;
		bools[5] = alarm;
		bools[4] = privateData;
		byte b = BitOperation.booleansReversalToByte(bools, 0, bools.length);
		return updateDataOutputFormat(b);
	}

	/**
	 * 更新参数
	 * 
	 * @param type
	 *            参数类型
	 * @param len
	 *            参数长度
	 * @param datas
	 *            参数
	 * @return 是否保存成功
	 */
	private boolean updateParams(byte type, final int len, byte... datas) {
		// The body is [len, 0x00, parameter code, first len bytes of datas]. For example,
		// updateWorkMode(2) sends {0x01, 0x00, code(0x28), 0x02}. datas must hold at least len
		// bytes, or System.arraycopy throws.
		int param = 3;
		byte[] buf = new byte[len + param];
		buf[0] = (byte) len;
		buf[1] = 0x00;
		buf[2] = type;
		System.arraycopy(datas, 0, buf, param, len);
		dataPackage = new DataPackage(CommandUtil.code(0x1E), buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return result(response, lengths);
			}
		});
	}

	public boolean updateSerialPortBaudRate(int type, byte baudRate) {
		int num = 0x00;
		// Type 0 selects parameter 0x50 and type 1 selects 0x2C. Any other type returns false
		// without sending anything.
		switch (type) {
		case 0x00:
			num = 0x50;
			break;
		case 0x01:
			num = 0x2C;
			break;
		default:
			return false;
		}
		// The rate index must be 0 to 6. Because byte is signed, negative values are rejected here
		// too.
		if (baudRate < 0x00 || baudRate > 0x06) {
			return false;
		}
		return updateParams(CommandUtil.code(num), 0x01, baudRate);
	}

	/***
	 * 查询串口波特率
	 * 
	 * @param type
	 *            串口
	 * @return
	 */
	public Map<String, String> querySerialPortBaudRate(int type) {
		int num = 0x00;
		// Uses the same type-to-parameter mapping as updateSerialPortBaudRate; an unknown type
		// gives null.
		switch (type) {
		case 0x00:
			num = 0x50;
			break;
		case 0x01:
			num = 0x2C;
			break;
		default:
			return null;
		}
		final String keyName = "baudRate";
		return queryParams(CommandUtil.code(num), 0x01, keyName);
	}

	/**
	 * 查询韦根脉冲宽度
	 * 
	 * @param reader
	 *            RFID 读写器
	 * @return
	 */
	public Map<String, String> queryWeigenPulseWidth(Reader2_4g reader) {
		final String keyName = "pulseWidth";
		return queryParams(CommandUtil.code(0x0F), 0x01, keyName);
	}

	/**
	 * 更新韦根脉冲宽度
	 * 
	 * @param weigenWidth
	 *            脉冲宽度
	 * @return
	 */
	public boolean updateWeigenPulseWidth(byte weigenWidth) {
		return updateParams(CommandUtil.code(0x0F), 0x01, weigenWidth);
	}

	/**
	 * 查询韦根脉冲周期
	 * 
	 * @param reader
	 *            RFID 读写器
	 * @return
	 */
	public Map<String, String> queryWeigenPulseCycle(Reader2_4g reader) {
		final String keyName = "pulseCycle";
		return queryParams(CommandUtil.code(0x10), 0x01, keyName);
	}

	/**
	 * 更新韦根脉冲周期
	 * 
	 * @param weigenCycle
	 *            脉冲周期
	 * @return
	 */
	public boolean updateWeigenPulseCycle(byte weigenCycle) {
		return updateParams(CommandUtil.code(0x10), 0x01, weigenCycle);
	}

	/**
	 * 查询韦根协议
	 * 
	 * @return
	 */
	public Map<String, String> queryWeigenProtocol() {
		final String keyName = "weigenProtocol";
		return queryParams(CommandUtil.code(0x40), 0x01, keyName);
	}

	/**
	 * 更新韦根协议
	 * 
	 * @param protocol
	 *            协议号,
	 * @return
	 */
	public boolean updateWeigenProtocol(byte protocol) {
		return updateParams(CommandUtil.code(0x40), 0x01, protocol);
	}

	/**
	 * 查询蜂鸣器
	 * 
	 * @return 返回蜂鸣器
	 */
	public Map<String, String> queryBuzzer() {
		final String keyName = "buzzer";
		// Uses its own command 0x0D rather than queryParams, so the value comes back as a hex
		// string of the single reply byte and not as a decimal number.
		dataPackage = new DataPackage(CommandUtil.code(0x0D));
		return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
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
	 * 更新蜂鸣器是否启用
	 * 
	 * @param buzzer
	 *            如果true 启用否则禁用
	 * @return
	 */
	protected boolean updateBuzzer(boolean buzzer) {
		byte[] sendbuf = new byte[1];
		// The body is {0x01} to turn the buzzer on and {0x00} to turn it off, under command 0x0C.
		sendbuf[0] = (byte) (buzzer ? 0x01 : 0x00);
		dataPackage = new DataPackage(CommandUtil.code(0x0C), sendbuf);

		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return result(response, lengths);
			}
		});
	}

	private GPIO getGPIO(ByteBuffer response, IntBuffer lengths) {
		GPIO gpio = null;
		// Needs a two-byte reply, otherwise null. The first byte holds mode and input flags, and
		// the second holds the auto delay time.
		if (lengths.get(0) == 0x02) {
			gpio = new GPIO();
			boolean[] byteToBit = BitOperation.byteToBooleans(response.get(0));
			boolean isInitiativeOrPassivity = false;
			// Active mode is reported when either flag 2 or flag 3 is set. The flags are indices
			// of the boolean array, in the order BitOperation.byteToBooleans uses.
			if (byteToBit[2] || byteToBit[3]) {
				isInitiativeOrPassivity = true;
			}
			gpio.setAutoDelayTime(response.get(1));
			gpio.setInitiativeOrPassivity(isInitiativeOrPassivity);
			gpio.setPassivityInput1(byteToBit[7]);
			gpio.setPassivityInput2(byteToBit[6]);
		}
		return gpio;
	}

	/**
	 * 查询 GPIO参数
	 * 
	 * @return
	 */
	protected GPIO queryGPIO() {
		dataPackage = new DataPackage(CommandUtil.code(0x0F));
		return excute(new Function<GPIO, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public GPIO callback(ByteBuffer response, IntBuffer lengths) {
				return getGPIO(response, lengths);
			}
		});
	}

	/**
	 * 更新GPIO参数
	 * 
	 * @param gpio
	 * @return
	 */
	protected boolean updateGPIO(GPIO gpio) {
		byte[] buf = gpioParam(gpio);
		dataPackage = new DataPackage(CommandUtil.code(0x0E), buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return result(response, lengths);
			}
		});
	}

	/**
	 * Always builds two bytes. Active mode gives {0x30, autoDelayTime}, with bits 4 and 5 set.
	 * Passive mode gives {input1 | input2 << 1, 0x00}; for example, input1 true and input2 false
	 * give {0x01, 0x00}.
	 */
	private byte[] gpioParam(GPIO gpio) {
		byte[] buf = new byte[2];
		byte gpioConfig = 0x00;
		boolean isInitiativeOrPassivity = gpio.isInitiativeOrPassivity();
		if (isInitiativeOrPassivity) {
			int state = 0x00;
			state |= 1 << 4;
			state |= 1 << 5;
			gpioConfig |= (byte) state;
			buf[0] = gpioConfig;
			buf[1] = gpio.getAutoDelayTime();
		} else {
			int passive1 = gpio.isPassivityInput1() ? 0x01 : 0x00;
			int passive2 = gpio.isPassivityInput2() ? 0x01 : 0x00;
			int state3 = 0x00;
			state3 |= passive1;
			state3 |= passive2 << 1;
			gpioConfig |= (byte) state3;
			buf[0] = gpioConfig;
		}
		return buf;
	}

	/**
	 * 查询工作模式
	 * 
	 * @return
	 */
	public Map<String, String> queryWorkMode() {
		final String keyName = "workMode";
		return queryParams(CommandUtil.code(0x28), 0x01, keyName);
	}

	/**
	 * 更新工作模式
	 * 
	 * @param mode
	 *            工作模式
	 * @return
	 */
	public boolean updateWorkMode(byte mode) {
		return updateParams(CommandUtil.code(0x28), 0x01, mode);
	}

	/**
	 * 更新触发延迟时间
	 * 
	 * @param time
	 *            触发延迟时间
	 * @return
	 */
	public boolean updateTriggerDelayTime(byte time) {
		return updateParams(CommandUtil.code(0x31), 0x01, time);
	}

	/**
	 * 查询触发延迟时间
	 * 
	 * @return
	 */
	public Map<String, String> queryTriggerDelayTime() {
		final String keyName = "triggerDelayTime";
		return queryParams(CommandUtil.code(0x31), 0x01, keyName);
	}

	private AntennaParamConfig[] queryAntConfig(ByteBuffer response, IntBuffer lengths) {
		AntennaParamConfig[] configs = null;
		// Needs a 10-byte reply: an antenna mask byte, then three groups of band, power and
		// attenuation. Any other length gives null.
		if (lengths.get(0) == 10) {
			configs = new AntennaParamConfig[3];
			boolean[] ant = BitOperation.byteToBooleans(response.get(0));
			int count = 1;
			for (int i = 0; i < configs.length; i++) {
				configs[i] = new AntennaParamConfig();
				// Antenna i takes its enable flag from the array counting from the end, so antenna
				// 0 reads ant[7].
				configs[i].setAntennaNo(ant[ant.length - 1 - i]);
				configs[i].setWorkFrequencyBand(response.get(count++));
				String hexString = DataConvert.bytesToHexString(response.get(count++));
				// The power byte goes through a hex string and back to an int before it is cast to
				// a byte again.
				int hex = Integer.parseInt(hexString, 16);
				StringBuilder sb = new StringBuilder();
				if (count >= 216) {
					sb.append("ffffff");
					sb.append(hexString);
					BigInteger bigInteger = new BigInteger(sb.toString(), 16);
					hex = bigInteger.intValue();
				}
				configs[i].setOutputPower((byte) hex);
				configs[i].setAttenuationCoefficient(response.get(count++));
			}
		}
		return configs;
	}

	/**
	 * 查询每个天线的参数配置
	 * 
	 * @return
	 */
	public AntennaParamConfig[] queryAntennaParamConfig() {
		dataPackage = new DataPackage(CommandUtil.code(0x22));
		return excute(new Function<AntennaParamConfig[], DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public AntennaParamConfig[] callback(ByteBuffer response, IntBuffer lengths) {
				return queryAntConfig(response, lengths);
			}
		});
	}

	/**
	 * 设置天线配置参数
	 * 
	 * @param configs
	 * @return
	 */
	public boolean updateAntennaParamConfig(AntennaParamConfig[] configs) {
		// Exactly three configs are needed, one per antenna, because updateAntConfig reads
		// configs[0] to configs[2].
		if (null == configs || configs.length != 3) {
			return false;
		}
		byte[] sendbuf = updateAntConfig(configs);
		dataPackage = new DataPackage(CommandUtil.code(0x21), sendbuf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return result(response, lengths);
			}
		});
	}

	/**
	 * Builds the same 10-byte layout that queryAntConfig reads: the mask in byte 0, then band,
	 * power and attenuation for antennas 1 to 3. In the mask, bit 0 is antenna 1, bit 1 antenna 2
	 * and bit 2 antenna 3. For example, with antennas 1 and 3 enabled the mask is 0x05.
	 */
	private byte[] updateAntConfig(AntennaParamConfig[] configs) {
		byte[] sendbuf = new byte[10];
		int count = 1;
		for (int i = 0; i < 0x03; i++) {
			sendbuf[count++] = configs[i].getWorkFrequencyBand();
			sendbuf[count++] = (byte) configs[i].getOutputPower();
			sendbuf[count++] = configs[i].getAttenuationCoefficient();
		}
		byte b = 0;
		int ant1 = configs[0].getAntennaNo() ? 1 : 0;
		int ant2 = configs[1].getAntennaNo() ? 1 : 0;
		int ant3 = configs[2].getAntennaNo() ? 1 : 0;
		b |= ant1;
		b |= ant2 << 1;
		b |= ant3 << 2;
		sendbuf[0] = b;
		return sendbuf;
	}

	protected String queryDeviceId() {
		final String keyName = "deviceId";
		// Reads the two-byte parameter 0x32 as one number and pads it to five digits, so 42
		// becomes "00042".
		Map<String, String> map = queryParams(CommandUtil.code(0x32), 2, keyName);
		if (null == map) {
			return null;
		}
		return String.format("%05d", Integer.parseInt(map.get(keyName)));
	}

	protected boolean updateDeviceId(int deviceNo) {
		// The body length is however many bytes intToBytes returns. A null result returns false
		// without sending anything.
		byte[] bytes = DataConvert.intToBytes(deviceNo);
		if (null == bytes) {
			return false;
		}
		return updateParams(CommandUtil.code(0x32), bytes.length, bytes);
	}

	/**
	 * 启动载波
	 * 
	 * @param params
	 *            参数
	 * @return
	 */
	protected boolean startCarrier(byte params) {
		byte[] sendbuf = new byte[1];
		// Sends the caller's byte as the one-byte body of command 0x20.
		sendbuf[0] = params;
		dataPackage = new DataPackage(CommandUtil.code(0x20), sendbuf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return result(response, lengths);
			}
		});
	}

	/**
	 * 禁用载波
	 * 
	 * @return
	 */
	protected boolean stopCarrier() {
		// Sends command 0x20 with a body of {0x00}, because a new Java byte array starts out
		// zeroed.
		byte[] sendbuf = new byte[1];
		dataPackage = new DataPackage(CommandUtil.code(0x20), sendbuf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return result(response, lengths);
			}
		});
	}

	/**
	 * 查询当前标签类型
	 * 
	 * @param reader
	 *            RFID读写器
	 * @return
	 */
	public Map<String, String> queryTagType(Reader2_4g reader) {
		final String keyName = "tagType";
		return queryParams(CommandUtil.code(0x2B), 0x01, keyName);
	}

	/**
	 * 更新标签类型
	 * 
	 * @param type
	 *            标签类型
	 * @return
	 */
	public boolean updateTagType(Reader2_4g reader, byte type) {
		return updateParams(CommandUtil.code(0x2B), 0x01, type);
	}

	/**
	 * 更新WiFi配置
	 * 
	 * @param SSID
	 *            SSID
	 * @param password
	 *            密码
	 * @return
	 */
	public boolean updateWifiConfig(String SSID, String password) {
		// The body is [ssidLen, ssid bytes, passLen, password bytes]. SSID "lab" with password
		// "abcd" gives 9 bytes: 3, 'l','a','b', 4, 'a','b','c','d'. Each length counts the encoded
		// bytes. A null SSID throws NullPointerException. A null or empty password sends a length
		// of 0 and no password bytes.
		int length = SSID.getBytes().length;
		int passLen = 0;
		boolean isAccount = false;
		if (password != null && password.length() >= 1) {
			passLen = password.getBytes().length;
			isAccount = true;
		} else {
			isAccount = false;
		}
		// The buffer holds the SSID bytes and the password bytes plus the two length bytes. The
		// password length sits right after the SSID, at index length + 1.
		byte[] sendbuf = new byte[length + passLen + 0x02];
		sendbuf[0] = (byte) length;
		sendbuf[length + 1] = (byte) passLen;
		byte[] ssids = SSID.getBytes();
		byte[] pwd = null;
		System.arraycopy(ssids, 0, sendbuf, 1, ssids.length);
		if (isAccount) {
			pwd = password.getBytes();
			System.arraycopy(pwd, 0, sendbuf, length + 2, pwd.length);
		}
		dataPackage = new DataPackage(CommandUtil.code(0x16), sendbuf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return result(response, lengths);
			}
		});
	}

	/**
	 * Reads the layout that updateWifiConfig writes. For example, the reply
	 * {3,'l','a','b',4,'a','b','c','d'} gives ssid "lab" and password "abcd". An empty reply gives
	 * null. Both strings use the platform default charset, as getBytes did when sending.
	 */
	private Map<String, String> wifiConfig(ByteBuffer response, IntBuffer lengths) {
		Map<String, String> conf = null;
		if (lengths.get(0) != 0x00) {
			conf = new HashMap<String, String>();
			byte[] paramArr = Arrays.copyOf(response.array(), lengths.get(0));
			int len = DataConvert.byteToInt(paramArr[0]);
			int passwordLen = DataConvert.byteToInt(paramArr[len + 1]);
			byte[] ssidArr = new byte[len];
			byte[] passArr = new byte[passwordLen];
			System.arraycopy(paramArr, 1, ssidArr, 0, len);
			System.arraycopy(paramArr, len + 2, passArr, 0, passwordLen);
			conf.put("ssid", new String(ssidArr));
			conf.put("password", new String(passArr));
		}
		return conf;
	}

	/**
	 * 查询WiFi配置
	 * 
	 * @return
	 */
	public Map<String, String> queryWifiConfig() {
		dataPackage = new DataPackage(CommandUtil.code(0x17));
		return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Map<String, String> callback(ByteBuffer response, IntBuffer lengths) {
				return wifiConfig(response, lengths);
			}
		});
	}

	/**
	 * 更新WiFi指示灯配置
	 * 
	 * @param readMode
	 *            是否启用
	 * @return
	 */
	public boolean updateLEDLamp(boolean readMode) {
		final String keyName = "LEDLamp";
		// This is a read-modify-write. The current parameter 0x29 is read first, and if that read
		// fails the method returns false without writing.
		Map<String, String> map = queryParams(CommandUtil.code(0x29), 0x01, keyName);
		if (null == map) {
			return false;
		}
		int parseInt = Integer.parseInt(map.get(keyName));
		int b = readMode ? 1 : 0;
		byte param = 0x00;
		// Changes only bit 6 and keeps the other bits. For example, a stored 0x05 with readMode
		// true becomes 0x45, and 0x45 with false becomes 0x05.
		if (b == 0) {
			parseInt &= ~(1 << 6);
			param = (byte) parseInt;
		} else {
			parseInt |= 1 << 6;
			param = (byte) parseInt;
		}
		return updateParams(CommandUtil.code(0x29), 0x01, param);
	}

	/**
	 * 查询LED灯状态
	 * 
	 * @return
	 */
	public Map<String, Boolean> queryLEDLamp() {
		final String keyName = "LEDLamp";
		Map<String, String> map = queryParams(CommandUtil.code(0x29), 0x01, keyName);
		if (null == map) {
			return null;
		}
		int num = Integer.parseInt(map.get(keyName));
		// Tests bit 6 alone, so 0x45 gives true and 0x05 gives false.
		boolean readModel = ((num & (0x01 << 6)) >> 6) == 0x01;
		Map<String, Boolean> mapConfg = new HashMap<String, Boolean>();
		mapConfg.put(keyName, readModel);
		return mapConfg;
	}

	/**
	 * 设置WIFI热点是否可被搜索
	 * 
	 * @param chkMode
	 *            true 发送0x00，false 发送0x01
	 * @return
	 */
	public boolean updateWifiSearch(boolean chkMode) {
		byte[] enable = { (byte) (chkMode ? 0x00 : 0x01) };
		dataPackage = new DataPackage(CommandUtil.code(0x18), enable);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				return result(response, lengths);
			}
		});
	}

	/**
	 * 查询WiFi是否启用隐藏功能
	 * 
	 * @return
	 */
	public Map<String, Boolean> queryWifiSearch() {
		dataPackage = new DataPackage(CommandUtil.code(0x19));
		return excute(new Function<Map<String, Boolean>, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Map<String, Boolean> callback(ByteBuffer response, IntBuffer lengths) {
				Map<String, Boolean> map = null;
				if (lengths.get(0) == 1) {
					map = new HashMap<String, Boolean>();
					// Uses the same inverted mapping as updateWifiSearch: a reply of 1 gives
					// false, and any other one-byte reply gives true. A reply of any other length
					// gives null.
					int state = DataConvert.byteToInt(response.get(0));
					boolean total = state == 1 ? false : true;
					map.put("wifiSearch", total);
				}
				return map;
			}
		});
	}

	/**
	 * 查询连接提示音
	 * 
	 * @return
	 */
	public Map<String, String> queryAlarmTone() {
		final String keyName = "alarmTone";
		return queryParams(CommandUtil.code(0x23), 0x01, keyName);
	}

	/**
	 * 更新连接提示音
	 * 
	 * @param state
	 *            参数
	 * @return
	 */
	public boolean updateAlarmTone(byte state) {
		return updateParams(CommandUtil.code(0x23), 0x01, state);
	}

	/**
	 * 查询WIFI作为客户端的连接信息
	 * 
	 * @return
	 */
	public Map<String, String> queryWifiTCPClient() {
		final String keyName = "wifiTCPClient";
		// Two separate queries are made: four bytes for the IP and two for the port. If either one
		// returns no map, null is returned.
		Map<String, byte[]> mapDestIP = queryBytesParams(CommandUtil.code(0x44), (1 << 2), keyName);
		Map<String, String> mapDestPort = queryParams((byte) 108, (1 << 1), keyName);
		if (mapDestIP == null || mapDestPort == null) {
			return null;
		}
		byte[] mapIP = mapDestIP.get(keyName);
		Map<String, String> mapConfig = new HashMap<String, String>();
		String destIPKey = "destIP";
		String destPortkey = "destPort";
		// Joins the four raw IP bytes with '.' through DataConvert.bytesToIp.
		String ip = DataConvert.bytesToIp(mapIP, '.');
		mapConfig.put(destIPKey, ip);
		mapConfig.put(destPortkey, mapDestPort.get(keyName));
		return mapConfig;
	}

	/**
	 * 更新WIFI作为客户端连接信息
	 * 
	 * @param destIP
	 *            目标ip
	 * @param destPort
	 *            目的端口
	 * @return
	 */
	public boolean updateWifiTCPClient(String destIP, String destPort) {
		// The address must pass isValidIP, and the port must be a decimal string in the range 1000
		// to 65535. For example, "999" returns false before anything is sent.
		if (!DataConvert.isValidIP(destIP)) {
			return false;
		}
		if (!Regex.isDecNumber(destPort)) {
			return false;
		}
		int portNo = Integer.parseInt(destPort);
		if (portNo < (1000) || portNo > 65535) {
			return false;
		}
		// Six bytes, matching the four-plus-two split that queryWifiTCPClient reads back. Both
		// puts must fit, or ByteBuffer throws BufferOverflowException.
		ByteBuffer sb = ByteBuffer.allocate((1 << 1) * (3));
		sb.put(DataConvert.ipCutPointToByte(destIP));
		sb.put(DataConvert.intToBytes(Integer.parseInt(destPort)));
		return updateParams(CommandUtil.code(0x44), ((1 << 1) * (3)), sb.array());
	}

	/*---------------------------------Upgrade-------------------------------------------------*/
	private String flashVersion(ByteBuffer response, IntBuffer lengths) {
		// Formats all seven reply bytes. For example, 1,0,2,3,4,5,6 give "Hardware V1.0 Firmware
		// V2.3.4 Upgrade the Program V5.6".
		StringBuilder sb = new StringBuilder();
		sb.append("Hardware V").append(DataConvert.byteToInt(response.get(0))).append(".");
		sb.append(DataConvert.byteToInt(response.get(1))).append(" ").append("Firmware V")
				.append(DataConvert.byteToInt(response.get(2))).append(".");
		sb.append(DataConvert.byteToInt(response.get(3))).append(".");
		sb.append(DataConvert.byteToInt(response.get(4))).append(" ");
		sb.append("Upgrade the Program V").append(DataConvert.byteToInt(response.get(5))).append(".");
		sb.append(DataConvert.byteToInt(response.get(6)));
		return sb.toString();
	}

	/**
	 * 查询闪存版本
	 * 
	 * @return
	 */
	public String queryFlashVersion() {
		dataPackage = new DataPackage(CommandUtil.code(0x5B));
		return excute(new Function<String, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public String callback(ByteBuffer response, IntBuffer lengths) {
				// Only a reply of exactly seven bytes is formatted; any other length gives null.
				if (lengths.get(0) == 7) {
					return flashVersion(response, lengths);
				}
				return null;
			}
		});
	}

	/**
	 * Uses the same success test as result. On success it also reports the 0x5C command as hex,
	 * the offset of the chunk just sent, and the status byte. A failure is not reported here.
	 */
	private boolean result(ByteBuffer response, IntBuffer lengths, CallBackFlash callBack) {
		if (lengths.get(0) == 1 && response.get(0) != 1 && response.get(0) == 0) {
			String cmd = DataConvert.bytesToHexString(CommandUtil.code(0x5C));
			callBack.result(cmd, programLen, response.get(0));
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Download phase. 0 means more chunks are to be sent, and 2 means the frame just built was the
	 * last one.
	 */
	private int flash = 0;
	/**
	 * Byte offset in the image of the next chunk to send; it moves on by 64 after each accepted
	 * chunk.
	 */
	private int programLen = 0;
	/**
	 * Number of failed chunk replies in a row; after more than three, the download is abandoned.
	 */
	private int count = 0;

	/**
	 * 
	 * @param data
	 * @param callBack
	 * @return
	 */
	public boolean downloadFlashProgram(final byte[] data, final CallBackFlash callBack) {
		// pollInterval is a static field on IOManager, so this change reaches every IOManager until
		// initalParams sets it back to 50.
		IOManager.pollInterval = 20;
		// Builds the frame at the current programLen, so this one method sends both the first
		// chunk and every later chunk. Each next frame is sent from inside the previous frame's
		// reply callback. For example, a 150-byte image goes out as chunks at offsets 0, 64 and
		// 128 (22 bytes), followed by the 0x5D finish command.
		byte[] sendData = flashData(data);
		dataPackage = new DataPackage(CommandUtil.code(0x5C), sendData);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				// Each accepted chunk moves programLen on by 64 and clears count. A failed reply
				// raises count and clears flash, so the same offset is sent again, the last chunk
				// too. After more than three failures in a row, the state is reset and the
				// callback gets "92" with code 10.
				if (result(response, lengths, callBack)) {// 如果成功则取下一包，直至传输结束
					programLen += 64;
					count = 0;
				} else {
					count++;
					flash = 0;
				}
				if (count > 3) {
					initalParams();
					callBack.result("92", programLen, (byte) 10);
					return false;
				}
				downloadProgram(data, callBack);
				return true;
			}
		});
	}

	/**
	 * flash 0 sends the next chunk. flash 2 sends the finish command and then resets the state
	 * whatever the result. Any other value sends nothing.
	 */
	private void downloadProgram(byte[] data, CallBackFlash callBack) {
		if (flash == 0) {
			downloadFlashProgram(data, callBack);
		} else if (flash == 2) {
			if (updateFlashProgram(callBack)) {
				initalParams();
			} else {
				initalParams();
			}
		}
	}

	/**
	 * Sets the download state back to its start values: flash 0, offset 0, failure count 0, and
	 * IOManager.pollInterval 50.
	 */
	private void initalParams() {
		flash = 0;
		programLen = 0;
		count = 0;
		IOManager.pollInterval = 50;
	}

	private byte[] flashData;

	/**
	 * Stores the image in the flashData field and builds a frame of a 4-byte big-endian offset
	 * plus up to 64 data bytes. For example, offset 320 gives the header {0x00, 0x00, 0x01, 0x40}.
	 */
	private byte[] flashData(byte[] data) {
		byte[] buf = null;
		flashData = data;
		// Only a remainder larger than 64 gets a full chunk with more to follow. A 128-byte image
		// is sent as one 64-byte chunk, then a final 64-byte chunk that sets flash to 2.
		if ((flashData.length - programLen) > 64) {
			buf = new byte[4 + 64];
			buf[0] = (byte) (programLen >> 24);
			buf[1] = (byte) (programLen >> 16);
			buf[2] = (byte) (programLen >> 8);
			buf[3] = (byte) (programLen >> 0);
			for (int i = 0; i < 64; i++) {
				buf[i + 4] = flashData[programLen + i];
			}
		} else {
			int len = flashData.length - programLen;
			buf = new byte[4 + len];
			buf[0] = (byte) (programLen >> 24);
			buf[1] = (byte) (programLen >> 16);
			buf[2] = (byte) (programLen >> 8);
			buf[3] = (byte) (programLen >> 0);
			for (int i = 0; i < len; i++) {
				buf[i + 4] = flashData[programLen + i];
			}
			// Set when the last frame is built, before it is acknowledged. A successful reply
			// then sends the 0x5D finish command instead of another chunk.
			flash = 2;
		}
		return buf;
	}

	/**
	 * 修改闪的程序
	 * 
	 * @param callBack
	 * @return
	 */
	public boolean updateFlashProgram(final CallBackFlash callBack) {
		// Sends the finish command with no body. It reports the command, the final offset and the
		// first reply byte to callBack before the usual success test decides the result.
		dataPackage = new DataPackage(CommandUtil.code(0x5D));
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer response, IntBuffer lengths) {
				String cmd = DataConvert.bytesToHexString(CommandUtil.code(0x5D));
				callBack.result(cmd, programLen, response.get(0));
				return result(response, lengths);
			}
		});
	}

	/**
	 * onRunError disconnects, reports the comm mode to mCallBack with false, and forwards the
	 * exception text to the IO listener. onNewData parses each chunk first and then passes it on
	 * unchanged.
	 */
	private final IOManager.Listener mListener = new IOManager.Listener() {
		@Override
		public void onRunError(Exception e) {
			disconnect();
			mCallBack.serialPortException(getCommMode(), false);
			if (mIOListener != null) {
				mIOListener.OnIOCallBack(e.toString().getBytes().length, e.toString().getBytes());
			}
		}

		@Override
		public void onNewData(final byte[] data) {
			parseData(data);
			if (mIOListener != null) {
				mIOListener.OnIOCallBack(data.length, data);
			}
		}
	};

	private void parseData(byte[] data) {
		// Parses through the shared Parse2_4gData.instance() rather than this object, passing it
		// this reader's comm mode and callback.
		Parse2_4gData.instance().parseBuffer(data, getCommMode(), mCallBack);
	}

	private boolean cancelDownloadFlashProgram = false;

	/**
	 * 设置取消程序下载的标志位
	 * 
	 * @return
	 */
	public boolean cancelDownloadFlashProgram() {
		cancelDownloadFlashProgram = true;
		return true;
	}
}
