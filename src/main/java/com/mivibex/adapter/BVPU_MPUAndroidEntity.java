package com.mivibex.adapter;

/**
 * Device identity is held as strings and screen metrics as ints; unset strings stay null and unset
 * ints stay 0.
 */
public class BVPU_MPUAndroidEntity {
	public String szBrand;
	public String szModel;   		//Galaxy S2, Sony Xperia Z, Nexs S etc...
	public String szBoard;			//MSM8960, UMX6, NVT6 etc...
	public String szFingerPrint;    //samsung/m0xx/m0:4.1.2/JZO54k/I9300XXUGME6:user/release-keys
	public String szHardware;
	public String szRadio;
	public String szBuildTime;
	public String szMacAddress;
	public String szAndroidID;
	public String szDeviceID;
	public int iWidthPixels;
	public int iHeightPixels;
	public int iDensityDpi;
	public int iAPILevel;
}
