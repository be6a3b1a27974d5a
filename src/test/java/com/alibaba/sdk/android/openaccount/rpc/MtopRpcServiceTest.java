/*
 * Checks the setup of MtopRpcService. registerSessionInfo must store the session id in XState,
 * getSource must return "mtop2", and configureMtop and configureMtopLog must set the expected flag
 * and log level. For the TEST and PRE environments, degradeDaily must turn SSL off and set three
 * expected domains. For ONLINE, it must leave SSL on.
 */
package com.alibaba.sdk.android.openaccount.rpc;

import anetwork.channel.config.NetworkConfigCenter;

import com.alibaba.sdk.android.openaccount.ConfigService;
import com.alibaba.sdk.android.openaccount.Environment;
import com.alibaba.sdk.android.openaccount.rpc.mtop.MtopRpcService;

import mtopsdk.c.b.n;
import mtopsdk.c.b.o;
import mtopsdk.d.d.b_2;
import mtopsdk.d.f.d;
import mtopsdk.xstate.XState;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MtopRpcServiceTest {

    @Test
    public void configuresMtopForOpenAccountAndEachEnvironment() {
        CommMtopRpcServiceImpl service = new MtopRpcService();
        service.registerSessionInfo("sid-1");
        assertEquals("sid-1", XState.getValue("sid"));
        assertEquals("mtop2", service.getSource());
        service.configureMtop();
        assertTrue(d.isEnabled(b_2.SUPPORT_OPEN_ACCOUNT));
        service.configureMtopLog();
        assertEquals(o.VerboseEnable, n.getLevel());

        // 测试和预发环境：降级接口走测试域名，关闭 https
        for (Environment environment : new Environment[]{Environment.TEST, Environment.PRE}) {
            // SSL is forced on before each environment, so the assertion below proves that
            // degradeDaily itself turned it off.
            NetworkConfigCenter.setSSLEnabled(true);
            service.configService = new ConfigService(environment);
            service.degradeDaily();
            assertFalse(NetworkConfigCenter.isSSLEnabled());
            assertArrayEquals(new String[]{"acs.m.taobao.com", "acs.wapa.taobao.com", "api.waptest.taobao.com"},
                    d.getDomains());
        }
        // SSL is still off from the PRE pass, so this assertion shows that degradeDaily turns it
        // back on for ONLINE rather than leaving it as it was.
        service.configService = new ConfigService(Environment.ONLINE);
        service.degradeDaily();
        assertTrue(NetworkConfigCenter.isSSLEnabled());
    }
}
