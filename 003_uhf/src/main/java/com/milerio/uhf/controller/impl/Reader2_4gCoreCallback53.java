/*
 * Forwards each response buffer and its lengths buffer to access$200 on the bound Reader2_4gCore
 * and hands back the boolean boxed.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader2_4gCoreCallback53 implements Function
{

    Reader2_4gCoreCallback53(Reader2_4gCore core)
    {
        this.core = core;
    }

    public Boolean callback(ByteBuffer response, IntBuffer lengths)
    {
        return Boolean.valueOf(Reader2_4gCore.access$200(core, response, lengths));
    }

    /**
     * Generic overload: casting fails with ClassCastException unless arguments are ByteBuffer and
     * IntBuffer or null.
     */
    public Object callback(Object response, Object lengths)
    {
        return callback((ByteBuffer) response, (IntBuffer) lengths);
    }

    final Reader2_4gCore core;
}
