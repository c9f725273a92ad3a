package com.milerio.uhf.controller;

import com.milerio.bean.AntStruct;
import com.milerio.bean.FrequencyPoint;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.impl.ReaderR2000;

import java.net.Socket;
import java.util.Map;

public interface ReaderR2000Dao {

    /**
     * 建立连接
     *
     * @param IP       网络ip地址
     * @param Port     网络端口号
     * @param callBack 回调接口
     */
    public ReaderR2000 connect(String IP, int Port, CallBack.R2000 callBack);

    /**
     * tcp 服务器连接
     *
     * @param socket
     * @param callBack
     * @return
     */
    public ReaderR2000 tcpServerConnect(Socket socket, CallBack.R2000 callBack);

    /**
     * 关闭连接
     *
     * @return
     */
    public boolean disconnect(ReaderR2000 device);

    /**
     * 获取当前版本
     *
     * @param device
     * @return
     */
    public String version(ReaderR2000 device);


    /**
     * 单次识别
     *
     * @param device
     */
    @Deprecated
    public boolean invOnce(ReaderR2000 device);

    /**
     * 循环识别
     *
     * @param device
     */
    @Deprecated
    public boolean beginInv(ReaderR2000 device);

    /**
     * 停止
     *
     * @param device
     */
    @Deprecated
    public boolean stopInv(ReaderR2000 device);

    /**
     * 获取当前天线
     *
     * @param device
     * @return
     */
    public AntStruct getAntenna(ReaderR2000 device);

    /**
     * 设置当前天线
     *
     * @return
     */
    public boolean setAntenna(ReaderR2000 device, AntStruct param);

    /**
     * 写标签
     *
     * @param device
     * @param memBank      存储床
     * @param addr         起始地址
     * @param len          长度
     * @param psw          密码
     * @param data         数据
     * @return
     */
    public boolean writeTagData(ReaderR2000 device, int memBank, int addr, int len, String psw, byte[] data);

    /**
     * 读标签
     *
     * @param device
     * @param memBank      存储床
     * @param addr         起始地址
     * @param len          长度
     * @param password     密码
     * @return
     */
    public String readTagData(ReaderR2000 device, byte memBank, byte addr, byte len, byte[] password);

    /**
     * 标签加锁
     *
     * @param device
     * @param type         常量
     * @param bank         存储床
     * @param pwd          密码
     * @return
     */
    public boolean lockTag(ReaderR2000 device, byte bank, byte type, byte[] pwd);

    /**
     * 获取蜂鸣器设置
     *
     * @param device
     * @return
     */
    public Map<String, String> getBuzzer(ReaderR2000 device);

    /**
     * 设置蜂鸣
     *
     * @param device
     * @param value        常量
     * @return
     */
    public boolean setBuzzer(ReaderR2000 device, byte value);

    /**
     * 设置工作模式
     *
     * @param device
     * @param workMode
     * @return
     */
    public boolean setWorkMode(ReaderR2000 device, int workMode);

    /**
     * 获取工作模式
     *
     * @param device
     * @return
     */
    public Map<String, String> getWorkMode(ReaderR2000 device);

    /**
     * 设置外部触发延时&#xFF08;2ms 为单位&#xFF09;
     * 闭合消抖
     *
     * @param device
     * @param delayTime
     * @return
     */
    public boolean setTriggerModeDelayTime(ReaderR2000 device, byte delayTime);

    /**
     * 查询外部触发延时&#xFF08;2ms 为单位&#xFF09;
     * 闭合消抖
     *
     * @param device
     * @return
     */
    public Map<String, String> getTriggerModeDelayTime(ReaderR2000 device);

    /**
     * 获取设备id
     *
     * @param device
     * @return
     */
    public String getDeviceNo(ReaderR2000 device);

    /**
     * 设置设备id
     *
     * @param device
     * @param num          序号
     * @return
     */
    public boolean setDeviceNo(ReaderR2000 device, int num);

    /**
     * 恢复出厂设置
     *
     * @param device
     * @param config       设置内容
     * @return
     */
    public boolean setDeviceConfig(ReaderR2000 device, byte[] config);

    /**
     * 销毁
     *
     * @param device
     * @param pwd          密码
     * @param epcData      EPC
     * @return
     */
    public boolean killTag(ReaderR2000 device, byte[] pwd, byte[] epcData);

    /**
     * 获取输出模式
     *
     * @param device
     * @return
     */
    public Map<String, String> getOutputMode(ReaderR2000 device);

    /**
     * 设置输出模式
     *
     * @param device
     * @param mode
     * @return
     */
    public boolean setOutputMode(ReaderR2000 device, byte mode);

    /**
     * 获取邻近识别时间片
     *
     * @param device
     * @return
     */
    public Map<String, Byte> getAdjacentDiscriminant(ReaderR2000 device);

    /**
     * 设置邻近识别时间片
     *
     * @param device
     * @param time
     * @return
     */
    public boolean setAdjacentDiscriminant(ReaderR2000 device, byte time);

    /**
     * 获取输出状态
     *
     * @param device
     * @return
     */
    public Map<String, Boolean> getGPIO(ReaderR2000 device);

    /**
     * 设置输出状态
     *
     * @param device
     * @param port         输出类型
     * @param level        低电平： 0x00
     *                     高电平： 0x01
     * @return
     */
    public boolean setGPIO(ReaderR2000 device, byte port, byte level);

    /**
     * Beta指令单次识别
     *
     * @param device
     * @return
     */
    public boolean invOnceV2(ReaderR2000 device);

    /**
     * Beta指令循环识别
     *
     * @param device
     * @return
     */
    public boolean beginInvV2(ReaderR2000 device);

    /**
     * Beta指定循环识别
     *
     * @param device
     * @return
     */
    public boolean stopInvV2(ReaderR2000 device);

    /**
     * 查询识别标签数量、识别标签间隔和识别标签后的工作方式等
     *
     * @param device
     * @return
     */
    public Map<String, Integer> getInvPatternConfig(ReaderR2000 device);


    /**
     * 设置工作方式、非触发状态持续时长、标签数量和识别间隔等参数
     *
     * @param device
     * @param InvMode
     * @param InvTime
     * @param TagNum
     * @param InvCount
     * @return
     */
    public boolean setInvPatternConfig(ReaderR2000 device, byte InvMode, byte InvTime, byte TagNum, byte InvCount);

    /**
     * 恢复出厂设置
     *
     * @param device
     * @return
     */
    public boolean factoryDataReset(ReaderR2000 device);


    /**
     * The output settings are read back as Booleans, while setInvOutPutData takes bytes.
     */
    public Map<String, Boolean> getInvOutPutData(ReaderR2000 device);

    /**
     * Four positional bytes in the order time, label, inv_mode, trigger_time. They share one type,
     * so a swapped pair compiles without complaint.
     */
    public boolean setInvOutPutData(ReaderR2000 device, byte time, byte label, byte inv_mode, byte trigger_time);

    /**
     * Antenna status comes back as Byte values, not as the AntStruct used by getAntenna and
     * setAntenna.
     */
    public Map<String, Byte> getAntennaStatus(ReaderR2000 device);

    /**
     * 获取频率
     *
     * @param device
     * @return
     */
    public FrequencyPoint getFrequency(ReaderR2000 device);

    /**
     * 设置频率
     *
     * @param device
     * @param minIndex
     * @param minHz
     * @param skip
     * @return
     */
    public boolean setFrequency(ReaderR2000 device, int minIndex, double minHz, boolean[] skip);

    /**
     * 查询设置触发延时
     *
     * @param device
     * @param TriggerModeAlertTime
     * @return
     */
    public boolean setTriggerModeAlertTime(ReaderR2000 device, byte TriggerModeAlertTime);

    /**
     * 定位读取指定标签
     *
     * @param device
     * @return
     */
    public boolean updateReadTagSpecifyArea(ReaderR2000 device, int refreshFrequency);

    /**
     * 查询定位读取指定标签
     *
     * @param device
     * @return
     */
    public int queryReadTagSpecifyArea(ReaderR2000 device);

    public boolean resetDevice(ReaderR2000 device);

    public boolean specifiedTagOperation(ReaderR2000 device, String details);
}
