/*
 * Tests the home page. It covers the banner pager, five grid entries that open MainListActivity by
 * type, and the RecyclerView of coupon items and its sort order. It also covers the 40-item cap,
 * pull-to-refresh timing, retrying the grid after a partial refresh and retrying after a load
 * error. Tables are edited on disk before startApp or before a refresh to control what each load
 * returns. Refreshes are triggered by calling the layout's listener directly, because the pull
 * gesture is not played.
 */
package top.soldafen.discount.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import top.soldafen.discount.AppTestSupport;
import top.soldafen.discount.R;
import top.soldafen.discount.activity.DetailActivity;
import top.soldafen.discount.activity.MainListActivity;
import top.soldafen.discount.data.HomeDataCache;
import top.soldafen.discount.view.ImageTextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainFragmentTest extends AppTestSupport {

    // 有券商品按更新时间、券额降序，价格升序
    private static final String[] COUPON_ITEMS = {"蓝牙耳机 无线运动款", "20000毫安充电宝", "纯棉短袖T恤 夏季新款",
            "洗衣凝珠 52颗", "雪纺连衣裙 碎花长裙", "收纳箱 三件套", "手机钢化膜 两片装"};

    private View home() {
        return fragment(MainFragment.class).getView();
    }

    private RecyclerView list() {
        return (RecyclerView) home().findViewById(R.id.rv_main);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creates and binds a holder for every adapter position, so all items are read,
            // including those not laid out. Rows without tv_title are skipped, so only item titles
            // are collected.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView title = (TextView) holder.itemView.findViewById(R.id.tv_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void bannerPagesOpenTheirItems() {
        startApp();
        View banner = home().findViewById(R.id.convenientBanner);
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) banner).getChildAt(0);
        // Three pages come from the BannerUrl sample table.
        assertEquals(3, pager.getAdapter().getCount());
        for (int k = 0; k < 3; k++) {
            pager.setCurrentItem(k, false);
            idle();
            // The tap is dispatched from the list, so the banner must be laid out inside it for
            // the event to reach the banner.
            tap(list(), banner);
            // The page at index k opens the link ending in banner plus k.
            assertEquals("http://localhost/item/banner" + k, nextStarted(DetailActivity.class).getStringExtra("url"));
        }
    }

    @Test
    public void gridEntriesOpenTheListOfTheirType() {
        startApp();
        int[] entries = {R.id.tv_main_daily, R.id.tv_main_9, R.id.tv_main_29, R.id.tv_main_mobile, R.id.tv_main_clean};
        String[] texts = {"每日精选", "9块9包邮", "29元封顶", "手机数码", "清洁日用"};
        Intent intent = null;
        for (int type = 0; type < entries.length; type++) {
            ImageTextView entry = (ImageTextView) home().findViewById(entries[type]);
            assertEquals(texts[type], entry.getTextContent());
            entry.performClick();
            intent = nextStarted(MainListActivity.class);
            // The type extra equals the entry's index, 0 to 4.
            assertEquals(type, intent.getIntExtra("type", -1));
            assertEquals(texts[type], intent.getStringExtra("title"));
        }

        // 最后打开的清洁日用列表只有 type 4 的商品；没有券的不显示领券按钮
        MainListActivity page = Robolectric.buildActivity(MainListActivity.class, intent).setup().get();
        idle();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_main_list);
        assertEquals("清洁日用", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(List.of("洗衣凝珠 52颗", "厨房湿巾 80抽"), titles(list));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.btn_coupon).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.btn_coupon).getVisibility());
        // Tapping the second row's image opens that item's link.
        tap(list, list.getChildAt(1).findViewById(R.id.iv_content));
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals("http://localhost/item/7", detail.getStringExtra("url"));
    }

    @Test
    public void listShowsCouponItemsInOrderAndOpensThem() {
        startApp();
        assertEquals(List.of(COUPON_ITEMS), titles(list()));
        // Adapter position 2 is the row for COUPON_ITEMS[0], as the detail title checked below
        // confirms.
        View first = list().findViewHolderForAdapterPosition(2).itemView;
        tap(list(), first.findViewById(R.id.iv_content));
        Intent item = nextStarted(DetailActivity.class);
        assertEquals("http://localhost/item/3", item.getStringExtra("url"));
        // In the same row, the coupon button opens the coupon link and the buy button opens the
        // item link.
        tap(list(), first.findViewById(R.id.btn_coupon));
        assertEquals("http://localhost/coupon/3", nextStarted(DetailActivity.class).getStringExtra("url"));
        tap(list(), first.findViewById(R.id.btn_buy));
        assertEquals("http://localhost/item/3", nextStarted(DetailActivity.class).getStringExtra("url"));

        // 详情页用 WebView 打开链接
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, item).setup().get();
        assertEquals(COUPON_ITEMS[0], ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The detail page loads the url extra into its WebView.
        assertEquals("http://localhost/item/3", shadowOf((WebView) detail.findViewById(R.id.web_detail)).getLastLoadedUrl());
    }

    @Test
    public void listKeepsAtMostFortyItems() throws Exception {
        StringBuilder rows = new StringBuilder("[");
        // Builds 45 rows, each with coupon 5, so every row qualifies and only the cap limits the
        // list to 40.
        for (int i = 0; i < 45; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"itemDescription\":\"item").append(i).append("\",\"coupon\":5}");
        }
        Files.write(table("ShoppingItemList"), (rows + "]").getBytes(StandardCharsets.UTF_8));
        startApp();
        assertEquals(40, titles(list()).size());
    }

    @Test
    public void pullToRefreshShowsReloadedItemsAfterOneSecond() throws Exception {
        startApp();
        String rows = new String(Files.readAllBytes(table("ShoppingItemList")), StandardCharsets.UTF_8);
        // Inserts a new first row with coupon 50 and a later update time, so it sorts to the top
        // once the list is reloaded.
        Files.write(table("ShoppingItemList"), rows.replaceFirst("\\[", "[{\"itemDescription\":\"新到的好货\","
                + "\"coupon\":50,\"updatedAt\":\"2017-06-01 00:00:00\"},").getBytes(StandardCharsets.UTF_8));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) home().findViewById(R.id.swipe_refresh_list);
        pullDown(swipe);
        assertTrue(swipe.isRefreshing());
        // At 900 ms the old list is still shown, and by 1100 ms the reloaded one is. This places
        // the delay around one second.
        idleFor(900);
        assertEquals(COUPON_ITEMS[0], titles(list()).get(0));
        idleFor(200);
        assertEquals("新到的好货", titles(list()).get(0));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void refreshRetriesTheGridEvenWhenOnlyTheBannerCameBack() throws Exception {
        // Clears the static banner cache so startup really reads the deleted BannerUrl table and
        // does not reuse banners from an earlier test.
        ReflectionHelpers.setStaticField(HomeDataCache.class, "banners", null);
        Files.delete(table("BannerUrl"));
        Files.delete(table("MainImageUrl"));
        startApp();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) home().findViewById(R.id.swipe_refresh_list);
        // The first refresh finds only the banners. The second refresh must still reload the grid,
        // even though the banners are already present.
        copyTable("BannerUrl");
        pullDown(swipe);
        idleFor(1100);
        copyTable("MainImageUrl");
        pullDown(swipe);
        idleFor(1100);
        assertEquals("每日精选", ((ImageTextView) home().findViewById(R.id.tv_main_daily)).getTextContent());
    }

    // 下拉到位时 SwipeRefreshLayout 转起圈并通知它的监听器（Robolectric 不播放它的动画，这里直接通知）
    private static void pullDown(SwipeRefreshLayout swipe) {
        // Reads the layout's private mListener by reflection. This depends on the field name in
        // the support library.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    @Test
    public void loadErrorRetriesWhenTheHintIsTapped() throws Exception {
        Files.delete(table("ShoppingItemList"));
        startApp();
        View hint = home().findViewById(R.id.linear_loading_error);
        assertEquals(View.VISIBLE, hint.getVisibility());
        // The normal loading view is hidden while the error hint is shown.
        assertEquals(View.GONE, home().findViewById(R.id.linear_loading_main).getVisibility());
        copyTable("ShoppingItemList");
        hint.performClick();
        idle();
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(List.of(COUPON_ITEMS), titles(list()));
    }
}
