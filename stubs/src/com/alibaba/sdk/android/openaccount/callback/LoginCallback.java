/*
 * 替代品：阿里 OpenAccount 的登录回调（登录服务，不重建）。
 */
package com.alibaba.sdk.android.openaccount.callback;

import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;

public interface LoginCallback {

    void onSuccess(OpenAccountSession session);

    void onFailure(int code, String message);
}
