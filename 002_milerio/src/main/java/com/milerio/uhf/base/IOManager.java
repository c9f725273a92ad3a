package com.milerio.uhf.base;

import com.milerio.util.DataConvert;
import com.milerio.util.LoggerUtil;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

import serialport.SerialPortManager;

/**
 * Polls inputStream on whichever thread calls run(), and passes each batch of available bytes to
 * the listener.
 */
public class IOManager implements Runnable {

    private static final String TAG = IOManager.class.getSimpleName();
    private String commName = null;

    private static final boolean debug = true;
    private InputStream inputStream;

    private Listener listener;

    private static enum State {
        STOPPED, RUNNING, STOPPING
    }

    /**
     * The lifecycle goes from STOPPED to RUNNING in run(), from RUNNING to STOPPING in stop(), and
     * back to STOPPED in run()'s finally. The transitions in run() and stop() happen under this
     * object's monitor.
     */
    private State state = State.STOPPED ;

    /** Sleep time between polls of the input stream, in milliseconds.
     */
    public static int pollInterval = 50 ;// 50ms

    /**
     * listener interface for clients that want to know about async events.
     *
     */
    public interface Listener {
        public void onNewData(byte[] data);
        public void onRunError(Exception e);
    }

    /**
     * Constructor
     * @param inputStream
     */
    public IOManager(InputStream inputStream) {
        this(inputStream, null);
    }

    /**
     * Constructor
     * @param inputStream
     * @param listener
     */
    public IOManager(InputStream inputStream, Listener listener) {
        this.inputStream = inputStream;
        this.listener = listener;
    }

    /**
     * Constructor
     * @param commName
     * @param inputStream
     * @param listener
     */
    public IOManager(String commName, InputStream inputStream, Listener listener) {
        this.commName = commName;
        this.inputStream = inputStream;
        this.listener = listener;
    }

    /**
     * Sets the listener.
     * @param listener listener for async events. Can be null.
     */
    public synchronized void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Gets the event listener.
     * @return listener or null if none set.
     */
    public synchronized Listener getListener() {
        return listener;
    }

    /**
     * Does nothing.
     * @param bytes
     */
    public void writeAsync(byte[] bytes) {
    }



    /**
     * Requests this thread to stop; it stops at its next poll.
     */
    public synchronized void stop() {
        // Only a running loop can be stopped; calling this on an idle or already stopping instance
        // does nothing. The thread is not interrupted, so it notices the request after its current
        // sleep.
        if( getState() == State.RUNNING){
            statusMessage = TAG+" Stop requested" ;
            LoggerUtil.info(true,commName, statusMessage );

            state = State.STOPPING ;
        }
    }

    private synchronized State getState() {
        return state ;
    }

    private String statusMessage = null ;


    @Override
    public void run() {

        synchronized (this) {
            // Rejects a second run() on the same instance, including one that arrives while a
            // previous loop is still STOPPING.
            if (getState() != State.STOPPED) {
                throw new IllegalStateException("Already running.");
            }
            /** 运行状态 */
            state = State.RUNNING;
        }

        statusMessage = TAG+" Running .." ;

        try {

            while (true) {
                // The sleep comes before the state check, so a stop() issued during the sleep
                // takes effect without another read.
                Thread.sleep(pollInterval);
                if (getState() != State.RUNNING ) {

                    statusMessage = TAG+" Stopping mState="+getState() ;
                    LoggerUtil.info(true,commName, statusMessage);
                    return;
                }

                // debug is a constant true, so every poll reads.
                if ( debug ){
                    readAvailableData();
                }
            } // end: while( true )

        } catch (Exception e) {

            // An interrupt during the sleep ends the loop here, and the listener receives the
            // actual exception.
            Listener listener = getListener();
            if (listener != null) {
                listener.onRunError(e);
            }

        } finally {

            synchronized (this) {
                // Resetting to STOPPED on every exit lets the same instance be run again.
                state = State.STOPPED;
                statusMessage = TAG+" Stopped" ;
                LoggerUtil.info(true,commName, statusMessage);
            }

        }
    }

    /**
     * 检查COM端口是否存在
     * @return true = 有效， false = 无效
     */
    private boolean isPortPresent(){
        boolean flag = false ;
        List<String> list = SerialPortManager.findSerialPorts();
        for( String name : list ){
            if ( commName.equals(name) ){
                flag = true ; // 有效
                break ;
            }
        }
        if ( flag == false ){
            state = State.STOPPED ; // 无效
        }

        // 触发回调
        Listener listener = getListener();
        if (listener != null) {
            listener.onRunError(null);
        }

        return flag ;
    }

    /**
     * This method is synchronized, so stop() and setListener() called from other threads wait
     * until the listener's onNewData returns.
     */
    private synchronized void readAvailableData() {

        try {

            if( inputStream == null ){
                return ;
            }

            int len = inputStream.available();
            // Reads only what available() reports, so a zero count does nothing, and a frame may
            // arrive split across several callbacks. Only the bytes read are passed on.
            if ( len > 0) {
                byte[] input = new byte[len] ;
                input = Arrays.copyOf(input, inputStream.read(input));

                // trigger
                Listener listener = getListener();
                if (listener != null) {
                    listener.onNewData(input);
                }
            }
        } catch (Exception e) {
            LoggerUtil.error(Logger.getLogger(IOManager.class),e.getCause(),e.getMessage());
            // Dropping the stream makes every later poll return at once. The loop keeps running
            // until stop(), and the listener is told with a null exception.
            inputStream = null ;

            Listener listener = getListener();
            if (listener != null) {
                listener.onRunError(null);
            }
            e.printStackTrace();

        }
    } // end: readAvailableData()


    // Testing: delivers a fixed sample frame instead of reading the stream
    private synchronized void sendSampleFrame() {

        try {

            if( inputStream == null ){
                return ;
            }

            int len = inputStream.available();
            len = 1 ;
            if ( len > 0) {

                Listener listener = getListener();

                String data = "43 4D 02 03 37 00 01 00 0A 32 00 55 02 0D 56 B4 A8 42 35 45 35 38 31 00 00 08 45 01 20 78 00 13 44 86 05 D1 EE C3 F7 00 13 35 31 30 37 32 34 31 39 39 31 30 39 31 33 31 32 35 39 00 37 C9" ;
                byte[] input = DataConvert.hex2Byte( data.replace(" ",""));

                // trigger
                if (listener != null) {
                    listener.onNewData(input);
                }
            }
        } catch (Exception e) {
            LoggerUtil.error(Logger.getLogger(IOManager.class),e.getCause(),e.getMessage());
            inputStream = null ;

            Listener listener = getListener();
            if (listener != null) {
                listener.onRunError(null);
            }
        }
    } // end: sendSampleFrame()



}
