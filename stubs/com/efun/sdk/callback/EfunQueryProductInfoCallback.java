/* Stand-in for the platform SDK's product query callback, written from its caller; not the SDK's own code. */
package com.efun.sdk.callback;

import com.efun.sdk.entrance.entity.EfunProductInfoEntity;

import java.util.Map;

public interface EfunQueryProductInfoCallback {
    void success(Map<String, EfunProductInfoEntity> products);

    void failed(String message);
}
