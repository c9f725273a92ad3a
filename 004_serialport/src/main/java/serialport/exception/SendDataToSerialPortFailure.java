/*
 * Checked exception taking its fixed message from ReturnMessage.sendDataToSerialPortFailure; no
 * cause is attached.
 */
package serialport.exception;

import serialport.ReturnMessage;

public class SendDataToSerialPortFailure extends Exception {

	private static final long serialVersionUID = 1L;

	public SendDataToSerialPortFailure() {
		super(ReturnMessage.sendDataToSerialPortFailure);
	}
}
