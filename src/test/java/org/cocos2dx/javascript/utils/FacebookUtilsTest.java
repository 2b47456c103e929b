package org.cocos2dx.javascript.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.a0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FacebookUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A build whose package name lacks "g666". */
    static Context otherBuild(Context context) {
        return new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "com.example.game";
            }
        };
    }

    private static List<String> sdkLog() {
        return ShadowLog.getLogsForTag(a0.TAG).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void purchaseReachesTheLoggerInDong() {
        FacebookUtils.purchaseAction(context, 120000);
        assertEquals(List.of("logPurchase 120000 VND"), sdkLog());
    }

    @Test
    public void registrationReachesTheLogger() {
        FacebookUtils.registerAction(context);
        assertEquals(List.of("logEvent fb_registration_method"), sdkLog());
    }

    @Test
    public void otherBuildsNeverReachTheSdk() {
        Context otherBuild = otherBuild(context);
        FacebookUtils.sdkInitialize(otherBuild);
        FacebookUtils.purchaseAction(otherBuild, 120000);
        FacebookUtils.registerAction(otherBuild);
        assertEquals(List.of(), sdkLog());
    }
}
