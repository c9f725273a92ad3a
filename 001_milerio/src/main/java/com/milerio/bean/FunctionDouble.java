/*
 * Callback that turns a data value and its length into a result of type T.
 */
package com.milerio.bean;

/**
 * 发送一次指令、等待两次应答时的回调
 */
public interface FunctionDouble<T, K, E, F> {

    T callbackDouble(E data, F length);
}
