package com.mivibex.adapter;

public class BVPU_VideoControl_Render {
	/**
	 * hWnd is typed as Object, so any handle type fits without a cast.
	 */
	public Object	hWnd;
	public int	iWidth;
	public int	iHeight;
	public int	iYUVConvert;
}
