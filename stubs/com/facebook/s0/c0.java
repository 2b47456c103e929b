// Stand-in for the Facebook SDK's app-events logger, under the name it has in the app's build.
// Nothing is sent: each event writes one log line with its values.
package com.facebook.s0;

import android.content.Context;
import android.util.Log;

import com.facebook.a0;

import java.math.BigDecimal;
import java.util.Currency;

public final class c0 {

    public static c0 e(Context context) {
        return new c0();
    }

    public void d(BigDecimal amount, Currency currency) {
        Log.i(a0.TAG, "logPurchase " + amount.toPlainString() + " " + currency.getCurrencyCode());
    }

    public void b(String eventName) {
        Log.i(a0.TAG, "logEvent " + eventName);
    }
}
