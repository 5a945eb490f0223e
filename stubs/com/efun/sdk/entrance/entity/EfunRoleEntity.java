/* Stand-in for the platform SDK's role report entity, written from its caller; not the SDK's own code. */
package com.efun.sdk.entrance.entity;

import android.os.Bundle;

public class EfunRoleEntity {
    private final String userId;
    private final String serverCode;
    private final String serverName;
    private final String roleId;
    private final String roleName;
    private String roleLevel;
    private String partyId;
    private String partyName;
    private String partyRoleId;
    private String partyRoleName;
    private String vipLevel;
    private long roleCreateTime;
    private long roleLevelUpTime;
    private int moneyNum;
    private String power;
    private final Bundle extraInfo = new Bundle();

    public EfunRoleEntity(String userId, String serverCode, String serverName, String roleId, String roleName, String roleLevel) {
        this.userId = userId;
        this.serverCode = serverCode;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    public void setPartyInfo(String partyId, String partyName, String partyRoleId, String partyRoleName) {
        this.partyId = partyId;
        this.partyName = partyName;
        this.partyRoleId = partyRoleId;
        this.partyRoleName = partyRoleName;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void addExtraInfo(Bundle extra) {
        extraInfo.putAll(extra);
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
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

    public String getRoleLevel() {
        return roleLevel;
    }
}
