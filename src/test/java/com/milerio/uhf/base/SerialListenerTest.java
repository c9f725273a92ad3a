/*
 * Runs a SerialListener on an RXTX port opened on one end of a pseudo-terminal pair and checks
 * that a heartbeat sent by the ReaderStandIn on the other end reaches the R2000 callback.
 */
package com.milerio.uhf.base;

import static org.junit.Assert.assertEquals;

import com.milerio.Recorder;
import com.milerio.bean.DeviceType;
import com.milerio.callBack.CallBack;

import gnu.io.SerialPort;

import org.junit.Test;

import serialport.PtyPair;
import serialport.SerialPortManager;
import standin.R2000Device;
import standin.ReaderStandIn;

public class SerialListenerTest {

	@Test
	public void framesOnASerialPortReachTheKindsCallback() throws Exception {
		Recorder rec = new Recorder();
		try (PtyPair pty = new PtyPair()) {
			SerialPort port = SerialPortManager.open(pty.near, 115200);
			try (ReaderStandIn standIn = ReaderStandIn.serial(ReaderStandIn.device("r2000"), pty.far)) {
				// The cast picks the R2000 view of the Recorder, which implements all three
				// callback interfaces.
				SerialPortManager.addListener(port, new SerialListener((CallBack.R2000) rec, port, DeviceType.R2000));
				// RXTX's event monitor needs a moment to start; data that comes before it raises no event
				Thread.sleep(300);
				((R2000Device) standIn.device).heartbeat(100, 2, 3);
				assertEquals("heartBeat 100 02 3", rec.await("heartBeat"));
			} finally {
				SerialPortManager.close(port);
			}
		}
	}
}
