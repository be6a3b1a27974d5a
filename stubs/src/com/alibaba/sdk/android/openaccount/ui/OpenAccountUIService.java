/*
 * 替代品：阿里 OpenAccount 的登录界面服务（登录服务，不重建）。
 * 登录在此不可用：showLogin 回调 onFailure，除非测试自己先用 answerWith 交给它一个会话，
 * 那样它就用这个会话回调一次 onSuccess。
 */
package com.alibaba.sdk.android.openaccount.ui;

import android.content.Context;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;

public class OpenAccountUIService {

    private OpenAccountSession session;

    public void answerWith(OpenAccountSession session) {
        this.session = session;
    }

    /**
     * Shows no login screen and ignores context.
     */
    public void showLogin(Context context, LoginCallback callback) {
        OpenAccountSession answer = session;
        session = null;
        if (answer == null) {
            callback.onFailure(-1, "sign-in is not available here");
        } else {
            callback.onSuccess(answer);
        }
    }
}
