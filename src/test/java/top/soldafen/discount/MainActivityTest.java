/*
 * Checks MainActivity's tab switching: exactly one of the three BaseFragment pages is visible, and
 * it is the one for the tapped tab. It also checks that recreating the activity still leaves three
 * pages and only two RefreshReceiver registrations. The second test uses the controller directly
 * because recreate is needed, and it stores the new instance in activity so the shared helpers act
 * on it.
 */
package top.soldafen.discount;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import top.soldafen.discount.activity.MainActivity;
import top.soldafen.discount.base.BaseFragment;
import top.soldafen.discount.fragment.CategoryFragment;
import top.soldafen.discount.fragment.MainFragment;
import top.soldafen.discount.fragment.MyFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestSupport {

    @Test
    public void startsOnHomeAndEachTabShowsItsPage() {
        startApp();
        assertShown(MainFragment.class);
        showTab(R.id.tab_category);
        assertShown(CategoryFragment.class);
        showTab(R.id.tab_my);
        assertShown(MyFragment.class);
        showTab(R.id.tab_home);
        assertShown(MainFragment.class);
    }

    @Test
    public void recreatingKeepsOneCopyOfEachTabAndReleasesTheOldReceivers() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // The new activity restores its fragments from saved state, which is the path where
        // initData reuses pages by tag.
        activity = controller.recreate().get();
        idle();
        assertShown(MainFragment.class);
        showTab(R.id.tab_my);
        assertShown(MyFragment.class);
        // 旧首页的刷新广播已注销，只剩新首页注册的两条
        int receivers = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // Receivers are matched by simple class name, so any class named RefreshReceiver is
            // counted.
            receivers += wrapper.getBroadcastReceiver().getClass().getSimpleName().equals("RefreshReceiver") ? 1 : 0;
        }
        assertEquals(2, receivers);
    }

    private void assertShown(Class<?> page) {
        int pages = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                pages++;
                // The class name is the failure message. Each page must be visible exactly when it
                // is the expected page.
                assertEquals(fragment.getClass().getSimpleName(), fragment.getClass() == page, fragment.isVisible());
            }
        }
        // A count of three shows that no duplicate pages were added, for example on recreation.
        assertEquals(3, pages);
    }
}
