/*
 * Holds one antenna configuration sized by its channel count. The constructor allocates one enable
 * flag and one power value per channel and picks the wire layout in state.
 */
package com.milerio.bean;

/**
 * R2000天线配置：天线数、各天线是否启用及功率(dBm)
 */
public class AntStruct {

    /**
     * 4-天线数不超过4时的4通道格式；32-其他情况的32通道格式
     */
    public int state;
    private int channel;
    private boolean[] enable;
    private int[] power;

    public AntStruct(int channel) {
        this.channel = channel;
        // Example: 4 channels give state 4 and 8 channels give 32. setAntAllChannel in
        // ParseR2000Data writes 1 enable-mask byte for state 4 and 4 mask bytes otherwise.
        this.state = channel <= 4 ? 4 : 32;
        this.enable = new boolean[channel];
        this.power = new int[channel];
    }

    public int getChannel() {
        return channel;
    }

    public boolean[] getEnable() {
        return enable;
    }

    public void setEnable(boolean[] enable) {
        this.enable = enable;
    }

    public int[] getPower() {
        return power;
    }

    public void setPower(int[] power) {
        this.power = power;
    }
}
