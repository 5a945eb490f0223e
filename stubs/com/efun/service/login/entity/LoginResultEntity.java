/* Stand-in for the platform SDK's login result entity, written from its caller; not the SDK's own code. */
package com.efun.service.login.entity;

public class LoginResultEntity {
    private final String thirdPlateId;
    private final String sessionToken;
    private final String loginType;

    public LoginResultEntity(String thirdPlateId, String sessionToken, String loginType) {
        this.thirdPlateId = thirdPlateId;
        this.sessionToken = sessionToken;
        this.loginType = loginType;
    }

    public String getThirdPlateId() {
        return thirdPlateId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getLoginType() {
        return loginType;
    }
}
