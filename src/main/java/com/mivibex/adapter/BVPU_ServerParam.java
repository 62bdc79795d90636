/*
 * Server, device and channel settings plus media direction and GPS flag, printable as text.
 */
package com.mivibex.adapter;

public class BVPU_ServerParam {
	public String	szServerAddr;
	public int	   iServerPort;
	public String	szDeviceName;
	public int	   iDeviceID;
	public String	szChannelName;
	public int	   iMediaDir;
	public int	   bGPSEnable;

	@Override
	public String toString() {
		// The strings print first, then the int fields, not in declaration order; a null string
		// prints as null.
		return new StringBuilder().append("szServerAddr=").append(szServerAddr)
		.append(",szDeviceName=").append(szDeviceName)
		.append(",szChannelName=").append(szChannelName)
		.append(",iServerPort=").append(iServerPort)
		.append(",iDeviceID=").append(iDeviceID)
		.append(",iMediaDir=").append(iMediaDir)
		.append(",bGPSEnable=").append(bGPSEnable).toString();
	}
}
