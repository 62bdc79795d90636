package com.mivibex.adapter;

/**
 * pAction's type follows iAction: BVCU_Event_Action_ShowMsg for 1, BVCU_Event_Action_AudioOut
 * for 4100.
 */
public class BVCU_Event_Action {
	public int		iAction;
	public int		iCount;
	public int		iDelay;
	public int		iInterval;
	public Object	pAction;
}
