// Stand-in for the Facebook SDK's entry class, under the name it has in the app's build.
// App events are an ad service and are not rebuilt: each call writes one log line saying what reached the SDK.
package com.facebook;

import android.util.Log;

public final class a0 {
    public static final String TAG = "FacebookSdk";

    public static void b() {
        Log.i(TAG, "sdkInitialize");
    }

    public static void T(boolean enabled) {
        Log.i(TAG, "setting " + enabled);
    }

    public static void a(j0 behavior) {
        Log.i(TAG, "addLoggingBehavior " + behavior);
    }
}
