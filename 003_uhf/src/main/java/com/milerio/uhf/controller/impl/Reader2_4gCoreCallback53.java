package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader2_4gCoreCallback53 implements Function
{

    /**
     * Keeps one core reference for its whole lifetime, and every call forwards its buffers to
     * access$200 on that instance.
     */
    Reader2_4gCoreCallback53(Reader2_4gCore reader2_4gcore)
    {
        core = reader2_4gcore;
    }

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
