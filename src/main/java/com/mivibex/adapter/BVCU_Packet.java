/*
 * Holds one untyped pData that the receiver casts to the expected type.
 */
package com.mivibex.adapter;

public class BVCU_Packet {
	public Object	pData;
}
