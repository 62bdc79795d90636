/*
 * Date-and-time record; BVCU_PUCFG_GPSData holds one in its stTime field.
 */
package com.mivibex.adapter;

public class BVCU_WallTime {
	public short	iYear;
	public char	iMonth;
	public char	iDay;
	public char	iHour;
	public char	iMinute;
	public char	iSecond;
	public char[]	cReserved;
}
