package com.mivibex.adapter;

/**
 * Command content: pData holds iDataCount records; further content is chained through pNext.
 */
public class BVCU_CmdMsgContent {
	public Object				pData;
	public int					iDataCount;
	public BVCU_CmdMsgContent	pNext;
}
