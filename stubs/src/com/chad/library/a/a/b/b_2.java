/*
 * 替代品：BaseRecyclerViewAdapterHelper 2.x（Maven 仓库里没有）的条目点击监听器，沿用混淆名 b。
 */
package com.chad.library.a.a.b;

public abstract class b_2 extends ItemTapListener {

    @Override
    boolean forChildViews() {
        return false;
    }
}
