package com.milerio.uhf.controller.impl;

import com.milerio.bean.AntennaParamConfig;
import com.milerio.bean.DeviceConfigInfo;
import com.milerio.bean.DoubleTagLampAndSoundStatus;
import com.milerio.bean.GPIO;
import com.milerio.bean.NetworkParamData;
import com.milerio.bean.Reader2_4g;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.Reader2_4gDao;

import java.net.Socket;
import java.util.Map;

/**
 * 2.4G设备的实现类
 */
public class Reader2_4gDaoImpl implements Reader2_4gDao {

    /**
     * 连接串口，返回Reader2_4g对象
     * @param portName portName
     * @param baudRate baudRate
     * @param callBack 回调函数
     * @return Reader2_4g
     */
    @Override
    public Reader2_4g connect(String portName, int baudRate, CallBack.Dev2_4g callBack) {
        // The no-argument core builds its own reader, which is only reachable through
        // getReader2_4g after connect succeeds.
        Reader2_4gCore readerCore = new Reader2_4gCore();
        // On failure null is returned instead of a reader, so callers must null-check before
        // passing the result to any other method here.
        if (!readerCore.connect(portName, baudRate,callBack)) {
            return null;
        }
        // The reader is handed out, but the core that made it is not kept here; later calls wrap
        // that reader in new cores.
        return readerCore.getReader2_4g();
    }

    /**
     * TCP服务器连接，返回Reader2_4g对象
     * @param socket socket
     * @param callBack 回调函数
     * @return Reader2_4g
     */
    @Override
    public Reader2_4g tcpServerConnect(Socket socket, CallBack.Dev2_4g callBack) {
        // The socket is already open when it gets here; this class neither opens nor closes it.
        Reader2_4gCore readerCore = new Reader2_4gCore();
        // Same contract as the serial connect: a failed connect gives null, never a partly set up
        // reader.
        if (!readerCore.tcpServerConnect(socket,callBack)) {
            return null;
        }
        return readerCore.getReader2_4g();
    }

    /**
     * 连接串口，返回Reader2_4g对象
     * @param portName portName
     * @param baudRate baudRate
     * @param callBack 回调函数
     * @param oldProtocol 是否使用旧协议
     * @return Reader2_4g
     */
    @Override
    public Reader2_4g connect(String portName, int baudRate, CallBack.Dev2_4g callBack, boolean oldProtocol) {
        Reader2_4gCore readerCore = new Reader2_4gCore();
        // Same as the three-argument connect, with oldProtocol passed through; null on failure.
        if (!readerCore.connect(portName, baudRate,callBack,oldProtocol)) {
            return null;
        }
        return readerCore.getReader2_4g();
    }

    /**
     * TCP服务器连接，返回Reader2_4g对象
     * @param socket socket
     * @param callBack 回调函数
     * @param oldProtocol 是否使用旧协议
     * @return Reader2_4g
     */
    @Override
    public Reader2_4g tcpServerConnect(Socket socket, CallBack.Dev2_4g callBack, boolean oldProtocol) {
        Reader2_4gCore readerCore = new Reader2_4gCore();
        // Same as the two-argument TCP connect, with oldProtocol passed through; null on failure.
        if (!readerCore.tcpServerConnect(socket,callBack,oldProtocol)) {
            return null;
        }
        return readerCore.getReader2_4g();
    }

    /**
     * 断开
     * @param reader reader
     * @return boolean
     */
    @Override
    public boolean disconnect(Reader2_4g reader) {
        // Like every method below, this builds a throwaway core around the reader, so nothing
        // survives in the core between calls.
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.disconnect();
    }

    /**
     * 复位设备
     * @param reader reader
     * @return boolean
     */
    @Override
    public boolean reset(Reader2_4g reader) {
        // From here on, arguments are passed to the core as given; none of the byte, int or array
        // values are range-checked in this class unless stated.
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.reset();
    }

    /**
     * 查询版本
     * @param reader reader
     * @return String
     */
    @Override
    public String queryVersion(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryVersion();
    }

    /**
     * 开始盘点标签
     * @param reader reader
     * @return boolean
     */
    @Override
    public boolean beginInv(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.beginInv();
    }

    /**
     * 停止盘点标签
     * @param reader reader
     * @return boolean
     */
    @Override
    public boolean stopInv(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.stopInv();
    }

    /**
     * 查询盘存状态
     * @param reader reader
     * @return boolean
     */
    @Override
    public boolean queryReadTagStatus(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryReadTagStatus();
    }

    /**
     * 查询通信模式
     * @param reader reader
     * @return Map<String,String>
     */
    @Override
    public Map<String, String> queryCommunicationType(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryCommunicationType();
    }

    /**
     * 修改通信模式
     * @param reader reader
     * @param type type
     * @return boolean
     */
    @Override
    public boolean updateCommunicationType(Reader2_4g reader, byte type) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // type goes out as a raw byte; any value from -128 to 127 is accepted here.
        return core.updateCommunicationType(type);
    }

    /**
     * 查询串口波特率
     * @param reader reader
     * @param type type
     * @return Map<String,String>
     */
    @Override
    public Map<String, String> querySerialPortBaudRate(Reader2_4g reader, int type) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.querySerialPortBaudRate(type);
    }

    /**
     * 修改串口波特率
     * @param reader reader
     * @param type type
     * @param baudRate baudRate
     * @return boolean
     */
    @Override
    public boolean updateSerialPortBaudRate(Reader2_4g reader, int type, byte baudRate) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // The port selector type and the new baudRate are passed in that order; swapping them
        // still compiles because one is int and the other byte only by declaration.
        return core.updateSerialPortBaudRate(type, baudRate);
    }

    /**
     * 查询韦根脉冲宽度
     * @param reader reader
     * @return Map<String,String>
     */
    @Override
    public Map<String, String> queryWeigenPulseWidth(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryWeigenPulseWidth();
    }

    /**
     * 修改韦根脉冲宽度
     * @param reader reader
     * @param weigenWidth weigenWidth
     * @return boolean
     */
    @Override
    public boolean updateWeigenPulseWidth(Reader2_4g reader, byte weigenWidth) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.updateWeigenPulseWidth(weigenWidth);
    }

    /**
     * 查询韦根脉冲周期
     * @param reader reader
     * @return Map<String,String>
     */
    @Override
    public Map<String, String> queryWeigenPulseCycle(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryWeigenPulseCycle();
    }

    /**
     * 修改韦根脉冲周期
     * @param reader reader
     * @param weigenCycle weigenCycle
     * @return boolean
     */
    @Override
    public boolean updateWeigenPulseCycle(Reader2_4g reader, byte weigenCycle) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.updateWeigenPulseCycle(weigenCycle);
    }

    /**
     * 修改韦根协议
     * @param reader reader
     * @param protocol protocol
     * @return boolean
     */
    @Override
    public boolean updateWeigenProtocol(Reader2_4g reader, byte protocol) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.updateWeigenProtocol(protocol);
    }

    /**
     * 查询韦根协议
     * @param reader reader
     * @return Map<String,String>
     */
    @Override
    public Map<String, String> queryWeigenProtocol(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryWeigenProtocol();
    }

    /**
     * 查询GPIO状态
     * @param reader reader
     * @return GPIO
     */
    @Override
    public GPIO queryGPIO(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryGPIO();
    }

    /**
     * 修改GPIO状态
     * @param reader reader
     * @param gpio GPIO
     * @return boolean
     */
    @Override
    public boolean updateGPIO(Reader2_4g reader, GPIO gpio) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // A null gpio is not caught here and goes straight to the core.
        return core.updateGPIO(gpio);
    }

    /**
     * 查询工作模式
     * @param reader reader
     * @return Map<String,String>
     */
    @Override
    public Map<String, String> queryWorkMode(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryWorkMode();
    }

    /**
     * 修改工作模式
     * @param reader reader
     * @param mode mode
     * @return boolean
     */
    @Override
    public boolean updateWorkMode(Reader2_4g reader, byte mode) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.updateWorkMode(mode);
    }

    /**
     * 修改触发工作模式延时时间
     * @param reader reader
     * @param time time
     * @return boolean
     */
    @Override
    public boolean updateTriggerDelayTime(Reader2_4g reader, byte time) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.updateTriggerDelayTime(time);
    }

    /**
     * 查询触发工作模式延时时间
     * @param reader reader
     * @return Map<String,String>
     */
    @Override
    public Map<String, String> queryTriggerDelayTime(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryTriggerDelayTime();
    }

    /**
     * 查询天线参数配置
     * @param reader reader
     * @return AntennaParamConfig[]
     */
    @Override
    public AntennaParamConfig[] queryAntennaParamConfig(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryAntennaParamConfig();
    }

    /**
     * 修改天线参数配置
     * @param reader reader
     * @param config AntennaParamConfig[]
     * @return boolean
     */
    @Override
    public boolean updateAntennaParamConfig(Reader2_4g reader, AntennaParamConfig[] config) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // The whole array is forwarded; an empty or null array is not rejected here.
        return core.updateAntennaParamConfig(config);
    }

    /**
     * 查询设备号
     * @param reader reader
     * @return String
     */
    @Override
    public String queryDeviceId(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryDeviceId();
    }

    /**
     * 修改设备号
     * @param reader reader
     * @param deviceNo deviceNo
     * @return boolean
     */
    @Override
    public boolean updateDeviceId(Reader2_4g reader, int deviceNo) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // deviceNo is a full int here, while the query returns it as a String.
        return core.updateDeviceId(deviceNo);
    }

    /**
     * 查询蜂鸣器状态
     * @param reader reader
     * @return Map<String,String>
     */
    @Override
    public Map<String, String> queryBuzzer(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryBuzzer();
    }

    /**
     * 修改蜂鸣器状态
     * @param reader reader
     * @param state state
     * @return boolean
     */
    @Override
    public boolean updateBuzzer(Reader2_4g reader, boolean state) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.updateBuzzer(state);
    }

    /**
     * 恢复出厂设置
     * @param reader reader
     * @return boolean
     */
    @Override
    public boolean factoryReset(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.factoryReset();
    }

    /**
     * 设置载波(已废弃)
     * @param reader reader
     * @param status status
     * @return boolean
     */
    @Override
    @Deprecated
    public boolean startCarrier(Reader2_4g reader, byte status) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // Deprecated overload that takes a single status byte; the overload taking three antenna
        // booleans is the other way to start the carrier.
        return core.startCarrier(status);
    }

    /**
     * 停止设置载波
     * @param reader reader
     * @return boolean
     */
    @Override
    public boolean stopCarrier(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.stopCarrier();
    }

    /**
     * 查询数据输出格式
     * @param reader reader
     * @return Map<String,Boolean>
     */
    @Override
    public Map<String, Boolean> queryDataOutputFormat(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryDataOutputFormat();
    }

    /**
     * 修改数据输出格式
     * @param reader reader
     * @param antNo antNo
     * @param rssi rssi
     * @param alarm alarm
     * @param privateData privateData
     * @return boolean
     */
    @Override
    public boolean updateDataOutputFormat(Reader2_4g reader, boolean antNo, boolean rssi, boolean alarm, boolean privateData) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // The four flags are passed in parameter order; swapping two booleans compiles but sets a
        // different output field.
        return core.updateDataOutputFormat(antNo, rssi, alarm, privateData);
    }

    /**
     * 修改数据输出格式V2
     * @param reader reader
     * @param antNo antNo
     * @param rssi rssi
     * @param alarm alarm
     * @param privateData privateData
     * @param dateTime dateTime
     * @param userData userData
     * @return boolean
     */
    @Override
    public boolean updateDataOutputFormatV2(Reader2_4g reader, boolean antNo, boolean rssi, boolean alarm, boolean privateData, boolean dateTime, boolean userData) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // Same as the first version, with dateTime and userData added at the end; order matters
        // for the same reason.
        return core.updateDataOutputFormatV2(antNo, rssi, alarm, privateData, dateTime, userData);
    }

    /**
     * 查询标签类型
     * @param reader reader
     * @return Map<String,String>
     */
    @Override
    public Map<String, String> queryTagType(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryTagType();
    }

    /**
     * 修改标签类型
     * @param reader reader
     * @param type type
     * @return boolean
     */
    @Override
    public boolean updateTagType(Reader2_4g reader, byte type) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.updateTagType(type);
    }

    /**
     * 修改WiFi配置
     * @param reader reader
     * @param SSID SSID
     * @param password password
     * @return boolean
     */
    @Override
    public boolean updateWifiConfig(Reader2_4g reader, String SSID, String password) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // SSID and password are not checked for null or length here.
        return core.updateWifiConfig(SSID, password);
    }

    /**
     * 查询WiFi配置
     * @param reader reader
     * @return Map<String,String>
     */
    @Override
    public Map<String, String> queryWifiConfig(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryWifiConfig();
    }

    /**
     * 修改照明灯状态
     * @param reader reader
     * @param status status
     * @return boolean
     */
    @Override
    public boolean updateLEDLamp(Reader2_4g reader, boolean status) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.updateLEDLamp(status);
    }

    /**
     * 查询照明灯状态
     * @param reader reader
     * @return Map<String,Boolean>
     */
    @Override
    public Map<String, Boolean> queryLEDLamp(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryLEDLamp();
    }

    /**
     * 修改WiFi搜索
     * @param reader reader
     * @param status status
     * @return boolean
     */
    @Override
    public boolean updateWifiSearch(Reader2_4g reader, boolean status) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.updateWifiSearch(status);
    }

    /**
     * 查询WiFi搜索
     * @param reader reader
     * @return Map<String,Boolean>
     */
    @Override
    public Map<String, Boolean> queryWifiSearch(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryWifiSearch();
    }

    /**
     * 查询报警提示音
     * @param reader reader
     * @return Map<String,String>
     */
    @Override
    public Map<String, String> queryAlarmTone(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryAlarmTone();
    }

    /**
     * 修改报警提示音
     * @param reader reader
     * @param state state
     * @return boolean
     */
    @Override
    public boolean updateAlarmTone(Reader2_4g reader, byte state) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.updateAlarmTone(state);
    }

    /**
     * 修改Wifi TCPClient配置
     * @param reader reader
     * @param destIP destIP
     * @param destPort destPort
     * @return boolean
     */
    @Override
    public boolean updateWifiTCPClient(Reader2_4g reader, String destIP, String destPort) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // destPort is a String and is not checked here to be numeric or in port range.
        return core.updateWifiTCPClient(destIP, destPort);
    }

    /**
     * 查询Wifi TCPClient配置
     * @param reader reader
     * @return Map<String,String>
     */
    @Override
    public Map<String, String> queryWifiTCPClient(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryWifiTCPClient();
    }

    /**
     * 修改TCP目标地址
     * @param reader reader
     * @param ipOrDomainName ipOrDomainName
     * @param port port
     * @param network network
     * @param wifi wifi
     * @param dev4g dev4g
     * @return boolean
     */
    @Override
    public boolean updateTCPDestination(Reader2_4g reader, String ipOrDomainName, String port, boolean network, boolean wifi, boolean dev4g) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // The three interface flags are independent; all false is passed through as it is.
        return core.updateTCPDestination(ipOrDomainName, port, network, wifi, dev4g);
    }

    /**
     * 查询TCP目标地址
     * @param reader reader
     * @return Map<String,String>
     */
    @Override
    public Map<String, String> queryTCPDestination(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryTCPDestination();
    }

    /**
     * 修改GPS信息输出
     * @param reader reader
     * @param time time
     * @param channel channel
     * @return boolean
     */
    @Override
    public boolean updateGPSInfoOutput(Reader2_4g reader, byte time, byte channel) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.updateGPSInfoOutput(time, channel);
    }

    /**
     * 查询GPS信息输出
     * @param reader reader
     * @return Map<String,String>
     */
    @Override
    public Map<String, String> queryGPSInfoOutput(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryGPSInfoOutput();
    }


    /**
     * 查询设备配置信息
     * @param reader reader
     * @return DeviceConfigInfo
     */
    @Override
    public DeviceConfigInfo queryDeviceConfigInfo(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryDeviceConfigInfo();
    }

    /**
     * 查询HTTP参数配置
     * @param reader reader
     * @return Map<String,String>
     */
    @Override
    public Map<String, String> queryHttpParamConfig(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryHttpParamConfig();
    }

    /**
     * 修改HTTP参数配置
     * @param reader reader
     * @param url url
     * @param port port
     * @param channel channel
     * @param time time
     * @return boolean
     */
    @Override
    public boolean updateHttpParamConfig(Reader2_4g reader, String url, String port, byte channel, byte time) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // url and port are Strings and go out unchecked, like channel and time.
        return core.updateHttpParamConfig(url, port, channel, time);
    }

    /**
     * 查询孤卡报警提示
     * @param reader reader
     * @param tagId tagId
     * @return Map<String,Boolean>
     */
    @Override
    public Map<String, Boolean> queryDoubleTagAlarmHint(Reader2_4g reader, byte[] tagId) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // tagId picks the tag for all the DoubleTag calls; its length is not checked here.
        return core.queryDoubleTagAlarmHint(tagId);
    }

    /**
     * 修改孤卡报警提示
     * @param reader reader
     * @param tagId tagId
     * @param lampLight lampLight
     * @param voice voice
     * @return boolean
     */
    @Override
    public boolean updateDoubleTagAlarmHint(Reader2_4g reader, byte[] tagId, boolean lampLight, boolean voice) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // lampLight and voice are separate switches; both false is passed through.
        return core.updateDoubleTagAlarmHint(tagId, lampLight, voice);
    }

    /**
     * 查询孤卡报警频率
     * @param reader reader
     * @param tagId tagId
     * @return Map<String,String>
     */
    @Override
    public Map<String, String> queryDoubleTagAlarmHintFrequency(Reader2_4g reader, byte[] tagId) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryDoubleTagAlarmHintFrequency(tagId);
    }

    /**
     * 修改孤卡报警提示频率
     * @param reader reader
     * @param tagId tagId
     * @param time time
     * @return boolean
     */
    @Override
    public boolean updateDoubleTagAlarmHintFrequency(Reader2_4g reader, byte[] tagId, byte time) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // time is one byte, so it is limited to -128 to 127 by type alone.
        return core.updateDoubleTagAlarmHintFrequency(tagId, time);
    }

    /**
     * 查询孤卡支持的报警
     * @param reader reader
     * @param tagId tagId
     * @return Map<String,Boolean>
     */
    @Override
    public Map<String, Boolean> queryDoubleTagSupportAlarm(Reader2_4g reader, byte[] tagId) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryDoubleTagSupportAlarm(tagId);
    }

    /**
     * 修改孤卡支持的报警
     * @param reader reader
     * @param tagId tagId
     * @param lowBattery lowBattery
     * @param tamperAlarm tamperAlarm
     * @param highTemperature highTemperature
     * @param lowTemperature lowTemperature
     * @return boolean
     */
    @Override
    public boolean updateDoubleTagSupportAlarm(Reader2_4g reader, byte[] tagId, boolean lowBattery, boolean tamperAlarm, boolean highTemperature, boolean lowTemperature) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // The four alarm flags follow the parameter order; mixing them up compiles but changes
        // another alarm.
        return core.updateDoubleTagSupportAlarm(tagId, lowBattery, tamperAlarm, highTemperature, lowTemperature);
    }

    /**
     * 查询孤卡报警
     * @param reader reader
     * @param tagId tagId
     * @return Map<String,Boolean>
     */
    @Override
    public Map<String, Boolean> queryDoubleTagAlarm(Reader2_4g reader, byte[] tagId) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryDoubleTagAlarm(tagId);
    }

    /**
     * 查询设备接口MAC地址
     * @param reader reader
     * @return Map<String,String>
     */
    @Override
    public Map<String, String> queryDeviceInfiMac(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryDeviceInfiMac();
    }

    /**
     * 查询邻卡鉴别时间
     * @param reader reader
     * @return Map<String,String>
     */
    @Override
    public Map<String, String> queryAdjacentDiscriminantTime(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryAdjacentDiscriminantTime();
    }

    /**
     * 修改邻卡鉴别时间
     * @param reader reader
     * @param time time
     * @return boolean
     */
    @Override
    public boolean updateAdjacentDiscriminantTime(Reader2_4g reader, byte time) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.updateAdjacentDiscriminantTime(time);
    }

    /**
     * 修改指定标签(群)读取设置
     * @param reader reader
     * @param count count
     * @param tagDatas tagDatas
     * @return boolean
     */
    @Override
    public boolean updateSpecifiesTagsReadConfig(Reader2_4g reader, int count, byte[] tagDatas) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // count and tagDatas go out separately; nothing here checks count against tagDatas.length,
        // so the caller must keep them consistent.
        return core.updateSpecifiesTagsReadConfig(count, tagDatas);
    }

    /**
     * 查询指定标签(群)读取设置
     * @param reader reader
     * @return Map<String,String>
     */
    @Override
    public Map<String, String> querySpecifiesTagsReadConfig(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.querySpecifiesTagsReadConfig();
    }

    /**
     * 设置载波天线
     * @param reader reader
     * @param antenna1 antenna1
     * @param antenna2 antenna2
     * @param antenna3 antenna3
     * @return boolean
     */
    @Override
    public boolean startCarrier(Reader2_4g reader, boolean antenna1, boolean antenna2, boolean antenna3) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // Each boolean switches one antenna; all false is passed through.
        return core.startCarrier(antenna1,antenna2,antenna3);
    }

    /**
     * 修改高频读写器标签信息
     * @param reader reader
     * @param keyA_B keyA_B
     * @param blockNumber blockNumber
     * @param data data
     * @return boolean
     */
    @Override
    public boolean updateHighFrquencyWriteBlockData(Reader2_4g reader, boolean keyA_B, byte blockNumber, byte[] data) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // keyA_B picks which key the core uses for the block; data is not checked for null or size
        // here.
        return core.updateHighFrquencyWriteBlockData(keyA_B, blockNumber, data);
    }

    /**
     * 查询指定块数据读取
     * @param reader reader
     * @param keyA_B keyA_B
     * @param blockNumber blockNumber
     * @return Map<String,String>
     */
    @Override
    public Map<String, String> queryHighFrquencyReadBlockData(Reader2_4g reader, boolean keyA_B, byte blockNumber) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // Read side of the block write above, with the same keyA_B and blockNumber arguments.
        return core.queryHighFrquencyReadBlockData(keyA_B, blockNumber);
    }

    /**
     * 开始盘点标签块数据
     * @param reader reader
     * @param keyA_B keyA_B
     * @param blockNumber blockNumber
     * @return boolean
     */
    @Override
    public boolean beginInvHighFrquencyBlockData(Reader2_4g reader, boolean keyA_B, byte blockNumber) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // Uses the same key and block arguments as the single read; the matching stop takes no
        // arguments.
        return core.beginInvHighFrquencyBlockData(keyA_B, blockNumber);
    }

    /**
     * 停止盘点标签块数据
     * @param reader reader
     * @return boolean
     */
    @Override
    public boolean stopInvHighFrquencyBlockData(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.stopInvHighFrquencyBlockData();
    }

    /**
     * 修改孤卡灯控状态（初始状态）
     *
     * @param reader reader
     * @param type   type
     * @param tagId  tagId
     * @param green  green
     * @param yellow yellow
     * @param red    red
     * @param sound  sound
     * @return boolean
     */
    @Override
    public boolean updateDoubleTagLampControllerStatus(Reader2_4g reader, boolean type,byte[] tagId, boolean green, boolean yellow, boolean red, boolean sound) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // type comes before tagId here; the current-status setter below has no type argument.
        return core.updateDoubleTagLampControllerStatus(type,tagId,green,yellow, red, sound);
    }

    /**
     * 更新读卡器时间
     *
     * @param reader reader
     * @return boolean
     */
    @Override
    public boolean updateCardReaderTime(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // No time is passed in, so the time written is chosen inside the core.
        return core.updateCardReaderTime();
    }

    /**
     * 查询EPROM
     *
     * @param reader  reader
     * @param address address
     * @param length  length
     * @return Map<String,String>
     */
    @Override
    public Map<String, String> queryEPROM(Reader2_4g reader, byte[] address, int length) {
        //读取来自内部存储器的数据长度:[0,20]
        if(length < 0 || length > 20){
            // A length outside 0 to 20 gives null without building a core or touching the device;
            // 0 and 20 are both accepted, 21 or -1 is not.
            return null;
        }
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // address is not checked here, only length.
        return core.queryEPROM(address, length);
    }

    /**
     * 修改EPROM
     *
     * @param reader  reader
     * @param address address
     * @param length  length
     * @param data    data
     * @return boolean
     */
    @Override
    public boolean updateEPROM(Reader2_4g reader, byte[] address, int length, byte[] data) {
        //写入EPROM的字节数量:[0,20]
        if(length < 0 || length > 20){
            // A length outside 0 to 20 gives false before any core is built; for example length 25
            // never reaches the device.
            return false;
        }

        Reader2_4gCore core = new Reader2_4gCore(reader);
        // data is not compared with length here; keeping data.length and length in step is up to
        // the caller.
        return core.updateEPROM(address, length, data);
    }

    /**
     * 查询网络参数
     *
     * @param reader reader
     * @return NetworkParamData
     */
    @Override
    public NetworkParamData queryNetworkParam(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryNetworkParam();
    }

    /**
     * 修改网络参数
     *
     * @param reader reader
     * @param data   data
     * @return boolean
     */
    @Override
    public boolean updateNetworkParam(Reader2_4g reader, NetworkParamData data) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // A null data object is not caught here.
        return core.updateNetworkParam(data);
    }

    /**
     * 查询用户自定义数据
     *
     * @param reader reader
     * @return String
     */
    @Override
    public String queryUserData(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryUserData();
    }

    /**
     * 更新用户自定义数据
     *
     * @param reader   reader
     * @param deviceNo deviceNo
     * @return boolean
     */
    @Override
    public boolean updateUserData(Reader2_4g reader, String deviceNo) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // The value called deviceNo is what the core receives as the user data string.
        return core.updateUserData(deviceNo);
    }

    /**
     * 更新蜂鸣器时间
     *
     * @param reader reader
     * @param time   time
     * @return boolean
     */
    @Override
    public boolean updateBuzzerTime(Reader2_4g reader, int time) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // time is an int here, unlike the byte time values elsewhere, and is not range-checked.
        return core.updateBuzzerTime(time);
    }

    /**
     * 更新照明灯时间
     *
     * @param reader reader
     * @param time   time
     * @return boolean
     */
    @Override
    public boolean updateLampTime(Reader2_4g reader, int time) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // Same as the buzzer time: an unchecked int passed straight through.
        return core.updateLampTime(time);
    }

    /**
     * 查询孤卡灯控状态（初始状态）
     *
     * @param reader reader
     * @param tagId  tagId
     * @return DoubleTagLampAndSoundStatus
     */
    @Override
    public DoubleTagLampAndSoundStatus queryDoubleTagLampControllerStatus(Reader2_4g reader, byte[] tagId) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryDoubleTagLampControllerStatus(tagId);
    }

    /**
     * 修改孤卡ID
     *
     * @param reader   reader
     * @param oldTagId oldTagId
     * @param newTagId newTagId
     * @return boolean
     */
    @Override
    public boolean updateDoubleTagID(Reader2_4g reader, byte[] oldTagId, byte[] newTagId) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // Argument order is old ID first, new ID second; swapping them compiles.
        return core.updateDoubleTagID(oldTagId,newTagId);
    }

    /**
     * 设置孤卡灯控状态（当前状态）
     *
     * @param reader reader
     * @param tagId  tagId
     * @param green  green
     * @param yellow yellow
     * @param red    red
     * @param sound  sound
     * @return boolean
     */
    @Override
    public boolean updateDoubleTagLampControllerCurrentStatus(Reader2_4g reader, byte[] tagId, boolean green, boolean yellow, boolean red, boolean sound) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // Sets the current state, unlike updateDoubleTagLampControllerStatus, which takes a type
        // flag.
        return core.updateDoubleTagLampControllerCurrentStatus(tagId, green,yellow, red, sound);
    }

    /**
     * 更新心跳
     *
     * @param reader reader
     */
    @Override
    public void updateHeartBeat(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        // Returns nothing, so a failed heartbeat cannot be seen by callers of this method.
        core.updateHeartBeat();
    }
}
