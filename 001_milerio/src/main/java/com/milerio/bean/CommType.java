package com.milerio.bean;

/**
 * 通讯方式
 */
public enum CommType {
    SerialPort, // 串口通讯
    Network     // 网络通讯
}
