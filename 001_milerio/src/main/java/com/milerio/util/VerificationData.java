/*
 * Byte status codes for host verification: zero means success and 0x80 means failure.
 */
package com.milerio.util;

public class VerificationData {
	/**主机校验成功**/
	public static final byte HOST_SUCCEED = (byte)0;
	/**主机校验失败**/
	public static final byte HOST_ERROR  = (byte)0x80;
}
