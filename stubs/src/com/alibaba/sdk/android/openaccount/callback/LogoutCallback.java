/*
 * 替代品：阿里 OpenAccount 的退出登录回调（登录服务，不重建）。
 */
package com.alibaba.sdk.android.openaccount.callback;

public interface LogoutCallback {

    void onSuccess();

    void onFailure(int code, String message);
}
