/*
 * Reader stand-in (stubs/): a plain-JDK program that plays an RFID reader (R2000, Discrete, 2.4G)
 * for the SDK, in place of the hardware these machines lack. Not part of the SDK.
 */
package standin;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Runs one simulated reader over one link.
 *
 * <pre>
 * java -cp target/test-classes standin.ReaderStandIn --kind r2000|discrete|2.4g|2.4g-old
 *      [--flash xmodem] (--listen PORT | --dial HOST:PORT | --serial /dev/ttyV1)
 * </pre>
 *
 * --listen waits on 127.0.0.1:PORT for the SDK's connect (one connection after another); --dial
 * calls the SDK's server socket (tcpServerConnect); --serial serves one end of a socat
 * pseudo-terminal pair while the SDK opens the other. --flash xmodem makes a 2.4G reader take its
 * firmware by Xmodem after 0x92 (the default takes it in 64-byte blocks).
 */
public final class ReaderStandIn implements Closeable {

	public final Device device;
	private final Closeable link;
	private final Thread thread;

	private ReaderStandIn(Device device, Closeable link, Runnable loop) {
		this.device = device;
		this.link = link;
		this.thread = new Thread(loop, "stand-in link");
		thread.setDaemon(true);
		thread.start();
	}

	/** A reader of the kind named, with its default settings. */
	public static Device device(String kind) {
		Device device;
		switch (kind) {
		case "r2000":
			device = new R2000Device();
			break;
		case "discrete":
			device = new DiscreteDevice();
			break;
		case "2.4g":
			device = new Dev24gDevice(false);
			break;
		case "2.4g-old":
			device = new Dev24gDevice(true);
			break;
		default:
			throw new IllegalArgumentException("unknown kind " + kind);
		}
		device.reset();
		return device;
	}

	/** Listens on 127.0.0.1:port; port 0 picks a free one ({@link #port()}). */
	public static ReaderStandIn listen(Device device, int port) throws IOException {
		ServerSocket server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
		return new ReaderStandIn(device, server, () -> {
			while (!server.isClosed()) {
				try (Socket s = server.accept()) {
					serve(device, s.getInputStream(), s.getOutputStream());
				} catch (IOException e) {
					// the SDK went away or the server was closed
				}
			}
		});
	}

	/** Calls the SDK at host:port, as a reader that dials out. */
	public static ReaderStandIn dial(Device device, String host, int port) throws IOException {
		Socket s = new Socket(host, port);
		return new ReaderStandIn(device, s, () -> {
			try {
				serve(device, s.getInputStream(), s.getOutputStream());
			} catch (IOException e) {
				// closed
			}
		});
	}

	/** Serves the pseudo-terminal at path. */
	public static ReaderStandIn serial(Device device, String path) throws IOException {
		InputStream in = new FileInputStream(path);
		OutputStream out = new FileOutputStream(path);
		return new ReaderStandIn(device, () -> {
			in.close();
			out.close();
		}, () -> serve(device, in, out));
	}

	private static void serve(Device device, InputStream in, OutputStream out) {
		device.attach(out);
		try {
			int b;
			while ((b = in.read()) >= 0) {
				device.receive((byte) b);
			}
		} catch (IOException e) {
			// link closed
		}
		device.stopStreaming();
		device.attach(null);
	}

	private static Device device(String kind, boolean xmodem) {
		Device device = device(kind);
		if (device instanceof Dev24gDevice) {
			((Dev24gDevice) device).xmodem = xmodem;
		}
		return device;
	}

	public int port() {
		return link instanceof ServerSocket ? ((ServerSocket) link).getLocalPort() : -1;
	}

	@Override
	public void close() throws IOException {
		device.stopStreaming();
		link.close();
	}

	public static void main(String[] args) throws Exception {
		String kind = null;
		boolean xmodem = false;
		ReaderStandIn standIn = null;
		for (int i = 0; i + 1 < args.length; i += 2) {
			switch (args[i]) {
			case "--kind":
				kind = args[i + 1];
				break;
			case "--flash":
				xmodem = args[i + 1].equals("xmodem");
				break;
			case "--listen":
				standIn = listen(device(kind, xmodem), Integer.parseInt(args[i + 1]));
				break;
			case "--dial":
				String[] hostPort = args[i + 1].split(":");
				standIn = dial(device(kind, xmodem), hostPort[0], Integer.parseInt(hostPort[1]));
				break;
			case "--serial":
				standIn = serial(device(kind, xmodem), args[i + 1]);
				break;
			default:
				throw new IllegalArgumentException("unknown option " + args[i]);
			}
		}
		if (standIn == null) {
			System.err.println("usage: ReaderStandIn --kind r2000|discrete|2.4g|2.4g-old [--flash xmodem] (--listen PORT | --dial HOST:PORT | --serial PATH)");
			System.exit(2);
		}
		System.out.println("stand-in " + kind + " ready");
		standIn.thread.join();
	}
}
