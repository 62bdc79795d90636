package com.mivibex.adapter;

/**
 * This reuses BVPU_VideoControl_Encode, so storage takes the same width, height, rate and bitrate
 * fields.
 */
public class BVPU_StorageParam {
	public BVPU_VideoControl_Encode	stVideoEncode;
	public int	iFileLenInSeconds;
	public String	szFilePath;
}
