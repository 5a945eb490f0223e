/* Stand-in for the platform SDK's share entity, written from its caller; not the SDK's own code. */
package com.efun.sdk.entrance.entity;

import android.graphics.Bitmap;

import com.efun.sdk.callback.EfunShareCallback;

public class EfunShareEntity {
    private final String platform;
    private final Bitmap[] bitmaps;
    private final String url;
    private final String description;
    private final EfunShareCallback callback;

    public EfunShareEntity(String platform, Bitmap[] bitmaps, String url, String description, EfunShareCallback callback) {
        this.platform = platform;
        this.bitmaps = bitmaps;
        this.url = url;
        this.description = description;
        this.callback = callback;
    }

    public String getPlatform() {
        return platform;
    }

    public Bitmap[] getBitmaps() {
        return bitmaps;
    }

    public EfunShareCallback getCallback() {
        return callback;
    }
}
