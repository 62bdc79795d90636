package com.mivibex.adapter;

/**
 * A command with its routing and content; pUserData travels back unchanged in the response.
 */
public class BVCU_Command {
	public int					iMethod;
	public int					iSubMethod;
	public String				szSourceID;
	public String				szTargetID;
	public int					iSourceID;
	public int					iTargetIndex;
	public int					iTimeOut;
	public Object				pUserData;
	public BVCU_CmdMsgContent	stMsgContent;
}
