/*
 * 替代品：阿里百川电商 SDK 的交易结果（淘宝交易服务，不重建）。
 */
package com.alibaba.baichuan.android.trade.model;

public class TradeResult {

    public ResultType resultType;
}
