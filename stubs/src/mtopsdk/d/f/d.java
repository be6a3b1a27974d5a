/*
 * 替代品：mtop SDK 的全局配置（混淆名 d；OpenAccount 依赖的 mtop 服务，不重建），
 * 保存各开关的值和降级接口的线上、预发、测试域名。
 */
package mtopsdk.d.f;

import java.util.EnumMap;
import java.util.Map;

import mtopsdk.d.d.b_2;

public class d {

    private static final Map<b_2, Boolean> switches = new EnumMap<>(b_2.class);
    private static String[] domains;

    public static void a(b_2 key, boolean value) {
        switches.put(key, value);
    }

    public static void a(String onlineDomain, String preDomain, String testDomain) {
        domains = new String[]{onlineDomain, preDomain, testDomain};
    }

    public static boolean isEnabled(b_2 key) {
        return Boolean.TRUE.equals(switches.get(key));
    }

    public static String[] getDomains() {
        return domains;
    }
}
