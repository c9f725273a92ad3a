/*
 * Carries one antenna's settings as plain fields: an on/off flag, a frequency band byte, an output
 * power value and an attenuation byte. Only the output-power setter changes its input; the other
 * setters store values as given.
 */
package com.milerio.bean;

/**
 * 天线参数配置
 */
public class AntennaParamConfig {
    private boolean antennaNo;
    private byte workFrequencyBand;
    private int outputPower;
    private byte attenuationCoefficient;

    public boolean getAntennaNo() {
        return antennaNo;
    }

    public void setAntennaNo(boolean antennaNo) {
        this.antennaNo = antennaNo;
    }

    public byte getWorkFrequencyBand() {
        return workFrequencyBand;
    }

    public void setWorkFrequencyBand(byte workFrequencyBand) {
        this.workFrequencyBand = workFrequencyBand;
    }

    public int getOutputPower() {
        return outputPower;
    }

    /**
     * 只保留低8位，并按有符号字节保存
     */
    public void setOutputPower(int outputPower) {
        // Keeps the last two hex digits. For example, 300 gives "12c", which is cut to "2c" and
        // stored as 44, while 200 gives "c8", which the byte cast turns into -56.
        String hex = Integer.toHexString(outputPower);
        int index = hex.length();
        if (index > 2)
            hex = hex.substring(index - 2, index);
        this.outputPower = (byte)Integer.parseInt(hex, 16);
    }

    public byte getAttenuationCoefficient() {
        return attenuationCoefficient;
    }

    public void setAttenuationCoefficient(byte attenuationCoefficient) {
        this.attenuationCoefficient = attenuationCoefficient;
    }
}
