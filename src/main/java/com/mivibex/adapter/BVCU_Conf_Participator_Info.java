/*
 * Public-field record of one conference participator's identifiers, status, names, address, power,
 * volume and media direction.
 */
package com.mivibex.adapter;

public class BVCU_Conf_Participator_Info {
	public int	iPID;
	public String	szID;
	public int	iStatus;
	public String	szAliasName;
	public String	szUserName;
	public String	szAddr;
	public int	iPower;
	public int	iVolume;	
	public int	iAllowedMediaDir;
	public int	iApplierID;
}
