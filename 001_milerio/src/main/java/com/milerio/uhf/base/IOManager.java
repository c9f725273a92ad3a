package com.milerio.uhf.base;

import com.milerio.util.DataConvert;

import java.io.InputStream;
import java.util.List;

import serialport.SerialPortManager;

/**
 * This class reads data from an {@link InputStream} in a {@link Runnable} and
 * notifies its {@link Listener} using {@link Listener#onNewData(byte[])}. Reading of
 * data from the {@link InputStream} can be aborted by stopping this runnable.
 */
public class IOManager implements Runnable {
    private static final String TAG = IOManager.class.getSimpleName();
    private static final boolean DEBUG = true;

    private enum State {
        STOPPED,  // stop
        RUNNING,  // running
        STOPPING  // stopping
    }

    private State mState = State.STOPPED;

    /**
     * Static, so changing it changes the poll interval of every instance of this class.
     */
    public static int sleepTime = 50;
    private final String mSerialPort;    // 串口
    private final InputStream mInputStream;  // 数据流
    private Listener mListener;

    /**
     * Interface for listening for events in the IOManager.
     * 监听/事件IOManager
     */
    public interface Listener {
        /** called from IOManager-Thread while running. **/
        void onRunError(Exception e);

        /** called from IOManager-Thread while running. **/
        void onNewData(byte[] data);
    }

    public IOManager(InputStream inputStream) {
        this(inputStream, null);
    }

    public IOManager(InputStream inputStream, Listener listener) {
        this.mSerialPort = null;
        this.mInputStream = inputStream;
        this.mListener = listener;
    }

    public IOManager(String serialPort, InputStream inputStream, Listener listener) {
        this.mSerialPort = serialPort;
        this.mInputStream = inputStream;
        this.mListener = listener;
    }

    public synchronized void setListener(Listener listener) {
        this.mListener = listener;
    }

    public synchronized Listener getListener() {
        return mListener;
    }

    /**
     * Sending is not supported; this method does nothing.
     * @param data the data to send.
     */
    public void writeAsync(byte[] data) {
    }

    /**
     * Stops the listener
     */
    public synchronized void stop() {
        if (getState() == State.RUNNING) {
            System.out.println(TAG + " Stop requested");
            mState = State.STOPPING;
        }
    }

    private synchronized State getState() {
        return mState;
    }

    /**
     * Continuously services the read buffers until {@link #stop()} is called
     */
    @Override
    public void run() {
        // Checking and setting the state under one lock makes a second run() on the same instance
        // throw, instead of starting a second loop.
        synchronized (this) {
            if (getState() != State.STOPPED) {
                throw new IllegalStateException("Already running.");
            }
            mState = State.RUNNING;
        }

        try {
            while (true) {
                // Sleep comes before the state check, so a stop() is noticed within about one
                // sleepTime (50 ms by default).
                Thread.sleep(sleepTime);
                if (getState() != State.RUNNING) {
                    System.out.println(TAG + " Stopping mState=" + getState());
                    break;
                }
                step();
            }
        } catch (Exception e) {
            // step() catches its own errors, so mostly an interrupt during sleep ends the loop
            // here. It is reported with the real exception.
            System.out.println(TAG + " Run ending due to exception: " + e.getMessage());
            final Listener listener = getListener();
            if (listener != null) {
                listener.onRunError(e);
            }
        } finally {
            synchronized (this) {
                // Always returns to STOPPED, so the instance can be run again once the loop ends.
                mState = State.STOPPED;
                System.out.println(TAG + " Stopped.");
            }
        }
    }

    // Serial port status
    private boolean serialPortState() {
        boolean result = false;
        List<String> list = SerialPortManager.findSerialPorts();
        for (String str : list) {
            if (mSerialPort.equals(str)) {
                result = true;
                break;
            }
        }
        if (!result) { // Non-existent
            mState = State.STOPPED;
        }
        final Listener listener = getListener();
        if (listener != null) {
            listener.onRunError(null);
        }
        return result;
    }

    /**
     * 检查和读取NewData
     */
    private void step() {
        try {
            if (mInputStream == null) {
                return;
            }
            // Reads only what available() reports, so a poll does not block; each batch arrives as
            // a new array.
            int len = mInputStream.available();
            if (len > 0) {
                final byte[] buffer = new byte[len];
                mInputStream.read(buffer);
                final Listener listener = getListener();
                if (listener != null) {
                    // Data is logged only when a listener is set, just before it is handed over.
                    System.out.println("Receive Data: " + DataConvert.bytesToHexString(buffer));
                    listener.onNewData(buffer);
                }
            }
        } catch (Exception e) {
            // Read errors are reported with a null exception, and polling continues.
            final Listener listener = getListener();
            if (listener != null) {
                listener.onRunError(null);
            }
            e.printStackTrace();
        }
    }

}
