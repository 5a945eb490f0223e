/* Stand-in for what the platform SDK's promo order check and consume entities share, written from their callers; not the SDK's own code. */
package com.efun.sdk.entrance.entity;

import com.efun.googlepay.bean.PromoType;

public abstract class PromoOrdersEntity<C> {
    private final String userId;
    private final String serverCode;
    private final String roleId;
    private final String roleName;
    private final String roleLevel;
    private final PromoType promoType;
    private final C callback;

    PromoOrdersEntity(String userId, String serverCode, String roleId, String roleName, String roleLevel,
            PromoType promoType, C callback) {
        this.userId = userId;
        this.serverCode = serverCode;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.promoType = promoType;
        this.callback = callback;
    }

    public String getUserId() {
        return userId;
    }

    public String getServerCode() {
        return serverCode;
    }

    public String getRoleId() {
        return roleId;
    }

    public PromoType getPromoType() {
        return promoType;
    }

    public C getCallback() {
        return callback;
    }
}
