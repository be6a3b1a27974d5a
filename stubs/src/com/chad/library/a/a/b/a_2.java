/*
 * 替代品：BaseRecyclerViewAdapterHelper 2.x（Maven 仓库里没有）的条目子 View 点击监听器，沿用混淆名 a。
 */
package com.chad.library.a.a.b;

public abstract class a_2 extends ItemTapListener {

    @Override
    boolean forChildViews() {
        return true;
    }
}
