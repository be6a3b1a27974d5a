/*
 * 替代品：gridlayout-v7 的 android.support.v7.widget.GridLayout（该包在 Maven 仓库里没有）。
 * 直接继承系统自带的 android.widget.GridLayout，由它完成布局。
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Reads android: namespace attributes, not the support class's app: ones.
 */
public class GridLayout extends android.widget.GridLayout {

    public GridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridLayout(Context context) {
        super(context);
    }
}
