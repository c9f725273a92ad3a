/*
 * Turns one comma-separated GPS sentence uploaded by a device into a GPS_DataInfo.
 * queryGPSDataInfo decodes the bytes with the platform charset, splits them on commas and keeps
 * the raw text. It tags the sentence type from the first field, then has queryGPGGA read fields 1
 * to 12 by fixed position, sending the time, fix status and date through private converters. No
 * state is kept between calls.
 */
package com.milerio.util;

import com.milerio.bean.EnumGPSType;
import com.milerio.bean.GPGGA;
import com.milerio.bean.GPS_DataInfo;

public class GPSInfoTool {

	/**
	 * Needs at least 13 fields, or it throws ArrayIndexOutOfBoundsException. Every field except
	 * the date, time and fix status is copied as its raw string.
	 */
	public static GPGGA queryGPGGA(String[] GPSInfo) {
		GPGGA GPS_Type = new GPGGA();
		String time = GPSInfo[1];// GPRMC:1 字段1，UTC 时间
		String positioningState = GPSInfo[2];// GPRMC 字段2，定位状态
		String latitude = GPSInfo[3];
		String latitudeDirection = GPSInfo[4];
		String longitude = GPSInfo[5];
		String longitudeDirection = GPSInfo[6];
		String groundSpeed = GPSInfo[7];
		String groundSailingDirections = GPSInfo[8];
		String date = GPSInfo[9];
		String magneticDeclination = GPSInfo[10];
		String magneticDeclinationDirections = GPSInfo[11];
		String PatternInstructions = GPSInfo[12];

		GPS_Type.setPatternInstructions(PatternInstructions);
		GPS_Type.setMagneticDeclinationDirections(magneticDeclinationDirections);
		GPS_Type.setMagneticDeclination( magneticDeclination);
		GPS_Type.setDate(formatDate(date));
		GPS_Type.setGroundSailingDirections( groundSailingDirections);
		GPS_Type.setGroundSpeed(groundSpeed);
		GPS_Type.setLongitudeDirection( longitudeDirection);
		GPS_Type.setLongitude( longitude);
		GPS_Type.setLatitudeDirection( latitudeDirection);
		GPS_Type.setLatitude( latitude);
		GPS_Type.setPositioningState( parsePositioningState(positioningState));
		GPS_Type.setTime(formatTime(time));
		return GPS_Type;
	}

	/**  将协议中的GPS时间换为北京时间并转成HH:mm:ss的 格式  */
	private static String formatTime(String time) {
		StringBuffer sb = new StringBuffer();
		int hour = Integer.parseInt(time.substring(0, 2));
		int minute = Integer.parseInt(time.substring(2, 4));
		int second = Integer.parseInt(time.substring(4, 6));
		// Expects six leading digits hhmmss, or it throws. Adding 8 and wrapping at 24 turns
		// "235959" into "07:59:59".
		sb.append( String.format("%02d", (hour + 8) % 24) );
		sb.append(":");
		sb.append( String.format("%02d", minute) );
		sb.append(":");
		sb.append( String.format("%02d", second) );
		return sb.toString();
	}
	/*
	* 定位状态。A=有效定位，V=无效定位
	*
	* */
	private static Boolean parsePositioningState(String PositioningState) {
		Boolean flag=null;
		// Any value other than A or V gives null. A null input throws NullPointerException from
		// the string switch.
		switch (PositioningState) {
			case "A":
				flag = true;
				break;
			case "V":
				flag = false;
				break;
		}
		return flag;
	}

	/** 将日期格式转为yyyy-MM-dd */
	private static String formatDate(String date) {
		// Reads ddmmyy, so "150621" becomes "2021-06-15". A null date or any other length gives
		// null.
		if (date != null && date.length() == 6) {
			String year = date.substring(4, 6);
			String month = date.substring(2, 4);
			String day = date.substring(0, 2);
			StringBuffer sb = new StringBuffer();
			sb.append("20");
			sb.append(year);
			sb.append("-");
			sb.append(month);
			sb.append("-");
			sb.append(day);
			return sb.toString();
		} else {
			return null;
		}
	}
	//解析出GPS信息数据对应的数据类型
	public static EnumGPSType queryGPSDataType(String GPSInfo) {
		// Only "$GPRMC" is recognised. Any other first field leaves the type null.
		EnumGPSType GPS_Type = null;
		if (GPSInfo.equals("$GPRMC")) {
			GPS_Type = EnumGPSType.NMEA$GPRMC;
		}
		return GPS_Type;
	}

	/**
	 * 设备上传的GPS语句(逗号分隔文本)转为GPS_DataInfo
	 */
	public static GPS_DataInfo queryGPSDataInfo(byte[] readData, int device) {
		String originalData = new String(readData);// 原始数据
		// split drops trailing empty strings, so a sentence ending in empty fields gives
		// queryGPGGA fewer elements.
		String[] GPSInfo = originalData.split(",");
		GPS_DataInfo info = new GPS_DataInfo();
		info.setOriginalData(originalData);
		// Zero-pads to five digits, so 42 becomes "00042".
		info.setDeviceNo(String.format("%05d", device));
		info.setType(queryGPSDataType(GPSInfo[0]));
		info.setGPGGAType(queryGPGGA(GPSInfo));
		return info;
	}

}
