package com.milerio.uhf.controller;

import com.milerio.bean.AntennaParamConfig;
import com.milerio.bean.GPIO;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.impl.Reader2_4g;

import java.net.Socket;
import java.util.Map;

/**
 * Control API for the 2.4G reader. The interface holds no connection itself: every call names its
 * target through the Reader2_4g argument. That handle comes from connect, where this side dials
 * the reader, or from tcpServerConnect, where the caller hands over a Socket it has already
 * accepted from the reader.
 */
public interface Reader2_4gDao {
    /**
     * 通过TCP客户端方式连接超高频读写器
     * @param ipAddress IP地址
     * @param port 端口
     * @param callBack 主要用于盘存时回调标签数据，回调的具体内容具体查看CallBack类的明细内容
     * @return
     */
    Reader2_4g connect(String ipAddress, int port, CallBack.Dev2_4g callBack);

    /**
     * 通过TCP服务端方式连接超高频读写器
     * @param socket 客户端Socket对象
     * @param callBack 主要用于盘存时回调标签数据，回调的具体内容具体查看CallBack类的明细内容
     * @return
     */
    Reader2_4g tcpServerConnect(Socket socket, CallBack.Dev2_4g callBack);

    /**
     * 重启设备
     * @param reader
     * @return
     */
    boolean reset(Reader2_4g reader);

    /**
     * 断开
     * @return
     */
    boolean disconnect(Reader2_4g reader);

    /**
     * 开始盘存
     * @param reader
     * @return
     */
    boolean beginInv(Reader2_4g reader);

    /**
     * 停止盘存
     * @param reader
     * @return
     */
    boolean stopInv(Reader2_4g reader);

    /**
     * 获取版本号
     * @param reader
     * @return
     */
    String queryVersion(Reader2_4g reader);

    /**
     * 查询单步读写等操作的状态
     * true表示操作开始
     * false表示操作结束
     * 具体查看2.4g的接口文档中查询读写等操作状态接口
     * @return
     */
    boolean queryReadTagStatus(Reader2_4g reader);

    /**
     * 查询输出数据格式
     * Map只包含4个Key:
     *         isOutputEPC 是否输出EPC 布尔类型
     *         isOutputTID 是否输出TID 布尔类型
     *         isOutputUserData 是否输出UserData 布尔类型
     *         isOutputRSSI 是否输出RSSI 布尔类型
     * @param reader
     * @return
     */
    Map<String, Boolean> queryDataOutputFormat(Reader2_4g reader);

    //设置输出数据格式，true表示输出，false表示不输出
    boolean updateDataOutputFormat(Reader2_4g reader, boolean isOutputEPC, boolean isOutputTID,
                                   boolean isOutputUserData, boolean isOutputRSSI);

    /**
     * 查询读写器通讯方式，如串口、网口、RS-485等
     * Map只包含4个Key:
     *       hex_baudRate 十六机制的串口波特率
     *       bin_baudRate 二机制的串口波特率
     *       int_baudRate 十机制的串口波特率
     *       result 当前设备提供的可用的波特率
     * 如果hex_baudRate key值为00, bin_baudRate则为00000000，此时int_baudRate为0，表示为非串口
     * @param reader
     * @return
     */
    Map<String, String> queryCommunicationType(Reader2_4g reader);

    /**
     * 修改通讯参数
     * 此处只适用于修改485从站地址
     * 如果想修改波特率、Dhcp、Tcp端口，可以使用updateSerialPortBaudRate修改串口波特率
     * @param reader
     * @param comAddr 支持广播地址
     * @return
     */
    boolean updateCommunicationType(Reader2_4g reader, byte comAddr);

    /**
     * 查询串口波特率
     * Map只包含4个Key:
     *       hex_baudRate 十六机制的串口波特率
     *       bin_baudRate 二机制的串口波特率
     *       int_baudRate 十机制的串口波特率
     *       result 当前设备提供的可用的波特率
     * @param reader
     * @param serialPort 1(232)串口1，2（485）串口2
     * @return
     */
    Map<String, String> querySerialPortBaudRate(Reader2_4g reader, int serialPort);

    /**
     * 设置当前串口的波特率
     * 设置波特率最好先查询设备提供的波特率
     * @param reader
     * @param serialPort 1(232)串口1，2（485）串口2
     * @param baudRateVal 波特率对应的数值，具体查看接口文档
     * @return
     */
    boolean updateSerialPortBaudRate(Reader2_4g reader, int serialPort, byte baudRateVal);

    /**
     * 查询韦根脉冲宽度
     * Map只包含4个Key:
     *       hex_width 十六机制的脉冲宽度
     *       bin_width 二机制的脉冲宽度
     *       int_width 十机制的脉冲宽度
     *       result 当前设备提供的可用的脉冲宽度度
     * @param reader
     * @return
     */
    Map<String, String> queryWeigenPulseWidth(Reader2_4g reader);

    /**
     * 修改韦根脉冲宽度
     * 修改前最好先查询韦根可用的脉冲宽度度
     * @param reader
     * @param pulseWidth 韦根脉冲宽度值，具体查看接口文档
     * @return
     */
    boolean updateWeigenPulseWidth(Reader2_4g reader, byte pulseWidth);

    /**
     * 查询韦根脉冲周期
     * Map只包含4个Key:
     *       hex_cycle 十六机制的脉冲周期
     *       bin_cycle 二机制的脉冲周期
     *       int_cycle 十机制的脉冲周期
     *       result 当前设备提供的可用的脉冲周期
     * @param reader
     * @return
     */
    Map<String, String> queryWeigenPulseCycle(Reader2_4g reader);

    /**
     * 修改韦根脉冲周期
     * 修改前最好先查询韦根可用的脉冲周期
     * @param reader
     * @param pulseCycle 韦根脉冲周期值，具体查看接口文档
     * @return
     */
    boolean updateWeigenPulseCycle(Reader2_4g reader, byte pulseCycle);

    /**
     * 查询韦根协议
     * Map只包含4个Key:
     *       hex_protocol 十六机制的韦根协议
     *       bin_protocol 二机制的韦根协议
     *       int_protocol 十机制的韦根协议
     *       result 当前设备提供的可用协议
     * @param reader
     * @return
     */
    Map<String, String> queryWeigenProtocol(Reader2_4g reader);

    /**
     * 修改韦根协议
     * 修改前最好先查询韦根可用的协议
     * @param reader
     * @param weigenVal 韦根协议值，具体查看接口文档
     * @return
     */
    boolean updateWeigenProtocol(Reader2_4g reader, byte weigenVal);

    /**
     * 查询读写器GPIO
     * 可通过Map查询输出电平和延时 如下：
     *       levelOutPort0 输出端口0的电平
     *       levelOutPort1 输出端口1的电平
     *       levelInPort0  输入端口0的电平
     *       levelInPort1  输入端口1的电平
     *       delayOutPort0 输出端口0的延时时间
     *       delayOutPort1 输出端口0的延时时间
     *       hex_enableWeigen 十六机制的韦根使能
     *       bin_enableWeigen 二机制的韦根使能
     *       boolean_enableWeigen 布尔值的韦根使能
     *       matchSwitchAlarm 0表示蜂鸣，1表示LED开关
     *
     * @param reader
     * @return GPIO   具体属性查看GPIO类内容。
     */
    GPIO queryGPIO(Reader2_4g reader);

    /**
     * 设置读写器GPIO
     * @param reader
     * @param gpio   gpio详细属性参数查看GPIO的类定义
     * @return
     */
    boolean updateGPIO(Reader2_4g reader, GPIO gpio);

    /**
     * 查询工作模式
     * Map只包含3个Key:
     *      hex_workMode 十六机制型的工作模式
     *      bin_workMode 二机制型的工作模式
     *      integer_workMode 数值型的工作模式
     * @param reader
     * @return
     */
    Map<String, String> queryWorkMode(Reader2_4g reader);

    /**
     * 修改工作模式
     * @param reader
     * @param workModeVal 工作模式对应的数值
     * @return
     */
    boolean updateWorkMode(Reader2_4g reader, byte workModeVal);

    /**
     * 修改触发延时时间
     * @param reader
     * @param timeUnit 单位是100毫秒
     * @return
     */
    boolean updateTriggerDelayTime(Reader2_4g reader, byte timeUnit);

    /**
     * 查询触发延时时间
     * Map中只包含一个key值
     * triggerDelayTime_Integer 触发延时时间
     *
     * @param reader
     * @return
     */
    Map<String, String> queryTriggerDelayTime(Reader2_4g reader);

    /**
     * 查询天线参数配置
     * AntennaParamConfig只包含四个属性:
     *      antennaNo 天线号
     *      readerToAntDelayTime 读写器到天线的延时时间
     *      frequencyAddr 天线配置的频率地址
     *      powerVal 天线功率
     * 接口文档中指出有最多支持4个天线,如果为有硬件天线，
     * 此时AntennaParamConfig的属性值内容均为空
     *
     * @param reader
     * @return
     */
    AntennaParamConfig[] queryAntennaParamConfig(Reader2_4g reader);

    /**
     * 修改天线配置
     * 与查询相同，至多可支持修改四个天线配置
     * 四个天线有任意一个天线号的天线不支持则返回false
     * @param reader
     * @param configs
     * @return
     */
    boolean updateAntennaParamConfig(Reader2_4g reader, AntennaParamConfig[] configs);

    /**
     * 蜂鸣控制
     *
     * Map只包含四个Key:
     *     hex_buzzer 十六机制的蜂鸣状态
     *     bin_buzzer 二机制的蜂鸣状态
     *     boolean_buzzer 布尔类型的蜂鸣状态
     *     showString 当前蜂鸣状态的文字描述,例如开启
     *
     * @param reader
     * @return
     */
    Map<String, String> queryBuzzer(Reader2_4g reader);

    /**
     * 修改蜂鸣状态
     * @param reader
     * @param isOpen 是否开启蜂鸣
     * @return
     */
    boolean updateBuzzer(Reader2_4g reader, boolean isOpen);

    /**
     * 恢复出厂设置
     * 恢复出厂设置参数包括：从站地址设为00H；波特率设为57600bps；
     *                        盘点符合ISO18000-6C标准，GEN2标签；
     *                        盘点Session=Session0 ；盘点目标双翻转；
     *                        Q值为4；无过滤域；
     *                        天线功率1、2、3天线均为23dBm；
     *                        1，2，3，4天线均开启；
     *                        执行一次性天线调度；天线驻留时间300ms；
     *                        Pause延时30ms；虚拟光栅1无过滤域；
     *                        虚拟光栅信号为信号1；物理光栅1为RSR0；
     *                        GPIO0、GPIO1为低电平；开机默认500ms蜂鸣一声；
     *                        韦根使能关闭，韦根为标准26 bit，脉冲宽度50us，
     *                        脉冲周期500us；4天线都满功率；开启4发3收
     * @param reader
     * @return
     */
    boolean factoryReset(Reader2_4g reader);

    /**
     * 查询设备ID
     * 查询成功返回String格式的ID（强登录后查询不到ID）
     * @param reader
     * @return
     */
    String queryDeviceId(Reader2_4g reader);

    /**
     * 更新设备ID
     * 修改ID的时候最好先强登陆，再开始盘存
     * @param reader
     * @param newId 输入的是RFID.RFIDReader中更新的newID值。
     * @return
     */
    boolean updateDeviceId(Reader2_4g reader, int newId);

    /**
     * 开启载波
     * 开启载波的时候最好先选择频率值
     * 更多详细内容查看接口文件中频率选择参数列表内容
     *
     * @param reader
     * @param frequencyVal 频率选择值
     * @return
     */
    boolean startCarrier(Reader2_4g reader, byte frequencyVal);

    /**
     * 停止载波
     * @return
     */
    boolean stopCarrier(Reader2_4g reader);

    /**
     * 查询标签类型
     * Map只包含三个Key: ---详细可查看接口文档
     *       hex_tagType 十六机制的标签类型
     *       bin_tagType 二机制的标签类型
     *       integer_tagType 十机制的标签类型
     *
     * @param reader
     * @return
     */
    Map<String, String> queryTagType(Reader2_4g reader);

    /**
     * 修改标签类型
     * 具体内容查看设备手册接口文档内容
     * @param reader
     * @param tagTypeVal 标签类型
     * @return
     */
    boolean updateTagType(Reader2_4g reader, byte tagTypeVal);

    /**
     * 修改连接WiFi的配置信息
     * @param reader
     * @param ssid wiFi名称
     * @param password wiFi密码
     * @return
     */
    boolean updateWifiConfig(Reader2_4g reader, String ssid, String password);

    /**
     * 查询连接WiFi的名称和密码
     * Map只包含两个Key:
     *       string_ssid wiFi名称
     *       string_password wiFi密码
     *
     * @param reader
     * @return
     */
    Map<String, String> queryWifiConfig(Reader2_4g reader);

    /**
     * 修改LED灯状态
     * @param reader
     * @param isSwitchOn 开关
     * @return
     */
    boolean updateLEDLamp(Reader2_4g reader, boolean isSwitchOn);

    /**
     * 查询LED灯状态
     * Map只包含三个Key:
     *       boolean_LEDLamp LED灯状态
     *       error_code 当前的错误返回码
     *       error_msg errorCode对应的文字内容描述
     *
     * @param reader
     * @return
     */
    Map<String, Boolean> queryLEDLamp(Reader2_4g reader);

    /**
     * 修改wiFi功能开关
     * @param reader
     * @param isSwitchOn 开关
     * @return
     */
    boolean updateWifiSearch(Reader2_4g reader, boolean isSwitchOn);

    /**
     * 查询wiFi状态
     * Map只包含三个Key:
     *       boolean_WifiSwitch wiFi功能开关状态
     *       error_code 当前的错误返回码
     *       error_msg errorCode对应的文字内容描述
     *
     * @param reader
     * @return
     */
     Map<String, Boolean> queryWifiSearch(Reader2_4g reader);


    /**
     * 查询蜂鸣提示音
     * Map只包含4个Key:
     *      boolean_alarmTone 蜂鸣提示音状态
     *      hex_alarmTone 十六机制的蜂鸣提示音状态数据
     *      bin_alarmTone 二机制的蜂鸣提示音状态数据
     *      integer_alarmTone 十机制的蜂鸣提示音状态数据
     *
     * @param reader
     * @return
     */
    Map<String, String> queryAlarmTone(Reader2_4g reader);

    /**
     * 修改蜂鸣提示音
     *
     * @param reader
     * @param alarmToneVal 蜂鸣提示音状态值
     * @return
     */
    boolean updateAlarmTone(Reader2_4g reader, byte alarmToneVal);

    /**
     * 修改WIFI的网络客户端信息
     *
     * @param reader
     * @param networkTCPClientIP 服务器IP,只能为数字加点形式，不能为域名
     * @param networkTCPClientPort 服务器端口号,只能为数字
     * @return
     */
    boolean updateWifiTCPClient(Reader2_4g reader, String networkTCPClientIP, String networkTCPClientPort);

    /**
     * 查询WIFI的网络客户端信息
     * Map包括一下key:
     *      string_networkTCPClientIP 服务器IP
     *      string_networkTCPClientPort 服务器端口号
     * @param reader
     * @return
     */
    Map<String, String> queryWifiTCPClient(Reader2_4g reader);


}
