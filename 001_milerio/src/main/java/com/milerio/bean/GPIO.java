/*
 * Holds GPIO settings: two input flags and a delay byte for auto mode, two passive-mode pins, and
 * a flag choosing between active and passive. For each passive pin the input and output flags are
 * kept opposite. Setting either flag sets the other to its negation, so after any setter call the
 * pin is exactly one of input or output.
 */
package com.milerio.bean;

/**
 * 自动指令GPIO的输入状态
 */
public class GPIO {
    private boolean autoInput1;
    private boolean autoInput2;
    private byte autoDelayTime;
    /**
     * Until one of a pin's setters runs, both its flags are false, a state the setters never
     * produce.
     */
    private boolean passivityInput1;
    private boolean passivityOutput1;
    private boolean passivityInput2;
    private boolean passivityOutput2;
    private boolean InitiativeOrPassivity;

    public boolean isInitiativeOrPassivity() {
        return InitiativeOrPassivity;
    }

    public void setInitiativeOrPassivity(boolean initiativeOrPassivity) {
        InitiativeOrPassivity = initiativeOrPassivity;
    }

    public byte getAutoDelayTime() {
        return autoDelayTime;
    }

    public void setAutoDelayTime(byte autoDelayTime) {
        this.autoDelayTime = autoDelayTime;
    }

    public boolean isPassivityInput1() {
        return passivityInput1;
    }

    public void setPassivityInput1(boolean passivityInput1) {
        // For example, setPassivityInput1(true) leaves input1 true and output1 false. A later
        // setPassivityOutput1(true) flips both flags.
        this.passivityOutput1 = !passivityInput1;
        this.passivityInput1 = passivityInput1;
    }

    public boolean isPassivityOutput1() {
        return passivityOutput1;
    }

    public void setPassivityOutput1(boolean passivityOutput1) {
        this.passivityInput1 = !passivityOutput1;
        this.passivityOutput1 = passivityOutput1;
    }

    public boolean isPassivityInput2() {
        return passivityInput2;
    }

    public void setPassivityInput2(boolean passivityInput2) {
        this.passivityOutput2 = !passivityInput2;
        this.passivityInput2 = passivityInput2;
    }

    public boolean isPassivityOutput2() {
        return passivityOutput2;
    }

    public void setPassivityOutput2(boolean passivityOutput2) {
        this.passivityInput2 = !passivityOutput2;
        this.passivityOutput2 = passivityOutput2;
    }

    public boolean isAutoInput1() {
        return autoInput1;
    }

    public void setAutoInput1(boolean autoInput1) {
        this.autoInput1 = autoInput1;
    }

    public boolean isAutoInput2() {
        return autoInput2;
    }

    public void setAutoInput2(boolean autoInput2) {
        this.autoInput2 = autoInput2;
    }

}
