/*
 * Receives serial-port events, reads the available bytes and hands them, with the port name and a
 * callback, to the parser singleton for the device type. Each constructor stores one kind of
 * callback and leaves the others null, so a device type that doesn't match the constructor used
 * passes a null callback to the parser.
 */
package com.milerio.uhf.base;

import com.milerio.bean.DeviceType;
import com.milerio.callBack.CallBack;
import com.milerio.util.DataConvert;

import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import serialport.SerialPortManager;

/**
 * 串口监听
 */
public class SerialListener implements SerialPortEventListener {

	private SerialListener() {

	}

	/**
	 * Only the callback given to the constructor used is set.
	 */
	public SerialPort serialPort;
	private DeviceType deviceType;
	private CallBack.Discrete discreteCallback;
	private CallBack.R2000 r2000Callback;
	private CallBack.Dev2_4g dev24gCallback;

	public SerialListener(CallBack.Discrete ic, SerialPort serialPort, DeviceType deviceType) {
		this.serialPort = serialPort;
		this.deviceType = deviceType;
		this.discreteCallback = ic;
	}

	public SerialListener(CallBack.Dev2_4g ic, SerialPort serialPort, DeviceType deviceType) {
		this.serialPort = serialPort;
		this.deviceType = deviceType;
		this.dev24gCallback = ic;
	}

	public SerialListener(CallBack.R2000 ic, SerialPort serialPort, DeviceType deviceType) {
		this.serialPort = serialPort;
		this.deviceType = deviceType;
		this.r2000Callback = ic;
	}

	public void serialEvent(SerialPortEvent serialPortEvent) {
		try {
			// Strips the //./ prefix so the parsers and callbacks see the plain port name.
			String comm = serialPort.getName().replace("//./", "");
			byte[] data = null;

			// Every listed event type, not only DATA_AVAILABLE, triggers a read, and a null read
			// is ignored.
			switch (serialPortEvent.getEventType()) {
			case SerialPortEvent.BI: // 10：通讯中断
			case SerialPortEvent.OE: // 7：溢位（溢出）错误
			case SerialPortEvent.FE: // 9：帧错误
			case SerialPortEvent.PE: // 8：奇偶校验错误
			case SerialPortEvent.CD: // 6：载波检测
			case SerialPortEvent.CTS: // 3：清除待发送数据
			case SerialPortEvent.DSR: // 4：待发送数据准备好了
			case SerialPortEvent.RI: // 5：振铃指示
			case SerialPortEvent.OUTPUT_BUFFER_EMPTY: // 2：输出缓冲区已清空
			case SerialPortEvent.DATA_AVAILABLE: // 1：串口存在可用数据
				data = SerialPortManager.read(serialPort);
				Thread.sleep(5);
				if (data == null) {
					break;
				}

				dispatchData(data, comm);
				System.out.println("Recv " + DataConvert.bytesToHexString(data) + " " + serialPort);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 分发data到指定的解析处理
	 * @param data
	 * @param comm
	 */
	private synchronized void dispatchData(byte[] data, String comm) {
		// The lock is this listener, so one listener dispatches one buffer at a time; the parsers
		// are singletons shared by every listener.
		switch (deviceType) {
		case Discrete:
			ParseDisData.instance().parseBuffer(data, comm, discreteCallback);
			break;
		case Dev2Point4G:
		case ETC_5_8G:
			Parse2_4gData.instance().parseBuffer(data, comm, dev24gCallback);
			break;

		case R2000:
			ParseR2000Data.instance().parseBuffer(data, comm, r2000Callback);
			break;
		default:
			break;

		}
	}

}
