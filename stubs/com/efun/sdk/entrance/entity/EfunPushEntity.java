/* Stand-in for the platform SDK's local push entity, written from its caller; not the SDK's own code. */
package com.efun.sdk.entrance.entity;

public class EfunPushEntity {
    private String key;
    private String title;
    private String body;
    private int waitTime;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public static class BuildPushScheduleLocal {
        private final EfunPushEntity entity = new EfunPushEntity();

        public BuildPushScheduleLocal setKey(String key) {
            entity.key = key;
            return this;
        }

        public BuildPushScheduleLocal setTitle(String title) {
            entity.title = title;
            return this;
        }

        public BuildPushScheduleLocal setBody(String body) {
            entity.body = body;
            return this;
        }

        public BuildPushScheduleLocal setWaitTime(int waitTime) {
            entity.waitTime = waitTime;
            return this;
        }

        public EfunPushEntity build() {
            return entity;
        }
    }
}
