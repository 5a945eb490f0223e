/* Stand-in for the platform SDK's login callback, written from its caller; not the SDK's own code. */
package com.efun.service.callback;

import com.efun.service.login.entity.LoginResultEntity;

public interface OnLoginCallback {
    void onSuccess(LoginResultEntity result);

    void onBackPressed();
}
