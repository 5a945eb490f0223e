/*
 * What TopUpManager builds a top-up or customer-service address from: whether the user is logged
 * in, which page is wanted, and the user, role and server data with the request's sign.
 */
package com.dalvevo.common.feature.topup;

/**
 * A plain holder with no checks. Every field starts as false or null until it is set, and each
 * setter stores what it is given, null included.
 */
public class TopUpBean {
    /**
     * Tells the address builder whether the user is logged in; the example prints pages for both
     * values.
     */
    private boolean login;
    /**
     * True asks for the top-up page and false for the customer-service page; the example labels
     * its output this way.
     */
    private boolean goToTopUp;
    private String userId;
    private String roleId;
    private String roleName;
    /**
     * The role level is kept as text, like every id here, so nothing is parsed or range-checked in
     * this class.
     */
    private String roleLevel;
    private String serverCode;
    private String serverName;
    /**
     * Stored as given; nothing in this class computes or verifies the sign.
     */
    private String sign;
    private String timestamp;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isGoToTopUp() {
        return goToTopUp;
    }

    public void setGoToTopUp(boolean goToTopUp) {
        this.goToTopUp = goToTopUp;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
