/*
 * 替代品：mtop SDK 的日志级别（混淆名 o；OpenAccount 依赖的 mtop 服务，不重建）。
 */
package mtopsdk.c.b;

public enum o {
    VerboseEnable, DebugEnable, InfoEnable, WarnEnable, ErrorEnable
}
