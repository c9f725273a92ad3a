/*
 * Mutable holder for decoding a received frame. It carries header fields, a checksum byte, length
 * bytes and counters for the old frame, plus type, length, data and an index for the V2 frame. All
 * fields are public and it has no methods.
 */
package com.milerio.bean;

import java.nio.ByteBuffer;

/**
 * 接收指令后解析转换
 */
public class ParseData {
    public byte[] startCode = new byte[2];		    //head.标志位
    public byte deviceNo;							//head.设备编号
    public byte[] deviceId = new byte[2];	        //head.设备编号
    public byte cmd;								//head.命令类型
    public byte bcc;						        //bcc和检验码
    public byte seq;						    //命令执行顺序码
    public byte[] _len = new byte[2];
    public int[] len = new int[2];                  //totle_length
    public int type;
    public int headCount = 0;        //计数器
    public int dataCount = 0;        //计数器
    /**
     * Payload space is fixed at 300 bytes.
     */
    public ByteBuffer buffer = ByteBuffer.allocate(300);//data
    public ByteBuffer bufferLen = ByteBuffer.allocate(1);//数据量数组
    public ByteBuffer bufferHead = ByteBuffer.allocate(10);
    public byte frameType;                          //V2帧.类型
    public short length;                            //V2帧.长度
    /**
     * Null until it is assigned.
     */
    public byte[] data;                             //V2帧.数据
    public int dataIndex = 0;                       //V2帧.数据计数器
}
