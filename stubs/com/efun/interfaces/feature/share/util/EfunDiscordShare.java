/* Stand-in for the platform SDK's Discord share helper, written from its caller; not the SDK's own code. */
package com.efun.interfaces.feature.share.util;

import android.graphics.Bitmap;

import com.efun.sdk.callback.EfunShareCallback;
import com.efun.sdk.entrance.entity.EfunShareEntity;

public class EfunDiscordShare {
    public static EfunShareEntity getDiscordImageShareEntity(Bitmap bitmap, EfunShareCallback callback) {
        return new EfunShareEntity("discord", new Bitmap[]{bitmap}, null, null, callback);
    }
}
