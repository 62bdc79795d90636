/*
 * Participator status codes; the online states are 1 to 3, so any value above 0 means online, and
 * -1 sits below offline.
 */
package com.mivibex.adapter;

public class BVCU_CONF_PARTICIPATOR_STATUS {
	public static final int	BVCU_CONF_PARTICIPATOR_STATUS_UNKNOWN				= -1;//未知
	public static final int	BVCU_CONF_PARTICIPATOR_STATUS_OFFLINE				= 0x00;//离线
	public static final int	BVCU_CONF_PARTICIPATOR_STATUS_ONLINE_LEAVED			= 0x01;//在线，未发言
	public static final int	BVCU_CONF_PARTICIPATOR_STATUS_ONLINE_INSEAT			= 0x02;//在线，排队中
	public static final int	BVCU_CONF_PARTICIPATOR_STATUS_ONLINE_SPEAKING		= 0x03;//在线，发言
}
