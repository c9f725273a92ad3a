package com.milerio.uhf.service;

import com.milerio.bean.AntennaParamConfig;
import com.milerio.bean.DeviceConfigInfo;
import com.milerio.bean.DoubleTagLampAndSoundStatus;
import com.milerio.bean.GPIO;
import com.milerio.bean.NetworkParamData;
import com.milerio.bean.Reader2_4g;
import com.milerio.callBack.CallBack;

import java.net.Socket;
import java.util.Map;

public interface Reader2_4gService {

    /**
     *  连接设备
     * @param ip ip地址
     * @param port 端口号
     * @param callBack 回调函数
     * @return 连接成功的设备实体类(3.11)
     */
    Reader2_4g connect(String ip, int port, CallBack.Dev2_4g callBack);

    /**
     *  Tcp Server 模式下连接设备
     * @param socket socket对象
     * @param callBack 回调函数
     * @return 连接成功的设备实体类(3.11)
     */
    Reader2_4g tcpServerConnect(Socket socket, CallBack.Dev2_4g callBack);


    /**
     *  连接设备
     * @param ip ip地址
     * @param port 端口号
     * @param callBack 回调函数
     * @param needKeepAlive K 是否需要发送心跳包
     * @return 连接成功的设备实体类(3.11)
     */
    Reader2_4g connect(String ip, int port, CallBack.Dev2_4g callBack,boolean needKeepAlive);

    /**
     *  Tcp Server 模式下连接设备
     * @param socket socket对象
     * @param callBack 回调函数
     * @param needKeepAlive K 是否需要发送心跳包
     * @return 连接成功的设备实体类(3.11)
     */
    Reader2_4g tcpServerConnect(Socket socket, CallBack.Dev2_4g callBack,boolean needKeepAlive);


    /**
     *  断开连接
     * @param conn 打开的设备实体类(3.11)
     * @return 是否断开成功
     */
    boolean disconnect(Reader2_4g conn);

    /**
     *  开启连续盘存
     * @param conn 打开的设备实体类(3.11)
     * @return 是否开启盘存成功
     */
    boolean beginInv(Reader2_4g conn);

    /**
     *  停止连续盘存
     * @param conn 打开的设备实体类(3.11)
     * @return 是否停止成功
     */
    boolean stopInv(Reader2_4g conn);

    /**
     * 重启设备
     * @param conn 打开的设备实体类(3.11)
     * @return 是否发送成功
     */
    boolean reset(Reader2_4g conn);


    /**
     * 获取设备版本信息
     * @param conn 打开的设备实体类(3.11)
     * @return 设备版本信息
     */
    String queryVersion(Reader2_4g conn);

    /**
     * 查询设备数据输出格式
     * @param conn 打开的设备实体类(3.11)
     * @return Map<String,Boolean> 有6个 key，每个key 都是数据输出格式（注意：返回的地址容易改变，不要保存 instance）<br>
     *      key1 可能为 data_output_format_tcp_client<br>
     *      key2 可能为 data_output_format_usb<br>
     *      key3 可能为 data_output_format_uart<br>
     *      key4 可能为 data_output_format_wifi<br>
     *      key5 可能为 data_output_format_ble<br>
     *      key6 可能为 data_output_format_signal<br>
     */
    Map<String,Boolean> queryDataOutputFormat(Reader2_4g conn);

    /**
     * 更新数据输出格式
     * @param conn 打开的设备实体类(3.11)
     * @param tcpClient tcp客户端
     * @param signal 信号
     * @param wifi Wi-Fi
     * @param ble 蓝牙
     * @return 是否设置成功
     */
    boolean updateDataOutputFormat(Reader2_4g conn, boolean tcpClient, boolean signal, boolean wifi, boolean ble);

    /**
     * 更新数据输出格式 Ver2
     * @param conn 打开的设备实体类(3.11)
     * @param serverSocket serverSocket
     * @param tcpClient tcp客户端
     * @param uart uart
     * @param wifi Wi-Fi
     * @param ble 蓝牙
     * @param signal 信号
     * @return 是否设置成功
     */
    boolean updateDataOutputFormatV2(Reader2_4g conn,  boolean serverSocket, boolean tcpClient, boolean uart,boolean wifi, boolean ble, boolean signal);

    /**
     * 恢复出厂设置
     * @param conn 打开的设备实体类(3.11)
     * @return 是否设置成功
     */
    boolean factoryReset(Reader2_4g conn);


    /**
     * 查询读卡状态
     * @param conn 打开的设备实体类(3.11)
     * @return 读卡状态
     */
    boolean queryReadTagStatus(Reader2_4g conn);

    /**
     * 获取通信类型
     * @param conn 打开的设备实体类(3.11)
     * @return Map<String,String> 一个 key value 型的返回值<br>
     *      key --> type <br>
     *      val --> 可能为：2g4_connect_type_server/2g4_connect_type_client/2g4_connect_type_485/2g4_connect_type_422/2g4_connect_type_232
     */
    Map<String,String>  queryCommunicationType(Reader2_4g conn);

    /**
     * 更新通	信类型
     * @param conn 打开的设备实体类(3.11)
     * @param commType 通信类型
     * @return 是否操作成功
     */
    boolean updateCommunicationType(Reader2_4g conn, byte commType);


    /**
     * 获取 232 或 485 波特率
     * @param conn 打开的设备实体类(3.11)
     * @param commType 通信类型（2g4_connect_type_485，2g4_connect_type_232，2g4_connect_type_422）
     * @return Map<String,String> 一个 key value 型的返回值<br>
     *      key --> baudRate <br>
     *      val --> 可能为：2g4_baudRate_115200/2g4_baudRate_57600/2g4_baudRate_38400/<br>
     *                  2g4_baudRate_19200/2g4_baudRate_9600
     */
    Map<String,String>  querySerialPortBaudRate(Reader2_4g conn,int commType);

    /**
     * 更新 232 或 485 波特率
     * @param conn 打开的设备实体类(3.11)
     * @param commType 通信类型（2g4_connect_type_485，2g4_connect_type_232，2g4_connect_type_422）
     * @param baudRate 波特率（2g4_baudRate_115200，2g4_baudRate_57600，2g4_baudRate_38400，2g4_baudRate_19200，2g4_baudRate_9600）
     * @return 是否操作成功
     */
    boolean updateSerialPortBaudRate(Reader2_4g conn,int commType,byte baudRate);

    /**
     * 获取韦根输出脉冲宽度
     * @param conn 打开的设备实体类(3.11)
     * @return Map<String,String> 一个 key value 型的返回值<br>
     *      key --> width <br>
     *      val --> 可能为：2g4_plus_width_20/2g4_plus_width_40/2g4_plus_width_100/2g4_plus_width_200/2g4_plus_width_400/
     *                  2g4_plus_width_600/2g4_plus_width_800/2g4_plus_width_1000/2g4_plus_width_1200/2g4_plus_width_1400/
     *                  2g4_plus_width_1600/2g4_plus_width_1800/2g4_plus_width_2000/2g4_plus_width_2200/2g4_plus_width_2400
     */
    Map<String,String>  queryWeigenPulseWidth(Reader2_4g conn);

    /**
     * 更新韦根输出脉冲宽度
     * @param conn 打开的设备实体类(3.11)
     * @param width 韦根输出脉冲宽度（2g4_plus_width_20/2g4_plus_width_40/2g4_plus_width_100/2g4_plus_width_200/2g4_plus_width_400/
     *                  2g4_plus_width_600/2g4_plus_width_800/2g4_plus_width_1000/2g4_plus_width_1200/2g4_plus_width_1400/
     *                  2g4_plus_width_1600/2g4_plus_width_1800/2g4_plus_width_2000/2g4_plus_width_2200/2g4_plus_width_2400）
     * @return 是否操作成功
     */
    boolean updateWeigenPulseWidth(Reader2_4g conn,byte width);

    /**
     * 获取韦根脉冲输出周期
     * @param conn 打开的设备实体类(3.11)
     * @return Map<String,String> 一个 key value 型的返回值<br>
     *      key --> cycle <br>
     *      val --> 可能为：2g4_plus_cycle_20/2g4_plus_cycle_100/2g4_plus_cycle_500/2g4_plus_cycle_1000/2g4_plus_cycle_2000
     */
    Map<String,String>  queryWeigenPulseCycle(Reader2_4g conn);

    /**
     * 更新韦根脉冲输出周期
     * @param conn 打开的设备实体类(3.11)
     * @param cycle 韦根脉冲输出周期 （2g4_plus_cycle_20/2g4_plus_cycle_100/2g4_plus_cycle_500/2g4_plus_cycle_1000/2g4_plus_cycle_2000）
     * @return 是否操作成功
     */
    boolean updateWeigenPulseCycle(Reader2_4g conn,byte cycle);

    /**
     * 获取韦根输出协议
     * @param conn 打开的设备实体类(3.11)
     * @return Map<String,String> 一个 key value 型的返回值<br>
     *      key --> protocol <br>
     *      val --> 可能为：2g4_gaid_protocol_26/2g4_gaid_protocol_34/2g4_gaid_protocol_36
     */
    Map<String,String>  queryWeigenProtocol(Reader2_4g conn);

    /**
     * 更新韦根输出协议
     * @param conn 打开的设备实体类(3.11)
     * @param protocol 协议（2g4_gaid_protocol_26/2g4_gaid_protocol_34/2g4_gaid_protocol_36）
     * @return 是否操作成功
     */
    boolean updateWeigenProtocol(Reader2_4g conn,byte protocol);

    /**
     * 更新 GPIO
     * @param conn 打开的设备实体类(3.11)
     * @param gpio GPIO（可查看 java doc）
     * @return 是否操作成功
     */
    boolean updateGPIO(Reader2_4g conn,GPIO gpio);

    /**
     * 查询 gpio
     * @param conn 打开的设备实体类(3.11)
     * @return GPIO
     */
    GPIO queryGPIO(Reader2_4g conn);

    /**
     * 查询工作模式
     * @param conn 打开的设备实体类(3.11)
     * @return Map<String,String> 一个 key value 型的返回值<br>
     *      key --> mode <br>
     *      val --> 可能为：2g4_work_mode_answer/2g4_work_mode_trigger/2g4_work_mode_active
     */
    Map<String,String> queryWorkMode(Reader2_4g conn);

    /**
     * 更新工作模式
     * @param conn 打开的设备实体类(3.11)
     * @param mode 更新工作模式（2g4_work_mode_answer/2g4_work_mode_trigger/2g4_work_mode_active）
     * @return 是否操作成功
     */
    boolean updateWorkMode(Reader2_4g conn,byte mode);

    /**
     * 查询相邻识别时间
     * @param conn 打开的设备实体类(3.11)
     * @return Map<String,String> 一个 key value 型的返回值<br>
     *      key --> time <br>
     *      val --> 可能为：2g4_nearby_time_500/2g4_nearby_time_300/2g4_nearby_time_100
     */
    Map<String,String> queryAdjacentDiscriminantTime(Reader2_4g conn);

    /**
     * 更新相邻识别时间
     * @param conn 打开的设备实体类(3.11)
     * @param time 相邻识别时间（2g4_nearby_time_500/2g4_nearby_time_300/2g4_nearby_time_100）
     * @return 是否操作成功
     */
    boolean updateAdjacentDiscriminantTime(Reader2_4g conn,byte time);

    /**
     * 触发工作模式延时时间
     * @param conn 打开的设备实体类(3.11)
     * @param time 触发工作模式延时时间
     * @return 是否操作成功
     */
    boolean updateTriggerDelayTime(Reader2_4g conn,byte time);


    /**
     * 查询触发工作模式延时时间
     * @param conn 打开的设备实体类(3.11)
     * @return Map 一个 key value 型的返回值<br>
     *      key --> time <br>
     */
    Map<String,String> queryTriggerDelayTime(Reader2_4g conn);


    /**
     * 查询天线参数配置
     * @param conn 打开的设备实体类(3.11)
     * @return 天线参数配置类（0.1/0.2/1/2/3/4/5/6）
     */
    AntennaParamConfig[] queryAntennaParamConfig(Reader2_4g conn);

    /**
     * 更新天线参数配置
     * @param conn 打开的设备实体类(3.11)
     * @param configs 天线参数配置列表 AntennaParamConfig[]
     * @return 是否操作成功
     */
    boolean updateAntennaParamConfig(Reader2_4g conn,AntennaParamConfig[] configs);


    /**
     *  查询 DeviceId
     * @param conn conn 打开的设备实体类(3.11)
     * @return String DeviceId
     */
    String queryDeviceId(Reader2_4g conn);

    /**
     * 更新 DeviceId
     * @param conn conn 打开的设备实体类(3.11)
     * @param deviceId DeviceId（0~255）
     * @return 是否操作成功
     */

    boolean updateDeviceId(Reader2_4g conn,int deviceId);


    /**
     * 查询蜂鸣器
     * @param conn 打开的设备实体类(3.11)
     * @return Map<String,String> 一个 key value 型的返回值<br>
     *      key --> buzzer <br>
     *      val --> 可能为：on/off
     */

    Map<String,String> queryBuzzer(Reader2_4g conn);


    /**
     * 更新蜂鸣器
     * @param conn 打开的设备实体类(3.11)
     * @param isOpen true/false
     * @return 是否操作成功
     */

    boolean updateBuzzer(Reader2_4g conn,boolean isOpen);

    /**
     * 开启载波
     * @param conn 打开设备的实体类（0.1/0.2/1/2/3/4/5/6）
     * @param antId 需要采用的天线号
     * @return 是否操作成功
     */
    @Deprecated
    boolean startCarrier(Reader2_4g conn,byte antId);

    /**
     * 开启载波
     * @param conn 打开设备的实体类（0.1/0.2/1/2/3/4/5/6）
     * @param ant1 天线1 是否开启
     * @param ant2 天线2 是否开启
     * @param ant3 天线3 是否开启
     * @return 是否操作成功
     */
    boolean startCarrier(Reader2_4g conn, boolean ant1,boolean ant2,boolean ant3);
    /**
     * 关闭载波
     * @param conn 打开设备的实体类（0.1/0.2/1/2/3/4/5/6）
     * @return 是否操作成功
     */
    boolean stopCarrier(Reader2_4g conn);

    /**
     * 查询标签类型
     * @param conn 打开设备的实体类（0.1/0.2/1/2/3/4/5/6）
     * @return Map<String,String> 一个 key value 型的返回值<br>
     *      key --> type <br>
     *      val --> 可能为：36or125/125/125and36
     */
    Map<String,String> queryTagType(Reader2_4g conn);

    /**
     * 更新标签类型
     * @param conn 打开设备的实体类（0.1/0.2/1/2/3/4/5/6）
     * @param tagType 标签类型（2g4_tag_36or125/2g4_tag_60or37/2g4_tag_125/2g4_tag_36/2g4_tag_125and36）
     * @return 是否操作成功
     */
    boolean updateTagType(Reader2_4g conn,byte tagType);

    /**
     * 更新 wifi
     * @param conn 打开设备的实体类（0.1/0.2/1/2/3/4/5/6）
     * @param ssid wiFi 的名称
     * @param password wiFi 的密码
     * @return 是否操作成功
     */
    boolean updateWifiConfig(Reader2_4g conn,String ssid,String password);

    /**
     * 查询 wifi
     * @param conn 打开设备的实体类（0.1/0.2/1/2/3/4/5/6）
     * @return Map<String,String> 一个 key value 型的返回值<br>
     *      key --> ssid <br>
     *      val --> wifi的名称<br>
     *      key --> password <br>
     *      val --> wifi的密码<br>
     */
    Map<String,String> queryWifiConfig(Reader2_4g conn);


    /**
     * 更新 LED 灯的状态
     * @param conn 打开设备的实体类（0.1/0.2/1/2/3/4/5/6）
     * @param isOpen 是否打开关闭
     * @return 是否操作成功
     */
    boolean updateLEDLamp(Reader2_4g conn,boolean isOpen);

    /**
     * 查询 LED 灯的状态
     * @param conn 打开设备的实体类（0.1/0.2/1/2/3/4/5/6）
     * @return Map<String,Boolean> 一个 key value 型的返回值<br>
     *      key --> isOpen <br>
     *      val --> true/false<br>
     */
    Map<String,Boolean> queryLEDLamp(Reader2_4g conn);


    /**
     * 更新 Wi-Fi 搜索状态
     * @param conn 打开的设备实体类(3.11)
     * @param isOpen 是否要 wifi 搜索
     * @return 是否操作成功
     */
    boolean updateWifiSearch(Reader2_4g conn,boolean isOpen);

    /**
     * 查询 Wi-Fi 是否搜索状态
     * @param conn 打开的设备实体类(3.11)
     * @return Map<String,Boolean> 一个 key value 型的返回值<br>
     *      key --> enable <br>
     *      val --> true/false<br>
     */
    Map<String,Boolean> queryWifiSearch(Reader2_4g conn);


    /**
     * 更新 TCP 目标地址
     * @param conn 打开的设备实体类(3.11)
     * @param address 目标地址
     * @param port 目标端口号
     * @return 是否操作成功
     */

    boolean updateWifiTCPClient(Reader2_4g conn,String address,String port);

    /**
     * 查询 TCP 目标地址
     * @param conn 打开的设备实体类(3.11)
     * @return Map<String,String> 一个 key value 型的返回值<br>
     *      key --> address <br>
     *      val --> 目标地址<br>
     *      key --> port <br>
     *      val --> 目标端口<br>
     */
    Map<String,String> queryWifiTCPClient(Reader2_4g conn);

    /**
     * 查询告警音
     * @param conn 打开的设备实体类(3.11)
     * @return Map<String,String> 一个 key value 型的返回值<br>
     *      key --> alarmTone <br>
     *      val --> 告警音<br>
     */
    Map<String,String> queryAlarmTone(Reader2_4g conn);

    /**
     * 更新告警音
     * @param conn 打开的设备实体类(3.11)
     * @param alarmTone 告警音<br>
     *                  （2g4_alarm_tone_on/2g4_alarm_tone_off/2g4_alarm_tone_cart_mode/2g4_alarm_tone_1S/2g4_alarm_tone_500ms）<br>
     * @return 是否操作成功
     */

    boolean updateAlarmTone(Reader2_4g conn,byte alarmTone);


    /**
     * 更新 GPS 信息输出
     * @param conn 打开的设备实体类(3.11)
     * @param addr 地址的十进制表示,0表示取消
     * @param portNo 端口号的十进制表示
     * @return 是否操作成功
     */

    boolean updateGPSInfoOuput(Reader2_4g conn,byte addr,byte portNo);

    /**
     * 查询 GPS 信息输出
     * @param conn 打开的设备实体类(3.11)
     * @return Map<String,String>     <br>
     *      key --> addr            <br>
     *      val --> 地址的十进制表示,0表示取消<br>
     *      key --> portNo          <br>
     *      val --> 可能为：null/9600/19200/57600/115200<br>
     */
    Map<String,String> queryGPSInfoOuput(Reader2_4g conn);

    /**
     * 更新 Http 配置
     * @param conn 打开的设备实体类(3.11)
     * @param url url请求地址
     * @param header 数据头
     * @param protocol ProtocolType 默认：0：标准开发
     * @param isPost 请求方式是否是 Post
     * @return 是否操作成功
     */

    boolean updateHttpParamConfig(Reader2_4g conn,String url,String header,byte protocol,byte isPost);

    /**
     * 查询 Http 配置
     * @param conn 打开的设备实体类(3.11)
     */
    Map<String,String> queryHttpParamConfig(Reader2_4g conn);



    /**
     * 更新 TCPServer
     *
     * @param conn       打开的设备实体类(3.11)
     * @return 是否操作成功
     */
    boolean updateTCPDestination(Reader2_4g conn, String ip, String port, boolean isDHCP, boolean openSsl, boolean isDNS);

    /**
     * 查询 TCPServer
     *
     * @param conn 打开的设备实体类(3.11)
     */
    Map<String, String> queryTCPDestination(Reader2_4g conn);


    /**
     * 查询设备信息
     * @param conn 打开的设备实体类(3.11)
     * @return 设备信息 DeviceConfigInfo
     */
    DeviceConfigInfo queryDeviceConfigInfo(Reader2_4g conn);

    /**
     * 查询输出签名(queryFrequencyStandard) in doc
     * @param conn 打开的设备实体类(3.11)
     * @param macId MAC地址(6字节)
     * @return Map<String,Boolean>
     */
    Map<String,Boolean> queryDoubleTagAlarmHint(Reader2_4g conn,byte[] macId);

    /**
     * 更新输出签名(updateFrequencyStandard) in doc
     * @param conn 打开的设备实体类(3.11)
     * @param macId MAC地址(6字节)This field is required
     * @param enableBuzzer 蜂鸣器
     * @param enableLight 指示灯
     * @return 是否成功
     */
    boolean updateDoubleTagAlarmHint(Reader2_4g conn,byte[] macId,boolean enableBuzzer,boolean enableLight);

    /**
     * 查询双标签告警频率(queryDoubleTagAlarmHintFrequency) in doc
     * @param conn 打开的设备实体类(3.11)
     * @param macId MAC地址(6字节)
     * @return Map<String,String>
     */

    Map<String,String> queryDoubleTagAlarmHintFrequency(Reader2_4g conn,byte[] macId);

    /**
     * 更新双标签告警频率(updateDoubleTagAlarmHintFrequency) in doc
     * @param conn 打开的设备实体类(3.11)
     * @param macId MAC地址(6字节)This field is required
     * @param frequencyRate 告警频率
     * @return 是否成功
     */
    boolean updateDoubleTagAlarmHintFrequency(Reader2_4g conn,byte[] macId,byte frequencyRate);


    /**
     * 查询双标签告警策略(queryDoubleTagSupportAlarm) in doc
     * @param conn 打开的设备实体类(3.11)
     * @param macId MAC地址(6字节)
     * @return Map<String,Boolean>    <br>
     *      key --> keepAlarm       <br>
     *      key --> oneOff          <br>
     *      key --> onDetectLeave   <br>
     *      key --> onDetectArrive  <br>
     */
    Map<String,Boolean> queryDoubleTagSupportAlarm(Reader2_4g conn,byte[] macId);

    /**
     * 更新双标签告警策略(updateDoubleTagSupportAlarm) in doc
     * @param conn 打开的设备实体类(3.11)
     * @param macId MAC地址(6字节)This field is required
     * @param keepAlarm   一直告警
     * @param oneOff      单次
     * @param onDetectLeave 离开时
     * @param onDetectArrive 到达时
     * @return 是否成功
     */
    boolean updateDoubleTagSupportAlarm(Reader2_4g conn,byte[] macId,boolean keepAlarm,boolean oneOff,boolean onDetectLeave,boolean onDetectArrive);



    /**
     * 查询双标签告警(queryDoubleTagAlarm) in doc
     * @param conn 打开的设备实体类(3.11)
     * @param macId MAC地址(6字节)
     * @return Map<String,Boolean>       <br>
     *      key --> lightAlarm          <br>
     *      key --> voiceAlarm          <br>
     */
    Map<String,Boolean> queryDoubleTagAlarm(Reader2_4g conn,byte[] macId);


    /**
     * 更新双标签灯光或声音状态(updateDoubleTagLampControllerStatus) in doc
     * 0x01 伪闪烁
     * 0x02 蓝牙开闭
     * @param conn 打开的设备实体类(3.11)
     * @param isValid 是否有效(注意：如果生效，传 0xff00 时也会有效)
     * @param macId MAC地址(6字节)
     * @param openSoundAlarm 开启声音
     * @param openLightAlarm 开启灯
     * @param stopBlueTooth 停止蓝牙
     * @param stopAll 停止所有
     * @return 是否成功
     */
    boolean updateDoubleTagLampControllerStatus(Reader2_4g conn, boolean isValid, byte[] macId, boolean openSoundAlarm, boolean openLightAlarm, boolean stopBlueTooth, boolean stopAll);


    /**
     * 查询双标签灯光或声音状态(queryDoubleTagLampControllerStatus) in doc
     * @param conn 打开的设备实体类(3.11)
     * @param macId MAC地址(6字节)
     * @return DoubleTagLampAndSoundStatus
     */
    DoubleTagLampAndSoundStatus queryDoubleTagLampControllerStatus(Reader2_4g conn,byte[] macId);


    /**
     * 更新双标签物理ID
     * @param conn 打开的设备实体类(3.11)
     * @param macId MAC地址(6字节)
     * @param newMacId 要修改的 macId
     * @return 是否成功
     */
    boolean updateDoubleTagID(Reader2_4g conn,byte[] macId,byte[] newMacId);


    /**
     * 查询设备mac 地址
     * @param conn 打开的设备实体类(3.11)
     * @return Map<String,String>    <br>
     *      key --> macAddress      <br>
     *      val --> mac 地址        <br>
     */
    Map<String,String> queryDeviceInfiMac(Reader2_4g conn);

    /**
     * 设置指定标签读取数据配置
     * @param conn 打开的设备实体类(3.11)
     * @param memBank 保存的数据区(0=密码（无效），1=UID，2=用户区，3=EPC 号)
     * @param startAddress 起始地址 word 地址
     * @return 是否成功
     */
    boolean updateSpecifiesTagsReadConfig(Reader2_4g conn, int memBank, byte[] startAddress);


    /**
     * 查询指定标签读取数据配置
     * @param conn 打开的设备实体类(3.11)
     * @return 读取数据配置
     */
    Map<String,String> querySpecifiesTagsReadConfig(Reader2_4g conn);

    /**
     * 高频读卡器更新读取时间为最快情况时的轮询次数
     * @param conn 打开的设备实体类(3.11)
     * @return 是否成功
     */
    boolean updateCardReaderTime(Reader2_4g conn);

    /**
     * 高频写块数据
     * @param conn 打开的设备实体类(3.11)
     * @param standard 标准14443A
     * @param startBlock 起始块号
     * @param writeData 写数据
     * @return 是否成功
     */
    boolean updateHighFrquencyWriteBlockData(Reader2_4g conn,boolean standard,byte startBlock,byte[] writeData);

    /**
     * 高频读块数据
     * @param conn 打开的设备实体类(3.11)
     * @param standard 标准14443A
     * @param startBlock 起始块号
     * @return Map<String,String>    <br>
     *           key --> data        <br>
     */
    Map<String,String> queryHighFrquencyReadBlockData(Reader2_4g conn,boolean standard,byte startBlock);

    /**
     * 开始高频读卡器卡数据
     * @param conn 打开的设备实体类(3.11)
     * @param standard 标准14443A
     * @param startBlock 起始块号
     * @return 是否成功
     */
    boolean beginInvHighFrquencyBlockData(Reader2_4g conn, boolean standard,byte startBlock);

    /**
     * 停止高频读卡器卡数据
     * @param conn 打开的设备实体类(3.11)
     * @return 是否成功
     */
    boolean stopInvHighFrquencyBlockData(Reader2_4g conn);


    /**
     * EPROM 读
     * @param conn 打开的设备实体类(3.11)
     * @param mfKey mf秘钥
     * @param blockAddress 块地址
     * @return Map<String,String>    <br>
     *           key --> data        <br>
     */
    Map<String,String> queryEPROM(Reader2_4g conn,byte[] mfKey,int blockAddress);

    /**
     * EPROM 写
     * @param conn 打开的设备实体类(3.11)
     * @param mfKey mf秘钥
     * @param blockAddress 块地址
     * @param data 输入数据
     * @return 是否成功
     */
    boolean updateEPROM(Reader2_4g conn,byte[] mfKey,int blockAddress,byte[] data);

    /**
     * 查询网络配置信息
     * @param conn 打开的设备实体类(3.11)
     * @return NetworkParamData
     */
    NetworkParamData queryNetworkParam(Reader2_4g conn);

    /**
     * 更新网络配置信息
     * @param conn 打开的设备实体类(3.11)
     * @param networkParamData 网络参数
     * @return 是否成功
     */
    boolean updateNetworkParam(Reader2_4g conn, NetworkParamData  networkParamData);



    /**
     * 查询 userData
     * @param conn 打开的设备实体类(3.11)
     * @return userData
     */
    String queryUserData(Reader2_4g conn);

    /**
     * 更新 userData
     * @param conn 打开的设备实体类(3.11)
     * @param userData 用户数据
     * @return 是否成功
     */
    boolean updateUserData(Reader2_4g conn, String userData);


    /**
     * 更新 BuzzerTime
     * @param conn 打开的设备实体类(3.11)
     * @param buzzerTime 蜂鸣时间
     * @return 是否成功
     */
    boolean updateBuzzerTime(Reader2_4g conn, int buzzerTime);

    /**
     * 更新 LampTime
     * @param conn 打开的设备实体类(3.11)
     * @param lampTime 灯光时间
     * @return 是否成功
     */
    boolean updateLampTime(Reader2_4g conn, int lampTime);


    /**
     * 更新双标签灯光或声音状态(updateDoubleTagLampControllerStatus) in doc
     * 0x01 伪闪烁
     * 0x02 蓝牙开闭
     * @param conn 打开的设备实体类(3.11)
     * @param macId MAC地址(6字节)
     * @param isOpenLight 是否打开灯
     * @param isOpenBuzzer 是否打开蜂鸣器
     * @param isCloseLight 是否关闭灯
     * @param isCloseBuzzer 是否关闭蜂鸣器
     * @return 是否成功
     */
    boolean updateDoubleTagLampControllerCurrentStatus(Reader2_4g conn,byte[] macId,boolean isOpenLight,boolean isOpenBuzzer,boolean isCloseLight,boolean isCloseBuzzer);


    /**
     * 更新心跳包的最后执行命令时间
     * @param conn 打开的设备实体类(3.11)
     */
    void updateHeartBeat(Reader2_4g conn);

}
