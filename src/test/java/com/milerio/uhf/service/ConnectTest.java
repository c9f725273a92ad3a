package com.milerio.uhf.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.milerio.Recorder;
import com.milerio.StandIns;
import com.milerio.uhf.service.impl.Reader2_4gServiceImpl;
import com.milerio.uhf.service.impl.ReaderDisServiceImpl;
import com.milerio.uhf.service.impl.ReaderR2000ServiceImpl;

import org.junit.Test;

import standin.R2000Device;

public class ConnectTest {

	private final Recorder rec = new Recorder();

	@Test
	public void r2000ConnectsReadsVersionAndDisconnects() throws Exception {
		ReaderR2000Service service = new ReaderR2000ServiceImpl();
		StandIns.eachLink("r2000", (host, port) -> service.connect(host, port, rec), s -> service.tcpServerConnect(s, rec),
				reader -> {
					assertEquals(R2000Device.VERSION, service.version(reader));
					assertTrue(service.disconnect(reader));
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
		assertNull(new ReaderR2000ServiceImpl().connect("localhost", 20058, rec));
		assertNull(new ReaderDisServiceImpl().connect("localhost", 4196, rec));
		assertNull(new Reader2_4gServiceImpl().connect("localhost", 8000, rec));
	}
}
