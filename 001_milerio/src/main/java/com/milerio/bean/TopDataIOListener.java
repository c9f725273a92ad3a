/*
 * Receivers implement OnIOCallBack to get raw bytes together with an integer mode.
 */
package com.milerio.bean;

/**
 * 数据IO回调
 */
public abstract class TopDataIOListener {

    public abstract void OnIOCallBack(int mode, byte[] data);
}
