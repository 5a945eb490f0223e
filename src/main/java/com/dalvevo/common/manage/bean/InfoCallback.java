/*
 * Receives a config answer on the main thread; info is null when the request failed.
 */
package com.dalvevo.common.manage.bean;

public interface InfoCallback {
    void result(Info info);
}
