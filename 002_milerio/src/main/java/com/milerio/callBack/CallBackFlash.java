package com.milerio.callBack;

/**
 * 固件下载进度回调
 */
public interface CallBackFlash {

	/**
	 * @param cmd    命令（十六进制，如"92"数据块，"93"写入校验）
	 * @param offset 已发送的字节偏移
	 * @param status 应答状态（0成功，10重试超过3次放弃）
	 */
	void result(String cmd, int offset, byte status);
}
