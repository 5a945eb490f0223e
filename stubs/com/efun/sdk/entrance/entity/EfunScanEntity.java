/* Stand-in for the platform SDK's scan entity, written from its caller; not the SDK's own code. */
package com.efun.sdk.entrance.entity;

import com.efun.sdk.callback.OnScanCallback;

public class EfunScanEntity {
    private final OnScanCallback callback;

    public EfunScanEntity(OnScanCallback callback) {
        this.callback = callback;
    }

    public OnScanCallback getCallback() {
        return callback;
    }
}
