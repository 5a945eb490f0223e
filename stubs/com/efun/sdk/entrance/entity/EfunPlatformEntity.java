/* Stand-in for the platform SDK's platform view entity, written from its caller; not the SDK's own code. */
package com.efun.sdk.entrance.entity;

public class EfunPlatformEntity {
    private final String userId;
    private final String serverCode;
    private final String roleId;
    private final String roleName;
    private final String roleLevel;
    private final String channel;

    public EfunPlatformEntity(String userId, String serverCode, String roleId, String roleName, String roleLevel, String channel) {
        this.userId = userId;
        this.serverCode = serverCode;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.channel = channel;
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

    public String getChannel() {
        return channel;
    }
}
