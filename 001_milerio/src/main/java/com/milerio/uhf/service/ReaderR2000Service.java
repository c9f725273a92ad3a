/*
 * Declares operations on a ReaderR2000: connecting, firmware version, inventory in deprecated and
 * V2 forms, antenna power, tag read, write, lock and kill, plus settings from buzzer and work mode
 * through GPIO to frequency. ReaderR2000DaoImpl in this document has matching signatures and
 * forwards most calls to the ReaderR2000 it is given.
 */
package com.milerio.uhf.service;

import com.milerio.bean.AntStruct;
import com.milerio.bean.FrequencyPoint;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.impl.ReaderR2000;

import java.net.Socket;
import java.util.Map;

public interface ReaderR2000Service {

    /**
     *   ======================= 连接 ================================
     */
    public ReaderR2000 connect(String path, int port, CallBack.R2000 iR2000);
    /**
     * ReaderR2000DaoImpl returns null here when the socket connect fails, and skips the version
     * query its connect runs after a successful link.
     */
    public ReaderR2000 tcpServerConnect(Socket socket, CallBack.R2000 iR2000);
    public boolean disconnect(ReaderR2000 reader);

    public String version(ReaderR2000 reader);



    /**
     *   ======================= RFID属性配置 ================================
     */
    @Deprecated
    public boolean invOnce(ReaderR2000 reader);
    @Deprecated
    public boolean beginInv(ReaderR2000 reader);
    @Deprecated
    public boolean stopInv(ReaderR2000 reader);
    public AntStruct getAntenna(ReaderR2000 reader);
    public boolean setAntenna(ReaderR2000 reader, AntStruct ant);


    /**
     * ReaderR2000DaoImpl returns false without calling the reader unless the inputs pass its
     * checks. Bank must be 0 to 3, nothing may be negative, and data must hold 4 * length
     * characters. Bank 1 needs begin of at least 1 with begin + length at most 8, and bank 0 needs
     * begin + length at most 4. Bank 1, begin 2, length 6 with 24 characters passes.
     */
    public boolean writeTagData(ReaderR2000 reader, int bank, int begin, int length, String data, byte[] pwd);
    /**
     * ReaderR2000DaoImpl passes bank, pto, len and pwd through unchanged, with none of the checks
     * writeTagData applies.
     */
    public String readTagData(ReaderR2000 reader, byte bank, byte pto, byte len, byte[]pwd);

    public boolean lockTag(ReaderR2000 reader, byte lockType, byte lockSel, byte[] pwd);


    public Map<String,String> getBuzzer(ReaderR2000 reader);
    public boolean setBuzzer(ReaderR2000 reader,byte state);

    public boolean setWorkMode(ReaderR2000 reader, int mode);
    public Map<String,String> getWorkMode(ReaderR2000 reader);
    public boolean setTriggerModeDelayTime(ReaderR2000 reader, byte trigTime);
    public Map<String, String> getTriggerModeDelayTime(ReaderR2000 reader);


    public String getDeviceNo(ReaderR2000 reader);
    public boolean setDeviceNo(ReaderR2000 reader, int no);

    public boolean killTag(ReaderR2000 reader, byte[] accessPwd, byte[] killPwd);

    public boolean setOutputMode(ReaderR2000 reader,byte mode);
    public Map<String,String> getOutputMode(ReaderR2000 reader);

    public Map<String,Byte> getAdjacentDiscriminant(ReaderR2000 reader);
    public boolean setAdjacentDiscriminant(ReaderR2000 reader,byte time);

    public Map<String,Boolean> getGPIO(ReaderR2000 reader);
    public boolean setGPIO(ReaderR2000 reader, byte g, byte rva);

    public boolean invOnceV2(ReaderR2000 reader);
    public boolean beginInvV2(ReaderR2000 reader);
    public boolean stopInvV2(ReaderR2000 reader);
    public Map<String,Integer> getInvPatternConfig(ReaderR2000 reader);
    public boolean setInvPatternConfig(ReaderR2000 reader, byte session,byte qValue, byte tagFucos, byte fastOrStable);
    public boolean factoryDataReset(ReaderR2000 reader);
    public Map<String,Boolean> getInvOutPutData(ReaderR2000 reader);
    public boolean setInvOutPutData(ReaderR2000 reader, byte antennaInfo, byte rssiInfo, byte deviceNoInfo, byte accessDoorDirection);
    public boolean setTriggerModeAlertTime(ReaderR2000 reader,byte waitTime);
    public Map<String,Byte> getAntennaStatus(ReaderR2000 reader);

    public FrequencyPoint getFrequency(ReaderR2000 reader);
    /**
     * ReaderR2000DaoImpl names these parameters type, frequencyFixed and frequencyHopping;
     * getFrequency returns a FrequencyPoint rather than a map.
     */
    public boolean setFrequency(ReaderR2000 reader, int region, double minFre, boolean[] pointSelect);
}
