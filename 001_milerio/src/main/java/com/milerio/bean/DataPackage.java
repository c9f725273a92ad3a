/*
 * Describes one request/reply exchange: which command to send, which slice of sendData to send
 * with it, which command byte to wait for and how long to wait. The reply side holds buffer and
 * bufLen, whose types match getCallBack's arguments in BasePackage, plus a ParseData for parsed
 * fields. Constructors that take no receiveCmd wait for the same byte they send.
 */
package com.milerio.bean;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public class DataPackage {

    public byte sendCmd;            // 发送命令类型
    public byte receiveCmd;         // 接收命令类型
    public byte[] sendData = null; // 待发送的命令参数


    public int start = 0;          // 发送命令时，命令参数的起始位置
    /**
     * A count, not an index: the constructors that take only the array set it to sendData.length
     * and leave start at 0.
     */
    public int end = 0;            // 发送命令时，命令参数的个数
    /**
     * Stays at 500 unless a constructor that takes a timeout overrides it.
     */
    public int timeout = 500;      // 超时时长

    public byte head;              // X模式帧头(STX)
    public byte sequence;          // X模式包序号
    public byte reverseSequence;   // X模式包序号取反


    /**
     * Fixed capacity of 100 bytes, so a reply longer than that cannot be put into it.
     */
    public ByteBuffer buffer =ByteBuffer.allocate(100);         // 接收命令参数1
    public IntBuffer bufLen = IntBuffer.allocate(1);            // 接收命令参数2
    public ParseData parseData =new ParseData();                // 接收命令参数内容

    public DataPackage() {
    }

    public DataPackage(byte sendCmd) {
        this.sendCmd = sendCmd;
        this.receiveCmd = sendCmd;
    }

    public DataPackage(byte sendCmd, byte receiveCmd) {
        this.sendCmd = sendCmd;
        this.receiveCmd = receiveCmd;
    }

    public DataPackage(byte sendCmd, int timeout) {
        this.sendCmd = sendCmd;
        this.timeout = timeout;
        this.receiveCmd = sendCmd;
    }

    public DataPackage(byte sendCmd, byte[] sendData) {
        this.sendCmd = sendCmd;
        this.receiveCmd = sendCmd;
        this.sendData = sendData;
        // Reading the length throws NullPointerException when sendData is null.
        this.end = sendData.length;
    }

    public DataPackage(byte sendCmd, byte[] sendData, int end) {
        this.sendCmd = sendCmd;
        this.receiveCmd = sendCmd;
        this.sendData = sendData;
        this.end = end;
    }

    public DataPackage(byte sendCmd, byte[] sendData, int start, int end) {
        this.sendCmd = sendCmd;
        this.receiveCmd = sendCmd;
        this.sendData = sendData;
        this.start = start;
        this.end = end;
    }

    public DataPackage(byte sendCmd, byte receiveCmd, byte[] sendData) {
        this.sendCmd = sendCmd;
        this.receiveCmd = receiveCmd;
        this.sendData = sendData;
        this.end = sendData.length;
    }

    public DataPackage(byte sendCmd, byte receiveCmd, byte[] sendData, int timeout) {
        this.sendCmd = sendCmd;
        this.receiveCmd = receiveCmd;
        this.sendData = sendData;
        this.end = sendData.length;
        this.timeout = timeout;
    }

    public DataPackage(byte sendCmd, byte receiveCmd, byte[] sendData, int start, int end) {
        this.sendCmd = sendCmd;
        this.receiveCmd = receiveCmd;
        this.sendData = sendData;
        this.start = start;
        this.end = end;
    }

    /**
     * X模式(Xmodem)数据包；应答保存在帧头命令下。
     */
    public DataPackage(byte head, byte sequence, byte reverseSequence, byte[] sendData) {
        this.head = head;
        this.sequence = sequence;
        this.reverseSequence = reverseSequence;
        // sendCmd stays 0 here, and the reply is matched on the frame head byte instead.
        this.receiveCmd = head;
        this.sendData = sendData;
        this.end = sendData.length;
    }

    public DataPackage(byte sendCmd, byte receiveCmd, byte[] sendData, int start, int end, int timeout) {
        this.sendCmd = sendCmd;
        this.receiveCmd = receiveCmd;
        this.sendData = sendData;
        this.start = start;
        this.end = end;
        this.timeout = timeout;
    }


}
