/*
 * A pseudo-random firmware image is downloaded through Reader2_4FlashService, both in 64-byte
 * blocks and by Xmodem, and the image the device stores is compared with it. Each progress
 * callback is recorded in order as cmd, offset and status, so the list shows the block boundaries.
 * The last test has the device refuse one block and expects the download still to succeed with the
 * image intact.
 */
package com.milerio.uhf.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.milerio.callBack.CallBackFlash;
import com.milerio.uhf.service.impl.Reader2_4FlashServiceImpl;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

/** Firmware download through Reader2_4FlashService, in 64-byte blocks and by Xmodem. */
public class FlashTest extends Dev2_4gFixture {

	private final Reader2_4FlashService flash = new Reader2_4FlashServiceImpl();
	private final List<String> progress = new CopyOnWriteArrayList<>();
	private final CallBackFlash callBack = (cmd, offset, status) -> progress.add(cmd + " " + offset + " " + status);

	private static byte[] firmware(int length) {
		byte[] image = new byte[length];
		// Seeding Random with the length makes each image repeatable: the same size always yields
		// the same bytes.
		new Random(length).nextBytes(image);
		return image;
	}

	@Test
	public void versionAndBlockDownload() {
		assertEquals("Hardware V1.2 Firmware V3.4.5 Upgrade the Program V1.0", flash.queryFlashVersion(reader));
		byte[] image = firmware(200);
		assertTrue(flash.downloadFlashProgram(reader, image, callBack));
		assertArrayEquals(image, device.image);
		// 200 bytes take four 64-byte blocks, reported with cmd 92 at offsets 0, 64, 128 and 192,
		// followed by one cmd 93 at 256, which is 4 × 64.
		assertEquals("[92 0 0, 92 64 0, 92 128 0, 92 192 0, 93 256 0]", progress.toString());
	}

	@Test
	public void xmodemDownloadIsCheckedBlockByBlock() {
		device.xmodem = true;
		byte[] image = firmware(1500);
		assertTrue(flash.xmodeUpdateStart(reader, "fw.bin".getBytes()));
		assertTrue(flash.xmodeUpdateFlashProgram(reader, image, callBack));
		// With 1024-byte Xmodem blocks, 1500 bytes fill two blocks, so the device holds 2048
		// bytes. The tail beyond the image is checked to be 0xFF at its last byte.
		assertEquals(2048, device.image.length);
		assertArrayEquals(image, Arrays.copyOf(device.image, image.length));
		assertEquals((byte) 0xFF, device.image[2047]);
		assertEquals("[92 0 0, 92 1024 0, 93 2048 0]", progress.toString());
	}

	@Test
	public void aRefusedLastBlockIsSentAgain() {
		byte[] image = firmware(200);
		// refuseBlock names a block for the device to turn down; the download must still return
		// true and leave the full image stored.
		device.refuseBlock = 3;
		assertTrue(flash.downloadFlashProgram(reader, image, callBack));
		assertArrayEquals(image, device.image);

		device.xmodem = true;
		device.refuseBlock = 1;
		image = firmware(1500);
		assertTrue(flash.xmodeUpdateStart(reader, "fw.bin".getBytes()));
		assertTrue(flash.xmodeUpdateFlashProgram(reader, image, callBack));
		assertArrayEquals(image, Arrays.copyOf(device.image, image.length));
	}
}
