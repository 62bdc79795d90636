/*
 * Plain mutable holder for a password and alias string, with no logic.
 */
package com.mivibex.adapter;

public class BVCU_Conf_Participator_Join {
	public String	szPassword;
	public String	szAliasName;//别名（可以是手机号）
}
