package com.milerio.util;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Static helpers over log4j. Messages are concatenated only after the level check, so disabled
 * levels build no string.
 */
public final class LoggerUtil {
	/** 是否禁用日志输出 */
	public static boolean muted = false;

	private LoggerUtil() {
	}

	/** 是否使用十六进制显示字节 */
	private static boolean showHex;

	public static final char CLOSE_BRACKET = ']';
	public static final char OPEN_BRACKET = '[';
	public static final char NEWLINE = '\n';
	public static final char COMMA = ',';

	/**
	 * 是否使用十六进制显示字节
	 * @return true:显示为十六进制;false:显示为字符<br/>
	 */
	public static boolean isShowHex() {
		return showHex;
	}

	/**
	 * 设置是否使用十六进制显示字节
	 * @param _showHex true:显示为十六进制;false-显示为字符<br/>
	 */
	public static void setShowHex(boolean _showHex) {
		showHex = _showHex;
	}

	/**
	 * 输出程序调试信息
	 * @param logger 日志实例
	 * @param obj 输出对象
	 */
	public static void debug(Logger logger, Object... obj) {
		// muted suppresses debug, warn, error and both serial-log overloads, but not info(Logger,
		// ...).
		if (muted) {
			return;
		}

		// 检验是否开启调试级别
		if (logger.isDebugEnabled()) {
			logger.debug(joinObjects(obj));
		}
	}

	/**
	 * 输出程序信息日志（不受禁用标志影响）
	 * @param logger 日志实例
	 * @param obj 输出对象
	 */
	public static void info(Logger logger, Object... obj) {
		// 检验是否开启信息级别
		if (logger.isInfoEnabled()) {
			logger.info(joinObjects(obj));
		}
	}

	/**
	 * 记录串口日志（可选择是否使用十六进制显示字节的内容）
	 * @param isReceive 是否为接收的数据
	 * @param family 标记日志的父内容
	 * @param len 字节长度（未使用）
	 * @param handName 消息前缀
	 * @param bs 字节数据对象
	 */
	public static void info(boolean isReceive, String family, int len, String handName, byte[] bs) {
		if (muted) {
			return;
		}

		// Logger name is family plus " - RECEIVE" or " - SEND", so each direction can be
		// configured separately. len is ignored and the whole array is logged.
		Logger logger = null;
		if (isReceive) {
			logger = Logger.getLogger(family + " - RECEIVE");
		} else {
			logger = Logger.getLogger(family + " - SEND");
		}

		if (logger.isInfoEnabled()) {
			String msg = handName;// 记录串口
			if (showHex) { // 是否使用十六进制显示字节
				msg += DataConvert.addSpace(DataConvert.bytesToHexString(bs));
			} else {
				// Decodes with the platform default charset, so non-text bytes may print as
				// replacement characters.
				msg += new String(bs);
			}
			logger.info(msg);
		}
	}

	/**
	 * 记录串口日志
	 * @param isReceive 是否为接收的数据
	 * @param family 标记日志的父内容
	 * @param obj 字节数据对象集合
	 */
	public static void info(boolean isReceive, String family, Object... obj) {
		if (muted) {
			return;
		}

		Logger logger = null;
		if (isReceive) {
			logger = Logger.getLogger(family + " - RECEIVE");
		} else {
			logger = Logger.getLogger(family + " - SEND");
		}

		if (logger.isInfoEnabled()) {
			logger.info(joinObjects(obj));
		}
	}

	/**
	 * 输出程序警告信息
	 * @param logger 日志实例
	 * @param obj 输出对象
	 */
	public static void warn(Logger logger, Object... obj) {
		if (muted) {
			return;
		}

		// No level check here, so the message is always built before log4j filters it.
		logger.warn(joinObjects(obj));
	}

	/**
	 * 输出程序警告信息
	 * @param logger 日志实例
	 * @param t 异常对象
	 * @param obj 输出对象
	 */
	public static void warn(Logger logger, Throwable t, Object... obj) {
		if (muted) {
			return;
		}

		if (t == null) {
			logger.warn(joinObjects(obj));
		} else {
			// Passing the throwable separately lets log4j print its stack trace.
			logger.warn(joinObjects(obj), t);
		}
	}

	/**
	 * 输出程序异常信息
	 * @param logger 日志实例
	 * @param t 异常对象
	 * @param obj 输出对象
	 */
	public static void error(Logger logger, Throwable t, Object... obj) {
		if (muted) {
			return;
		}

		if (t == null) {
			logger.error(joinObjects(obj));
		} else {
			logger.error(joinObjects(obj), t);
		}
	}

	/**
	 * 拼接消息
	 * @param obj 要拼接的对象
	 * @return 拼接后的字符串
	 */
	private static String joinObjects(Object[] obj) {
		// Appends with no separator, so null elements appear as "null" and an empty argument list
		// yields "".
		StringBuilder sb = new StringBuilder();
		for (Object o : obj) {
			sb.append(o);
		}

		return sb.toString();
	}

	/**
	 * Demonstration only: logs two maps through info, which ignores muted.
	 */
	public static void main(String[] args) {
		Map<String, String> m1 = new HashMap<String, String>();
		m1.put("111", "aaa");
		Map<String, String> m2 = new HashMap<String, String>();
		m2.put("2222", "bbb");

		LoggerUtil.info(Logger.getLogger("test map1&2"), m1, m2);
		
		LoggerUtil.info(Logger.getLogger("test map1&2"), m1, m2);
		
	}
	
}
