/*
 * Reader stand-in (stubs/): the simulated reader device that the SDK talks to in place of real
 * hardware. Not part of the SDK.
 */
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simulated reader of one kind: it takes the bytes the SDK sends, cuts them into frames, answers
 * each command from its own state and sends reports (tags, heartbeats, ...) on its own.
 */
public abstract class Device {

	/** The tags in the field. */
	public final List<Tag> tags = new ArrayList<>();
	/** How many well-formed commands arrived. */
	public volatile int commands;
	/** Stored settings by the command byte that reads them. */
	protected final Map<Integer, byte[]> settings = new HashMap<>();
	private OutputStream out;
	private Thread streaming;
	private volatile boolean streamingOn;

	protected Device() {
		tags.add(new Tag("E28011700000020A1B2C3D01", "E2003412012345678900ABCD", "11223344", 1, 0x41));
		tags.add(new Tag("300833B2DDD9014000000002", "E2003412012345678900ABCE", "55667788", 2, 0x38));
	}

	/** Brings the stored settings back to their defaults. */
	public abstract void reset();

	/** Takes one byte sent by the SDK. */
	public abstract void receive(byte b);

	/** Answers command {@code cmd} with {@code payload}, framed for this kind. */
	public abstract void reply(int cmd, byte[] payload);

	/** Answers command {@code cmd} with the success status 00. */
	protected void ack(int cmd) {
		reply(cmd, bytes(0));
	}

	/** Sends every tag in the field once, as the inventory reports of this kind. */
	protected abstract void reportTags();

	public synchronized void attach(OutputStream out) {
		this.out = out;
	}

	/** Sends one frame to the SDK as its own write. */
	public synchronized void write(byte[] frame) {
		if (out == null) {
			return;
		}
		try {
			out.write(frame);
			out.flush();
		} catch (IOException e) {
			out = null;
		}
	}

	/** The tags not killed. */
	public List<Tag> liveTags() {
		List<Tag> live = new ArrayList<>();
		for (Tag t : tags) {
			if (!t.killed) {
				live.add(t);
			}
		}
		return live;
	}

	/** Starts reporting the tags every 150 ms, until {@link #stopStreaming}. */
	protected void startStreaming() {
		startStreaming(this::reportTags);
	}

	/** Runs {@code round} every 150 ms, until {@link #stopStreaming}. */
	protected synchronized void startStreaming(Runnable round) {
		stopStreaming();
		streamingOn = true;
		streaming = new Thread(() -> {
			while (streamingOn) {
				round.run();
				pause(150);
			}
		}, "stand-in inventory");
		streaming.setDaemon(true);
		streaming.start();
	}

	protected void stopStreaming() {
		streamingOn = false;
		Thread t = streaming;
		if (t != null && t != Thread.currentThread()) {
			try {
				t.join(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		streaming = null;
	}

	public boolean isStreaming() {
		return streamingOn;
	}

	protected static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	protected static byte[] bytes(int... values) {
		byte[] b = new byte[values.length];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) values[i];
		}
		return b;
	}

	protected static byte[] concat(byte[]... parts) {
		int n = 0;
		for (byte[] p : parts) {
			n += p.length;
		}
		byte[] all = new byte[n];
		int i = 0;
		for (byte[] p : parts) {
			System.arraycopy(p, 0, all, i, p.length);
			i += p.length;
		}
		return all;
	}

	/** Two's complement of the byte sum of {@code b[from..to)}. */
	protected static byte sumChecksum(byte[] b, int from, int to) {
		int sum = 0;
		for (int i = from; i < to; i++) {
			sum += b[i];
		}
		return (byte) -sum;
	}

	/**
	 * Collects frames {@code HEAD LEN … CS}: LEN counts the bytes after it and lies in [min, max];
	 * CS is the {@link #sumChecksum} of the bytes before it.
	 */
	protected static final class SumFrames {
		private final byte head;
		private final int min, max;
		private final byte[] frame;
		private int index;

		SumFrames(int head, int min, int max) {
			this.head = (byte) head;
			this.min = min;
			this.max = max;
			frame = new byte[max + 2];
		}

		/** The frame without its checksum once {@code b} ends one whose checksum holds, else null. */
		byte[] add(byte b) {
			if (index == 0 && b != head) {
				return null;
			}
			frame[index++] = b;
			if (index < 2) {
				return null;
			}
			int len = frame[1] & 0xFF;
			if (len < min || len > max) {
				index = 0;
				return null;
			}
			if (index < len + 2) {
				return null;
			}
			index = 0;
			return sumChecksum(frame, 0, len + 1) == frame[len + 1] ? slice(frame, 0, len + 1) : null;
		}
	}

	protected static byte[] slice(byte[] b, int from, int to) {
		return Arrays.copyOfRange(b, from, to);
	}
}
