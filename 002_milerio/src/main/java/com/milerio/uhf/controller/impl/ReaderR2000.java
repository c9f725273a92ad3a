/*
 * Drives a UHF RFID reader of the R2000 kind over either a TCP socket or a serial port, sending
 * command frames and reading its replies. connect, or tcpServerConnect for a socket that is
 * already open, stores the callback and restarts one IOManager reader on a pooled thread. That
 * reader hands each received chunk to ioManagerListener, which parses it through the
 * ParseR2000Data singleton and then forwards the raw bytes to any registered TopDataIOListener.
 * Each command method first assigns a new DataPackage to the inherited dataPackage field and then
 * calls excute with a Function that turns the reply buffer and its length into a result. These two
 * steps share that one field, so they are written back to back in every command.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.AntStruct;
import com.milerio.bean.CommType;
import com.milerio.bean.ConnectListener;
import com.milerio.bean.DataPackage;
import com.milerio.bean.FrequencyPoint;
import com.milerio.bean.Function;
import com.milerio.bean.TopDataIOListener;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.base.IOManager;
import com.milerio.uhf.base.ParseR2000Data;
import com.milerio.util.BitOperation;
import com.milerio.util.DataConvert;
import com.milerio.util.LoggerUtil;
import com.milerio.util.Regex;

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
 * UHF RFID 读写器(R2000)对接
 */
public class ReaderR2000 extends ParseR2000Data {

	/**
	 * 提供网络连接服务
	 */
	private SocketService socketService = new SocketServiceImpl();
	/**
	 * 读写器的回调函数
	 */
	private CallBack.R2000 callBack;
	/**
	 * IO管理线程
	 */
	private static ExecutorService ioExecutor=null;
	/**
     * 用于通过网络转发数据时注册一个该监听者
     */
    TopDataIOListener topDataIOListener=null;
    
    /**
     * ConnectListener 连接监听
     */
    ConnectListener connectListener=null;
	/**
	 * Connecting also overwrites this field with the callback passed to connect, so a callback set
	 * here before connecting is replaced.
	 */
	public void setCallBack(CallBack.R2000 mCallBack) {
		callBack=mCallBack;
	}
	public String queryVersionTime(){
		return "2021-09-23";
	};
	/**
	 * The registered listener receives every raw chunk after it has been parsed, and the text of
	 * any IO thread error as bytes.
	 */
	public void RegIOListener(TopDataIOListener listener) {
        this.topDataIOListener=listener;
    }
    public void UnRegIOListener() {
        this.topDataIOListener=null;
    }
    
    /**
     * 暂无用
     */
    public void RegConnectListener(ConnectListener listener) {
        this.connectListener=listener;
    }
    
	/**
	 * private boolean isAckSuccess(ByteBuffer buffer,IntBuffer dataLength) 
	 * 用于应答包是否成功
	 * data : 1 00 ack-succ
	 * @return
	 */
	private boolean isAckSuccess(ByteBuffer buffer,IntBuffer dataLength) {
		// Used as the result of every setter: a reply counts as success only when it is exactly
		// one byte and that byte is 0. For example, length 1 with 0x00 gives true, length 1 with
		// 0x80 gives false, and any two-byte reply gives false.
		if(dataLength.get(0)==1 && buffer.get(0)==0)
			return true;
		return false;
	}
	
	/**
	 * boolean connect
	 * 连接设备
	 * 
	 * @param con  : 连接字符串,串口名或网络地址
	 * @param baud : 波特率或网络的端口
	 * @param callBack : 连接成功后,使用此函数回调读取的卡数据
	 * @return
	 */
	protected boolean connect(String con,int baud,CallBack.R2000 callBack) {
		// A connection string rejected by setHost ends the call with false before any port or
		// socket is opened.
		if(!setHost(con))
			return false;
			LoggerUtil.muted=true;
		boolean result =false;
		// A commType that is neither Network nor SerialPort falls to default and leaves result
		// false.
		switch (commType) {
		case Network:
			result = connectNetwork(con, baud, callBack);
			break;
		case SerialPort:
			result = connectSerialPort(con, baud, callBack);
			break;
		default:
			break;
		}
		new Runnable() {
			@Override
			public void run() {
				version();
			}
		};
		return result;
	}
	private boolean connectNetwork(String con,int baud,CallBack.R2000 callBack){

		try {
			// A port of 0 selects 20058, so connect("host", 0, cb) opens TCP port 20058.
			baud = baud==0?20058:baud;//设置默认网络端口
			
			//开启网络连接
			setSocket(socketService.open(con, baud));
			// startSession sets the comm mode again, from the socket's resolved peer address, so
			// that value is the one left in place.
			setCommMode(con);
			return startSession(callBack);
		} catch (IOException e) {
			LoggerUtil.error(Logger.getLogger(ReaderR2000.class),e,e.getMessage());
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Takes a socket that was accepted elsewhere and skips the open step; any exception is logged
	 * and reported as false.
	 */
	protected boolean tcpServerConnect(Socket sockets,CallBack.R2000 callBack) {
		try {
			setSocket(sockets);
			LoggerUtil.muted=true;
			return startSession(callBack);
		} catch (Exception e) {
			LoggerUtil.error(Logger.getLogger(ReaderR2000.class),e,e.getMessage());
			e.printStackTrace();
		}
		return false;
	}
	private boolean startSession(CallBack.R2000 callBack) throws IOException {
		// Without a socket nothing is stored and no IO thread is started. Otherwise the callback
		// is stored before the IO thread restarts, so that the first data parsed already has a
		// callback.
		if(getSocket()!=null) {
			this.callBack=callBack;
			setCommMode(String.valueOf(getSocket().getInetAddress().getHostAddress()));
			restartIoThread();
			return true;
		}
		return false;
	}
	private boolean connectSerialPort(String con,int baud,CallBack.R2000 callBack){
		try {
			// A baud rate of 0 selects 115200.
			baud = baud==0?115200:baud;//设置默认串口波特率
			//开启串口
			setSerialPort(SerialPortManager.open(con, baud));
		} catch (SerialPortParameterFailure e1) {
			LoggerUtil.error(Logger.getLogger(ReaderR2000.class),e1,e1.getMessage());//开启串口异常
			e1.printStackTrace();
		} catch (NotASerialPort e1) {
			LoggerUtil.error(Logger.getLogger(ReaderR2000.class),e1,e1.getMessage());//开启串口异常
			e1.printStackTrace();
		} catch (NoSuchPort e1) {
			LoggerUtil.error(Logger.getLogger(ReaderR2000.class),e1,e1.getMessage());//开启串口异常
			e1.printStackTrace();
		} catch (PortInUse e1) {
			LoggerUtil.error(Logger.getLogger(ReaderR2000.class),e1,e1.getMessage());//开启串口异常
			e1.printStackTrace();
		} 
		if(getSerialPort()==null)
			return false;
		// The callback is stored before the reader starts, so incoming data is not dropped by the
		// null check in onNewData.
		this.callBack=callBack;
		restartIoThread();
		setCommMode(con);
		return true;
	}

	/**
	 * Stopping first keeps a single IOManager reading the stream, because two readers would split
	 * incoming frames between them.
	 */
	private void restartIoThread() {
		stopIoThread();
		startIoThread();
	}

	/**
	 * Acts only when an IOManager exists; the static executor is shut down and cleared only
	 * together with it.
	 */
	private void stopIoThread() {
		// Stop any running IO thread
		if (getmSerialInputOutputManager() != null) {
			getmSerialInputOutputManager().stop();
			setmSerialInputOutputManager(null);
				if (ioExecutor == null)
					return;
				ioExecutor.shutdown();
				ioExecutor = null;
		}
	}
	/**
	 * The serial port's stream takes precedence over the socket's. When neither exists, the method
	 * returns before a pool is created.
	 */
	private void startIoThread() {
			InputStream inputStream=null;
			try {
				if(getSerialPort()!=null) {
					inputStream=getSerialPort().getInputStream();
				}else if(getSocket()!=null) {
					inputStream=getSocket().getInputStream();
				}else return;
				// The IOManager gets the current comm mode, the chosen stream and
				// ioManagerListener, through which all received data and errors come back.
				setmSerialInputOutputManager(new IOManager(getCommMode(),inputStream, ioManagerListener));
			} catch (IOException e) {
				e.printStackTrace();
			}
		// ioExecutor is static and holds the pool of the latest start. Each pool is shut down once
		// its one task is submitted, so its thread ends when that task does.
		ioExecutor = Executors.newFixedThreadPool(5);
		ioExecutor.submit(getmSerialInputOutputManager());
		ioExecutor.shutdown();
	}
	/**
	 * IO线程监听:出现异常时转发异常信息并通知回调,收到数据时进行解析并转发
	 */
	private final IOManager.Listener ioManagerListener =new IOManager.Listener() {
		@Override
		public void onRunError(Exception e) {
			// The error's toString text is forwarded as raw bytes, so a TCP relay listener
			// receives it like data.
			if(topDataIOListener!=null) {
				topDataIOListener.OnIOCallBack(e.toString().getBytes().length, e.toString().getBytes());
			}
			// The callback hears of the error only on a serial connection; a socket error reaches
			// only topDataIOListener.
			if(getSerialPort()!=null) {
				callBack.serialPortException(getCommMode(),false);
			}
		}
		@Override
		public void onNewData(final byte[] data) {
			// Every chunk is also printed to standard output as hex.
			System.out.println(DataConvert.bytesToHexString(data));
			// 回调函数,返回读取的标签数据
			if (callBack == null)
				return;
			parseReceivedData(data);
			if(topDataIOListener!=null) 
				topDataIOListener.OnIOCallBack(data.length, data);
		}
	};

    /**
     * boolean disconnect(); 断开设备,并释放资源后请直接停止使用该实例
     */
	protected boolean disconnect() {
		// The reader is stopped before the ports close, and a 20 ms pause follows before closing.
		// The method returns true whether or not anything was open.
		stopIoThread();
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			LoggerUtil.error(Logger.getLogger(ReaderR2000.class),e,e.getMessage());
			e.printStackTrace();
		}
		// 关闭串口和网络
		closeSerialPort();
		closeNetwork();
		return true;
	}
	
	/**
	 * String version() 返回 String固件版本号
	 * @return
	 */
	protected String version() {
		// Sends a command with no payload. getAntennaParam calls this when getChannel() is below 1
		// and then reads getChannel() again.
		dataPackage=new DataPackage((byte)0x31);
		return excute(new Function<String, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public String callback(ByteBuffer buffer, IntBuffer dataLength) {
				// A first byte of 0x80 or a length of zero or less is treated as failure and gives
				// null.
				if(buffer.get(0)==(byte)0x80 ||dataLength.get(0)<=0)
					return null;
				// The whole backing array is decoded in the default charset, not just dataLength
				// bytes. trim removes leading and trailing characters up to space, zero padding
				// included.
				String ver = new String(buffer.array()).trim();
				setVersion(ver);
				return ver;
			}
		});
	}

	/**
	 * boolean invOnce() 此函数已弃用 
	 * 发送一次盘点
	 */
	@Deprecated
	protected boolean invOnce() {
		// Sends a command with no payload; success follows isAckSuccess.
		dataPackage=new DataPackage((byte)0x25);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}
	
	/**
	 * boolean beginInv()  此函数已弃用  
	 * 开始盘点
	 */
	@Deprecated
	protected boolean beginInv() {
		dataPackage=new DataPackage((byte)0x2A);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}
	
	/**
	 * boolean stopInv() 此函数已弃用
	 * 停止盘点
	 */
	@Deprecated
	protected boolean stopInv() {
		dataPackage=new DataPackage((byte)0x2B);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}
	
	/**
	 * 一次盘点(新) boolean invOnceV2()
	 */
	protected boolean invOnceV2() {
		// Sends a command with no payload; the result is the one-byte acknowledgement checked by
		// isAckSuccess.
		dataPackage=new DataPackage((byte)0xE5);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}

	/**
	 * boolean beginInvV2()
	 * 开始盘点(新)
	 */
	protected boolean beginInvV2() {
		// Sends a command with no payload; isAckSuccess decides the result.
		dataPackage=new DataPackage((byte)0xEA);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}
	
	/**
	 * boolean stopInvV2()
	 * 停止盘点(新)
	 */
	protected boolean stopInvV2() {
		// Sends a command with no payload and reports the acknowledgement through isAckSuccess.
		dataPackage=new DataPackage((byte)0xEB);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}
	
	/**
	 * String readTagData(bank,begin,size,password);读取标签的指定数据
	 * @param bank 需要读取的区域 0:Reserved 1:EPC 2:TID 3:User
	 * @param begin 开始读取位置
	 * @param size 读取的长度
	 * @param password 读取标签的密码
	 * @return
	 */
	protected String readTagData(byte bank,byte begin,byte size,byte[] password) {
		// Because size is a signed byte, 0, negative values and values from 128 upward, which wrap
		// to negative, are all rejected here.
		if (size * 2 < 1)
			return null;
		// The payload is seven bytes: bank, begin, size, then four password bytes. A password
		// shorter than 4 bytes makes arraycopy throw.
		byte[] sendBuf = new byte[7];
		sendBuf[0] = bank;
		sendBuf[1] = begin;
		sendBuf[2] = size;
		System.arraycopy(password, 0, sendBuf, 3, 4);
		
		dataPackage=new DataPackage((byte)0x26,sendBuf);
		return excute(new Function<String, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public String callback(ByteBuffer buffer, IntBuffer dataLength) {
				// A single 0x80 byte is treated as a failure reply and gives null.
				if (dataLength.get(0) ==1 && buffer.get(0) == (byte) 0x80) {
					return null;
				}
				int length = Integer.valueOf(dataLength.get(0));
				if (length == 0)
					return null;
				// Only the first length bytes are hex-encoded and concatenated, so a two-byte
				// reply gives a four-digit hex string.
				byte[] total = Arrays.copyOf(buffer.array(), length);
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < length; i++) {
					sb.append(DataConvert.bytesToHexString(total[i]));
				}
				return sb.toString();
			}
		});
	}
	
	/**
	 * boolean writeTagData(int bank,int begin,int length,String data,byte[] password)
	 * 写入标签数据
	 * @param bank 0:Reserved 1:EPC 2:TID 3:User
	 * @param begin 写入起始位置 
	 * @param length 写入长度
	 * @param data 写入数据内容
	 * @param password 标签密码
	 * @return
	 */
	protected boolean writeTagData(int bank,int begin,int length,String data, byte[] password) {
		// length counts two-byte units. For length 2 the frame is 3 + 4 + 4 = 11 bytes: bank,
		// begin, length, four password bytes and four data bytes.
		int bufsize = 3 + length * 2 + 4;
		byte[] buf = new byte[bufsize];
		buf[0] = (byte) (bank);
		buf[1] = (byte) (begin);
		buf[2] = (byte) (length);

		System.arraycopy(password, 0, buf, 3, 4);

		// Pairs of hex characters are parsed into bytes, and an odd final character is ignored. A
		// non-hex pair throws NumberFormatException.
		byte[] inData = new byte[data.length() / 2];
		int count = 0;
		for (int i = 0; i < inData.length; i++) {
			int result = Integer.parseInt(data.substring(count, count + 2), 16);
			count += 2;
			inData[i] = (byte) result;
		}

		// data must give at least length*2 bytes, that is 4*length hex characters, or this copy
		// throws.
		System.arraycopy(inData, 0, buf, 7, length * 2);
		dataPackage=new DataPackage((byte)0x27,buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}
	
	/**
	 * Map<String,Boolean> getGPIO(); 
	 * 获取DIDO的状态
	 * @return input1:1/input2:1
	 */
	protected Map<String,Boolean> getGPIO(){
		dataPackage=new DataPackage((byte)0x38);
		return excute(new Function<Map<String,Boolean>, DataPackage, ByteBuffer, IntBuffer>() {
			
			@Override
			public Map<String,Boolean> callback(ByteBuffer buffer, IntBuffer dataLength) {
				Map<String,Boolean> map = null;
				// Only 2- or 4-byte replies are accepted, and any other length gives null. The
				// first two bytes become input1 and input2, each true only when exactly 1.
				if(dataLength.get(0)==4 || dataLength.get(0)==2) {
					map = new HashMap<String,Boolean>();
					byte[] result = Arrays.copyOf(buffer.array(), dataLength.get(0));//有效数据
					int input1 = DataConvert.byteToInt(result[0]);
					int input2 = DataConvert.byteToInt(result[1]);
					map.put("input1", input1==1);
					map.put("input2", input2==1);
				}
				return map;
			}
		});
	}
	
	/**
	 * boolean setGPIO(byte port, byte state);  设置DIDO状态
	 * GPIO端口(1:OUTPUT1 2:OUTPUT2)
	 * @param port 1 或 2
	 * @param state 0 或 1
	 * @return
	 */
	protected boolean setGPIO(byte port, byte state) {
		byte[] buf = new byte[2];
		// Ports 0 and above 2 are rejected before anything is sent.
		if(port>2 || port==0)
			return false;
		buf[0] = port;
		buf[1] = state;
		dataPackage=new DataPackage((byte)0x39,buf);
		// The package's timeout is overridden to 500 after construction and before excute runs.
		dataPackage.timeout=500;
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}
	
	/**
	 * Map<String,Byte> getAntennaStatus();
	 * 获取天线状态
	 * @return
	 */
	protected Map<String,Byte> getAntennaStatus(){
		dataPackage=new DataPackage((byte)0x94,10000);
		return excute(new Function<Map<String,Byte>, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Map<String,Byte> callback(ByteBuffer buffer, IntBuffer dataLength) { 
				Map<String,Byte> config=null;
				// A reply whose first byte is 0x80 gives null.
				if (buffer.get(0) != (byte) 0x80) {
					byte[] _buf = Arrays.copyOf(buffer.array(), dataLength.get(0));
					// The first byte is the channel count, and counts below 4 give null. A reply
					// of 04 01 00 01 01 maps to Channel=4, Ant1=1, Ant2=0, Ant3=1 and Ant4=1.
					int lengthChannel = DataConvert.byteToInt(_buf[0]);
					if(lengthChannel<4)
						return null;//天线状态可能失败
					config=new HashMap<String,Byte>();
					
					config.put("Channel",_buf[0]);
					for (int j = 0; j < lengthChannel; j++) {
						config.put("Ant" + (j + 1), _buf[j+1]);
					}
				}
				return config;
			}
		});
	}
	
	/**
	 * boolean lockTag(lockType,lockBank,password)
	 * 锁定标签
	 * @param locktType 锁定类型 0-3
	 * @param lockBank 锁定的区域 0-4
	 * @param password 标签锁定密码
	 * @return
	 */
	protected boolean lockTag(byte locktType,byte lockBank,byte[] password) {
		// An empty password, a lock type outside 0..3 or a bank outside 0..4 returns false without
		// sending anything.
		if (password.length < 1)
			return false;
		else if (locktType < 0 || locktType > 3)
			return false;
		else if (lockBank < 0 || lockBank > 4)
			return false;

		byte[] buf = new byte[6];
		buf[0] = locktType;
		buf[1] = lockBank;
		// The password fills bytes 2 to 5. A password longer than 4 bytes makes arraycopy throw,
		// and a shorter one leaves trailing zeros.
		System.arraycopy(password, 0, buf, 2, password.length);
		dataPackage=new DataPackage((byte)0x2D,buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}
	
	
	/**
	 * boolean killTag(accessPwd,killPwd) ;
	 * 销毁标签
	 * @param accessPwd 访问密码
	 * @param killPwd   销毁密码
	 * @return
	 */
	protected boolean killTag(byte[] accessPwd,byte[] killPwd) {
		// The kill password goes first and the access password second, the reverse of the
		// parameter order. Each array needs at least 4 bytes.
		byte[] buf = new byte[8];
		System.arraycopy(killPwd, 0, buf, 0, 4);
		System.arraycopy(accessPwd, 0, buf, 4, 4);
		dataPackage=new DataPackage((byte)0x2E,buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}
	
	/**
	 * boolean setDeviceConfig(para);
	 * 自定义配置值,取para的前20个字节
	 * @param para
	 * @return
	 */
	protected boolean setDeviceConfig(byte[] para) {
		byte bufSize = 20;
		byte[] buf = new byte[bufSize];
		// para needs at least 20 bytes or arraycopy throws; bytes past the twentieth are ignored.
		System.arraycopy(para, 0, buf, 0, bufSize);
		dataPackage=new DataPackage((byte)0x40,buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}

	/**
	 * String getDeviceNo();
	 * 查询某个读写器设备的工作地址（即标识地址）
	 * @return 读写器地址
	 */
	protected String getDeviceNo() {
		dataPackage=new DataPackage((byte)0x62);
		return excute(new Function<String, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public String callback(ByteBuffer buffer, IntBuffer dataLength) {
				// The first two reply bytes form a big-endian number: 0x01 0x2C gives 300, which
				// the format pads to "00300". A first byte of 0x80 gives null.
				if (buffer.get(0) != (byte) 0x80) {
					int deviceNo = 0;
					String device=null;
					deviceNo |= DataConvert.byteToInt(buffer.get(0)) <<8;
					deviceNo |= DataConvert.byteToInt(buffer.array()[1]);
					device = String.valueOf(deviceNo);
					device = String.format("%05d",deviceNo);
					return device;
				}
				return null;
			}
		});
	}
	
	/**
	 * boolean setDeviceNo(deviceNo)
	 * 设置读写器工作地址
	 * @param deviceNo 0-65535
	 * @return
	 */
	protected boolean setDeviceNo(int deviceNo) {
		int bufsize = 2;
		byte[] buf = new byte[bufsize];
		// Values outside the unsigned 16-bit range are rejected. The high byte is sent first, so
		// 300 becomes 0x01, 0x2C, which is what getDeviceNo reads back.
		if (deviceNo < 0 || deviceNo > 65535)
			return false;
		buf[0] = (byte) (deviceNo >> 8);
		buf[1] = (byte) (deviceNo);
		 dataPackage=new DataPackage((byte)0x63,buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}
	
	/**
	 * Map<String, String> getBuzzer();
	 * 获取读写器蜂鸣器状态
	 * @return
	 */
	protected Map<String, String> getBuzzer(){
		dataPackage=new DataPackage((byte)0x1D);
		return excute(new Function<Map<String,String>, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Map<String, String> callback(ByteBuffer buffer, IntBuffer dataLength) {
				Map<String,String> map = null;
				// A first byte other than 0x80 is converted with DataConvert.byteToInt and stored
				// as text under "buzzer".
				if(buffer.get(0)!=(byte)0x80) {
					map = new HashMap<String, String>();
					int status = DataConvert.byteToInt(buffer.get(0));
					map.put("buzzer", String.valueOf(status));
				}
				return map;
			}
		});
	}
	
	/**
	 * boolean setBuzzer(byte buzz)
	 * 读写器蜂鸣器设置
	 * @param buzz
	 * @return
	 */
	protected boolean setBuzzer(byte buzz) {
		// The byte is passed through unchecked as a one-byte payload.
		byte[] buf = new byte[1];
		buf[0]=buzz;
		dataPackage=new DataPackage((byte)0x1E,buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}
	
	/**
	 * boolean setWorkMode(mode)
	 * 设置读写器工作模式
	 * @param mode 工作模式
	 * @return
	 */
	protected boolean setWorkMode(int mode) {
		int bufsize = 1;
		byte[] buf = new byte[bufsize];
		// The mode is not range-checked here, and only its low 8 bits are sent.
		buf[0] = (byte) (mode);
		dataPackage=new DataPackage((byte)0x5A,buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}
	
	/**
	 * Map<String, String> getWorkMode();
	 * 查询读写器工作模式
	 * @return
	 * 		工作模式:0-3,否则返回null
	 */
	protected Map<String, String> getWorkMode(){
		dataPackage=new DataPackage((byte)0x59);
		return excute(new Function<Map<String,String>, DataPackage, ByteBuffer, IntBuffer>() {

			@SuppressWarnings("unused")
			@Override
			public Map<String, String> callback(ByteBuffer buffer, IntBuffer dataLength) {
				Map<String,String> map = null;
				// Unlike most getters this one checks a range, not 0x80. As a signed byte, only 0
				// to 3 pass, so 0x80 and other high values give null.
				if(buffer.get(0)>-1 && buffer.get(0)<4) {
					map = new HashMap<String, String>();
					int workMode = DataConvert.byteToInt(buffer.get(0));
					map.put("workMode", String.valueOf(workMode));
				}
				return map;
			}
		});
	}
	
	
	/**
	 * Map<String, String> getTriggerModeDelayTime();
	 * 获取读写器触发模式时间状态下的时间间隔
	 * @return
	 */
	protected Map<String, String> getTriggerModeDelayTime(){
		dataPackage=new DataPackage((byte)0x5B);
		return excute(new Function<Map<String,String>, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Map<String, String> callback(ByteBuffer buffer, IntBuffer dataLength) {
				Map<String,String> map = null;
				// The first reply byte, converted with DataConvert.byteToInt, is stored as text
				// under "delayTime".
				if(buffer.get(0)!=(byte)0x80) {
					map = new HashMap<String, String>();
					int delayTime = DataConvert.byteToInt(buffer.get(0));
					map.put("delayTime", String.valueOf(delayTime));
				}
				return map;
			}
		});
	}
	
	/**
	 * boolean setTriggerModeDelayTime(byte trigTime);
	 * 设置读写器触发模式时间状态下的时间间隔
	 * @param trigTime 时间间隔
	 * @return
	 */
	protected boolean setTriggerModeDelayTime(byte trigTime){
		// The interval is sent unchecked as a one-byte payload.
		byte[] buf = new byte[1];
		buf[0]=trigTime;
		dataPackage=new DataPackage((byte)0x5C,buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}
	
	/**
	 * boolean setTriggerModeAlertTime(byte time);
	 * 设置读写器触发提醒时间
	 * @param time 时间间隔
	 * @return
	 */
	protected boolean setTriggerModeAlertTime(byte time) {
		byte[] buf = new byte[1];
		buf[0]=time;
		// The time is sent as a one-byte payload without a range check.
		dataPackage=new DataPackage((byte)0x51,buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}
	
	/**
	 * Map<String, Byte> getAdjacentDiscriminant();
	 * 查询邻近判别标志位
	 * @return
	 * 		map key = enableNJ neighJudgeTime
	 */
	protected Map<String, Byte> getAdjacentDiscriminant(){
		dataPackage=new DataPackage((byte)0x1A);
		return excute(new Function<Map<String,Byte>, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Map<String, Byte> callback(ByteBuffer buffer, IntBuffer dataLength) {
				Map<String,Byte> map =null;
				// The two raw signed bytes are returned as they are: the enable flag first, then
				// the judge time.
				if(buffer.get(0)!=(byte)0x80) {
					map = new HashMap<String, Byte>();
					map.put("enableNJ", buffer.get(0));
					map.put("neighJudgeTime", buffer.get(1));
				}
				return map;
			}
		});
	}
	
	/**
	 * boolean setAdjacentDiscriminant(byte neighJudgeTime);
	 * 设置邻近判别标志位
	 * @param neighJudgeTime
	 * 		0x00时判别标志未使能,大于0时判别标志使能
	 * @return
	 */
	protected boolean setAdjacentDiscriminant(byte neighJudgeTime) {
		byte[] buf = new byte[2];
		// The enable flag is derived from the time. 5 sends [1, 5], while 0, or any byte from 0x80
		// up because it is negative when signed, sends flag 0.
		buf[0]=(byte) ((neighJudgeTime>0)?1:0);
		buf[1]=neighJudgeTime;
		dataPackage=new DataPackage((byte)0x1B,buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}
	
	/**
	 * Map<String, String> getOutputMode();
	 * 获取读写器输出模式
	 * @return
	 */
	protected Map<String, String> getOutputMode(){
		// The first reply byte becomes "outputMode" text, and 0x80 gives null.
		dataPackage=new DataPackage((byte)0x70);
		return excute(new Function<Map<String,String>, DataPackage, ByteBuffer, IntBuffer>() {

			@Override
			public Map<String, String> callback(ByteBuffer buffer, IntBuffer dataLength) {
				Map<String,String> map = null;
				if(buffer.get(0)!=(byte)0x80) {
					map =  new HashMap<String, String>();
					int outputMode = DataConvert.byteToInt(buffer.get(0));
					map.put("outputMode", String.valueOf(outputMode));
				}
				return map;
			}
		});
	}
	
	/**
	 * boolean setOutputMode
	 * 使用此函数进行读写器的输出数据设置
	 * @param type 输出模式
	 * @return
	 */
	protected boolean setOutputMode(byte type) {
		// The output type is sent unchecked as a one-byte payload.
		byte[] buf = new byte[1];
		buf[0] = type;
		dataPackage=new DataPackage((byte)0x71,buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}
	
	/**
	 * private byte[] getAntennaBuffer()
	 * 返回读写器配置信息数据包
	 * @return
	 */
	private byte[] getAntennaBuffer() {
		// Sends a single zero byte. The whole backing array is returned, not trimmed to
		// dataLength, and getAntennaParam hands it to the channel parsers.
		byte[] buf = new byte[1];
		buf[0]=0x00;
		dataPackage=new DataPackage((byte)0xE2,buf);
		return excute(new Function<byte[], DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public byte[] callback(ByteBuffer buffer, IntBuffer dataLength) {
				if(buffer.get(0)!=(byte)0x80)
					return buffer.array();
				return null;
			}
		});
		
	}
	
	
	/**
	 * boolean setAntenna
	 * 天线配置信息
	 * @return
	 */
	protected boolean setAntenna(AntStruct ant) {
		boolean result = false;
		byte[] sendAntData = new byte[36];
		// setAntAllChannel builds the payload from ant; when it gives null, nothing is sent.
		sendAntData=setAntAllChannel(ant);
		if(sendAntData==null)
			return false;
		byte cmd=(byte)0xe3;
		dataPackage=new DataPackage(cmd,cmd,sendAntData,5000);
		result=excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
		return result;
	}
	
	/**
	 * FrequencyPoint getFrequency();
	 * 获取读写器射频信号发送频率
	 * @return
	 */
	protected FrequencyPoint getFrequency() {
		byte[] buf = new byte[1];
		buf[0]=1;
		dataPackage=new DataPackage((byte)0x92);
		return excute(new Function<FrequencyPoint, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public FrequencyPoint callback(ByteBuffer buffer, IntBuffer dataLength) {
				// The callback always builds a FrequencyPoint from the first 8 reply bytes. Type 5
				// decodes a hopping set, type 6 a fixed frequency, and any other type sets only
				// the type.
				FrequencyPoint frequencyPoint = new FrequencyPoint();
				int length = 8;
				byte[] result = Arrays.copyOf(buffer.array(), length);
				int type = DataConvert.byteToInt(result[0]);
				if (type == 5) {
					frequencyPoint.setFrequencyHopping(frequencyPoint(result));//跳频范围
				} else if (type == 6) {
					frequencyPoint.setFrequencyFixed(frequencyFixed(result));
				}
				frequencyPoint.setType(type);
				return frequencyPoint;
			}
		});
	}
	
	/**
	 * boolean setFrequency 
	 * 设置读写器射频信号发送频率
	 * @param type 频点 0-6, 5:跳频 6:自定义(freq:0-1000)
	 * @param frequencyFixed ( 注:此参数 如果是自定义频率时才有意义,其他情况写0)
	 * @param frequencyHopping (设置索引位置为true 如 第1频点与第50频点 即 数组下标0与下标49 为true,如以下写法)
	 * 即 boolean[] hopingFrequencyPoints = new boolean[50];
	 * hopingFrequencyPoints[0] = true;//跳频表 第1频点 对应 数组下标0
	 * hopingFrequencyPoints[49] = true;//跳频表 第50频点 对应 数组下标49
	 * @return
	 */
	protected boolean setFrequency(int type,double frequencyFixed,boolean[] frequencyHopping) {
		// frequencyHopping must be non-null and hold at most 50 entries, even when type is not 5.
		if(type<0 || type>6)
			return false;
		if(frequencyHopping==null || frequencyHopping.length>50)
			return false;
		// The eight-byte payload is the type followed by either a seven-byte hopping mask or a
		// three-byte fixed value. Other types leave those bytes zero.
		byte[] buf = new byte[8];
		buf[0] = (byte)type;
		if(type==5){
			byte[] hopping = frequencyHoppingFilter(frequencyHopping);
			System.arraycopy(hopping, 0, buf, 1, 7);
		}else if(type==6){
			// The fixed frequency is scaled by 1000 before encoding, so 915.25 becomes 915250. The
			// 1000 limit keeps the value at or below 1,000,000, which fits in the three bytes
			// copied.
			if (frequencyFixed > 1000)
				return false;
			int value = (int) (frequencyFixed * 1000);
			byte[] fixed = frequencyFixed(value);
			System.arraycopy(fixed, 0, buf, 1, 3);
		}
		dataPackage=new DataPackage((byte)0x93,buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}
	
	/**
	 * Map<String, Integer> getInvPatternConfig();
	 * 查询读写器盘存模式配置
	 * @return
	 * 		map key = session qValue tagFocus abValue;
	 */
	protected Map<String, Integer> getInvPatternConfig(){
		byte[] buf = new byte[1];
		// Sends a single zero byte; the first four reply bytes map in order to session, qValue,
		// tagFocus and abValue.
		dataPackage = new DataPackage((byte)0x9A, buf);
		return excute(new Function<Map<String,Integer>, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Map<String, Integer> callback(ByteBuffer buffer, IntBuffer dataLength) {
				Map<String,Integer> config =null;
				if(buffer.get(0)!=(byte)0x80) {
					int length = 4;
					byte[] _buffer = Arrays.copyOf(buffer.array(), length);
					int[] value = new int[length];
					int i=0;
					for(byte data:_buffer) {
						value[i] = DataConvert.byteToInt(data);
						i++;
					}
					config = new HashMap<String, Integer>();
					config.put("session", value[0]);
					config.put("qValue", value[1]);
					config.put("tagFocus", value[2]);
					config.put("abValue", value[3]);
				}
				return config;
			}
		});
	}

	/**
	 * boolean setInvPatternConfig
	 * 设置读写器盘存模式配置
	 * @param session
	 * @param qValue
	 * @param tagFocus
	 * @param abValue
	 * @return
	 */
	protected boolean setInvPatternConfig(byte session, byte qValue, byte tagFocus, byte abValue) {
		// The byte order matches the keys read back by getInvPatternConfig.
		byte[] buf = new byte[4];
		buf[0] = session;
		buf[1] = qValue;
		buf[2] = tagFocus;
		buf[3] = abValue;
		dataPackage = new DataPackage((byte)0x9B, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}
	
	/**
	 * Map<String,Boolean> getInvOutPutData();
	 * 获取读写器盘存输出数据配置
	 * @return
	 * 		map key = antenna(盘存输出含天线号标志) rssi(盘存输出含电平标志) 
	 * 				  deviceNo(盘存输出含设备号标志) accessDoorDirection(盘存输出含出入门方向标志)
	 */
	protected Map<String,Boolean> getInvOutPutData(){
		byte[] buf = new byte[1];
		
		dataPackage = new DataPackage((byte)0xE8,buf);
		return excute(new Function<Map<String,Boolean>, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Map<String, Boolean> callback(ByteBuffer buffer, IntBuffer dataLength) {
				Map<String,Boolean> config = null;
				if(buffer.get(0)!=(byte) 0x80) {
					config = new HashMap<String,Boolean>();
					// BitOperation.byteToBooleansAsc expands the first reply byte into flags. Only
					// indices 7 down to 4 are used, and indices 0 to 3 are ignored.
					boolean[] value = BitOperation.byteToBooleansAsc(buffer.get(0));
					config = new HashMap<String,Boolean>();
					config.put("antenna", 		value[7]);
					config.put("rssi", 			value[6]);
					config.put("deviceNo", 		value[5]);
					config.put("accessDoorDirection", 	value[4]);
				}
				return config;
			}
		});
	}
	
	/**
	 * boolean setInvOutPutData(byte antenna,rssi,deviceNo,accessDoorDirection);
	 * 设置读写器盘存数据输出配置
	 * @param antenna     盘存输出天线号标志
	 * @param rssi 		      盘存输出电平标志
	 * @param deviceNo 	  盘存输出设备号标志
	 * @param accessDoorDirection 盘存输出出入门方向标志
	 * 注	参数值（0为关,1为开）
	 * @return
	 */
	protected boolean setInvOutPutData(byte antenna,byte rssi,byte deviceNo,byte accessDoorDirection) {
		byte[] buf = new byte[16];
		buf[0]=antenna;
		buf[1]=rssi;
		buf[2]=deviceNo;
		buf[3]=accessDoorDirection;
		// The four flags at indices 0 to 3 are packed into one byte by BitOperation.bytesToByte.
		// Packing must come before buf[0] is overwritten with the result, since buf[0] held the
		// antenna flag.
		byte _buf = BitOperation.bytesToByte(buf);
		buf[0] = _buf;
		dataPackage = new DataPackage((byte)0xE9, buf, 1);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}
	
	/**
	 * boolean factoryDataReset()
	 * 恢复出厂默认配置
	 * @return
	 */
	protected boolean factoryDataReset(){
		
		byte[] buf = new byte[1];
		// Sends a single zero byte; a one-byte 0 reply counts as success.
		dataPackage = new DataPackage((byte)0x9C, buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}
	
	/**
	 * 查询区域盘点数据
	 * @return -1：失败 0、1：成功
	 */
	public int queryReadTagSpecifyArea() {
		byte[] buf = new byte[1];
		dataPackage=new DataPackage((byte)0x16,buf);
		return excute(new Function<Integer, DataPackage, ByteBuffer, IntBuffer>(){
			@Override
			public Integer callback(ByteBuffer buffer, IntBuffer dataLength) {
				// A one-byte reply gives that byte's value, and any other length gives -1.
				int length = dataLength.get(0);
				if(length==1){
					return DataConvert.byteToInt(buffer.get(0));
				}
				return -1;
			}
		});
	}
	
	/**
	 * 设置区域盘点数据
	 * @param area 取值范围0，1
	 * @return
	 */
	public boolean updateReadTagSpecifyArea(int area) {
		// Only 0 and 1 are sent; anything else returns false without contacting the reader.
		if (area != 0 && area != 1)
			return false;
		byte[] buf = new byte[1];
		buf[0] = (byte) area;
		dataPackage=new DataPackage((byte)0x17,buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}
	
	/**
	 * boolean resetDevice();
	 * 重置设备
	 * @return
	 */
	public boolean resetDevice() {
		// Sends a fixed three-byte payload of 0x02, 0x00, 0x06.
		byte[] buf = new byte[3];
		buf[0]=0x02;
		buf[2]=0x06;
		dataPackage=new DataPackage((byte)0x19,buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}

	/**
	 * boolean specifiedTagOperation(String);
	 * 用以实现特定标签的数据采集和操作控制
	 * @param tagData 标签数据(十六进制字符串或空)
	 * @return
	 */
	public boolean specifiedTagOperation(String tagData) {
		byte[] buf = new byte[1];
		String data = null;
		int length = 0;
		// Spaces are removed first. Null, empty or non-hex input leaves length 0, so a single zero
		// byte is sent.
		if (tagData != null && tagData.length() > 0) {
			data = tagData.replace(" ", "");
			if (Regex.isHexCharacter(data)) {
				length = data.length() >> 1;
			}
		}
		if(length!=0)
			buf= new byte[length+1];
		// The first byte is the bit count. "E2 00 11 22" gives 4 bytes, so buf[0] is 32 and a
		// 5-byte payload follows. The count is cast to a byte, so 32 or more tag bytes wrap, since
		// 256 becomes 0.
		buf[0] = (byte) (length*8);
		byte[] tagValue = new byte[length];
		if (length != 0) {
			tagValue = DataConvert.hexStringToByte(data);
		}
		System.arraycopy(tagValue, 0, buf, 1, tagValue.length);
		dataPackage=new DataPackage((byte)0x21,buf);
		return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
			@Override
			public Boolean callback(ByteBuffer buffer, IntBuffer dataLength) {
				return isAckSuccess(buffer,dataLength);
			}
		});
	}	
	
	/**
	 * AntStruct getAntennaParam() 
	 * 查询读写器配置信息
	 * @return 返回天线配置信息实体类
	 */
	protected AntStruct getAntennaParam() {
		// The channel count comes from the version query. If it is still below 1 after querying,
		// null is returned before any antenna request is sent.
		if (getChannel() < 1) {
			version();
		}
		if(getChannel()<1)
			return null;
		AntStruct struct = new AntStruct(getChannel());
		byte[] buffer = getAntennaBuffer();
		if(buffer == null)
			return null;
		// The AntStruct built from the channel count selects the parser: state 4 uses the
		// four-channel layout, and every other state uses the 32-channel one.
		if(struct.state==4) {
			return antenna4Channel(buffer,getChannel());
		}else
			return antenna32Channel(buffer,getChannel());
	}
	
	 /**
     * 响应数据的解析,统一在这里解析后通过回调返回
     *
     * @param data 读写器数据包
     */
    private void parseReceivedData(byte[] data) {
		// Parsing goes through the ParseR2000Data singleton rather than this instance, with this
		// object's comm mode and callback. The callback receives the parsed results.
		ParseR2000Data.instance().parseBuffer(data,getCommMode(),callBack);
    }
    
    
	/**
	 * Feeds one fixed hex frame through parseReceivedData on a fresh instance that has no
	 * connection and a null callBack.
	 */
	public static void main(String[] args) {
		String str="43 4D EA 00 07 00 80 06 00 00 00 02 00 84";
		str = str.replace(" ", "");
		byte[] value =DataConvert.hex2Byte(str);
		new ReaderR2000().parseReceivedData(value);
	}
}
