package com.milerio.uhf.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.milerio.Recorder;
import com.milerio.StandIns;
import com.milerio.bean.Reader2_4g;
import com.milerio.uhf.service.impl.Reader2_4gServiceImpl;

import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;

import standin.Dev24gDevice;
import standin.ReaderStandIn;

/** Test fixture: a 2.4G stand-in over TCP (V2) and the SDK connected to it. */
public abstract class Dev2_4gFixture {

	protected final Reader2_4gService service = new Reader2_4gServiceImpl();
	protected final Recorder rec = new Recorder();
	protected ReaderStandIn standIn;
	protected Dev24gDevice device;
	protected Reader2_4g reader;

	@Before
	public void connect() throws Exception {
		standIn = StandIns.tcp("2.4g");
		device = StandIns.device(standIn);
		reader = service.connect("127.0.0.1", standIn.port(), rec);
	}

	@After
	public void disconnect() throws Exception {
		service.disconnect(reader);
		standIn.close();
	}

	/** Sets a value other than the default and reads it back under {@code key}. */
	protected <V> void roundTrip(Predicate<Reader2_4g> set, Function<Reader2_4g, Map<String, V>> get, String key, V expected) {
		assertTrue(set.test(reader));
		assertEquals(expected, get.apply(reader).get(key));
	}
}
