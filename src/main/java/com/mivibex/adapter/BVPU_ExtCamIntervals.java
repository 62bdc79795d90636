/*
 * Innermost level of the camera capability tree, holding two integers per entry.
 */
package com.mivibex.adapter;

public class BVPU_ExtCamIntervals {
	public int iNum;
	public int iDen;
}
