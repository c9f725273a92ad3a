/*
 * Holds user-facing error messages as public static strings that other classes read directly, plus
 * a resource bundle named language. A static initializer reads the Language key through Sunini
 * once, when the class is first used. It fills every message field from one of the two private
 * setters and then loads the bundle for the matching locale.
 */
package serialport;

import com.milerio.util.Sunini;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * @description  返回错误信息存到全局变量中
 */
public class ReturnMessage {
	
	public static String exceptionWriter = null;
	public static String noSuchPort = null;
	public static String notASerialPort = null;
	public static String portInUse = null;
	public static String readDataFromSerialPortFailure = null;
	public static String sendDataToSerialPortFailure = null;
	public static String serialPortInputStreamCloseFailure = null;
	public static String serialPortOutputStreamCloseFailure = null;
	public static String serialPortParameterFailure = null;
	public static String tooManyListeners = null;
	public static String serialPortInterruptedException = null;
	/**
	 * Loaded alongside the strings so both follow the same setting, with base name language and
	 * locale Locale.ENGLISH or Locale.CHINESE.
	 */
	public static ResourceBundle language = null;
	static{
		String value = Sunini.getIniKey("Language");
		// Only the exact text "0" selects English; "1" and every other value, such as "2" or " 0",
		// end up with the Chinese messages.
		if(value.equals("0")){
			englishLanguage();
			language = ResourceBundle.getBundle("language", Locale.ENGLISH); 
		}else if(value.equals("1")){
			chineseLanguage();
			language = ResourceBundle.getBundle("language", Locale.CHINESE); 
		}else{
			chineseLanguage();
			language = ResourceBundle.getBundle("language", Locale.CHINESE); 
		}
	}
	/**
	 * Assigns the Chinese wording to each message field; englishLanguage sets the same eleven
	 * fields, so a message added to one setter must be added to the other.
	 */
	private static void chineseLanguage(){
		exceptionWriter = "出错啦！未获取到错误信息，请检查后重试";
		noSuchPort = "没有找到与该端口名匹配的串口设备！打开串口操作失败";
		notASerialPort = "端口指向设备不是串口类型！打开串口操作失败";
		portInUse = "端口已被占用！打开串口操作失败,请关闭重新打开";
		readDataFromSerialPortFailure = "从串口读取数据时出错";
		sendDataToSerialPortFailure  = "往串口发送数据失败";
		serialPortInputStreamCloseFailure = "关闭串口对象输入流（InputStream）时出错";
		serialPortOutputStreamCloseFailure = "关闭串口对象的输出流（OutputStream）时出错";
		serialPortParameterFailure = "设置串口参数失败！打开串口操作未完成,请关闭重新打开";
		tooManyListeners = "串口监听类数量过多！添加操作失败";
		serialPortInterruptedException = "串口中断，请检查串口线，重新连接";
	}
	private static void englishLanguage(){
		exceptionWriter = "Error! No error message received, please check and try again";
		noSuchPort = "No serial device matching the port name was found!Open serial port operation failed";
		notASerialPort = "Port pointing device is not a serial port type! Open serial port operation failed";
		portInUse = "The port is occupied! Open serial port operation failed,please close and reopen";
		readDataFromSerialPortFailure = "Failed to read data to serial port";
		sendDataToSerialPortFailure  = "Failed to send data to serial port";
		serialPortInputStreamCloseFailure = "An error occurred while closing the InputStream of the serial port object";
		serialPortOutputStreamCloseFailure = "An error occurred while closing the OutputStream of the serial port object";
		serialPortParameterFailure = "Failed to set serial port parameters! Open serial port operation not completed,please close and reopen";
		tooManyListeners = "Serial port listening class too many! Add operation failed";
		serialPortInterruptedException = "Serialport interrupted, please check serialport line and reconnect";
	}
}
