package serialport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Test helper: a socat pseudo-terminal pair; the program opens {@code near}, the test or the stand-in
 * uses {@code far}. RXTX reads the port list once per JVM, so every test uses the same pair.
 */
public class PtyPair implements AutoCloseable {
	public static final String NEAR = "/dev/ttyV0", FAR = "/dev/ttyV1";

	public final String near;
	public final String far;
	private final Process socat;

	public PtyPair() throws Exception {
		this.near = NEAR;
		this.far = FAR;
		socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + near, "pty,raw,echo=0,link=" + far)
				.redirectErrorStream(true).start();
		for (int i = 0; i < 100 && !(new File(near).exists() && new File(far).exists()); i++) {
			Thread.sleep(50);
		}
		System.setProperty("gnu.io.rxtx.SerialPorts", near);
	}

	public OutputStream farOut() throws IOException {
		return new FileOutputStream(far);
	}

	public InputStream farIn() throws IOException {
		return new FileInputStream(far);
	}

	/** Reads exactly n bytes from the far end, or fails after two seconds. */
	public byte[] readFar(int n) throws Exception {
		byte[] got = new byte[n];
		try (InputStream in = farIn()) {
			int off = 0;
			long end = System.currentTimeMillis() + 2000;
			while (off < n && System.currentTimeMillis() < end) {
				if (in.available() > 0) {
					off += in.read(got, off, n - off);
				} else {
					Thread.sleep(10);
				}
			}
			if (off < n) {
				throw new IOException("only " + off + " of " + n + " bytes arrived");
			}
		}
		return got;
	}

	@Override
	public void close() throws InterruptedException {
		socat.destroy();
		socat.waitFor();
	}
}
