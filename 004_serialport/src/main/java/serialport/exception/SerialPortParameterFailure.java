/*
 * Checked exception built only from the ReturnMessage.serialPortParameterFailure message, with no
 * cause.
 */
package serialport.exception;

import serialport.ReturnMessage;

public class SerialPortParameterFailure extends Exception {

	private static final long serialVersionUID = 1L;

	public SerialPortParameterFailure() {
		super(ReturnMessage.serialPortParameterFailure);
	}
}
