/*
 * 替代品：mtop SDK 的日志工具（混淆名 n；OpenAccount 依赖的 mtop 服务，不重建），保存设置的日志级别。
 */
package mtopsdk.c.b;

public class n {

    private static o level = o.InfoEnable;

    public static void a(o logLevel) {
        level = logLevel;
    }

    public static o getLevel() {
        return level;
    }
}
