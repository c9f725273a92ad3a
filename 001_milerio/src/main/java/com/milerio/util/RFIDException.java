/*
 * A checked exception that carries only a message string.
 */
package com.milerio.util;

public class RFIDException extends Exception {
	private static final long serialVersionUID = 1L;

	public RFIDException (String msg) {
		super(msg);
	}

}
