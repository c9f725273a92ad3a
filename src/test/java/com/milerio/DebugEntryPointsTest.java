/*
 * Runs four classes' main methods with both console streams captured into one buffer, then checks
 * that nothing printed contains "Exception" and that some printed line is exactly "43".
 */
package com.milerio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.milerio.uhf.base.ParseDisData;
import com.milerio.uhf.controller.impl.Reader2_4gCore;
import com.milerio.uhf.controller.impl.ReaderR2000;
import com.milerio.util.LoggerUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

public class DebugEntryPointsTest {

	@Test
	public void mainsParseOrPrintTheirSamples() {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		System.setErr(new PrintStream(printed, true));
		try {
			ReaderR2000.main(new String[0]);
			Reader2_4gCore.main(new String[0]);
			ParseDisData.main(new String[0]);
			LoggerUtil.main(new String[0]);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		// The captured text doubles as the failure message, so a failing run shows everything that
		// was printed.
		assertFalse(printed.toString(), printed.toString().contains("Exception"));
		// ParseDisData.main prints the checksum of its sample frame, which is the frame's last byte
		assertTrue(Arrays.asList(printed.toString().split("\\R")).contains("43"));
	}
}
