/*
 * Fetches the Play install referrer and keeps it in the static referrerUrl for other code to read.
 * The connection completes asynchronously, so readers see "empty" until the listener gets OK and
 * the lookup succeeds.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public class InstallReferrer {

    /**
     * Stays "empty" if the service reports anything other than OK or the lookup throws.
     */
    public static String referrerUrl = "empty";

    public void build(Context context) {
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Only the OK response code is handled, and any other code is ignored.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // If getInstallReferrer throws, the error is logged, referrerUrl keeps its
                        // previous value, and endConnection is not reached.
                        try {
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            referrerUrl = response.getInstallReferrer();
                            Log.e("sgt","-referrerUrl="+referrerUrl);
                            referrerClient.endConnection();
                        } catch (Exception e) {
                            Log.e("sgt","-referrerError="+e.getMessage());
                        }
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }
}
