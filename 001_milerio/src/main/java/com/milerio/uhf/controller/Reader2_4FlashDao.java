package com.milerio.uhf.controller;

import com.milerio.callBack.CallBackFlash;
import com.milerio.uhf.controller.impl.Reader2_4g;

/**
 * Firmware calls for the Reader2_4g handle passed in. downloadFlashProgram takes the whole program
 * image as one byte array.
 */
public interface Reader2_4FlashDao {

    /**
     * 查询程序版本
     * @param reader
     * @return
     */
    String queryFlashVersion(Reader2_4g reader);

    /**
     * 下载flash程序
     * @param reader
     * @param file 程序文件
     * @param callBack 回调相关数据，具体参照CallBackFlash类
     * @return
     */
    boolean downloadFlashProgram(Reader2_4g reader, byte[] file, CallBackFlash callBack);

    /**
     * 取消下载flash程序
     * @param reader
     * @return
     */
    boolean cancelDownloadFlashProgram(Reader2_4g reader);
}
