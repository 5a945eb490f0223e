/*
 * Device identity for the SDK's requests.
 */
package com.dalvevo.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceUtil {
    private static final String PREFS = "dalvevo_device";
    private static final String KEY_UUID = "uuid";

    /** Made once, then kept in SharedPreferences, so it stays the same for this install. */
    public static String getUUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
