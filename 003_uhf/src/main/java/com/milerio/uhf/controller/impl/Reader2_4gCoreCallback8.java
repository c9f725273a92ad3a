/*
 * Function bound to a Reader2_4gCore plus a code and text fixed at construction; each callback
 * passes these with the response and lengths buffers to access$400 and returns its Map.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Map;

class Reader2_4gCoreCallback8 implements Function
{

    Reader2_4gCoreCallback8(Reader2_4gCore core, int code, String text)
    {
        this.core = core;
        this.code = code;
        this.text = text;
    }

    /**
     * The same code and text go to access$400 on every call, because they are final fields set
     * once.
     */
    public Map callback(ByteBuffer response, IntBuffer lengths)
    {
        return Reader2_4gCore.access$400(core, code, text, response, lengths);
    }

    /**
     * Casts to the buffer types before delegating; other types throw ClassCastException.
     */
    public Object callback(Object response, Object lengths)
    {
        return callback((ByteBuffer) response, (IntBuffer) lengths);
    }

    private final int code;
    final Reader2_4gCore core;
    private final String text;
}
