/*
 * Lists byte constants with no behaviour or state: command codes under DIS_ names, frame start and
 * head codes, header and version lengths, and parameter codes under ADD_ names. Several values are
 * shared between names, so code that reads a byte back cannot tell those names apart by value.
 */
package com.milerio.uhf.command;

public class CmdDis {
	 public final static byte DIS_START_CODE2=(byte)0x01;
     /**
      * DIS_INV_ONCE and DIS_INV_MULTIPLY_BEGIN are both 0xFF. A single switch cannot list both as
      * case labels, because Java rejects the duplicate.
      */
     public final static byte DIS_INV_ONCE=(byte)0xFF;
     public final static byte DIS_INV_MULTIPLY_BEGIN=(byte)0xFF;
     public final static byte HEAD_LENGTH=(byte)0x04;
	 public final static byte VERSION_LENGTH=(byte)(0x0b);
     /**
      * As a byte 0xA0 becomes -96, and the same wrap applies to every value here from 0x80 up.
      * Compare against bytes, or mask with 0xFF, when testing these against int data.
      */
     public final static byte DIS_START_CODE=(byte)0xA0;
	 public final static byte DIS_HEAD_CONDE1=(byte)0xE0;
	 public final static byte DIS_HEAD_CONDE=(byte)0xE4;
	 public final static byte DIS_READ_VERSION=(byte)0x6A;
	 public final static byte DIS_SET_SINGLE_PARA=(byte)0x60;
	 /**
	  * 0x65 is also ADD_POWER, and the ADD_ group below repeats other DIS_ values as well: 0x63
	  * and 0x64 match ADD_USERCODE and ADD_USERCODE_OLD, and 0x80 and 0x81 match ADD_TRIG_SWITCH
	  * and ADD_TRIG_MODE.
	  */
	 public final static byte DIS_MULTIPLY_BEGIN=(byte)0x65;
     public final static byte DIS_INV_MULTIPLY_END=(byte)0xA8;
     public final static byte DIS_READ_SINGLE_TAG=(byte)0x82;
     public final static byte DIS_GET_SINGLE_PARA=(byte)0x61;
     public final static byte DIS_READ_TAG_DATA=(byte)0x80;
     public final static byte DIS_WRITE_TAG_DATA=(byte)0x81;
     public final static byte DIS_LOCK_TAG=(byte)0xA5;
     public final static byte DIS_SET_MULTI_PARA=(byte)0x62;
     public final static byte DIS_GET_MULTI_PARA=(byte)0x63;
     public final static byte DIS_GET_SINGLE_PARA_NEW_ADD=(byte)0x64;
     public final static byte DIS_WRITE_TAG_MULTI_WORD=(byte)0xAB;
     public final static byte DIS_FAST_WRITE=(byte)0x9C;
     public final static byte DIS_TID_BY_EPC=(byte)0xAA;
     public final static byte DIS_INIT_TAG=(byte)0x99;
     public final static byte DIS_SET_BEEP=(byte)0xB0;
     public final static byte DIS_GET_BEEP=(byte)0xC5;
     public final static byte DIS_UNLOCK_TAG=(byte)0xA6;
     public final static byte DIS_KILL_TAG=(byte)0x86;
     public final static byte DIS_SET_BAUDRATE=(byte)0xA9;
     public final static byte DIS_STOP_WORK=(byte)0x50;
	 public final static byte DIS_SET_RELAY=(byte)0xB1;
	 public final static byte DIS_SET_AUTHERPWD=(byte)0x9B;
	 public final static byte DIS_TAG_AUTHER=(byte)0x9A;
	 public final static byte ADD_READ_EPC_OR_TID=(byte)0xcd;
	 public final static byte ADD_USB_OUTPUT_FORMAT=(byte)0xc4;
	 /**
	  * Same value, 0xc7, as ADD_RELAY_AUTOMATIC_CLOSE further down, so the two names are
	  * interchangeable wherever only the byte matters.
	  */
	 public final static byte ADD_REALY_OPERATION=(byte)0xc7;
	 public final static byte ADD_AUTHER_PWD=(byte)0xBA;
	 public final static byte ADD_COMM_MODE=(byte)0x72;
	 public final static byte ADD_WIEGAND_PROTO=(byte)0x73;
	 public final static byte ADDR_USER_ID_FLAG=(byte)0xf0;
	 public final static byte ADD_WIEGAND_PULSE_WIDTH=(byte)0x74;
     public final static byte ADD_WIEGAND_PULSE_CYCLE=(byte)0x75;
     public final static byte ADD_WIEGAND_VALUE=(byte)0xB4;
     public final static byte ADD_NEIGH_JUDGE_TIME=(byte)0x7a;
     public final static byte ADD_NEIGH_JUDGE_SET=(byte)0x7b;
     public final static byte ADD_TRIG_SWITCH=(byte)0x80;
     public final static byte ADD_TRIG_MODE=(byte)0x81;
     public final static byte ADD_TRIG_DELAYTIME=(byte)0x84;
	 public final static byte ADD_BAUD_RATE=(byte)0x85;
	 public final static byte ADD_ANT_MODE=(byte)0x89;
	 public final static byte ADD_ANT_SET=(byte)0x8a;
	 public final static byte ADD_SINGLE_OR_MULTI_TAG=(byte)0x87;
	 public final static byte ADD_POWER=(byte)0x65;
	 public final static byte ADD_USERCODE_OLD=(byte)0x64;
	 public final static byte ADD_USERCODE=(byte)0x63;
	 public final static byte ADD_FREQUENCY_SET=(byte)0x90;
	 public final static byte ADD_BAND_SET=(byte)0x8f;
	 /**
	  * The frequency parameter codes run from 0x92 to 0x98 in steps of one, matching the number in
	  * each name.
	  */
	 public final static byte ADD_FREQUENCY_PARA_92=(byte)0x92;
	 public final static byte ADD_FREQUENCY_PARA_93=(byte)0x93;
	 public final static byte ADD_FREQUENCY_PARA_94=(byte)0x94;
	 public final static byte ADD_FREQUENCY_PARA_95=(byte)0x95;
     public final static byte ADD_FREQUENCY_PARA_96=(byte)0x96;
     public final static byte ADD_FREQUENCY_PARA_97=(byte)0x97;
     public final static byte ADD_FREQUENCY_PARA_98=(byte)0x98;
	 public final static byte ADD_SERIAL=(byte)0x34;
	 public final static byte ADD_RELAY_AUTOMATIC_CLOSE=(byte)0xc7;
	 public final static byte ADD_RELAY_TIME_DELAY=(byte)0xc6;
	 public final static byte ADD_WORKMODE=(byte)0x70;
	 public final static byte ADD_TIME_INTERVAL=(byte)0x71;
	 public final static byte ADD_READSPEED=(byte)0xc8;
	}
