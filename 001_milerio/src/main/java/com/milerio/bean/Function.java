/*
 * Generic one-method callback that maps a data value and a start value to a result.
 */
package com.milerio.bean;

public interface Function<T, K, E, F> {

    T callback(E data, F start);
}
