package com.milerio.uhf.controller;

import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.impl.ReaderDiscrete;

import java.net.Socket;
import java.util.Map;

/**
 * Control API for the discrete reader. State lives in the ReaderDiscrete handle passed to every
 * call, obtained from connect or tcpServerConnect. connect takes the port as a parameter, so the
 * documented 27011 has to be supplied by the caller.
 */
public interface ReaderDisDao {
    /**
     * 此连接方式为手动输入读写器IP地址进行连接。
     * 连接IP地址即RFID读写器的局域网IP地址，默认端口号为27011。
     *
     * 连接成功返回ReaderDiscrete对象，该对象包含读写器的IP地址，连接状态。
     * @param remoteAddress 读写器局域网地址，例如 192.168.1.121，端口号固定值 27011。
     * @param callBack 盘存操作标签数据返回接口
     * @return
     */
    ReaderDiscrete connect(String remoteAddress, int port, CallBack.Discrete callBack);

    /**
     * 通过网络服务端方式连接读写器
     * @param socket 客户端Socket对象
     * @param callBack 盘存接口回调
     * @return
     */
    ReaderDiscrete tcpServerConnect(Socket socket, CallBack.Discrete callBack);

    /**
     * 断开RFID读写器连接
     * 断开连接之后，readerDiscrete对象方法都会失效，直到重新连接成功成功。
     * 如果再次连接的时候想继续使用readerDiscrete对象，可以修改ReaderDiscrete的IsConnected属性字段为true。
     *
     * @return 下断开连接是否成功，true即成功
     *
     */
    boolean disconnect(ReaderDiscrete readerDiscrete);

    /**
     * 获取版本号
     * 该结构包含软件版本的大版本号，小版本号，硬件版本号；单位1个byte。
     * @param readerDiscrete 工作阅读器对象
     * @return 版本数据
     */
    String version(ReaderDiscrete readerDiscrete);

    /**
     * 开始盘存
     * @return
     */
    boolean beginInv(ReaderDiscrete readerDiscrete);

    /**
     * 停止盘存，将在RequestCallback对应通道回调消息
     * @return
     */
    boolean stopInv(ReaderDiscrete readerDiscrete);

    /**
     * 单次
     * @param readerDiscrete
     * @return (epc类型，epc数据，rssi值)
     */
    Map<String, String> readSingleTag(ReaderDiscrete readerDiscrete);

    /**
     * @param memBank 所在数据块
     * @param wordAddr 数据偏移地址
     * @param wordCount 数据长度
     * @return
     */
    Map<String, String> readTagData(ReaderDiscrete readerDiscrete, byte memBank, byte wordAddr, byte wordCount);

    /**
     * 写标签
     * @param memBank 所在数据块
     * @param wordAddr 数据偏移地址
     * @param wordCount 数据长度
     * @param data 写入对象
     * @return
     */
    boolean writeTagData(ReaderDiscrete readerDiscrete, byte memBank,byte wordAddr,byte wordCount, byte[] data);

    /**
     * 锁定标签
     * @param accessEpcMatch EPC号码
     * @param selectParam 锁定类型
     * @return
     */
    boolean lockTag(ReaderDiscrete readerDiscrete, byte accessEpcMatch, byte[] selectParam);

    /**
     * 鸣叫
     * @param state on/off
     * @return
     */
    boolean setBuzzer(ReaderDiscrete readerDiscrete, byte state);

    /**
     * 获取鸣叫状态
     * aBuzzerSwitch-蜂鸣器开关状态 BIN
     * aBuzzerSwitch-蜂鸣器开关状态 HEX
     * @return
     */
    Map<String, String> getBuzzer(ReaderDiscrete readerDiscrete);

    /**
     * 销毁标签
     * @param accessEpcMatch EPC号码
     * @return
     */
    boolean killTag(ReaderDiscrete readerDiscrete, byte[] accessEpcMatch);

    /**
     * 快速写标签
     * @param accessEpcMatch EPC号码
     * @param wordCount 数据长度
     * @return
     */
    boolean fastWriteTag(ReaderDiscrete readerDiscrete, byte[] accessEpcMatch, byte wordCount);

    /**
     * 解锁标签
     * @param accessEpcMatch EPC号码
     * @param selectParam 锁定类型
     * @return
     */
    boolean unlockTag(ReaderDiscrete readerDiscrete, byte accessEpcMatch, byte[] selectParam);

    /**
     * 初始化标签密码
     * @return
     */
    boolean initializeTag(ReaderDiscrete readerDiscrete);

    /**
     * 标签认证
     * @return
     */
    boolean tagAuther(ReaderDiscrete readerDiscrete);

    /**
     * @return 获取读写器加锁的密码
     */
    Map<String, String> getAutherPwd(ReaderDiscrete readerDiscrete);

    /**
     * @param password
     * @return 设置读写器加锁的密码
     */
    boolean setAutherPwd(ReaderDiscrete readerDiscrete, byte[] password);

    /**
     * 设置继电器状态
     * On：V00
     * Off：V01
     * @param value
     * @return
     */
    boolean setRelay(ReaderDiscrete readerDiscrete, byte value);

    /**
     * 写多个标签命令(未确定)
     * @param memBank 所在数据块
     * @param wordAddr 数据偏移地址
     * @param wordCount 数据长度
     * @param data 写入对象
     * @return
     */
    boolean writeTagMultiWord(ReaderDiscrete readerDiscrete, byte memBank,byte wordAddr,byte wordCount, byte[] data);

    /**
     * 写单个标签命令(未确定)
     * @param memBank 所在数据块
     * @param wordAddr 数据偏移地址
     * @param wordCount 数据长度
     * @param data 写入对象
     * @return
     */
    boolean writeTagSingleWord(ReaderDiscrete readerDiscrete, byte memBank,byte wordAddr,byte wordCount, byte data);

    /**
     * 获取EPC/TID 串口输出模式，EPC只返回EPC，TID返回EPC+TID
     *aReadType-读写器串口输出模式 HEX
     *aReadType-读写器串口输出模式 BIN
     * @return
     */
    Map<String, String> getEpcOrTid(ReaderDiscrete readerDiscrete);

    /**
     * 设置EPC/TID 串口输出模式， EPC只返回EPC，TID返回EPC+TID
     * @return
     */
    boolean setEpcOrTid(ReaderDiscrete readerDiscrete, byte value);

    /**
     * 获取 USB口输出模式
     *aUSBOutputFormat-USB口输出模式; HEX
     *aUSBOutputFormat-USB口输出模式; BIN
     * @return
     */
    Map<String, String> getUsbOutputFormat(ReaderDiscrete readerDiscrete);

    /**
     * 设置USB口输出模式
     * @return
     */
    boolean setUsbOutputFormat(ReaderDiscrete readerDiscrete, byte format);

    /**
     * 继电器主动/被动控制
     * @return
     */
    boolean setRelayInitiativeOrPassivity(ReaderDiscrete readerDiscrete, boolean isPassivity);

    /**
     * 继电器主动闭合时间控制
     * @return
     */
    boolean setRelayInitiativeCloseTime(ReaderDiscrete readerDiscrete, byte time);

    /**
     * 设置设备唯一编号
     * @return
     */
    boolean setDeviceNo(ReaderDiscrete readerDiscrete, byte deviceNo);


    /**
     * 获取设备唯一编号
     * aDeviceId-设备唯一编号 HEX
     * aDeviceId-设备唯一编号 BIN
     * @return
     */
    Map<String, String> getDeviceNo(ReaderDiscrete readerDiscrete);

    /**
     * 设置射频功率
     * @return
     */
    boolean setPower(ReaderDiscrete readerDiscrete, byte power);

    /**
     * 获取射频功率
     * aPower-射频功率 HEX
     * aPower-射频功率 BIN
     * @return
     */
    Map<String, String> getPower(ReaderDiscrete readerDiscrete);

    /**
     * 设置工作方式
     * @return
     */
    boolean setWorkMode(ReaderDiscrete readerDiscrete, byte workMode);

    /**
     * 获取工作方式
     * aWorkType-读写器工作方式 HEX
     * aWorkType-读写器工作方式 BIN
     * @return
     */
    Map<String, String> getWorkMode(ReaderDiscrete readerDiscrete);

    /**
     * 配置主动通知命令间隔时间
     * @return
     */
    boolean setTimeInterval(ReaderDiscrete readerDiscrete, byte value);

    /**
     * 获取主动通知命令间隔时间
     * 间隔时间 （单位100毫秒） WORD-INT
     * @return
     */
    Map<String, String> getTimeInterval(ReaderDiscrete readerDiscrete);

    /**
     * 获取主动通知命令时间间隔单位
     * 0-Ms 1-S
     * @return
     */
    Map<String, String> getTimeIntervalSpeed(ReaderDiscrete readerDiscrete);

    /**
     * 设置主动通知命令时间间隔
     * 0-毫秒 1-秒
     * @return
     */
    boolean setTimeIntervalSpeed(ReaderDiscrete readerDiscrete, byte timeInterval);

    /**
     * 设置读写器的延时触发时间
     * 单位：100毫秒
     * @return 设置是否成功
     */
    boolean setTriggerDelayTime(ReaderDiscrete readerDiscrete,byte delayTimeT);

    /**
     * 获取触发延时时间
     * 间隔时间（单位100毫秒） WORD-HEX
     * @return
     */
    Map<String, String> getTriggerDelayTime(ReaderDiscrete readerDiscrete);

    /**
     * 触发开关命令
     * @param string
     * @return
     */
    boolean setTriggerSwitch(ReaderDiscrete readerDiscrete, byte string);

    /**
     * 获取触发开关命令
     * aTrrigerOnOff-触发开关 1开 0关 HEX
     * aTrrigerOnOff-触发开关 1开 0关 BIN
     * @return
     */
    Map<String, String> getTriggerSwitch(ReaderDiscrete readerDiscrete);

    /**
     * 设置读写器相邻区分时时间
     * @param aAdjacentTagTimeDiscriminate
     * @return 返回结果码是否正常
     */
    boolean setAdjacentDiscriminantTime(ReaderDiscrete readerDiscrete,byte aAdjacentTagTimeDiscriminate);

    /**
     * 读取相邻区分时时间
     * aAdjacentTagTimeDiscriminate-相邻区分时时间（单位1毫秒） INT
     * @return
     */
    Map<String, String> getAdjacentDiscriminantTime(ReaderDiscrete readerDiscrete);

    /**
     * 控制相邻区分时间开关
     * @param aAdjacentTagTimeDiscriminateSwitch
     * @return 返回结果码是否正常
     */
    boolean setAdjacentDiscriminantStatus(ReaderDiscrete readerDiscrete,boolean aAdjacentTagTimeDiscriminateSwitch);

    /**
     * 读取相邻区分时时间开关
     * aAdjacentTagTimeDiscriminateSwitch-相邻区分时时间开关 true 开 false 关 BOOL
     * @return
     */
    Map<String, String> getAdjacentDiscriminantStatus(ReaderDiscrete readerDiscrete);


    /**
     * 开关量输出模式
     * @param aAdjacentTagTimeDiscriminateSwitch
     * @return 返回结果码是否正常
     */
    boolean setOutputMode(ReaderDiscrete readerDiscrete, byte aAdjacentTagTimeDiscriminateSwitch);

    /**
     * aDIFilter-开关量输出模式 HEX
     * aDIFilter-开关量输出模式 BIN
     * @return
     */
    Map<String, String> getOutputMode(ReaderDiscrete readerDiscrete);


    /**
     * 配置异步串口波特率
     * @return 设置是否成功
     */
    boolean setBaudRate(ReaderDiscrete readerDiscrete, byte baudRate);

    /**
     * 查询异步串口波特率
     * aBaudRateVal HEX
     * aBaudRateVal BIN
     * @return
     */
    Map<String, String> getBaudRate(ReaderDiscrete readerDiscrete);


    /**
     * 配置Weigand分组
     * @return 设置是否成功
     */
    boolean setWiegandProto(ReaderDiscrete readerDiscrete, byte aAntGPIO);

    /**
     * aWiegandProtoVal HEX
     * aWiegandProtoVal BIN
     * @return
     */
    Map<String, String> getWiegandProto(ReaderDiscrete readerDiscrete);


    /**
     * 配置Weigand脉宽度
     * @return 设置是否成功
     */
    boolean setWiegandPulseWidth(ReaderDiscrete readerDiscrete, byte aAntGPIO);

    /**
     * aWiegandPulseWidth HEX
     * aWiegandPulseWidth INT
     * @return
     */
    Map<String, String> getWiegandPulseWidth(ReaderDiscrete readerDiscrete);


    /**
     * 配置Weigand脉间隔
     * @return 设置是否成功
     */
    boolean setWiegandPulseCycle(ReaderDiscrete readerDiscrete, byte aAntGPIO);

    /**
     * aWiegandPulseCycle HEX
     * aWiegandPulseCycle INT
     * @return
     */
    Map<String, String> getWiegandPulseCycle(ReaderDiscrete readerDiscrete);


    /**
     * 配置Weigand回末尾校验位
     * @return 设置是否成功
     */
    boolean setWiegandValue(ReaderDiscrete readerDiscrete, byte aEcho);

    /**
     * aWiegandValue HEX
     * aWiegandValue BIN
     * @return
     */
    Map<String, String> getWiegandValue(ReaderDiscrete readerDiscrete);

    /**
     * 设置天线掩码
     * @return 配置是否成功
     */
    boolean setAntennaMode(ReaderDiscrete readerDiscrete, byte antAVM);

    /**
     * aAntAVM HEX
     * aAntAVM BIN
     * @return
     */
    Map<String, String> getAntennaMode(ReaderDiscrete readerDiscrete);


    /**
     * 配置射频ke'hu端连接的天线掩码
     * @return 配置是否成功
     */
    boolean setAntenna(ReaderDiscrete readerDiscrete, byte aAnt);

    /**
     * aAnt HEX
     * aAnt BIN
     * @return
     */
    Map<String, String> getAntenna(ReaderDiscrete readerDiscrete);


    /**
     * 设置单命令响应多标签的应用模式
     * @return 配置是否成功
     */
    boolean setSingleOrMultiTag(ReaderDiscrete readerDiscrete, byte aAnt);

    /**
     * aSingleOrMultTag HEX
     * aSingleOrMultTag BIN
     * @return
     */
    Map<String, String> getSingleOrMultiTag(ReaderDiscrete readerDiscrete);


    /**
     * 设置频率标准
     * @return 配置是否成功
     */
    boolean setFrequencyStandard(ReaderDiscrete readerDiscrete, byte aFreRegion);

    /**
     * aFreRegionVal HEX
     * aFreRegionVal BIN
     * @return
     */
    Map<String, String> getFrequencyStandard(ReaderDiscrete readerDiscrete);


    /**
     * 设置跳频的频率点
     * MSByte在前
     * @return 配置是否成功
     */
    boolean setFrequencyPoint(ReaderDiscrete readerDiscrete, byte[] aExpertSetting);

    /**
     * aMaxFreq
     * @return
     */
    Map<String, String> getFrequencyPoint(ReaderDiscrete readerDiscrete);


    /**
     * 设置读写器工作在跳频/定频模式
     * @return 配置是否成功
     */
    boolean setFixedOrHoppingFreq(ReaderDiscrete readerDiscrete, byte aAntGPIO);

    /**
     * aHoTaNuMo HEX
     * aHoTaNuMo BIN
     * @return
     */
    Map<String, String> getFixedOrHoppingFreq(ReaderDiscrete readerDiscrete);

    /**
     * 按键触发工作模式
     * @return 配置是否成功
     */
    boolean setTriggerMode(ReaderDiscrete readerDiscrete, boolean aOnOff);

    /**
     * 设置读写器ID
     * @return 配置是否成功
     */
    boolean setReaderID(ReaderDiscrete readerDiscrete, byte[] aReaderID);

    /**
     * 获取读写器ID
     *
     * @return
     */
    Map<String, String> getReaderID(ReaderDiscrete readerDiscrete);

    /**
     * 获取设备唯一编号V2
     * aDeviceId-设备唯一编号 HEX
     * @return
     */
    Map<String, String> getDeviceNoV2(ReaderDiscrete readerDiscrete);

    /**
     * 设置设备唯一编号V2
     * 注意：最后一个byte是crc，在调用改接口的地方最后一个填0
     * @return
     */
    boolean setDeviceNoV2(ReaderDiscrete readerDiscrete, byte[] aUniqueID);

}
