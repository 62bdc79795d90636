/*
 * Pairs one render settings block with one encode settings block.
 */
package com.mivibex.adapter;

public class BVPU_VideoControl {
	public BVPU_VideoControl_Render	stRender;
	public BVPU_VideoControl_Encode	stEncode;
}
