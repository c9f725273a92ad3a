/*
 * Carries five string fields describing an ETC onboard unit. The class comment calls them
 * hexadecimal text, but nothing here checks or converts them, so the format depends on whoever
 * fills them. All fields start as null. OutputDataInfo holds one of these through setETCDataInfo,
 * so a tag record can carry ETC details alongside its common fields.
 */
package com.milerio.bean;

/**
 * ETC(OBU)标签信息，各值为十六进制字符串
 */
public class ETCDataInfo {

    /**
     * The field name is in capitals, so its accessors are getOBUID and setOBUID.
     */
    private String OBUID;
    private String licensePlateNumber;
    private String soleNumber;
    private String userName;
    private String nationalIdentificationNumber;

    public String getOBUID() {
        return OBUID;
    }

    public void setOBUID(String OBUID) {
        this.OBUID = OBUID;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public String getSoleNumber() {
        return soleNumber;
    }

    public void setSoleNumber(String soleNumber) {
        this.soleNumber = soleNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNationalIdentificationNumber() {
        return nationalIdentificationNumber;
    }

    public void setNationalIdentificationNumber(String nationalIdentificationNumber) {
        this.nationalIdentificationNumber = nationalIdentificationNumber;
    }
}
