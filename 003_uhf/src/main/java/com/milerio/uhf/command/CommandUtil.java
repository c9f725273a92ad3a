/*
 * Translates a small integer index into one of the command bytes inherited from Cmd2_4g, so a
 * caller can pick a command by number instead of naming the constant. The lookup is a single
 * static switch with no state, so the result depends only on the argument and calls can come in
 * any order.
 */
package com.milerio.uhf.command;

/**
 * Extends Cmd2_4g only to use its constants without qualification; it adds no fields and a single
 * static method.
 */
public class CommandUtil extends Cmd2_4g
{
    // Maps an index to the byte sent on the wire; unknown codes map to 0x80.
    public static byte code(int index) {
        // The indices are sparse, so the switch acts as a lookup table with holes; for example
        // code(4) returns ACTIVE_RESTART_DEVICE, while code(36), code(90) or any negative index
        // reach the default branch.
        switch (index) 
        {
	        case 0:
	            return ACTIVE_SEND_START_CODE;
	        case 1:
	            return ACTIVE_QUERY_VERSION;
	        case 2:
	            return ACTIVE_INV_MULTIPLY_BEGIN;
	        case 3:
	            return ACTIVE_STOP_MULTIPLY_END;
	        case 4:
	            return ACTIVE_RESTART_DEVICE;
	        case 5:
	            return ACTIVE_FACTORY_RESET;
	        case 6:
	            return ACTIVE_QUERY_READ_TAG_STATUS;
	        case 10:
	            return ACTIVE_UPDATE_WORK_MODE;
	        case 11:
	            return ACTIVE_QUERY_WORK_MODE;
	        case 12:
	            return ACTIVE_UPDATE_BUZZER;
	        case 13:
	            return ACTIVE_QUERY_BUZZER;
	        case 14:
	            return ACTIVE_UPDATE_GPIO;
	        case 15:
	            return ACTIVE_QUERY_GPIO;
	        case 16:
	            return ACTIVE_UPDATE_2_4G_PARAM;
	        case 17:
	            return ACTIVE_QUERY_2_4G_PARAM;
	        case 18:
	            return ACTIVE_UPDATE_DEVICE_ID;
	        case 19:
	            return ACTIVE_QUERY_DEVICE_ID;
	        case 20:
	            return ACTIVE_UPDATE_NETWORK_CONFIG;
	        case 21:
	            return ACTIVE_QUERY_NETWORK_CONFIG;
	        case 22:
	            return ACTIVE_UPDATE_WIFI_PARAM;
	        case 23:
	            return ACTIVE_QUERY_WIFI_PARAM;
	        case 24:
	            return ACTIVE_UPDATE_WIFI_SEARCH;
	        case 25:
	            return ACTIVE_QUERY_WIFI_SEARCH;
	        case 30:
	            return ACTIVE_UPDATE_EPROM_PARA;
	        case 31:
	            return ACTIVE_QUERY_EPROM_PARA;
	        case 32:
	            return ACTIVE_START_CARRIER;
	        case 33:
	            return ACTIVE_UPDATE_ANTENNA_PARAM;
	        case 34:
	            return ACTIVE_QUERY_ANTENNA_PARAM;
	        case 35:
	            return ACTIVE_EPROM_ALARM_TONE;
	        case 40:
	            return ACTIVE_EPROM_WORK_MODE;
	        case 41:
	            return ACTIVE_EPROM_READ_TAG_CONTROLLER;
	        case 42:
	            return ACTIVE_EPROM_READ_TAG_CONTENT;
	        case 43:
	            return ACTIVE_EPROM_READ_TAG_TYPE;
	        case 44:
	            return ACTIVE_EPROM_BAUDRATE;
	        case 45:
	            return ACTIVE_EPROM_WIGAN_PULSE_WIDTH;
	        case 46:
	            return ACTIVE_EPROM_WIGAN_PULSE_CYCLE;
	        case 47:
	            return ACTIVE_EPROM_RELAY_CONTROLLER;
	        case 48:
	            return ACTIVE_EPROM_RELAY_DELAYED;
	        case 49:
	            return ACTIVE_EPROM_TRIGGER_DELAYED;
	        case 50:
	            return ACTIVE_EPROM_DEVICE_ID;
	        case 51:
	            return ACTIVE_EPROM_AUTO_IP;
	        case 52:
	            return ACTIVE_EPROM_NETWORK_MODE;
	        case 53:
	            return ACTIVE_EPROM_LOCALHOST_IP;
	        case 54:
	            return ACTIVE_EPROM_SUBNET_MASK;
	        case 55:
	            return ACTIVE_EPROM_GATEWAY;
	        case 56:
	            return ACTIVE_EPROM_DNS;
	        case 57:
	            // Index 57 returns a literal byte instead of an inherited constant, so edits to
	            // the constants in Cmd2_4g leave this entry unchanged.
	            return (byte) 64;
	        case 58:
	            return ACTIVE_EPROM_DEST_PORT;
	        case 59:
	            return ACTIVE_EPROM_MAC;
	        case 60:
	            return ACTIVE_EPROM_RRADIO_POWER;
	        case 61:
	            return ACTIVE_EPROM_RRADIO_ATTENUATION;
	        case 62:
	            return ACTIVE_EPROM_RRADIO_FREQUENCY;
	        case 63:
	            return ACTIVE_EPROM_RRADIO_CONTROLLER;
	        case 64:
	        	return ACTIVE_EPROM_WEIGEN_PROTOCOL;
	        case 65:
	        	return ACTIVE_EPROM_COMM_MODE;
	        // Index 68 is the only entry between 66 and 79; code(66), code(67) and code(69)
	        // through code(79) all fall to the default.
	        case 68:
	        	return ACTIVE_EPROM_WIFI_TCP_CLIENT;
	        case 80:
	            return ACTIVE_EPROM_RS232_BAUDRATE;
	        // The flash-related entries start at 91, so indices 81 through 90 have no mapping and
	        // return the default byte.
	        case 91:
	        	return ACTIVE_QUERY_FLASH_VERSION_PARA;
	        case 92:
	        	return ACTIVE_DOWNLOAD_FLASH_PROGRAM;
	        case 93:
	        	return ACTIVE_UPDATE_FLASH_PROGRAM;
	        // Indices 99 to 101 select receive-side constants rather than commands to send; any
	        // index above 101 reaches the default.
	        case 99:
	        	return ACTIVE_RECEIVE_TAG_HEAD_CODE;
	        case 100:
	        	return ACTIVE_RECEIVE_START_CODE;
	        case 101:
	        	return ACTIVE_RECEIVE_HEAD_LENGTH;
	        default:
	            // 0x80 is -128 as a byte; unlisted codes such as 7–9 or 26–29 land here.
	            return (byte) 0x80;
        }
    }

}
