/*
 * Base for Robolectric tests that gives each test its own copy of the sample data tables, plus
 * helpers. Before each test, three JSON tables are copied from stubs/data into a temporary folder,
 * and BmobQuery's data-directory property is pointed at that folder. After the test, the property
 * is cleared. A test can delete, rewrite or re-copy a table through table and copyTable to
 * simulate failed loads or new data. The remaining helpers need startApp, or an assigned activity,
 * before use: they switch tabs, find fragments, run the main looper, tap views with real touch
 * events and check the next started activity.
 */
package top.soldafen.discount;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import cn.bmob.v3.BmobQuery;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import top.soldafen.discount.activity.MainActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 各个测试共用：每个测试一份自己的 Bmob 表（复制 stubs/data 的示例数据），启动应用，点按视图
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    /**
     * A fresh folder is created for each test and deleted afterwards, so one test's table edits
     * never reach another test.
     */
    @Rule
    public TemporaryFolder tables = new TemporaryFolder();

    protected MainActivity activity;

    @Before
    public void useSampleTables() throws IOException {
        for (String table : new String[]{"BannerUrl", "MainImageUrl", "ShoppingItemList"}) {
            copyTable(table);
        }
        // System properties are global to the JVM. forgetTables clears this one so later tests do
        // not read a folder that has been deleted.
        System.setProperty(BmobQuery.DATA_DIR_PROPERTY, tables.getRoot().getPath());
    }

    @After
    public void forgetTables() {
        System.clearProperty(BmobQuery.DATA_DIR_PROPERTY);
    }

    protected Path table(String name) {
        return tables.getRoot().toPath().resolve(name + ".json");
    }

    protected void copyTable(String name) throws IOException {
        // REPLACE_EXISTING lets a test restore a table it has rewritten or deleted earlier.
        Files.copy(Paths.get("stubs/data", name + ".json"), table(name), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * setup drives the activity through create, start and resume. idle then lets the loads posted
     * during startup finish.
     */
    protected MainActivity startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected void showTab(int tabId) {
        activity.findViewById(tabId).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // 像手指一样在 target 的中心轻点一下，事件从 root 分发下去
    protected static void tap(View root, View target) {
        int[] rootAt = new int[2];
        int[] targetAt = new int[2];
        root.getLocationInWindow(rootAt);
        target.getLocationInWindow(targetAt);
        // Converts the target's centre to root coordinates. Example: root at (0,100) and a 40x60
        // target at (20,300) give x = 20 + 20 = 40 and y = 200 + 30 = 230.
        float x = targetAt[0] - rootAt[0] + target.getWidth() / 2f;
        float y = targetAt[1] - rootAt[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down event followed by an up event 50 ms later at the same point, so the gesture
        // counts as a click and not a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    // 下一个被打开的页面是 type，返回它的 Intent
    protected Intent nextStarted(Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // activity that was opened.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
