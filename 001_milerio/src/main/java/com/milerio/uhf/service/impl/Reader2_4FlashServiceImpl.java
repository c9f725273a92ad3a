/*
 * Hands the flash version query and the flash program download for a Reader2_4g connection to one
 * Reader2_4FlashDaoImpl and returns its results unchanged; the file bytes and the CallBackFlash
 * reach it unchecked.
 */
package com.milerio.uhf.service.impl;

import com.milerio.callBack.CallBackFlash;
import com.milerio.uhf.controller.Reader2_4FlashDao;
import com.milerio.uhf.controller.impl.Reader2_4FlashDaoImpl;
import com.milerio.uhf.controller.impl.Reader2_4g;
import com.milerio.uhf.service.Reader2_4FlashService;

public class Reader2_4FlashServiceImpl implements Reader2_4FlashService{
	
	Reader2_4FlashDao readerDao = new Reader2_4FlashDaoImpl();
	
	@Override
	public String queryFlashVersion(Reader2_4g conn) {
		
		return readerDao.queryFlashVersion(conn);
	}


	@Override
	public boolean downloadFlashProgram(Reader2_4g conn, byte[] fileData, CallBackFlash callBack) {
		return readerDao.downloadFlashProgram(conn,fileData,callBack);
	}



	

}
