/*
 * Checked exception whose only content is the ReturnMessage.portInUse message.
 */
package serialport.exception;

import serialport.ReturnMessage;

public class PortInUse extends Exception {

	private static final long serialVersionUID = 1L;

	public PortInUse() {
		super(ReturnMessage.portInUse);
	}
}
