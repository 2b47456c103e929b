/*
 * Wraps Facebook SDK initialisation and app-event logging. Each method acts only when the package
 * name contains "g666" and does nothing for other packages.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;

public class FacebookUtils {
    public static void sdkInitialize(Context context) {
        if (context.getPackageName().contains("g666")) {
            // Initialisation also turns on debug mode and APP_EVENTS logging, so sent events
            // appear in the log.
            FacebookSdk.fullyInitialize();
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
    }

    public static void purchaseAction(Context context,int money) {
        if (context.getPackageName().contains("g666")) {
            // The amount is logged as a purchase in the currency of the vi/VN locale. For example,
            // money 50000 is sent as 50000 VND.
            AppEventsLogger.newLogger(context).logPurchase(new BigDecimal(money), Currency.getInstance(new Locale("vi","vn")));
            Log.e("sgt", "App-purchaseAction-首次充值" + money);
        }
    }

    public static void registerAction(Context context) {
        if (context.getPackageName().contains("g666")) {
            AppEventsLogger.newLogger(context).logEvent("fb_registration_method");
            Log.e("sgt", "App-registerAction-注册");
        }
    }
}
