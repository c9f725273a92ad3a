/*
 * Names four reader kinds as constants, with no fields or behaviour.
 */
package com.milerio.bean;

/**
 * 读写器类型（串口监听时选择解析方式）
 */
public enum DeviceType {
    R2000, Discrete, Dev2Point4G, ETC_5_8G
}
