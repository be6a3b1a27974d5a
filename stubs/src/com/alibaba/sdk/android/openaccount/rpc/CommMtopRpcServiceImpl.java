/*
 * 替代品：阿里 OpenAccount 的 mtop RPC 服务基类（登录服务，不重建）。
 * OpenAccount SDK 加载 MtopRpcService 时交给它 configService，并调用下面这些方法。
 */
package com.alibaba.sdk.android.openaccount.rpc;

import com.alibaba.sdk.android.openaccount.ConfigService;

public abstract class CommMtopRpcServiceImpl {

    protected ConfigService configService;

    public abstract void registerSessionInfo(String value);

    public abstract String getSource();

    protected abstract void configureMtop();

    protected abstract void configureMtopLog();

    public abstract void degradeDaily();
}
