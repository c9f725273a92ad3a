/*
 * Checked exception whose detail message is ReturnMessage.noSuchPort and which holds no other
 * state.
 */
package serialport.exception;

import serialport.ReturnMessage;

public class NoSuchPort extends Exception {

	private static final long serialVersionUID = 1L;

	public NoSuchPort() {
		super(ReturnMessage.noSuchPort);
	}
}
