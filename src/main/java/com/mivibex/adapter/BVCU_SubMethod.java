/*
 * Integer codes naming a sub-operation, banded by the 0x000F0000 digit: 0 for the first block, 1
 * for device, recorder and conference attributes, 2 for actions such as add, delete, set and
 * reboot, 3 for two notifications, and 8 for the reserved marker. Inside a band, the byte above
 * the lowest picks the family (device, USER, NRU, CONF and so on), and the low byte numbers its
 * members. The last fields add NOTIFY and CMD names that reuse earlier values.
 */
package com.mivibex.adapter;

/**
 * The fields are static but not final, so any code may reassign them. Because they are not
 * compile-time constants, they cannot be switch case labels; compare with == instead.
 */
public class BVCU_SubMethod {
	/**
	 * An int field defaults to 0, so a sub-method that was never set reads as this code.
	 */
	public static int	BVCU_SUBMETHOD_UNKNOWN							= 0;
	public static int	BVCU_SUBMETHOD_CUSTOM                			= 1;
	/**
	 * Device codes in this block run 0x10 to 0x16 without gaps, clear of 0 and 1 above.
	 */
	public static int	BVCU_SUBMETHOD_PU_LIST                			= 0x00000010;//获取设备列表(请求类型,访问全部)
	public static int	BVCU_SUBMETHOD_PU_BROADCASTSTATUS               = 0x00000011;
	public static int	BVCU_SUBMETHOD_PU_GPSDATA                       = 0x00000012;
	public static int	BVCU_SUBMETHOD_PU_STORAGE_MEDIA                 = 0x00000013;
	public static int	BVCU_SUBMETHOD_PU_GROUPLIST                     = 0x00000014;//获取设备组织结构(请求类型,访问全部)
	public static int	BVCU_SUBMETHOD_PU_GROUPINFO                     = 0x00000015;//获取设备组织（请求类型,访问全部）
	public static int	BVCU_SUBMETHOD_PU_UPDATESTATUS                  = 0x00000016;//主动通告自己（单向，不需要应答）
	
	public static int	BVCU_SUBMETHOD_USER_GROUPLIST					= 0x00001000;//获取用户组列表（请求类型，访问全部）
	public static int	BVCU_SUBMETHOD_USER_GROUPINFO					= 0x00001001;//获取用户组信息（请求类型，访问全部）
	public static int	BVCU_SUBMETHOD_USER_USERLIST					= 0x00001002;//获取用户列表（请求类型，访问全部）
	public static int	BVCU_SUBMETHOD_USER_USERINFO					= 0x00001003;//获取用户信息（请求类型，访问全部）
	public static int	BVCU_SUBMETHOD_USER_ONLINE						= 0x00001004;//用户在线
	public static int	BVCU_SUBMETHOD_USER_ONLINEINFO					= 0x00001005;
	
	/**
	 * Family bases in this band use the second byte: USER 0x10, NRU 0x14, CONF 0x16, LINKACTION
	 * 0x17, TASK 0x18, REGION 0x19, UKEY 0x20. Each family numbers its members from 0x00.
	 */
	public static int	BVCU_SUBMETHOD_NRU_LIST							= 0x00001400;
	public static int	BVCU_SUBMETHOD_NRU_SCHEDULE_LIST				= 0x00001401;
	public static int	BVCU_SUBMETHOD_NRU_SCHEDULE_GET					= 0x00001402;

	/**
	 * CONF has only two codes here, 0x1600 and 0x1601; CONF_BASEINFO is 0x00011201 in the next
	 * band.
	 */
	public static int	BVCU_SUBMETHOD_CONF_LIST						= 0x00001600;
	public static int	BVCU_SUBMETHOD_CONF_INFO						= 0x00001601;

	public static int	BVCU_SUBMETHOD_LINKACTION_LIST					= 0x00001700;
	public static int	BVCU_SUBMETHOD_LINKACTION_GET					= 0x00001701;

	public static int	BVCU_SUBMETHOD_TASK_LIST                		= 0x00001800;
    public static int	BVCU_SUBMETHOD_TASK_GET                 		= 0x00001801;
	public static int	BVCU_SUBMETHOD_REGION_LIST                		= 0x00001900;
    public static int	BVCU_SUBMETHOD_REGION_GET                 		= 0x00001901;

	/**
	 * 0x00002000 still lies in the lowest band; the action band starts at 0x00020000, one hex
	 * place higher, so count digits when comparing.
	 */
	public static int	BVCU_SUBMETHOD_UKEY_LIST                		= 0x00002000;
    public static int	BVCU_SUBMETHOD_UKEY_GET                 		= 0x00002001;
	
	/**
	 * Device attribute codes run 0x00010000 to 0x00010016, twenty-three values with no gaps.
	 */
	public static int	BVCU_SUBMETHOD_PU_DEVICEINFO                    = 0x00010000;//获取设备信息（请求类型，访问全部）
	public static int	BVCU_SUBMETHOD_PU_CHANNELINFO                   = 0x00010001;//获取通道信息（请求类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_DEVICETIME                    = 0x00010002;//获取设备时间（请求类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_SERVERS                    	= 0x00010003;//服务器设置（请求类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_ETHERNET               		= 0x00010004;//以太网设置（请求类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_WIFI                    		= 0x00010005;//无线网卡设置（请求类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_RADIONETWORK             		= 0x00010006;//无线网络设置（请求类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_PTZATTR                    	= 0x00010007;//云台属性（请求类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_ENCODERCHANNEL            	= 0x00010008;//编码通道属性（请求类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_VIDEOIN                    	= 0x00010009;//视频输入属性（请求类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_AUDIOIN                    	= 0x0001000A;//音频输入属性（请求类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_AUDIOOUT                   	= 0x0001000B;//音频输出属性（请求类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_ALERTIN                    	= 0x0001000C;//告警输入属性（请求类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_ALERTOUT                   	= 0x0001000D;//告警输出属性（请求类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_SERIALPORT               		= 0x0001000E;//串口属性（请求类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_GPS                    		= 0x0001000F;//GPS配置（请求类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_STORAGE_SCHEDULE            	= 0x00010010;//存储配置（请求类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_STORAGE_RULE                	= 0x00010011;//存储配置（请求类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_STORAGE_FORMAT             	= 0x00010012;//存储配置（请求类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_ONLINECONTROL             	= 0x00010013;//上下线控制（请求类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_SNAPSHOTPARAM              	= 0x00010014;//抓拍参数（请求类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_POWER              			= 0x00010015;//电源配置（请求类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_GPSSPEEDLIMIT              	= 0x00010016;//GPS限速配置（请求类型，访问在线）

	/**
	 * Recorder and conference codes in this band use family offsets 0x1000 and 0x1200, not the
	 * 0x14 and 0x16 bytes of the first band.
	 */
	public static int	BVCU_SUBMETHOD_NRU_INFO                     	= 0x00011000;//网络录像机信息（请求类型，访问全部）
	
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_VOLUME         = 0x00011200;
	public static int	BVCU_SUBMETHOD_CONF_BASEINFO                	= 0x00011201;//会议详细
	
	/**
	 * Device action codes run 0x00020000 to 0x0002000D with no gaps.
	 */
	public static int	BVCU_SUBMETHOD_PU_REBOOT                    	= 0x00020000;//设备重启（设置类型，访问在线）
	public static int	BVCU_SUBMETHOD_PU_DELETE                    	= 0x00020001;//删除设备
	public static int	BVCU_SUBMETHOD_PU_SHUTDOWN						= 0x00020002;//设备关机
	public static int	BVCU_SUBMETHOD_PU_SAVECONFIG                 	= 0x00020003;//保存配置
	public static int	BVCU_SUBMETHOD_PU_PTZCONTROL                 	= 0x00020004;//云台控制
	public static int	BVCU_SUBMETHOD_PU_PUTOFFLINE                 	= 0x00020005;//摄像机主动下线
	public static int	BVCU_SUBMETHOD_PU_MANUALRECORD              	= 0x00020006;//手动录像
	public static int	BVCU_SUBMETHOD_PU_SNAPSHOT                 		= 0x00020007;//手动抓拍
	public static int	BVCU_SUBMETHOD_PU_UPGRADE                 		= 0x00020008;//升级
	public static int	BVCU_SUBMETHOD_PU_ADDGROUP                 		= 0x00020009;//增加设备组织
	public static int	BVCU_SUBMETHOD_PU_MODGROUP                 		= 0x0002000A;//修改设备组织
	public static int	BVCU_SUBMETHOD_PU_DELGROUP                 		= 0x0002000B;//删除设备组织
	public static int	BVCU_SUBMETHOD_PU_OPENDIALOG                 	= 0x0002000C;//唤醒对讲插件
	public static int	BVCU_SUBMETHOD_PU_SYNCHRONIZATION              	= 0x0002000D;//同步数据

	/**
	 * Each family from USER to UKEY in this block sits at its first-band base plus 0x21000: USER
	 * 0x1000 becomes 0x22000, NRU 0x1400 becomes 0x22400, and UKEY 0x2000 becomes 0x23000.
	 */
	public static int	BVCU_SUBMETHOD_USER_ADDGROUP                    = 0x00022000;//增加用户组（设置类型，访问在线）
	public static int	BVCU_SUBMETHOD_USER_MODGROUP                    = 0x00022001;//修改用户组（设置类型，访问在线）
	public static int	BVCU_SUBMETHOD_USER_DELGROUP                    = 0x00022002;//删除用户组（设置类型，访问在线）
	public static int	BVCU_SUBMETHOD_USER_ADDUSER                     = 0x00022003;//增加用户（设置类型，访问在线）
	public static int	BVCU_SUBMETHOD_USER_MODUSER                     = 0x00022004;//修改用户（设置类型，访问在线）
	public static int	BVCU_SUBMETHOD_USER_DELUSER                     = 0x00022005;//删除用户（设置类型，访问在线）
	public static int	BVCU_SUBMETHOD_USER_MODPASSWD                   = 0x00022006;//修改用户密码（设置类型，访问在线）
	public static int	BVCU_SUBMETHOD_USER_KICKOUT                   	= 0x00022007;//踢用户下线
	
	public static int	BVCU_SUBMETHOD_NRU_DELETE                    	= 0x00022400;//删除网络录像机
	public static int	BVCU_SUBMETHOD_NRU_SCHEDULE_SET               	= 0x00022401;//计划任务设置
	public static int	BVCU_SUBMETHOD_NRU_SCHEDULE_DEL               	= 0x00022402;//计划任务删除
	public static int	BVCU_SUBMETHOD_NRU_MANUALRECORD               	= 0x00022403;//手动录像
	public static int	BVCU_SUBMETHOD_NRU_SNAPSHOT                 	= 0x00022404;//手动抓拍

	/**
	 * Conference actions fill 0x00022600 to 0x0002260F, sixteen consecutive values; the NOTIFY and
	 * CMD aliases below point into this run.
	 */
	public static int	BVCU_SUBMETHOD_CONF_CREATE                      = 0x00022600;
	public static int	BVCU_SUBMETHOD_CONF_DELETE                      = 0x00022601;
	public static int	BVCU_SUBMETHOD_CONF_START                       = 0x00022602;
	public static int	BVCU_SUBMETHOD_CONF_STOP                        = 0x00022603;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_ADD            = 0x00022604;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_REMOVE         = 0x00022605;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_MODIFY         = 0x00022606;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_INVITE_SPEAK	= 0x00022607;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_TERMINATE_SPEAK = 0x00022608;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_JOIN           = 0x00022609;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_EXIT           = 0x0002260A;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_APPLYFOR_STARTSPEAK = 0x0002260B;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_APPLYFOR_ENDSPEAK = 0x0002260C;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_LEAVE          = 0x0002260D;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_RETURN         = 0x0002260E;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_INFO			= 0x0002260F;

	/**
	 * LINKACTION changes 0x22700 to 0x22702 follow LINKACTION_LIST plus 0x21000; EVENT_PROCESS
	 * takes the next value, 0x22703, in the same family.
	 */
	public static int	BVCU_SUBMETHOD_LINKACTION_ADD					= 0x00022700;
	public static int	BVCU_SUBMETHOD_LINKACTION_SET					= 0x00022701;
	public static int	BVCU_SUBMETHOD_LINKACTION_DEL					= 0x00022702;
	public static int	BVCU_SUBMETHOD_EVENT_PROCESS					= 0x00022703;

	/**
	 * TASK, REGION and UKEY each have three change codes, add, set and delete, at offsets 0, 1 and
	 * 2 of their family.
	 */
	public static int	BVCU_SUBMETHOD_TASK_ADD                 		= 0x00022800;
    public static int	BVCU_SUBMETHOD_TASK_SET                 		= 0x00022801;
	public static int	BVCU_SUBMETHOD_TASK_DEL                 		= 0x00022802;

	public static int	BVCU_SUBMETHOD_REGION_ADD                		= 0x00022900;
    public static int	BVCU_SUBMETHOD_REGION_SET                		= 0x00022901;
	public static int	BVCU_SUBMETHOD_REGION_DEL                		= 0x00022902;

	public static int	BVCU_SUBMETHOD_UKEY_ADD                 		= 0x00023000;
    public static int	BVCU_SUBMETHOD_UKEY_SET                 		= 0x00023001;
	public static int	BVCU_SUBMETHOD_UKEY_DEL                 		= 0x00023002;

	/**
	 * Each alias copies a field above once, when the class initialises. So PARTICIPATOR_ADD_NOTIFY
	 * equals PARTICIPATOR_ADD (0x00022604), and the value alone cannot tell a notification from
	 * the request; reassigning the source later leaves the alias unchanged. Java rejects a
	 * simple-name forward reference in a static field initialiser, so each alias must stay below
	 * its source.
	 */
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_ADD_NOTIFY     = BVCU_SUBMETHOD_CONF_PARTICIPATOR_ADD;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_JOIN_NOTIFY    = BVCU_SUBMETHOD_CONF_PARTICIPATOR_JOIN;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_EXIT_NOTIFY    = BVCU_SUBMETHOD_CONF_PARTICIPATOR_EXIT;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_APPLYFOR_STARTSPEAK_NOTIFY  = BVCU_SUBMETHOD_CONF_PARTICIPATOR_APPLYFOR_STARTSPEAK;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_APPLYFOR_ENDSPEAK_NOTIFY    = BVCU_SUBMETHOD_CONF_PARTICIPATOR_APPLYFOR_ENDSPEAK;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_LEAVE_NOTIFY   = BVCU_SUBMETHOD_CONF_PARTICIPATOR_LEAVE;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_RETURN_NOTIFY  = BVCU_SUBMETHOD_CONF_PARTICIPATOR_RETURN;
	/**
	 * Takes the device action value 0x0002000D, not a value from the 0x0003xxxx band.
	 */
	public static int	BVCU_SUBMETHOD_SYNCHRONIZATION_NOTIFY  			= BVCU_SUBMETHOD_PU_SYNCHRONIZATION;

	/**
	 * Only these two notifications own codes in the 0x0003xxxx band; every other NOTIFY name
	 * reuses an action code.
	 */
	public static int	BVCU_SUBMETHOD_LINKACTION_NOTIFY		        = 0x00030000;
	public static int	BVCU_SUBMETHOD_EVENT_NOTIFY						= 0x00030001;

	/**
	 * CMD names overlap the NOTIFY names where both exist: PARTICIPATOR_JOIN, its NOTIFY and its
	 * CMD are all 0x00022609, so an == test on any of them matches the others.
	 */
	public static int	BVCU_SUBMETHOD_CONF_START_CMD					= BVCU_SUBMETHOD_CONF_START;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_ADD_CMD		= BVCU_SUBMETHOD_CONF_PARTICIPATOR_ADD;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_JOIN_CMD		= BVCU_SUBMETHOD_CONF_PARTICIPATOR_JOIN;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_APPLYFOR_STARTSPEAK_CMD	= BVCU_SUBMETHOD_CONF_PARTICIPATOR_APPLYFOR_STARTSPEAK;
	public static int	BVCU_SUBMETHOD_CONF_PARTICIPATOR_INVITE_SPEAK_CMD= BVCU_SUBMETHOD_CONF_PARTICIPATOR_INVITE_SPEAK;

	/**
	 * Like the CMD names above, this one and USER_KICKOUT_CMD carry device and user action values,
	 * 0x0002000C and 0x00022007.
	 */
	public static int	BVCU_SUBMETHOD_PU_OPENDIALOG_CMD				= BVCU_SUBMETHOD_PU_OPENDIALOG;

	public static int	BVCU_SUBMETHOD_USER_KICKOUT_CMD					= BVCU_SUBMETHOD_USER_KICKOUT;

	/**
	 * 0x00080000 exceeds every other code in this class; the largest below it is EVENT_NOTIFY at
	 * 0x00030001.
	 */
	public static int	BVCU_SUBMETHOD_RESERVED							= 0x00080000;
}
