/*
 * Connects each reader kind through its service, covering 2.4G in both protocols, over TCP, an
 * accepted socket and a pseudo-terminal via StandIns.eachLink, and checks the version before
 * disconnect and null after it. It also checks that a plain host name gives no reader and that six
 * readers connected at once leave no extra pool- threads.
 */
package com.milerio.uhf.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.milerio.Recorder;
import com.milerio.StandIns;
import com.milerio.bean.Reader2_4g;
import com.milerio.uhf.controller.impl.ReaderDiscrete;
import com.milerio.uhf.controller.impl.ReaderR2000;
import com.milerio.uhf.service.impl.Reader2_4gServiceImpl;
import com.milerio.uhf.service.impl.ReaderDisServiceImpl;
import com.milerio.uhf.service.impl.ReaderR2000ServiceImpl;

import org.junit.Test;

import standin.R2000Device;
import standin.ReaderStandIn;

public class ConnectTest {

	/**
	 * One Recorder is shared by every connection in a test, and its events are never asserted
	 * here.
	 */
	private final Recorder rec = new Recorder();

	@Test
	public void r2000ConnectsReadsVersionAndDisconnects() throws Exception {
		ReaderR2000Service service = new ReaderR2000ServiceImpl();
		StandIns.eachLink("r2000", (host, port) -> service.connect(host, port, rec), s -> service.tcpServerConnect(s, rec),
				reader -> {
					assertEquals(R2000Device.VERSION, service.version(reader));
					assertTrue(service.disconnect(reader));
					// A null version after disconnect shows that the service answers a
					// disconnected reader with null instead of throwing.
					assertNull(service.version(reader));
				});
	}

	@Test
	public void discreteConnectsReadsVersionAndDisconnects() throws Exception {
		ReaderDisService service = new ReaderDisServiceImpl();
		StandIns.eachLink("discrete", (host, port) -> service.connect(host, port, rec), s -> service.tcpServerConnect(s, rec),
				reader -> {
					assertEquals("2.5", service.version(reader));
					assertTrue(service.disconnect(reader));
					assertNull(service.version(reader));
				});
	}

	@Test
	public void dev2_4gConnectsReadsVersionAndDisconnectsInBothProtocols() throws Exception {
		Reader2_4gService service = new Reader2_4gServiceImpl();
		for (boolean old : new boolean[] { false, true }) {
			// The old flag selects the connect and tcpServerConnect overloads that take true,
			// together with the matching device kind.
			StandIns.eachLink(old ? "2.4g-old" : "2.4g", (host, port) -> old ? service.connect(host, port, rec, true)
					: service.connect(host, port, rec), s -> old ? service.tcpServerConnect(s, rec, true) : service.tcpServerConnect(s, rec),
					reader -> {
						assertEquals("HW 1.2-FW 3.4.5", service.queryVersion(reader));
						assertTrue(service.disconnect(reader));
						assertNull(service.queryVersion(reader));
					});
		}
	}

	@Test
	public void aHostThatIsNeitherSerialNorIpGivesNoReader() {
		// "localhost" is neither a serial device nor a dotted IPv4 address, so each service must
		// return null.
		assertNull(new ReaderR2000ServiceImpl().connect("localhost", 20058, rec));
		assertNull(new ReaderDisServiceImpl().connect("localhost", 4196, rec));
		assertNull(new Reader2_4gServiceImpl().connect("localhost", 8000, rec));
	}

	private static long readerThreads() {
		// Counts live threads carrying the pool- prefix that the Executors default thread factory
		// gives; any other such pool in the JVM is counted too.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).count();
	}

	@Test
	public void twoReadersAtOnceLeaveNoReaderThreadBehind() throws Exception {
		// The baseline is taken after a 200 ms pause, so threads still ending from earlier tests
		// weigh less on it.
		Thread.sleep(200);
		long before = readerThreads();
		ReaderR2000Service r2000 = new ReaderR2000ServiceImpl();
		ReaderDisService discrete = new ReaderDisServiceImpl();
		Reader2_4gService dev2_4g = new Reader2_4gServiceImpl();
		try (ReaderStandIn r1 = StandIns.tcp("r2000"); ReaderStandIn r2 = StandIns.tcp("r2000");
				ReaderStandIn d1 = StandIns.tcp("discrete"); ReaderStandIn d2 = StandIns.tcp("discrete");
				ReaderStandIn g1 = StandIns.tcp("2.4g"); ReaderStandIn g2 = StandIns.tcp("2.4g")) {
			ReaderR2000 ra = r2000.connect("127.0.0.1", r1.port(), rec), rb = r2000.connect("127.0.0.1", r2.port(), rec);
			ReaderDiscrete da = discrete.connect("127.0.0.1", d1.port(), rec), db = discrete.connect("127.0.0.1", d2.port(), rec);
			Reader2_4g ga = dev2_4g.connect("127.0.0.1", g1.port(), rec), gb = dev2_4g.connect("127.0.0.1", g2.port(), rec);
			// && stops at the first false, so one failed disconnect skips the rest before the
			// assertion fails.
			assertTrue(r2000.disconnect(ra) && r2000.disconnect(rb) && discrete.disconnect(da) && discrete.disconnect(db)
					&& dev2_4g.disconnect(ga) && dev2_4g.disconnect(gb));
		}
		// Polls up to 100 times at 10 ms, about one second, for the count to fall back to the
		// baseline.
		for (int i = 0; i < 100 && readerThreads() > before; i++) {
			Thread.sleep(10);
		}
		assertTrue(readerThreads() <= before);
	}
}
