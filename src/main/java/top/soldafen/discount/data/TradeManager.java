/*
 * Entry point for shopping screens: opens an item detail page in the app's DetailActivity, and
 * opens the cart or the order list through the Alibaba trade SDK. Cart and orders are both shown
 * as H5 pages with an empty extra-parameter map and no extra trade parameters, and their trade
 * callbacks leave the results unhandled. The single instance is created lazily on the first
 * getInstance call.
 */
package top.soldafen.discount.data;

import android.app.Activity;
import android.content.Context;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;

import java.util.HashMap;
import java.util.Map;

import top.soldafen.discount.activity.DetailActivity;

public class TradeManager {

    private static TradeManager instance;

    private TradeManager() {
    }

    public static TradeManager getInstance() {
        if (instance == null) {
            instance = new TradeManager();
        }
        return instance;
    }

    /**
     * Only starts the detail screen with the given title and URL; no trade SDK call is made.
     */
    public void openDetail(Context context, String title, String url) {
        DetailActivity.start(context, title, url);
    }

    public void showCart(Context context) {
        Map<String, String> exParams = new HashMap<>();
        AlibcMyCartsPage myCartsPage = new AlibcMyCartsPage();
        AlibcShowParams showParams = new AlibcShowParams(OpenType.H5, false);
        // The context is cast to Activity, so callers must pass an Activity; any other Context
        // throws ClassCastException.
        AlibcTrade.show((Activity) context, myCartsPage, showParams, null, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(TradeResult tradeResult) {
                //交易成功
            }

            @Override
            public void onFailure(int code, String msg) {
                //交易失败
            }
        });
    }

    public void showOrders(Context context, int type, boolean allOrders) {
        Map<String, String> exParams = new HashMap<>();
        // type and allOrders go straight to the SDK's orders page, which uses them to choose which
        // orders to show.
        AlibcMyOrdersPage myOrdersPage = new AlibcMyOrdersPage(type, allOrders);
        AlibcShowParams showParams = new AlibcShowParams(OpenType.H5, false);
        AlibcTrade.show((Activity) context, myOrdersPage, showParams, null, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(TradeResult tradeResult) {
                //交易成功
            }

            @Override
            public void onFailure(int code, String msg) {
                //交易失败
            }
        });
    }
}
