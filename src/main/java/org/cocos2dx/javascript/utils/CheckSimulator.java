/*
 * Reports whether the build properties look like an emulator, as the text "1" or "0".
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.os.Build;

public class CheckSimulator {
    public static String fuckSimulator(Context context) {
        // Lowercasing makes an upper-case model such as "Android SDK built for x86" match "sdk"
        // too.
        String modelAndProduct = (Build.MODEL + " " + Build.PRODUCT).toLowerCase();
        boolean emulator = Build.FINGERPRINT.startsWith("generic")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || modelAndProduct.contains("emulator") || modelAndProduct.contains("sdk");
        // Robolectric's build values give "0", which HttpUtilsTest expects as simulator=0.
        return emulator ? "1" : "0";
    }
}
