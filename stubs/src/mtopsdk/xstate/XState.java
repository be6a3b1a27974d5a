/*
 * 替代品：mtop SDK 的 XState 全局状态（OpenAccount 依赖的 mtop 服务，不重建），保存设置的值。
 */
package mtopsdk.xstate;

import java.util.HashMap;
import java.util.Map;

public class XState {

    private static final Map<String, String> values = new HashMap<>();

    public static void setValue(String key, String value) {
        values.put(key, value);
    }

    public static String getValue(String key) {
        return values.get(key);
    }
}
