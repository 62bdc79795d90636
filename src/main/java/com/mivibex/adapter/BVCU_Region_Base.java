/*
 * Public class without fields or methods of its own.
 */
package com.mivibex.adapter;

public class BVCU_Region_Base {
}
