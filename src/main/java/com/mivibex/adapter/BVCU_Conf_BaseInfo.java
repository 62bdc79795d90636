/*
 * Mutable record of one conference's ID, name, mode, status and password.
 */
package com.mivibex.adapter;

public class BVCU_Conf_BaseInfo {
	public String	szID;
	public String	szName;
	public int	    iMode;
	public int      iConfStatus;
	public String	szPassword;
}
