/*
 * Wraps Reader2_4gCore as a Function whose callbacks forward both buffers to access$200 on the
 * held core and return its boolean boxed.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader2_4gCoreCallback50 implements Function
{

    Reader2_4gCoreCallback50(Reader2_4gCore core)
    {
        this.core = core;
    }

    public Boolean callback(ByteBuffer response, IntBuffer lengths)
    {
        return Boolean.valueOf(Reader2_4gCore.access$200(core, response, lengths));
    }

    /**
     * Untyped entry point that casts to ByteBuffer and IntBuffer; mismatched types fail with
     * ClassCastException.
     */
    public Object callback(Object response, Object lengths)
    {
        return callback((ByteBuffer) response, (IntBuffer) lengths);
    }

    final Reader2_4gCore core;
}
