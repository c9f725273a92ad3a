/*
 * Passes firmware flash operations through to the Reader2_4g it is given: reading the flash
 * version, downloading an application image with a CallBackFlash for reporting, and cancelling
 * that download, each returning the reader's own result.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.callBack.CallBackFlash;
import com.milerio.uhf.controller.Reader2_4FlashDao;

public class Reader2_4FlashDaoImpl implements Reader2_4FlashDao{

    @Override
    public String queryFlashVersion(Reader2_4g reader2_4g) {
        return reader2_4g.queryFlashVersion();
    }

    @Override
    public boolean downloadFlashProgram(Reader2_4g reader2_4g, byte[] application,CallBackFlash callBackFlas) {
        return reader2_4g.downloadFlashProgram(application,callBackFlas);
    }

    @Override
    public boolean cancelDownloadFlashProgram(Reader2_4g reader2_4g) {
        return reader2_4g.cancelDownloadFlashProgram();
    }
}
