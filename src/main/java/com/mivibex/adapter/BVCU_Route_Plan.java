/*
 * No fields; instances carry only their runtime class.
 */
package com.mivibex.adapter;

public class BVCU_Route_Plan {
}
