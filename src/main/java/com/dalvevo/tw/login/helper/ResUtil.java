/*
 * Looks up the app's resources by name.
 */
package com.dalvevo.tw.login.helper;

import android.content.Context;

public class ResUtil {

    /** The string resource of that name in the app's package. */
    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return context.getString(id);
    }
}
