/*
 * Reports whether a block number is a key block: 3, 7, …, 127, then 143, 159, …, 255, or anything
 * above 255.
 */
package com.milerio.util;

public class HighFrquencyUtil {
	
	public static boolean isKeyBlock(int wBlkNo)
	{
		for(int i=0;i<32;i++)
		{
			if(wBlkNo == 3+(i*4))
				return true;
			else if(wBlkNo < 3+(i*4))
				return false;
		}
		
		for(int i=0;i<8;i++)
		{
			if(wBlkNo == 143+(i*16))
				return true;
			else if(wBlkNo < 143+(i*16))
				return false;
		}
		return true;
	}

}
