package com.milerio.uhf.controller.impl;

import com.milerio.bean.AntStruct;
import com.milerio.bean.FrequencyPoint;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.ReaderR2000Dao;
import com.milerio.util.RFIDException;

import java.net.Socket;
import java.util.Map;

/**
 * Every method forwards straight to the given ReaderR2000 and returns its result unchanged. No
 * method checks its arguments, so a null reader fails with a NullPointerException at the forwarded
 * call.
 */
public class ReaderR2000DaoImpl implements ReaderR2000Dao {
    /***
     * @method 连接读写器
     * @description 读写器的连接
     * @param path
     * @param port
     * @param callBack
     * @return com.milerio.uhf.controller.impl.ReaderR2000
     */
    @Override
    public ReaderR2000 connect(String path, int port, CallBack.R2000 callBack) {
        // A new reader object is built for each connect call. Each call therefore gives an
        // independent connection.
        ReaderR2000 reader = new ReaderR2000();
        // When the reader reports a failed connection, the object is dropped and null is returned,
        // so callers must test for null before use.
        if (!reader.connect(path, port, callBack)) {
            reader = null;
        }
        if (reader != null) {
            // This call runs only after a successful connect. Its returned string is not kept; the
            // caller receives only the reader.
            reader.version(); // 连接后先执行一次版本查询
        }
        return reader;
    }


    @Override
    public ReaderR2000 tcpServerConnect(Socket socket, CallBack.R2000 callBack) {
        // Unlike connect, a connection made from an already accepted socket gets no version query
        // here. Null is still returned when the reader refuses the socket.
        ReaderR2000 reader = new ReaderR2000();
        if (!reader.tcpServerConnect(socket, callBack)) {
            reader = null;
        }
        return reader;
    }

    /***
     * @method 断开与读写器的连接
     * @description 断开与读写器的连接
     * @param reader
     * @return boolean
     */
    @Override
    public boolean disconnect(ReaderR2000 reader) {
        return reader.disconnect();
    }

    /***
     * @method 读取固件版本号
     * @description 读取固件版本号
     * @param reader
     * @return java.lang.String
     */
    @Override
    public String version(ReaderR2000 reader) {
        return reader.version();
    }

    /***
     * @method 单次识别
     * @description 单次识别
     * @param reader
     * @return boolean
     */
    @Override
    @Deprecated
    public boolean invOnce(ReaderR2000 reader) {
        return reader.invOnce();
    }

    /***
     * @method 开始连续寻卡
     * @description 开始连续寻卡
     * @param reader
     * @return boolean
     */
    @Override
    @Deprecated
    public boolean beginInv(ReaderR2000 reader) {
        return reader.beginInv();
    }

    /***
     * @method 停止连续寻卡
     * @description 停止连续寻卡
     * @param reader
     * @return boolean
     */
    @Override
    @Deprecated
    public boolean stopInv(ReaderR2000 reader) {
        return reader.stopInv();
    }

    /***
     * @method 获取天线功率
     * @description 获取天线功率
     * @param reader
     * @return com.milerio.bean.AntStruct
     */
    @Override
    public AntStruct getAntenna(ReaderR2000 reader) {
        return reader.getAntennaParam();
    }

    /***
     * @method 设置天线功率
     * @description 设置天线功率
     * @param reader
     * @param ant
     * @return boolean
     */
    @Override
    public boolean setAntenna(ReaderR2000 reader, AntStruct ant) {
        return reader.setAntenna(ant);
    }

    /***
     * @method 写用户/epc/保留区数据
     * @description 写epc数据 ==> bank=1&begin=2&length=6;写用户/保留区数据==> bank=3/0&begin=0&length=2(length<=8);
     * @param reader
     * @param bank
     * @param begin
     * @param length
     * @param data
     * @param password
     * @return boolean
     */
    @Override
    public boolean writeTagData(ReaderR2000 reader, int bank, int begin, int length, String data, byte[] password) {
        if (!verifyBankChoose(bank, begin, length, data)) {
            return false;
        }
        // A null or zero-length password is replaced by a new four-byte zero array before the
        // call. Any other length is passed on unchanged; bank, begin, length and data are checked
        // by verifyBankChoose and never altered here.
        if (password == null || password.length == 0) {
            password = new byte[4];
        }
        return reader.writeTagData(bank, begin, length, data, password);
    }

    /**
     * Checks a write request against the bank rules below and returns false if any rule fails.
     * Every check runs even after one has failed, and each failure only prints a stack trace, so
     * nothing is thrown to the caller. A null data string throws a NullPointerException at the
     * last check.
     */
    private boolean verifyBankChoose(int bank, int begin, int length, String data) {
        boolean flag = true;
        if (bank < 0 || begin < 0 || length < 0) {
            try {
                throw new RFIDException("bank/begin/length Must be a positive integer");
            } catch (RFIDException e) {
                flag = false;
                e.printStackTrace();
            }
        }
        // Together with the negative check above, this limits bank to 0 through 3.
        if (bank > 3) {
            try {
                throw new RFIDException("bank cannot be anything but 0-3");
            } catch (RFIDException e) {
                flag = false;
                e.printStackTrace();
            }
        }
        // For bank 1, begin must be at least 1 and begin + length at most 8. For example, begin 2
        // with length 6 passes, and begin 2 with length 7 fails.
        if (bank == 1 && (begin + length > 8 || begin < 1)) {
            try {
                throw new RFIDException("When writing the contents of the EPC region, begin must start at 2, and begin(write the address in the region) + length(the length to be written) has a value of no more than 8.Check the input parameter values");
            } catch (RFIDException e) {
                flag = false;
                e.printStackTrace();
            }
        }
        // For bank 0, begin + length must be at most 4. For example, begin 0 with length 2 passes,
        // and begin 2 with length 3 fails.
        if (bank == 0 && (begin + length) > 4) {
            try {
                throw new RFIDException("When writing the tenure contents, begin(the address in the write field)+length(the length to be written) does not exceed 4.Check the input parameter values");
            } catch (RFIDException e) {
                flag = false;
                e.printStackTrace();
            }
        }
        // The data string must hold exactly four characters per unit of length. For example,
        // length 6 needs 24 characters, and length 0 needs an empty string.
        if (data.length() != 4 * length) {
            try {
                throw new RFIDException("The length of data must be length * 4");
            } catch (RFIDException e) {
                flag = false;
                e.printStackTrace();
            }
        }
        return flag;
    }


    /***
     * @method 锁标签
     * @description 锁标签
     * @param reader
     * @param locktType
     * @param lockBank
     * @param password
     * @return boolean
     */
    @Override
    public boolean lockTag(ReaderR2000 reader, byte locktType, byte lockBank, byte[] password) {
        // Unlike writeTagData, the password here gets no default; a null or empty array reaches
        // the reader as given.
        return reader.lockTag(locktType, lockBank, password);
    }

    /***
     * @method 读取蜂鸣器状态
     * @description 读取蜂鸣器状态
     * @param reader
     * @return java.util.Map
     */
    @Override
    public Map<String, String> getBuzzer(ReaderR2000 reader) {
        return reader.getBuzzer();
    }

    /***
     * @method 设定蜂鸣器状态
     * @description 设定蜂鸣器状态
     * @param reader
     * @param state
     * @return boolean
     */
    @Override
    public boolean setBuzzer(ReaderR2000 reader, byte state) {
        return reader.setBuzzer(state);
    }

    /***
     * @method 查询工作模式
     * @description 查询工作模式
     * @param reader
     * @return java.util.Map
     */
    @Override
    public Map<String, String> getWorkMode(ReaderR2000 reader) {
        return reader.getWorkMode();
    }

    /***
     * @method 设置工作模式
     * @description 设置工作模式
     * @param reader
     * @param mode
     * @return boolean
     */
    @Override
    public boolean setWorkMode(ReaderR2000 reader, int mode) {
        return reader.setWorkMode(mode);
    }

    @Override
    public boolean setTriggerModeDelayTime(ReaderR2000 reader, byte trigTime) {
        return reader.setTriggerModeDelayTime(trigTime);
    }

    @Override
    public Map<String, String> getTriggerModeDelayTime(ReaderR2000 reader) {
        return reader.getTriggerModeDelayTime();
    }

    /***
     * @method 查询相邻判别时间
     * @param reader
     * @return java.util.Map
     */
    @Override
    public Map<String, Byte> getAdjacentDiscriminant(ReaderR2000 reader) {
        return reader.getAdjacentDiscriminant();
    }

    /***
     * @method 设置相邻判别时间
     * @param reader
     * @param neighJudgeTime
     * @return boolean
     */
    @Override
    public boolean setAdjacentDiscriminant(ReaderR2000 reader, byte neighJudgeTime) {
        return reader.setAdjacentDiscriminant(neighJudgeTime);
    }

    /***
     * @method 查询设备号
     * @description 查询设备号
     * @param reader
     * @return java.lang.String
     */
    @Override
    public String getDeviceNo(ReaderR2000 reader) {
        return reader.getDeviceNo();
    }

    @Override
    public boolean setDeviceNo(ReaderR2000 reader, int deviceNo) {
        return reader.setDeviceNo(deviceNo);
    }


    /***
     * @method 查询输出数据
     * @description  查询输出数据
     * @param reader
     * @return java.util.Map
     */
    @Override
    public Map<String, String> getOutputMode(ReaderR2000 reader) {
        return reader.getOutputMode();
    }

    /***
     * @method 设置输出数据
     * @description  设置输出数据
     * @param reader
     * @param outputMode
     * @return boolean
     */
    @Override
    public boolean setOutputMode(ReaderR2000 reader, byte outputMode) {
        return reader.setOutputMode(outputMode);
    }

    @Override
    public boolean killTag(ReaderR2000 reader, byte[] accessPwd, byte[] killPwd) {
        // Both passwords are passed through without any default substitution.
        return reader.killTag(accessPwd, killPwd);
    }


    @Override
    public Map<String, Boolean> getGPIO(ReaderR2000 reader) {
        return reader.getGPIO();
    }


    @Override
    public boolean setGPIO(ReaderR2000 reader, byte port, byte state) {
        return reader.setGPIO(port, state);
    }

    @Override
    public boolean setDeviceConfig(ReaderR2000 reader, byte[] para) {
        return reader.setDeviceConfig(para);
    }

    /**
     * Unlike writeTagData's int arguments, bank, begin and length are Java bytes here. Values
     * above 127 cannot be passed without wrapping negative.
     */
    @Override
    public String readTagData(ReaderR2000 reader, byte bank, byte begin, byte length, byte[] password) {
        // The password is passed through as given, with no four-byte default as in writeTagData.
        return reader.readTagData(bank, begin, length, password);
    }

    /**
     * This and the two methods below are the non-deprecated counterparts of invOnce, beginInv and
     * stopInv.
     */
    @Override
    public boolean invOnceV2(ReaderR2000 reader) {
        return reader.invOnceV2();
    }

    @Override
    public boolean beginInvV2(ReaderR2000 reader) {
        return reader.beginInvV2();
    }

    @Override
    public boolean stopInvV2(ReaderR2000 reader) {
        return reader.stopInvV2();
    }

    @Override
    public Map<String, Integer> getInvPatternConfig(ReaderR2000 reader) {
        return reader.getInvPatternConfig();
    }

    @Override
    public boolean setInvPatternConfig(ReaderR2000 reader, byte session, byte qValue, byte tagFocus, byte abValue) {
        return reader.setInvPatternConfig(session, qValue, tagFocus, abValue);
    }

    @Override
    public boolean factoryDataReset(ReaderR2000 reader) {
        return reader.factoryDataReset();
    }

    @Override
    public Map<String, Boolean> getInvOutPutData(ReaderR2000 reader) {
        return reader.getInvOutPutData();
    }

    @Override
    public boolean setInvOutPutData(ReaderR2000 reader, byte antenna, byte rssi, byte deviceNo, byte accessDoorDirection) {
        return reader.setInvOutPutData(antenna, rssi, deviceNo, accessDoorDirection);
    }

    @Override
    public Map<String, Byte> getAntennaStatus(ReaderR2000 reader) {
        return reader.getAntennaStatus();
    }

    @Override
    public FrequencyPoint getFrequency(ReaderR2000 reader) {
        return reader.getFrequency();
    }

    @Override
    public boolean setFrequency(ReaderR2000 reader, int type, double frequencyFixed, boolean[] frequencyHopping) {
        return reader.setFrequency(type, frequencyFixed, frequencyHopping);
    }

    @Override
    public boolean setTriggerModeAlertTime(ReaderR2000 reader, byte time) {
        return reader.setTriggerModeAlertTime(time);
    }

    @Override
    public boolean updateReadTagSpecifyArea(ReaderR2000 reader, int refreshFrequency) {
        return reader.updateReadTagSpecifyArea(refreshFrequency);
    }

    @Override
    public int queryReadTagSpecifyArea(ReaderR2000 reader) {
        return reader.queryReadTagSpecifyArea();
    }

    @Override
    public boolean resetDevice(ReaderR2000 reader) {
        return reader.resetDevice();
    }

    @Override
    public boolean specifiedTagOperation(ReaderR2000 reader, String details) {
        return reader.specifiedTagOperation(details);
    }
}
