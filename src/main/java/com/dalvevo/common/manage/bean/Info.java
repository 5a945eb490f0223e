/*
 * One answer of the SDK's config server: a result code ("e1000" when found) and the data as text.
 */
package com.dalvevo.common.manage.bean;

public class Info {
    private final String code;
    private final String data;

    public Info(String code, String data) {
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
