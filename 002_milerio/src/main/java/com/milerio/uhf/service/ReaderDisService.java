package com.milerio.uhf.service;

import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.impl.ReaderDiscrete;

import java.net.Socket;
import java.util.Map;

public interface ReaderDisService {
    /**
     *  连接设备
     * @param ip ip地址
     * @param port 端口号
     * @param callBack 回调函数
     * @return 连接成功的设备实体类
     */
    ReaderDiscrete connect(String ip, int port, CallBack.Discrete callBack);

    /**
     *  TCPServer 连接设备
     * @param socket socket对象
     * @param callBack 回调函数
     * @return 连接成功的设备实体类
     */
    ReaderDiscrete tcpServerConnect(Socket socket, CallBack.Discrete callBack);

    /**
     *  断开连接
     * @param conn 打开的设备实体类
     * @return 是否断开成功
     */
    boolean disconnect(ReaderDiscrete conn);

    /**
     * 获取设备版本信息
     * @param conn 打开的设备实体类
     * @return 设备版本信息
     */
    String version(ReaderDiscrete conn);


    /**
     * 单次读卡(获取一个)
     * @param conn 打开的设备实体类
     */
    Map<String,String>  readSingleTag(ReaderDiscrete conn);


    /**
     *  开启盘存
     * @param conn 打开的设备实体类
     * @return 是否开启盘存成功
     */
    boolean beginInv(ReaderDiscrete conn);

    /**
     * 停止盘存
     * @param conn 打开的设备实体类
     * @return 是否停止成功
     */
    boolean stopInv(ReaderDiscrete conn);

    /**
     * 向指定标签写数据
     * @param conn 打开的设备实体类
     * @param storageArea 存储区
     * @param startWordAddress 起始 word 地址
     * @param wordLength 写入长度
     * @param data 数据
     * @return 是否写入成功
     */
    boolean writeTagData(ReaderDiscrete conn,byte storageArea,byte startWordAddress,byte wordLength, byte[] data);

    /**
     * 快速写卡
     * @param conn 打开的设备实体类
     * @param epc epc号
     * @param writeLength 写入长度
     * @return 是否写卡成功
     */
    boolean fastWriteTag(ReaderDiscrete conn, byte[] epc,byte writeLength);

    /**
     * 读取指定区域内的标签
     * @param conn 打开的设备实体类
     * @param storageArea 0=密码（无效），1=UID，2=用户区，3=EPC 号
     * @param startWordAddress 起始 word 地址
     * @param wordLength 读取长度
     * @return 返回读取的区域内容
     */
    Map<String,String>  readTagData(ReaderDiscrete conn,byte storageArea, byte startWordAddress ,byte wordLength );

    /**
     * 锁标签
     * @param conn 打开的设备实体类
     * @param lockType lockType
     * @param accessPassword accessPassword
     * @return 返回是否锁成功
     */
    boolean lockTag(ReaderDiscrete conn,byte lockType, byte[] accessPassword );

    /**
     *  设置蜂鸣器
     * @param conn 打开的设备实体类
     * @param isOpen 是否开蜂鸣器（1=开，0=关）
     * @return 是否设置成功
     */
    boolean setBuzzer(ReaderDiscrete conn,byte isOpen);

    /**
     * 读取蜂鸣器状态
     * @param conn 打开的设备实体类
     * @return 返回蜂鸣器状态
     */
    Map<String,String> getBuzzer(ReaderDiscrete conn);

    /**
     * 读取工作模式
     * @param conn 打开的设备实体类
     * @return 返回工作模式(0=主动模式，1=触发模式)
     */
    Map<String,String> getWorkMode(ReaderDiscrete conn);


    /**
     * 设置工作模式
     * @param conn 打开的设备实体类
     * @param mode 工作模式(0=主动模式，1=触发模式)
     * @return 返回设置是否成功
     */
    boolean setWorkMode(ReaderDiscrete conn,byte mode );

    /**
     * 销毁标签
     * @param conn 打开的设备实体类
     * @param password 销毁密码
     * @return 返回销毁标签是否成功
     */
    boolean killTag(ReaderDiscrete conn,byte[] password );

    /**
     *  解锁标签
     * @param conn 打开的设备实体类
     * @param lockType 锁类型
     * @param password 标签密码
     * @return 是否解锁成功
     */
    boolean unlockTag(ReaderDiscrete conn,byte lockType,byte[] password );


    /**
     *  初始化标签(擦除标签内容)
     * @param conn 打开的设备实体类
     * @return 是否初始化标签成功
     */
    boolean initializeTag(ReaderDiscrete conn);

    /**
     * (V2 之后去掉)读取设备 ID
     * @param conn 打开的设备实体类
     * @return 设备ID
     */
    @Deprecated
    Map<String,String> getDeviceNo(ReaderDiscrete conn);

    /**
     * (V2 之后去掉)设置设备 ID
     * @param conn 打开的设备实体类
     * @param deviceNo 设备ID(十进制)
     * @return 是否设置成功
     */
    @Deprecated
    boolean setDeviceNo(ReaderDiscrete conn,byte deviceNo);

    /**
     *  读取输出模式
     * @param conn 打开的设备实体类
     * @return 输出模式
     */
    Map<String,String> getOutputMode(ReaderDiscrete conn);

    /**
     * 设置输出模式
     * @param conn 打开的设备实体类
     * @param mode 输出模式（0=RS232，1=RS485,2=RS422,3=韦根)
     * @return 是否设置成功
     */
    boolean setOutputMode(ReaderDiscrete conn,byte mode);

    /**
     * 设置相邻识别时间
     * @param conn 打开的设备实体类
     * @param time 识别时间(0:100ms/1:300ms/2:500ms)
     * @return 是否设置成功
     */
    boolean setAdjacentDiscriminantTime(ReaderDiscrete conn,byte time);

    /**
     *  读取相邻识别时间
     * @param conn 打开的设备实体类
     * @return 相邻识别时间(time：单位 ms，取值:100/300/500ms)
     */
    Map<String,String> getAdjacentDiscriminantTime(ReaderDiscrete conn);


    /**
     *  设置相邻识别开关状态
     * @param conn 打开的设备实体类
     * @param enable 是否开启
     * @return 是否设置成功
     */
    boolean setAdjacentDiscriminantStatus(ReaderDiscrete conn,boolean enable);


    /**
     *  读取相邻识别开关状态
     * @param conn 打开的设备实体类
     * @return 相邻识别开关状态(enable:false:关闭,true(默认):开启)
     */
    Map<String,String> getAdjacentDiscriminantStatus(ReaderDiscrete conn);



    /**
     *  标签认证
     * @param conn 打开的设备实体类
     * @return 是否认证成功
     */
    boolean tagAuther(ReaderDiscrete conn);

    /**
     *  读取认证 Key
     * @param conn 打开的设备实体类
     * @return 认证 Key
     */
    Map<String,String> getAutherPwd(ReaderDiscrete conn);

    /**
     *  设置认证 Key
     * @param conn 打开的设备实体类
     * @param autherPwd 认证 Key
     * @return 是否成功
     */
    boolean setAutherPwd(ReaderDiscrete conn,byte[] autherPwd);

    /**
     *  设置继电器闭合时间(主动)
     * @param conn 打开的设备实体类
     * @param time 继电器闭合时间
     * @return 是否成功
     */
    boolean setRelay(ReaderDiscrete conn,byte time);

    /**
     * 写多字节(0 =密码（无效），1=UID，2=用户区，3=EPC 号)
     * @param conn 打开的设备实体类
     * @param storageArea 地址区
     * @param startWordAddress 起始 word 地址
     * @param wordLength 写入长度
     * @param data 数据
     * @return 是否成功
     */
    boolean writeTagMultiWord(ReaderDiscrete conn,byte storageArea, byte startWordAddress,byte wordLength,byte[] data);

    /**
     * 写单字节(0 =密码（无效），1=UID，2=用户区，3=EPC 号)
     * @param conn 打开的设备实体类
     * @param storageArea 地址区
     * @param wordAddress 起始 word 地址
     * @param writeByte 写一个字节
     * @param data 数据
     * @return 是否成功
     */
    boolean writeTagSingleWord(ReaderDiscrete conn,byte storageArea, byte wordAddress,byte writeByte,byte data);


    /**
     * 读取 EPCod或 TID
     * @param conn 打开的设备实体类
     * @return EPC 或 TID 数据
     */
    Map<String,String> getEpcOrTid(ReaderDiscrete conn);


    /**
     *  设置 EPCod或 TID
     * @param conn 打开的设备实体类
     * @param epcTid :0x00=EPC, 0x01=TID
     * @return 是否成功
     */
    boolean setEpcOrTid(ReaderDiscrete conn,byte epcTid);

    /**
     *  读取usb输出格式
     * @param conn 打开的设备实体类
     * @return usb格式
     */
    Map<String,String> getUsbOutputFormat(ReaderDiscrete conn);

    /**
     * 设置usb输出格式
     * @param conn 打开的设备实体类
     * @param format usb输出格式数据
     * @return 是否成功
     */
    boolean setUsbOutputFormat(ReaderDiscrete conn,byte format);

    /**
     * 设置拿片自动关灯状态
     * @param conn 打开的设备实体类
     * @param open 是否开启自动关灯
     * @return 是否成功
     */
    boolean setRelayInitiativeOrPassivity(ReaderDiscrete conn,boolean open);

    /**
     * 设置继电器，电机主/被动合闸时间
     * @param conn 打开的设备实体类
     * @param time 时间。600ms,400ms,200ms,100ms
     * @return 是否成功
     */
    boolean setRelayInitiativeCloseTime(ReaderDiscrete conn,byte time);

    /**
     * 设置射频功率
     * @param conn 打开的设备实体类
     * @param power 10-26dBm
     * @return 是否成功
     */
    boolean setPower(ReaderDiscrete conn,byte power);

    /**
     * 读取射频功率
     * @param conn 打开的设备实体类
     * @return 10-26dBm
     */
    Map<String,String> getPower(ReaderDiscrete conn);

    /**
     * 设置命令响应时间(ms)
     * @param conn 打开的设备实体类
     * @param second 时间:0：1ms,1：50ms;2：100ms;3：150ms;4：200ms;5::250ms(默认)
     * @return 是否成功
     */
    boolean setTimeInterval(ReaderDiscrete conn, byte second);

    /**
     * 读取命令响应时间
     * @param conn 打开的设备实体类
     * @return 数据
     */
    Map<String,String> getTimeInterval(ReaderDiscrete conn);


    /**
     * 读取盘存速度
     * @param conn 打开的设备实体类
     * @return 数据
     */
    Map<String,String> getTimeIntervalSpeed(ReaderDiscrete conn);

    /**
     * 设置盘存速度
     * @param conn 打开的设备实体类
     * @param speed 数据
     * @return 是否成功
     */
    boolean setTimeIntervalSpeed(ReaderDiscrete conn,byte speed);

    /**
     * 设置触发间隔(x10ms)
     * @param conn 打开的设备实体类
     * @param second 数据
     * @return 是否成功
     */
    boolean setTriggerDelayTime(ReaderDiscrete conn,byte second);

    /**
     * 读取触发间隔
     * @param conn 打开的设备实体类
     * @return 数据
     */
    Map<String,String> getTriggerDelayTime(ReaderDiscrete conn);

    /**
     * 本机触发信号 - 自动休眠开关
     * @param conn 打开的设备实体类
     * @param hex 0=关闭，1=打开
     * @return 是否成功
     */
    boolean setTriggerSwitch(ReaderDiscrete conn,byte hex);

    /**
     * 读取本机触发信号
     * @param conn 打开的设备实体类
     * @return 本机触发信号状态
     */
    Map<String,String> getTriggerSwitch(ReaderDiscrete conn);

    /**
     * 设置本机触发信号的状态
     * @param conn 打开的设备实体类
     * @param isHighToLow true-高到低,false-低到高
     * @return 是否成功
     */
    boolean setTriggerMode(ReaderDiscrete conn,boolean isHighToLow);

    /**
     * 设置串口波特率
     * @param conn 打开的设备实体类
     * @param baudRate 数据
     * @return 是否成功
     */
    boolean setBaudRate(ReaderDiscrete conn,byte baudRate);

    /**
     * 获取串口波特率
     * @param conn 打开的设备实体类
     * @return 波特率
     */
    Map<String,String> getBaudRate(ReaderDiscrete conn);

    /**
     * 设置韦根协议
     * @param conn 打开的设备实体类
     * @param protocol 协议（0 = 26 韦根格式，1 = 34 韦根格式）
     * @return 是否成功
     */
    boolean setWiegandProto(ReaderDiscrete conn,byte protocol);

    /**
     * 读取韦根协议
     * @param conn 打开的设备实体类
     * @return 韦根协议
     */
    Map<String,String> getWiegandProto(ReaderDiscrete conn);

    /**
     * 设置韦根脉冲宽度（us）
     * @param conn 打开的设备实体类
     * @param width 韦根脉冲宽度
     * @return 是否成功
     */
    boolean setWiegandPulseWidth(ReaderDiscrete conn,byte width);

    /**
     * 读取韦根脉冲宽度
     * @param conn 打开的设备实体类
     * @return 韦根脉冲宽度
     */
    Map<String,String> getWiegandPulseWidth(ReaderDiscrete conn);

    /**
     * 设置韦根脉冲周期（ms）
     * @param conn 打开的设备实体类
     * @param cycle 韦根脉冲周期
     * @return 是否成功
     */
    boolean setWiegandPulseCycle(ReaderDiscrete conn,byte cycle);

    /**
     * 读取韦根脉冲周期
     * @param conn 打开的设备实体类
     * @return 韦根脉冲周期
     */
    Map<String,String> getWiegandPulseCycle(ReaderDiscrete conn);


    /**
     * 设置韦根值
     * @param conn 打开的设备实体类
     * @param value 韦根值
     * @return 是否成功
     */
    boolean setWiegandValue(ReaderDiscrete conn,byte value);

    /**
     * 读取韦根值
     * @param conn 打开的设备实体类
     * @return 韦根值
     */
    Map<String,String> getWiegandValue(ReaderDiscrete conn);

    /**
     * // 设置天线端口工作模式
     * @param conn 打开的设备实体类
     * @param mode 0 = 单天线模式；1 = 四天线模式
     * @return 是否成功
     */
    boolean setAntennaMode(ReaderDiscrete conn,byte mode);

    /**
     * 读取天线端口工作模式
     * @param conn 打开的设备实体类
     * @return 天线模式
     */
    Map<String,String> getAntennaMode(ReaderDiscrete conn);

    /**
     * 设置 0级天线端口
     * @param conn 打开的设备实体类
     * @param Antenna  1～4
     * @return 是否成功
     */
    boolean setAntenna(ReaderDiscrete conn,byte Antenna);

    /**
     * 获取 0级天线端口
     * @param conn 打开的设备实体类
     * @return 1～4
     */
    Map<String,String> getAntenna(ReaderDiscrete conn);


    /**
     * 设置单次是否允许读取多张标签
     * @param conn 打开的设备实体类
     * @param mode 0 = 仅接收一张标签 1= 读取多张标签
     * @return 是否成功
     */
    boolean setSingleOrMultiTag(ReaderDiscrete conn,byte mode);

    /**
     * 获取单次是否允许读取多张标签
     * @param conn 打开的设备实体类
     * @return 0 = 仅接收一张标签 1= 读取多张标签
     */
    Map<String,String> getSingleOrMultiTag(ReaderDiscrete conn);


    /**
     * 设置频率标准
     * @param conn 打开的设备实体类
     * @param isManual true 为自定义手动设置频率 ,false 为不采用自定义手动设置频率
     * @return 是否成功
     */
    boolean setFrequencyStandard(ReaderDiscrete conn,byte isManual);

    /**
     * 查询频率标准 true 为手动频率设置,false 为自动频率设置
     * @param conn 打开的设备实体类
     * @return 频率标准
     */
    Map<String,String> getFrequencyStandard(ReaderDiscrete conn);


    /**
     * 用户自己设置频点
     * @param conn 打开的设备实体类
     * @param frequencyHex 4 字节
     * @return 是否成功
     */
    boolean setFrequencyPoint(ReaderDiscrete conn,byte[] frequencyHex);

    /**
     * 查询用户自己设置频点
     * @param conn 打开的设备实体类
     * @return 频点
     */
    Map<String,String> getFrequencyPoint(ReaderDiscrete conn);

    /**
     * 设置频点模式和手动频率设置状态
     * @param conn 打开的设备实体类
     * @param mode 0x00=固定频点;0x01=跳频
     * @return 是否成功
     */
    boolean setFixedOrHoppingFreq(ReaderDiscrete conn,byte mode);


    /**
     * 查询频点模式和手动频率设置状态
     * @param conn 打开的设备实体类
     * @return 频点情况
     */
    Map<String,String> getFixedOrHoppingFreq(ReaderDiscrete conn);

    /**
     * 查询读写器 ID
     * @param conn 打开的设备实体类
     * @return 读写器id
     */
    Map<String,String> getReaderID(ReaderDiscrete conn);

    /**
     * 设置读写器 ID
     * @param conn 打开的设备实体类
     * @param id 读写器id
     * @return 是否成功
     */
    boolean setReaderID(ReaderDiscrete conn,byte[] id);


    /**
     * 读取设备 ID
     * @param conn 打开的设备实体类
     * @return 设备id
     */
    Map<String,String> getDeviceNoV2(ReaderDiscrete conn);


    /**
     * 设置设备 ID
     * @param conn 打开的设备实体类
     * @param deviceNo 设备id
     * @return 是否成功
     */
    boolean setDeviceNoV2(ReaderDiscrete conn,byte[] deviceNo);

    /**
     * 设置非USB的通信输出格式
     * @param conn 打开的设备实体类
     * @param format 输出格式
     * @return 是否成功
     */
    boolean setNotUsbOutputFormat(ReaderDiscrete conn,byte format);

    /**
     * 获取非USB的通信输出格式
     * @param conn 打开的设备实体类
     * @return 输出格式
     */
    Map<String,String> getNotUsbOutputFormat(ReaderDiscrete conn);
}
