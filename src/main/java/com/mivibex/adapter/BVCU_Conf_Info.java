/*
 * Declares a public class with no fields or methods of its own.
 */
package com.mivibex.adapter;

public class BVCU_Conf_Info {
}
