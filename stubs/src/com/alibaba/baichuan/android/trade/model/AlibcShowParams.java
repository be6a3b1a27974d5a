/*
 * 替代品：阿里百川电商 SDK 的页面打开参数（淘宝交易服务，不重建）。
 */
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    /**
     * Discards both arguments.
     */
    public AlibcShowParams(OpenType openType, boolean backUrl) {
    }
}
