/*
 * Checks ParseR2000Data on frames built with Frames.cm: a reply frame is stored for replyFor,
 * report frames reach the matching Recorder callback, a frame split across two calls is joined,
 * and frames with a wrong checksum produce nothing.
 */
package com.milerio.uhf.base;

import static com.milerio.Frames.cm;
import static com.milerio.Frames.replyFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.milerio.Recorder;
import com.milerio.util.DataConvert;

import java.util.Arrays;

import org.junit.Test;

public class ParseR2000DataTest {

	private final ParseR2000Data parser = ParseR2000Data.instance();
	private final Recorder rec = new Recorder();

	@Test
	public void sampleFrameOfReaderR2000MainIsTheReplyTo0xEA() {
		// Address and callback are null here; the test asserts only the reply stored under command
		// 0xEA.
		parser.parseBuffer(DataConvert.hex2Byte("434DEA0007008006000000020084"), null, null);
		assertArrayEquals(new byte[] { 0, 0, 0, 2, 0 }, replyFor((byte) 0xEA));
	}

	@Test
	public void tagReportReachesReadDataOnceEvenWhenSplit() {
		// flags: antenna + rssi; EPC 4 bytes, no TID or reserved, user 2 bytes; antenna 3, rssi, count 7
		byte[] tag = cm(0xEA, ParseR2000Data.REPORT, "0000 C0 04 E2801170 00 00 02 1122 03 41 07");
		// The first nine bytes end mid-frame and must report nothing; the second call supplies the
		// rest, so the parser has to keep the partial frame between calls.
		parser.parseBuffer(Arrays.copyOf(tag, 9), "127.0.0.1", rec);
		assertTrue(rec.events.isEmpty());
		parser.parseBuffer(Arrays.copyOfRange(tag, 9, tag.length), "127.0.0.1", rec);
		assertEquals("[readData e2801170 null null 1122 3 7]", rec.events.toString());
	}

	@Test
	public void roundMarksHeartbeatAndInfraredReachTheirCallbacks() {
		// Four report frames fed in turn must give four events in the same order, one per callback
		// kind.
		parser.parseBuffer(cm(0xE5, ParseR2000Data.REPORT, "0000 01"), "COM1", rec);
		parser.parseBuffer(cm(0xE5, ParseR2000Data.REPORT, "0000 00"), "COM1", rec);
		parser.parseBuffer(cm(0x01, ParseR2000Data.REPORT, "0000 00000064 02 0005"), "COM1", rec);
		parser.parseBuffer(cm(0x50, ParseR2000Data.REPORT, "0000 01 0102 03 FE 05"), "COM1", rec);
		assertEquals("[onceReadTagEnd true, onceReadTagEnd false, heartBeat 100 02 5, infraredTrigger true 258 3 -2.5]",
				rec.events.toString());
	}

	@Test
	public void badChecksumReachesNothing() {
		byte[] reply = cm(0x31, 1, "0000 52323030");
		// Flipping the lowest bit of the final XOR byte is enough to fail the checksum; replyFor
		// then waits its full 500 ms and returns null.
		reply[reply.length - 1] ^= 1;
		byte[] tag = cm(0xEA, ParseR2000Data.REPORT, "0000 00 01 AA 00 00 00 01");
		tag[tag.length - 1] ^= 1;
		parser.parseBuffer(reply, "COM1", rec);
		parser.parseBuffer(tag, "COM1", rec);
		assertNull(replyFor((byte) 0x31));
		assertTrue(rec.events.isEmpty());
	}
}
