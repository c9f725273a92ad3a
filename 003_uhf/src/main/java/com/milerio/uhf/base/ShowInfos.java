/*
 * Implements the reader callback by printing only the CPC value of each read to standard output,
 * ignoring end-of-read and serial-port notifications.
 */
package com.milerio.uhf.base;

import com.milerio.callBack.CallBack;

class ShowInfos implements CallBack.R2000 
{
	@Override
	public void readData(String DevIP, String antennaID, String EPC,
			String RSSI, String CPC, String station) {
		System.out.println(CPC);
	}

	@Override
	public void onceReadTagEnd(Boolean is) {
		
	}

	@Override
	public void serialPortException(String message, boolean isException) {
		
	}
	
}
