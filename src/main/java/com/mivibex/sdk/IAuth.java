package com.mivibex.sdk;

import android.content.Context;

import com.mivibex.sdk.bean.BVAuth_Request;

/**
 * Authorization: the reply arrives through the BVAuth_EventCallback.
 */
public interface IAuth {
    int auth(Context ctx, BVAuth_Request entity);

    void setAuthEventCallback(BVAuth_EventCallback cb);
}
