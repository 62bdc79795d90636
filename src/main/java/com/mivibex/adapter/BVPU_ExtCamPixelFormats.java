/*
 * Middle level of the capability tree: one pixel format and its frame sizes.
 */
package com.mivibex.adapter;

public class BVPU_ExtCamPixelFormats {
	public String szPixelFormat;
	public String szDescription;
	public BVPU_ExtCamDiscretes[] stDiscretes;
}
