/*
 * Checked exception carrying the ReturnMessage.notASerialPort text as its detail message.
 */
package serialport.exception;

import serialport.ReturnMessage;

public class NotASerialPort extends Exception {

	private static final long serialVersionUID = 1L;

	public NotASerialPort() {
		super(ReturnMessage.notASerialPort);
	}
}
