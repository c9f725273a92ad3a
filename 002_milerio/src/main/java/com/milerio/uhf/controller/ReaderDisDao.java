package com.milerio.uhf.controller;

import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.impl.ReaderDiscrete;

import java.net.Socket;
import java.util.Map;

public interface ReaderDisDao {

    /**
     * 建立连接
     *
     * @param address  网络ip
     * @param value    网络端口号
     * @param callBack 回调接口
     */
    public ReaderDiscrete connect(String address, int value, CallBack.Discrete callBack);

    /**
     * tcp服务器连接
     *
     * @param socket
     * @param callBack
     * @return
     */
    ReaderDiscrete tcpServerConnect(Socket socket, CallBack.Discrete callBack);

    /**
     * 关闭连接
     *
     * @param device
     * @return
     */
    boolean disconnect(ReaderDiscrete device);

    /**
     * 查询品牌，型号，版本
     *
     * @param device
     * @return
     */
    String version(ReaderDiscrete device);

    /**
     * 启动循环识别
     *
     * @param device
     * @return
     */
    boolean beginInv(ReaderDiscrete device);

    /**
     * 停止循环识别
     *
     * @param device
     * @return
     */
    boolean stopInv(ReaderDiscrete device);

    /**
     * 读取单标签，读取天线、rssi、epc
     *
     * @param device
     * @return
     */
    Map<String, String> readSingleTag(ReaderDiscrete device);

    /**
     * 画面读取标签数据，需要密码跟标签类型。
     *
     * @param device
     * @param pwd    密码
     * @param tags   标签类型
     * @return
     */
    Map<String, String> readTagData(ReaderDiscrete device, byte pwd, byte tags, byte value);

    /**
     * 输入密码、标签的 epc（孤标情况下仅需要密码）、地址（孤标地址为 0） 和标签类型
     *
     * @param device
     * @param pwd
     * @param tags
     * @param address
     * @param writeData
     * @return
     */
    boolean writeTagData(ReaderDiscrete device, byte pwd, byte tags, byte address, byte[] writeData);

    /**
     * 标签锁，传入密码，标签的 epc 和锁类型
     *
     * @param device
     * @param pwd
     * @param tags
     * @return
     */
    boolean lockTag(ReaderDiscrete device, byte pwd, byte[] tags);

    /**
     * 设置蜂鸣器
     *
     * @param device
     * @param setBuzzer
     * @return
     */
    boolean setBuzzer(ReaderDiscrete device, byte setBuzzer);

    /**
     * 读取蜂鸣器
     *
     * @param device
     * @return
     */
    Map<String, String> getBuzzer(ReaderDiscrete device);

    /**
     * 销毁
     *
     * @param device
     * @return
     */
    boolean killTag(ReaderDiscrete device, byte[] pwd);

    /**
     * 高速写，传入kill密码，epc，标签类型
     *
     * @param device
     * @param pwd
     * @param epc
     * @return
     */
    boolean fastWriteTag(ReaderDiscrete device, byte[] epc, byte pwd);

    /**
     * 打开标签，传入密码
     *
     * @param device
     * @param cmddunlock
     * @return
     */
    boolean unlockTag(ReaderDiscrete device, byte cmddunlock, byte[] pwd);

    /**
     * 初始化标签，传入访问密码
     *
     * @param device
     * @return
     */
    boolean initializeTag(ReaderDiscrete device);

    /**
     * 默认验证
     *
     * @return
     */
    boolean tagAuther(ReaderDiscrete device);

    /**
     * 读取鉴别密码
     *
     * @param device
     * @return
     */
    Map<String, String> getAutherPwd(ReaderDiscrete device);

    /**
     * 设置鉴别密码
     *
     * @param device
     * @param pwd
     * @return
     */
    boolean setAutherPwd(ReaderDiscrete device, byte[] pwd);

    /**
     * 继电器自动断开或者手动断开
     *
     * @param device
     * @param relay
     * @return
     */
    boolean setRelay(ReaderDiscrete device, byte relay);

    /**
     * 高速写，传入kill密码，epc，标签类型
     *
     * @param device
     * @param data
     * @return
     */
    boolean writeTagMultiWord(ReaderDiscrete device, byte startWrite, byte startByte, byte stopByte, byte[] data);

    /**
     * 操作标签，传入标签数据，操作类型，标签类型
     * 操作标签，传入标签idx，标签数据，操作类型
     *
     * @param device
     * @param writeBuf
     * @param idx
     * @param operationModeEnum 操作类型
     * @return
     */
    boolean writeTagSingleWord(ReaderDiscrete device, byte writeBuf, byte idx, byte operationModeEnum, byte adress);

    /**
     * 获取EpcOrTid组合
     *
     * @param device
     * @return
     */
    Map<String, String> getEpcOrTid(ReaderDiscrete device);

    /**
     * 设置EpcOrTid组合
     *
     * @param device
     * @param epcOrTid
     * @return
     */
    boolean setEpcOrTid(ReaderDiscrete device, byte epcOrTid);

    /**
     * 查询格式
     *
     * @param device
     * @return
     */
    Map<String, String> getUsbOutputFormat(ReaderDiscrete device);

    /**
     * 设置格式
     *
     * @param device
     * @param result
     * @return
     */
    boolean setUsbOutputFormat(ReaderDiscrete device, byte result);

    /**
     * 设置继电器行为:1自动断开，0手动断开
     *
     * @param device
     * @param relay
     * @return
     */
    boolean setRelayInitiativeOrPassivity(ReaderDiscrete device, boolean relay);

    /**
     * 设置继电器间隔时间
     *
     * @param device
     * @param relayTime
     * @return
     */
    boolean setRelayInitiativeCloseTime(ReaderDiscrete device, byte relayTime);

    /**
     * 设置设备序号
     * command设备指令集的高位
     *
     * @param device
     * @param command
     * @return
     */
    boolean setDeviceNo(ReaderDiscrete device, byte command);

    /**
     * 查询设备序号
     *
     * @param device
     * @return
     */
    Map<String, String> getDeviceNo(ReaderDiscrete device);

    /**
     * 设置强度
     *
     * @param device
     * @param power
     * @return
     */
    boolean setPower(ReaderDiscrete device, byte power);

    /**
     * 返回功率
     *
     * @param device
     * @return
     */
    Map<String, String> getPower(ReaderDiscrete device);

    /**
     * 设置活动模式
     *
     * @param device
     * @param workMode
     * @return
     */
    boolean setWorkMode(ReaderDiscrete device, byte workMode);

    /**
     * 返回工作模式
     *
     * @param device
     * @return
     */
    Map<String, String> getWorkMode(ReaderDiscrete device);

    /**
     * 设置时间间隔
     *
     * @param device
     * @param num
     * @return
     */
    boolean setTimeInterval(ReaderDiscrete device, byte num);

    /**
     * 返回时间间隔的秒数
     *
     * @param device
     * @return
     */
    Map<String, String> getTimeInterval(ReaderDiscrete device);

    /**
     * 返回时间通道的转换速度
     *
     * @param device
     * @return
     */
    Map<String, String> getTimeIntervalSpeed(ReaderDiscrete device);

    /**
     * 设置时间间隔转换速度
     *
     * @param device
     * @param num
     * @return
     */
    boolean setTimeIntervalSpeed(ReaderDiscrete device, byte num);

    /**
     * 触发延时
     *
     * @param device
     * @param delayTime
     * @return
     */
    boolean setTriggerDelayTime(ReaderDiscrete device, byte delayTime);

    /**
     * 查询触发延时
     *
     * @param device
     * @return
     */
    Map<String, String> getTriggerDelayTime(ReaderDiscrete device);

    /**
     * 触发开关
     *
     * @param device
     * @param num
     * @return
     */
    boolean setTriggerSwitch(ReaderDiscrete device, byte num);

    /**
     * 返回计算结果
     *
     * @param device
     * @return
     */
    Map<String, String> getTriggerSwitch(ReaderDiscrete device);

    /**
     * 设置相邻区分次数
     *
     * @param device
     * @param time
     * @return
     */
    boolean setAdjacentDiscriminantTime(ReaderDiscrete device, byte time);

    /**
     * 返回区分次数
     *
     * @param device
     * @return
     */
    Map<String, String> getAdjacentDiscriminantTime(ReaderDiscrete device);

    /**
     * 设置相邻标签过滤
     *
     * @param device
     * @param on
     * @return
     */
    boolean setAdjacentDiscriminantStatus(ReaderDiscrete device, boolean on);

    /**
     * 返回标签过滤
     *
     * @param device
     * @return
     */
    Map<String, String> getAdjacentDiscriminantStatus(ReaderDiscrete device);

    /**
     * 设置输出模式
     *
     * @param device
     * @param result
     * @return
     */
    boolean setOutputMode(ReaderDiscrete device, byte result);

    /**
     * 获取输出模式
     *
     * @param device
     * @return
     */
    Map<String, String> getOutputMode(ReaderDiscrete device);

    /**
     * 设置波特率
     *
     * @param device
     * @param rate
     * @return
     */
    boolean setBaudRate(ReaderDiscrete device, byte rate);

    /**
     * 获取波特率
     *
     * @param device
     * @return
     */
    Map<String, String> getBaudRate(ReaderDiscrete device);

    /**
     * 设置韦根协议
     *
     * @param device
     * @param wgPort
     * @return
     */
    boolean setWiegandProto(ReaderDiscrete device, byte wgPort);

    /**
     * 获取韦根协议
     *
     * @param device
     * @return
     */
    Map<String, String> getWiegandProto(ReaderDiscrete device);

    /**
     * 设置韦根脉冲宽度
     *
     * @param device
     * @param pulse
     * @return
     */
    boolean setWiegandPulseWidth(ReaderDiscrete device, byte pulse);

    /**
     * 查询韦根脉冲宽度
     *
     * @param device
     * @return
     */
    Map<String, String> getWiegandPulseWidth(ReaderDiscrete device);

    /**
     * 设置韦根脉冲周期
     *
     * @param device
     * @param circle
     * @return
     */
    boolean setWiegandPulseCycle(ReaderDiscrete device, byte circle);

    /**
     * 查询韦根脉冲周期
     *
     * @param device
     * @return
     */
    Map<String, String> getWiegandPulseCycle(ReaderDiscrete device);

    /**
     * 设置韦根输出
     *
     * @param device
     * @param result
     * @return
     */
    boolean setWiegandValue(ReaderDiscrete device, byte result);

    /**
     * 查询韦根输出
     *
     * @param device
     * @return
     */
    Map<String, String> getWiegandValue(ReaderDiscrete device);

    /**
     * 设置天线模式
     *
     * @param device
     * @param ant
     * @return
     */
    boolean setAntennaMode(ReaderDiscrete device, byte ant);

    /**
     * 获取天线工作模式
     *
     * @param device
     * @return
     */
    Map<String, String> getAntennaMode(ReaderDiscrete device);

    /**
     * 设置天线
     *
     * @param device
     * @param num
     * @return
     */
    boolean setAntenna(ReaderDiscrete device, byte num);

    /**
     * 获取天线工作模式
     *
     * @param device
     * @return
     */
    Map<String, String> getAntenna(ReaderDiscrete device);

    /**
     * 设置单标签、多标签模式
     *
     * @param device
     * @param value
     * @return
     */
    boolean setSingleOrMultiTag(ReaderDiscrete device, byte value);

    /**
     * 单标签、多标签模式
     *
     * @param device
     * @return
     */
    Map<String, String> getSingleOrMultiTag(ReaderDiscrete device);

    /**
     * 设置频率标准
     *
     * @param device
     * @param value
     * @return
     */
    boolean setFrequencyStandard(ReaderDiscrete device, byte value);

    /**
     * 查询频率标准
     *
     * @param device
     * @return
     */
    Map<String, String> getFrequencyStandard(ReaderDiscrete device);

    /**
     * 设置频点
     *
     * @param device
     * @param value
     * @return
     */
    boolean setFrequencyPoint(ReaderDiscrete device, byte[] value);

    /**
     * 获取频点
     *
     * @param device
     * @return
     */
    Map<String, String> getFrequencyPoint(ReaderDiscrete device);

    /**
     * 设置频率
     *
     * @param device
     * @param value
     * @return
     */
    boolean setFixedOrHoppingFreq(ReaderDiscrete device, byte value);

    /**
     * 获取频率
     *
     * @param device
     * @return
     */
    Map<String, String> getFixedOrHoppingFreq(ReaderDiscrete device);

    /**
     * 设置触发模式
     *
     * @param device
     * @param value
     * @return
     */
    boolean setTriggerMode(ReaderDiscrete device, boolean value);

    /**
     * 设置读写器识别码
     *
     * @param device
     * @param value
     * @return
     */
    boolean setReaderID(ReaderDiscrete device, byte[] value);

    /**
     * 获取读写器识别码
     *
     * @param device
     * @return
     */
    Map<String, String> getReaderID(ReaderDiscrete device);

    /**
     * 获取读写器序号，有新的8580使用新的指令
     *
     * @param device
     * @return
     */
    Map<String, String> getDeviceNoV2(ReaderDiscrete device);

    /**
     * 设置读写器序号，有新的8580使用新的指令
     *
     * @param device
     * @param value
     * @return
     */
    boolean setDeviceNoV2(ReaderDiscrete device, byte[] value);

    /**
     * 设置输出模式是否是USB，有新的8580使用新的指令
     *
     * @param device
     * @param value
     * @return
     */
    boolean setNotUsbOutputFormat(ReaderDiscrete device, byte value);

    /**
     * 获取输出模式是否是USB，有新的8580使用新的指令
     *
     * @param device
     * @return
     */
    Map<String, String> getNotUsbOutputFormat(ReaderDiscrete device);

}
