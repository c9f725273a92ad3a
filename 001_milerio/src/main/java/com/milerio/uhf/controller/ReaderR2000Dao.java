package com.milerio.uhf.controller;

import com.milerio.bean.AntStruct;
import com.milerio.bean.FrequencyPoint;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.impl.ReaderR2000;

import java.net.Socket;
import java.util.Map;

/**
 * Control API for the R2000 reader. Every call takes the ReaderR2000 from connect or
 * tcpServerConnect, and tag data from inventory arrives through the CallBack.R2000 given there.
 */
public interface ReaderR2000Dao {
    /**
     * 通过TCP客户端方式连接超高频读写器
     * @param remoteAddress IP地址
     * @param port 端口
     * @param callBack 主要用于盘存时回调标签数据，回调的具体内容具体查看CallBack类的明细内容
     * @return
     */
    ReaderR2000 connect(String remoteAddress, int port, CallBack.R2000 callBack);

    /**
     * This is the server-side variant: the caller has already accepted the reader's Socket and
     * passes it in, instead of an address and port.
     */
    ReaderR2000 tcpServerConnect(Socket socket, CallBack.R2000 callBack);

    boolean disconnect(ReaderR2000 readerR2000);

    String version(ReaderR2000 readerR2000);

    /**
     * Deprecated single inventory; invOnceV2 below is its counterpart and is documented to time
     * out when no tag is seen.
     */
    @Deprecated
    boolean invOnce(ReaderR2000 readerR2000);

    /**
     * Deprecated start of continuous inventory. Stop it with stopInv, not stopInvV2, because
     * stopInvV2 is documented to pair with beginInvV2.
     */
    @Deprecated
    boolean beginInv(ReaderR2000 readerR2000);

    /**
     * Deprecated stop; use it only for an inventory started with beginInv.
     */
    @Deprecated
    boolean stopInv(ReaderR2000 readerR2000);

    /*------------------------------------- 读写器控制类优化后的API -----------------------------------------*/

    /**
     * 查询天线状态
     * @return
     */
    AntStruct getAntenna(ReaderR2000 readerR2000);

    /**
     * 设置天线
     * @param antStruct
     * @return
     */
    boolean setAntenna(ReaderR2000 readerR2000, AntStruct antStruct);

    /**
     * 写入标签数据
     * @param memBank 写入区域 0:保留区  1:EPC区  2:TID区  3:用户区
     * @param startAddr 读写起始地址  字（一个字为2bytes）
     * @param dataLength 读写长度 字
     * @param accessPassword 访问密码（目标标签）
     * @param dataToWrite 写入的数据
     * @return
     */
    boolean writeTagData(ReaderR2000 readerR2000, int memBank, int startAddr, int dataLength, String accessPassword, byte[] dataToWrite);

    /**
     * 读取标签数据
     * @param memBank 读写区域 0:保留区  1:EPC区  2:TID区  3:用户区
     * @param startAddr 读写起始地址  字（一个字为2bytes）
     * @param dataLength 读写长度 字
     * @param password 读取密码
     * @return 标签数据，读取失败则为空
     */
    String readTagData(ReaderR2000 readerR2000, byte memBank, byte startAddr, byte dataLength, byte[] password);

    /**
     * 锁定标签
     * @param lockMemBank 锁定区域  0: 用户区  1: TID区  2: EPC区  3: 访问密码  4: 销毁密码
     * @param lockType 0:解锁  1:锁定  2:永久解锁  3:永久锁定
     * @param AccessPwd 访问密码
     * @return true锁定成功 false锁定失败
     */
    boolean lockTag(ReaderR2000 readerR2000, byte lockMemBank, byte lockType, byte[] AccessPwd);

    /**
     * 获取读写器是否鸣叫表示
     * @return
     */
    Map<String, String> getBuzzer(ReaderR2000 readerR2000);

    /**
     * 控制读写器是否鸣叫表示
     * @param aBuzzerSoundSwitch
     * @return
     */
    boolean setBuzzer(ReaderR2000 readerR2000, byte aBuzzerSoundSwitch);

    /**
     * 设置读写器的工作模式
     * @param aWorkMode
     * @return
     */
    boolean setWorkMode(ReaderR2000 readerR2000, int aWorkMode);

    /**
     * 获取读写器的工作模式
     * @return
     */
    Map<String, String> getWorkMode(ReaderR2000 readerR2000);

    /**
     * 设置读写器的TriggerMode模式的延时触发时间
     *
     * @param aTriggerTimeDelay
     * @return
     */
    boolean setTriggerModeDelayTime(ReaderR2000 readerR2000, byte aTriggerTimeDelay);

    /**
     * 获取读写器的TriggerMode模式的延时触发时间
     * @return
     */
    Map<String, String> getTriggerModeDelayTime(ReaderR2000 readerR2000);

    /**
     * 获取读写器的设备唯一编号  1字节
     * @return
     */
    String getDeviceNo(ReaderR2000 readerR2000);

    /**
     * 设置读写器的设备唯一编号
     * @param aDeviceNo
     * @return
     */
    boolean setDeviceNo(ReaderR2000 readerR2000, int aDeviceNo);

    /**
     * 设置设备配置
     * @param aUniqueID
     * @return
     */
    boolean setDeviceConfig(ReaderR2000 readerR2000, byte[] aUniqueID);

    /**
     * 销毁标签
     * @param aAccessEpcMatch  访问的EPC数据
     * @return
     */
    boolean killTag(ReaderR2000 readerR2000, byte[] aAccessEpcMatch, byte[] aKillPasswod);

    /**
     * 设置读写器输出模式
     * @param outputMode
     * @return
     */
    boolean setOutputMode(ReaderR2000 readerR2000, byte outputMode);

    /**
     * 获取读写器输出模式
     * @return
     */
    Map<String, String> getOutputMode(ReaderR2000 readerR2000);

    /**
     * 获取读写器的相邻区分时间
     * @return
     */
    Map<String, Byte> getAdjacentDiscriminant(ReaderR2000 readerR2000);

    /**
     * The discrimination time is a single byte, matching the Byte values in the map returned by
     * getAdjacentDiscriminant.
     */
    boolean setAdjacentDiscriminant(ReaderR2000 readerR2000, byte byAdjacentDiscriminant);

    /**
     * Levels come back as Boolean map values, while setGPIO takes the port number and level as
     * bytes, so callers convert between the two forms.
     */
    Map<String, Boolean> getGPIO(ReaderR2000 readerR2000);

    /**
     * 设置GPIO管脚的值
     * @param portNumber
     * @param portValue
     * @return
     */
    boolean setGPIO(ReaderR2000 readerR2000, byte portNumber, byte portValue);

    /*-------------------------------------- 新版盘存类接口 -------------------------------------------*/
    /**
     * 单次识别卡片
     * 请设置或查询RF功率等信息过后，再使用InvOnce函数识别标签卡片。
     * 如果超过MAX_INVTIMEOUT的时间还没有识别到任何卡片，识别将超时。
     * @return 函数是否正常的返回
     */
    boolean invOnceV2(ReaderR2000 readerR2000);

    /**
     * 盘点标签，开始连续盘存模式，可以使用回调函数接收信息。
     * 某些工作模式下，此函数是非阻塞的（例如断开即停等模式）。当同时使用多次调用此函数时，只有第一次调用有效。
     * （*注意，非阻塞的情况需要在其他函数里进行回调处理*）
     * @return 函数是否正常的返回
     */
    boolean beginInvV2(ReaderR2000 readerR2000);


    /**
     * 停止BeginInventory()开始的操作，当BeginInventory()通过回调函数返回卡片信息，
     * 只能用同一个线程调用此函数才有效。
     * 此函数必须和BeginInventory()成对出现。
     * 其行为是设置标记位，在成对使用时立即返回。
     * @return 函数是否正常的返回
     */
    boolean stopInvV2(ReaderR2000 readerR2000);

    /**
     * 获取盘存配置
     * Sel 参考BeginInventory的sel参数说明
     * Session 参考BeginInventory的session说明
     * Target 参考BeginInventory的target说明
     * DelayedTime  盘存间隔  n*100ms
     * @return
     */
    Map<String, Integer> getInvPatternConfig(ReaderR2000 readerR2000);

    /**
     * 设置盘存配置
     * @param pattern
     * @param session
     * @param target
     * @param dt
     * @return
     */
    boolean setInvPatternConfig(ReaderR2000 readerR2000, byte pattern, byte session, byte target, byte dt);

    /**
     * 恢复出厂设置
     * @return
     */
    boolean factoryDataReset(ReaderR2000 readerR2000);

    /**
     * 获取盘存格式
     * @return
     * Ant ----- 天线
     * TagLen ----- epc固定位
     * CRC ----- crc固定位
     * RSSI ----- rssi固定位
     * OtherData ----- 其它数据
     * FairInv ----- 公平时隙算法固定位
     */
    Map<String, Boolean> getInvOutPutData(ReaderR2000 readerR2000);

    /**
     * 设置盘存输出格式
     * @return
     */
    boolean setInvOutPutData(ReaderR2000 readerR2000, byte TagLen, byte CRC, byte RSSI, byte Ant);

    /**
     * 获取天线状态
     * @return
     */
    Map<String, Byte> getAntennaStatus(ReaderR2000 readerR2000);


    /* Enabled 详情参考读写器的说明
     * Reserved = 0，无意义
     * Reserved = 1，无意义
     * Reserved = 2，无意义
     * Reserved = 3，无意义
     * China2 = 4，中国频率段，920M - 926M
     * US = 5，美国频率段，902M - 928M
     * JP = 6，日本频率段，916M - 921M
     * China1 = 7，中国频率段，840M - 845M
     * Korea = 8，韩国频率段，917M - 923M
     * Europe = 9，欧洲频率段，865M - 867M
     * @return
     */
    FrequencyPoint getFrequency(ReaderR2000 readerR2000);

    /**
     * 设置区域频率
     * @param startFreq 跳频开始频率
     * @param deltaFreq 跳频频率间隔
     * @param enabled 具体参照接口文档说明
     * @return
     */
    boolean setFrequency(ReaderR2000 readerR2000, int startFreq, double deltaFreq, boolean[] enabled);

    /**
     * 设置触发模式报警时间  miao
     *
     * @param alertTime
     * @return
     */
    boolean setTriggerModeAlertTime(ReaderR2000 readerR2000, byte alertTime);

}
