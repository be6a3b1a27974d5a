/*
 * 替代品：ConvenientBanner 轮播库（Maven 仓库里没有）的页面点击监听器，沿用混淆名 b。
 */
package com.bigkoo.convenientbanner.c;

public interface b_2 {

    void a(int position);
}
