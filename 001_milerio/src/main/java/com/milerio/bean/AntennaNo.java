/*
 * Holds three independent on/off flags, one per antenna, with plain getters and setters and no
 * checks. Every flag is false until its setter runs.
 */
package com.milerio.bean;

/**
 * 外接/板载天线-当前连接哪些天线？
 */
public class AntennaNo {
    private boolean antenna1;
    private boolean antenna2;
    private boolean antenna3;

    public boolean isAntenna1() {
        return antenna1;
    }

    public void setAntenna1(boolean antenna1) {
        this.antenna1 = antenna1;
    }

    public boolean isAntenna2() {
        return antenna2;
    }

    public void setAntenna2(boolean antenna2) {
        this.antenna2 = antenna2;
    }

    public boolean isAntenna3() {
        return antenna3;
    }

    public void setAntenna3(boolean antenna3) {
        this.antenna3 = antenna3;
    }
}
