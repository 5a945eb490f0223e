/* Stand-in for the platform SDK's binding callback, written from its caller; not the SDK's own code. */
package com.efun.sdk.callback;

import com.efun.sdk.entrance.entity.EfunBindResultEntity;

public interface EfunBindResultCallback {
    void onBindResult(EfunBindResultEntity entity);
}
