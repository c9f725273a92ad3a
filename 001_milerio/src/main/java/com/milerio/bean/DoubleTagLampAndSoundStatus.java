/*
 * Mutable holder of four on/off states: green, yellow and red lamps plus a sound. Each is a
 * boolean that reads false until its setter is called. The class has no logic and only the default
 * constructor.
 */
package com.milerio.bean;

/**
 * 双标签灯与声音的状态
 */
public class DoubleTagLampAndSoundStatus {

    private boolean green;
    private boolean yellow;
    private boolean red;
    private boolean sound;

    public boolean isGreen() {
        return green;
    }

    public void setGreen(boolean green) {
        this.green = green;
    }

    public boolean isYellow() {
        return yellow;
    }

    public void setYellow(boolean yellow) {
        this.yellow = yellow;
    }

    public boolean isRed() {
        return red;
    }

    public void setRed(boolean red) {
        this.red = red;
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }
}
