/*
 * Root of a capability tree: device name, then pixel formats, sizes and intervals.
 */
package com.mivibex.adapter;

public class BVPU_ExtCamCapabilities {
	public String	szDevice;
	public BVPU_ExtCamPixelFormats[]	stPixelFormats;
}
