package com.milerio.uhf.service;

import com.milerio.StandInFixture;
import com.milerio.bean.Reader2_4g;
import com.milerio.uhf.service.impl.Reader2_4gServiceImpl;

import standin.Dev24gDevice;

/** Test fixture: a 2.4G stand-in over TCP (V2) and the SDK connected to it. */
public abstract class Dev2_4gFixture extends StandInFixture<Reader2_4g, Dev24gDevice> {

	protected final Reader2_4gService service = new Reader2_4gServiceImpl();

	protected Dev2_4gFixture() {
		super("2.4g");
	}

	@Override
	protected Reader2_4g connect(String host, int port) {
		return service.connect(host, port, rec);
	}

	@Override
	protected void disconnect(Reader2_4g reader) {
		service.disconnect(reader);
	}
}
