/*
 * Function adapter for a single Reader2_4gCore: both callback overloads end in access$200 with the
 * given buffers and return its boxed boolean.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader2_4gCoreCallback54 implements Function
{

    Reader2_4gCoreCallback54(Reader2_4gCore core)
    {
        this.core = core;
    }

    public Boolean callback(ByteBuffer response, IntBuffer lengths)
    {
        return Boolean.valueOf(Reader2_4gCore.access$200(core, response, lengths));
    }

    /**
     * The untyped form casts before delegating; other types raise ClassCastException, null is let
     * through.
     */
    public Object callback(Object response, Object lengths)
    {
        return callback((ByteBuffer) response, (IntBuffer) lengths);
    }

    final Reader2_4gCore core;
}
