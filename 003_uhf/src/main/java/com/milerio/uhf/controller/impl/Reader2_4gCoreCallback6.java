/*
 * Holds a Reader2_4gCore and maps every Function callback onto access$200 with the supplied
 * buffers, returning the result as a Boolean.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader2_4gCoreCallback6 implements Function
{

    Reader2_4gCoreCallback6(Reader2_4gCore core)
    {
        this.core = core;
    }

    public Boolean callback(ByteBuffer response, IntBuffer lengths)
    {
        return Boolean.valueOf(Reader2_4gCore.access$200(core, response, lengths));
    }

    /**
     * Casts the Object arguments for the typed overload; a ByteBuffer or IntBuffer mismatch throws
     * ClassCastException.
     */
    public Object callback(Object response, Object lengths)
    {
        return callback((ByteBuffer) response, (IntBuffer) lengths);
    }

    final Reader2_4gCore core;
}
