/*
 * Declares the operations on a ReaderDiscrete device. A link comes from connect, over a serial
 * port and baud rate, or from tcpServerConnect, over an accepted Socket. Each returns the handle
 * that every later call takes, and disconnect ends it. Tag operations cover inventory, reads,
 * writes, locking, killing and authentication. Most reader settings are set/get pairs: the set
 * returns a boolean and the get returns a Map of strings.
 */
package com.milerio.uhf.controller;

import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.impl.ReaderDiscrete;

import java.net.Socket;
import java.util.Map;

public interface ReaderDisDao {
    ReaderDiscrete connect(String comId, int comBaudRate, CallBack.Discrete callBack);

    /**
     * Uses an already accepted Socket rather than opening one itself.
     */
    ReaderDiscrete tcpServerConnect(Socket socket,  CallBack.Discrete callBack);

    boolean disconnect(ReaderDiscrete reader);

    String version(ReaderDiscrete reader);

    /**
     * Continuous inventory runs until stopInv is called on the same handle. readSingleTag returns
     * one result directly as a Map.
     */
    boolean beginInv(ReaderDiscrete reader);

    boolean stopInv(ReaderDiscrete reader);

    Map<String, String> readSingleTag(ReaderDiscrete reader);

    /**
     * Tag memory is addressed by three bytes, addr, bank and ptr, and the write methods below use
     * the same three.
     */
    Map<String, String> readTagData(ReaderDiscrete reader, byte addr, byte bank, byte ptr);

    boolean writeTagData(ReaderDiscrete reader, byte addr, byte bank, byte ptr, byte[] data);

    /**
     * lockTag and killTag both take a password byte array. unlockTag takes a flag byte and an
     * array named bytesAsc.
     */
    boolean lockTag(ReaderDiscrete reader,byte lockType, byte[] pwd);

    boolean setBuzzer(ReaderDiscrete reader,byte buzzerState);

    Map<String, String> getBuzzer(ReaderDiscrete reader);

    boolean killTag(ReaderDiscrete reader,byte[] pwd);

    boolean fastWriteTag(ReaderDiscrete reader,byte[] data, byte blockCount);

    boolean unlockTag(ReaderDiscrete reader,byte flag,byte[] bytesAsc);

    boolean initializeTag(ReaderDiscrete reader);

    /**
     * tagAuther works with the password stored through setAutherPwd and read back through
     * getAutherPwd.
     */
    boolean tagAuther(ReaderDiscrete reader);

    Map<String, String> getAutherPwd(ReaderDiscrete reader);

    boolean setAutherPwd(ReaderDiscrete reader,byte[] pwd);

    boolean setRelay(ReaderDiscrete reader, byte entrance);

    /**
     * Writes take a byte[] for multiple words and a single byte for one word, at the same addr,
     * bank and ptr position.
     */
    boolean writeTagMultiWord(ReaderDiscrete reader, byte addr, byte bank, byte ptr, byte[] data);

    boolean writeTagSingleWord(ReaderDiscrete reader, byte addr, byte bank, byte ptr, byte data);

    Map<String, String> getEpcOrTid(ReaderDiscrete reader);

    boolean setEpcOrTid(ReaderDiscrete reader, byte EpcAndTidMode);

    Map<String, String> getUsbOutputFormat(ReaderDiscrete reader);

    boolean setUsbOutputFormat(ReaderDiscrete reader, byte eM1ASwitch);

    /**
     * Relay behavior is chosen with a boolean. setRelayInitiativeCloseTime sets a byte close time,
     * and setRelay takes an entrance byte.
     */
    boolean setRelayInitiativeOrPassivity(ReaderDiscrete reader, boolean isActive);

    boolean setRelayInitiativeCloseTime(ReaderDiscrete reader, byte time);

    /**
     * The device number has two forms: this one uses a single byte, and the V2 methods below use a
     * byte array.
     */
    boolean setDeviceNo(ReaderDiscrete reader, byte newAddr);

    Map<String, String> getDeviceNo(ReaderDiscrete reader);

    boolean setPower(ReaderDiscrete reader, byte newPower);

    Map<String, String> getPower(ReaderDiscrete reader);

    boolean setWorkMode(ReaderDiscrete reader, byte mode);

    Map<String, String> getWorkMode(ReaderDiscrete reader);

    boolean setTimeInterval(ReaderDiscrete reader, byte interval);

    Map<String, String> getTimeInterval(ReaderDiscrete reader);

    Map<String, String> getTimeIntervalSpeed(ReaderDiscrete reader);

    boolean setTimeIntervalSpeed(ReaderDiscrete reader, byte speed);

    boolean setTriggerDelayTime(ReaderDiscrete reader, byte trigDelayTime);

    Map<String, String> getTriggerDelayTime(ReaderDiscrete reader);

    boolean setTriggerSwitch(ReaderDiscrete reader, byte trigger);

    Map<String, String> getTriggerSwitch(ReaderDiscrete reader);

    boolean setAdjacentDiscriminantTime(ReaderDiscrete reader,byte adjacentTime);

    Map<String, String> getAdjacentDiscriminantTime(ReaderDiscrete reader);

    boolean setAdjacentDiscriminantStatus(ReaderDiscrete reader, boolean isOpen);

    Map<String, String> getAdjacentDiscriminantStatus(ReaderDiscrete reader);

    boolean setOutputMode(ReaderDiscrete reader, byte outMode);

    Map<String, String> getOutputMode(ReaderDiscrete reader);

    boolean setBaudRate(ReaderDiscrete reader, byte baudRate);

    Map<String, String> getBaudRate(ReaderDiscrete reader);

    boolean setWiegandProto(ReaderDiscrete reader, byte wiegandProto);

    Map<String, String> getWiegandProto(ReaderDiscrete reader);

    boolean setWiegandPulseWidth(ReaderDiscrete reader, byte width);

    Map<String, String> getWiegandPulseWidth(ReaderDiscrete reader);

    boolean setWiegandPulseCycle(ReaderDiscrete reader, byte cycle);

    Map<String, String> getWiegandPulseCycle(ReaderDiscrete reader);

    boolean setWiegandValue(ReaderDiscrete reader, byte wiegandValue);

    Map<String, String> getWiegandValue(ReaderDiscrete reader);

    boolean setAntennaMode(ReaderDiscrete reader, byte antennaMode);

    Map<String, String> getAntennaMode(ReaderDiscrete reader);

    boolean setAntenna(ReaderDiscrete reader, byte antenna);

    Map<String, String> getAntenna(ReaderDiscrete reader);

    boolean setSingleOrMultiTag(ReaderDiscrete reader, byte MultiTagMode);

    Map<String, String> getSingleOrMultiTag(ReaderDiscrete reader);

    boolean setFrequencyStandard(ReaderDiscrete reader, byte frequencyStandard);

    Map<String, String> getFrequencyStandard(ReaderDiscrete reader);

    /**
     * Frequency points are passed as a byte array, unlike the single-byte frequency standard.
     */
    boolean setFrequencyPoint(ReaderDiscrete reader, byte[] frequencyPoint);

    Map<String, String> getFrequencyPoint(ReaderDiscrete reader);

    boolean setFixedOrHoppingFreq(ReaderDiscrete reader, byte fixedOrHopping);

    Map<String, String> getFixedOrHoppingFreq(ReaderDiscrete reader);

    /**
     * Takes a boolean and has no matching get method.
     */
    boolean setTriggerMode(ReaderDiscrete reader, boolean tEM);

    boolean setReaderID(ReaderDiscrete reader, byte[] readerID);

    Map<String, String> getReaderID(ReaderDiscrete reader);

    Map<String, String> getDeviceNoV2(ReaderDiscrete reader);

    boolean setDeviceNoV2(ReaderDiscrete reader, byte[] newAddr);

    /**
     * A second output format pair, separate from the USB one, with the same byte argument shape.
     */
    Map<String, String> getNotUsbOutputFormat(ReaderDiscrete reader);

    boolean setNotUsbOutputFormat(ReaderDiscrete reader, byte eM1ASwitch);
}
