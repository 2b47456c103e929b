/*
 * Sends install and device data to remote endpoints with OkHttp. adjustDataPost posts an
 * attribution string as a form field, getDeviceActive builds a query string of device details, and
 * getReferrer forwards the install referrer. Every request runs asynchronously through enqueue
 * with 10-second timeouts. The callbacks only log, except in getDeviceActive, which sets the
 * shared DeviceActiveFlag on success.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.adjust.sdk.AdjustAttribution;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.cocos2dx.javascript.DeviceIdUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
    private static final MediaType FORM_MEDIA_TYPE
            = MediaType.parse("application/x-www-form-urlencoded");
    /**
     * Starts at -1 and becomes 200 once a device-activation response carries code 0. It is written
     * from OkHttp's callback thread and never reset in this class.
     */
    public static int DeviceActiveFlag = -1;

    public static void adjustDataPost(AdjustAttribution adjustAttribution) {
        // The encoded attribution is placed after "charKey=" without further escaping, so post
        // sends it as is.
        String encode = AdjustUtils.encodeAttribution(adjustAttribution);
        Log.e("sgt","adjustDataPost="+encode);
        post("https://stats.example/chat.php", "charKey=" + encode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sgt", "adjust-onFailure=" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("sgt", "adjust-Body=" + response.body().string());
            }
        });
    }

    public static void getDeviceActive(Context context, String gpsID, String campaignName,String deviceID){
        String macAddress = DeviceIdUtil.getMac(context);
        String packageName = context.getPackageName();
        String model = Build.MODEL;
        String url="";
        try {

            String targetUrl = "";
            // The host depends on the same "g666" package-name check used elsewhere, so different
            // packages report to different servers.
            if (context.getPackageName().contains("g666")) {
                targetUrl = "https://device-a.example/deviceActive?deviceID=";
            } else {
                targetUrl = "https://device-b.example/deviceActive?deviceID=";
            }
            String simulator = CheckSimulator.fuckSimulator(context);
            // Each value is URL-encoded, and nulls become empty strings, so a missing gpsID gives
            // "gpsID=&" rather than the text "null". systemType is always "3", and the gl and
            // finger fields are always sent empty.
            url = new StringBuilder()
                    .append(targetUrl)
                    .append(URLEncoder.encode(deviceID == null ? "" : deviceID, "UTF-8")).append("&gpsID=")
                    .append(URLEncoder.encode(gpsID == null ? "" : gpsID, "UTF-8")).append("&packageName=")
                    .append(URLEncoder.encode(packageName == null ? "" : packageName, "UTF-8")).append("&systemType=")
                    .append(URLEncoder.encode("3", "UTF-8")).append("&phoneType=")
                    .append(URLEncoder.encode(model == null ? "" : model, "UTF-8")).append("&glRender=")
                    .append(URLEncoder.encode("", "UTF-8")).append("&glVersion=")
                    .append(URLEncoder.encode("", "UTF-8")).append("&glVendor=")
                    .append(URLEncoder.encode("", "UTF-8")).append("&finger=")
                    .append(URLEncoder.encode("", "UTF-8")).append("&mac=")
                    .append(URLEncoder.encode(macAddress == null ? "":macAddress , "UTF-8")).append("&campaignName=")
                    .append(URLEncoder.encode(campaignName == null ? "":campaignName , "UTF-8"))
                    .append("&simulator=")
                    .append(URLEncoder.encode(simulator == null ? "":simulator , "UTF-8"))
                    .toString();
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available in Java, so this only satisfies the checked exception that
            // URLEncoder.encode declares.
            throw new RuntimeException(e);
        }
        get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sgt", "getDeviceActive-onFailure=" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                try {
                    String responseData  = response.body().string();
                    Log.e("sgt", "getDeviceActive-Body=" + responseData);
                    JSONObject jsonObject = new JSONObject(responseData);
                    // A missing or non-numeric code defaults to -1, so only an explicit 0 sets the
                    // flag. Any other code leaves the flag unchanged, and a non-JSON body is only
                    // logged.
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        DeviceActiveFlag = 200;
                    }
                } catch (JSONException e) {
                    Log.e("sgt", "getDeviceActive-JSONException=" + e.getMessage());
                }
            }
        });
    }

    public static void getReferrer(String referrer) {
        Log.e("sgt", "referrer=" + referrer);
        get("https://referrer.example/collectInstallReferrer?referrer="+Uri.encode(referrer), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
               Log.e("sgt", "postReferrer-onFailure=" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("sgt", "postReferrer=" + response.body().string());
            }
        });
    }

    /**
     * A new client is built for every call. enqueue returns at once, and the callback runs later
     * on an OkHttp worker thread.
     */
    public static void get(String url, Callback callback) {
        Log.e("sgt", "get-url=" + url);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder().url(url).get().build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    public static void post(String url, String paramJson, Callback callback) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        // The string is sent verbatim with the form content type, so callers must pass already
        // form-encoded text such as "key=value".
        RequestBody body = RequestBody.create(paramJson, FORM_MEDIA_TYPE);
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }
}
