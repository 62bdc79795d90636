/*
 * Public class without fields, constructors or methods beyond Object's.
 */
package com.mivibex.adapter;

public class BVCU_IM_Msg {
}
