/*
 * Receives serial port events, reads the available bytes and hands them, with the port name, to
 * the parser for the configured device type. Each public constructor stores one kind of callback
 * and leaves the other two null, so the device type must match the callback given.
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
 * 串口监听事件
 *
 */
public class SerialListener implements SerialPortEventListener {

	public SerialPort serialPort;
	private DeviceType deviceType;
	private CallBack.R2000 callBackR2000;
	private CallBack.Discrete callBackDiscrete;
	private CallBack.Dev2_4g callBackDev2_4g;

	private SerialListener(){

	}
	public SerialListener(CallBack.Discrete callBack, SerialPort serialPort, DeviceType deviceType) {
		this.serialPort = serialPort;
		this.deviceType = deviceType;
		this.callBackDiscrete=callBack;
	}

	public SerialListener(CallBack.Dev2_4g callBack, SerialPort serialPort, DeviceType deviceType) {
		this.serialPort = serialPort;
		this.deviceType = deviceType;
		this.callBackDev2_4g=callBack;
	}

	public SerialListener(CallBack.R2000 callBack, SerialPort serialPort, DeviceType deviceType) {
		this.serialPort = serialPort;
		this.deviceType = deviceType;
		this.callBackR2000=callBack;
	}

	/**
	 * 事件接受数据
	 */
	public void serialEvent(SerialPortEvent serialPortEvent) {
		try {
			// Port name without the "//./" prefix, passed on as the name that parsers and
			// callbacks receive.
			String comm = serialPort.getName().replace("//./", "");
			switch (serialPortEvent.getEventType()) {

				// Every listed event type, not only DATA_AVAILABLE, leads to a read; a null read
				// ends handling of that event.
				case SerialPortEvent.BI: // 10 通讯中断
				case SerialPortEvent.OE: // 7 溢位（溢出）错误
				case SerialPortEvent.FE: // 9 帧错误

				case SerialPortEvent.PE: // 8 奇偶校验错误
				case SerialPortEvent.CD: // 6 载波检测
				case SerialPortEvent.CTS: // 3 清除待发送数据
				case SerialPortEvent.DSR: // 4 待发送数据准备好了
				case SerialPortEvent.RI: // 5 振铃指示
				case SerialPortEvent.OUTPUT_BUFFER_EMPTY: // 2 输出缓冲区已清空
				case SerialPortEvent.DATA_AVAILABLE: // 1 串口存在可用数据
					byte[] data = null;
                    data = SerialPortManager.read(serialPort);
                    Thread.sleep(5);
					if (null == data)
						break;
					parseData(data,comm);
					System.out.println("Recv " + DataConvert.bytesToHexString(data) + " " + serialPort);
					break;
			}
		} catch (Exception e) {
			System.out.println(e.getMessage()+"dddddddddddddddddddddddddddddd");
			e.printStackTrace();
		}
	}
	/**
	 * synchronized serializes parsing only within one listener; the parser objects are
	 * process-wide singletons that every listener shares.
	 */
	private synchronized void  parseData(byte[] data , String name) {
		switch (deviceType) {
			case R2000:
				ParseR2000Data.instance().parseBuffer(data,name,callBackR2000);
				break;
			case Discrete:
				ParseDisData.instance().parseBuffer(data,name,callBackDiscrete);
				break;
			case Dev2Point4G:
				Parse2_4gData.instance().parseBuffer(data,name,callBackDev2_4g);
				break;
			default:
				break;
		}

	}


}
