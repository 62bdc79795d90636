/*
 * Fieldless public class; an instance carries only its runtime type.
 */
package com.mivibex.adapter;

public class BVCU_Event_Action_ShowMsg {
}
