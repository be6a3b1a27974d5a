/*
 * 替代品：阿里 OpenAccount 账号 SDK 的入口（登录服务，不重建）。
 * getService 给出本目录里的两个替代服务。
 */
package com.alibaba.sdk.android.openaccount;

import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIService;

import java.util.HashMap;
import java.util.Map;

public class OpenAccountSDK {

    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        services.put(OpenAccountService.class, new OpenAccountService());
        services.put(OpenAccountUIService.class, new OpenAccountUIService());
    }

    public static <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }
}
