package com.mivibex.adapter;

/**
 * iAVStreamDir holds BVPU_MediaDir bits; 0 means no stream.
 */
public class BVCU_DialogParam {
	public int						iAVStreamDir;
	public BVPU_VideoControl_Encode	stEncode;
}
