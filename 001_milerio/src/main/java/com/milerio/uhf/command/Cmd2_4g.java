/*
 * Defines byte constants and nothing else: start codes for sent and received frames, a receive
 * header length, command codes, and a table of parameter addresses under the EPROM names. Most
 * settings pair an update code with a query code one higher, such as 0x10 with 0x11 or 0x42 with
 * 0x43. CommandUtil extends the class so its code method can use these names unqualified.
 */
package com.milerio.uhf.command;

public class Cmd2_4g {

    /**
     * Values above 0x7F wrap when cast to byte, so 0xFD is stored as -3. Comparing it with an int
     * holding 253 is false unless that int is cast to byte or this value is masked with 0xFF.
     */
    public final static byte ACTIVE_RECEIVE_TAG_HEAD_CODE = (byte) 0xFD;
    public final static byte ACTIVE_SEND_START_CODE = (byte) 0xE0;
    public final static byte ACTIVE_RECEIVE_START_CODE = (byte) 0xE1;
    public final static byte ACTIVE_RECEIVE_HEAD_LENGTH = (byte) 0x05;

    public final static byte ACTIVE_QUERY_VERSION = (byte) 0x01;
    public final static byte ACTIVE_INV_MULTIPLY_BEGIN = (byte) 0x02;
    public final static byte ACTIVE_STOP_MULTIPLY_END = (byte) 0x03;
    public final static byte ACTIVE_RESTART_DEVICE = (byte) 0x04;
    public final static byte ACTIVE_FACTORY_RESET = (byte) 0x05;
    public final static byte ACTIVE_QUERY_READ_TAG_STATUS = (byte) 0x06;

    public final static byte ACTIVE_UPDATE_WORK_MODE = (byte) 0x10;
    public final static byte ACTIVE_QUERY_WORK_MODE = (byte) 0x11;
    public final static byte ACTIVE_UPDATE_BUZZER = (byte) 0x12;
    public final static byte ACTIVE_QUERY_BUZZER = (byte) 0x13;
    public final static byte ACTIVE_UPDATE_GPIO = (byte) 0x14;
    public final static byte ACTIVE_QUERY_GPIO = (byte) 0x15;
    public final static byte ACTIVE_UPDATE_2_4G_PARAM = (byte) 0x16;
    public final static byte ACTIVE_QUERY_2_4G_PARAM = (byte) 0x17;
    public final static byte ACTIVE_UPDATE_DEVICE_ID = (byte) 0x18;
    public final static byte ACTIVE_QUERY_DEVICE_ID = (byte) 0x19;

    public final static byte ACTIVE_UPDATE_NETWORK_PARAM = (byte) 0x1A;
    public final static byte ACTIVE_QUERY_NETWORK_PARAM = (byte) 0x1B;

    public final static byte ACTIVE_UPDATE_ANTENNA_PARAM = (byte) 0x1C;
    public final static byte ACTIVE_QUERY_ANTENNA_PARAM = (byte) 0x1D;

    public final static byte ACTIVE_UPDATE_WIFI_PARAM = (byte) 0x40;
    public final static byte ACTIVE_QUERY_WIFI_PARAM = (byte) 0x41;

    public final static byte ACTIVE_UPDATE_WIFI_SEARCH = (byte) 0x42;
    public final static byte ACTIVE_QUERY_WIFI_SEARCH = (byte) 0x43;

    public final static byte ACTIVE_UPDATE_NETWORK_CONFIG = (byte) 0x20;
    public final static byte ACTIVE_QUERY_NETWORK_CONFIG = (byte) 0x21;

    public final static byte ACTIVE_UPDATE_EPROM_PARA = (byte) 0x30;
    public final static byte ACTIVE_QUERY_EPROM_PARA = (byte) 0x31;
    public final static byte ACTIVE_START_CARRIER = (byte) 0x32;

    // Work Mode Address
    public final static byte ACTIVE_EPROM_WORK_MODE = (byte) 0x10;
    /**
     * This address group reuses numbers already taken by command codes: 0x10 is both
     * ACTIVE_UPDATE_WORK_MODE and ACTIVE_EPROM_WORK_MODE, 0x30 is both ACTIVE_UPDATE_EPROM_PARA
     * and ACTIVE_EPROM_AUTO_IP, and 0x40 is both ACTIVE_UPDATE_WIFI_PARAM and ACTIVE_EPROM_DNS. A
     * raw byte cannot show which group it came from, and Java rejects two such names as case
     * labels in one switch.
     */
    public final static byte ACTIVE_EPROM_READ_TAG_CONTROLLER = (byte) 0x11;
    public final static byte ACTIVE_EPROM_READ_TAG_CONTENT = (byte) 0x12;
    public final static byte ACTIVE_EPROM_READ_TAG_TYPE = (byte) 0x13;
    public final static byte ACTIVE_EPROM_BAUDRATE = (byte) 0x14;
    public final static byte ACTIVE_EPROM_WIGAN_PULSE_WIDTH = (byte) 0x15;
    public final static byte ACTIVE_EPROM_WIGAN_PULSE_CYCLE = (byte) 0x16;
    public final static byte ACTIVE_EPROM_RELAY_CONTROLLER = (byte) 0x17;
    public final static byte ACTIVE_EPROM_RELAY_DELAYED = (byte) 0x18;
    public final static byte ACTIVE_EPROM_TRIGGER_DELAYED = (byte) 0x19;
    public final static byte ACTIVE_EPROM_WEIGEN_PROTOCOL = (byte) 0x1A;
    public final static byte ACTIVE_EPROM_COMM_MODE = (byte) 0x1B;
    public final static byte ACTIVE_EPROM_DEVICE_ID = (byte) 0x1C;

    public final static byte ACTIVE_EPROM_RS232_BAUDRATE = (byte) 0x20;

    public final static byte ACTIVE_EPROM_ALARM_TONE = (byte) 0x25;

    // TCP/IP IP Config
    public final static byte ACTIVE_EPROM_AUTO_IP = (byte) 0x30;
    public final static byte ACTIVE_EPROM_NETWORK_MODE = (byte) 0x31;
    /**
     * From here the addresses step by four (0x34, 0x38, 0x3C, 0x40, 0x44), then by six to 0x4A, by
     * two to 0x4C and by eight to 0x54. If the fields are contiguous, each gap is the room a field
     * has before the next one starts.
     */
    public final static byte ACTIVE_EPROM_LOCALHOST_IP = (byte) 0x34;
    public final static byte ACTIVE_EPROM_SUBNET_MASK = (byte) 0x38;
    public final static byte ACTIVE_EPROM_GATEWAY = (byte) 0x3C;
    public final static byte ACTIVE_EPROM_DNS = (byte) 0x40;

    public final static byte ACTIVE_EPROM_DEST_IP = (byte) 0x44;
    public final static byte ACTIVE_EPROM_DEST_PORT = (byte) 0x4A;
    public final static byte ACTIVE_EPROM_MAC = (byte) 0x4C;

    /**
     * Four consecutive addresses, 0x54 through 0x57, which CommandUtil.code returns for indexes 60
     * to 63 in the same order.
     */
    public final static byte ACTIVE_EPROM_RRADIO_POWER = (byte) 0x54;
    public final static byte ACTIVE_EPROM_RRADIO_ATTENUATION = (byte) 0x55;
    public final static byte ACTIVE_EPROM_RRADIO_FREQUENCY = (byte) 0x56;
    public final static byte ACTIVE_EPROM_RRADIO_CONTROLLER = (byte) 0x57;

    // WiFi param
    public final static byte ACTIVE_EPROM_WIFI_TCP_CLIENT = (byte) 0x68;

    // flash update
    public final static byte ACTIVE_QUERY_FLASH_VERSION_PARA = (byte) 0x91;
    /**
     * Apart from the start and head codes, the three flash codes 0x91 to 0x93 are the only command
     * values from 0x80 up. All three read as negative bytes; 0x93 is -109.
     */
    public final static byte ACTIVE_DOWNLOAD_FLASH_PROGRAM = (byte) 0x92;
    public final static byte ACTIVE_UPDATE_FLASH_PROGRAM = (byte) 0x93;


}
