/*
 * 替代品：淘宝网络库的网络配置中心（OpenAccount 依赖的 mtop 服务，不重建），只保存 SSL 开关。
 */
package anetwork.channel.config;

public class NetworkConfigCenter {

    private static boolean sslEnabled = true;

    public static void setSSLEnabled(boolean enabled) {
        sslEnabled = enabled;
    }

    public static boolean isSSLEnabled() {
        return sslEnabled;
    }
}
