/*
 * 替代品：阿里百川电商 SDK 的订单页面（淘宝交易服务，不重建）。
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {

    private final int type;
    private final boolean allOrders;

    public AlibcMyOrdersPage(int type, boolean allOrders) {
        this.type = type;
        this.allOrders = allOrders;
    }

    @Override
    public String toString() {
        return "orders type=" + type + " all=" + allOrders;
    }
}
