/* Stand-in for the platform SDK's web page entity, written from its caller; not the SDK's own code. */
package com.efun.sdk.entrance.entity;

public class EfunWebPageEntity {
    public interface WebPageCallback {
        void onCallback();
    }

    private final String roleId;
    private final String roleName;
    private final String serverCode;
    private final String roleLevel;
    private final WebPageCallback callback;

    private EfunWebPageEntity(String roleId, String roleName, String serverCode, String roleLevel, WebPageCallback callback) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverCode = serverCode;
        this.roleLevel = roleLevel;
        this.callback = callback;
    }

    public static EfunWebPageEntity getAppCommentEntity(String roleId, String roleName, String serverCode, String roleLevel,
            WebPageCallback callback) {
        return new EfunWebPageEntity(roleId, roleName, serverCode, roleLevel, callback);
    }

    public String getRoleId() {
        return roleId;
    }

    public String getServerCode() {
        return serverCode;
    }

    public WebPageCallback getCallback() {
        return callback;
    }
}
