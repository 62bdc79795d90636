/*
 * Capture settings: size, frame rate, device index and pixel format.
 */
package com.mivibex.adapter;

import com.mivibex.coresdk.Util;

public class BVPU_ExtCam_CaptureParam {
	/**
	 * Set by Util.fourcc at class initialisation, so these are not compile-time constants and
	 * cannot be switch case labels.
	 */
	public static final int V4L2_PIX_FMT_YUYV = Util.fourcc('Y', 'U', 'Y', 'V');
	public static final int V4L2_PIX_FMT_MJPEG = Util.fourcc('M', 'J', 'P', 'G');

    public int iWidth;
    public int iHeight;
    public int iFrameRate;
    public int iDeviceIndex;
    public int iPixelFormat;  //V4L2_PIX_FMT_YUYV, V4L2_PIX_FMT_MJPEG.
}
