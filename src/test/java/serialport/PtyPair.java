package serialport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Test helper: a socat pseudo-terminal pair; the program opens {@code near}, the test uses {@code far}. */
public class PtyPair implements AutoCloseable {
	public final String near;
	public final String far;
	private final Process socat;

	public PtyPair(String near, String far) throws Exception {
		this.near = near;
		this.far = far;
		socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + near, "pty,raw,echo=0,link=" + far)
				.redirectErrorStream(true).start();
		for (int i = 0; i < 100 && !(new File(near).exists() && new File(far).exists()); i++) {
			Thread.sleep(50);
		}
		String ports = System.getProperty("gnu.io.rxtx.SerialPorts");
		System.setProperty("gnu.io.rxtx.SerialPorts", ports == null ? near : ports + File.pathSeparator + near);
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
	public void close() {
		socat.destroy();
	}
}
