/*
 * Creates AppActivity under Robolectric and checks the two startup effects: the install referrer
 * is copied into InstallReferrer.referrerUrl, and the Facebook SDK is initialised with app-event
 * logging.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.android.finsky.externalreferrer.GetInstallReferrerService;

import org.cocos2dx.javascript.utils.InstallReferrer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * referrerUrl and the SDK debug flag are static, so each test resets them. With debug off,
     * APP_EVENTS logging only reads as enabled if startup turns debug back on.
     */
    @Before
    public void reset() {
        InstallReferrer.referrerUrl = "empty";
        FacebookSdk.setIsDebugEnabled(false);
    }

    /**
     * setup() runs create, start and resume; idling the main looper then runs the queued tasks,
     * such as the service-connection callback, before the assertions read static state.
     */
    private static void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startFetchesTheReferrerAndInitialisesFacebook() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The Play Store package with a version code, its referrer service component and the
        // service's intent filter let the referrer client find and bind that service.
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        playStore.setLongVersionCode(80837300);
        ComponentName service = new ComponentName(playStore.packageName,
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        ShadowPackageManager packageManager = shadowOf(application.getPackageManager());
        packageManager.installPackage(playStore);
        packageManager.addServiceIfNotPresent(service);
        packageManager.addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        String referrer = "utm_source=google-play&utm_medium=organic";
        // Binding that component hands back a binder that answers every request with the referrer
        // below.
        shadowOf(application).setComponentNameAndServiceForBindService(service, new GetInstallReferrerService(referrer));

        start();
        assertEquals(referrer, InstallReferrer.referrerUrl);
        // Both checks must hold: isLoggingBehaviorEnabled is true only while debug is enabled as
        // well as APP_EVENTS.
        assertTrue(FacebookSdk.isFullyInitialized() && FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.APP_EVENTS));
    }

    @Test
    public void startWithoutPlayStoreLeavesReferrerEmpty() {
        // No Play Store is registered, so nothing answers and the value keeps its reset value.
        start();
        assertEquals("empty", InstallReferrer.referrerUrl);
    }
}
