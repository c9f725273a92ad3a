package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader2_4gCoreCallback50 implements Function
{

    Reader2_4gCoreCallback50(Reader2_4gCore reader2_4gcore)
    {
        core = reader2_4gcore;
    }

    /**
     * The access$200 result is boxed unchanged, so true here means access$200 returned true,
     * unlike the negating Callback7.
     */
    public Boolean callback(ByteBuffer bytebuffer, IntBuffer intbuffer)
    {
        return Boolean.valueOf(Reader2_4gCore.access$200(core, bytebuffer, intbuffer));
    }

    /**
     * Both arguments are cast before use, so passing other types through Function throws
     * ClassCastException.
     */
    public Object callback(Object obj, Object obj1)
    {
        return callback((ByteBuffer)obj, (IntBuffer)obj1);
    }

    final Reader2_4gCore core;
}
