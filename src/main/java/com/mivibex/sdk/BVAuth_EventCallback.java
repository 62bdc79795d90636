package com.mivibex.sdk;

import com.mivibex.sdk.bean.BVAuth_Response;

/**
 * Implemented by the caller to receive authorization replies and updates.
 */
public interface BVAuth_EventCallback {
    void OnEvent(int iResult, BVAuth_Response response);

    void OnUpdateInfo(String info);
}
