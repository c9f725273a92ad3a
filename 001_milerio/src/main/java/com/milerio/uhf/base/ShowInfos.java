/*
 * Prints the direction value of each R2000 read to standard output; the other callbacks do
 * nothing.
 */
package com.milerio.uhf.base;

import com.milerio.callBack.CallBack;

class ShowInfos implements CallBack.R2000 {

	@Override
	public void readData(String data, String rssi, String antennaNo, String deviceNo,String direction ,String communicationMode) {
		System.out.println(direction);

	}

	@Override
	public void onceReadTagEnd(Boolean bcancel) {

	}

	@Override
	public void serialPortException(String name,boolean flag) {

	}
}
