/*
 * Checked exception that carries only a text message and no cause.
 */
package com.milerio.util;

/**
 * RFID操作异常类
 */
public class RFIDException extends Exception {

	private static final long serialVersionUID = 1;

	public RFIDException(String message) {
		super(message);
	}
}
