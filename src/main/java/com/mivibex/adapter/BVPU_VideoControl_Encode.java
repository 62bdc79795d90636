/*
 * Video encoder parameters with a one-line name=value form.
 */
package com.mivibex.adapter;

public class BVPU_VideoControl_Encode {
	public int	iWidth;
	public int	iHeight;
	public int	iFramerate;
	public int	iBitrate;
	public int	iColorFormat;
	public int	iYUVConvert;
	
	@Override public String toString()
	{
		// iBitrate prints before iFramerate, against field order, e.g.
		// iWidth=640,iHeight=480,iBitrate=512,iFramerate=25,iColorFormat=21,iYUVConvert=0.
		return new StringBuilder().append("iWidth=").append(iWidth)
		.append(",iHeight=").append(iHeight)
		.append(",iBitrate=").append(iBitrate)
		.append(",iFramerate=").append(iFramerate)
		.append(",iColorFormat=").append(iColorFormat)
		.append(",iYUVConvert=").append(iYUVConvert).toString();
	}
}
