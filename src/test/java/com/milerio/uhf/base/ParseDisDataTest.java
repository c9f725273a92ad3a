/*
 * Feeds hand-written byte frames to ParseDisData.parseBuffer with a Recorder and checks which
 * frames produce a discrete callback and which are stored as command replies for Frames.replyFor
 * to collect.
 */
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
		// The trailing FF after the tag frame must not add a second event; the expected list holds
		// exactly one line.
		parser.parseBuffer(DataConvert.hex2Byte("00 01 0C E2 80 11 70 00 00 02 0A 1B 2C 3D 01 01 7E FF"), "COM1", rec);
		assertEquals("[discrete e28011700000020a1b2c3d01 1 1 COM1 null]", rec.events.toString());

		// version reply "2.5": stored under 0x6A with LEN as its length, no tag callback
		parser.parseBuffer(DataConvert.hex2Byte("E0 05 6A 00 02 05 AA"), "COM1", rec);
		assertEquals(1, rec.events.size());
		byte[] reply = replyFor((byte) 0x6A);
		// The stored reply is five bytes long, and only its first three bytes are compared.
		assertEquals(5, reply.length);
		assertArrayEquals(new byte[] { 0, 2, 5 }, java.util.Arrays.copyOf(reply, 3));
	}

	@Test
	public void framesBackToBackWithoutTrailerAreEachReported() {
		Recorder rec = new Recorder();
		// Four frames arrive in one buffer with nothing between them, and each must yield its own
		// event in feed order; only the third carries a temperature, so the others end in null.
		new ParseDisData().parseBuffer(DataConvert.hex2Byte("00 01 0C E2 80 11 70 00 00 02 0A 1B 2C 3D 01 01 7E "
				+ "00 01 0C 30 08 33 B2 DD D9 01 40 00 00 00 02 02 DB " // second multiple-read frame
				+ "00 01 0F C5 19 05 E2 80 11 70 00 00 02 0A 1B 2C 3D 01 01 98 " // temperature 25.05
				+ "00 01 E2 00 34 12 01 23 45 67 89 00 AB CD 03 03"), "COM1", rec); // single-read frame
		assertEquals("[discrete e28011700000020a1b2c3d01 1 1 COM1 null, discrete 300833b2ddd9014000000002 2 1 COM1 null, "
				+ "discrete e28011700000020a1b2c3d01 1 1 COM1 25.05, discrete e2003412012345678900abcd 3 1 COM1 null]",
				rec.events.toString());
	}

	@Test
	public void aReplyHeaderWithTooShortALengthIsDropped() {
		// A reply header with too short a length comes first; it is dropped and parsing resumes at
		// the next header, which again stores a five-byte 0x6A reply.
		new ParseDisData().parseBuffer(DataConvert.hex2Byte("E0 01 E0 05 6A 00 02 05 AA"), "COM1", new Recorder());
		assertEquals(5, replyFor((byte) 0x6A).length);
	}
}
