/* Stand-in for the platform SDK's login entity, written from its caller; not the SDK's own code. */
package com.efun.sdk.entrance.entity;

import com.efun.service.callback.OnLoginCallback;

public class EfunLoginEntity {
    private final OnLoginCallback callback;
    private boolean autoLogin;

    public EfunLoginEntity(OnLoginCallback callback) {
        this.callback = callback;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public OnLoginCallback getCallback() {
        return callback;
    }
}
