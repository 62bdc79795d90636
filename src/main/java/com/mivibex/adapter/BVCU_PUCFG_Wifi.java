/*
 * No state and no behaviour beyond those inherited from Object.
 */
package com.mivibex.adapter;

public class BVCU_PUCFG_Wifi {
}
