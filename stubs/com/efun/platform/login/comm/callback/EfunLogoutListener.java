/* Stand-in for the platform SDK's logout listener, written from its caller; not the SDK's own code. */
package com.efun.platform.login.comm.callback;

public interface EfunLogoutListener {
    void afterLogout();
}
