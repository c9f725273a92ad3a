package com.milerio;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import serialport.PtyPair;
import standin.ReaderStandIn;

/** Test helper: runs the SDK against the reader stand-in over each link. */
public final class StandIns {
	private StandIns() {
	}

	/**
	 * Connects to a stand-in of {@code kind} over TCP, through an accepted socket (the stand-in dials
	 * in) and over a pseudo-terminal, and runs {@code job} on each connection.
	 */
	public static <R> void eachLink(String kind, BiFunction<String, Integer, R> connect, Function<Socket, R> accept,
			Consumer<R> job) throws Exception {
		try (ReaderStandIn standIn = ReaderStandIn.listen(ReaderStandIn.device(kind), 0)) {
			job.accept(connect.apply("127.0.0.1", standIn.port()));
		}
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				ReaderStandIn standIn = ReaderStandIn.dial(ReaderStandIn.device(kind), "127.0.0.1", server.getLocalPort());
				Socket socket = server.accept()) {
			job.accept(accept.apply(socket));
		}
		try (PtyPair pty = new PtyPair(); ReaderStandIn standIn = ReaderStandIn.serial(ReaderStandIn.device(kind), pty.far)) {
			job.accept(connect.apply(pty.near, 0));
		}
	}

	/** A stand-in of {@code kind} listening on a free port of 127.0.0.1. */
	public static ReaderStandIn tcp(String kind) throws Exception {
		return ReaderStandIn.listen(ReaderStandIn.device(kind), 0);
	}
}
