/*
 * 替代品：ConvenientBanner 轮播库（Maven 仓库里没有）的页面 holder，沿用混淆名 b：
 * a(Context) 造出页面，a(Context, int, T) 把第 position 条数据放上去。
 */
package com.bigkoo.convenientbanner.b;

import android.content.Context;
import android.view.View;

public interface b_2<T> {

    View a(Context context);

    void a(Context context, int position, T data);
}
