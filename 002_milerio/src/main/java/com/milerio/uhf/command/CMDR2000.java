package com.milerio.uhf.command;

/**
 * Opcode bytes for the R2000 reader. Some values repeat: 0x10 serves both the work-mode get and
 * set. Each of 0x16, 0x1A, 0x1B, 0x3F and 0x40 also has two names. So the byte alone does not tell
 * which constant was meant.
 */
public final class CMDR2000 {
    public final static byte radioCommandCode27 = 0x43;//单次盘点
    public final static byte radioCommandCode28 = 0x4D;//实时盘点
    /**
     * Deprecated codes stay defined so that existing references still compile. The compiler warns
     * on each new use.
     */
    @Deprecated
    public final static byte radioCommandCode29 = 0x1B;//暂停 [已过滤]
    public final static byte radioCommandCode30 = 0x06;//读
    public final static byte radioCommandCode31 = 0x24;//写
    public final static byte radioCommandCode32 = 0x10;//获取工作模式
    public final static byte radioCommandCode33 = 0x10;//设置工作模式
    public final static byte radioCommandCode34 = 0x26;//锁
    public final static byte radioCommandCode35 = 0x27;//销毁
    @Deprecated
    public final static byte radioCommandCode36 = 0x25;//初始化
    @Deprecated
    public final static byte radioCommandCode37 = 0x2A;//获取电功率 [已过滤]
    @Deprecated
    public final static byte radioCommandCode38 = 0x2B;//设置电功率 [已过滤]
    public final static byte radioCommandCode39 = 0x2D;//获取蜂鸣器
    public final static byte radioCommandCode40 = 0x2E;//设置蜂鸣器
    public final static byte radioCommandCode41 = 0x31;//获取读标签的内存区域
    /**
     * 0xE2 is above 0x7F, so this constant is -30 as a Java byte. The same goes for 0xE3 in
     * radioCommandCode44, which is -29.
     */
    public final static byte radioCommandCode42 = (byte) 0xE2;//设置读标签的内存区域
    @Deprecated
    public final static byte radioCommandCode43 = 0x32;//读次数
    public final static byte radioCommandCode44 = (byte) 0xE3;//写次数
    @Deprecated
    public final static byte radioCommandCode45 = 0x33;//read timeout[已过滤]
    public final static byte radioCommandCode46 = 0x38;//获取trigger mode
    public final static byte radioCommandCode47 = 0x39;//设置trigger mode
    public final static byte radioCommandCode48 = 0x68;//获取trigger mode delay time
    public final static byte radioCommandCode49 = 0x66;//设置trigger mode delay time
    public final static byte radioCommandCode50 = 0x1A;//获取设备ID
    public final static byte radioCommandCode51 = 0x60;//获取平台num
    public final static byte radioCommandCode52 = 0x62;//设置平台ID
    public final static byte radioCommandCode53 = 0x63;//获取版本
    public final static byte radioCommandCode54 = 0x1C;//设置配置
    public final static byte radioCommandCode55 = 0x40;//Kill
    public final static byte radioCommandCode56 = 0x3F;//获取Output Mode
    public final static byte radioCommandCode57 = 0x1D;//设置Output Mode
    public final static byte radioCommandCode58 = 0x1E;//设置邻近识别时间片
    /**
     * The numbered names do not follow declaration order. Codes 01 to 26 come after 58, so look
     * constants up by name, not by position.
     */
    public final static byte radioCommandCode01 = 0x01;//读心跳 (alive) 没有使用
    public final static byte radioCommandCode02 = 0x00;//前缀，用于底板使用。模块 FPGA 不使用 没有使用
    public final static byte radioCommandCode03 = 0x3A;//获取 Transmitter 天线功率
    public final static byte radioCommandCode04 = 0x3B;//设置 Transmitter 天线功率
    public final static byte radioCommandCode05 = 0x34;//获取 Receiver 天线解调最小 RSSI
    public final static byte radioCommandCode06 = 0x35;//设置 Receiver 天线解调最小 RSSI
    public final static byte radioCommandCode07 = 0x36;//获取 Receiver 天线解调最大 RSSI
    public final static byte radioCommandCode08 = 0x37;//设置 Receiver 天线解调最大 RSSI
    public final static byte radioCommandCode09 = 0x3C;//获取天线安装类型
    public final static byte radioCommandCode10 = 0x3D;//设置天线安装类型
    public final static byte radioCommandCode11 = 0x3E;//获取天线解惑通道
    public final static byte radioCommandCode12 = 0x3F;//设置天线解惑通道
    public final static byte radioCommandCode13 = 0x40;//获取单个天线工作参数
    public final static byte radioCommandCode14 = 0x12;//获取输出接口控制
    public final static byte radioCommandCode15 = 0x16;//设置输出接口控制
    public final static byte radioCommandCode16 = 0x18;//获取天线状态参数
    public final static byte radioCommandCode17 = 0x19;//设置天线状态参数
    public final static byte radioCommandCode18 = 0x1A;//获取device 参数
    public final static byte radioCommandCode19 = 0x1B;//设置device 参数
    public final static byte radioCommandCode20 = 0x59;//获取工作内存标签 RSSI 平均值
    public final static byte radioCommandCode21 = 0x5A;//设置工作内存标签 RSSI 平均值
    public final static byte radioCommandCode22 = 0x5B;//取工作内存捕获周期
    public final static byte radioCommandCode23 = 0x5C;//设置工作内存捕获周期
    public final static byte radioCommandCode24 = 0x70;//获取当前标签
    public final static byte radioCommandCode25 = 0x71;//设置当前标签
    public final static byte radioCommandCode26 = 0x51;//获取读器识别码

    /**
     * These four are instance fields, not static final constants like the rest of the class. They
     * can only be read through a CMDR2000 object, only from the same package, and can be
     * reassigned. Their values 0x00 to 0x03 run in order from one to eight antennas.
     */
    byte radioCommandSlot01 = 0x00;//单天线
    byte radioCommandSlot02 = 0x01;//双天线
    byte radioCommandSlot03 = 0x02;//四天线
    byte radioCommandSlot04 = 0x03;//八天线

    /**
     * Most codes from here on are above 0x7F, so as bytes they are negative: (byte) 0xE5 is -27.
     * Mask with 0xFF before comparing against unsigned values. The exceptions are 0x2C, 0x16 and
     * 0x17, which stay positive.
     */
    public final static byte radioCommandCode59 = (byte) 0xE5;//列盘点
    public final static byte radioCommandCode60 = (byte) 0xEA;//获取频率
    public final static byte radioCommandCode61 = (byte) 0xEB;//设置频率
    public final static byte radioCommandCode62 = (byte) 0x9A;//获取时间戳(RTC)
    public final static byte radioCommandCode63 = (byte) 0x9B;//设置时间戳(RTC)
    public final static byte radioCommandCode64 = (byte) 0x9C;//获取实时时间
    public final static byte radioCommandCode65 = (byte) 0x8B;//获取触发唤醒时间
    public final static byte radioCommandCode66 = (byte) 0x8C;//设置触发唤醒时间
    public final static byte radioCommandCode67 = (byte) 0xE8;//设置选择模式
    public final static byte radioCommandCode68 = (byte) 0xE9;//读取选择模式
    public final static byte radioCommandCode69 = (byte) 0x94;//查询频点类型，返回： 1 为 FCC； 2 为 ETSI；3 为 CCC
    public final static byte radioCommandCode70 = (byte) 0x92;//退出设置
    public final static byte radioCommandCode71 = (byte) 0x93;//进入设置
    public final static byte radioCommandCode72 = (byte) 0x2C;//读取输出格式
    public final static byte radioCommandCode73 = (byte) 0xF1;//获取模块信息
    public final static byte radioCommandCode74 = (byte) 0x16;//获取触发气流标签信息系统参数 SYS_GET_TGR
    public final static byte radioCommandCode75 = (byte) 0x17;//设置触发气流标签信息系统参数 SYS_SET_TGR TGR
}
