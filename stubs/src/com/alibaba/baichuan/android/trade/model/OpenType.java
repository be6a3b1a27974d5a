/*
 * 替代品：阿里百川电商 SDK 的页面打开方式（淘宝交易服务，不重建）。
 */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    H5
}
