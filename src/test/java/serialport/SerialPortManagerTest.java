/*
 * Exercises SerialPortManager against a socat pseudo-terminal pair. It lists, opens, writes to,
 * reads from, listens on and closes a port. It also checks that a refused baud rate leaves the
 * port free and that messages follow the language setting. Each test closes its port so the shared
 * pair can be reopened by the next test.
 */
package serialport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;

import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import serialport.exception.NoSuchPort;
import serialport.exception.TooManyListeners;

public class SerialPortManagerTest {

	@Test
	public void sendsReadsAndNotifiesOverAPseudoTerminal() throws Exception {
		try (PtyPair pty = new PtyPair()) {
			assertTrue(SerialPortManager.findSerialPorts().contains(pty.near));
			SerialPort port = SerialPortManager.open(pty.near, 115200);
			assertNotNull(port);
			try {
				assertTrue(SerialPortManager.send(port, new byte[] { 1, 2, 3 }));
				assertArrayEquals(new byte[] { 1, 2, 3 }, pty.readFar(3));

				try (OutputStream out = pty.farOut()) {
					out.write(new byte[] { 9, 8, 7 });
				}
				// The sleep gives the three bytes written at the far end time to reach the near
				// end before read is called.
				Thread.sleep(300);
				assertArrayEquals(new byte[] { 9, 8, 7 }, SerialPortManager.read(port));

				CountDownLatch dataAvailable = new CountDownLatch(1);
				SerialPortManager.addListener(port, event -> {
					if (event.getEventType() == SerialPortEvent.DATA_AVAILABLE) {
						dataAvailable.countDown();
					}
				});
				Thread.sleep(300); // RXTX's event monitor needs a moment to start
				try (OutputStream out = pty.farOut()) {
					out.write(0x55);
				}
				assertTrue(dataAvailable.await(3, TimeUnit.SECONDS));
				// A port accepts only one listener: a second addListener must throw
				// TooManyListeners carrying the ReturnMessage text.
				try {
					SerialPortManager.addListener(port, event -> { });
					throw new AssertionError("a second listener was accepted");
				} catch (TooManyListeners expected) {
					assertEquals(ReturnMessage.tooManyListeners, expected.getMessage());
				}
			} finally {
				SerialPortManager.close(port);
			}
		}
	}

	@Test
	public void aRefusedBaudRateLeavesThePortFree() throws Exception {
		try (PtyPair pty = new PtyPair()) {
			// With baud rate -1, open returns null. The second open succeeding shows that the
			// failed attempt did not keep the port.
			assertNull(SerialPortManager.open(pty.near, -1));
			SerialPort port = SerialPortManager.open(pty.near, 115200);
			assertNotNull(port);
			SerialPortManager.close(port);
		}
	}

	@Test
	public void messagesFollowTheLanguageSetting() {
		// config.ini ships Language=0: English messages and the English bundle
		assertEquals("No serial device matching the port name was found!Open serial port operation failed",
				new NoSuchPort().getMessage());
		// The constant and the bundle entry for portInUse must match under the configured
		// language.
		assertEquals(ReturnMessage.portInUse, ReturnMessage.language.getString("portInUse"));
	}
}
