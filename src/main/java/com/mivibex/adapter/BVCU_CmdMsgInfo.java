package com.mivibex.adapter;

/**
 * Routing info of a command as the native core reports it.
 */
public class BVCU_CmdMsgInfo {
	public String	szSourceID;
	public String	szTargetID;
	public int		iSourceIndex;
	public int		iTargetIndex;
	public int		iTimeOut;
	public Object	pUserData;
}
