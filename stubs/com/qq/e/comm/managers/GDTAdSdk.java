// Stand-in for the Tencent GDT ad SDK's entry point (an ad service is not rebuilt here): set-up
// does nothing.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private GDTAdSdk() {}

    /**
     * Does nothing here, unlike the SDK, which initializes itself with the app id.
     */
    public static void initWithoutStart(Context context, String appId) {
    }
}
