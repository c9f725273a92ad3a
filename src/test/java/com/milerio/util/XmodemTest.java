/*
 * Checks an Xmodem transfer end to end over the shared pseudo-terminal pair. The SDK reader opens
 * the near end and sends a random 1500-byte file. A second Xmodem, built on the far end's streams,
 * receives it into a temp file.
 */
package com.milerio.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.milerio.uhf.controller.impl.Reader2_4gImpl;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import serialport.PtyPair;
import serialport.SerialPortManager;

public class XmodemTest {

	@Test
	public void sendMovesAFileToReceiveOverASerialLink() throws Exception {
		byte[] file = new byte[1500];
		// Seed 7 makes the file content the same on every run.
		new Random(7).nextBytes(file);
		Path source = Files.createTempFile("firmware", ".bin");
		Path target = Files.createTempFile("received", ".bin");
		Files.write(source, file);
		List<String> progress = new CopyOnWriteArrayList<>();
		try (PtyPair pty = new PtyPair();
				FileInputStream in = new FileInputStream(pty.far);
				FileOutputStream out = new FileOutputStream(pty.far)) {
			Reader2_4gImpl reader = new Reader2_4gImpl();
			reader.setSerialPort(SerialPortManager.open(pty.near, 115200));
			try {
				new Xmodem().send(reader, source.toString(), (cmd, offset, status) -> progress.add(cmd + " " + offset));
				assertTrue(new Xmodem(in, out).receive(target.toString()));
			} finally {
				SerialPortManager.close(reader.getSerialPort());
			}
		}
		byte[] received = Files.readAllBytes(target);
		// 1500 bytes fill one 1024-byte block and part of a second, so the received file is 2 ×
		// 1024 = 2048 bytes; only the first 1500 are compared.
		assertEquals(2048, received.length);
		assertArrayEquals(file, Arrays.copyOf(received, file.length));
		// The callback adds one entry per block, with the running offset 1024, then 2048.
		assertEquals("[92 1024, 92 2048]", progress.toString());
	}
}
