/*
 * Reads bytes from a serial port whenever the port raises an event and hands them to one of three
 * parsers, chosen by the DeviceType given at construction. Each public constructor stores the
 * port, the device type and one callback, and leaves the other two callback fields null. dispatch
 * reads only the callback field that matches deviceType, so the constructor used must agree with
 * the device type passed to it. The port name, with a prefix removed, goes to the parser alongside
 * the data.
 */
package com.milerio.uhf.base;

import com.milerio.bean.DeviceType;
import com.milerio.callBack.CallBack;
import com.milerio.util.DataConvert;

import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import serialport.SerialPortManager;

public class SerialListener implements SerialPortEventListener {
    public SerialPort serialPort;
    private DeviceType deviceType;
    private CallBack.R2000 r2000Callback;
    private CallBack.Discrete discreteCallback;
    private CallBack.Dev2_4g dev2_4gCallback;

    /**
     * Kept private so that no listener can be built without a port, a device type and a callback.
     */
    private SerialListener(){

    }

    public SerialListener(CallBack.Discrete callback, SerialPort serialPort, DeviceType deviceType) {
        this.serialPort = serialPort;
        this.deviceType = deviceType;
        this.discreteCallback = callback;
    }

    public SerialListener(CallBack.Dev2_4g callback, SerialPort serialPort, DeviceType deviceType) {
        this.serialPort = serialPort;
        this.deviceType = deviceType;
        this.dev2_4gCallback = callback;
    }

    public SerialListener(CallBack.R2000 callback, SerialPort serialPort, DeviceType deviceType) {
        this.serialPort = serialPort;
        this.deviceType = deviceType;
        this.r2000Callback = callback;
    }

    @Override
    public void serialEvent(SerialPortEvent serialPortEvent) {
        byte[] data;

        try {
            // 去掉串口名中的 "//./" 前缀
            String comId = this.serialPort.getName().replace("//./", "");

            switch (serialPortEvent.getEventType()) {
                case SerialPortEvent.DATA_AVAILABLE: // 1.串口存在有效数据
                case SerialPortEvent.OUTPUT_BUFFER_EMPTY: // 2.输出缓冲区已清空
                case SerialPortEvent.CTS: // 3.清除待发送数据
                case SerialPortEvent.DSR: // 4.待发送数据准备好了
                case SerialPortEvent.RI: // 5.振铃指示
                case SerialPortEvent.CD: // 6.载波检测
                case SerialPortEvent.OE: // 7.溢位（溢出）错误
                case SerialPortEvent.PE: // 8.奇偶校验错误
                case SerialPortEvent.FE: // 9.帧错误
                case SerialPortEvent.BI: // 10.通讯中断
                    // A null read ends this event without dispatching or logging anything.
                    data = SerialPortManager.read(serialPort);
                    Thread.sleep(5);

                    if (data == null) {
                        return;
                    }

                    dispatch(data, comId);
                    // The hex dump is printed only after dispatch returns, so it appears after
                    // whatever the parser does with the same bytes.
                    System.out.println("Recv " + DataConvert.bytesToHexString(data) + " " + this.serialPort);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on this listener, so overlapping events on one port parse one at a time. The
     * parsers are shared instances, so this lock does not order calls coming from listeners on
     * different ports. A device type with no case here drops the data.
     */
    private synchronized void dispatch(byte[] data, String comId) {
        switch (deviceType) {
            case R2000:
                ParseR2000Data.instance().parseBuffer(data, comId, r2000Callback);
                break;
            case Discrete:
                ParseDisData.instance().parseBuffer(data, comId, discreteCallback);
                break;
            case Dev2Point4G:
                Parse2_4gData.instance().parseBuffer(data, comId, dev2_4gCallback);
                break;
            default:
                break;
        }
    }
}
