/*
 * Abstract connection handle over BasePackage whose only member passes setCommMode unchanged to
 * the parent.
 */
package com.milerio.bean;

/**
 * 2.4G读写器连接句柄：串口或socket、通讯方式、协议和数据接收线程。
 * 由 Reader2_4gCore 创建（Reader2_4gImpl），调用者用它调用 Reader2_4gService。
 */
public abstract class Reader2_4g extends BasePackage {

    @Override
    public void setCommMode(String commMode) {
        super.setCommMode(commMode);
    }
}
