/*
 * Lists the goods of one home-grid entry. start passes the entry's type and title; initData
 * queries Bmob for ShoppingItemList rows whose type matches, and on success keeps the list and
 * shows it with ShoppingItemAdapter. Touching a row hands that row's description and URL to
 * TradeManager to open its detail. The query callback and the touch handler share shoppingItems,
 * so both must use the same list in the same order for positions to match.
 */
package top.soldafen.discount.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import top.soldafen.discount.R;
import top.soldafen.discount.adapter.ShoppingItemAdapter;
import top.soldafen.discount.base.BaseActivity;
import top.soldafen.discount.data.TradeManager;
import top.soldafen.discount.model.ShoppingItemList;

/**
 * 首页九宫格入口打开的商品列表，只列出该入口类型的商品
 */
public class MainListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Stays null until the query succeeds; it is the same list given to the adapter, so a row
     * position indexes it directly.
     */
    private List<ShoppingItemList> shoppingItems;

    public static void start(Context context, int type, String title) {
        Intent intent = new Intent(context, MainListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        recyclerView = (RecyclerView) findViewById(R.id.rv_main_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        BmobQuery<ShoppingItemList> query = new BmobQuery<>();
        // 和首页列表同样的排序
        query.order("-updatedAt,-coupon,nowPrice");
        // A missing type extra falls back to 0.
        query.addWhereEqualTo("type", getIntent().getIntExtra("type", 0));
        query.findObjects(new FindListener<ShoppingItemList>() {
            @Override
            public void done(List<ShoppingItemList> list, BmobException e) {
                if (e == null) {
                    shoppingItems = list;
                    recyclerView.setAdapter(new ShoppingItemAdapter(list));
                } else {
                    // On failure no adapter is set, so the list stays blank and only the message
                    // and error code are logged.
                    Log.i("bmob", "失败：" + e.getMessage() + "," + e.getErrorCode());
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        recyclerView.addOnItemTouchListener(new com.chad.library.a.a.b.b_2() {
            @Override
            public void e(com.chad.library.a.a.a_2 adapter, View view, int position) {
                TradeManager.getInstance().openDetail(MainListActivity.this,
                        shoppingItems.get(position).getItemDescription(),
                        shoppingItems.get(position).getUrl());
            }
        });
    }
}
