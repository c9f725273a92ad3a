package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader2_4gCoreCallback55 implements Function
{

    Reader2_4gCoreCallback55(Reader2_4gCore reader2_4gcore)
    {
        core = reader2_4gcore;
    }

    /**
     * Boxes the boolean from access$200 with Boolean.valueOf, so the result is never null.
     */
    public Boolean callback(ByteBuffer bytebuffer, IntBuffer intbuffer)
    {
        return Boolean.valueOf(Reader2_4gCore.access$200(core, bytebuffer, intbuffer));
    }

    public Object callback(Object obj, Object obj1)
    {
        return callback((ByteBuffer)obj, (IntBuffer)obj1);
    }

    final Reader2_4gCore core;
}
