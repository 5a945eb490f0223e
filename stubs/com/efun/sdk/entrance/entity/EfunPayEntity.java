/* Stand-in for the platform SDK's payment entity, written from its caller; not the SDK's own code. */
package com.efun.sdk.entrance.entity;

import com.efun.core.callback.EfunPayCallBack;
import com.efun.sdk.entrance.constant.EfunPayType;

public class EfunPayEntity {
    private final EfunPayType payType;
    private final String userId;
    private final String serverCode;
    private final String roleId;
    private final String roleName;
    private final String roleLevel;
    private final String remark;
    private final String productId;
    private final String payStone;
    private final String amount;
    private final String currency;
    private final String productName;
    private final String productDesc;
    private final EfunPayCallBack callback;

    public EfunPayEntity(EfunPayType payType, String userId, String serverCode, String roleId, String roleName,
            String roleLevel, String remark, String productId, String payStone, String amount, String currency,
            String productName, String productDesc, EfunPayCallBack callback) {
        this.payType = payType;
        this.userId = userId;
        this.serverCode = serverCode;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.remark = remark;
        this.productId = productId;
        this.payStone = payStone;
        this.amount = amount;
        this.currency = currency;
        this.productName = productName;
        this.productDesc = productDesc;
        this.callback = callback;
    }

    public String getUserId() {
        return userId;
    }

    public String getServerCode() {
        return serverCode;
    }

    public String getProductId() {
        return productId;
    }

    public EfunPayCallBack getCallback() {
        return callback;
    }
}
