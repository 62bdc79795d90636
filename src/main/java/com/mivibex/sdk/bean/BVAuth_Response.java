package com.mivibex.sdk.bean;

/**
 * Reply to an authorization request, decoded from the prot.sm.auth.rsp payload.
 */
public class BVAuth_Response {
}
