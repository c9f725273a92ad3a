/*
 * Implements the discrete reader service by passing each call to one ReaderDisDaoImpl, adding
 * argument checks to a few methods before the DAO is reached. connect returns null without calling
 * the DAO when the serial port name is null or shorter than four characters. The tag write, lock,
 * kill and auth password methods render their byte arguments with DataConvert.bytesToHexString and
 * return false when Regex.isHexCharacter rejects that string, and fastWriteTag also limits its
 * parameter length. The remaining methods return the DAO's result unchanged, and every method
 * after connect and tcpServerConnect takes the ReaderDiscrete handle those two return.
 */
package com.milerio.uhf.service.impl;

import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.ReaderDisDao;
import com.milerio.uhf.controller.impl.ReaderDisDaoImpl;
import com.milerio.uhf.controller.impl.ReaderDiscrete;
import com.milerio.uhf.service.ReaderDisService;
import com.milerio.util.DataConvert;
import com.milerio.util.Regex;

import java.net.Socket;
import java.util.Map;

public class ReaderDisServiceImpl implements ReaderDisService {
	/**
	 * One DAO per service object, reused by every method; the service holds no other state.
	 */
	ReaderDisDao dao = new ReaderDisDaoImpl();

	/**
	 * Only this entry point checks its argument; tcpServerConnect passes its socket straight
	 * through.
	 */
	@Override
	public ReaderDiscrete connect(String serialName, int baudRate, CallBack.Discrete callBack) {
		// The null test comes first so length() is never called on null; for example "COM" has 3
		// characters and yields null, while "COM3" passes to the DAO with the baud rate and
		// callback.
		if (null == serialName || serialName.length() < 4) {
			return null;
		}
		return dao.connect(serialName, baudRate, callBack);
	}

	@Override
	public ReaderDiscrete tcpServerConnect(Socket socket, CallBack.Discrete callBack) {
		return dao.tcpServerConnect(socket, callBack);
	}

	@Override
	public boolean disconnect(ReaderDiscrete conn) {
		return dao.disconnect(conn);
	}

	@Override
	public String version(ReaderDiscrete conn) {
		return dao.version(conn);
	}

	@Override
	public boolean beginInv(ReaderDiscrete conn) {
		return dao.beginInv(conn);
	}

	@Override
	public boolean stopInv(ReaderDiscrete conn) {
		return dao.stopInv(conn);
	}

	@Override
	public Map<String, String> readSingleTag(ReaderDiscrete conn) {
		return dao.readSingleTag(conn);
	}

	/**
	 * memBank, wordPtr and num are forwarded without range checks; the returned map is the DAO's.
	 */
	@Override
	public Map<String, String> readTagData(ReaderDiscrete conn, byte memBank, byte wordPtr,
			byte num) {
		return dao.readTagData(conn, memBank, wordPtr, num);
	}

	/**
	 * The data bytes must pass the hex check before anything is sent.
	 */
	@Override
	public boolean writeTagData(ReaderDiscrete conn, byte memBank, byte readPtr,
			byte writeLen, byte[] data) {
		// A rejected value returns false before the DAO is called, so the caller cannot tell this
		// case from a DAO failure by the return value alone.
		if (!Regex.isHexCharacter(DataConvert.bytesToHexString(data))) {
			return false;
		}
		
		return dao.writeTagData(conn, memBank, readPtr, writeLen, data);
	}

	/**
	 * accessPwd goes through the same hex check as the write methods before the lock request is
	 * forwarded.
	 */
	@Override
	public boolean lockTag(ReaderDiscrete conn, byte lockType, byte[] accessPwd) {
		if (!Regex.isHexCharacter(DataConvert.bytesToHexString(accessPwd))) {
			return false;
		}
		return dao.lockTag(conn, lockType, accessPwd);
	}

	@Override
	public boolean setBuzzer(ReaderDiscrete conn, byte status) {
		return dao.setBuzzer(conn, status);
	}

	@Override
	public Map<String, String> getBuzzer(ReaderDiscrete conn) {
		return dao.getBuzzer(conn);
	}

	/**
	 * killPwd must pass the hex check; on rejection false is returned and the DAO is not called.
	 */
	@Override
	public boolean killTag(ReaderDiscrete conn, byte[] killPwd) {
		if (!Regex.isHexCharacter(DataConvert.bytesToHexString(killPwd))) {
			return false;
		}
		return dao.killTag(conn, killPwd);
	}

	/**
	 * Two checks run in order, the hex check and then a length rule; access_password_len is
	 * forwarded without any check.
	 */
	@Override
	public boolean fastWriteTag(ReaderDiscrete conn, byte[] fastWriteParam,
			byte access_password_len) {
		if (!Regex.isHexCharacter(DataConvert.bytesToHexString(fastWriteParam))) {
			return false;
		}
		// Accepted lengths are 4, 8, 12, 16, 20 and 24; for example 10 fails because 10 % 4 is 2,
		// 28 fails by exceeding 24, and 0 fails the lower bound.
		if (fastWriteParam.length < 1
				|| fastWriteParam.length > 24
				|| (fastWriteParam.length % 4) != 0) {
			return false;
		}
		return dao.fastWriteTag(conn, fastWriteParam, access_password_len);
	}

	/**
	 * accessPwd is forwarded without the hex check that lockTag applies.
	 */
	@Override
	public boolean unlockTag(ReaderDiscrete conn, byte unlockType, byte[] accessPwd) {
		return dao.unlockTag(conn, unlockType, accessPwd);
	}

	@Override
	public boolean initializeTag(ReaderDiscrete conn) {
		return dao.initializeTag(conn);
	}

	@Override
	public boolean tagAuther(ReaderDiscrete conn) {
		return dao.tagAuther(conn);
	}

	@Override
	public Map<String, String> getAutherPwd(ReaderDiscrete conn) {
		return dao.getAutherPwd(conn);
	}

	/**
	 * The new auth password must pass the hex check; getAutherPwd above reads the value back as a
	 * map.
	 */
	@Override
	public boolean setAutherPwd(ReaderDiscrete conn, byte[] autherPwd) {
		if (!Regex.isHexCharacter(DataConvert.bytesToHexString(autherPwd))) {
			return false;
		}
		return dao.setAutherPwd(conn, autherPwd);
	}

	@Override
	public boolean setRelay(ReaderDiscrete conn, byte relayOnOff) {
		return dao.setRelay(conn, relayOnOff);
	}

	/**
	 * Same check as writeTagData before forwarding to the DAO's multi-word write.
	 */
	@Override
	public boolean writeTagMultiWord(ReaderDiscrete conn, byte memBank, byte readPtr,
			byte writeLen, byte[] data) {
		if (!Regex.isHexCharacter(DataConvert.bytesToHexString(data))) {
			return false;
		}
		
		return dao.writeTagMultiWord(conn, memBank, readPtr, writeLen, data);
	}

	/**
	 * Each byte is rendered and checked on its own; if highData fails, false is returned and
	 * lowData is never examined.
	 */
	@Override
	public boolean writeTagSingleWord(ReaderDiscrete conn, byte memBank, byte wordPtr,
			byte highData, byte lowData) {
		if (!Regex.isHexCharacter(DataConvert.bytesToHexString(highData))) {
			return false;
		}
		
		if (!Regex.isHexCharacter(DataConvert.bytesToHexString(lowData))) {
			return false;
		}
		
		return dao.writeTagSingleWord(conn, memBank, wordPtr, highData, lowData);
	}
	@Override
	public Map<String, String> getEpcOrTid(ReaderDiscrete conn) {
		return dao.getEpcOrTid(conn);
	}

	/**
	 * The choice arrives as a raw byte; getEpcOrTid reads back the current setting.
	 */
	@Override
	public boolean setEpcOrTid(ReaderDiscrete conn, byte epcOrTid) {
		return dao.setEpcOrTid(conn,epcOrTid);
	}

	@Override
	public Map<String, String> getUsbOutputFormat(ReaderDiscrete conn) {
		return dao.getUsbOutputFormat(conn);
	}

	@Override
	public boolean setUsbOutputFormat(ReaderDiscrete conn, byte usbFormat) {
		return dao.setUsbOutputFormat(conn, usbFormat);
	}

	/**
	 * Takes a boolean, unlike the byte-valued relay setters; setRelay and this method both have no
	 * matching getter in this class.
	 */
	@Override
	public boolean setRelayInitiativeOrPassivity(ReaderDiscrete conn, boolean initiativeOrPassivity) {
		return dao.setRelayInitiativeOrPassivity(conn,initiativeOrPassivity);
	}

	@Override
	public boolean setRelayInitiativeCloseTime(ReaderDiscrete conn, byte closeTime) {
		return dao.setRelayInitiativeCloseTime(conn,closeTime);
	}

	/**
	 * This form takes one byte, while setDeviceNoV2 below takes a byte array; each goes to its own
	 * DAO method.
	 */
	@Override
	public boolean setDeviceNo(ReaderDiscrete conn, byte deviceId) {
		return dao.setDeviceNo(conn,deviceId);
	}

	@Override
	public Map<String, String> getDeviceNo(ReaderDiscrete conn) {
		return dao.getDeviceNo(conn);
	}

	@Override
	public boolean setPower(ReaderDiscrete conn, byte power) {
		return dao.setPower(conn,power);
	}

	@Override
	public Map<String, String> getPower(ReaderDiscrete conn) {
		return dao.getPower(conn);
	}

	@Override
	public boolean setWorkMode(ReaderDiscrete conn, byte workMode) {
		return dao.setWorkMode(conn,workMode);
	}

	@Override
	public Map<String, String> getWorkMode(ReaderDiscrete conn) {
		return dao.getWorkMode(conn);
	}

	@Override
	public boolean setTimeInterval(ReaderDiscrete conn, byte timeInterval) {
		return dao.setTimeInterval(conn,timeInterval);
	}

	@Override
	public Map<String, String> getTimeInterval(ReaderDiscrete conn) {
		return dao.getTimeInterval(conn);
	}

	@Override
	public boolean setTriggerDelayTime(ReaderDiscrete conn, byte triggerDelayTime) {
		return dao.setTriggerDelayTime(conn,triggerDelayTime);
	}

	@Override
	public Map<String, String> getTriggerDelayTime(ReaderDiscrete conn) {
		return dao.getTriggerDelayTime(conn);
	}

	/**
	 * switch is a Java keyword and cannot serve as a parameter name, hence switch1.
	 */
	@Override
	public boolean setTriggerSwitch(ReaderDiscrete conn, byte switch1) {
		return dao.setTriggerSwitch(conn,switch1);
	}

	@Override
	public Map<String, String> getTriggerSwitch(ReaderDiscrete conn) {
		return dao.getTriggerSwitch(conn);
	}

	@Override
	public boolean setAdjacentDiscriminantTime(ReaderDiscrete conn, byte adTime) {
		return dao.setAdjacentDiscriminantTime(conn,adTime);
	}

	@Override
	public Map<String, String> getAdjacentDiscriminantTime(ReaderDiscrete conn) {
		return dao.getAdjacentDiscriminantTime(conn);
	}

	/**
	 * Takes a boolean, while the matching getter returns a map of strings like the other getters
	 * here.
	 */
	@Override
	public boolean setAdjacentDiscriminantStatus(ReaderDiscrete conn, boolean state) {
		return dao.setAdjacentDiscriminantStatus(conn,state);
	}

	@Override
	public Map<String, String> getAdjacentDiscriminantStatus(ReaderDiscrete conn) {
		return dao.getAdjacentDiscriminantStatus(conn);
	}

	@Override
	public Map<String, String> getTimeIntervalSpeed(ReaderDiscrete conn) {
		return dao.getTimeIntervalSpeed(conn);
	}

	@Override
	public boolean setTimeIntervalSpeed(ReaderDiscrete conn, byte timeIntervalspeed) {
		return dao.setTimeIntervalSpeed(conn,timeIntervalspeed);
	}

	@Override
	public boolean setOutputMode(ReaderDiscrete conn, byte outputMode) {
		return dao.setOutputMode(conn,outputMode);
	}

	@Override
	public Map<String, String> getOutputMode(ReaderDiscrete conn) {
		return dao.getOutputMode(conn);
	}

	@Override
	public boolean setBaudRate(ReaderDiscrete conn, byte baudrate) {
		return dao.setBaudRate(conn,baudrate);
	}

	@Override
	public Map<String, String> getBaudRate(ReaderDiscrete conn) {
		return dao.getBaudRate(conn);
	}

	/**
	 * The Wiegand protocol, pulse width, pulse cycle and value settings each pair a byte setter
	 * with a map getter, none range-checked here.
	 */
	@Override
	public boolean setWiegandProto(ReaderDiscrete conn, byte wiegandProto) {
		return dao.setWiegandProto(conn,wiegandProto);
	}

	@Override
	public Map<String, String> getWiegandProto(ReaderDiscrete conn) {
		return dao.getWiegandProto(conn);
	}

	@Override
	public boolean setWiegandPulseWidth(ReaderDiscrete conn, byte pulseLen) {
		return dao.setWiegandPulseWidth(conn,pulseLen);
	}

	@Override
	public Map<String, String> getWiegandPulseWidth(ReaderDiscrete conn) {
		return dao.getWiegandPulseWidth(conn);
	}

	@Override
	public boolean setWiegandPulseCycle(ReaderDiscrete conn, byte cycle) {
		return dao.setWiegandPulseCycle(conn,cycle);
	}

	@Override
	public Map<String, String> getWiegandPulseCycle(ReaderDiscrete conn) {
		return dao.getWiegandPulseCycle(conn);
	}

	@Override
	public boolean setWiegandValue(ReaderDiscrete conn, byte wiegandValue) {
		return dao.setWiegandValue(conn,wiegandValue);
	}

	@Override
	public Map<String, String> getWiegandValue(ReaderDiscrete conn) {
		return dao.getWiegandValue(conn);
	}

	/**
	 * Antenna mode and antenna info are set separately, each as one byte.
	 */
	@Override
	public boolean setAntennaMode(ReaderDiscrete conn, byte antennaMode) {
		return dao.setAntennaMode(conn, antennaMode);
	}

	@Override
	public Map<String, String> getAntennaMode(ReaderDiscrete conn) {
		return dao.getAntennaMode(conn);
	}

	@Override
	public boolean setAntenna(ReaderDiscrete conn, byte antennaInfo) {
		return dao.setAntenna(conn, antennaInfo);
	}

	@Override
	public Map<String, String> getAntenna(ReaderDiscrete conn) {
		return dao.getAntenna(conn);
	}

	@Override
	public boolean setSingleOrMultiTag(ReaderDiscrete conn, byte singleOrMulti) {
		return dao.setSingleOrMultiTag(conn, singleOrMulti);
	}

	@Override
	public Map<String, String> getSingleOrMultiTag(ReaderDiscrete conn) {
		return dao.getSingleOrMultiTag(conn);
	}

	@Override
	public boolean setFrequencyStandard(ReaderDiscrete conn, byte nationalStandard) {
		return dao.setFrequencyStandard(conn, nationalStandard);
	}

	@Override
	public Map<String, String> getFrequencyStandard(ReaderDiscrete conn) {
		return dao.getFrequencyStandard(conn);
	}

	/**
	 * The frequency point bytes are forwarded with no length or hex check.
	 */
	@Override
	public boolean setFrequencyPoint(ReaderDiscrete conn, byte[] frequencyPoint) {
		return dao.setFrequencyPoint(conn, frequencyPoint);
	}

	@Override
	public Map<String, String> getFrequencyPoint(ReaderDiscrete conn) {
		return dao.getFrequencyPoint(conn);
	}

	@Override
	public boolean setFixedOrHoppingFreq(ReaderDiscrete conn, byte fixedOrHoppingFreq) {
		return dao.setFixedOrHoppingFreq( conn, fixedOrHoppingFreq);
	}

	@Override
	public Map<String, String> getFixedOrHoppingFreq(ReaderDiscrete conn) {
		return dao.getFixedOrHoppingFreq(conn);
	}

	/**
	 * There is no matching getter in this class; the boolean is forwarded unchanged.
	 */
	@Override
	public boolean setTriggerMode(ReaderDiscrete conn, boolean isOpenSwitch) {
		return dao.setTriggerMode(conn, isOpenSwitch);
	}

	@Override
	public Map<String, String> getReaderID(ReaderDiscrete conn) {
		return dao.getReaderID(conn);
	}

	/**
	 * The reader ID bytes are not hex-checked, unlike the tag password setters.
	 */
	@Override
	public boolean setReaderID(ReaderDiscrete conn, byte[] readerId) {
		return dao.setReaderID(conn, readerId);
	}

	@Override
	public Map<String, String> getDeviceNoV2(ReaderDiscrete conn) {
		return dao.getDeviceNoV2(conn);
	}

	/**
	 * Takes a byte array, unlike setDeviceNo, which takes a single byte.
	 */
	@Override
	public boolean setDeviceNoV2(ReaderDiscrete conn, byte[] deviceId) {
		return dao.setDeviceNoV2(conn, deviceId);
	}

	/**
	 * The counterpart of setUsbOutputFormat for output other than USB; each has its own getter.
	 */
	@Override
	public boolean setNotUsbOutputFormat(ReaderDiscrete conn, byte format) {
		return dao.setNotUsbOutputFormat(conn, format);
	}

	@Override
	public Map<String, String> getNotUsbOutputFormat(ReaderDiscrete conn) {
		return dao.getNotUsbOutputFormat(conn);
	}
}
