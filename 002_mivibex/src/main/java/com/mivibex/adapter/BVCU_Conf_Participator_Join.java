package com.mivibex.adapter;

public class BVCU_Conf_Participator_Join {
	/**
	 * These fields are static, so every instance shares one password and one alias.
	 */
	public static String	szPassword;
	public static String	szAliasName;//别名（可以是手机号）
}
