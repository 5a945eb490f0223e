/*
 * Request helpers: query strings and the advertising id.
 */
package com.dalvevo.core.helper;

import android.content.Context;

import com.dalvevo.util.LogUtil;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class NetHelper {
    private static final String TAG = "NetHelper";

    /** Joins the entries as k=v&k=v, each value URL-encoded in UTF-8; a null value becomes empty. */
    public static String map2String(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                value = "";
            }
            sb.append(entry.getKey()).append('=').append(value);
        }
        return sb.toString();
    }

    /**
     * Puts the advertising id as "advertisingId". AdvertisingIdClient refuses the main thread and
     * needs Google Play services; when it can't give an id, nothing is put.
     */
    public static void putAdvertisingId(Context context, Map<String, String> map) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (info != null && info.getId() != null) {
                map.put("advertisingId", info.getId());
            }
        } catch (Exception e) {
            LogUtil.w(TAG, "no advertising id: " + e);
        }
    }
}
