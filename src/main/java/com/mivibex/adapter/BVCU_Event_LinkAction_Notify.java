/*
 * Wraps a single BVCU_Event_Action in stAction, its only field.
 */
package com.mivibex.adapter;

public class BVCU_Event_LinkAction_Notify {
	public BVCU_Event_Action	stAction;
}
