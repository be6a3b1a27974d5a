/*
 * 替代品：小米推送 SDK 的日志接口（推送服务在此不可用，不重建）。
 */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {

    void log(String content, Throwable t);

    void log(String content);
}
