/*
 * Turns a small int index into one byte taken from the inherited Cmd2_4g constants through a
 * single switch that keeps no state. Indexes fall into bands: 0 to 6, 10 to 25, 30 to 35, 40 to
 * 68, 80, 91 to 93, and 99 to 101. Any index outside the listed cases yields 0x80.
 */
package com.milerio.uhf.command;

public class CommandUtil extends Cmd2_4g{

    /**
     * Maps a small decimal index to a Cmd2_4g byte. Many indexes read as the hex code written in
     * decimal (code(12) is 0x12, code(93) is 0x93), but not all: code(22) is 0x40 and code(33) is
     * 0x1C.
     */
    public static byte code(int index){
        // Every case and the default assign val, so this 0x00 is never returned. code(0) yields
        // 0xE0, and 0x00 is not among the possible results.
        byte val = 0x00;
        switch (index){
            case 0:
                // Index 0 gives the send start code 0xE0, while the receive-side codes sit at 99
                // to 101 at the end of the switch.
                val = ACTIVE_SEND_START_CODE;
                break;
            case 1:
                val = ACTIVE_QUERY_VERSION;
                break;
            case 2:
                val = ACTIVE_INV_MULTIPLY_BEGIN;
                break;
            case 3:
                val = ACTIVE_STOP_MULTIPLY_END;
                break;
            case 4:
                val = ACTIVE_RESTART_DEVICE;
                break;
            case 5:
                val = ACTIVE_FACTORY_RESET;
                break;
            case 6:
                val = ACTIVE_QUERY_READ_TAG_STATUS;
                break;
            case 10:
                val = ACTIVE_UPDATE_WORK_MODE;
                break;
            case 11:
                val = ACTIVE_QUERY_WORK_MODE;
                break;
            case 12:
                val = ACTIVE_UPDATE_BUZZER;
                break;
            case 13:
                val = ACTIVE_QUERY_BUZZER;
                break;
            case 14:
                val = ACTIVE_UPDATE_GPIO;
                break;
            case 15:
                val = ACTIVE_QUERY_GPIO;
                break;
            case 16:
                val = ACTIVE_UPDATE_2_4G_PARAM;
                break;
            case 17:
                val = ACTIVE_QUERY_2_4G_PARAM;
                break;
            case 18:
                val = ACTIVE_UPDATE_DEVICE_ID;
                break;
            case 19:
                val = ACTIVE_QUERY_DEVICE_ID;
                break;
            case 20:
                val = ACTIVE_UPDATE_NETWORK_CONFIG;
                break;
            case 21:
                val = ACTIVE_QUERY_NETWORK_CONFIG;
                break;
            case 22:
                // The decimal-reads-as-hex pattern breaks here: 22 to 25 give 0x40 to 0x43, not
                // 0x22 to 0x25. 0x40 is also what index 56 returns.
                val = ACTIVE_UPDATE_WIFI_PARAM;
                break;
            case 23:
                val = ACTIVE_QUERY_WIFI_PARAM;
                break;
            case 24:
                val = ACTIVE_UPDATE_WIFI_SEARCH;
                break;
            case 25:
                val = ACTIVE_QUERY_WIFI_SEARCH;
                break;

            case 30:
                val = ACTIVE_UPDATE_EPROM_PARA;
                break;
            case 31:
                val = ACTIVE_QUERY_EPROM_PARA;
                break;
            case 32:
                val = ACTIVE_START_CARRIER;
                break;
            case 33:
                // 33 and 34 give 0x1C and 0x1D, and 35 gives 0x25, all outside the digit pattern.
                val = ACTIVE_UPDATE_ANTENNA_PARAM;
                break;
            case 34:
                val = ACTIVE_QUERY_ANTENNA_PARAM;
                break;
            case 35:
                val = ACTIVE_EPROM_ALARM_TONE;
                break;

            // Indexes 40 to 49 give 0x10 to 0x19, the hex spelling of the index minus 30; for
            // example, 45 becomes 15, read as 0x15. Index 40 returns the same 0x10 as index 10.
            case 40:
                //Work Mode--{4*10}
                val = ACTIVE_EPROM_WORK_MODE;
                break;
            case 41:
                val = ACTIVE_EPROM_READ_TAG_CONTROLLER;
                break;
            case 42:
                val = ACTIVE_EPROM_READ_TAG_CONTENT;
                break;
            case 43:
                val = ACTIVE_EPROM_READ_TAG_TYPE;
                break;
            case 44:
                val = ACTIVE_EPROM_BAUDRATE;
                break;
            case 45:
                val = ACTIVE_EPROM_WIGAN_PULSE_WIDTH;
                break;
            case 46:
                val = ACTIVE_EPROM_WIGAN_PULSE_CYCLE;
                break;
            case 47:
                val = ACTIVE_EPROM_RELAY_CONTROLLER;
                break;
            case 48:
                val = ACTIVE_EPROM_RELAY_DELAYED;
                break;
            case 49:
                val = ACTIVE_EPROM_TRIGGER_DELAYED;
                break;

            // 50 returns 0x1C, the byte index 33 also returns, so a result does not identify its
            // index.
            case 50:
                val = ACTIVE_EPROM_DEVICE_ID;
                break;

            // 51 to 59 follow the address table rather than the digits: 51 gives 0x30, 53 gives
            // 0x34 and 59 gives 0x4C. As a result, 51 and 52 repeat the bytes of 30 and 31.
            case 51:
                //TCP/IP
                val = ACTIVE_EPROM_AUTO_IP;
                break;
            case 52:
                val = ACTIVE_EPROM_NETWORK_MODE;
                break;
            case 53:
                val = ACTIVE_EPROM_LOCALHOST_IP;
                break;
            case 54:
                val = ACTIVE_EPROM_SUBNET_MASK;
                break;
            case 55:
                val = ACTIVE_EPROM_GATEWAY;
                break;
            case 56:
                val = ACTIVE_EPROM_DNS;
                break;
            case 57:
                val = ACTIVE_EPROM_DEST_IP;
                break;
            case 58:
                val = ACTIVE_EPROM_DEST_PORT;
                break;
            case 59:
                val = ACTIVE_EPROM_MAC;
                break;

            //RRadio Param
            case 60:
                // 60 to 63 give 0x54 to 0x57 in order, so code(62) is 0x56.
                val = ACTIVE_EPROM_RRADIO_POWER;
                break;
            case 61:
                val = ACTIVE_EPROM_RRADIO_ATTENUATION;
                break;
            case 62:
                val = ACTIVE_EPROM_RRADIO_FREQUENCY;
                break;
            case 63:
                val = ACTIVE_EPROM_RRADIO_CONTROLLER;
                break;
            // 64 and 65 give 0x1A and 0x1B. Indexes 66 and 67 have no case and fall to the default
            // 0x80.
            case 64:
                val = ACTIVE_EPROM_WEIGEN_PROTOCOL;
                break;
            case 65:
                val = ACTIVE_EPROM_COMM_MODE;
                break;
            // 68 gives 0x68 and reads as its own hex value, as do 91 to 93.
            case 68:
                val = ACTIVE_EPROM_WIFI_TCP_CLIENT;
                break;
            // 80 gives 0x20, the same byte index 20 returns.
            case 80:
                val = ACTIVE_EPROM_RS232_BAUDRATE;
                break;

            case 91:
                val = ACTIVE_QUERY_FLASH_VERSION_PARA;
                break;
            case 92:
                val = ACTIVE_DOWNLOAD_FLASH_PROGRAM;
                break;
            case 93:
                val = ACTIVE_UPDATE_FLASH_PROGRAM;
                break;

            // 99, 100 and 101 give the receive-side values 0xFD, 0xE1 and 0x05; as bytes, the
            // first two are -3 and -31.
            case 99:
                val = ACTIVE_RECEIVE_TAG_HEAD_CODE;
                break;
            case 100:
                val = ACTIVE_RECEIVE_START_CODE;
                break;
            case 101:
                val = ACTIVE_RECEIVE_HEAD_LENGTH;
                break;

            // Any index without a case, such as 7, 26, 90 or a negative number, lands here and
            // returns 0x80, which is -128 as a byte. No case above produces this value, so a
            // result of 0x80 marks an unmapped index.
            default:
                val = (byte) 0x80;
        }
        return val;
    }
}
