/*
 * login takes an instance of this class, which declares no fields.
 */
package com.mivibex.adapter;

public class BVCU_SessionParam {
}
