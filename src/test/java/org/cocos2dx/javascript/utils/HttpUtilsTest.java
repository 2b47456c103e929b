/*
 * Runs HttpUtils' requests against local HTTPS servers and checks what they send. It also checks
 * how the device-active reply sets the static DeviceActiveFlag.
 */
package org.cocos2dx.javascript.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.adjust.sdk.AdjustAttribution;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Gives the query of the report once its answer has been read. */
    private static HttpUrl deviceActive(Context context, String gpsID, String campaignName, String host, String reply)
            throws Exception {
        HttpUtils.DeviceActiveFlag = -1;
        try (MockWebServer server = TestServers.https()) {
            server.enqueue(new MockResponse().setBody(reply));
            HttpUtils.getDeviceActive(context, gpsID, campaignName, "dev-1");
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            // The host follows the package name: com.g666.game goes to device-a.example, the
            // wrapped other build to device-b.example.
            assertEquals(host, request.getHeader("Host"));
            assertEquals("/deviceActive", request.getRequestUrl().encodedPath());
            TestServers.awaitLog("getDeviceActive-Body=");
            return request.getRequestUrl();
        }
    }

    @Test
    public void deviceActiveReportsTheDeviceAndAcceptsCodeZero() throws Exception {
        HttpUrl url = deviceActive(context, "gps-1", "summer sale", "device-a.example", "{\"code\":0}");
        // Fields Robolectric cannot fill are sent empty. The space in the campaign becomes '+',
        // and the MAC's colons become %3A.
        assertEquals("deviceID=dev-1&gpsID=gps-1&packageName=com.g666.game&systemType=3&phoneType=robolectric"
                + "&glRender=&glVersion=&glVendor=&finger=&mac=02%3A00%3A00%3A00%3A00%3A00&campaignName=summer+sale"
                + "&simulator=0", url.encodedQuery());
        // A reply with code 0 sets the flag to 200.
        assertEquals(200, HttpUtils.DeviceActiveFlag);
    }

    @Test
    public void otherBuildGoesToItsServerAndRejectsOtherCodes() throws Exception {
        // Null ids are sent as empty values, and code 1 leaves the flag at -1.
        HttpUrl url = deviceActive(FacebookUtilsTest.otherBuild(context), null, null, "device-b.example", "{\"code\":1}");
        assertEquals("", url.queryParameter("gpsID"));
        assertEquals("", url.queryParameter("campaignName"));
        assertEquals(-1, HttpUtils.DeviceActiveFlag);
    }

    @Test
    public void adjustAttributionIsPostedAsJson() throws Exception {
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "Facebook Installs";
        attribution.campaign = "summer sale";
        attribution.adgroup = "group & co";
        attribution.creative = "banner=1";
        // No reply is queued; the test only needs the recorded request.
        try (MockWebServer server = TestServers.https()) {
            HttpUtils.adjustDataPost(attribution);
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertEquals("POST /chat.php HTTP/1.1", request.getRequestLine());
            assertEquals("stats.example", request.getHeader("Host"));
            // The body is charKey=<encoded JSON>. Splitting at the first '=' keeps any later '='
            // in the value.
            String[] form = request.getBody().readUtf8().split("=", 2);
            assertEquals("charKey", form[0]);
            // Both sides are parsed and printed again, so key order and escaping cannot differ.
            // Unset attribution fields must be absent.
            assertEquals(new JSONObject().put("network", "Facebook Installs").put("campaign", "summer sale")
                            .put("adgroup", "group & co").put("creative", "banner=1").toString(),
                    new JSONObject(URLDecoder.decode(form[1], "UTF-8")).toString());
        }
    }

    @Test
    public void replyThatIsNotJsonIsLogged() throws Exception {
        // An HTML reply cannot be parsed, so the JSONException branch logs and the flag stays -1.
        deviceActive(context, "gps-1", null, "device-a.example", "<html>error</html>");
        TestServers.awaitLog("getDeviceActive-JSONException=");
        assertEquals(-1, HttpUtils.DeviceActiveFlag);
    }

    @Test
    public void referrerIsSentWhole() throws Exception {
        try (MockWebServer server = TestServers.https()) {
            HttpUtils.getReferrer("utm_source=google-play&utm_medium=organic");
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertEquals("referrer.example", request.getHeader("Host"));
            // The whole referrer is one encoded value: '=' becomes %3D and '&' becomes %26.
            assertEquals("/collectInstallReferrer?referrer=utm_source%3Dgoogle-play%26utm_medium%3Dorganic", request.getPath());
        }
    }
}
