package com.milerio.uhf.base;

import static com.milerio.Frames.replyFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.milerio.Recorder;
import com.milerio.util.DataConvert;

import org.junit.Test;

public class ParseDisDataTest {

	@Test
	public void tagStreamReachesResultAndReplyIsStoredForItsCommand() {
		Recorder rec = new Recorder();
		ParseDisData parser = ParseDisData.instance();
		parser.parseBuffer(DataConvert.hex2Byte("00 01 0C E2 80 11 70 00 00 02 0A 1B 2C 3D 01 01 7E FF"), "COM1", rec);
		assertEquals("[discrete e28011700000020a1b2c3d01 1 1 COM1 null]", rec.events.toString());

		// version reply "2.5": stored under 0x6A with LEN as its length, no tag callback
		parser.parseBuffer(DataConvert.hex2Byte("E0 05 6A 00 02 05 AA"), "COM1", rec);
		assertEquals(1, rec.events.size());
		byte[] reply = replyFor((byte) 0x6A);
		assertEquals(5, reply.length);
		assertArrayEquals(new byte[] { 0, 2, 5 }, java.util.Arrays.copyOf(reply, 3));
	}
}
