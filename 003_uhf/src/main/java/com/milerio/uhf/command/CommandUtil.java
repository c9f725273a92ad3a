package com.milerio.uhf.command;

public class CommandUtil extends Cmd2_4g
{
    // Maps an internal code to the byte sent on the wire; unknown codes map to 0x80.
    public static byte code(int data) {
        // The mapping is not one-to-one, so a wire byte cannot be turned back into one code: 10–19
        // and 40–49 both yield 16–25, and 22, 56 and 57 all yield 64.
        switch (data) 
        {
	        case 0:
	            // Values above 0x7F, such as 0xE0 here and 0x91–0x93 below, are negative as a Java
	            // byte; 0xE0 is -32.
	            return (byte) 0xE0;
	        case 1:
	            return (byte) 1;
	        case 2:
	            return (byte) 2;
	        case 3:
	            return (byte) 3;
	        case 4:
	            return (byte) 4;
	        case 5:
	            return (byte) 5;
	        case 6:
	            return (byte) 6;
	        case 10:
	            return (byte) 16;
	        case 11:
	            return (byte) 17;
	        case 12:
	            return (byte) 18;
	        case 13:
	            return (byte) 19;
	        case 14:
	            return (byte) 20;
	        case 15:
	            return (byte) 21;
	        case 16:
	            return (byte) 22;
	        case 17:
	            return (byte) 23;
	        case 18:
	            return (byte) 24;
	        case 19:
	            return (byte) 25;
	        case 20:
	            return (byte) 32;
	        case 21:
	            return (byte) 33;
	        case 22:
	            return (byte) 64;
	        case 23:
	            return (byte) 65;
	        case 24:
	            return (byte) 66;
	        case 25:
	            return (byte) 67;
	        case 30:
	            return (byte) 48;
	        case 31:
	            return (byte) 49;
	        case 32:
	            return (byte) 50;
	        case 33:
	            return (byte) 28;
	        case 34:
	            return (byte) 29;
	        case 35:
	            return (byte) 37;
	        case 40:
	            return (byte) 16;
	        case 41:
	            return (byte) 17;
	        case 42:
	            return (byte) 18;
	        case 43:
	            return (byte) 19;
	        case 44:
	            return (byte) 20;
	        case 45:
	            return (byte) 21;
	        case 46:
	            return (byte) 22;
	        case 47:
	            return (byte) 23;
	        case 48:
	            return (byte) 24;
	        case 49:
	            return (byte) 25;
	        case 50:
	            return (byte) 28;
	        case 51:
	            return (byte) 48;
	        case 52:
	            return (byte) 49;
	        case 53:
	            return (byte) 52;
	        case 54:
	            return (byte) 56;
	        case 55:
	            return (byte) 60;
	        case 56:
	            return (byte) 64;
	        case 57:
	            return (byte) 64;
	        case 58:
	            return (byte) 74;
	        case 59:
	            return (byte) 76;
	        case 60:
	            return (byte) 84;
	        case 61:
	            return (byte) 85;
	        case 62:
	            return (byte) 86;
	        case 63:
	            return (byte) 87;
	        case 64:
	        	return (byte) 26;
	        case 65:
	        	return (byte) 27;
	        case 68:
	        	// Codes 68 and 91–93 use hex literals, so 68 sends 0x68, which is 104, not 68.
	        	return (byte) 0x68;
	        case 80:
	            return (byte) 32;
	        case 91:
	        	return (byte) 0x91;
	        case 92:
	        	return (byte) 0x92;
	        case 93:
	        	return (byte) 0x93;
	        case 99:
	        	return (byte) 0xFD;
	        case 100:
	        	return (byte) 0xE1;
	        case 101:
	        	return (byte) 5;
	        default:
	            // Masking with 0xFF leaves 128, which the cast turns into -128; unlisted codes
	            // such as 7–9 or 26–29 land here.
	            return (byte) (0x80 & 0xFF);
        }
    }

}
