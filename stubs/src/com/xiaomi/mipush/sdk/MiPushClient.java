/*
 * 替代品：小米推送 SDK 的 MiPushClient（推送服务在此不可用，不重建）。
 * registerPush 只记一条日志：被要求注册哪个 app id，以及推送在此不可用。
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {

    /**
     * appKey is ignored and nothing is registered.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        String message = "registerPush " + appId + ": push is not available here";
        if (Logger.logger != null) {
            Logger.logger.log(message);
        } else {
            Log.i("MiPushClient", message);
        }
    }
}
