/*
 * Empty public type; nothing is declared in its body.
 */
package com.mivibex.adapter;

public class BVCU_UCFG_UserGroup {
}
