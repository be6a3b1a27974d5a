package top.soldafen.discount;

import android.support.v4.app.Fragment;

import org.junit.Test;

import top.soldafen.discount.base.BaseFragment;
import top.soldafen.discount.fragment.CategoryFragment;
import top.soldafen.discount.fragment.MainFragment;
import top.soldafen.discount.fragment.MyFragment;

import static org.junit.Assert.assertEquals;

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

    private void assertShown(Class<?> page) {
        int pages = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                pages++;
                assertEquals(fragment.getClass().getSimpleName(), fragment.getClass() == page, fragment.isVisible());
            }
        }
        assertEquals(3, pages);
    }
}
