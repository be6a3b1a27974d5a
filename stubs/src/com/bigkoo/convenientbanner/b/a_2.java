/*
 * 替代品：ConvenientBanner 轮播库（Maven 仓库里没有）的页面 holder 工厂，沿用混淆名 a。
 */
package com.bigkoo.convenientbanner.b;

public interface a_2 {

    Object a();
}
