/*
 * Function over Reader2_4gCore that runs access$200 on the given buffers and returns the opposite
 * of its boolean, boxed.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader2_4gCoreCallback7 implements Function
{

    Reader2_4gCoreCallback7(Reader2_4gCore core)
    {
        this.core = core;
    }

    /**
     * Negated: access$200 returning true yields FALSE, and false yields TRUE.
     */
    public Boolean callback(ByteBuffer response, IntBuffer lengths)
    {
        return Boolean.valueOf(!Reader2_4gCore.access$200(core, response, lengths));
    }

    /**
     * Casting delegate; wrong argument types throw ClassCastException, null passes.
     */
    public Object callback(Object response, Object lengths)
    {
        return callback((ByteBuffer) response, (IntBuffer) lengths);
    }

    final Reader2_4gCore core;
}
