/*
 * Empty class with only an implicit public constructor.
 */
package com.mivibex.adapter;

public class BVCU_Search_Request {
}
