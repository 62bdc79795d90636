/*
 * GPS sample record: a BVCU_WallTime stamp plus integer position, heading, satellite, speed and
 * height fields.
 */
package com.mivibex.adapter;

public class BVCU_PUCFG_GPSData {
	public BVCU_WallTime	stTime;
	public int	iLongitude;
	public int	iLatitude;
	public int	iAngle;
	public int	iStarCount;
	public int	iSpeed;
	public int	bAntennaState;
	public int	bOrientationState;
	public int	iHeight;
	public int[]	iReserved;
}
