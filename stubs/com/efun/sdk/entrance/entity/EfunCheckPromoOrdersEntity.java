/* Stand-in for the platform SDK's promo order check entity, written from its caller; not the SDK's own code. */
package com.efun.sdk.entrance.entity;

import com.efun.googlepay.bean.PromoType;
import com.efun.sdk.callback.EfunCheckPromoCallback;

public class EfunCheckPromoOrdersEntity extends PromoOrdersEntity<EfunCheckPromoCallback> {

    public EfunCheckPromoOrdersEntity(String userId, String serverCode, String roleId, String roleName, String roleLevel,
            PromoType promoType, EfunCheckPromoCallback callback) {
        super(userId, serverCode, roleId, roleName, roleLevel, promoType, callback);
    }
}
