package com.mivibex.sdk;

/**
 * The entry point: hands out the one SDK object, as ISDK and as IAuth.
 */
public class SDKFactory {
    private static SDKImpl mSDK = null;

    private static synchronized SDKImpl get() {
        if (mSDK == null) {
            mSDK = new SDKImpl();
        }
        return mSDK;
    }

    public static ISDK getSDK() {
        return get();
    }

    public static IAuth getAuth() {
        return get();
    }
}
