/*
 * Checked exception whose message is fixed to the ReturnMessage.tooManyListeners text.
 */
package serialport.exception;

import serialport.ReturnMessage;

public class TooManyListeners extends Exception {

	private static final long serialVersionUID = 1L;

	public TooManyListeners() {
		super(ReturnMessage.tooManyListeners);
	}
}
