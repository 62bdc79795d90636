/*
 * Carries storage settings as plain public fields with no logic: channel, file format, length,
 * encryption, path, name and video encoding.
 */
package com.mivibex.adapter;

public class BVPU_StorageParam {
	public int 						iChannel;			//通道ID
	public int 						iContainerFormat;	//产生的文件格式(BV_CF_MP4文件格式)
	public int 						iFileLenInSeconds;	//文件长度,以秒为单位,0为不活动
	public int 						iFileEncryption;	//文件加密
	
	public String 					szFilePath;			//文件路径
	public String					szFileName;			//文件名字
	
	public BVPU_VideoControl_Encode stVideoEncode;		//视频设置
}
