package com.milerio.uhf.service;

import com.milerio.bean.AntStruct;
import com.milerio.bean.FrequencyPoint;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.impl.ReaderR2000;

import java.net.Socket;
import java.util.Map;

public interface ReaderR2000Service {


    /**
     *  连接设备
     * @param ip ip地址
     * @param port 端口号
     * @param callBack 回调函数
     * @return 连接成功的设备实体类(r2000)
     */
    ReaderR2000 connect(String ip, int port, CallBack.R2000 callBack);

    /**
     * TCPServer 连接设备
     * @param socket socket对象
     * @param callBack 回调函数
     * @return 连接成功的设备实体类(r2000)
     */
    ReaderR2000 tcpServerConnect(Socket socket, CallBack.R2000 callBack);

    /**
     *  断开连接
     * @param conn 打开的设备实体类(r2000)
     * @return 是否断开成功
     */
    boolean disconnect(ReaderR2000 conn);

    /**
     * 获取读写器版本号
     * @param conn 打开的设备实体类(r2000)
     * @return 读写器版本号
     */
    String  version(ReaderR2000 conn);


    /**
     * 单次读卡(获取一个)
     * @param conn 打开的设备实体类(r2000)
     * @return 返回单次读卡是否成功
     */
    @Deprecated
    boolean  invOnce(ReaderR2000 conn);

    /**
     *  开启连续盘存
     * @param conn 打开的设备实体类(r2000)
     * @return 是否开启盘存成功
     */

    @Deprecated
    boolean  beginInv(ReaderR2000 conn);

    /**
     *  停止连续盘存
     * @param conn 打开的设备实体类(r2000)
     * @return 是否停止成功
     */
    @Deprecated
    boolean  stopInv(ReaderR2000 conn);


    /**
     * 获取天线端口信息
     * @param conn 打开的设备实体类(r2000)
     * @return 返回天线端口（0=1天线，1=2天线,2=3天线，3=4天线）
     */

    AntStruct  getAntenna(ReaderR2000 conn);

    /**
     * 修改天线端口
     * @param conn 打开的设备实体类(r2000)
     * @param antenna 开启的天线端口
     * @return 是否设置成功
     */
    boolean  setAntenna(ReaderR2000 conn, AntStruct antenna);


    /**
     * 向指定标签写数据
     * @param conn 打开的设备实体类(r2000)
     * @param lockArea lock区域(0x00 lock user password，0x01 lock EPC password，0x02 lock TID password，0x03 lock User area)
     * @param startWordAddress 起始 word 地址
     * @param wordLength 读取长度
     * @param password 密码
     * @param data 数据内容（最长 128字节） maximum 128 bytes
     * @return 返回是否写入数据
     */
    boolean writeTagData(ReaderR2000 conn, int lockArea , int startWordAddress , int wordLength,String password,byte[] data );

    /**
     * 读取指定区域内的标签
     * @param conn 打开的设备实体类(r2000)
     * @param storageArea 0=密码（无效），1=UID，2=用户区，3=EPC 号
     * @param startWordAddress 起始 word 地址
     * @param wordLength 读取长度
     * @param password 密码
     * @return 返回读取的区域内容
     */

    String readTagData(ReaderR2000 conn,byte storageArea, byte startWordAddress ,byte wordLength ,byte[] password );

    /**
     * 锁标签
     * @param conn 打开的设备实体类(r2000)
     * @param lockArea lock区域(0x00 lock user password，0x01 lock EPC password，0x02 lock TID password，0x03 lock User area)
     * @param lockType lock类型(0x00 single，0x01 lock ，0x02 for lock absolutely，0x03 for lock absolutely)
     * @param password maximum 4字节
     * @return true或false
     */
    boolean lockTag(ReaderR2000 conn,byte lockArea, byte lockType, byte[] password  );

    /**
     *  获取蜂鸣器状态
     * @param conn 打开的设备实体类(r2000)
     * @return 返回蜂鸣器状态
     */
    Map<String,String> getBuzzer(ReaderR2000 conn);

    /**
     *  设置蜂鸣器
     * @param conn 打开的设备实体类(r2000)
     * @param open 是否开启蜂鸣器
     * @return 返回设置是否成功
     */
    boolean setBuzzer(ReaderR2000 conn,byte open);

    /**
     * 设置读写器工作模式
     * @param conn 打开的设备实体类(r2000)
     * @param mode (0=answer mode，1=passive mode)
     * @return 返回设置是否成功
     */
    boolean setWorkMode(ReaderR2000 conn,int mode);

    /**
     * 获取工作模式
     * @param conn 打开的设备实体类(r2000)
     * @return 返回工作模式(0=answer mode，1=passive mode)
     */
    Map<String,String>  getWorkMode(ReaderR2000 conn);

    /**
     *  设置passive模式下命令响应时间
     * @param conn 打开的设备实体类(r2000)
     * @param time 0=1ms；1=20ms；2=50ms；3=100ms；4=150ms；5=200ms(default)
     * @return 返回设置是否成功
     */
    boolean  setTriggerModeDelayTime(ReaderR2000 conn,byte time);

    /**
     * 获取passive模式下命令响应时间
     * @param conn 打开的设备实体类(r2000)
     * @return 命令响应时间
     */
    Map<String,String>  getTriggerModeDelayTime(ReaderR2000 conn);

    /**
     * 获取设备ID
     * @param conn 打开的设备实体类(r2000)
     * @return 返回十进制格式的设备ID
     */
    String  getDeviceNo(ReaderR2000 conn);

    /**
     * 设置设备ID
     * @param conn 打开的设备实体类(r2000)
     * @param deviceNo deviceNo(十进制格式)
     * @return 返回设置是否成功
     */
    boolean setDeviceNo(ReaderR2000 conn,int deviceNo );


    /**
     * 销毁标签
     * @param conn 打开的设备实体类(r2000)
     * @param password 为标签销毁密码，最大为4个字节
     * @param epc 为标签的EPC号
     * @return 返回是否销毁成功
     */
    boolean killTag(ReaderR2000 conn,byte[] password, byte[] epc);


    /**
     * 设置读写器输出模式
     * @param conn 打开的设备实体类(r2000)
     * @param outputMode  输出模式（0=RS232，1=RS232+韦根
     * @return 返回是否设置成功
     */
    boolean setOutputMode(ReaderR2000 conn,byte outputMode);

    /**
     * 获取读写器输出模式
     * @param conn 打开的设备实体类(r2000)
     * @return 输出模式（0=RS232，1=RS232+韦根
     */
    Map<String,String>  getOutputMode(ReaderR2000 conn);

    /**
     * 获取相邻识别时间
     * @param conn 打开的设备实体类(r2000)
     * @return 参数Key值：”time”, 单位 ms，取值:100/300/500ms
     *          参数Key值：”enable”,true:开启,false(默认):关闭
     */
    Map<String,Byte> getAdjacentDiscriminant(ReaderR2000 conn);

    /**
     * 设置相邻识别时间
     * @param conn 打开的设备实体类(r2000)
     * @param time 相邻识别时间(0:100ms/1:300ms/2:500ms)
     * @return 返回设置是否成功
     */
    boolean  setAdjacentDiscriminant(ReaderR2000 conn, byte time);

    /**
     * 读取GPIO状态
     * @param conn 打开的设备实体类(r2000)
     * @return 参数Key值：”gpio1”,bit1的GPIO状态
     *          参数Key值：”gpio2”,bit2的GPIO状态
     */
    Map<String,Boolean>getGPIO(ReaderR2000 conn);

    /**
     * 设置GPIO状态
     * @param conn 打开的设备实体类(r2000)
     * @param gpio1 gpio1的状态
     * @param gpio2 gpio2的状态
     * @return 返回设置是否成功
     */
    boolean  setGPIO(ReaderR2000 conn, byte gpio1, byte gpio2);


    /**
     * 单次读卡v2（获取标签数据通过监听 onInvOnce）
     * @param conn 打开的设备实体类(r2000)
     * @return 返回单次读卡是否成功
     */
    boolean  invOnceV2(ReaderR2000 conn);

    /**
     *  开启连续盘存v2（标签数据通过监听 onInvOnce）
     * @param conn 打开的设备实体类(r2000)
     * @return 是否开启盘存成功
     */

    boolean  beginInvV2(ReaderR2000 conn);

    /**
     *  停止连续盘存v2
     * @param conn 打开的设备实体类(r2000)
     * @return 是否停止成功
     */
    boolean  stopInvV2(ReaderR2000 conn);

    /**
     *  获取盘存参数配置
     * @param conn 打开的设备实体类(r2000)
     * @return 参数Key值：”pattern”,模式（0=模式1,1=模式2,6=模式7）
     *          参数Key值：”startAddr”,起始 Q 值
     *          参数Key值：”endAddr”,结束 Q 值
     *          参数Key值：”duration”,0=一直运行直至停止命令发出为止,
     *                              1~255=盘存时间（x100ms），持续盘存时间(超过此时间系统自动停止盘存)
     */
    Map<String,Integer>  getInvPatternConfig(ReaderR2000 conn);

    /**
     *  设置盘存参数配置
     * @param conn 打开的设备实体类(r2000)
     *@param pattern 模式（0=模式1,1=模式2,6=模式7
     * @param startAddr 起始 Q 值
     * @param endAddr 结束 Q 值
     * @param duration 0=一直运行直至停止命令发出为止,
     *        1~255=盘存时间（x100ms），持续盘存时间(超过此时间系统自动停止盘存)
     * @return 是否设置成功
     */
    boolean setInvPatternConfig(ReaderR2000 conn, byte pattern , byte startAddr, byte endAddr, byte duration);

    /**
     * 恢复出厂设置
     * @param conn 打开的设备实体类(r2000)
     * @return 是否恢复成功
     */
    boolean factoryDataReset(ReaderR2000 conn);


    /**
     *  获取读取内容设置
     * @param conn 打开的设备实体类(r2000)
     * @return 参数Key值：”enPC”,true是否发送PC数据
     *          参数Key值：”enCrc”,true是否发送CRC数据
     *          参数Key值：”enTime”,true是否附加秒级时间戳
     *          参数Key值：”enPc_ex”,true是否独立 PC 数据
     *          参数Key值：”enEpc_ex”,true是否独立 EPC 数据
     *          参数Key值：”enEpc”,true是否附加UTC时间戳
     *          参数Key值：”enAntennaPort”,true是否发送天线端口
     *          参数Key值：”enMhz”,true是否发送频率(实际频率)
     */
    Map<String,Boolean>  getInvOutPutData(ReaderR2000 conn);

    /**
     *  设置输出内容设置
     * @param conn 打开的设备实体类(r2000)
     * @param enPC PC
     * @param enCrc Crc
     * @param enUTC ”是否自动使用UTC附加时标，不是秒
     * @param enMhz 频率（0~23
     * @return 是否设置成功
     */
    boolean setInvOutPutData(ReaderR2000 conn,byte enPC,byte enCrc,byte enUTC,byte enMhz);

    /**
     *  设置passive模式下触发时间
     * @param conn 打开的设备实体类(r2000)
     * @param time 0=触发时间由设备自定义，1=设置触发时间，最大为255秒
     * @return 是否设置成功
     */
    boolean setTriggerModeAlertTime(ReaderR2000 conn,byte time);

    /**
     * 获取天线连接状态
     * @param conn 打开的设备实体类(r2000)
     * @return 天线连接状态
     */
    Map<String,Byte> getAntennaStatus(ReaderR2000 conn);

    /**
     * 获取频率
     * @param conn 打开的设备实体类(r2000)
     * @return 返回nbChannel(频率 可能为null),freMin,freMax,cn(频率 可能为null)
     */
    FrequencyPoint getFrequency(ReaderR2000 conn);


    /**
     * 设置频率
     * @param conn 打开的设备实体类(r2000)
     * @param freStd 选择频率标准 (0x00=自定义手动频率,0x01=China 840-844MHz,0x02=China 920-925MHz,0x03=US902-
     *                  928MHz,0x04=us922.25,0x05=EU 865-868MHz
     * @param freAddr 频率的最小值(百KHz)
     * @param freLen 频率的最大值(百KHz)
     * @return 是否成功
     */
    boolean setFrequency(ReaderR2000 conn,int freStd,double freAddr,boolean[] freLen);

    /**
     * 更新读卡指定区域(用于设置EPC 区域被读卡器)
     * @param conn 打开的设备实体类(r2000)
     * @param area 0reserved, 1EPC,2TID, 3User area,等于 3的时候，EPC和 Len参数有效
     * @return 是否成功
     */
    boolean updateReadTagSpecifyArea(ReaderR2000 conn,int area);

    /**
     * 查询读卡指定区域(用于设置EPC 区域被读卡器)
     * @param conn 打开的设备实体类(r2000)
     * @return 返回具体数值(5: 全部 4: EPC 3: User area 2: TID 1: TID起始地址（0x60）)
     */
    int queryReadTagSpecifyArea(ReaderR2000 conn);

    /**
     * 读写设别重启(最好确定是读卡器稳定后重启,统一设置完参数后重新)
     * @param conn 打开的设备实体类(r2000)
     * @return 是否成功
     */
    boolean resetDevice(ReaderR2000 conn);


    /**
     * 指定标签操作
     * @param conn  打开的设备实体类(r2000)
     * @param operationPassword  6个字节
     * @return 是否成功
     */
    boolean specifiedTagOperation(ReaderR2000 conn,String operationPassword);

}
