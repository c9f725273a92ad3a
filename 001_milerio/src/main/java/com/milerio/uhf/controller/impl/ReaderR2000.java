/*
 * Drives a UHF reader over a serial port or a TCP socket. Each operation builds one command frame
 * and turns the reply into a boolean, string, map or struct. A connection opens the port or
 * socket, stores it in the inherited base state, then restarts an IOManager read loop on a
 * single-thread executor. Bytes read by that loop go through the listener into the shared
 * ParseR2000Data parser together with the current callback, and are also copied to an optional raw
 * IO listener. Each command method puts its request in the inherited dataPackage field and hands
 * excute a callback that reads the reply buffer and its byte count, so a connect should succeed
 * before commands are issued.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.AntStruct;
import com.milerio.bean.ConnectListener;
import com.milerio.bean.DataPackage;
import com.milerio.bean.FrequencyPoint;
import com.milerio.bean.Function;
import com.milerio.bean.TopDataIOListener;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.base.IOManager;
import com.milerio.uhf.base.ParseR2000Data;
import com.milerio.util.BitOperation;
import com.milerio.util.DataConvert;

import gnu.io.SerialPort;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import networks.service.SocketService;
import networks.service.impl.SocketServiceImpl;

import serialport.SerialPortManager;
import serialport.exception.NoSuchPort;
import serialport.exception.NotASerialPort;
import serialport.exception.PortInUse;
import serialport.exception.SerialPortParameterFailure;

/**
 * Extends the parser base, so the connection, comm mode, version and channel state set here are
 * the same state that the inherited excute and frame helpers work with.
 */
public class ReaderR2000 extends ParseR2000Data{
    
    /**
     * Dials out for network connections in connectNetwork; each reader instance owns its own
     * implementation.
     */
    private SocketService networkService = new SocketServiceImpl();	
    /**
     * Current read loop; it is replaced on every connect or restart, so only one loop drains the
     * input stream at a time.
     */
    private IOManager mSerialInputOutputManager;
    /**
     * Receives parsed reader events and serial-port errors; it is set by connect or setCallBack
     * and read by the listener on the IO thread.
     */
    private CallBack.R2000 mCallBack;

    public void setCallBack(CallBack.R2000 mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Runs the IOManager read loop. Because the executor has one thread, a newly submitted loop
     * starts only after the previous task's run has returned.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    /**
     * startIoManager picks this serial port before the socket when both are set, so disconnect
     * clears it explicitly.
     */
    private SerialPort mSerialPort = null;
    private Socket mSocket = null;
    
    /**
     * Optional raw tap that gets every chunk read from the device and the text of read errors, in
     * addition to the parsed callback path.
     */
    TopDataIOListener mIOListener = null;
    public void RegIOListener(TopDataIOListener listener)
    {
    	mIOListener = listener;
    }
    public void UnRegIOListener()
    {
    	mIOListener = null;
    }
    
    ConnectListener mConnectListener = null;
    public void RegConnectListener(ConnectListener listener)
    {
    	mConnectListener = listener;
    }

    /**
     * Acknowledgement check shared by the setter commands: success needs a reply of exactly one
     * byte equal to 0x00. For example, count 1 with byte 0x01 gives false, and count 2 starting
     * with 0x00 also gives false.
     */
    private boolean result(ByteBuffer buffer, IntBuffer count)
    {
        if (count.get(0) == 1 && buffer.get(0) == 0x00)
        {
            return true;
        }
        return false;
    }

    /**
     * Returns false when setHost rejects the host. Otherwise it dispatches on the inherited
     * commType, and any type other than SerialPort or Network also yields false. For network
     * links, baudRate is passed through as the TCP port.
     */
    protected boolean connect(String host, int baudRate, CallBack.R2000 callBack)
    {
        if(!setHost(host))
        {
            return false;
        }
        
        boolean result = false;
        switch (commType) {
            case SerialPort:
                result = connectSerialPort(host, baudRate, callBack);
                break;
            case Network:
                result = connectNetwork(host, baudRate, callBack);
                break;
            default:
                break;
        }
        return result;
    }
    
    /**
     * baudRate is reused as the TCP port here, and 0 selects 20058. An IOException from open or
     * from the socket setup is printed and reported as false instead of being thrown.
     */
    private boolean connectNetwork(String host, int baudRate, CallBack.R2000 callBack) {
        try {
            if (baudRate==0) {
                baudRate = 20058;
            }
                
            mSocket = networkService.open(host, baudRate);
            setSocket(mSocket);
            setCommMode(host);
            return  socketThread(callBack);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * Adopts a socket that was already accepted instead of dialing out. The comm mode is first set
     * to the peer host name, and socketThread then replaces it with the peer IP address text.
     */
    protected boolean tcpServerConnect(Socket socket, CallBack.R2000 callBack) {
        try {
            mSocket = socket;
            setSocket(mSocket);
            setCommMode(getSocket().getInetAddress().getHostName());
            return  socketThread(callBack);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * Shared tail of both TCP paths: stores the callback, keys the comm mode by the peer IP text
     * and restarts the read loop. It returns false without changing anything when no socket is
     * held.
     */
    private boolean socketThread(CallBack.R2000 callBack) throws IOException {
        if(getSocket() != null)
        {
            mCallBack = callBack;
            
            setCommMode(String.valueOf(getSocket().getInetAddress().getHostAddress()));
            
            // The callback is stored before the restart because the listener hands mCallBack to
            // the parser as soon as data arrives.
            onDeviceStateChange();
            
            return true;
        }
        
        return false;
    }

    /**
     * Opens the serial port, using 115200 baud when baudRate is 0. Port-open exceptions are
     * printed rather than thrown, and the null check below turns a missing port into false.
     */
    private boolean connectSerialPort(String host, int baudRate, CallBack.R2000 callBack){
        
        try
        {
            if (baudRate==0) {
                baudRate = 115200;
            }
            
            mSerialPort = SerialPortManager.open(host, baudRate);
        }
        catch (SerialPortParameterFailure | NotASerialPort | NoSuchPort | PortInUse e)
        {
            e.printStackTrace();
        }

        if (null == mSerialPort)
        {
            return  false;
        }
        
        // The port goes into the base and the callback is set before the read loop starts, so the
        // first incoming bytes already have a callback to reach.
        setSerialPort(mSerialPort);
        mCallBack = callBack;
        onDeviceStateChange();
        
        setCommMode(host);
        
        return  true;
    }
    

    /**
     * Stops any existing loop before starting a new one, so two IOManagers never read the same
     * stream side by side.
     */
    private void onDeviceStateChange()
    {
        stopIoManager();
        startIoManager();
    }

    private void stopIoManager()
    {
    	if (mSerialInputOutputManager != null)
        {
            mSerialInputOutputManager.stop();
            mSerialInputOutputManager = null;
        }
    }

    /**
     * Takes the serial stream when a serial port is held, else the socket stream. With neither, it
     * returns without creating or submitting a loop.
     */
    private void startIoManager()
    {
        try
        {
            InputStream inputStream = null;
            if (mSerialPort != null) {
                inputStream = mSerialPort.getInputStream();
            }
            else if(mSocket != null) {
                inputStream = mSocket.getInputStream();
            }
            else {
                return;
            }          
            
            // The comm mode is read at construction, so the loop keeps whatever mode was set
            // before this call.
            mSerialInputOutputManager = new IOManager(getCommMode(), inputStream, mListener);
        }
        catch (IOException e) 
        {	
        	e.printStackTrace();
        }   
        mExecutor.submit(mSerialInputOutputManager);
    }

    /**
     * Teardown order: stop the read loop, pause 20 ms, then close the serial port and the network
     * link. An interrupt during the pause is printed and teardown still continues. The result is
     * always true.
     */
    protected boolean disconnect()
    {
        stopIoManager();
        
        try
        {
            Thread.sleep(20);
        }
        catch(InterruptedException e)
        {
        	e.printStackTrace();
        }
        
        closeSerialPort();
        // Clearing the field keeps a later network connect from having startIoManager pick this
        // closed serial stream.
        mSerialPort = null;
        closeNetwork();
        
        return true;
    }

    /**
     * Version query, command 0x31. A reply whose first byte is 0x80, or a count of zero or less,
     * yields null. Otherwise the whole reply array is decoded as text, cached through setVersion
     * and returned.
     */
    protected String version()
    {
        dataPackage = new DataPackage((byte) 0x31);

        return excute(new Function<String, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public String callback(ByteBuffer buffer, IntBuffer count) {
                if (buffer.get(0) == (byte) 0x80 || count.get(0) <= 0)
                {
                    return null;
                }
                // The whole backing array is decoded, not just count bytes; trim drops leading and
                // trailing characters up to space, which includes zero bytes left after the reply.
                String ver = new String(buffer.array()).trim();
                setVersion(ver);
                return ver;
            }
        });
    }

    /**
     * Single inventory round, command 0x25, marked deprecated. invOnceV2, beginInvV2 and stopInvV2
     * send 0xE5, 0xEA and 0xEB and use the same one-byte acknowledgement check.
     */
    @Deprecated
    protected boolean invOnce()
    {
        dataPackage = new DataPackage((byte) 0x25);

        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer, count);
            }
        });
    }

    /**
     * Starts continuous inventory with command 0x2A; the return value reflects only the
     * acknowledgement.
     */
    @Deprecated
    protected boolean beginInv()
    {
        dataPackage = new DataPackage((byte) 0x2A);

        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer, count);
            }
        });
    }

    /**
     * Stops continuous inventory with command 0x2B; the result is true only for the single 0x00
     * acknowledgement byte.
     */
    @Deprecated
    protected boolean stopInv()
    {
        dataPackage = new DataPackage((byte) 0x2B);

        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer, count);
            }

        });
    }

    /**
     * V2 single inventory round, command 0xE5, with no payload.
     */
    protected boolean invOnceV2()
    {
        dataPackage = new DataPackage((byte) 0xE5);

        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer, count);
            }
        });
    }

    /**
     * V2 continuous inventory start, command 0xEA; it pairs with stopInvV2.
     */
    protected boolean beginInvV2()
    {
        dataPackage = new DataPackage((byte) 0xEA);

        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer, count);
            }

        });
    }

    /**
     * V2 continuous inventory stop, command 0xEB.
     */
    protected boolean stopInvV2()
    {
        dataPackage = new DataPackage((byte) 0xEB);

        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
               return ReaderR2000.this.result(buffer, count);
            }

        });
    }

    /**
     * size * 2 below 1 means size 0 or negative, which returns null before anything is sent. The
     * 7-byte request is bank, start, size, then the first four password bytes; for example, bank
     * 1, begin 2, size 6 sends {1, 2, 6, pw0, pw1, pw2, pw3}.
     */
    protected String readTagData(byte bank, byte begin, byte size, byte[] password)
    {
        int length = size * 2;
        if (length < 0x01)
            return null;
        
        final byte[] sendBuf = new byte[7];
        
        sendBuf[0] = bank;
        sendBuf[1] = begin;
        sendBuf[2] = size;
        
        // password needs at least four bytes; a shorter array makes arraycopy throw
        // IndexOutOfBoundsException.
        System.arraycopy(password,0,sendBuf,3,4);

        dataPackage = new DataPackage((byte) 0x26, sendBuf);
     
        return excute(new Function<String, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public String callback(ByteBuffer buffer, IntBuffer count) {
            	// A first byte of 0x80 is treated as a failed read. Otherwise the first count
            	// bytes are each converted with DataConvert.bytesToHexString and joined in order
            	// into one string.
            	if (buffer.get(0) == (byte)0x80)
                {
                    return null;
                }
            	// This length shadows the outer one and comes from the reply's byte count, not
            	// from the requested size.
            	int length = count.get(0);
            	byte[] total = Arrays.copyOf(buffer.array(), length);
            	
                StringBuffer sb = new StringBuffer();
		        
		        for(int i = 0; i < length; i++)
		        {
		            sb.append(DataConvert.bytesToHexString(total[i]));
		        }
		        return sb.toString();
            }
        });
    }

    /**
     * Write frame layout: bank, begin, length, four password bytes, then length * 2 data bytes.
     * For example, length 2 gives 3 + 4 + 4 = 11 bytes, with the data at indexes 7 to 10.
     */
    protected boolean writeTagData(int bank, int begin, int length, String data, byte[] password)
    {
        int bufsize = 3 + (length*2) + 4;

        byte[] buf = new byte[bufsize];
        
        buf[0] = (byte) bank;
        buf[1] = (byte) begin;
        buf[2] = (byte) length;
        
        System.arraycopy(password,0,buf,3,4);
        
        // data is read as hex pairs. It must hold at least length * 4 hex characters, or the copy
        // below throws. An odd trailing character is dropped by the integer division, and a
        // non-hex pair throws NumberFormatException.
        byte[] inData = new byte[data.length()/2];
        
        int count = 0;
        for (int i = 0; i < inData.length; i++ )
        {
            int Result = Integer.parseInt(data.substring(count, count + 2),16);
            count += 2;
            inData[i] = (byte)Result;
        }
        
        System.arraycopy(inData,0,buf,7,length*2);
        
        dataPackage = new DataPackage((byte) 0x27, buf);

        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer, count);
            }

        });
    }
    
    protected Map<String, Boolean> getGPIO(){
        dataPackage = new DataPackage((byte) 0x38);

        return excute(new Function<Map<String, Boolean>, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Map<String, Boolean> callback(ByteBuffer buffer, IntBuffer count) {
                return null;
            }
        });
    }
    
    /**
     * Rejects port 0 and any port above 2, then sends {port, state} with command 0x39.
     */
    protected boolean setGPIO(byte port, byte state){
    	byte[] buf = new byte[2];
        if (port > 0x02 || port == 0x00) {
              return false;
        }
        buf[0] = port;
        buf[1] = state;
        
        dataPackage = new DataPackage((byte) 0x39,buf);

        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer, count);
            }

        });
    }

    /**
     * Antenna status, command 0x94, built with the extra argument 10000. Reply byte 0 is a channel
     * count n, followed by n status bytes stored as Ant1 to Antn. For example, {4, a, b, c, d}
     * yields Channel=4 and Ant1 to Ant4.
     */
    protected Map<String, Byte> getAntennaStatus(){
        dataPackage = new DataPackage((byte) 0x94,10000);

        return excute(new Function<Map<String, Byte>, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Map<String, Byte> callback(ByteBuffer buffer, IntBuffer count) {
                // A first byte of 0x80, or a reply of exactly 8 bytes, returns null before any
                // parsing.
                if (buffer.get(0) == (byte) 0x80 || count.get(0) == 8)
                    return null;

                byte[] bytes = buffer.array();

                int lengthChannel = DataConvert.byteToInt(bytes[0]);
                
                // Channel counts below 4 also give null.
                if(lengthChannel < 4){
                	return null;
                }
                Map<String, Byte> config = new HashMap<>();

                config.put("Channel", bytes[0]);

                for(int j = 0; j < lengthChannel; j++){
                	config.put("Ant" + (j+1), bytes[j+1]);
                }

               return config;
            }
        });
    }

    /**
     * The lock type must be 0 to 3, the bank 0 to 4, and the password non-empty. The frame is
     * {type, bank, password...}, with the password copied from index 2 into a 6-byte array, so at
     * most four password bytes fit.
     */
    protected boolean lockTag(byte locktType, byte lockBank, byte[] password)
    {
        if (password.length < 0x01)
        {
            return false;
        }
        if (locktType < 0 || locktType > 3)
        {
            return false;
        }
        
        if (lockBank < 0 || lockBank > 4)
        {
            return false;
        }

        byte[] buf = new byte[6];
        buf[0] = locktType;
        buf[1] = lockBank;
        
        System.arraycopy(password,0,buf,2,password.length);
        
        dataPackage = new DataPackage((byte) 0x2D, buf);

        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer, count);
            }

        });
    }

    /**
     * The 8-byte kill frame puts the first four kill-password bytes first and the first four
     * access-password bytes second. Each array needs at least four bytes.
     */
    protected boolean killTag(byte[] accessPwd, byte[] killPwd)
    {
        byte []buf = new byte[8];
        
        System.arraycopy(killPwd,0,buf,0,4);
        System.arraycopy(accessPwd,0,buf,4,4);
        
        dataPackage = new DataPackage((byte) 0x2E, buf);
        
        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer, count);
            }

        });
    }
    
    /**
     * Sends exactly the first 20 bytes of para with command 0x40. Longer arrays are cut to 20
     * bytes, and shorter ones make arraycopy throw.
     */
    protected boolean setDeviceConfig(byte[] para){
        final int bufSize = 20;
        byte[] buf = new byte[bufSize];
        
        System.arraycopy(para, 0, buf, 0, bufSize);

        dataPackage = new DataPackage((byte) 0x40, buf);

        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer, count);
            }
        });
    }
    
    /**
     * A first byte of 0x80 yields null. Otherwise the first two reply bytes form a big-endian
     * number padded to five digits; for example, 0x01 0x02 gives 258, returned as "00258".
     */
    protected String getDeviceNo() {
        dataPackage = new DataPackage((byte) 0x62);

        return excute(new Function<String, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public String callback(ByteBuffer buffer, IntBuffer count) {
                if (buffer.get(0) == (byte) 0x80) {
                    return null;
                }
                int deviceNo = 0;
                deviceNo |= DataConvert.byteToInt(buffer.get(0)) << 8;
                deviceNo |= DataConvert.byteToInt(buffer.array()[1]);
                String devicNo = String.valueOf(deviceNo);
                devicNo = String.format("%05d",deviceNo);
                return devicNo;
            }
        });

    }
    
    /**
     * Accepts 0 to 65535 and sends the high byte first, the same order getDeviceNo decodes; 258
     * becomes {0x01, 0x02}.
     */
    protected boolean setDeviceNo(int deviceNo) {
        final int bufsize = 2;
        byte[] buf = new byte[bufsize];

        if (deviceNo < 0 || deviceNo > 0xffff)
            return false;

        buf[0] = (byte) (deviceNo >> 8);
        buf[1] = (byte) deviceNo;

        dataPackage = new DataPackage((byte) 0x63, buf);

        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer, count);
            }

        });
    }

    /**
     * Buzzer query, command 0x1D. The first reply byte is stored as an unsigned decimal string
     * under "buzzer", and 0x80 yields null.
     */
    protected Map<String, String> getBuzzer() {
    	dataPackage = new DataPackage((byte) 0x1D);

        return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Map<String, String> callback(ByteBuffer buffer, IntBuffer count) {
            	Map<String, String> map = null;
                if (buffer.get(0) == (byte) 0x80)
                {
                    return map;
                }
                map = new HashMap<>();
                int status = DataConvert.byteToInt(buffer.get(0));
                map.put("buzzer", String.valueOf(status));
                return map;
            }
        });
    }

    /**
     * Sends the single buzzer byte with command 0x1E.
     */
    protected boolean setBuzzer(byte buzz) {
    	byte[] buf = new byte[1];
        buf[0] = buzz;
        dataPackage = new DataPackage((byte) 0x1E, buf);

        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer, count);
            }
        });
    }
    
    /**
     * The cast keeps only the low 8 bits of mode, so 257 is sent as 1, using command 0x5A.
     */
    protected boolean setWorkMode(int mode) {
        final int bufsize = 1;
        byte[] buf = new byte[bufsize];

        buf[0] = (byte) mode;

        dataPackage = new DataPackage((byte) 0x5A, buf);
        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer, count);
            }
        });
    }

    /**
     * Work-mode query, command 0x59, with the first reply byte stored under "workMode".
     */
    protected Map<String, String> getWorkMode(){
        dataPackage = new DataPackage((byte) 0x59);

        return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Map<String, String> callback(ByteBuffer buffer, IntBuffer count) {
                Map<String, String> map = null;
                // (byte) 0xff is -1, so this accepts first bytes 0 to 3 only; any other value,
                // including 0x80, returns null.
                if (buffer.get(0) > (byte) 0xff && buffer.get(0) < (byte) 0x04) {
                    map = new HashMap<>();
                    int workMode = DataConvert.byteToInt(buffer.get(0));
                    map.put("workMode", String.valueOf(workMode));
                    return map;
                }
                return null;

            }
        });
    }
    
    /**
     * Trigger delay query, command 0x5B. The first reply byte is stored unsigned as "delayTime",
     * and 0x80 gives null.
     */
    protected Map<String, String> getTriggerModeDelayTime(){
        dataPackage = new DataPackage((byte) 0x5B);

        return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Map<String, String> callback(ByteBuffer buffer, IntBuffer count) {
                Map<String, String> map = null;
                if (buffer.get(0) != (byte) 0x80) {
                    map = new HashMap<>();
                    int delayTime = DataConvert.byteToInt(buffer.get(0));
                    map.put("delayTime", String.valueOf(delayTime));
                    return map;
                }
                return map;

            }
        });
    }
    
    /**
     * Sends the single delay byte with command 0x5C.
     */
    protected boolean setTriggerModeDelayTime(byte trigTime){
        byte[] buf = new byte[1];
        buf[0] = trigTime;
        dataPackage = new DataPackage((byte) 0x5C, buf);
        
        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer, count);
            }
        });
    }
    
    // Sets the alert time used in trigger mode.
    protected boolean setTriggerModeAlertTime(byte time) {
    	// Command 0x51 carries the one time byte and is acknowledged like the other setters.
    	byte[] buf = new byte[1];
        buf[0] = time;
    	dataPackage = new DataPackage((byte) 0x51, buf);
        
        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer, count);
            }
        });
    }
    
    /**
     * Adjacent discriminant query, command 0x1A. The first two reply bytes are kept as raw signed
     * bytes under "enableNJ" and "neighJudgeTime", and 0x80 in byte 0 gives null.
     */
    protected Map<String, Byte> getAdjacentDiscriminant(){
        dataPackage = new DataPackage((byte) 0x1A);

        return excute(new Function<Map<String, Byte>, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Map<String, Byte> callback(ByteBuffer buffer, IntBuffer count) {
                Map<String, Byte> map = null;
                if (buffer.get(0) != (byte) 0x80) {
                    map = new HashMap<>();
                    map.put("enableNJ", buffer.get(0));
                    map.put("neighJudgeTime", buffer.get(1));
                    return map;
                }
                return map;

            }
        });
    }
    
    protected boolean setAdjacentDiscriminant(byte neighJudgeTime){
        int len = 2;
        byte[] buf = new byte[len];
        
        // The enable flag is derived from the time. Positive values give 1, while 0 and negative
        // byte values (0x80 to 0xFF) give 0. For example, 5 sends {1, 5} and 0 sends {0, 0}.
        buf[0] = (byte) (neighJudgeTime > 0 ? 1 : 0);
        buf[1] = neighJudgeTime;
        dataPackage = new DataPackage((byte) 0x1B, buf);
        
        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer, count);
            }
        });
    }

    /**
     * Output mode query, command 0x70, with the first byte stored unsigned as "outputMode"; 0x80
     * returns null.
     */
    protected Map<String, String> getOutputMode(){
        dataPackage = new DataPackage((byte) 0x70);

        return excute(new Function<Map<String, String>, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Map<String, String> callback(ByteBuffer buffer, IntBuffer count) {
                Map<String, String> map  = null;
                if (buffer.get(0) != (byte) 0x80) {
                    map = new HashMap<>();
                    int outputMode = DataConvert.byteToInt(buffer.get(0));
                    map.put("outputMode", String.valueOf(outputMode));
                    return map;
                }
                return null;
            }
        });
    }

    /**
     * Sends the output mode byte with command 0x71.
     */
    protected boolean setOutputMode(byte type){
        final int bufsize = 1;
        byte[] buf = new byte[bufsize];

        buf[0] = type;
        dataPackage = new DataPackage((byte) 0x71, buf);
        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer, count);
            }
        });
    }

    /**
     * Raw antenna configuration, command 0xE2. It returns the whole reply array, or null when byte
     * 0 is 0x80. getAntennaParam decodes this array.
     */
    private byte[] getAntenna()
    {
        dataPackage = new DataPackage((byte) 0xE2);
        
        return excute(new Function<byte[], DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public byte[] callback(ByteBuffer buffer, IntBuffer count) {
                if ((buffer.get(0)) == (byte) 0x80)
                {
                    return null;
                }
                return buffer.array();
            }
        });
    }

    /**
     * setAntAllChannel builds the antenna payload and replaces the 36-byte array allocated here. A
     * null result aborts before sending. The command byte 0xE3 is passed twice, along with the
     * argument 5000.
     */
    protected boolean setAntenna(AntStruct ant){       
        byte[] sendAntData = new byte[36];
        sendAntData = setAntAllChannel(ant);
        if (null == sendAntData)
            return false;
        
        final byte cmd = (byte)0xE3;
        dataPackage = new DataPackage(cmd, cmd, sendAntData, 5000);

        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer, count);
            }

        });
    }
    
    protected FrequencyPoint getFrequency() {
        byte[] buf = new byte[1];
        buf[0] = 0x01;
        dataPackage = new DataPackage((byte) 0x92);
      
        return excute(new Function<FrequencyPoint, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public FrequencyPoint callback(ByteBuffer buffer, IntBuffer count) {
                FrequencyPoint frequencyPoint = new FrequencyPoint();
                int length = 8;
                // Only the first 8 reply bytes are used. Byte 0 is the type: 5 decodes the rest as
                // a hopping table and 6 as a fixed frequency. Other types only record the type.
                byte[] result = Arrays.copyOf(buffer.array(), length);
                int type = DataConvert.byteToInt(result[0]);
                if(type == 0x05) {
                    frequencyPoint.setFrequencyHopping(ReaderR2000.this.frequencyPoint(result));
                }
                else if(type == 0x06) {
                    frequencyPoint.setFrequencyFixed(ReaderR2000.this.frequencyFixed(result));
                }
                frequencyPoint.setType(type);
                return frequencyPoint;
            }
        });
    }
    
    /**
     * The type must be 0 to 6. frequencyHopping must be non-null and hold at most 50 entries,
     * whatever the type.
     */
    protected boolean setFrequency(int type,double frequencyFixed, boolean[] frequencyHopping){
        if(type < 0x00 || type > 0x06)
            return false;

        if(null == frequencyHopping || frequencyHopping.length > 50)
            return false;

        // The 8-byte frame starts with the type. For type 5 it is followed by 7 bytes of hopping
        // data, and for type 6 by 3 bytes of fixed value. Other types send zeros after the type.
        byte buf[] = new byte[8];
        buf[0] = (byte)type;
        
        if(type == 0x05){
            byte[] hopping = frequencyHoppingFilter(frequencyHopping);
            System.arraycopy(hopping, 0, buf, 1,7);
        }
        else if(type == 0x06) {
            // Values above 1000 are rejected. The value is then scaled by 1000 and truncated, so
            // 915.25 becomes 915250, which frequencyFixed(int) encodes into the 3 bytes copied
            // next.
            if(frequencyFixed >1000)
                return false;
            int value = (int) (frequencyFixed*1000.0);
            byte[] fixed = frequencyFixed(value);
            System.arraycopy(fixed, 0, buf, 1,3);
        }
        
        dataPackage = new DataPackage((byte) 0x93, buf);
        
        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer, count);
            }
        });
    }
	
	/**
	 * Inventory pattern query, command 0x9A, sent with one zero byte. The first four reply bytes
	 * are read unsigned as session, qValue, tagFocus and abValue, and 0x80 in byte 0 yields null.
	 */
	protected Map<String, Integer> getInvPatternConfig() {
        byte[] buf = new byte[1];
        dataPackage = new DataPackage((byte) 0x9A, buf);

        return excute(new Function<Map<String, Integer>, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Map<String, Integer> callback(ByteBuffer buffer, IntBuffer count) {
                Map<String, Integer> config = null;
                if (buffer.get(0) != (byte) 0x80) {
                    int length = 4;
                    byte[] bytes = Arrays.copyOf(buffer.array(), length);
                    int[] value = new int[length];
                    int i = 0;
                    for (byte data : bytes) {
                        value[i] = DataConvert.byteToInt(data);
                        i++;
                    }
                    config = new HashMap<>();

                    config.put("session", value[0]);
                    config.put("qValue", value[1]);
                    config.put("tagFocus", value[2]);
                    config.put("abValue", value[3]);
                    return config;
                }
                return config;

            }
        });
    }
	
	/**
	 * Sends session, qValue, tagFocus and abValue in the same order getInvPatternConfig reads them
	 * back, using command 0x9B.
	 */
	protected boolean setInvPatternConfig(byte session,byte qValue,byte tagFocus,byte abValue){
        byte[] buf = new byte[4];
        buf[0] = session;
        buf[1] = qValue;
        buf[2] = tagFocus;
        buf[3] = abValue;
        dataPackage = new DataPackage((byte) 0x9B, buf);
        
        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer, count);
            }
        });
    }
	
	/**
	 * Output-field query, command 0xE8. BitOperation.byteToBooleans splits the first reply byte,
	 * and entries 0 to 3 become the antenna, rssi, deviceNo and accessDoorDirection flags; 0x80
	 * gives null.
	 */
	protected Map<String, Boolean> getInvOutPutData(){
        byte[] buf = new byte[1];
        dataPackage = new DataPackage((byte) 0xE8, buf);

        return excute(new Function<Map<String, Boolean>, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Map<String, Boolean> callback(ByteBuffer buffer, IntBuffer count) {
                Map<String, Boolean> config = null;
                if (buffer.get(0) != (byte) 0x80) {
                    config = new HashMap<>();
                    boolean[] value = BitOperation.byteToBooleans(buffer.get(0));
                    config = new HashMap<>();
                    config.put("antenna", value[0]);
                    config.put("rssi", value[1]);
                    config.put("deviceNo", value[2]);
                    config.put("accessDoorDirection", value[3]);
                    return config;
                }
                return config;

            }
        });
    }
	
	/**
	 * The four flag bytes sit at indexes 0 to 3 of a 16-byte array whose other entries are zero.
	 * BitOperation.bytesToByte packs them into one byte, and the DataPackage is built with a
	 * trailing argument of 1.
	 */
	protected boolean setInvOutPutData(byte antenna,byte rssi,byte deviceNo,byte accessDoorDirection){
        byte[] buf = new byte[16];
        buf[0] = antenna;
        buf[1] = rssi;
        buf[2] = deviceNo;
        buf[3] = accessDoorDirection;
        byte firstByte = BitOperation.bytesToByte(buf);
        // The packed byte overwrites the antenna flag at index 0.
        buf[0] = firstByte;
        dataPackage = new DataPackage((byte) 0xE9, buf,1);

        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer,count);
            }
        });
    }
    
    /**
     * Factory reset, command 0x9C, sent with one zero byte and acknowledged like the setters.
     */
    protected boolean factoryDataReset(){
        byte[] buf = new byte[1];
        dataPackage = new DataPackage((byte) 0x9C, buf);

        return excute(new Function<Boolean, DataPackage, ByteBuffer, IntBuffer>() {
            @Override
            public Boolean callback(ByteBuffer buffer, IntBuffer count) {
                return ReaderR2000.this.result(buffer,count);
            }
        });
    }

    /**
     * When the cached channel count is below 1, version() is issued first. If the count is still
     * below 1, the result is null. AntStruct.state equal to 4 selects the 4-channel decoder; any
     * other state selects the 32-channel decoder.
     */
    protected AntStruct getAntennaParam()
    {
        if (getChannel() < 1)
            version();

        if (getChannel() < 1)
            return null;

        AntStruct struct = new AntStruct(getChannel());

        byte[] buffer = getAntenna();

        if (null == buffer)
            return null;

        if (struct.state == 4){
            return antenna4Channel(buffer,getChannel());
        }
        return antenna32Channel(buffer,getChannel());
    }

    /**
     * Runs on the executor thread and connects the read loop to parsing and to the raw tap.
     */
    private final IOManager.Listener mListener  = new IOManager.Listener() {
        @Override
        public void onRunError(Exception e) {
        	// Read errors reach mCallBack only when a serial port is held, and always with false;
        	// network read errors go only to mIOListener. mCallBack must be set when a serial
        	// error occurs.
        	if(getSerialPort() != null) {
		        mCallBack.serialPortException(getCommMode(),false);
        	}
        	
            if(mIOListener != null)
            	mIOListener.OnIOCallBack(e.toString().getBytes().length, e.toString().getBytes());
        }

        @Override
        public void onNewData(byte[] data) {
            // Each chunk is parsed first and then passed unchanged to the raw tap.
            parseData(data);
            
            if(mIOListener != null)
            	mIOListener.OnIOCallBack(data.length,data);            
        }
    };
    
	/**
	 * Parsing goes to the ParseR2000Data.instance() object rather than this reader, along with the
	 * current comm mode and callback. State kept during parsing therefore lives in that instance.
	 */
	private void parseData(byte[] data)
    {
        ParseR2000Data.instance().parseBuffer(data, getCommMode(), mCallBack);
    }
}
