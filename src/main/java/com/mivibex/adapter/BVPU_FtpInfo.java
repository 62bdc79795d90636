/*
 * FTP server address, port and login credentials in public fields.
 */
package com.mivibex.adapter;

public class BVPU_FtpInfo {
	public String 	szAddr;
	public int	    iPort;
	public String 	szUserName;
	public String 	szPassword;
}
