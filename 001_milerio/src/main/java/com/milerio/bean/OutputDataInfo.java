/*
 * Holds one tag reading as reported by a reader. Most values are text: id, private and user data,
 * antenna, rssi, temperature, alarm, device and communication mode. tagType is an int and
 * timeStamp a boxed Integer. It can also carry an ETCDataInfo with ETC-specific details. Nothing
 * here converts or checks values: unset strings and timeStamp read as null, and an unset tagType
 * reads as 0.
 */
package com.milerio.bean;

/**
 * 标签数据
 */
public class OutputDataInfo {

    private String alarm;
    private String antennaNo;
    private String communicationMode;
    private String deviceNo;
    private String id;
    private String privateData;
    private String rssi;
    /**
     * Primitive, so 0 means both "never set" and whatever tag type code 0 stands for.
     */
    private int tagType;
    private String temperature;
    /**
     * Boxed, so a reading without a timestamp stays null; unboxing it to an int then throws
     * NullPointerException.
     */
    private Integer timeStamp;
    private String userData;
    /**
     * The field is named etcDataInfo but is reached through getETCDataInfo and setETCDataInfo. It
     * stays null for tags with no ETC details.
     */
    private ETCDataInfo etcDataInfo;

    public String getAlarm() {
        return alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public String getAntennaNo() {
        return antennaNo;
    }

    public void setAntennaNo(String antennaNo) {
        this.antennaNo = antennaNo;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrivateData() {
        return privateData;
    }

    public void setPrivateData(String privateData) {
        this.privateData = privateData;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public Integer getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Integer timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public ETCDataInfo getETCDataInfo() {
        return etcDataInfo;
    }

    public void setETCDataInfo(ETCDataInfo etcDataInfo) {
        this.etcDataInfo = etcDataInfo;
    }
}
