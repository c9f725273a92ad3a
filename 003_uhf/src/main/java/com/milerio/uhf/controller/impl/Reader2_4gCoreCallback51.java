/*
 * Bridges the untyped Function callback to Reader2_4gCore.access$200, returning that boolean as a
 * Boolean for the core given at construction.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader2_4gCoreCallback51 implements Function
{

    Reader2_4gCoreCallback51(Reader2_4gCore core)
    {
        this.core = core;
    }

    public Boolean callback(ByteBuffer response, IntBuffer lengths)
    {
        return Boolean.valueOf(Reader2_4gCore.access$200(core, response, lengths));
    }

    /**
     * Casts then delegates to the typed overload; a wrong argument type throws ClassCastException,
     * while null passes.
     */
    public Object callback(Object response, Object lengths)
    {
        return callback((ByteBuffer) response, (IntBuffer) lengths);
    }

    final Reader2_4gCore core;
}
