/*
 * A bare public type: no fields, only what Object provides.
 */
package com.mivibex.adapter;

public class BVCU_Conf_Participator_AddResult {
}
