/*
 * Holds one heartbeat record from a reader: its identity, version, status and communication
 * values, kept as strings, plus a numeric timestamp. Nothing here parses or validates these
 * values.
 */
package com.milerio.bean;

/**
 * 心跳数据
 */
public class HeartBeatInfo {

    private String deviceNo;
    private String deviceVersion;
    private String readCardStatus;
    private String stateTrigger;
    private String readHeadState;
    /**
     * A primitive long, so an unset timestamp reads as 0, whereas the unset string fields read as
     * null. The unit is whatever the caller stores.
     */
    private long timeStamp;
    /**
     * Free text; this class defines no set of allowed values.
     */
    private String communicationMode;

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getReadCardStatus() {
        return readCardStatus;
    }

    public void setReadCardStatus(String readCardStatus) {
        this.readCardStatus = readCardStatus;
    }

    public String getStateTrigger() {
        return stateTrigger;
    }

    public void setStateTrigger(String stateTrigger) {
        this.stateTrigger = stateTrigger;
    }

    public String getReadHeadState() {
        return readHeadState;
    }

    public void setReadHeadState(String readHeadState) {
        this.readHeadState = readHeadState;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getCommunicationMode() {
        return communicationMode;
    }

    public void setCommunicationMode(String communicationMode) {
        this.communicationMode = communicationMode;
    }
}
