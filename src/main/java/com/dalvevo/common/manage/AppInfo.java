/*
 * Asks the SDK's config server for one key. The server's address is the application's
 * "com.dalvevo.configServer" meta-data; the request runs on a worker thread and the answer, or null
 * when the request fails, reaches the callback on the main thread.
 */
package com.dalvevo.common.manage;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dalvevo.common.manage.bean.Info;
import com.dalvevo.common.manage.bean.InfoCallback;
import com.dalvevo.util.ConfigUtil;
import com.dalvevo.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class AppInfo {
    private static final String TAG = "AppInfo";

    /**
     * The URL is the server address with a "config" path segment and a "key" query parameter, both
     * encoded by Uri.Builder. When the meta-data is missing the server is "", the URL has no host,
     * the request fails, and the callback receives null.
     */
    public static void getConfig(Context context, String key, InfoCallback callback) {
        String server = ConfigUtil.getMetaData(context, "com.dalvevo.configServer");
        String url = Uri.parse(server).buildUpon().appendPath("config")
                .appendQueryParameter("key", key).build().toString();
        // The Handler is bound to the main looper, so the callback runs on the main thread
        // whichever thread called getConfig.
        Handler main = new Handler(Looper.getMainLooper());
        // Each call starts its own thread, and the callback fires exactly once, with an Info or
        // with null.
        new Thread(() -> {
            Info info = request(url);
            main.post(() -> callback.result(info));
        }, "AppInfo-config").start();
    }

    /**
     * Returns null for any status other than 200, any I/O error and any body that is not a JSON
     * object.
     */
    private static Info request(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Each stage is bounded at 5 s, so a dead server ends the worker with null instead of
            // leaving it blocked.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.w(TAG, "config request failed: HTTP " + conn.getResponseCode());
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                // Reads to the end of the stream in 4 KB chunks.
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
            }
            // optString gives "" for a missing code or data field, so an Info built here holds no
            // nulls.
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            return new Info(json.optString("code"), json.optString("data"));
        } catch (Exception e) {
            LogUtil.w(TAG, "config request failed: " + e);
            return null;
        } finally {
            // Runs on every path, success or failure, once a connection object exists.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
