/*
 * Maps the Reader2_4gDao interface onto Reader2_4g objects. The two connect methods build a new
 * Reader2_4g, open it over a serial port or a caller-supplied Socket, and return the reader, or
 * null when opening fails. Every other method takes that reader as its first argument and returns
 * its answer unchanged. The class has no fields, so one instance can serve any number of readers,
 * and a caller must connect first and then pass the non-null reader it got back to the other
 * calls.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.AntennaParamConfig;
import com.milerio.bean.GPIO;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.Reader2_4gDao;

import java.net.Socket;
import java.util.Map;

public class Reader2_4gDaoImpl implements Reader2_4gDao {

    /**
     * Serial connection: portName, baudRate and callBack are handed unchanged to
     * Reader2_4g.connect. A false result becomes a null return instead of a reader that failed to
     * open, so the caller's null check is the only sign of failure.
     */
    @Override
    public Reader2_4g connect(String portName, int baudRate, CallBack.Dev2_4g callBack) {
        Reader2_4g reader;

        reader=new Reader2_4g();
        // The reader is created before the attempt because connect is an instance method; on
        // failure the reference is replaced by null and the object is dropped.
        if(!reader.connect(portName, baudRate, callBack)){
            reader=null;
        }
        return reader;
    }

    /**
     * Same pattern as connect, but the link is the Socket the caller supplies, and callBack is
     * passed along with it.
     */
    @Override
    public Reader2_4g tcpServerConnect(Socket socket,CallBack.Dev2_4g callBack) {
        Reader2_4g reader=null;

        reader=new Reader2_4g();
        // As in connect, a false result turns into a null return, so no reader is handed out
        // unless tcpServerConnect reported true.
        if(!reader.tcpServerConnect(socket,callBack)){
            reader=null;
        }
        return reader;
    }

    /**
     * From here on each method dereferences reader2_4g directly, so passing the null from a failed
     * connect throws NullPointerException rather than returning false.
     */
    @Override
    public boolean disconnect(Reader2_4g reader2_4g) {
        return reader2_4g.disconnect();
    }

    @Override
    public boolean reset(Reader2_4g reader2_4g) {
        return reader2_4g.reset();
    }

    @Override
    public String queryVersion(Reader2_4g reader2_4g) {
        return reader2_4g.queryVersion();
    }

    /**
     * Starting and stopping inventory are separate calls. This class does not record whether
     * inventory is running, so Reader2_4g alone decides how a repeated beginInv, or a stopInv with
     * no beginInv before it, is answered.
     */
    @Override
    public boolean beginInv(Reader2_4g reader2_4g) {
        return reader2_4g.beginInv();
    }

    @Override
    public boolean stopInv(Reader2_4g reader2_4g) {
        return reader2_4g.stopInv();
    }

    @Override
    public boolean queryReadTagStatus(Reader2_4g reader2_4g) {
        return reader2_4g.queryReadTagStatus();
    }

    /**
     * Query methods that return a Map pass on the reader's map as received, with no copy or check.
     * Its keys, and any null on failure, come from Reader2_4g.
     */
    @Override
    public Map<String, String> queryCommunicationType(Reader2_4g reader2_4g) {
        return reader2_4g.queryCommunicationType();
    }

    @Override
    public boolean updateCommunicationType(Reader2_4g reader2_4g,byte type) {
        return reader2_4g.updateCommunicationType(type);
    }

    /**
     * The int type is forwarded to choose which serial setting is read. updateSerialPortBaudRate
     * takes the same type and the new baudRate byte.
     */
    @Override
    public Map<String, String> querySerialPortBaudRate(Reader2_4g reader2_4g,int type) {
        return reader2_4g.querySerialPortBaudRate(type);
    }

    @Override
    public boolean updateSerialPortBaudRate(Reader2_4g reader2_4g, int type, byte baudRate) {
        return reader2_4g.updateSerialPortBaudRate(type,baudRate);
    }

    @Override
    public Map<String, String> queryWeigenPulseWidth(Reader2_4g reader2_4g) {
        return reader2_4g.queryWeigenPulseWidth(reader2_4g);
    }

    @Override
    public boolean updateWeigenPulseWidth(Reader2_4g reader2_4g, byte weigenWidth) {
        return reader2_4g.updateWeigenPulseWidth(weigenWidth);
    }

    @Override
    public Map<String, String> queryWeigenPulseCycle(Reader2_4g reader2_4g) {
        return reader2_4g.queryWeigenPulseCycle(reader2_4g);
    }

    @Override
    public boolean updateWeigenPulseCycle(Reader2_4g reader2_4g, byte weigenCycle) {
        return reader2_4g.updateWeigenPulseCycle(weigenCycle);
    }

    @Override
    public boolean updateWeigenProtocol(Reader2_4g reader2_4g, byte protocol) {
        return reader2_4g.updateWeigenProtocol(protocol);
    }

    @Override
    public Map<String, String> queryWeigenProtocol(Reader2_4g reader2_4g) {
        return reader2_4g.queryWeigenProtocol();
    }

    /**
     * queryGPIO returns the same GPIO type that updateGPIO accepts, so port state is read and
     * written as one object, not as separate pins.
     */
    @Override
    public GPIO queryGPIO(Reader2_4g reader2_4g) {
        return reader2_4g.queryGPIO();
    }

    @Override
    public boolean updateGPIO(Reader2_4g reader2_4g, GPIO gpio) {
        return reader2_4g.updateGPIO(gpio);
    }

    @Override
    public Map<String, String> queryWorkMode(Reader2_4g reader2_4g) {
        return reader2_4g.queryWorkMode();
    }

    @Override
    public boolean updateWorkMode(Reader2_4g reader2_4g, byte mode) {
        return reader2_4g.updateWorkMode(mode);
    }

    @Override
    public boolean updateTriggerDelayTime(Reader2_4g reader2_4g, byte time) {
        return reader2_4g.updateTriggerDelayTime(time);
    }

    @Override
    public Map<String, String> queryTriggerDelayTime(Reader2_4g reader2_4g) {
        return reader2_4g.queryTriggerDelayTime();
    }

    /**
     * Antenna settings move as an AntennaParamConfig array in both directions. The array length is
     * not checked here, so any size rule is left to Reader2_4g.
     */
    @Override
    public AntennaParamConfig[] queryAntennaParamConfig(Reader2_4g reader2_4g) {
        return reader2_4g.queryAntennaParamConfig();
    }

    @Override
    public boolean updateAntennaParamConfig(Reader2_4g reader2_4g, AntennaParamConfig[] antennaParamConfig) {
       return  reader2_4g.updateAntennaParamConfig(antennaParamConfig);
    }

    @Override
    public String queryDeviceId(Reader2_4g reader2_4g) {
        return reader2_4g.queryDeviceId();
    }

    /**
     * The device id is written as an int but read back by queryDeviceId as a String, so a caller
     * comparing the two must convert between them.
     */
    @Override
    public boolean updateDeviceId(Reader2_4g reader2_4g, int deviceId ) {
        return reader2_4g.updateDeviceId(deviceId);
    }

    @Override
    public Map<String, String> queryBuzzer(Reader2_4g reader2_4g) {
        return reader2_4g.queryBuzzer();
    }

    @Override
    public boolean updateBuzzer(Reader2_4g reader2_4g, boolean open) {
        return reader2_4g.updateBuzzer(open);
    }

    @Override
    public boolean factoryReset(Reader2_4g reader2_4g) {
        return reader2_4g.factoryReset();
    }

    /**
     * carrierTimeout is forwarded as a single byte, which allows 256 distinct values. stopCarrier
     * is the separate call paired with it.
     */
    @Override
    public boolean startCarrier(Reader2_4g reader2_4g,byte carrierTimeout) {
        return reader2_4g.startCarrier(carrierTimeout);
    }

    @Override
    public boolean stopCarrier(Reader2_4g reader2_4g) {
        return reader2_4g.stopCarrier();
    }

    @Override
    public Map<String, Boolean> queryDataOutputFormat(Reader2_4g reader2_4g) {
        return reader2_4g.queryDataOutputFormat();
    }

    /**
     * The four flags are forwarded in the order antNo, rssi, alarm, privateData.
     * queryDataOutputFormat reports the format as a Map of Boolean values, not strings.
     */
    @Override
    public boolean updateDataOutputFormat(Reader2_4g reader2_4g, boolean antNo, boolean rssi, boolean alarm, boolean privateData) {
        return reader2_4g.updateDataOutputFormat(antNo,rssi,alarm,privateData);
    }

    @Override
    public Map<String, String> queryTagType(Reader2_4g reader2_4g) {
        return reader2_4g.queryTagType(reader2_4g);
    }

    @Override
    public boolean updateTagType(Reader2_4g reader2_4g,byte type) {
        return reader2_4g.updateTagType(reader2_4g,type);
    }

    /**
     * SSID and password are forwarded as given. No null or length check happens at this layer.
     */
    @Override
    public boolean updateWifiConfig(Reader2_4g reader2_4g, String SSID, String password) {
        return reader2_4g.updateWifiConfig(SSID, password);
    }

    @Override
    public Map<String, String> queryWifiConfig(Reader2_4g reader2_4g) {
        return reader2_4g.queryWifiConfig();
    }

    @Override
    public boolean updateLEDLamp(Reader2_4g reader2_4g, boolean open) {
        return reader2_4g.updateLEDLamp(open);
    }

    @Override
    public Map<String, Boolean> queryLEDLamp(Reader2_4g reader2_4g) {
        return reader2_4g.queryLEDLamp();
    }

    @Override
    public boolean updateWifiSearch(Reader2_4g reader2_4g, boolean open) {
        return reader2_4g.updateWifiSearch(open);
    }

    @Override
    public Map<String, Boolean> queryWifiSearch(Reader2_4g reader2_4g) {
        return reader2_4g.queryWifiSearch();
    }

    @Override
    public Map<String, String> queryAlarmTone(Reader2_4g reader2_4g) {
        return reader2_4g.queryAlarmTone();
    }

    @Override
    public boolean updateAlarmTone(Reader2_4g reader2_4g, byte tone) {
        return reader2_4g.updateAlarmTone(tone);
    }

    /**
     * The TCP client port is forwarded as a String and not parsed to a number here, so any format
     * check on it or on the address is left to Reader2_4g.
     */
    @Override
    public boolean updateWifiTCPClient(Reader2_4g reader2_4g, String tcpClientIpAddr, String tcpClientPort) {
        return reader2_4g.updateWifiTCPClient(tcpClientIpAddr,tcpClientPort);
    }

    @Override
    public Map<String, String> queryWifiTCPClient(Reader2_4g reader2_4g) {
        return reader2_4g.queryWifiTCPClient();
    }
}
