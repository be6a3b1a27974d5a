/*
 * Provides the mtop-backed RPC service by overriding the base hooks. It stores the session id in
 * XState under "sid", reports "mtop2" as its source, and sets network switches. degradeDaily picks
 * settings from the configured environment.
 */
package com.alibaba.sdk.android.openaccount.rpc.mtop;

import anetwork.channel.config.NetworkConfigCenter;

import com.alibaba.sdk.android.openaccount.Environment;
import com.alibaba.sdk.android.openaccount.rpc.CommMtopRpcServiceImpl;

import mtopsdk.c.b.n;
import mtopsdk.c.b.o;
import mtopsdk.d.d.b_2;
import mtopsdk.d.f.d;
import mtopsdk.xstate.XState;

public class MtopRpcService extends CommMtopRpcServiceImpl {

    @Override
    public void registerSessionInfo(String value) {
        XState.setValue("sid", value);
    }

    @Override
    public String getSource() {
        return "mtop2";
    }

    @Override
    protected void configureMtop() {
        // 打开mtop SDK的SUPPORT_OPEN_ACCOUNT配置开关
        d.a(b_2.SUPPORT_OPEN_ACCOUNT, true);
    }

    @Override
    protected void configureMtopLog() {
        n.a(o.VerboseEnable);
    }

    @Override
    public void degradeDaily() {
        // Only TEST and PRE disable SSL after the host switch. Every other environment, including
        // a null result from getEnvironment, takes the else branch and enables SSL.
        if (configService.getEnvironment() == Environment.TEST ||
                configService.getEnvironment() == Environment.PRE) {
            // 通过切换mtop降级接口域名的方式，让mtop降级接口访问测试环境
            d.a("acs.m.taobao.com", "acs.wapa.taobao.com", "api.waptest.taobao.com");

            // 关闭https
            NetworkConfigCenter.setSSLEnabled(false);

        } else {
            // 采用https
            NetworkConfigCenter.setSSLEnabled(true);
        }
    }
}
