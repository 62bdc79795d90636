package com.mivibex.adapter;

/**
 * Public-field holder. Nothing here limits iRotate or iYUVConvert to their 0 to 3 values.
 */
public class BVPU_VideoControl_Render {
	public int 		iChannel; 		//视频通道ID
	public int 		iWidth;			//图像要显示到窗口上的宽度
	public int 		iHeight;		//图像要显示到窗口上的高度
	public int 		iRotate; 		//渲染旋转,应该是4个值0,1,2,3
	public int 		iYUVConvert; 	//如果有,则应该是4个值0, 1, 2, 3
	
	public double 	dScale; 		//目标显示宽度/高度与图像宽度/高度的比例

	public Object 	hWnd; 			//窗口句柄
}
