// Stand-in for OkGo's com.lzy.okgo.utils.HttpUtils (OkGo is not served on Maven Central): only the
// member the app calls, which runs the task on the main looper.
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

public class HttpUtils {
    private HttpUtils() {}

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
