/*
 * Runs firmware flash operations for a 2.4G reader. Each method wraps the given Reader2_4g in a
 * new Reader2_4gCore and returns that core's result unchanged. This class keeps no state between
 * calls, so any required order between xmodeUpdateStart and xmodeUpdateFlashProgram is up to the
 * caller.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Reader2_4g;
import com.milerio.callBack.CallBackFlash;
import com.milerio.uhf.controller.Reader2_4FlashDao;

/**
 * 2.4g的Flash处理实现类
 */
public class Reader2_4FlashDaoImpl implements Reader2_4FlashDao {

    @Override
    public String queryFlashVersion(Reader2_4g reader) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.queryFlashVersion();
    }

    /**
     * The data and callback go straight to the core, with no checks here.
     */
    @Override
    public boolean downloadFlashProgram(Reader2_4g reader, byte[] data, CallBackFlash callBack) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.downloadFlashProgram(data,callBack);
    }

    @Override
    public boolean xmodeUpdateStart(Reader2_4g reader, byte[] data) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.xmodeUpdateStart(data);
    }

    @Override
    public boolean xmodeUpdateFlashProgram(Reader2_4g reader, byte[] data, CallBackFlash callBack) {
        Reader2_4gCore core = new Reader2_4gCore(reader);
        return core.xmodeUpdateFlashProgram(data,callBack);
    }
}
