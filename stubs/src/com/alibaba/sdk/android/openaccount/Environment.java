/*
 * 替代品：阿里 OpenAccount 的运行环境（登录服务，不重建）。
 */
package com.alibaba.sdk.android.openaccount;

public enum Environment {
    ONLINE, PRE, TEST
}
