/*
 * Checks that FacebookUtils logs purchase and registration events through the SDK, reading them
 * back from the SDK's app-event log lines. It also checks that a context whose package name
 * differs is kept away from the SDK.
 */
package org.cocos2dx.javascript.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FacebookUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A build whose package name lacks "g666". */
    static Context otherBuild(Context context) {
        // Only the package name changes; every other call goes to the wrapped context.
        // HttpUtilsTest reuses this to reach the second server.
        return new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "com.example.game";
            }
        };
    }

    private static String sdkLog() {
        // Joins all messages under the SDK's app-event tag; they appear only while APP_EVENTS
        // logging is on.
        return ShadowLog.getLogsForTag("FacebookSDK.AppEvents").stream().map(log -> log.msg).collect(Collectors.joining());
    }

    @Before
    public void startSdk() {
        // Runs the SDK's init provider as an app start would, so each test begins from an
        // initialised SDK with debug off.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        FacebookSdk.setIsDebugEnabled(false);
    }

    @Test
    public void purchaseReachesTheLoggerInDong() {
        FacebookUtils.sdkInitialize(context);
        FacebookUtils.purchaseAction(context, 120000);
        // The amount goes through as a sum of 120000 with currency VND.
        assertTrue(sdkLog().contains("\"fb_currency\":\"VND\",\"_valueToSum\":120000"));
    }

    @Test
    public void registrationReachesTheLogger() {
        FacebookUtils.sdkInitialize(context);
        FacebookUtils.registerAction(context);
        assertTrue(sdkLog().contains("fb_registration_method"));
    }

    @Test
    public void otherBuildsNeverReachTheSdk() {
        Context otherBuild = otherBuild(context);
        FacebookUtils.sdkInitialize(otherBuild);
        // Debug stays off, so the other build did not switch logging on.
        assertFalse(FacebookSdk.isDebugEnabled());
        // Logging is now on, so an empty log below proves the two calls with the other build
        // logged nothing.
        FacebookUtils.sdkInitialize(context);
        FacebookUtils.purchaseAction(otherBuild, 120000);
        FacebookUtils.registerAction(otherBuild);
        assertEquals("", sdkLog());
    }
}
