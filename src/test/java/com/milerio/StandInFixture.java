package com.milerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;

import standin.Device;
import standin.ReaderStandIn;

/** Test fixture: a stand-in of one kind over TCP, and the SDK connected to it through its service. */
public abstract class StandInFixture<R, D extends Device> {

	protected final Recorder rec = new Recorder();
	protected ReaderStandIn standIn;
	protected D device;
	protected R reader;
	private final String kind;

	protected StandInFixture(String kind) {
		this.kind = kind;
	}

	protected abstract R connect(String host, int port);

	protected abstract void disconnect(R reader);

	@Before
	@SuppressWarnings("unchecked")
	public void connectToStandIn() throws Exception {
		standIn = StandIns.tcp(kind);
		device = (D) standIn.device;
		reader = connect("127.0.0.1", standIn.port());
	}

	@After
	public void disconnectFromStandIn() throws Exception {
		disconnect(reader);
		standIn.close();
	}

	/** Sets a value other than the default and reads it back under {@code key}. */
	protected <V> void roundTrip(Predicate<R> set, Function<R, Map<String, V>> get, String key, V expected) {
		assertTrue(set.test(reader));
		assertEquals(expected, get.apply(reader).get(key));
	}
}
