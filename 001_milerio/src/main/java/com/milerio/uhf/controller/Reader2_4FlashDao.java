package com.milerio.uhf.controller;

import com.milerio.callBack.CallBackFlash;
import com.milerio.bean.Reader2_4g;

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
     * 开始X模式(Xmodem)升级
     * @param reader
     * @param data 升级指令参数
     * @return
     */
    boolean xmodeUpdateStart(Reader2_4g reader, byte[] data);

    /**
     * X模式(Xmodem)下载flash程序
     * @param reader
     * @param data 程序文件
     * @param callBack 回调相关数据，具体参照CallBackFlash类
     * @return
     */
    boolean xmodeUpdateFlashProgram(Reader2_4g reader, byte[] data, CallBackFlash callBack);
}
