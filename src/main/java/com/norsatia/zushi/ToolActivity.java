/*
 * The game's log helper: every line goes to logcat under one tag.
 */
package com.norsatia.zushi;

import android.util.Log;

public class ToolActivity {
    public static final String TAG = "zushi";

    public static void Logger(String msg) {
        Log.d(TAG, msg);
    }
}
