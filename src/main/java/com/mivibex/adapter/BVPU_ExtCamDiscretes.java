/*
 * One width-height pair inside a pixel format, with its interval list.
 */
package com.mivibex.adapter;

public class BVPU_ExtCamDiscretes {
	public int iWidth;
	public int iHeight;
	public BVPU_ExtCamIntervals[]	stIntervals;
}
