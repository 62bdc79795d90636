/*
 * No fields; passed as the param of the dialog event callbacks.
 */
package com.mivibex.adapter;

public class BVCU_Event_DialogCmd {
}
