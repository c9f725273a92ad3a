/*
 * Forwards each reader operation to one ReaderR2000Dao held by the service. Arguments pass through
 * unchanged and the dao's result comes back as is, with no checks or conversion of its own. The
 * ReaderR2000 handle returned by connect or tcpServerConnect is the value every other method takes
 * as its first argument, so a caller obtains one from those before using the rest. The dao is
 * created per service object, so all calls through one service instance share it.
 */
package com.milerio.uhf.service.impl;

import com.milerio.bean.AntStruct;
import com.milerio.bean.FrequencyPoint;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.ReaderR2000Dao;
import com.milerio.uhf.controller.impl.ReaderR2000;
import com.milerio.uhf.controller.impl.ReaderR2000DaoImpl;
import com.milerio.uhf.service.ReaderR2000Service;

import java.net.Socket;
import java.util.Map;

/**
 * R2000读写器服务接口实现类
 *
 */
public class ReaderR2000ServiceImpl implements ReaderR2000Service {
	/**
	 * Created once when the service is built and used by every method. It is package-private, so
	 * code in the same package can replace it.
	 */
	ReaderR2000Dao dao = new ReaderR2000DaoImpl();
	/**
	 * Opens a reader from a port name and baud rate. The callback goes to the dao along with them,
	 * and the handle the dao returns is returned as is.
	 */
	@Override
	public ReaderR2000 connect(String portName, int baudrate, CallBack.R2000 callBack) {
		return dao.connect(portName, baudrate, callBack);
	}

	/**
	 * Wraps a socket the caller already holds instead of a named port. It takes the same callback
	 * type as connect.
	 */
	@Override
	public ReaderR2000 tcpServerConnect(Socket so, CallBack.R2000 callBack) {
		return dao.tcpServerConnect(so, callBack);
	}

	/**
	 * Returns the dao's boolean unchanged, because this class keeps no per-handle state of its
	 * own.
	 */
	@Override
	public boolean disconnect(ReaderR2000 reader) {
		return dao.disconnect(reader);
	}

	@Override
	public String version(ReaderR2000 reader) {
		return dao.version(reader);
	}

	/**
	 * Deprecated. invOnceV2 further down takes the same handle and forwards to dao.invOnceV2
	 * instead.
	 */
	@Override
	@Deprecated
	public boolean invOnce(ReaderR2000 reader) {
		return dao.invOnce(reader);
	}

	/**
	 * Deprecated. beginInvV2 is the counterpart that forwards to dao.beginInvV2.
	 */
	@Override
	@Deprecated
	public boolean beginInv(ReaderR2000 reader) {
		return dao.beginInv(reader);
	}

	/**
	 * Deprecated. stopInvV2 forwards to dao.stopInvV2.
	 */
	@Override
	@Deprecated
	public boolean stopInv(ReaderR2000 reader) {
		return dao.stopInv(reader);
	}

	@Override
	public AntStruct getAntenna(ReaderR2000 reader) {
		return dao.getAntenna(reader);
	}

	@Override
	public boolean setAntenna(ReaderR2000 reader, AntStruct ant) {
		return dao.setAntenna(reader, ant);
	}

	/**
	 * Bank, start address and length arrive here as ints, unlike readTagData, which takes bytes.
	 * The values and the password array reach the dao untouched.
	 */
	@Override
	public boolean writeTagData(ReaderR2000 reader, int enumBank, int startAdd, int len, String strData, byte[] btAryPassWord) {
		return dao.writeTagData(reader, enumBank, startAdd, len, strData, btAryPassWord);
	}

	@Override
	public String readTagData(ReaderR2000 reader, byte enumBank, byte nAdd, byte nLen, byte[] btAryPassWord) {
		return dao.readTagData(reader, enumBank, nAdd, nLen, btAryPassWord);
	}

	@Override
	public boolean lockTag(ReaderR2000 reader, byte nLock, byte nType, byte[] btAryPassWord) {
		return dao.lockTag(reader, nLock, nType, btAryPassWord);
	}

	/**
	 * The map comes straight from the dao, so its keys and values are whatever the dao fills in.
	 */
	@Override
	public Map<String, String> getBuzzer(ReaderR2000 reader) {
		return dao.getBuzzer(reader);
	}

	@Override
	public boolean setBuzzer(ReaderR2000 reader, byte state) {
		return dao.setBuzzer(reader, state);
	}

	@Override
	public boolean setWorkMode(ReaderR2000 reader, int doControl) {
		return dao.setWorkMode(reader, doControl);
	}

	@Override
	public Map<String, String> getWorkMode(ReaderR2000 reader) {
		return dao.getWorkMode(reader);
	}

	@Override
	public boolean setTriggerModeDelayTime(ReaderR2000 reader, byte timer) {
		return dao.setTriggerModeDelayTime(reader, timer);
	}

	@Override
	public Map<String, String> getTriggerModeDelayTime(ReaderR2000 reader) {
		return dao.getTriggerModeDelayTime(reader);
	}

	@Override
	public String getDeviceNo(ReaderR2000 reader) {
		return dao.getDeviceNo(reader);
	}

	@Override
	public boolean setDeviceNo(ReaderR2000 reader, int deviceNo) {
		return dao.setDeviceNo(reader, deviceNo);
	}

	@Override
	public boolean killTag(ReaderR2000 reader, byte[] accessPassword, byte[] killPassword) {
		return dao.killTag(reader, accessPassword, killPassword);
	}

	@Override
	public boolean setOutputMode(ReaderR2000 reader, byte interactiveMode) {
		return dao.setOutputMode(reader, interactiveMode);
	}

	@Override
	public Map<String, String> getOutputMode(ReaderR2000 reader) {
		return dao.getOutputMode(reader);
	}

	@Override
	public Map<String, Byte> getAdjacentDiscriminant(ReaderR2000 reader) {
		return dao.getAdjacentDiscriminant(reader);
	}

	@Override
	public boolean setAdjacentDiscriminant(ReaderR2000 reader, byte value) {
		return dao.setAdjacentDiscriminant(reader, value);
	}

	@Override
	public Map<String, Boolean> getGPIO(ReaderR2000 reader) {
		return dao.getGPIO(reader);
	}

	@Override
	public boolean setGPIO(ReaderR2000 reader, byte port, byte state) {
		return dao.setGPIO(reader, port, state);
	}

	@Override
	public boolean invOnceV2(ReaderR2000 reader) {
		return dao.invOnceV2(reader);
	}

	@Override
	public boolean beginInvV2(ReaderR2000 reader) {
		return dao.beginInvV2(reader);
	}

	@Override
	public boolean stopInvV2(ReaderR2000 reader) {
		return dao.stopInvV2(reader);
	}

	@Override
	public Map<String, Integer> getInvPatternConfig(ReaderR2000 reader) {
		return dao.getInvPatternConfig(reader);
	}

	/**
	 * The four byte settings are forwarded in the order inSession, startQValue, tagFocus, fastId,
	 * matching the dao's parameter order.
	 */
	@Override
	public boolean setInvPatternConfig(ReaderR2000 reader, byte inSession, byte startQValue, byte tagFocus, byte fastId) {
		return dao.setInvPatternConfig(reader, inSession, startQValue, tagFocus, fastId);
	}

	@Override
	public boolean factoryDataReset(ReaderR2000 reader) {
		return dao.factoryDataReset(reader);
	}

	@Override
	public Map<String, Boolean> getInvOutPutData(ReaderR2000 reader) {
		return dao.getInvOutPutData(reader);
	}

	@Override
	public boolean setInvOutPutData(ReaderR2000 reader, byte isAnt, byte Rssi, byte devNum, byte stae) {
		return dao.setInvOutPutData(reader, isAnt, Rssi, devNum, stae);
	}

	@Override
	public Map<String, Byte> getAntennaStatus(ReaderR2000 reader) {
		return dao.getAntennaStatus(reader);
	}

	@Override
	public FrequencyPoint getFrequency(ReaderR2000 reader) {
		return dao.getFrequency(reader);
	}

	/**
	 * The type, val and points array are forwarded as given. Any length or range rule for them is
	 * left to the dao.
	 */
	@Override
	public boolean setFrequency(ReaderR2000 reader, int type, double val, boolean[] points) {
		return dao.setFrequency(reader, type, val, points);
	}

	@Override
	public boolean setTriggerModeAlertTime(ReaderR2000 reader, byte time) {
		return dao.setTriggerModeAlertTime(reader, time);
	}

	@Override
	public boolean updateReadTagSpecifyArea(ReaderR2000 reader, int refreshFrequency) {
		return dao.updateReadTagSpecifyArea(reader, refreshFrequency);
	}

	/**
	 * Returns an int from the dao rather than a success flag, unlike updateReadTagSpecifyArea.
	 */
	@Override
	public int queryReadTagSpecifyArea(ReaderR2000 reader) {
		return dao.queryReadTagSpecifyArea(reader);
	}

	@Override
	public boolean resetDevice(ReaderR2000 reader) {
		return dao.resetDevice(reader);
	}

	/**
	 * The details string is forwarded as is, and the dao interprets its format.
	 */
	@Override
	public boolean specifiedTagOperation(ReaderR2000 reader, String details) {
		return dao.specifiedTagOperation(reader, details);
	}
}
