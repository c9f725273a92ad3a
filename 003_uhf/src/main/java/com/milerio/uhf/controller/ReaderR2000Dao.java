/*
 * Declares the operations on a ReaderR2000 device. A handle comes from connect, over a serial port
 * and baud rate, or from tcpServerConnect, over an accepted Socket, and every later call takes it.
 * Inventory exists in single-shot and continuous forms, each with a V2 variant. The rest are tag
 * memory access and set/get pairs for reader settings.
 */
package com.milerio.uhf.controller;

import com.milerio.bean.AntStruct;
import com.milerio.bean.FrequencyPoint;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.impl.ReaderR2000;

import java.net.Socket;
import java.util.Map;

public interface ReaderR2000Dao {
    ReaderR2000 connect(String comId, int comBaudRate, CallBack.R2000 callBack);

    ReaderR2000 tcpServerConnect(Socket socket, CallBack.R2000 callBack);

    boolean disconnect(ReaderR2000 reader);

    String version(ReaderR2000 reader);

    /**
     * Runs one inventory round. beginInv instead runs until stopInv is called.
     */
    boolean invOnce(ReaderR2000 reader);

    boolean beginInv(ReaderR2000 reader);

    boolean stopInv(ReaderR2000 reader);

    AntStruct getAntenna(ReaderR2000 reader);

    boolean setAntenna(ReaderR2000 reader, AntStruct antStruct);

    /**
     * Picks the target tag by the epcId string and writes wordCount words of data at address in
     * the mem bank.
     */
    boolean writeTagData(ReaderR2000 reader, int wordCount, int address, int mem, String epcId, byte[] data);

    String readTagData(ReaderR2000 reader, byte antlist, byte addr, byte len, byte[] data);

    boolean lockTag(ReaderR2000 reader, byte lock1, byte lock2, byte[] access);

    Map<String, String> getBuzzer(ReaderR2000 reader);

    boolean setBuzzer(ReaderR2000 reader, byte beepOrSilent);

    boolean setWorkMode(ReaderR2000 reader, int timeInve);

    Map<String, String> getWorkMode(ReaderR2000 reader);

    boolean setTriggerModeDelayTime(ReaderR2000 reader, byte delayTime);

    Map<String, String> getTriggerModeDelayTime(ReaderR2000 reader);

    String getDeviceNo(ReaderR2000 reader);

    boolean setDeviceNo(ReaderR2000 reader, int newAddr);

    boolean setDeviceConfig(ReaderR2000 reader, byte[] bytes);

    boolean killTag(ReaderR2000 reader, byte[] data, byte[] killPassword);

    boolean setOutputMode(ReaderR2000 reader, byte outData);

    Map<String, String> getOutputMode(ReaderR2000 reader);

    Map<String, Byte> getAdjacentDiscriminant(ReaderR2000 reader);

    boolean setAdjacentDiscriminant(ReaderR2000 reader, byte discriminantTime);

    Map<String, Boolean> getGPIO(ReaderR2000 reader);

    boolean setGPIO(ReaderR2000 reader, byte gPIO1, byte gPIO2);

    /**
     * V2 inventory calls form their own set: a run started with beginInvV2 is stopped with
     * stopInvV2.
     */
    boolean invOnceV2(ReaderR2000 reader);

    boolean beginInvV2(ReaderR2000 reader);

    boolean stopInvV2(ReaderR2000 reader);

    Map<String, Integer> getInvPatternConfig(ReaderR2000 reader);

    boolean setInvPatternConfig(ReaderR2000 reader, byte invMode, byte sessionNum, byte targetType, byte soun);

    boolean factoryDataReset(ReaderR2000 reader);

    Map<String, Boolean> getInvOutPutData(ReaderR2000 reader);

    boolean setInvOutPutData(ReaderR2000 reader, byte decimal, byte hexadecimal, byte nItvMaxReelectStart, byte nItvMaxReelectEnd);

    Map<String, Byte> getAntennaStatus(ReaderR2000 reader);

    FrequencyPoint getFrequency(ReaderR2000 reader);

    /**
     * The range starts at freqMin and moves in freqStep increments, while each entry in freqList
     * marks whether that channel is used.
     */
    boolean setFrequency(ReaderR2000 reader, int freqMin, double freqStep, boolean[] freqList);

    /**
     * Sets a trigger alert time as one byte; unlike the trigger delay time, it has no matching get
     * method.
     */
    boolean setTriggerModeAlertTime(ReaderR2000 reader, byte delayTime);
}
