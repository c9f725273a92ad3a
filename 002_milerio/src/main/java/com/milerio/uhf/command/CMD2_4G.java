/*
 * Holds the one-byte command codes of a reader protocol as public static constants, with no
 * methods or state; code that builds or reads frames refers to them by name. Many values repeat
 * across constants, so a code byte taken from a reply cannot be mapped back to a single constant
 * by its value alone. The caller must already know which command it is handling.
 */
package com.milerio.uhf.command;

/**
 * Every field is a static final primitive constant, so javac inlines each value into the classes
 * that use it; a changed value here reaches those classes only after they are recompiled too.
 */
public class CMD2_4G {

    /**
     * The cast is needed because Java bytes are signed and 0xFD is above 127, so the stored value
     * is -3 while the bit pattern 0xFD still goes on the wire. An int read from a stream (253)
     * matches it only after masking the byte with 0xFF.
     */
    public final static byte commandCode01 = (byte) 0xFD;//查询工作参数
    public final static byte commandCode02 = (byte) 0xE0;//单次盘点标签
    public final static byte commandCode03 = (byte) 0xE1;//连续盘点标签
    /**
     * Same value, 0x05, as commandCode04 one line up, so the two are indistinguishable wherever
     * only the byte is sent or compared.
     */
    public final static byte commandCode04 = (byte) 0x05;//暂停
    public final static byte commandCode05 = 0x01;//读标签
    public final static byte commandCode06 = 0x02;//写标签
    public final static byte commandCode07 = 0x03;//锁定标签
    public final static byte commandCode08 = 0x04;//销毁标签
    public final static byte commandCode09 = 0x05;//设置工作参数
    public final static byte commandCode10 = 0x06;//设置波特率参数
    public final static byte commandCode11 = 0x09;//恢复出厂设置
    /**
     * Shares 0x10 with commandCode37, and many later constants repeat earlier values in the same
     * way, e.g. commandCode18 and commandCode41 are both 0x14. A single switch with both as case
     * labels would not compile, because the labels would repeat.
     */
    public final static byte commandCode12 = 0x10;//格式化标签
    public final static byte commandCode13 = 0x11;//初始化标签
    public final static byte commandCode14 = 0x12;//获取蜂鸣器
    public final static byte commandCode15 = 0x13;//设置蜂鸣器
    public final static byte commandCode16 = 0x34;//获取读标签的内存区域
    public final static byte commandCode17 = 0x35;//设置读标签的内存区域
    public final static byte commandCode18 = 0x14;//获取当前的功率
    public final static byte commandCode19 = 0x15;//设置当前的功率
    public final static byte commandCode20 = 0x16;//载波测试
    public final static byte commandCode21 = 0x17;//停止测试
    public final static byte commandCode22 = 0x18;//获取设备ID
    public final static byte commandCode23 = 0x19;//设置设备ID
    public final static byte commandCode24 = 0x1A;//获取工作模式
    public final static byte commandCode25 = 0x1B;//设置工作模式
    public final static byte commandCode26 = 0x1C;//获取触发方式
    public final static byte commandCode27 = 0x1D;//设置触发方式
    /**
     * 0x40 is also the value of commandCode57 and commandCode58, three constants in all.
     */
    public final static byte commandCode28 = 0x40;//获取GPIO
    public final static byte commandCode29 = 0x41;//设置GPIO
    public final static byte commandCode30 = 0x42;//获取投票参数
    public final static byte commandCode31 = 0x43;//设置投票参数
    public final static byte commandCode32 = 0x20;//获取目标
    public final static byte commandCode33 = 0x21;//设置目标
    public final static byte commandCode34 = 0x30;//获取GPIO
    public final static byte commandCode35 = 0x31;//设置GPIO
    public final static byte commandCode36 = 0x32;//输出WG数据
    public final static byte commandCode37 = 0x10;//读取高频模块128块数据
    public final static byte commandCode38 = 0x11;//写高频模块数据
    public final static byte commandCode39 = 0x12;//启动高频模块盘点
    public final static byte commandCode40 = 0x13;//停止高频模块盘点
    public final static byte commandCode41 = 0x14;//获取高频模块工作[天线]
    public final static byte commandCode42 = 0x15;//设置高频模块工作[天线]
    public final static byte commandCode43 = 0x16;//获取高频模块触发方式
    public final static byte commandCode44 = 0x17;//设置高频模块触发方式
    public final static byte commandCode45 = 0x18;//获取高频模块触发延时
    public final static byte commandCode46 = 0x19;//设置高频模块触发延时
    public final static byte commandCode47 = 0x1A;//获取高频模块触发参数
    public final static byte commandCode48 = 0x1B;//设置高频模块触发参数
    public final static byte commandCode49 = 0x1C;//获取高频EPC号
    public final static byte commandCode50 = 0x20;//获取高频模块协议标准
    public final static byte commandCode51 = 0x25;//设置高频模块协议标准
    public final static byte commandCode52 = 0x30;//启动停止高频模块灯控[ 关/停止实盘 = 0 ， 开 = 1 /间隔实盘/连续实盘]
    public final static byte commandCode53 = 0x31;//获取标签类型
    public final static byte commandCode54 = 0x34;//获取高频蜂鸣器
    public final static byte commandCode55 = 0x38;//设置高频蜂鸣器
    public final static byte commandCode56 = 0x3C;//获取高频模块灯控
    public final static byte commandCode57 = 0x40;//设置高频模块灯控
    public final static byte commandCode58 = 0x40;//开关高频载波
    public final static byte commandCode59 = 0x4A;//调制高频载波的频率
    public final static byte commandCode60 = 0x4C;//调制高频载波的功率
    public final static byte commandCode61 = 0x54;//高频模块休眠
    public final static byte commandCode62 = 0x55;//高频设备查询标签状态
    public final static byte commandCode63 = 0x56;//获取高频wifi账号密码
    public final static byte commandCode64 = 0x57;//设置高频wifi账号密码
    public final static byte commandCode65 = 0x68;//读取高频模块电量等级
    /**
     * 0x91, 0x92 and 0x93 are the only values from here down that exceed 127 and need the cast;
     * like -111 here, each is stored as a negative byte. On the other (byte) lines below, the cast
     * changes nothing.
     */
    public final static byte commandCode66 = (byte) 0x91;//设置开启/关闭WIFI热点
    public final static byte commandCode67 = (byte) 0x92;//获取WIFI热点状态
    public final static byte commandCode68 = (byte) 0x93;//设置工作模式输出功率
    public final static byte commandCode69 = (byte) 0x1F;//设置高频模块时间戳
    public final static byte commandCode70 = (byte) 0x1E;//设置高频模块波特率
    public final static byte commandCode71 = (byte) 0x20;//设置高频模块输出方式
    public final static byte commandCode72 = (byte) 0x21;//获取高频模块输出方式
    public final static byte commandCode73 = (byte) 0x22;//设置高频模块电量采集
    public final static byte commandCode74 = (byte) 0x23;//获取高频模块电量采集
    public final static byte commandCode75 = (byte) 0x07;//设置高频WG数据格式
    public final static byte commandCode76 = (byte) 0x33;//获取高频WG数据格式
    public final static byte commandCode77 = (byte) 0x50;//设置高频模块DNS WIFI
    public final static byte commandCode78 = (byte) 0x51;//获取高频模块DNS WIFI
    public final static byte commandCode79 = (byte) 0x52;//设置高频连接服务器
    public final static byte commandCode80 = (byte) 0x2D;//主动异步上传GPS模式
    public final static byte commandCode81 = (byte) 0x2E;//GPS信息查询
    public final static byte commandCode82 = (byte) 0x1A;//获取HTTP参数
    /**
     * Third constant with 0x1A, after commandCode24 and commandCode47; commandCode83 on the next
     * line likewise repeats 0x1B.
     */
    public final static byte commandCode83 = (byte) 0x1B;//设置HTTP参数
    public final static byte commandCode84 = (byte) 0x60;//设置高频模块声光告警参[告警开关、电量值][开关 = 0, toggle = 1, 数值范围 20-70]
    public final static byte commandCode85 = (byte) 0x61;//获得高频模块声光告警参[告警开关、电量值][开关 = 0, toggle = 1, 数值范围 20-70]
    public final static byte commandCode86 = (byte) 0x62;//设置高频模块声光告警提示模式[蜂鸣/灯控，闪烁=0/常亮=1]
    public final static byte commandCode87 = (byte) 0x63;//获得高频模块声光告警提示模式[蜂鸣/灯控，闪烁=0/常亮=1]
    /**
     * Nothing in the class checks new codes against existing ones, so a value added after this one
     * can silently repeat another.
     */
    public final static byte commandCode88 = (byte) 0x64;//查询机器信息
}
