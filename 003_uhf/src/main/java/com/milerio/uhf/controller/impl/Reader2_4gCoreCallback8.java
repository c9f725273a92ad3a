package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Map;

class Reader2_4gCoreCallback8 implements Function
{

    /**
     * code and text are fixed at construction and passed unchanged to access$400 with both buffers
     * on every callback.
     */
    Reader2_4gCoreCallback8(Reader2_4gCore reader2_4gcore, int i, String s)
    {
        core = reader2_4gcore;
        code = i;
        text = s;
    }

    public Map callback(ByteBuffer bytebuffer, IntBuffer intbuffer)
    {
        return Reader2_4gCore.access$400(core, code, text, bytebuffer, intbuffer);
    }

    public Object callback(Object obj, Object obj1)
    {
        return callback((ByteBuffer)obj, (IntBuffer)obj1);
    }

    private final int code;
    final Reader2_4gCore core;
    private final String text;
}
