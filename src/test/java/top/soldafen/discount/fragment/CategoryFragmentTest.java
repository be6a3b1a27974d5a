/*
 * Tests the category page: a left list of section names and a right PinnedSectionListView, both
 * loaded from the ShoppingItemList sample table. In the right list, header rows have view type 0
 * and item rows have type 1. The tests cover section order, coupon button rules, item clicks,
 * keeping the two lists in step while scrolling, rebuilding the view, refreshing the pinned header
 * and retrying after a load error. The helpers look up the fragment's view on every call, so they
 * always see the current view after it is recreated.
 */
package top.soldafen.discount.fragment;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import top.soldafen.discount.AppTestSupport;
import top.soldafen.discount.R;
import top.soldafen.discount.activity.DetailActivity;
import top.soldafen.discount.view.PinnedSectionListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CategoryFragmentTest extends AppTestSupport {

    private View page() {
        return fragment(CategoryFragment.class).getView();
    }

    private ListView left() {
        return (ListView) page().findViewById(R.id.lv_category_left);
    }

    private PinnedSectionListView right() {
        return (PinnedSectionListView) page().findViewById(R.id.lv_category_right);
    }

    private View row(int position) {
        // Builds a fresh row with no convertView, so the check does not depend on which rows are
        // laid out on screen.
        return right().getAdapter().getView(position, null, right());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void sectionsFollowTheOrderOfTheirFirstItems() {
        startApp();
        showTab(R.id.tab_category);
        ListAdapter names = left().getAdapter();
        assertEquals(List.of("女装", "数码", "家居"), List.of(names.getItem(0), names.getItem(1), names.getItem(2)));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < right().getAdapter().getCount(); i++) {
            // Each row is recorded as its view type digit followed by its title, for example "0女装"
            // for a header and "1..." for an item.
            rows.add(right().getAdapter().getItemViewType(i) + text(row(i), R.id.tv_title));
        }
        assertEquals(List.of("0女装", "1纯棉短袖T恤 夏季新款", "1雪纺连衣裙 碎花长裙", "1防晒开衫 薄款外套",
                "0数码", "1蓝牙耳机 无线运动款", "120000毫安充电宝", "1手机钢化膜 两片装",
                "0家居", "1洗衣凝珠 52颗", "1厨房湿巾 80抽", "1收纳箱 三件套"), rows);
    }

    @Test
    public void couponButtonShowsOnlyWithACouponAndItsLink() {
        startApp();
        // This check works without switching tabs, because the category page is added at startup
        // and only hidden. Row 1 is the first item under the first header.
        View withCoupon = row(1).findViewById(R.id.btn_coupon);
        assertEquals(View.VISIBLE, withCoupon.getVisibility());
        assertEquals("10元券", ((TextView) withCoupon).getText().toString());
        withCoupon.performClick();
        // The coupon button opens DetailActivity with the coupon link as its url extra.
        assertEquals("http://localhost/coupon/0", nextStarted(DetailActivity.class).getStringExtra("url"));
        // 券额为 0 的、有券额却没有券链接的都不显示
        assertEquals(View.GONE, row(3).findViewById(R.id.btn_coupon).getVisibility());
        assertEquals(View.GONE, row(7).findViewById(R.id.btn_coupon).getVisibility());
    }

    @Test
    public void tappingAnItemOpensItsDetail() {
        startApp();
        showTab(R.id.tab_category);
        // Position 5 is the first item under the second header, at position 4.
        right().performItemClick(row(5), 5, 5);
        android.content.Intent intent = nextStarted(DetailActivity.class);
        assertEquals("蓝牙耳机 无线运动款", intent.getStringExtra("title"));
        assertEquals("http://localhost/item/3", intent.getStringExtra("url"));
        // 分类标题不打开页面
        right().performItemClick(row(4), 4, 4);
        // Returns null because header rows start no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void leftAndRightListsStayInStep() {
        startApp();
        showTab(R.id.tab_category);
        // Selecting section 1 on the left scrolls the right list. idleFor gives the posted scroll
        // time to run.
        left().performItemClick(left().getChildAt(1), 1, 1);
        idleFor(100);
        assertSelected(1);
        // Position 4 is the second header: one header and three items come before it.
        assertEquals(4, right().getFirstVisiblePosition());

        // 右侧滑动停在某一组上时，左侧选中这一组，顶部固定这一组的标题
        right().smoothScrollToPositionFromTop(0, 0);
        // Two seconds lets the smooth scroll finish and reach the idle scroll state before the
        // selection is checked.
        idleFor(2000);
        assertSelected(0);
        assertEquals("女装", text(right().getPinnedView(), R.id.tv_title));
        right().smoothScrollToPositionFromTop(4, 0);
        idleFor(2000);
        assertEquals(4, right().getFirstVisiblePosition());
        assertSelected(1);
        assertEquals("数码", text(right().getPinnedView(), R.id.tv_title));
    }

    @Test
    public void recreatedViewListsEachItemOnce() {
        startApp();
        showTab(R.id.tab_category);
        CategoryFragment page = fragment(CategoryFragment.class);
        // Detaching and re-attaching destroys and recreates the fragment's view while the fragment
        // keeps its data. The counts of 3 and 12 show that rows were not appended a second time.
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        idle();
        assertEquals(3, left().getAdapter().getCount());
        assertEquals(12, right().getAdapter().getCount());
    }

    @Test
    public void pinnedTitleFollowsANewAdapterAndChangedData() {
        startApp();
        showTab(R.id.tab_category);
        assertEquals("女装", text(right().getPinnedView(), R.id.tv_title));
        List<String> titles = new ArrayList<>(List.of("鞋包"));
        ArrayAdapter<String> adapter = new Titles(titles);
        // setAdapter clears the old header. idle lets the new layout run, which fires onScroll and
        // builds the header from the new adapter.
        right().setAdapter(adapter);
        idle();
        assertEquals("鞋包", text(right().getPinnedView(), R.id.tv_title));
        titles.set(0, "食品");
        // Position 0 stays the same, so only the reset in handleDataChanged makes the header
        // rebind with the new text.
        adapter.notifyDataSetChanged();
        idle();
        assertEquals("食品", text(right().getPinnedView(), R.id.tv_title));
    }

    // 全是分组标题的列表
    private class Titles extends ArrayAdapter<String> implements PinnedSectionListView.PinnedSectionAdapter {
        /**
         * ArrayAdapter puts each string into tv_title of the header layout. Every view type counts
         * as pinned, so row 0 is always the header.
         */
        Titles(List<String> titles) {
            super(activity, R.layout.item_category_title, R.id.tv_title, titles);
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return true;
        }
    }

    private void assertSelected(int category) {
        for (int i = 0; i < left().getChildCount(); i++) {
            TextView name = (TextView) left().getChildAt(i).findViewById(R.id.tv_category_name);
            // The selected row is recognised by the text colour 0xFFFF5722. Every other row must
            // show a different colour.
            assertEquals(name.getText().toString(), i == category, name.getCurrentTextColor() == 0xFFFF5722);
        }
    }

    @Test
    public void loadErrorRetriesWhenTheHintIsTapped() throws Exception {
        // With the table gone, the first load fails and the error hint is shown. copyTable puts
        // the table back so that tapping the hint reloads successfully.
        Files.delete(table("ShoppingItemList"));
        startApp();
        showTab(R.id.tab_category);
        View hint = page().findViewById(R.id.linear_loading_error);
        assertEquals(View.VISIBLE, hint.getVisibility());
        copyTable("ShoppingItemList");
        hint.performClick();
        idle();
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(3, left().getAdapter().getCount());
        assertEquals(12, right().getAdapter().getCount());
    }
}
