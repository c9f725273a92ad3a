/*
 * Checked exception with ReturnMessage.serialPortOutputStreamCloseFailure as its fixed message; it
 * wraps no cause.
 */
package serialport.exception;

import serialport.ReturnMessage;

public class SerialPortOutputStreamCloseFailure extends Exception {

	private static final long serialVersionUID = 1L;

	public SerialPortOutputStreamCloseFailure() {
		super(ReturnMessage.serialPortOutputStreamCloseFailure);
	}
}
