/*
 * Immutable record of one received reply frame: command byte, payload length, payload, source name
 * and receipt time. ParseR2000Data stores each non-report frame in mapData under its command byte,
 * and excute later picks it up from there.
 */
package com.milerio.bean;

import java.util.Date;

/**
 * 收到的一条应答数据，按命令类型保存
 */
public class ReceiveData {

    private final byte cmd;
    private final int length;
    /**
     * Holds the caller's array itself, so later writes to that array show through getData.
     */
    private final byte[] data;
    private final String name;
    private final Date time;

    public ReceiveData(byte cmd, int length, byte[] data, String name) {
        // Stamps the time of construction, which for ParseR2000Data is the moment the frame
        // finished parsing.
        this(cmd, length, data, name, new Date());
    }

    public ReceiveData(byte cmd, int length, byte[] data, String name, Date time) {
        this.cmd = cmd;
        this.length = length;
        this.data = data;
        this.name = name;
        this.time = time;
    }

    public byte getCmd() {
        return cmd;
    }

    public int getLength() {
        return length;
    }

    public byte[] getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public Date getTime() {
        return time;
    }
}
