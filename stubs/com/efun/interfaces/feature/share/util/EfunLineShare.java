/* Stand-in for the platform SDK's Line share helper, written from its caller; not the SDK's own code. */
package com.efun.interfaces.feature.share.util;

import android.graphics.Bitmap;

import com.efun.sdk.callback.EfunShareCallback;
import com.efun.sdk.entrance.entity.EfunShareEntity;

public class EfunLineShare {
    public static EfunShareEntity getLineShareEntity(String url, String description, Bitmap bitmap, EfunShareCallback callback) {
        return new EfunShareEntity("line", new Bitmap[]{bitmap}, url, description, callback);
    }
}
