/*
 * Plain public fields for one file transfer; bUpload and pUserData are ints, not booleans or
 * objects.
 */
package com.mivibex.adapter;

public class BVCU_File_TransferParam {
	public int		bUpload;
	public int		hSession;
	public int		iFileStartOffset;
	public String	pRemoteFilePathName;
	public String	pLocalFilePathName;
	public int		iTimeOut;
	public String	szTargetID;
	public int		pUserData;
}
