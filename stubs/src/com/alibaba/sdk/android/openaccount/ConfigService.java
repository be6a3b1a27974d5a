/*
 * 替代品：阿里 OpenAccount 的配置服务（登录服务，不重建），只保存交给它的运行环境。
 */
package com.alibaba.sdk.android.openaccount;

public class ConfigService {

    private final Environment environment;

    public ConfigService(Environment environment) {
        this.environment = environment;
    }

    public Environment getEnvironment() {
        return environment;
    }
}
