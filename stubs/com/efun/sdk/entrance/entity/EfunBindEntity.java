/* Stand-in for the platform SDK's binding request entity, written from its caller; not the SDK's own code. */
package com.efun.sdk.entrance.entity;

import com.efun.sdk.callback.EfunBindResultCallback;

public class EfunBindEntity {
    public enum EfunBindingType { CHECK_PHONE_BINDING_STATE, GET_VERIFY_CODE_BY_PHONE, BIND_PHONE_WITH_CP_UI }

    private EfunBindingType bindType;
    private String userId;
    private String phone;
    private String verifyCode;
    private String roleId;
    private String serverCode;
    private EfunBindResultCallback bindCallback;

    public EfunBindingType getBindType() {
        return bindType;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public EfunBindResultCallback getBindCallback() {
        return bindCallback;
    }

    public static class Builder {
        private final EfunBindEntity entity = new EfunBindEntity();

        public Builder bindType(EfunBindingType bindType) {
            entity.bindType = bindType;
            return this;
        }

        public Builder userId(String userId) {
            entity.userId = userId;
            return this;
        }

        public Builder phone(String phone) {
            entity.phone = phone;
            return this;
        }

        public Builder verifyCode(String verifyCode) {
            entity.verifyCode = verifyCode;
            return this;
        }

        public Builder roleInfo(String roleId, String serverCode) {
            entity.roleId = roleId;
            entity.serverCode = serverCode;
            return this;
        }

        public Builder bindCallback(EfunBindResultCallback bindCallback) {
            entity.bindCallback = bindCallback;
            return this;
        }

        public EfunBindEntity build() {
            return entity;
        }
    }
}
