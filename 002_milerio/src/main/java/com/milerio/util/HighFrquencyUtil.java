package com.milerio.util;

public class HighFrquencyUtil {
	
	public static boolean isKeyBlock(int wBlkNo)
	{
		// True for 3 to 127 in steps of 4, then 143 to 255 in steps of 16; above 255 always true.
		int block_n = 0;
		block_n = wBlkNo;
		for(int i=0;i<32;i++)
		{
			if(block_n == 3+(i*4))
				return true;
			else if(block_n < 3+(i*4))
				return false;
		}
		
		for(int i=0;i<8;i++)
		{
			if(block_n == 143+(i*16))
				return true;
			else if(block_n < 143+(i*16))
				return false;
		}
		return true;
	}

}
