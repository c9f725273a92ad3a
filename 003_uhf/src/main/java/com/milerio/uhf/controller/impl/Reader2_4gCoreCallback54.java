package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader2_4gCoreCallback54 implements Function
{

    Reader2_4gCoreCallback54(Reader2_4gCore reader2_4gcore)
    {
        core = reader2_4gcore;
    }

    public Boolean callback(ByteBuffer bytebuffer, IntBuffer intbuffer)
    {
        return Boolean.valueOf(Reader2_4gCore.access$200(core, bytebuffer, intbuffer));
    }

    /**
     * Delegates to the typed overload. Arguments of the wrong type throw ClassCastException here,
     * before access$200 runs.
     */
    public Object callback(Object obj, Object obj1)
    {
        return callback((ByteBuffer)obj, (IntBuffer)obj1);
    }

    final Reader2_4gCore core;
}
