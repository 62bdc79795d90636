package com.mivibex.sdk.bean;

/**
 * Audio processing settings handed to the native core by configApm.
 */
public class BVCU_ApmParam {
}
