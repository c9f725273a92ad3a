/*
 * Declares firmware flash operations on the com.milerio.bean Reader2_4g: a version query, a
 * program download and two xmode update steps, two of which take a CallBackFlash.
 */
package com.milerio.uhf.service;

import com.milerio.callBack.CallBackFlash;
import com.milerio.bean.Reader2_4g;

public interface Reader2_4FlashService {
     String queryFlashVersion(Reader2_4g reader);
     boolean downloadFlashProgram(Reader2_4g reader, byte[] fileData, CallBackFlash callBack);
     boolean xmodeUpdateStart(Reader2_4g reader, byte[] data);
     boolean xmodeUpdateFlashProgram(Reader2_4g reader, byte[] data, CallBackFlash callBack);
}
