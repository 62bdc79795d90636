/*
 * Conference mode codes for speaking style and joining style.
 */
package com.mivibex.adapter;

public class BVCU_CONF_MODE {
	//依据发言方式进行定义
	public static final int	BVCU_CONF_MODE_SPEAK_DISCUSSIONGROUP			= 0x00;//（缺省）讨论组会议模式,表示自由发言
	public static final int	BVCU_CONF_MODE_SPEAK_CHAIRMAN					= 0x01;//主席会议,表示特殊人员才可发言

	//依据参与方式进行定义
	public static final int	BVCU_CONF_MODE_JOIN_INVITE						= 0x00;//邀请（需要邀请才可以参与）
	/**
	 * Join values use bits 4 and 5 and speak values use bit 0, so OR-ing one of each keeps both,
	 * e.g. 0x01 | 0x10 = 0x11.
	 */
	public static final int	BVCU_CONF_MODE_JOIN_PASSWORD					= 0x10;//密码（需要密码才可以参与）
	public static final int	BVCU_CONF_MODE_JOIN_FREE						= 0x20;//自由（可以任意参与）
}
