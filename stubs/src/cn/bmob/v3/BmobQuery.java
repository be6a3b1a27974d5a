/*
 * 替代品：Bmob 云数据库的查询（Bmob 服务在此拿不到）。
 * 每张表是一个以模型类名命名的 JSON 文件（如 ShoppingItemList.json），内容是各行对象组成的数组，
 * 放在系统属性 bmob.data.dir 指定的目录里，默认是 stubs/data 下的示例数据。
 * findObjects 读监听器类型参数对应的表，按条件筛选、排序、截取后填好模型对象，和云端一样稍后在主线程上回调。
 */
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BmobQuery<T> {

    public static final String DATA_DIR_PROPERTY = "bmob.data.dir";

    private final Map<String, Object> greaterThan = new LinkedHashMap<>();
    private final Map<String, Object> equalTo = new LinkedHashMap<>();
    private String[] orderKeys = new String[0];
    /**
     * -1 returns every match, whereas the Bmob SDK returns 10 rows when no limit is set.
     */
    private int limit = -1;

    public void order(String keys) {
        orderKeys = keys.split(",");
    }

    public void addWhereGreaterThan(String key, Object value) {
        greaterThan.put(key, value);
    }

    public void addWhereEqualTo(String key, Object value) {
        equalTo.put(key, value);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void findObjects(FindListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> find(listener));
    }

    @SuppressWarnings("unchecked")
    private void find(FindListener<T> listener) {
        Class<T> type = (Class<T>) ((ParameterizedType) listener.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        File table = new File(System.getProperty(DATA_DIR_PROPERTY, "stubs/data"), type.getSimpleName() + ".json");
        if (!table.isFile()) {
            // 和云端一样：表不存在时回调错误码 101
            listener.done(null, new BmobException(101, "object not found for " + type.getSimpleName()));
            return;
        }
        List<T> result = new ArrayList<>();
        try {
            JSONArray rows = new JSONArray(new String(Files.readAllBytes(table.toPath()), StandardCharsets.UTF_8));
            List<JSONObject> kept = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                if (matches(rows.getJSONObject(i))) {
                    kept.add(rows.getJSONObject(i));
                }
            }
            kept.sort((a, b) -> compareRows(a, b));
            for (JSONObject row : kept.subList(0, limit < 0 ? kept.size() : Math.min(limit, kept.size()))) {
                result.add(fill(type, row));
            }
        } catch (Exception e) {
            // A malformed table throws here, whereas the SDK passes failures to done as a
            // BmobException.
            throw new IllegalStateException("bad table " + table, e);
        }
        listener.done(result, null);
    }

    private boolean matches(JSONObject row) {
        for (Map.Entry<String, Object> condition : greaterThan.entrySet()) {
            if (row.isNull(condition.getKey()) || compare(row.opt(condition.getKey()), condition.getValue()) <= 0) {
                return false;
            }
        }
        for (Map.Entry<String, Object> condition : equalTo.entrySet()) {
            if (row.isNull(condition.getKey()) || compare(row.opt(condition.getKey()), condition.getValue()) != 0) {
                return false;
            }
        }
        return true;
    }

    private int compareRows(JSONObject a, JSONObject b) {
        for (String key : orderKeys) {
            boolean descending = key.startsWith("-");
            String name = descending ? key.substring(1) : key;
            int result = compare(a.opt(name), b.opt(name));
            if (result != 0) {
                return descending ? -result : result;
            }
        }
        return 0;
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static <T> T fill(Class<T> type, JSONObject row) throws Exception {
        T object = type.getDeclaredConstructor().newInstance();
        for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
            String key = keys.next();
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                try {
                    Field field = c.getDeclaredField(key);
                    field.setAccessible(true);
                    field.set(object, convert(row.get(key), field.getType()));
                    break;
                } catch (NoSuchFieldException e) {
                    // 在父类里继续找
                }
            }
        }
        return object;
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            } else if (type == long.class || type == Long.class) {
                return number.longValue();
            } else if (type == float.class || type == Float.class) {
                return number.floatValue();
            } else if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
        }
        return type == String.class ? String.valueOf(value) : value;
    }
}
