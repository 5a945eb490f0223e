/* Stand-in for the platform SDK's binding result entity, written from its caller; not the SDK's own code. */
package com.efun.sdk.entrance.entity;

public class EfunBindResultEntity {
    private final int code;
    private final String msg;
    private final boolean bindAccount;
    private final boolean bindPhone;
    private final boolean bindThirdPlatform;

    public EfunBindResultEntity(int code, String msg, boolean bindAccount, boolean bindPhone, boolean bindThirdPlatform) {
        this.code = code;
        this.msg = msg;
        this.bindAccount = bindAccount;
        this.bindPhone = bindPhone;
        this.bindThirdPlatform = bindThirdPlatform;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isBindAccount() {
        return bindAccount;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public boolean isBindThirdPlatform() {
        return bindThirdPlatform;
    }
}
