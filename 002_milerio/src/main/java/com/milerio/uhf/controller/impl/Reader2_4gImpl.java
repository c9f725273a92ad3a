/*
 * Reader2_4g subtype that holds a Reader2_4gCore reference through plain accessors; the reference
 * is null until setCore is called.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Reader2_4g;

public class Reader2_4gImpl extends Reader2_4g {

    private Reader2_4gCore core;

    public Reader2_4gCore getCore() {
        return core;
    }

    public void setCore(Reader2_4gCore core) {
        this.core = core;
    }
}
