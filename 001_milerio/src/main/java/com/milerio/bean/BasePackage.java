/*
 * Shared base for a reader connection: it holds the serial port or socket, a text label (commMode)
 * taken from whichever of the two was set last, the protocol flag and the receive thread. Replies
 * are read from the static mapData map, which all instances share and which is keyed by command
 * byte. getCallBack polls that map until the entry for a command appears or the timeout passes,
 * then copies the entry out and removes it. setHost picks serial or network from the host string,
 * and the two send helpers return success as a boolean.
 */
package com.milerio.bean;

import com.milerio.util.DataConvert;

import com.milerio.uhf.base.IOManager;

import gnu.io.SerialPort;

import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import networks.service.SocketService;
import networks.service.impl.SocketServiceImpl;

import serialport.SerialPortManager;
import serialport.exception.SendDataToSerialPortFailure;
import serialport.exception.SerialPortOutputStreamCloseFailure;

public abstract class BasePackage {

    private static enum State {
        STOPPED,  // 停止
        RUNNING,  // 运行中
        STOPPING  // 正在停止
    }

    private State mState = State.STOPPED;

    private SerialPort serialPort;
    private Socket socket;
    private String commMode; // 通讯方式
    private boolean protocol; // true-旧协议(E0/E1帧)；false-V2协议("CM"帧)
    private IOManager mSerialInputOutputManager; // 数据接收线程


    /**
     * 停止循环
     */
    public synchronized void stop() {
        // Only RUNNING is changed. A call made while STOPPED or STOPPING leaves the state as it
        // is.
        if (getState() == State.RUNNING) {
            mState = State.STOPPING;
        }
    }

    /**
     * 状态
     */
    private synchronized State getState() {
        return mState;
    }


    /**
     * 获取串口
     */
    public SerialPort getSerialPort() {
        return serialPort;
    }

    /**
     * 默认串口
     */
    public void setSerialPort(SerialPort serialPort) {
        this.serialPort = serialPort;
        if (this.serialPort != null) {
            // Removes every "//./" from the port name, so "//./COM10" is labelled "COM10".
            String serialPortName = serialPort.getName().replace("//./", "");
            setCommMode(serialPortName);
        }
    }

    /**
     * 关闭网络通讯
     */
    protected void closeNetwork() {
        if (getSocket() != null) {
            try {
                getSocket().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Cleared even when close throws, so getSocket() returns null afterwards and a
            // repeated call does nothing.
            setSocket(null);
        }
    }

    /**
     * 关闭串口通讯
     */
    protected void closeSerialPort() {
        if (serialPort != null) {
            SerialPortManager.close(serialPort);
            // Cleared like the socket, so a later connection does not use the closed port.
            serialPort = null;
        }
    }

    /**
     * 通讯方式（Network(IP地址), SerialPort(串口名)）
     */
    public String getCommMode() {
        return commMode;
    }

    protected void setCommMode(String commMode) {
        this.commMode = commMode;
    }

    /**
     * 协议：true-旧协议(E0/E1帧)，false-V2协议("CM"帧)
     */
    public boolean isProtocol() {
        return protocol;
    }

    public void setProtocol(boolean protocol) {
        this.protocol = protocol;
    }

    /**
     * 串口或网络的数据接收线程
     */
    public IOManager getmSerialInputOutputManager() {
        return mSerialInputOutputManager;
    }

    public void setmSerialInputOutputManager(IOManager mSerialInputOutputManager) {
        this.mSerialInputOutputManager = mSerialInputOutputManager;
    }

    /**
     * 网络通讯的socket
     */
    public Socket getSocket() {
        return socket;
    }

    /**
     * 默认socket配置
     */
    public void setSocket(Socket socket) {
        this.socket = socket;
        if (this.socket != null) {
            // The label becomes the remote IP text, so the socket must already be connected:
            // getInetAddress() returns null on an unconnected socket.
            setCommMode(socket.getInetAddress().getHostAddress());
        }
    }

    /**
     * Static, so every instance waits on the same map. A HashMap keeps one value per key, so two
     * replies for the same command byte cannot be held at once.
     */
    protected static Map<Byte, ReceiveData> mapData = new HashMap<>();
    protected ParseData parseStd = new ParseData();
    protected CommType commType = null;

    // 在超时时间内等待指定命令的应答数据
    protected boolean getCallBack(ByteBuffer buffer, IntBuffer bufferLength, byte cmd, int timeOut) {
        // Checks the map, records the elapsed time and then sleeps 10 ms. With timeOut 500 the
        // last check can fall just under 500 ms, and the wait may run about 10 ms past it. A
        // timeOut of 0 or less still gets exactly one check.
        long temp = 0;
        boolean flag = false;
        long start = System.currentTimeMillis();
        try {
            do {
                if (mapData.containsKey(cmd)) {
                    // Writes at the buffers' current positions. If the data does not fit, the
                    // overflow exception is caught below, false is returned and the entry stays in
                    // the map.
                    bufferLength.put(mapData.get(cmd).getLength());
                    buffer.put(mapData.get(cmd).getData());
                    flag = true;
                    // Removed only after both copies succeed, so a reply is handed out once.
                    mapData.remove(cmd);
                    break;
                }
                long end = System.currentTimeMillis();
                temp = end - start;
                Thread.sleep(10);
            } while (temp < timeOut);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    // 在超时时间内等待X模式(Xmodem)的应答，应答原样保存在命令类型2下
    protected boolean getCallBackXmode(ByteBuffer buffer, IntBuffer bufferLength, byte cmd, int timeOut) {
        // Uses the same polling and removal as getCallBack, with the given cmd byte as the key.
        return getCallBack(buffer, bufferLength, cmd, timeOut);
    }

    // 判断Host通信方式（Network-网络通讯；SerialPort-串口通讯）
    protected Boolean setHost(String host) {
        if (null == host || host.isEmpty()) {
            return false;
        }

        // Any host starting with C or c counts as serial, for example "COM3", and this test runs
        // before the IP test. A path longer than 8 characters that starts with /dev/tty, such as
        // "/dev/ttyUSB0", is also serial. When false is returned, commType keeps its previous
        // value.
        String comm = host.substring(0, 1);
        if (comm.equalsIgnoreCase("C")) {// 串口通讯
            commType = CommType.SerialPort;
            return true;
        } else {
            if (host.length() > 8 && host.substring(0, 8).equals("/dev/tty")) { // linux-串口通讯
                commType = CommType.SerialPort;
                return true;
            } else if (DataConvert.isValidIP(host)) { // IP地址连接方式
                commType = CommType.Network;
                return true;
            }
        }

        return false;
    }

    // socket-send
    protected boolean socketSendData(Socket socket, byte[] sendData) {
        // A new service object is created for each send.
        SocketService networkService = new SocketServiceImpl();
        return networkService.send(socket, sendData);
    }

    private void printReceiveData(byte[] data, int status) {
        String type = "Send cmd : ";
        if (status == 1) { // status = 1.ReceiveData
            type = "Receive cmd : ";
        }
        if (null != data) {
            System.out.println(type + DataConvert.addSpace(DataConvert.bytesToHexString(data)));
        }
    }

    //send-serialport
    protected boolean comSendData(SerialPort serialPort, byte[] sendData) {
        // Every failure, including the port-specific exceptions, is printed and becomes false, so
        // callers see only the boolean.
        boolean flag = false;
        try {
            flag = SerialPortManager.send(serialPort, sendData); //send data to serial port
        } catch (SendDataToSerialPortFailure e) {
            e.printStackTrace();
        } catch (SerialPortOutputStreamCloseFailure e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


}
