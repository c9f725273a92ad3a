/*
 * Implements the 2.4g reader service by forwarding every call to one Reader2_4gDaoImpl held in
 * readerDao, with no checks or conversions of its own. A caller first gets a Reader2_4g handle
 * from connect or tcpServerConnect and then passes it to every other method, including disconnect.
 * Query methods return the DAO's String, Map, GPIO or AntennaParamConfig array as produced, and
 * update methods return the DAO's boolean, so every validation and failure report comes from the
 * DAO.
 */
package com.milerio.uhf.service.impl;

import com.milerio.bean.AntennaParamConfig;
import com.milerio.bean.GPIO;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.Reader2_4gDao;
import com.milerio.uhf.controller.impl.Reader2_4g;
import com.milerio.uhf.controller.impl.Reader2_4gDaoImpl;
import com.milerio.uhf.service.Reader2_4gService;

import java.net.Socket;
import java.util.Map;

/**
 * 2.4g读写器服务接口实现类
 */
public class Reader2_4gServiceImpl implements Reader2_4gService {
	
	/**
	 * Created once per service object and shared by all methods below; the service keeps no other
	 * state, so nothing here records whether a connection is open or inventory is running.
	 */
	Reader2_4gDao readerDao = new Reader2_4gDaoImpl();
	/**
	 * Unlike the discrete reader service, this connect does no check on the port name, so a null
	 * or short name reaches the DAO as given.
	 */
	@Override
	public Reader2_4g connect(String serialPortName, int baudRate, CallBack.Dev2_4g callBack) {
		return readerDao.connect(serialPortName, baudRate, callBack);
	}
	/**
	 * Takes a Socket the caller already holds; the service itself opens nothing.
	 */
	@Override
	public Reader2_4g tcpServerConnect(Socket socket, CallBack.Dev2_4g callBack) {
		return readerDao.tcpServerConnect(socket, callBack);
	}
	@Override
	public boolean disconnect(Reader2_4g conn) {
		return readerDao.disconnect(conn);
	}
	@Override
	public boolean reset(Reader2_4g conn) {
		return readerDao.reset(conn);
	}
	/**
	 * beginInv and stopInv are not tracked here, so stopInv without an earlier beginInv goes to
	 * the DAO all the same.
	 */
	@Override
	public boolean beginInv(Reader2_4g conn) {
		return readerDao.beginInv(conn);
	}
	@Override
	public boolean stopInv(Reader2_4g conn) {
		return readerDao.stopInv(conn);
	}
	@Override
	public String queryVersion(Reader2_4g conn) {
		return readerDao.queryVersion(conn);
	}
	@Override
	public boolean queryReadTagStatus(Reader2_4g conn) {
		return readerDao.queryReadTagStatus(conn);
	}
	@Override
	public Map<String, String> queryCommunicationType(Reader2_4g conn) {
		return readerDao.queryCommunicationType(conn);
	}
	@Override
	public boolean updateCommunicationType(Reader2_4g conn, byte communicationType) {
		return readerDao.updateCommunicationType(conn, communicationType);
	}
	/**
	 * The port number goes in as an int, while updateSerialPortBaudRate takes the new rate as a
	 * single byte; neither is range-checked in this class.
	 */
	@Override
	public Map<String, String> querySerialPortBaudRate(Reader2_4g conn, int serialPortNum) {
		return readerDao.querySerialPortBaudRate(conn,serialPortNum);
	}
	@Override
	public boolean updateSerialPortBaudRate(Reader2_4g conn,int serialPortNum,
			byte baudRate) {
		return readerDao.updateSerialPortBaudRate(conn,serialPortNum ,baudRate);
	}
	/**
	 * The Weigen pulse width, pulse cycle and protocol each have a query and an update pair; the
	 * byte arguments are forwarded without any range check.
	 */
	@Override
	public Map<String, String> queryWeigenPulseWidth(Reader2_4g conn) {
		return readerDao.queryWeigenPulseWidth(conn);
	}
	@Override
	public boolean updateWeigenPulseWidth(Reader2_4g conn, byte weigenWidth) {
		return readerDao.updateWeigenPulseWidth(conn, weigenWidth);
	}
	@Override
	public Map<String, String> queryWeigenPulseCycle(Reader2_4g conn) {
		return readerDao.queryWeigenPulseCycle(conn);
	}
	@Override
	public boolean updateWeigenPulseCycle(Reader2_4g conn, byte weigenCycle) {
		return readerDao.updateWeigenPulseCycle(conn, weigenCycle);
	}
	@Override
	public boolean updateWeigenProtocol(Reader2_4g conn, byte weigenProtocol) {
		return readerDao.updateWeigenProtocol(conn, weigenProtocol);
	}
	@Override
	public Map<String, String> queryWeigenProtocol(Reader2_4g conn) {
		return readerDao.queryWeigenProtocol(conn);
	}
	@Override
	public GPIO queryGPIO(Reader2_4g conn) {
		return readerDao.queryGPIO(conn);
	}
	/**
	 * The GPIO object is passed to the DAO as is; its fields are not inspected here.
	 */
	@Override
	public boolean updateGPIO(Reader2_4g conn, GPIO gpio) {
		return readerDao.updateGPIO(conn, gpio);
	}
	@Override
	public Map<String, String> queryWorkMode(Reader2_4g conn) {
		return readerDao.queryWorkMode(conn);
	}
	@Override
	public boolean updateWorkMode(Reader2_4g conn, byte workMode) {
		return readerDao.updateWorkMode(conn, workMode);
	}
	@Override
	public boolean updateTriggerDelayTime(Reader2_4g conn, byte triggerDelayTime) {
		return readerDao.updateTriggerDelayTime(conn, triggerDelayTime);
	}
	@Override
	public Map<String, String> queryTriggerDelayTime(Reader2_4g conn) {
		return readerDao.queryTriggerDelayTime(conn);
	}
	@Override
	public AntennaParamConfig[] queryAntennaParamConfig(Reader2_4g conn) {
		return readerDao.queryAntennaParamConfig(conn);
	}
	/**
	 * The array is forwarded as given; neither its length nor a null entry is checked here.
	 */
	@Override
	public boolean updateAntennaParamConfig(Reader2_4g conn,
			AntennaParamConfig[] antennaPortPw) {
		return readerDao.updateAntennaParamConfig(conn, antennaPortPw);
	}
	@Override
	public String queryDeviceId(Reader2_4g conn) {
		return readerDao.queryDeviceId(conn);
	}
	/**
	 * Takes an int, unlike most update methods here that take a byte; any conversion is left to
	 * the DAO.
	 */
	@Override
	public boolean updateDeviceId(Reader2_4g conn, int deviceId) {
		return readerDao.updateDeviceId(conn, deviceId);
	}
	@Override
	public boolean updateBuzzer(Reader2_4g conn, boolean isOpen) {
		return readerDao.updateBuzzer(conn, isOpen);
	}
	@Override
	public Map<String, String> queryBuzzer(Reader2_4g conn) {
		return readerDao.queryBuzzer(conn);
	}
	/**
	 * Separate from reset above; each goes to its own DAO method.
	 */
	@Override
	public boolean factoryReset(Reader2_4g conn) {
		return readerDao.factoryReset(conn);
	}
	/**
	 * carrierTime is forwarded as a raw byte; stopCarrier is the separate call that ends the
	 * carrier.
	 */
	@Override
	public boolean startCarrier(Reader2_4g conn, byte carrierTime) {
		return readerDao.startCarrier(conn, carrierTime);
	}
	@Override
	public boolean stopCarrier(Reader2_4g conn) {
		return readerDao.stopCarrier(conn);
	}
	@Override
	public Map<String, Boolean> queryDataOutputFormat(Reader2_4g conn) {
		return readerDao.queryDataOutputFormat(conn);
	}
	/**
	 * The four flags are passed in this same order; queryDataOutputFormat returns them as a Map of
	 * Boolean values rather than strings.
	 */
	@Override
	public boolean updateDataOutputFormat(Reader2_4g conn, boolean isAntennaID,
			boolean isRSSI, boolean isAllowAlarm, boolean isCustomData) {
		return readerDao.updateDataOutputFormat(conn, isAntennaID, isRSSI, isAllowAlarm, isCustomData);
	}
	@Override
	public Map<String, String> queryTagType(Reader2_4g conn) {
		return readerDao.queryTagType(conn);
	}
	@Override
	public boolean updateTagType(Reader2_4g conn, byte tagType) {
		return readerDao.updateTagType(conn, tagType);
	}
	/**
	 * SSID and password are forwarded as given, so null or empty strings reach the DAO unchanged.
	 */
	@Override
	public boolean updateWifiConfig(Reader2_4g conn, String SSID, String password) {
		return readerDao.updateWifiConfig(conn, SSID, password);
	}
	@Override
	public Map<String, String> queryWifiConfig(Reader2_4g conn) {
		return readerDao.queryWifiConfig(conn);
	}
	@Override
	public boolean updateLEDLamp(Reader2_4g conn, boolean isOpen) {
		return readerDao.updateLEDLamp(conn, isOpen);
	}
	@Override
	public Map<String, Boolean> queryLEDLamp(Reader2_4g conn) {
		return readerDao.queryLEDLamp(conn);
	}
	/**
	 * The wifi search and LED lamp pairs take a boolean and return a Map of Boolean values, unlike
	 * most queries here, which return String values.
	 */
	@Override
	public boolean updateWifiSearch(Reader2_4g conn, boolean status) {
		return readerDao.updateWifiSearch(conn, status);
	}
	@Override
	public Map<String, Boolean> queryWifiSearch(Reader2_4g conn) {
		return readerDao.queryWifiSearch(conn);
	}
	@Override
	public Map<String, String> queryAlarmTone(Reader2_4g conn) {
		return readerDao.queryAlarmTone(conn);
	}
	@Override
	public boolean updateAlarmTone(Reader2_4g conn, byte alarmTone) {
		return readerDao.updateAlarmTone(conn, alarmTone);
	}
	/**
	 * The port is a String here and is not parsed or checked as a number before reaching the DAO.
	 */
	@Override
	public boolean updateWifiTCPClient(Reader2_4g conn, String destIP, String destPort) {
		return readerDao.updateWifiTCPClient(conn, destIP, destPort);
	}
	@Override
	public Map<String, String> queryWifiTCPClient(Reader2_4g conn) {
		return readerDao.queryWifiTCPClient(conn);
	}
	
	

}
