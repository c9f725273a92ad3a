/*
 * Checked exception with ReturnMessage.serialPortInputStreamCloseFailure as its fixed message; no
 * cause is attached.
 */
package serialport.exception;

import serialport.ReturnMessage;

public class SerialPortInputStreamCloseFailure extends Exception {

	private static final long serialVersionUID = 1L;

	public SerialPortInputStreamCloseFailure() {
		super(ReturnMessage.serialPortInputStreamCloseFailure);
	}
}
