/*
 * 替代品：mtop SDK 的配置开关（混淆名 b；OpenAccount 依赖的 mtop 服务，不重建）。
 */
package mtopsdk.d.d;

public enum b_2 {
    SUPPORT_OPEN_ACCOUNT
}
