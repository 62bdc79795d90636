/*
 * No fields; command content can carry an array of these as pData.
 */
package com.mivibex.adapter;

public class BVCU_PUChannelInfo {
}
