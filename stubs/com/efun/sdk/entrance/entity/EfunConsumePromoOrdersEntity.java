/* Stand-in for the platform SDK's promo order consume entity, written from its caller; not the SDK's own code. */
package com.efun.sdk.entrance.entity;

import com.efun.googlepay.bean.PromoType;
import com.efun.sdk.callback.EfunConsumePromoCallback;

public class EfunConsumePromoOrdersEntity extends PromoOrdersEntity<EfunConsumePromoCallback> {

    public EfunConsumePromoOrdersEntity(String userId, String serverCode, String roleId, String roleName, String roleLevel,
            PromoType promoType, EfunConsumePromoCallback callback) {
        super(userId, serverCode, roleId, roleName, roleLevel, promoType, callback);
    }
}
