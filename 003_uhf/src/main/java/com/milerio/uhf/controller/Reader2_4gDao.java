/*
 * Declares what can be done with a Reader2_4g device. Three connect or tcpServerConnect forms open
 * a link over a serial port name and baud rate, over an IP address and port, or over an already
 * accepted Socket. Each takes a CallBack.Dev2_4g and returns the handle that every other method
 * needs as its first argument. A connect must come before the other calls, and disconnect ends the
 * session. Most settings come as a query and update pair on the same handle.
 */
package com.milerio.uhf.controller;

import com.milerio.bean.AntennaParamConfig;
import com.milerio.bean.DeviceConfigInfo;
import com.milerio.bean.GPIO;
import com.milerio.bean.NetworkParamData;
import com.milerio.bean.Reader2_4g;
import com.milerio.callBack.CallBack;

import java.net.Socket;
import java.util.Map;

/**
 * Operations on a Reader2_4g handle returned by connect or tcpServerConnect. Update methods return
 * a boolean and most queries return a Map.
 */
public interface Reader2_4gDao {
    /**
     * Serial form: comId names the port and comBaudRate sets its line speed.
     */
    Reader2_4g connect(String comId, int comBaudRate, CallBack.Dev2_4g callBack);

    /**
     * Uses a Socket the caller has already accepted instead of opening a new connection.
     */
    Reader2_4g tcpServerConnect(Socket socket, CallBack.Dev2_4g callBack4);

    /**
     * Network form of connect; the isUDP flag is what separates it from the serial overload, since
     * both otherwise take a String and an int.
     */
    Reader2_4g connect(String ipAdress, int port, CallBack.Dev2_4g callback, boolean isUDP);

    Reader2_4g tcpServerConnect(Socket socket, CallBack.Dev2_4g callBack, boolean isUDP);

    boolean disconnect(Reader2_4g reader);

    /**
     * Starts continuous inventory. It stays running until stopInv is called on the same handle.
     */
    boolean beginInv(Reader2_4g reader);

    boolean stopInv(Reader2_4g reader);

    boolean reset(Reader2_4g reader);

    boolean factoryReset(Reader2_4g reader);

    String queryVersion(Reader2_4g reader);

    boolean queryReadTagStatus(Reader2_4g reader);

    Map<String, String> queryCommunicationType(Reader2_4g reader);

    boolean updateCommunicationType(Reader2_4g reader,byte commType);

    /**
     * Unlike the other pairs, both baud rate methods take an extra int isWrite next to the reader.
     */
    Map<String, String> querySerialPortBaudRate(Reader2_4g reader, int isWrite);

    boolean updateSerialPortBaudRate(Reader2_4g reader, int isWrite, byte baudRate);

    Map<String, String> queryWeigenPulseWidth(Reader2_4g reader);

    boolean updateWeigenPulseWidth(Reader2_4g reader,byte weigenPulseWidth);

    Map<String, String> queryWeigenPulseCycle(Reader2_4g reader);

    boolean updateWeigenPulseCycle(Reader2_4g reader,byte weigenPulseCycle);

    Map<String, String> queryWeigenProtocol(Reader2_4g reader);

    boolean updateWeigenProtocol(Reader2_4g reader,byte weigenProtocol);

    GPIO queryGPIO(Reader2_4g reader);

    /**
     * Takes the same GPIO type that queryGPIO returns, so a value read can be changed and written
     * back.
     */
    boolean updateGPIO(Reader2_4g reader, GPIO gpio);

    Map<String, String> queryWorkMode(Reader2_4g reader);

    boolean updateWorkMode(Reader2_4g reader, byte workMode);

    boolean updateTriggerDelayTime(Reader2_4g reader,byte trigDelayTime);

    Map<String, String> queryTriggerDelayTime(Reader2_4g reader);

    AntennaParamConfig[] queryAntennaParamConfig(Reader2_4g reader);

    /**
     * Accepts the array form that queryAntennaParamConfig returns, so the query result can be
     * edited and passed straight back.
     */
    boolean updateAntennaParamConfig(Reader2_4g reader,AntennaParamConfig[] config);

    String queryDeviceId(Reader2_4g reader);
    boolean updateDeviceId(Reader2_4g reader, int newDeviceId);

    Map<String, String> queryBuzzer(Reader2_4g reader);
    boolean updateBuzzer(Reader2_4g reader, boolean isOpen);

    /**
     * Two ways to start a carrier: one coded byte, or three flags. stopCarrier ends the carrier
     * either way.
     */
    boolean startCarrier(Reader2_4g reader,byte carrierType);

    boolean startCarrier(Reader2_4g reader,boolean isDbMRR,boolean isRs422,boolean isRs485);

    boolean stopCarrier(Reader2_4g reader);

    Map<String, String> queryTagType(Reader2_4g reader);

    boolean updateTagType(Reader2_4g reader, byte tagType);

    boolean updateWifiConfig(Reader2_4g reader,String ssid, String pwd);

    Map<String, String> queryWifiConfig(Reader2_4g reader);

    boolean updateLEDLamp(Reader2_4g reader, boolean isOpen);

    Map<String, Boolean> queryLEDLamp(Reader2_4g reader);

    boolean updateWifiSearch(Reader2_4g reader, boolean isOpen);

    Map<String, Boolean> queryWifiSearch(Reader2_4g reader);

    Map<String, Boolean> queryDataOutputFormat(Reader2_4g reader);

    /**
     * Writes four output flags. The V2 form below takes six, adding time and serial output.
     */
    boolean updateDataOutputFormat(Reader2_4g reader,boolean ipcOutput, boolean temOutput, boolean rssiOutput, boolean epcAndTid);

    boolean updateDataOutputFormatV2(Reader2_4g reader, boolean ipcOutput, boolean temOutput, boolean rssiOutput, boolean timeOutput, boolean serialOutput, boolean epcAndTid);

    Map<String, String> queryAlarmTone(Reader2_4g reader);

    boolean updateAlarmTone(Reader2_4g reader,byte alarmTone);

    boolean updateWifiTCPClient(Reader2_4g reader,String ipAdres, String port);

    Map<String, String> queryWifiTCPClient(Reader2_4g reader);

    /**
     * Besides target address and port, three flags choose saving, TCP and HTTP. The matching query
     * returns the stored values as strings.
     */
    boolean updateTCPDestination(Reader2_4g reader,String targetIpAdres, String targetPort, boolean isSave,boolean isTcp,boolean isHttp);

    Map<String, String> queryTCPDestination(Reader2_4g reader);

    boolean updateGPSInfoOutput(Reader2_4g reader,byte gpsMode,byte serialBaudRate);

    Map<String, String> queryGPSInfoOutput(Reader2_4g reader);

    DeviceConfigInfo queryDeviceConfigInfo(Reader2_4g reader);

    Map<String, String> queryHttpParamConfig(Reader2_4g reader);

    boolean updateHttpParamConfig(Reader2_4g reader,String url, String head,byte hearLen, byte retransmissionTime);

    /**
     * All double-tag alarm methods take a byte[] pwd, for reads as well as writes.
     */
    Map<String, Boolean> queryDoubleTagAlarmHint(Reader2_4g reader, byte[] pwd);

    boolean updateDoubleTagAlarmHint(Reader2_4g reader, byte[] pwd, boolean isOpen, boolean isClose);

    Map<String, String> queryDoubleTagAlarmHintFrequency(Reader2_4g reader, byte[] pwd);

    boolean updateDoubleTagAlarmHintFrequency(Reader2_4g reader, byte[] pwd, byte nTime);

    Map<String, Boolean> queryDoubleTagSupportAlarm(Reader2_4g reader, byte[] pwd);

    boolean updateDoubleTagSupportAlarm(Reader2_4g reader, byte[] pwd, boolean isWork, boolean isFixedDistances, boolean isBlocked, boolean isNearbyActiveTag);

    Map<String, Boolean> queryDoubleTagAlarm(Reader2_4g reader, byte[] pwd);

    boolean updateDoubleTagAlarm(Reader2_4g reader, byte[] pwd, boolean isOpen, boolean isCloseCarrier, boolean isSetPowerValue, boolean isSetFixedFrequency);

    Map<String, String> queryDeviceInfiMac(Reader2_4g reader);

    Map<String, String> queryAdjacentDiscriminantTime(Reader2_4g reader);

    boolean updateAdjacentDiscriminantTime(Reader2_4g reader, byte time);

    boolean updateSpecifiesTagsReadConfig(Reader2_4g reader, int time, byte[] option);

    Map<String, String> querySpecifiesTagsReadConfig(Reader2_4g reader);

    /**
     * High-frequency block access is addressed by the isGB flag and a starting block. The same two
     * values drive the one-off read and the continuous inventory below.
     */
    boolean updateHighFrquencyWriteBlockData(Reader2_4g reader, boolean isGB, byte start_block, byte[] data);

    Map<String, String> queryHighFrquencyReadBlockData(Reader2_4g reader, boolean isGB, byte start_block);

    /**
     * Block-data inventory has its own stop method and is not ended by stopInv.
     */
    boolean beginInvHighFrquencyBlockData(Reader2_4g reader, boolean isGB, byte start_block);

    boolean stopInvHighFrquencyBlockData(Reader2_4g reader);

    boolean updateDoubleTagLampControllerStatus(Reader2_4g reader, boolean isOpen, byte[] pwd, boolean isReadTag, boolean isRedGreenAlter, boolean isRedGreenRun, boolean isClose);

    boolean updateCardReaderTime(Reader2_4g reader);

    /**
     * The EPROM read takes a data array and an address, while the write takes a password, an
     * address and the data to store.
     */
    Map<String, String> queryEPROM(Reader2_4g reader, byte[] data, int address);

    boolean updateEPROM(Reader2_4g reader, byte[] pwd, int address, byte[] data);

    NetworkParamData queryNetworkParam(Reader2_4g reader);

    boolean updateNetworkParam(Reader2_4g reader, NetworkParamData Nparam);

    String queryUserData(Reader2_4g reader);

    boolean updateUserData(Reader2_4g reader, String data);

    /**
     * Buzzer and lamp durations are given as an int count of milliseconds.
     */
    boolean updateBuzzerTime(Reader2_4g reader, int ms);

    boolean updateLampTime(Reader2_4g reader, int ms);
}
