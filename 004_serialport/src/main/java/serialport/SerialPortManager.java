/*
 * Wraps RXTX serial port work as static helpers that keep no state between calls. A caller gets a
 * SerialPort from open, which uses 8 data bits, 1 stop bit and no parity, then passes it to
 * addListener, send and read, and finally to close. Opening failures appear in Swing dialogs and
 * come back as null, while read and addListener throw the package's own exceptions.
 */
package serialport;

import gnu.io.CommPort;
import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEventListener;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.TooManyListenersException;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import serialport.exception.NoSuchPort;
import serialport.exception.NotASerialPort;
import serialport.exception.PortInUse;
import serialport.exception.ReadDataFromSerialPortFailure;
import serialport.exception.SendDataToSerialPortFailure;
import serialport.exception.SerialPortInputStreamCloseFailure;
import serialport.exception.SerialPortOutputStreamCloseFailure;
import serialport.exception.SerialPortParameterFailure;
import serialport.exception.TooManyListeners;

/**
 *
 * @description  串口服务类，提供了串口应用中常用到的一些方法
 */
public class SerialPortManager {
	
	/**
	* 查找所有可用端口
	* @return 可用端口名称列表
	*/
	public static List<String> findSerialPorts()  {
		Enumeration<CommPortIdentifier> portList = null;
		try{
			// Ports of every type are listed and only PORT_SERIAL ones are kept; an exception
			// while enumerating prints a setup hint and yields null rather than an empty list.
			portList = CommPortIdentifier.getPortIdentifiers() ;
			ArrayList<String> portNameList = new ArrayList<String>() ;
			while (portList.hasMoreElements()) {
				CommPortIdentifier portId = portList.nextElement();
				if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL) {
					portNameList.add(portId.getName());
				}
			}
			return portNameList;
		}catch(Exception e){
			System.out.println(exceptionInfo());
			return null;
		}
	}
	
	/**
	 * 读取串口数据
	 * @param serialPort 当前已建立连接的SerialPort对象
	 * @return 读取到的数据
	 */
	public static byte[] read(SerialPort serialPort) throws ReadDataFromSerialPortFailure, SerialPortInputStreamCloseFailure {
		InputStream in = null;
		byte[] bytes = null;
		try {
			in = serialPort.getInputStream();
			// available() counts only what is buffered now, and the loop stops once it reports
			// zero, so later data waits for the next call; with nothing waiting the method returns
			// null, not an empty array.
			int bufflenth = in.available(); // 获取buffer里的数据长度
			int count = 0;
			while (bufflenth != 0) {
				// Each pass appends to the bytes read before it, and only the bytes read are kept.
				bytes = Arrays.copyOf(bytes == null ? new byte[0] : bytes, count + bufflenth);
				count += in.read(bytes, count, bufflenth);
				// Example: with 5 bytes available the array grows to 5; if read returns 3, count
				// becomes 3 and the array is trimmed to 3, and the next pass grows it from there.
				bytes = Arrays.copyOf(bytes, count);
				bufflenth = in.available();
			}
		} catch (IOException e) {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			throw new ReadDataFromSerialPortFailure();
		} finally {
			// The input stream is closed on every call; a close failure here returns null, and
			// because the return is in finally it also replaces any exception thrown by the catch
			// block.
			try {
				if (in != null) {
					in.close();
					in = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		return bytes;
	}

	/**
	 * 关闭串口
	 * @param serialPort 待关闭的串口对象
	 */
	public static void close(SerialPort serialPort) {
		if(null == serialPort){
			return ;
		}
		// Notifications are switched off and the listener removed before closing, so no more
		// events reach it; a null port is ignored.
		serialPort.notifyOnDataAvailable(false);
		serialPort.removeEventListener();
		serialPort.close();
		serialPort = null;
	}

	/**
	 * 往串口发送数据
	 * @param serialPort 串口对象
	 * @param sendData 待发送数据
	 */
	public static boolean send(SerialPort serialPort, byte[] sendData) throws SendDataToSerialPortFailure, SerialPortOutputStreamCloseFailure {
		OutputStream out = null;
		// Write failures are printed and reported as false rather than thrown; true means write
		// and flush both finished, even if closing the stream then fails.
		boolean isSuccess = false;
		try {
			out = serialPort.getOutputStream();
			out.write(sendData);
			out.flush();
			isSuccess = true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
					out = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
				return isSuccess;
			}
		}
		return isSuccess;
	}
	
	/**
	 * 打开串口
	 * @param port 端口名称
	 * @param baudrate 波特率
	 * @return 串口对象
	 * @throws SerialPortParameterFailure 设置串口参数失败
	 * @throws NotASerialPort 端口指向设备不是串口类型
	 * @throws NoSuchPort 没有该端口对应的串口设备
	 * @throws PortInUse 端口已被占用
	 */
	public static SerialPort open(String port, int baudrate) throws SerialPortParameterFailure, NotASerialPort, NoSuchPort, PortInUse {
		// Every failure path returns null instead of throwing, so callers must check the result
		// before use. A port that was opened is closed again first.
		try {
			CommPortIdentifier portIdentifier = CommPortIdentifier.getPortIdentifier(port);
			// The port name is also used as the owner name, and the call waits up to 2000 ms if
			// another owner holds the port.
			CommPort commPort = portIdentifier.open(port, 2000);
			if (commPort instanceof SerialPort) {
				SerialPort serialPort = (SerialPort) commPort;
				try {
					serialPort.setSerialPortParams(baudrate, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
				} catch (UnsupportedCommOperationException e) {
					// The port is released, so a later open can take it.
					serialPort.close();
					try {
						JOptionPane.showMessageDialog(new JPanel(), new SerialPortParameterFailure().getMessage());
						throw new SerialPortParameterFailure();
					} catch (SerialPortParameterFailure e1) {
						JOptionPane.showMessageDialog(new JPanel(), new SerialPortParameterFailure().getMessage());
						e1.printStackTrace();
						return null;
					}
				}
				return serialPort;
			}
			// A port that is not serial is released and the method falls through to return null.
			commPort.close();
		} catch (NoSuchPortException e1) {
			JOptionPane.showMessageDialog(new JPanel(), new NoSuchPort().getMessage());
		} catch (PortInUseException e2) {
			JOptionPane.showMessageDialog(new JPanel(), new PortInUse().getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 给串口添加监听器
	 * @param port 串口对象
	 * @param listener 串口监听器
	 * @throws TooManyListeners 监听类对象过多
	 */
	public static void addListener(SerialPort port, SerialPortEventListener listener) throws TooManyListeners {
		try {
			// The listener is registered before notifications are enabled, so data-available and
			// break-interrupt events have a receiver; a port accepts one listener, so a second
			// call throws TooManyListeners.
			port.addEventListener(listener);
			port.notifyOnDataAvailable(true);
			port.notifyOnBreakInterrupt(true);
		} catch (TooManyListenersException e) {
			throw new TooManyListeners();
		}
	}
	
	/**
	 * 获取no rxtxSerial in java.library.path异常的提示信息
	 * @return 提示信息
	 */
	private final static String exceptionInfo(){
		// Builds the hint printed when port enumeration fails, saying where the RXTX jar and
		// native libraries are expected.
		StringBuffer sb = new StringBuffer();
		sb.append("java calling RXTXcomm SerialPort exception no rxtxSerial in java.library.path");
		sb.append("\n\n");
		sb.append("attention 32bit 64bit:mfz-rxtx-2.2-20081207-win-x86x64");
		sb.append("\n\n");
		sb.append("1.RXTXcomm.jar import project");
		sb.append("\n\n");
		sb.append("2.rxtxParallel.dll put %java_home%\\jre\\lib\\ext");
		sb.append("\n\n");
		sb.append("3.rxtxSerial.dll put %java_home%\\jre\\bin");
		return sb.toString();
	}
	
}
