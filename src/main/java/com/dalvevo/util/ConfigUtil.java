/*
 * The SDK's settings, read from the application's manifest meta-data. A missing setting reads as
 * an empty string, never null.
 */
package com.dalvevo.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Each named getter reads one application meta-data key through getMetaData.
 */
public class ConfigUtil {

    public static String getRegion(Context context) {
        return getMetaData(context, "com.dalvevo.region");
    }

    public static String getGameCode(Context context) {
        return getMetaData(context, "com.dalvevo.gameCode");
    }

    public static String getSdkLanguage(Context context) {
        return getMetaData(context, "com.dalvevo.sdkLanguage");
    }

    /**
     * Reads the application's meta-data, not an activity's. A missing bundle, a missing key and an
     * unknown package all give "". Bundle.getString returns null for a value that is not a string,
     * so a numeric meta-data value also reads as "".
     */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String value = metaData == null ? null : metaData.getString(key);
            return value == null ? "" : value;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
