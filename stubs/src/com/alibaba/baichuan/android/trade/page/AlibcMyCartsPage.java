/*
 * 替代品：阿里百川电商 SDK 的购物车页面（淘宝交易服务，不重建）。
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyCartsPage extends AlibcBasePage {

    @Override
    public String toString() {
        return "cart";
    }
}
