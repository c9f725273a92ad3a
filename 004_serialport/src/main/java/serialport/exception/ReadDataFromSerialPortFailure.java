/*
 * Checked exception with ReturnMessage.readDataFromSerialPortFailure as its fixed detail message
 * text.
 */
package serialport.exception;

import serialport.ReturnMessage;

public class ReadDataFromSerialPortFailure extends Exception {

	private static final long serialVersionUID = 1L;

	public ReadDataFromSerialPortFailure() {
		super(ReturnMessage.readDataFromSerialPortFailure);
	}
}
