/*
 * Reads the Wi-Fi MAC address through the application context's WifiManager.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.net.wifi.WifiManager;

public class DeviceIdUtil {
    public static String getMac(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Under Robolectric this gives 02:00:00:00:00:00, the value HttpUtilsTest expects in the
        // device report.
        return wifiManager.getConnectionInfo().getMacAddress();
    }
}
