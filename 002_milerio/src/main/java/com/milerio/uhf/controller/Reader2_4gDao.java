package com.milerio.uhf.controller;

import com.milerio.bean.AntennaParamConfig;
import com.milerio.bean.DeviceConfigInfo;
import com.milerio.bean.DoubleTagLampAndSoundStatus;
import com.milerio.bean.GPIO;
import com.milerio.bean.NetworkParamData;
import com.milerio.bean.Reader2_4g;
import com.milerio.callBack.CallBack;

import java.net.Socket;
import java.util.Map;

/**
 * Operations on a 2.4G reader. connect and tcpServerConnect return the Reader2_4g that every other
 * method takes. Both connect overloads begin with (String, int, callback), so only the trailing
 * boolean selects the serial-port form. Without it, a serial port name and baud rate go to the
 * network form as IP and port. The two tcpServerConnect overloads differ the same way.
 * updateDeviceId takes an int, but queryDeviceId returns a String, so a round trip needs parsing.
 * In updateSpecifiesTagsReadConfig, freq is an index into the listed rates, not a rate: 2 asks for
 * 10 reads per second. The double-tag methods address one tag through devId, a byte array.
 */
public interface Reader2_4gDao {

    /**
     * 建立连接
     *
     * @param IP       网络ip地址
     * @param Port     网络端口号
     * @param callBack 回调接口
     */
    public Reader2_4g connect(String IP, int Port, CallBack.Dev2_4g callBack);

    /**
     * tcp服务器连接
     *
     * @param socket
     * @param callBack
     * @return
     */
    public Reader2_4g tcpServerConnect(Socket socket, CallBack.Dev2_4g callBack);

    /**
     * 建立连接
     *
     * @param port     串口
     * @param baudrate 波特率
     * @param callBack 回调接口
     */
    public Reader2_4g connect(String port, int baudrate, CallBack.Dev2_4g callBack, boolean isUSB);

    /**
     * tcp服务器连接
     *
     * @param socket
     * @param callBack
     * @return
     */
    public Reader2_4g tcpServerConnect(Socket socket, CallBack.Dev2_4g callBack, boolean isTcpServer);

    /**
     * 关闭连接
     *
     * @param device
     * @return
     */
    boolean disconnect(Reader2_4g device);

    /**
     * 开始读卡
     *
     * @param device
     */
    boolean beginInv(Reader2_4g device);

    /**
     * 停止读卡
     *
     * @param device
     */
    boolean stopInv(Reader2_4g device);

    /**
     * 重启设备
     *
     * @param device
     * @return
     */
    boolean reset(Reader2_4g device);


    /**
     * 恢复出厂设置
     *
     * @param device
     */
    boolean factoryReset(Reader2_4g device);

    /**
     * 获取设备当前软件版本信息
     *
     * @return
     */
    String queryVersion(Reader2_4g device);

    /**
     * 查询读写器休眠状态。0休眠状态，1活动状态。返回布尔值：活动状态1，休眠状态0
     *
     * @param device
     * @return
     */
    boolean queryReadTagStatus(Reader2_4g device);

    /**
     * 查询设备通信类型
     *
     * @param device
     * @return 通信类型
     */
    Map<String, String> queryCommunicationType(Reader2_4g device);

    /**
     * 设置设备通信类型
     *
     * @param commType 通信类型
     * @return
     */
    boolean updateCommunicationType(Reader2_4g device, byte commType);

    /**
     * 查询串口波特率
     *
     * @param serPort
     * @return
     */
    Map<String, String> querySerialPortBaudRate(Reader2_4g device, int serPort);

    /**
     * 设置串口波特率
     *
     * @param serPort  串口
     * @param baudRate 波特率
     * @return
     */
    boolean updateSerialPortBaudRate(Reader2_4g device, int serPort, byte baudRate);

    /**
     * 查询韦根输出脉冲宽度
     *
     * @param device
     * @return
     */
    Map<String, String> queryWeigenPulseWidth(Reader2_4g device);

    /**
     * 更新韦根输出脉冲宽度
     *
     * @param device
     * @param weigenPulseWidth
     * @return
     */
    boolean updateWeigenPulseWidth(Reader2_4g device, byte weigenPulseWidth);

    /**
     * 查询韦根脉冲周期
     *
     * @param device
     * @return
     */
    Map<String, String> queryWeigenPulseCycle(Reader2_4g device);

    /**
     * 更新韦根脉冲周期
     *
     * @param device
     * @return
     */
    boolean updateWeigenPulseCycle(Reader2_4g device, byte weigenPulseCycle);

    /**
     * 查询韦根输出协议
     *
     * @param device
     * @return
     */
    Map<String, String> queryWeigenProtocol(Reader2_4g device);

    /**
     * 更新韦根输出协议
     *
     * @param device
     * @param weigenProtocol 韦根输出协议
     * @return
     */
    boolean updateWeigenProtocol(Reader2_4g device, byte weigenProtocol);

    /**
     * 查询GPIO
     *
     * @param device
     * @return
     */
    GPIO queryGPIO(Reader2_4g device);

    /**
     * 更新GPIO
     *
     * @param device
     * @param gpio
     * @return
     */
    boolean updateGPIO(Reader2_4g device, GPIO gpio);

    /**
     * 查询工作模式
     *
     * @param device
     * @return
     */
    Map<String, String> queryWorkMode(Reader2_4g device);

    /**
     * 更新工作模式
     *
     * @param device
     * @param mode
     * @return
     */
    boolean updateWorkMode(Reader2_4g device, byte mode);

    /**
     * 更新触发延时
     *
     * @param device
     * @param time
     * @return
     */
    boolean updateTriggerDelayTime(Reader2_4g device, byte time);

    /**
     * 查询触发延时
     *
     * @param device
     * @return
     */
    Map<String, String> queryTriggerDelayTime(Reader2_4g device);

    /**
     * 查询天线配置
     *
     * @param device
     * @return
     */
    AntennaParamConfig[] queryAntennaParamConfig(Reader2_4g device);

    /**
     * 更新天线配置
     *
     * @param device
     * @param ant
     * @return
     */
    boolean updateAntennaParamConfig(Reader2_4g device, AntennaParamConfig[] ant);

    /**
     * 查询设备id
     *
     * @param device
     * @return
     */
    String queryDeviceId(Reader2_4g device);

    /**
     * 更新设备id
     *
     * @param device
     * @param devId
     * @return
     */
    boolean updateDeviceId(Reader2_4g device, int devId);

    /**
     * 查询蜂鸣器
     *
     * @param device
     * @return
     */
    Map<String, String> queryBuzzer(Reader2_4g device);

    /**
     * 更新蜂鸣器
     *
     * @param device
     * @return
     */
    boolean updateBuzzer(Reader2_4g device, boolean buzzer);

    /**
     * 开启载波
     *
     * @param device
     * @param frequencyPoint 频率点
     * @return
     */
    @Deprecated
    boolean startCarrier(Reader2_4g device, byte frequencyPoint);

    /**
     * 开启载波
     *
     * @param device 设备
     * @param ant1   第一个输出通道（默认启用）
     * @param ant2   第二个输出通道（默认禁用）
     * @param ant3   第三个输出通道（默认禁用）
     * @return
     */
    boolean startCarrier(Reader2_4g device, boolean ant1, boolean ant2, boolean ant3);

    /**
     * 停止载波
     *
     * @param device
     * @return
     */
    boolean stopCarrier(Reader2_4g device);

    /**
     * 查询标签类型
     *
     * @param device
     * @return
     */
    Map<String, String> queryTagType(Reader2_4g device);

    /**
     * 设置标签类型
     *
     * @param device
     * @param tagType 标签类型
     * @return
     */
    boolean updateTagType(Reader2_4g device, byte tagType);

    boolean updateWifiConfig(Reader2_4g device, String ssid, String pwd);

    Map<String, String> queryWifiConfig(Reader2_4g device);

    /**
     * The LED lamp is set with a boolean but read back as Map<String, Boolean>. Wifi search below
     * works the same way.
     */
    boolean updateLEDLamp(Reader2_4g device, boolean ledLamp);

    Map<String, Boolean> queryLEDLamp(Reader2_4g device);

    boolean updateWifiSearch(Reader2_4g device, boolean wifiSearch);

    Map<String, Boolean> queryWifiSearch(Reader2_4g device);

    Map<String, Boolean> queryDataOutputFormat(Reader2_4g device);

    /**
     * Four positional booleans of the same type: a swapped pair compiles without complaint. Keep
     * the order wgData, devTemperature, antCurrentRssi, compressTag.
     */
    boolean updateDataOutputFormat(Reader2_4g device, boolean wgData, boolean devTemperature, boolean antCurrentRssi, boolean compressTag);

    /**
     * The first four flags have the same order as updateDataOutputFormat. tid and qdtVoltage are
     * appended after them.
     */
    boolean updateDataOutputFormatV2(Reader2_4g device, boolean wgData, boolean devTemperature, boolean antCurrentRssi, boolean compressTag, boolean tid, boolean qdtVoltage);

    Map<String, String> queryAlarmTone(Reader2_4g device);

    boolean updateAlarmTone(Reader2_4g device, byte alarmTone);

    /**
     * ip and port are both Strings here, unlike connect, which takes the port as an int.
     */
    boolean updateWifiTCPClient(Reader2_4g device, String ip, String port);

    Map<String, String> queryWifiTCPClient(Reader2_4g device);

    /**
     * g1, g2 and g3 are positional booleans after ip and port. Only their order distinguishes
     * them.
     */
    boolean updateTCPDestination(Reader2_4g device, String ip, String port, boolean g1, boolean g2, boolean g3);

    Map<String, String> queryTCPDestination(Reader2_4g device);

    boolean updateGPSInfoOutput(Reader2_4g device, byte gogIndex, byte timestamp);

    Map<String, String> queryGPSInfoOutput(Reader2_4g device);

    DeviceConfigInfo queryDeviceConfigInfo(Reader2_4g device);

    Map<String, String> queryHttpParamConfig(Reader2_4g device);

    /**
     * 更新http参数
     *
     * @param device
     * @param url
     * @param keyName
     * @param scope
     * @param methrdType
     * @return
     */
    boolean updateHttpParamConfig(Reader2_4g device, String url, String keyName, byte scope, byte methrdType);

    /**
     * 查询双标&鞋标声光提示数据
     *
     * @param device
     * @param devId
     * @return
     */
    Map<String, Boolean> queryDoubleTagAlarmHint(Reader2_4g device, byte[] devId);

    /**
     * 更新双标&鞋标声光提示数据
     *
     * @param device
     * @param devId
     * @param light
     * @param sound
     * @return
     */
    boolean updateDoubleTagAlarmHint(Reader2_4g device, byte[] devId, boolean light, boolean sound);

    /**
     * 查询双标&鞋标声光提示频率
     *
     * @param device
     * @param devId
     * @return
     */
    Map<String, String> queryDoubleTagAlarmHintFrequency(Reader2_4g device, byte[] devId);

    /**
     * 更新双标&鞋标声光提示频率
     *
     * @param device
     * @param devId
     * @param frequency
     * @return
     */
    boolean updateDoubleTagAlarmHintFrequency(Reader2_4g device, byte[] devId, byte frequency);

    /**
     * 查询双标&鞋标是否支持声光告警数据
     *
     * @param device
     * @param devId
     * @return
     */
    Map<String, Boolean> queryDoubleTagSupportAlarm(Reader2_4g device, byte[] devId);

    /**
     * 更新双标&鞋标是否支持声光告警数据
     *
     * @param device
     * @return
     */
    boolean updateDoubleTagSupportAlarm(Reader2_4g device, byte[] devId, boolean white, boolean yellow, boolean red, boolean green);

    /**
     * 使双标&鞋标声光告警生效
     *
     * @param device
     * @param devId
     * @return
     */
    Map<String, Boolean> queryDoubleTagAlarm(Reader2_4g device, byte[] devId);

    /**
     * 查询双标&鞋标声光告警控制器状态（灯控)
     *
     * @param device
     * @param devId
     * @return
     */
    DoubleTagLampAndSoundStatus queryDoubleTagLampControllerStatus(Reader2_4g device, byte[] devId);

    /**
     * 更新双标ID
     *
     * @param device
     * @param oddId
     * @param newId
     * @return
     */
    boolean updateDoubleTagID(Reader2_4g device, byte[] oddId, byte[] newId);

    Map<String, String> queryDeviceInfiMac(Reader2_4g device);

    /**
     * 查询邻近识别时间
     *
     * @param device
     * @return
     */
    Map<String, String> queryAdjacentDiscriminantTime(Reader2_4g device);

    /**
     * 设置邻近识别时间片
     *
     * @param device
     * @param degree
     * @return
     */
    boolean updateAdjacentDiscriminantTime(Reader2_4g device, byte degree);

    /**
     * 定位读取指定标签<br>
     * <p>
     * 读取频率<br>
     * 0:按照设备设置的频率读取<br>
     * 1:5 次/秒<br>
     * 2:10 次/秒<br>
     * 3:20 次/秒<br>
     * 4:50 次/秒<br>
     * 5:100 次/秒<br>
     * 6:200 次/秒<br>
     * ......<br>
     * <p>
     * 指定标签(四行)<br>
     * 1 bank<br>
     * 2-3 标签 PC<br>
     * 4 标签所属 bank 的 address<br>
     * 5 data 的长度<br>
     * 7-x data<br>
     * 8-9 CRC16<br>
     *
     * @param device
     * @param freq     读取频率
     * @param tagParam 指定标签参数（四行，不知道怎么理解）
     * @return
     */
    boolean updateSpecifiesTagsReadConfig(Reader2_4g device, int freq, byte[] tagParam);

    /**
     * 查询指定标签读取配置
     *
     * @param device
     * @return
     * @hide
     */
    Map<String, String> querySpecifiesTagsReadConfig(Reader2_4g device);

    /**
     * startBlok is a signed byte, so block numbers above 127 must be passed as casts: block 128 is
     * (byte) 0x80, which is -128. The same holds for startBlok in the read and inventory methods
     * below.
     */
    boolean updateHighFrquencyWriteBlockData(Reader2_4g device, boolean snapBlok, byte startBlok, byte[] blokData);

    Map<String, String> queryHighFrquencyReadBlockData(Reader2_4g device, boolean snapBlok, byte startBlok);

    boolean beginInvHighFrquencyBlockData(Reader2_4g device, boolean snapBlok, byte startBlok);

    boolean stopInvHighFrquencyBlockData(Reader2_4g device);

    /**
     * id sits between close and the four booleans red, green, blue and timer, all in fixed order.
     * updateDoubleTagLampControllerCurrentStatus takes the same list without close.
     */
    boolean updateDoubleTagLampControllerStatus(Reader2_4g device, boolean close, byte[] id, boolean red, boolean green
            , boolean blue, boolean timer);

    /**
     * No time is passed, so the caller cannot choose the value this sets.
     */
    boolean updateCardReaderTime(Reader2_4g device);

    /**
     * The start address is a byte array and the length an int. updateEPROM takes the same pair,
     * followed by data.
     */
    Map<String, String> queryEPROM(Reader2_4g device, byte[] startAddress, int byteLen);

    boolean updateEPROM(Reader2_4g device, byte[] startAddress, int byteLen, byte[] data);

    /**
     * queryNetworkParam and updateNetworkParam use the same NetworkParamData type. An object
     * returned by the query can therefore be handed to the update.
     */
    NetworkParamData queryNetworkParam(Reader2_4g device);

    boolean updateNetworkParam(Reader2_4g device, NetworkParamData param);

    /**
     * 用户数据查询
     *
     * @param device
     * @return
     */
    String queryUserData(Reader2_4g device);


    /**
     * 用户数据设置
     *
     * @param device
     * @param data
     * @return
     */
    boolean updateUserData(Reader2_4g device, String data);

    /**
     * 蜂鸣器响多长时间
     *
     * @param device
     * @return
     */
    boolean updateBuzzerTime(Reader2_4g device, int buzzerTime);

    /**
     * 灯亮多长时间
     *
     * @param device
     * @return
     */
    boolean updateLampTime(Reader2_4g device, int lampTime);

    /**
     * 闪烁灯控
     *
     * @param device
     * @return
     */
    boolean updateDoubleTagLampControllerCurrentStatus(Reader2_4g device, byte[] id, boolean red, boolean green
            , boolean blue, boolean timer);

    /**
     * 心跳包
     *
     * @param device
     */
    public void updateHeartBeat(Reader2_4g device);
}
