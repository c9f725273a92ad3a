/*
 * Passes requests from callers to the 2.4G reader DAO without changing them. Each method hands its
 * arguments, in the same order, to one Reader2_4gDaoImpl created with the service, and returns
 * exactly what that DAO returns. A Reader2_4g handle comes back from one of the connect or
 * tcpServerConnect overloads. Every other method takes such a handle as its first parameter, so
 * that handle is the state tying the calls together. No validation, caching, locking or exception
 * handling happens here: nulls and out-of-range values reach the DAO, and DAO exceptions reach the
 * caller.
 */
package com.milerio.uhf.service.impl;

import com.milerio.bean.AntennaParamConfig;
import com.milerio.bean.DeviceConfigInfo;
import com.milerio.bean.DoubleTagLampAndSoundStatus;
import com.milerio.bean.GPIO;
import com.milerio.bean.NetworkParamData;
import com.milerio.bean.Reader2_4g;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.Reader2_4gDao;
import com.milerio.uhf.controller.impl.Reader2_4gDaoImpl;
import com.milerio.uhf.service.Reader2_4gService;

import java.net.Socket;
import java.util.Map;

public class Reader2_4gServiceImpl implements Reader2_4gService {
    /**
     * The only state in the service. It is package-private and non-final, so same-package code can
     * replace it. Each service instance gets its own DAO object.
     */
    Reader2_4gDao reader2_4gDao = new Reader2_4gDaoImpl();
    /**
     * Serial connection. The port name and baud rate are not checked here, so a null name or a
     * zero or negative rate is forwarded as given, together with the callback.
     */
    @Override
    public Reader2_4g connect(String portName, int baudRate,CallBack.Dev2_4g callBack) {
        return reader2_4gDao.connect(portName,baudRate,callBack);
    }

    /**
     * Connection over a socket the caller already holds. This layer neither opens, reads nor
     * closes the socket; it only forwards it with the callback.
     */
    @Override
    public Reader2_4g tcpServerConnect(Socket socket, CallBack.Dev2_4g callBack) {
        return reader2_4gDao.tcpServerConnect(socket,callBack);
    }

    /**
     * The oldProtocol overloads call separate DAO overloads rather than passing a default flag.
     * Which protocol the shorter versions use is therefore decided in the DAO, not here.
     */
    @Override
    public Reader2_4g connect(String portName, int baudRate, CallBack.Dev2_4g dev2_4g, boolean oldProtocol) {
        return reader2_4gDao.connect(portName,baudRate,dev2_4g,oldProtocol);
    }

    @Override
    public Reader2_4g tcpServerConnect(Socket socket, CallBack.Dev2_4g dev2_4g, boolean oldProtocol) {
        return reader2_4gDao.tcpServerConnect(socket,dev2_4g,oldProtocol);
    }

    /**
     * Returns the DAO's success flag. The handle object is not cleared or altered by this layer,
     * so the caller still holds the same reference afterwards.
     */
    @Override
    public boolean disconnect(Reader2_4g dev) {
        return reader2_4gDao.disconnect(dev);
    }

    @Override
    public boolean reset(Reader2_4g dev) {
        return reader2_4gDao.reset(dev);
    }

    /**
     * beginInv and stopInv are independent forwards. Nothing here tracks whether an inventory is
     * running, so calling either twice reaches the DAO twice.
     */
    @Override
    public boolean beginInv(Reader2_4g dev) {
        return reader2_4gDao.beginInv(dev);
    }

    @Override
    public boolean stopInv(Reader2_4g dev) {
        return reader2_4gDao.stopInv(dev);
    }

    @Override
    public String queryVersion(Reader2_4g dev) {
        return reader2_4gDao.queryVersion(dev);
    }

    @Override
    public boolean queryReadTagStatus(Reader2_4g dev) {
        return reader2_4gDao.queryReadTagStatus(dev);
    }

    /**
     * Map results are handed back as the same reference the DAO produced, not a copy. Any change a
     * caller makes to the map changes that object.
     */
    @Override
    public Map<String, String> queryCommunicationType(Reader2_4g dev) {
        return reader2_4gDao.queryCommunicationType(dev);
    }

    /**
     * Byte parameters are signed in Java, so a setting above 127 has to be passed in its wrapped
     * form. For example, 200 is given as (byte) 200, which is -56. Any unsigned reading is left to
     * the DAO.
     */
    @Override
    public boolean updateCommunicationType(Reader2_4g dev, byte type) {
        return reader2_4gDao.updateCommunicationType(dev,type);
    }

    /**
     * The port number is an int forwarded unchanged; updateSerialPortBaudRate below names the same
     * kind of argument serial. Neither method checks its range.
     */
    @Override
    public Map<String, String> querySerialPortBaudRate(Reader2_4g dev, int serialPort) {
        return reader2_4gDao.querySerialPortBaudRate(dev,serialPort);
    }

    @Override
    public boolean updateSerialPortBaudRate(Reader2_4g dev, int serial, byte baudRate) {
        return reader2_4gDao.updateSerialPortBaudRate(dev, serial, baudRate);
    }

    @Override
    public Map<String, String> queryWeigenPulseWidth(Reader2_4g dev) {
        return reader2_4gDao.queryWeigenPulseWidth(dev);
    }

    @Override
    public boolean updateWeigenPulseWidth(Reader2_4g dev, byte width) {
        return reader2_4gDao.updateWeigenPulseWidth(dev,width);
    }

    @Override
    public Map<String, String> queryWeigenPulseCycle(Reader2_4g dev) {
        return reader2_4gDao.queryWeigenPulseCycle(dev);
    }

    @Override
    public boolean updateWeigenPulseCycle(Reader2_4g dev, byte cycle) {
        return reader2_4gDao.updateWeigenPulseCycle(dev,cycle);
    }

    @Override
    public boolean updateWeigenProtocol(Reader2_4g dev, byte protocol) {
        return reader2_4gDao.updateWeigenProtocol(dev,protocol);
    }

    @Override
    public Map<String, String> queryWeigenProtocol(Reader2_4g dev) {
        return reader2_4gDao.queryWeigenProtocol(dev);
    }

    /**
     * The GPIO object goes in and out by reference. updateGPIO forwards the caller's instance
     * itself, so it should not be changed until the call returns.
     */
    @Override
    public GPIO queryGPIO(Reader2_4g dev) {
        return reader2_4gDao.queryGPIO(dev);
    }

    @Override
    public boolean updateGPIO(Reader2_4g dev, GPIO gpio) {
        return reader2_4gDao.updateGPIO(dev,gpio);
    }

    @Override
    public Map<String, String> queryWorkMode(Reader2_4g dev) {
        return reader2_4gDao.queryWorkMode(dev);
    }

    @Override
    public boolean updateWorkMode(Reader2_4g dev, byte mode) {
        return reader2_4gDao.updateWorkMode(dev,mode);
    }

    @Override
    public boolean updateTriggerDelayTime(Reader2_4g dev, byte time) {
        return reader2_4gDao.updateTriggerDelayTime(dev,time);
    }

    @Override
    public Map<String, String> queryTriggerDelayTime(Reader2_4g dev) {
        return reader2_4gDao.queryTriggerDelayTime(dev);
    }

    /**
     * The antenna configuration array is passed and returned by reference. Neither its length nor
     * null elements are checked before it reaches the DAO.
     */
    @Override
    public AntennaParamConfig[] queryAntennaParamConfig(Reader2_4g dev) {
        return reader2_4gDao.queryAntennaParamConfig(dev);
    }

    @Override
    public boolean updateAntennaParamConfig(Reader2_4g dev, AntennaParamConfig[] antenna) {
        return reader2_4gDao.updateAntennaParamConfig(dev,antenna);
    }

    @Override
    public String queryDeviceId(Reader2_4g dev) {
        return reader2_4gDao.queryDeviceId(dev);
    }

    /**
     * The device id is a full int here. Narrowing it to whatever width the reader uses happens
     * only in the DAO, if anywhere.
     */
    @Override
    public boolean updateDeviceId(Reader2_4g dev, int deviceId) {
        return reader2_4gDao.updateDeviceId(dev,deviceId);
    }

    @Override
    public boolean updateBuzzer(Reader2_4g dev, boolean isEnable) {
        return reader2_4gDao.updateBuzzer(dev,isEnable);
    }

    @Override
    public Map<String, String> queryBuzzer(Reader2_4g dev) {
        return reader2_4gDao.queryBuzzer(dev);
    }

    @Override
    public boolean factoryReset(Reader2_4g dev) {
        return reader2_4gDao.factoryReset(dev);
    }

    /**
     * Deprecated single-byte overload, still wired to its own DAO method. The three-boolean
     * overload below takes one flag per antenna parameter instead of a packed byte.
     */
    @Override
    @Deprecated
    public boolean startCarrier(Reader2_4g dev, byte antenna) {
        return reader2_4gDao.startCarrier(dev,antenna);
    }

    @Override
    public boolean startCarrier(Reader2_4g dev, boolean antenna1, boolean antenna2, boolean antenna3) {
        return reader2_4gDao.startCarrier(dev,antenna1,antenna2,antenna3);
    }

    @Override
    public boolean stopCarrier(Reader2_4g dev) {
        return reader2_4gDao.stopCarrier(dev);
    }

    /**
     * The V2 update adds dateTime and userData flags and calls a distinct DAO method. The query
     * method is shared by both update forms.
     */
    @Override
    public Map<String, Boolean> queryDataOutputFormat(Reader2_4g dev) {
        return reader2_4gDao.queryDataOutputFormat(dev);
    }

    @Override
    public boolean updateDataOutputFormat(Reader2_4g dev, boolean antNo, boolean rssi, boolean alarm, boolean privateData) {
        return reader2_4gDao.updateDataOutputFormat(dev,antNo,rssi,alarm,privateData);
    }

    @Override
    public boolean updateDataOutputFormatV2(Reader2_4g dev, boolean antNo, boolean rssi, boolean alarm, boolean privateData, boolean dateTime, boolean userData) {
        return reader2_4gDao.updateDataOutputFormatV2(dev,antNo,rssi,alarm,privateData,dateTime,userData);
    }

    @Override
    public Map<String, String> queryTagType(Reader2_4g dev) {
        return reader2_4gDao.queryTagType(dev);
    }

    @Override
    public boolean updateTagType(Reader2_4g dev, byte type) {
        return reader2_4gDao.updateTagType(dev,type);
    }

    /**
     * The SSID and password strings are forwarded verbatim. Empty strings and null are not
     * rejected here.
     */
    @Override
    public boolean updateWifiConfig(Reader2_4g dev, String ssid, String password) {
        return reader2_4gDao.updateWifiConfig(dev,ssid,password);
    }

    @Override
    public Map<String, String> queryWifiConfig(Reader2_4g dev) {
        return reader2_4gDao.queryWifiConfig(dev);
    }

    @Override
    public boolean updateLEDLamp(Reader2_4g dev, boolean isEnable) {
        return reader2_4gDao.updateLEDLamp(dev,isEnable);
    }

    @Override
    public Map<String, Boolean> queryLEDLamp(Reader2_4g dev) {
        return reader2_4gDao.queryLEDLamp(dev);
    }

    @Override
    public boolean updateWifiSearch(Reader2_4g dev, boolean isEnable) {
        return reader2_4gDao.updateWifiSearch(dev,isEnable);
    }

    @Override
    public Map<String, Boolean> queryWifiSearch(Reader2_4g dev) {
        return reader2_4gDao.queryWifiSearch(dev);
    }

    @Override
    public Map<String, String> queryAlarmTone(Reader2_4g dev) {
        return reader2_4gDao.queryAlarmTone(dev);
    }

    @Override
    public boolean updateAlarmTone(Reader2_4g dev, byte mode) {
        return reader2_4gDao.updateAlarmTone(dev,mode);
    }

    /**
     * The IP and port stay strings. The port is not parsed or range-checked at this layer, so
     * "abc" or "70000" reaches the DAO unchanged.
     */
    @Override
    public boolean updateWifiTCPClient(Reader2_4g dev, String ip, String port) {
        return reader2_4gDao.updateWifiTCPClient(dev,ip,port);
    }

    @Override
    public Map<String, String> queryWifiTCPClient(Reader2_4g dev) {
        return reader2_4gDao.queryWifiTCPClient(dev);
    }

    /**
     * The address and port are forwarded with three independent booleans. Any combination,
     * including all false, is passed as given.
     */
    @Override
    public boolean updateTCPDestination(Reader2_4g dev, String IPorDomain, String port, boolean network, boolean wifi, boolean dev4g) {
        return reader2_4gDao.updateTCPDestination(dev,IPorDomain,port,network,wifi,dev4g);
    }

    @Override
    public Map<String, String> queryTCPDestination(Reader2_4g dev) {
        return reader2_4gDao.queryTCPDestination(dev);
    }

    /**
     * The service method is spelled updateGPSInfoOuput while the DAO method is
     * updateGPSInfoOutput. This line is the only link between the two names, so renaming either
     * side needs it updated; the query below works the same way.
     */
    @Override
    public boolean updateGPSInfoOuput(Reader2_4g dev, byte channel, byte time) {
        return reader2_4gDao.updateGPSInfoOutput(dev,channel,time);
    }

    @Override
    public Map<String, String> queryGPSInfoOuput(Reader2_4g dev) {
        return reader2_4gDao.queryGPSInfoOutput(dev);
    }

    @Override
    public DeviceConfigInfo queryDeviceConfigInfo(Reader2_4g dev) {
        return reader2_4gDao.queryDeviceConfigInfo(dev);
    }

    @Override
    public boolean updateHttpParamConfig(Reader2_4g dev, String url, String port, byte channel, byte time) {
        return reader2_4gDao.updateHttpParamConfig(dev,url,port,channel,time);
    }

    @Override
    public Map<String, String> queryHttpParamConfig(Reader2_4g dev) {
        return reader2_4gDao.queryHttpParamConfig(dev);
    }

    /**
     * The double-tag methods take a tagId byte array, forwarded by reference without a length
     * check. The same array object reaches the DAO.
     */
    @Override
    public Map<String, Boolean> queryDoubleTagAlarmHint(Reader2_4g dev, byte[] tagId) {
        return reader2_4gDao.queryDoubleTagAlarmHint(dev,tagId);
    }

    @Override
    public boolean updateDoubleTagAlarmHint(Reader2_4g dev, byte[] tagId, boolean isLedEnable, boolean isVoice) {
        return reader2_4gDao.updateDoubleTagAlarmHint(dev,tagId,isLedEnable,isVoice);
        
    }

    @Override
    public Map<String, String> queryDoubleTagAlarmHintFrequency(Reader2_4g dev, byte[] tagId) {
        return reader2_4gDao.queryDoubleTagAlarmHintFrequency(dev,tagId);
    }

    @Override
    public boolean updateDoubleTagAlarmHintFrequency(Reader2_4g dev, byte[] tagId, byte time) {
        return reader2_4gDao.updateDoubleTagAlarmHintFrequency(dev,tagId,time);
    }

    @Override
    public Map<String, Boolean> queryDoubleTagSupportAlarm(Reader2_4g dev, byte[] tagId) {
        return reader2_4gDao.queryDoubleTagSupportAlarm(dev,tagId);
    }

    @Override
    public boolean updateDoubleTagSupportAlarm(Reader2_4g dev, byte[] tagId, boolean lowPower, boolean tamperAlarm, boolean highTemperature, boolean lowTemperature) {
        return reader2_4gDao.updateDoubleTagSupportAlarm(dev,tagId,lowPower,tamperAlarm,highTemperature,lowTemperature);
    }

    @Override
    public Map<String, Boolean> queryDoubleTagAlarm(Reader2_4g dev, byte[] tagId) {
        return reader2_4gDao.queryDoubleTagAlarm(dev,tagId);
    }

    @Override
    public Map<String, String> queryDeviceInfiMac(Reader2_4g dev) {
        return reader2_4gDao.queryDeviceInfiMac(dev);
    }

    @Override
    public Map<String, String> queryAdjacentDiscriminantTime(Reader2_4g dev) {
        return reader2_4gDao.queryAdjacentDiscriminantTime(dev);
    }

    @Override
    public boolean updateAdjacentDiscriminantTime(Reader2_4g dev, byte adjustTime) {
        return reader2_4gDao.updateAdjacentDiscriminantTime(dev,adjustTime);
    }

    /**
     * The count and the tag bytes are forwarded separately. Nothing here checks that count agrees
     * with the length of tagDatas.
     */
    @Override
    public boolean updateSpecifiesTagsReadConfig(Reader2_4g dev, int count, byte[] tagDatas) {
        return reader2_4gDao.updateSpecifiesTagsReadConfig(dev,count,tagDatas);
    }

    @Override
    public Map<String, String> querySpecifiesTagsReadConfig(Reader2_4g dev) {
        return reader2_4gDao.querySpecifiesTagsReadConfig(dev);
    }

    /**
     * The keyA flag and blockAddress are forwarded unchanged. The data array's length is not
     * checked against any block size at this layer.
     */
    @Override
    public boolean updateHighFrquencyWriteBlockData(Reader2_4g dev, boolean keyA, byte blockAddress, byte[] data) {
        return reader2_4gDao.updateHighFrquencyWriteBlockData(dev,keyA,blockAddress,data);
    }

    @Override
    public Map<String, String> queryHighFrquencyReadBlockData(Reader2_4g dev, boolean keyA, byte blockAddress) {
        return reader2_4gDao.queryHighFrquencyReadBlockData(dev,keyA,blockAddress);
    }

    /**
     * Starting and stopping the block-data inventory are separate forwards with no state kept
     * here, matching beginInv and stopInv above.
     */
    @Override
    public boolean beginInvHighFrquencyBlockData(Reader2_4g dev, boolean keyA, byte blockAddress) {
        return reader2_4gDao.beginInvHighFrquencyBlockData(dev,keyA,blockAddress);
    }

    @Override
    public boolean stopInvHighFrquencyBlockData(Reader2_4g dev) {
        return reader2_4gDao.stopInvHighFrquencyBlockData(dev);
    }

    @Override
    public boolean updateDoubleTagLampControllerStatus(Reader2_4g dev, boolean isAlarm, byte[] tagid, boolean green, boolean yellow, boolean red, boolean sound) {
        return reader2_4gDao.updateDoubleTagLampControllerStatus(dev,isAlarm,tagid,green,yellow,red,sound);
    }

    @Override
    public boolean updateCardReaderTime(Reader2_4g dev) {
        return reader2_4gDao.updateCardReaderTime(dev);
    }

    /**
     * The address array and len are forwarded as given. For updateEPROM, len is not compared with
     * data.length, so for example len 8 with a 4-byte array reaches the DAO unchanged.
     */
    @Override
    public Map<String, String> queryEPROM(Reader2_4g dev, byte[] address, int len) {
        return reader2_4gDao.queryEPROM(dev,address,len);
    }

    @Override
    public boolean updateEPROM(Reader2_4g dev, byte[] address, int len, byte[] data) {
        return reader2_4gDao.updateEPROM(dev,address,len,data);
    }

    @Override
    public NetworkParamData queryNetworkParam(Reader2_4g dev) {
        return reader2_4gDao.queryNetworkParam(dev);
    }

    /**
     * The NetworkParamData object is passed by reference and is not copied or validated here.
     */
    @Override
    public boolean updateNetworkParam(Reader2_4g dev, NetworkParamData network) {
        return reader2_4gDao.updateNetworkParam(dev,network);
    }

    @Override
    public String queryUserData(Reader2_4g dev) {
        return reader2_4gDao.queryUserData(dev);
    }

    @Override
    public boolean updateUserData(Reader2_4g dev, String data) {
        return reader2_4gDao.updateUserData(dev,data);
    }

    /**
     * The buzzer and lamp times are ints with no range check. A zero or negative value goes
     * straight to the DAO.
     */
    @Override
    public boolean updateBuzzerTime(Reader2_4g dev, int time) {
        return reader2_4gDao.updateBuzzerTime(dev,time);
    }

    @Override
    public boolean updateLampTime(Reader2_4g dev, int time) {
        return reader2_4gDao.updateLampTime(dev,time);
    }

    @Override
    public DoubleTagLampAndSoundStatus queryDoubleTagLampControllerStatus(Reader2_4g dev, byte[] tagId) {
        return reader2_4gDao.queryDoubleTagLampControllerStatus(dev,tagId);
    }

    /**
     * Both the old and new id arrays are forwarded by reference. Nothing here checks that they
     * differ or have equal length.
     */
    @Override
    public boolean updateDoubleTagID(Reader2_4g dev, byte[] oldId, byte[] newId) {
        return reader2_4gDao.updateDoubleTagID(dev,oldId,newId);
    }

    @Override
    public boolean updateDoubleTagLampControllerCurrentStatus(Reader2_4g dev, byte[] tagId, boolean green, boolean yellow, boolean red, boolean sound) {
        return reader2_4gDao.updateDoubleTagLampControllerCurrentStatus(dev,tagId,green,yellow,red,sound);
    }

    /**
     * This is the only void method. The caller gets no success flag, so a failure can surface only
     * as an exception propagating from the DAO.
     */
    @Override
    public void updateHeartBeat(Reader2_4g dev) {
        reader2_4gDao.updateHeartBeat(dev);
    }
}
