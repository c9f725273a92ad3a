/*
 * Pairs one raw GPS sentence with the reader's device number, its sentence type and the parsed
 * fields in a GPGGA object. Consumers can use either the raw text or the split fields.
 */
package com.milerio.bean;

/**
 * GPS数据上传
 */
public class GPS_DataInfo {

    private String originalData;
    private String deviceNo;
    private EnumGPSType type;
    /**
     * The field is named GPGGAType, so its accessors are getGPGGAType and setGPGGAType.
     */
    private GPGGA GPGGAType;

    public String getOriginalData() {
        return originalData;
    }

    public void setOriginalData(String originalData) {
        this.originalData = originalData;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public EnumGPSType getType() {
        return type;
    }

    public void setType(EnumGPSType type) {
        this.type = type;
    }

    public GPGGA getGPGGAType() {
        return GPGGAType;
    }

    public void setGPGGAType(GPGGA GPGGAType) {
        this.GPGGAType = GPGGAType;
    }
}
