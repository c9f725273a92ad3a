/*
 * Maps the ReaderDisDao interface onto ReaderDiscrete objects that report through a
 * CallBack.Discrete. connect or tcpServerConnect creates a new ReaderDiscrete and returns it, or
 * null if opening fails, and that reader is then the first argument to every other call. Most
 * methods forward once and return the reader's result unchanged. The two tag reads differ: each
 * retries a null result, up to four attempts in total. The class has no fields, so separate
 * readers share no state through it.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.ReaderDisDao;

import java.net.Socket;
import java.util.Map;

public class ReaderDisDaoImpl implements ReaderDisDao {

    /**
     * Serial connection: xCom, baud and callBack go unchanged to ReaderDiscrete.connect, and the
     * new reader is returned only when that call reports true.
     */
    @Override
    public ReaderDiscrete connect(String xCom, int baud, CallBack.Discrete callBack) {
        ReaderDiscrete readerDiscrete = new ReaderDiscrete();
        // Dropping the reference on failure makes a null return the only sign of a failed
        // connection; no exception is raised here.
        if (!readerDiscrete.connect(xCom, baud, callBack))
            readerDiscrete = null;
        return readerDiscrete;
    }

    /**
     * Socket variant of connect: the caller's Socket and callBack are handed to the new reader,
     * with the same null-on-failure rule.
     */
    @Override
    public ReaderDiscrete tcpServerConnect(Socket socket, CallBack.Discrete callBack) {
        ReaderDiscrete readerDiscrete = new ReaderDiscrete();
        if (!readerDiscrete.tcpServerConnect(socket,callBack))
            readerDiscrete = null;
        return readerDiscrete;
    }

    /**
     * Every method below dereferences readerDiscrete, so passing the null from a failed connect
     * throws NullPointerException instead of returning false or null.
     */
    @Override
    public boolean disconnect(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.disconnect();
    }

    @Override
    public String version(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.version();
    }

    /**
     * beginInv and stopInv are forwarded with no local record of whether inventory is running, so
     * the order of these calls is checked only by ReaderDiscrete.
     */
    @Override
    public boolean beginInv(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.beginInv();
    }

    @Override
    public boolean stopInv(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.stopInv();
    }

    /**
     * Reads one tag, treating a null map from ReaderDiscrete as a failed attempt worth repeating.
     * A non-null map ends the loop at once. If every attempt yields null, null is returned.
     */
    @Override
    public Map<String, String> readSingleTag(ReaderDiscrete readerDiscrete) {
        Map<String, String> map = null;
        // count is decremented only after a null result, because && short-circuits. Trace: after
        // call 1 fails, count goes from 4 to 3; after calls 2 and 3 it is 2 and then 1; after call
        // 4 it reaches 0, which stops the loop. That makes at most four calls.
        int count = 4;
        do {
            map = readerDiscrete.readSingleTag();
        } while (null == map && --count > 0);
        return map;
    }

    /**
     * Same retry as readSingleTag: memBank, address and Len are sent unchanged on each of up to
     * four attempts, and the first non-null map is returned.
     */
    @Override
    public Map<String, String> readTagData(ReaderDiscrete readerDiscrete, byte memBank, byte address, byte Len) {
        Map<String, String> map = null;
        int count = 4;
        do {
            map = readerDiscrete.readTagData(memBank,address,Len);
        } while (null == map && --count > 0);
        return map;
    }

    /**
     * Writes are forwarded once with no retry, so a false result reaches the caller after a single
     * attempt. length and data are not checked against each other here.
     */
    @Override
    public boolean writeTagData(ReaderDiscrete readerDiscrete, byte memBank, byte address, byte length, byte[] data) {
        return readerDiscrete.writeTagData(memBank,address,length,data);
    }

    /**
     * The lock password is passed as a raw byte array. No length check is made at this layer, and
     * the same holds for killTag and unlockTag below.
     */
    @Override
    public boolean lockTag(ReaderDiscrete readerDiscrete, byte lockType, byte[] password) {
        return readerDiscrete.lockTag(lockType,password);
    }

    @Override
    public boolean setBuzzer(ReaderDiscrete readerDiscrete, byte status) {
        return readerDiscrete.setBuzzer(status);
    }

    @Override
    public Map<String, String> getBuzzer(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getBuzzer();
    }

    @Override
    public boolean killTag(ReaderDiscrete readerDiscrete, byte[] password) {
        return readerDiscrete.killTag(password);
    }

    /**
     * epc and timeOut go to the reader in one call. timeOut is a single byte, so it has 256
     * possible values.
     */
    @Override
    public boolean fastWriteTag(ReaderDiscrete readerDiscrete, byte[] epc, byte timeOut) {
        return readerDiscrete.fastWriteTag(epc,timeOut);
    }

    @Override
    public boolean unlockTag(ReaderDiscrete readerDiscrete, byte lockBank, byte[] passwd) {
        return readerDiscrete.unlockTag(lockBank,passwd);
    }

    @Override
    public boolean initializeTag(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.initializeTag();
    }

    /**
     * tagAuther takes no arguments beyond the reader. The password it works with is managed
     * through getAutherPwd and setAutherPwd below.
     */
    @Override
    public boolean tagAuther(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.tagAuther();
    }

    @Override
    public Map<String, String> getAutherPwd(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getAutherPwd();
    }

    @Override
    public boolean setAutherPwd(ReaderDiscrete readerDiscrete, byte[] pwd1) {
        return readerDiscrete.setAutherPwd(pwd1);
    }

    @Override
    public boolean setRelay(ReaderDiscrete readerDiscrete, byte relayOnOff) {
        return readerDiscrete.setRelay(relayOnOff);
    }

    /**
     * The multi-word write takes a word count plus a byte array. The single-word write below
     * carries its accessPwd and its data as one byte each.
     */
    @Override
    public boolean writeTagMultiWord(ReaderDiscrete readerDiscrete, byte memBank, byte address, byte wordsLen, byte[] data) {
        return readerDiscrete.writeTagMultiWord(memBank,address,wordsLen,data);
    }

    @Override
    public boolean writeTagSingleWord(ReaderDiscrete readerDiscrete, byte accessPwd, byte memBank, byte address, byte data) {
        return readerDiscrete.writeTagSingleWord(accessPwd,memBank,address,data);
    }

    /**
     * EPC-or-TID selection is a single byte in setEpcOrTid, and getEpcOrTid reports it as a string
     * map.
     */
    @Override
    public Map<String, String> getEpcOrTid(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getEpcOrTid();
    }

    @Override
    public boolean setEpcOrTid(ReaderDiscrete readerDiscrete, byte data) {
        return readerDiscrete.setEpcOrTid(data);
    }

    @Override
    public Map<String, String> getUsbOutputFormat(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getUsbOutputFormat();
    }

    @Override
    public boolean setUsbOutputFormat(ReaderDiscrete readerDiscrete, byte data) {
        return readerDiscrete.setUsbOutputFormat(data);
    }

    /**
     * Relay behaviour is set with a boolean mode. The close time for the mode named here is a
     * separate byte setting.
     */
    @Override
    public boolean setRelayInitiativeOrPassivity(ReaderDiscrete readerDiscrete, boolean mode) {
        return readerDiscrete.setRelayInitiativeOrPassivity(mode);
    }

    @Override
    public boolean setRelayInitiativeCloseTime(ReaderDiscrete readerDiscrete, byte time) {
        return readerDiscrete.setRelayInitiativeCloseTime(time);
    }

    /**
     * This version takes one byte for the device number. getDeviceNoV2 and setDeviceNoV2 further
     * down use a byte array instead.
     */
    @Override
    public boolean setDeviceNo(ReaderDiscrete readerDiscrete, byte destDevNo) {
        return readerDiscrete.setDeviceNo(destDevNo);
    }

    @Override
    public Map<String, String> getDeviceNo(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getDeviceNo();
    }

    /**
     * Output power goes as one byte. getPower returns the reader's string map, not a number.
     */
    @Override
    public boolean setPower(ReaderDiscrete readerDiscrete, byte outPower) {
        return readerDiscrete.setPower(outPower);
    }

    @Override
    public Map<String, String> getPower(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getPower();
    }

    @Override
    public boolean setWorkMode(ReaderDiscrete readerDiscrete, byte mode) {
        return readerDiscrete.setWorkMode(mode);
    }

    @Override
    public Map<String, String> getWorkMode(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getWorkMode();
    }

    @Override
    public boolean setTimeInterval(ReaderDiscrete readerDiscrete, byte time) {
        return readerDiscrete.setTimeInterval(time);
    }

    @Override
    public Map<String, String> getTimeInterval(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getTimeInterval();
    }

    @Override
    public boolean setTriggerDelayTime(ReaderDiscrete readerDiscrete, byte time) {
        return readerDiscrete.setTriggerDelayTime(time);
    }

    @Override
    public Map<String, String> getTriggerDelayTime(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getTriggerDelayTime();
    }

    @Override
    public boolean setTriggerSwitch(ReaderDiscrete readerDiscrete, byte workSta) {
        return readerDiscrete.setTriggerSwitch(workSta);
    }

    @Override
    public Map<String, String> getTriggerSwitch(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getTriggerSwitch();
    }

    /**
     * Adjacent discrimination has two settings: a byte time, and an on/off status taken as a
     * boolean. Each has its own getter.
     */
    @Override
    public boolean setAdjacentDiscriminantTime(ReaderDiscrete readerDiscrete, byte adjFlag) {
        return readerDiscrete.setAdjacentDiscriminantTime(adjFlag);
    }

    @Override
    public Map<String, String> getAdjacentDiscriminantTime(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getAdjacentDiscriminantTime();
    }

    @Override
    public boolean setAdjacentDiscriminantStatus(ReaderDiscrete readerDiscrete, boolean status) {
        return readerDiscrete.setAdjacentDiscriminantStatus(status);
    }

    @Override
    public Map<String, String> getAdjacentDiscriminantStatus(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getAdjacentDiscriminantStatus();
    }

    /**
     * getTimeIntervalSpeed and setTimeIntervalSpeed are a pair separate from getTimeInterval and
     * setTimeInterval above, each forwarding to its own ReaderDiscrete method.
     */
    @Override
    public Map<String, String> getTimeIntervalSpeed(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getTimeIntervalSpeed();
    }

    @Override
    public boolean setTimeIntervalSpeed(ReaderDiscrete readerDiscrete, byte time) {
        return readerDiscrete.setTimeIntervalSpeed(time);
    }

    /**
     * The parameter named baudRate is forwarded as the output-mode value. setBaudRate below is the
     * separate call that sets the baud rate.
     */
    @Override
    public boolean setOutputMode(ReaderDiscrete readerDiscrete, byte baudRate) {
        return readerDiscrete.setOutputMode(baudRate);
    }

    @Override
    public Map<String, String> getOutputMode(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getOutputMode();
    }

    @Override
    public boolean setBaudRate(ReaderDiscrete readerDiscrete, byte baudRate) {
        return readerDiscrete.setBaudRate(baudRate);
    }

    @Override
    public Map<String, String> getBaudRate(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getBaudRate();
    }

    /**
     * The four Wiegand settings (protocol, pulse width, pulse cycle and value) each have a set/get
     * pair with one byte in and a string map out.
     */
    @Override
    public boolean setWiegandProto(ReaderDiscrete readerDiscrete, byte wiegandProtocol) {
        return readerDiscrete.setWiegandProto(wiegandProtocol);
    }

    @Override
    public Map<String, String> getWiegandProto(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getWiegandProto();
    }

    @Override
    public boolean setWiegandPulseWidth(ReaderDiscrete readerDiscrete, byte wiegandPulseWidth) {
        return readerDiscrete.setWiegandPulseWidth(wiegandPulseWidth);
    }

    @Override
    public Map<String, String> getWiegandPulseWidth(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getWiegandPulseWidth();
    }

    @Override
    public boolean setWiegandPulseCycle(ReaderDiscrete readerDiscrete, byte wiegandPulseCycle) {
        return readerDiscrete.setWiegandPulseCycle(wiegandPulseCycle);
    }

    @Override
    public Map<String, String> getWiegandPulseCycle(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getWiegandPulseCycle();
    }

    @Override
    public boolean setWiegandValue(ReaderDiscrete readerDiscrete, byte wiegandValue) {
        return readerDiscrete.setWiegandValue(wiegandValue);
    }

    @Override
    public Map<String, String> getWiegandValue(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getWiegandValue();
    }

    /**
     * The interface names and the reader's names differ here: setAntennaMode and getAntennaMode
     * call setAntMode and getAntMode. setAntenna and getAntenna below match one to one.
     */
    @Override
    public boolean setAntennaMode(ReaderDiscrete readerDiscrete, byte areaMap) {
        return readerDiscrete.setAntMode(areaMap);
    }

    @Override
    public Map<String, String> getAntennaMode(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getAntMode();
    }

    @Override
    public boolean setAntenna(ReaderDiscrete readerDiscrete, byte antParam) {
        return readerDiscrete.setAntenna(antParam);
    }

    @Override
    public Map<String, String> getAntenna(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getAntenna();
    }

    @Override
    public boolean setSingleOrMultiTag(ReaderDiscrete readerDiscrete, byte data) {
        return readerDiscrete.setSingleOrMultiTag(data);
    }

    @Override
    public Map<String, String> getSingleOrMultiTag(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getSingleOrMultiTag();
    }

    /**
     * The frequency standard is one byte. setFrequencyPoint below takes a byte array, and its
     * length is not checked here.
     */
    @Override
    public boolean setFrequencyStandard(ReaderDiscrete readerDiscrete, byte freBand) {
        return readerDiscrete.setFrequencyStandard(freBand);
    }

    @Override
    public Map<String, String> getFrequencyStandard(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getFrequencyStandard();
    }

    @Override
    public boolean setFrequencyPoint(ReaderDiscrete readerDiscrete, byte[] data) {
        return readerDiscrete.setFrequencyPoint(data);
    }

    @Override
    public Map<String, String> getFrequencyPoint(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getFrequencyPoint();
    }

    /**
     * Fixed-or-hopping selection is one byte, and the reader's own getter reads it back.
     */
    @Override
    public boolean setFixedOrHoppingFreq(ReaderDiscrete readerDiscrete, byte data) {
        return readerDiscrete.setFixedOrHoppingFreq(data);
    }

    @Override
    public Map<String, String> getFixedOrHoppingFreq(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getFixedOrHoppingFreq();
    }

    /**
     * The trigger mode flag is a boolean, unlike setTriggerSwitch above, which takes a byte
     * workSta.
     */
    @Override
    public boolean setTriggerMode(ReaderDiscrete readerDiscrete, boolean flag) {
        return readerDiscrete.setTriggerMode(flag);
    }

    /**
     * The reader ID is written as a byte array and read back by getReaderID as a string map.
     */
    @Override
    public boolean setReaderID(ReaderDiscrete readerDiscrete, byte[] data) {
        return readerDiscrete.setReaderID(data);
    }

    @Override
    public Map<String, String> getReaderID(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getReaderID();
    }

    /**
     * Second form of the device number, read as a map and written as a byte array rather than the
     * single byte that setDeviceNo takes.
     */
    @Override
    public Map<String, String> getDeviceNoV2(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getDeviceNoV2();
    }

    @Override
    public boolean setDeviceNoV2(ReaderDiscrete readerDiscrete, byte[] destDevNo) {
        return readerDiscrete.setDeviceNoV2(destDevNo);
    }

    /**
     * This output format is set by its own call, separate from setUsbOutputFormat, and each has
     * its own getter on the reader.
     */
    @Override
    public boolean setNotUsbOutputFormat(ReaderDiscrete readerDiscrete, byte format) {
        return readerDiscrete.setNotUsbOutputFormat(format);
    }

    @Override
    public Map<String, String> getNotUsbOutputFormat(ReaderDiscrete readerDiscrete) {
        return readerDiscrete.getNotUsbOutputFormat();
    }
}
