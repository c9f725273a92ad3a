/*
 * Names the single GPS sentence kind that tags a GPS_DataInfo record.
 */
package com.milerio.bean;

/**
 * GPS语句类型
 */
public enum EnumGPSType {
    NMEA$GPRMC
}
