/*
 * 替代品：阿里 OpenAccount 的登录会话（登录服务，不重建），保存交给它的用户和附加信息。
 */
package com.alibaba.sdk.android.openaccount.model;

import java.util.Map;

public class OpenAccountSession {

    private final User user;
    private final Map<String, Object> otherInfo;

    public OpenAccountSession(User user, Map<String, Object> otherInfo) {
        this.user = user;
        this.otherInfo = otherInfo;
    }

    public Map<String, Object> getOtherInfo() {
        return otherInfo;
    }

    public User getUser() {
        return user;
    }

    public String getUserId() {
        return user.id;
    }
}
