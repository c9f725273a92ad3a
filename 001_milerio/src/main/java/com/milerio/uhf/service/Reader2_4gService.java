/*
 * Declares the operations a caller runs against a Reader2_4g. These are opening a link from a path
 * and port or from an existing Socket, closing it, and starting and stopping inventory. They also
 * read or update settings such as output format, communication type, baud rate, Wiegand timing and
 * protocol, GPIO, work mode, antennas, device ID, buzzer, carrier, tag type, Wi-Fi, LED and alarm
 * tone. The Reader2_4g returned by connect or tcpServerConnect is the handle passed first to each
 * other method, and each update method returns a boolean.
 */
package com.milerio.uhf.service;

import com.milerio.bean.AntennaParamConfig;
import com.milerio.bean.GPIO;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.impl.Reader2_4g;

import java.net.Socket;
import java.util.Map;

/**
 * Settings come as query/update pairs on the same reader, and most update methods take raw byte
 * codes such as updateWorkMode's mode or updateWeigenProtocol's protocol, whose meaning this
 * interface does not fix.
 */
public interface Reader2_4gService {

    /**
     *   ======================= 连接 ================================
     */
    Reader2_4g connect(String path, int port, CallBack.Dev2_4g callBack);

    /**
     * Alternative to connect that starts from a Socket the caller already holds instead of a path
     * and port; it takes the same CallBack.Dev2_4g type.
     */
    Reader2_4g tcpServerConnect(Socket socket, CallBack.Dev2_4g callBack);

    /**
     * Takes the handle from connect or tcpServerConnect and reports the outcome as a boolean.
     */
    boolean disconnect(Reader2_4g reader);

    /**
     *   ======================= 标签数据 ================================
     */
    //开始盘存
    boolean beginInv(Reader2_4g reader);
    //停止盘存
    boolean stopInv(Reader2_4g reader);



    /**
     *   ======================= RFID属性配置 ================================
     */
    //复位读写器
    boolean reset(Reader2_4g reader);
    //查询读写器信息
    String queryVersion(Reader2_4g reader);
    //查询 报文内容
    Map<String,Boolean> queryDataOutputFormat(Reader2_4g reader);
    //更新 报文格式
    boolean updateDataOutputFormat(Reader2_4g reader,boolean enable_epc, boolean enable_tid, boolean enable_userData, boolean enable_rssi);
    //恢复出厂设置
    boolean factoryReset(Reader2_4g reader);
    //查询读标签状态
    boolean queryReadTagStatus(Reader2_4g reader);
    //查询读写器通讯类型
    Map<String,String> queryCommunicationType(Reader2_4g reader);
    //更新通讯类型
    boolean updateCommunicationType(Reader2_4g reader,byte type);
    //查询串口波特率
    Map<String,String> querySerialPortBaudRate(Reader2_4g reader,int port);
    //更新串口波特率
    boolean updateSerialPortBaudRate(Reader2_4g reader,int port,byte baudRate);
    //查询韦根脉冲宽度
    Map<String,String> queryWeigenPulseWidth(Reader2_4g reader);
    //更新韦根脉冲宽度
    boolean updateWeigenPulseWidth(Reader2_4g reader,byte width);
    //查询韦根脉冲周期
    Map<String,String> queryWeigenPulseCycle(Reader2_4g reader);
    //更新韦根脉冲周期
    boolean updateWeigenPulseCycle(Reader2_4g reader,byte cycle);
    //查询韦根协议
    Map<String,String> queryWeigenProtocol(Reader2_4g reader);
    //更新韦根协议
    boolean updateWeigenProtocol(Reader2_4g reader,byte protocol);
    //更新gpio
    boolean updateGPIO(Reader2_4g reader, GPIO gpio);

    //查询gpio
    GPIO queryGPIO(Reader2_4g reader);
    //查询工作模式
    Map<String,String> queryWorkMode(Reader2_4g reader);
    //更新工作模式
    boolean updateWorkMode(Reader2_4g reader,byte mode);
    //更新触发延时
    boolean updateTriggerDelayTime(Reader2_4g reader, byte trigTime);
    //查询触发延时
    Map<String,String> queryTriggerDelayTime(Reader2_4g reader);
    //查询天线
    AntennaParamConfig[] queryAntennaParamConfig(Reader2_4g reader);
    //更新天线
    boolean updateAntennaParamConfig(Reader2_4g reader, AntennaParamConfig[] antennaArr);
    //查询设备设备号
    String queryDeviceId(Reader2_4g reader);
    //更新设备号
    boolean updateDeviceId(Reader2_4g reader, int deciveNo);

    //查询蜂鸣器
    Map<String,String> queryBuzzer(Reader2_4g reader);
    //更新蜂鸣器
    boolean updateBuzzer(Reader2_4g reader, boolean on);

    //开启载波
    boolean startCarrier(Reader2_4g reader, byte channel);
    //停止载波
    boolean stopCarrier(Reader2_4g reader);
    //查询标签模式
    Map<String,String> queryTagType(Reader2_4g reader);
    //更新标签模式
    boolean updateTagType(Reader2_4g reader,byte tagType);

    /**
     * Wi-Fi credentials are passed as two strings rather than byte codes, and queryWifiConfig
     * answers with a String-to-String map.
     */
    boolean updateWifiConfig(Reader2_4g reader,String ssid,String pwd);
    Map<String,String>  queryWifiConfig(Reader2_4g reader);

    /**
     * The LED lamp and Wi-Fi search switches take a boolean, and their query methods return
     * String-to-Boolean maps instead of String values.
     */
    boolean updateLEDLamp(Reader2_4g reader,boolean on);
    Map<String,Boolean>  queryLEDLamp(Reader2_4g reader);

    boolean updateWifiSearch(Reader2_4g reader,boolean on);
    Map<String,Boolean>  queryWifiSearch(Reader2_4g reader);

    /**
     * The TCP client target takes both ip and port as strings, so the interface puts no numeric
     * type or range on the port.
     */
    boolean updateWifiTCPClient(Reader2_4g reader,String ip,String port);
    Map<String,String>  queryWifiTCPClient(Reader2_4g reader);

    //查询报警音
    Map<String,String> queryAlarmTone(Reader2_4g reader);
    //更新报警音
    boolean updateAlarmTone(Reader2_4g reader,byte tone);

}
