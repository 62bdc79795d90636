/*
 * Two status codes telling whether a conference is running.
 */
package com.mivibex.adapter;

public class BVCU_CONF_STATUS {
	public static final int	BVCU_CONF_STATUS_STOPPED	= 0;//会议停止；
	public static final int	BVCU_CONF_STATUS_STARTED	= 1;//会议中；
}
