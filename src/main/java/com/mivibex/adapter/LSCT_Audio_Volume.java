/*
 * Holds input and output volume levels as two public int fields.
 */
package com.mivibex.adapter;

public class LSCT_Audio_Volume {
	public int iInputVolume;	//输入音量:0-100
	public int iOutputVolume;	//输出音量:0-100
}
