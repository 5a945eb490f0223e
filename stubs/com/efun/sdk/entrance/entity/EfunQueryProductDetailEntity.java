/* Stand-in for the platform SDK's product query entity, written from its caller; not the SDK's own code. */
package com.efun.sdk.entrance.entity;

import com.efun.sdk.callback.EfunQueryProductInfoCallback;
import com.efun.sdk.entrance.constant.EfunPayType;

import java.util.List;

public class EfunQueryProductDetailEntity {
    private final EfunPayType payType;
    private final List<String> productIds;
    private final EfunQueryProductInfoCallback callback;

    public EfunQueryProductDetailEntity(EfunPayType payType, List<String> productIds, EfunQueryProductInfoCallback callback) {
        this.payType = payType;
        this.productIds = productIds;
        this.callback = callback;
    }

    public EfunPayType getPayType() {
        return payType;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    public EfunQueryProductInfoCallback getCallback() {
        return callback;
    }
}
