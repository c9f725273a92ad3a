/*
 * Declares the operations on a ReaderDiscrete, starting with connecting from a path and baud rate
 * or from an existing Socket, and closing the link. It covers reading tags once or continuously,
 * and writing, fast-writing, reading, locking, unlocking and killing tags, plus tag
 * authentication. It also gets and sets reader parameters such as buzzer, work mode, relay, power,
 * timing, trigger, baud rate, Wiegand, antenna, frequency, reader ID and address. The
 * ReaderDiscrete returned by connect or tcpServerConnect is the handle passed first to each other
 * method. Getters mostly return Map<String,String>, while setters take byte, byte-array or boolean
 * arguments and return a boolean.
 */
package com.milerio.uhf.service;

import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.impl.ReaderDiscrete;

import java.net.Socket;
import java.util.Map;

/**
 * Most settings appear as get/set pairs, such as getPower/setPower and getBaudRate/setBaudRate,
 * while setTriggerMode, setRelay and the relay mode and close-time setters have no getter here.
 * Tag-data methods take bank, begin and length as bytes with no range stated by the interface;
 * writeTagMultiWord takes its pwd as a byte array, but writeTagSingleWord takes a single byte.
 */
public interface ReaderDisService {

    /**
     *   ======================= 连接 ================================
     */
    ReaderDiscrete connect( String path, int baudRate, CallBack.Discrete discretedao);

    /**
     * Builds the handle from a Socket the caller already holds instead of a path and baud rate;
     * both connect methods take the same CallBack.Discrete argument.
     */
    ReaderDiscrete tcpServerConnect( Socket socket, CallBack.Discrete discretedao);

    /**
     * Takes the handle from either connect method and returns a boolean outcome.
     */
    boolean disconnect(ReaderDiscrete reader);

    /**
     *   ======================= 标签数据 ================================
     */
    //查询版本信息
    String version(ReaderDiscrete reader);
    //单次标签读取
    Map<String, String> readSingleTag(ReaderDiscrete reader);
    //开始盘存
    boolean beginInv(ReaderDiscrete reader);
    //停止盘存
    boolean stopInv(ReaderDiscrete reader);
    //写标签数据
    boolean writeTagData(ReaderDiscrete reader,byte bank,byte begin,byte length,byte[]data);
    //快写标签数据
    boolean fastWriteTag(ReaderDiscrete reader,byte[] data,byte bank);
    //读取标签数据
    Map<String, String>readTagData(ReaderDiscrete reader,byte bank,byte begin,byte length);
    //锁定标签
    boolean lockTag(ReaderDiscrete reader,byte lockType,byte[]pwd);
    //解锁标签
    boolean unlockTag(ReaderDiscrete reader, byte lockType, byte[] pwd) ;
    //查询蜂鸣器状态
    Map<String, String>getBuzzer(ReaderDiscrete reader);
    //设置蜂鸣器状态
    boolean setBuzzer(ReaderDiscrete reader, byte state);
    //查询设备工作模式
    Map<String, String>getWorkMode(ReaderDiscrete reader);
    //设置设备工作模式
    boolean setWorkMode(ReaderDiscrete reader, byte workMode);
    //灭标签
    boolean killTag(ReaderDiscrete reader, byte[] pwd);
    //标签认证
    boolean tagAuther(ReaderDiscrete reader);
    //读取认证密码
    Map<String, String> getAutherPwd(ReaderDiscrete reader);
    //设置认证密码
    boolean  setAutherPwd(ReaderDiscrete reader,byte[]pwd);
    //标签初始化
    boolean  initializeTag(ReaderDiscrete reader);
    //写标签多字
    boolean  writeTagMultiWord(ReaderDiscrete reader,byte bank,byte pto,byte len,byte[] pwd);
    //写标签单字
    boolean  writeTagSingleWord(ReaderDiscrete reader,byte bank,byte pto,byte num,byte pwd);

    //读取EPC/TID字符串格式
    public Map<String, String> getEpcOrTid(ReaderDiscrete reader);
    //设置EPC/TID字符串格式
    public boolean setEpcOrTid(ReaderDiscrete reader, byte mode);

    //查询USB输出格式
    public Map<String, String> getUsbOutputFormat(ReaderDiscrete reader);
    //设置USB输出格式
    public boolean setUsbOutputFormat(ReaderDiscrete reader, byte num);
    //设置继电器主动/被动模式
    public boolean setRelayInitiativeOrPassivity(ReaderDiscrete reader, boolean n);
    //设置继电器，闭合时间
    public boolean setRelayInitiativeCloseTime(ReaderDiscrete reader, byte time);
    //设置继电器状态
    public boolean setRelay(ReaderDiscrete reader, byte state);
    //设置功率
    public boolean setPower(ReaderDiscrete reader, byte len);
    //读取功率
    public Map<String, String> getPower(ReaderDiscrete reader);
    //设置时间间隔
    public boolean setTimeInterval(ReaderDiscrete reader, byte t);
    //读取时间间隔
    public Map<String, String> getTimeInterval(ReaderDiscrete reader);
    //读取时间间隔对应速度
    public Map<String, String> getTimeIntervalSpeed(ReaderDiscrete reader);
    //设置时间间隔对应速度
    public boolean setTimeIntervalSpeed(ReaderDiscrete reader, byte s);
    //设置延时时间
    public boolean setTriggerDelayTime(ReaderDiscrete reader, byte t);
    //读取延时时间
    public Map<String, String> getTriggerDelayTime(ReaderDiscrete reader);
    //设置触发开关
    public boolean setTriggerSwitch(ReaderDiscrete reader, byte t);
    //读取触发开关
    public Map<String, String> getTriggerSwitch(ReaderDiscrete reader);
    //设置触发模式
    public boolean setTriggerMode(ReaderDiscrete reader, boolean t);
    //设置波特率
    public boolean setBaudRate(ReaderDiscrete reader, byte b);
    //读取波特率
    public Map<String, String> getBaudRate(ReaderDiscrete reader);
    //设置韦根协议
    public boolean setWiegandProto(ReaderDiscrete reader, byte b);
    //读取韦根协议
    public Map<String, String> getWiegandProto(ReaderDiscrete reader);
    //设置韦根脉冲宽度
    public boolean setWiegandPulseWidth(ReaderDiscrete reader, byte b);
    //读取韦根脉冲宽度
    public Map<String, String> getWiegandPulseWidth(ReaderDiscrete reader);
    //设置韦根脉冲周期
    public boolean setWiegandPulseCycle(ReaderDiscrete reader, byte b);
    //读取韦根脉冲周期
    public Map<String, String> getWiegandPulseCycle(ReaderDiscrete reader);
    //设置韦根数据格式
    public boolean setWiegandValue(ReaderDiscrete reader, byte b);
    //读取韦根数据格式
    public Map<String, String> getWiegandValue(ReaderDiscrete reader);
    //设置天线工作模式
    public boolean setAntennaMode(ReaderDiscrete reader, byte b);
    //查询天线工作模式
    public Map<String, String> getAntennaMode(ReaderDiscrete reader);
    //设置天线
    public boolean setAntenna(ReaderDiscrete reader, byte i);
    //查询天线
    public Map<String, String> getAntenna(ReaderDiscrete reader);
    //设置单/多标签模式
    public boolean setSingleOrMultiTag(ReaderDiscrete reader, byte mode);
    //读取单/多标签模式
    public Map<String, String> getSingleOrMultiTag(ReaderDiscrete reader);
    //设置频率标准
    public boolean setFrequencyStandard(ReaderDiscrete reader, byte port);
    //读取频率标准
    public Map<String, String> getFrequencyStandard(ReaderDiscrete reader);
    //设置频率点
    public boolean setFrequencyPoint(ReaderDiscrete reader, byte[] pto);
    //读取频率点
    public Map<String, String> getFrequencyPoint(ReaderDiscrete reader);
    //设置定频/跳频模式
    public boolean setFixedOrHoppingFreq(ReaderDiscrete reader, byte fort);
    //读取定频/跳频模式
    public Map<String, String> getFixedOrHoppingFreq(ReaderDiscrete reader);

    //读取读写器ID
    public Map<String, String> getReaderID(ReaderDiscrete reader);
    //设置读写器ID
    public boolean setReaderID(ReaderDiscrete reader, byte[] id);
    //读取读写器地址
    public Map<String, String> getDeviceNoV2(ReaderDiscrete reader);
    //设置读写器地址
    public boolean setDeviceNoV2(ReaderDiscrete reader, byte[] id);

    /**
     *  已过时的方法
     */
    @Deprecated
    //获取通讯地址
    public Map<String, String> getDeviceNo(ReaderDiscrete reader);
    /**
     * Deprecated along with getDeviceNo; the getDeviceNoV2 and setDeviceNoV2 methods above, whose
     * comments also speak of the reader address, pass the value as a byte array instead of one
     * byte.
     */
    @Deprecated
    //设置通讯地址
    public boolean setDeviceNo(ReaderDiscrete reader, byte no);

}
