/*
 * Holds one block read from a tag: the block number as an int and the block contents as a string.
 * It also records the device number and communication mode the block came from.
 */
package com.milerio.bean;

/**
 * 13.56M高频标签块数据
 */
public class OutputDataHighFrquency {

    /**
     * A primitive int, so an unset block number reads as 0 and can't be told apart from block 0.
     */
    private int block;
    private String communicationMode;
    private String deviceNo;
    private String blockData;

    public int getBlock() {
        return block;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public String getCommunicationMode() {
        return communicationMode;
    }

    public void setCommunicationMode(String communicationMode) {
        this.communicationMode = communicationMode;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getBlockData() {
        return blockData;
    }

    public void setBlockData(String blockData) {
        this.blockData = blockData;
    }
}
