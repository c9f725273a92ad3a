/*
 * Holds a frequency setting in which type selects the mode. Per the R2000 parser, frequencyHopping
 * applies to type 5 and frequencyFixed in MHz to type 6.
 */
package com.milerio.bean;

/**
 * R2000射频频率：频点类型0-6（5跳频表，6自定义固定频率）
 */
public class FrequencyPoint {

    private int type;
    /**
     * ParseR2000Data reads 50 points into this array and packs it back into 7 bytes, using bit i%8
     * of byte i/8.
     */
    private boolean[] frequencyHopping; // 跳频表，下标0为第1频点
    private double frequencyFixed;      // 自定义频率(MHz)

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean[] getFrequencyHopping() {
        return frequencyHopping;
    }

    public void setFrequencyHopping(boolean[] frequencyHopping) {
        this.frequencyHopping = frequencyHopping;
    }

    public double getFrequencyFixed() {
        return frequencyFixed;
    }

    public void setFrequencyFixed(double frequencyFixed) {
        this.frequencyFixed = frequencyFixed;
    }
}
