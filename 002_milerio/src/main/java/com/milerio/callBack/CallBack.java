package com.milerio.callBack;

import com.milerio.bean.GPS_DataInfo;
import com.milerio.bean.HeartBeatInfo;
import com.milerio.bean.OutputDataHighFrquency;
import com.milerio.bean.OutputDataInfo;
import com.milerio.bean.Reader2_4g;

/**
 * Holds only the callback interfaces, with no state or behaviour; clients implement the one that
 * matches the device type they drive.
 */
public class CallBack {

    /**
     * serialPortException also carries messages that are not errors, so implementations must check
     * fErrYesOrNo before treating err as a failure.
     */
    public interface R2000 {

        /**
         * 串口异常返回消息接口
         *
         * @param err
         * @param fErrYesOrNo 是否为错误 true为是
         */
        void serialPortException(final String err, boolean fErrYesOrNo);


        /**
         * 单次盘存，循环盘存，循环套循环盘存的结束返回接口
         *
         * @param fStart true为开始盘存 false 为结束盘存
         */
        void onceReadTagEnd(boolean fStart);// 盘存结束


        /**
         * 循环盘存标签的读取数据返回接口
         *
         * @param epc          标签的Epc值
         * @param tid          标签的Tid值
         * @param reserved     保留区值
         * @param user         用户区
         * @param tagAntennaId 标签盘存到的天线id
         * @param tagCount     标签盘存到的次数
         */
        void readData(final String epc, final String tid, final String reserved, final String user, final String tagAntennaId, final String tagCount);


        /**
         * 心跳返回数据接口
         *
         * @param heartBeatTime 心跳间隔时间
         * @param heartBeat     心跳内容
         */
        void heartBeat(String heartBeatTime, String readerStatus, String heartBeat);


        /**
         * 红外触发返回接口
         *
         * @param infraredTag 控制红外
         * @param infraredAD  红外AD
         * @param infraredTra
         * @param temperature 温度
         */
        void infraredTrigger(boolean infraredTag, String infraredAD, String infraredTra, final String temperature);

        //步行模式 外接GPS上传的数据
        void GPSInfo(GPS_DataInfo gps_dataInfo);


    }


    /**
     * The deprecated heartBeat and string-based result overloads sit beside the object-based
     * result, onlyHighFrquency and HeartBeatCustom. An implementer still has to provide bodies for
     * all of them, because the interface declares no default methods.
     */
    public interface Dev2_4g {

        /**
         * 高频盘存串口异常返回接口
         *
         * @param err         异常数据信息
         * @param fErrYesOrNo true 发生异常
         */
        void serialPortException(final String err, boolean fErrYesOrNo);

        /**
         * 高频和超高频联合盘存标签信息返回结果接口
         *
         * @param outputDataInfo 返回的数据
         */
        void result(OutputDataInfo outputDataInfo);


        //步行模式 外接GPS上传的数据
        void GPSInfo(GPS_DataInfo gps_dataInfo);

        /**
         * 高频盘存标签信息返回结果接口
         *
         * @param outputDataHighFrquency 高频EPC等信息
         */
        void onlyHighFrquency(OutputDataHighFrquency outputDataHighFrquency);

        /**
         * 心跳信息返回接口
         *
         * @param gpio1       固定：00
         * @param gpio2       高低电平：01 高电平 00 低电平
         * @param freq        盘存频率
         * @param readerTime  读写器的时间
         * @param mCurrParaDB 读写器当前的频段
         */
        @Deprecated
        void heartBeat(String freq, String power, String gpio1, String gpio2, String freeSpace, long readerTime, String mCurrParaDB);


        /**
         * Passes the reader and its heartbeat as two objects rather than as separate strings.
         */
        void HeartBeatCustom(Reader2_4g reader2_4g, HeartBeatInfo heartBeatInfo);

        /**
         * 高频标签信息返回接口
         *
         * @param IP        读写器的IP
         * @param Port      读写器的端口
         * @param epc         标签的epc
         * @param resultCode  标签的个数
         * @param resultMsg  返回的消息
         * @param gpio1       固定：00
         * @param gpio2       高低电平：01 高电平 00 低电平
         */
        @Deprecated
        void result(String IP, String Port, String epc, String resultCode, String resultMsg, String gpio1, String gpio2);


        /**
         * This overload shares its name with the seven-string result above. It takes eight
         * parameters, with the tag list as one string plus readerTime, and the two are told apart
         * only by parameter count.
         */
        @Deprecated
        void result(String IP, String Port, String TagList, String readerTime, String resultCode, String resultMsg, String gpio1, String gpio2);

    }


    /**
     * Every value reaches result as a String, including state and tagNum, so implementations parse
     * them themselves.
     */
    public interface Discrete {
        /**
         * 串口异常返回消息接口
         *
         * @param err
         * @param fErrYesOrNo 是否为错误 true为是
         */
        void serialPortException(final String err, boolean fErrYesOrNo);


        /**
         * 循环盘存标签的读取数据返回接口
         *
         * @param state           读取是否成功
         * @param port            读写器的端口
         * @param mIP             读写器的IP
         * @param tagNum          标签盘存到的天线id
         * @param antennaPhysical 标签盘存到的次数
         */
        void result(final String state, final String port, final String mIP,
                    final String tagNum, final String antennaPhysical);

    }


}
