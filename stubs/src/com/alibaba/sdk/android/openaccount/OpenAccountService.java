/*
 * 替代品：阿里 OpenAccount 的账号服务（登录服务，不重建）：退出登录总是成功。
 */
package com.alibaba.sdk.android.openaccount;

import android.content.Context;

import com.alibaba.sdk.android.openaccount.callback.LogoutCallback;

public class OpenAccountService {

    /**
     * Context is ignored.
     */
    public void logout(Context context, LogoutCallback callback) {
        callback.onSuccess();
    }
}
