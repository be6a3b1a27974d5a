/*
 * 替代品：阿里百川电商 SDK 的 AlibcTrade（淘宝交易服务，不重建）。
 * show 只记下被要求打开的页面，然后像连不上店铺一样回调 onFailure，从不报告交易。
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.util.Log;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;

import java.util.Map;

public class AlibcTrade {

    public static void show(Activity activity, AlibcBasePage page, AlibcShowParams showParams,
                            Object taokeParams, Map<String, String> exParams, AlibcTradeCallback callback) {
        Log.i("AlibcTrade", "show " + page);
        // Only logs, then always fails; the SDK opens the page instead.
        callback.onFailure(-1, "trade is not available here");
    }
}
