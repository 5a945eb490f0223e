/*
 * The SDK's log lines, through android.util.Log.
 */
package com.dalvevo.util;

import android.util.Log;

/**
 * d and the one-argument i log under the fixed tag; the two-argument forms use the caller's tag.
 */
public class LogUtil {
    private static final String TAG = "DalvevoSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
