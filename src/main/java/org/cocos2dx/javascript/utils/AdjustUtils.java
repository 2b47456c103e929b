/*
 * Turns an Adjust attribution into one URL-encoded JSON string, which HttpUtilsTest sees posted as
 * the charKey form value.
 */
package org.cocos2dx.javascript.utils;

import com.adjust.sdk.AdjustAttribution;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdjustUtils {
    public static String encodeAttribution(AdjustAttribution attribution) {
        try {
            // putOpt drops null fields, so only the set ones appear; in HttpUtilsTest only
            // network, campaign, adgroup and creative survive.
            JSONObject json = new JSONObject()
                    .putOpt("trackerToken", attribution.trackerToken)
                    .putOpt("trackerName", attribution.trackerName)
                    .putOpt("network", attribution.network)
                    .putOpt("campaign", attribution.campaign)
                    .putOpt("adgroup", attribution.adgroup)
                    .putOpt("creative", attribution.creative)
                    .putOpt("clickLabel", attribution.clickLabel)
                    .putOpt("adid", attribution.adid);
            // Form encoding turns a space into '+' and quotes and braces into escapes; for example
            // {"network":"Facebook Installs"} becomes
            // %7B%22network%22%3A%22Facebook+Installs%22%7D.
            return URLEncoder.encode(json.toString(), "UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            // Both checked exceptions reach the caller unchecked.
            throw new RuntimeException(e);
        }
    }
}
