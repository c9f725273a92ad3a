/*
 * Callback contract a connection owner implements to be told of a deliberate disconnect and of
 * changes in the reader's connection state.
 */
package com.milerio.bean;

/**
 * Connect callback.
 */
public abstract class ConnectListener {

    /**
     * 主动断开的通知
     */
    public abstract void OnDisConnectCallBack();

    /**
     * 读取器的连接状态通知
     */
    public abstract void OnConnectStatusCallBack(boolean bState);


    public static enum CommanderStatus {
        SUCCESS, FAIL, STATE
    }

}
