/* Stand-in for the platform SDK's scan callback, written from its caller; not the SDK's own code. */
package com.efun.sdk.callback;

import com.efun.sdk.entrance.entity.EfunScanResultEntity;

public interface OnScanCallback {
    void onSuccess(EfunScanResultEntity result);

    void onFailed();
}
