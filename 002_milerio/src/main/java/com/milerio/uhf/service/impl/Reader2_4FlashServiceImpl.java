/*
 * Passes 2.4G reader firmware operations to one Reader2_4FlashDaoImpl created with the service.
 * Every argument, including the byte image and the progress callback, goes through unchanged, and
 * the DAO's result or exception comes back as is.
 */
package com.milerio.uhf.service.impl;

import com.milerio.bean.Reader2_4g;
import com.milerio.callBack.CallBackFlash;
import com.milerio.uhf.controller.Reader2_4FlashDao;
import com.milerio.uhf.controller.impl.Reader2_4FlashDaoImpl;
import com.milerio.uhf.service.Reader2_4FlashService;

public class Reader2_4FlashServiceImpl implements Reader2_4FlashService {
    /**
     * Package-private and non-final, so code in the same package can replace the DAO after
     * construction.
     */
    Reader2_4FlashDao  flashDao = new Reader2_4FlashDaoImpl();

    @Override
    public String queryFlashVersion(Reader2_4g reader) {
        return flashDao.queryFlashVersion(reader);
    }

    @Override
    public boolean downloadFlashProgram(Reader2_4g reader, byte[] bin, CallBackFlash callBackFlash) {
        return flashDao.downloadFlashProgram(reader,bin,callBackFlash);
    }

    @Override
    public boolean xmodeUpdateStart(Reader2_4g reader,byte[] name) {
        return flashDao.xmodeUpdateStart(reader,name);
    }

    @Override
    public boolean xmodeUpdateFlashProgram(Reader2_4g reader, byte[] bin, CallBackFlash callBackFlash) {
        return flashDao.xmodeUpdateFlashProgram(reader,bin,callBackFlash);
    }

}
