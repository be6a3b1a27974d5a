/*
 * A support GridLayout that rescales its direct children for the current screen when inflation
 * finishes.
 */
package top.soldafen.scaleview;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;

/**
 * 自适应GridLayout
 */
public class ScaleGridLayout extends GridLayout{

	public ScaleGridLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScaleGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleGridLayout(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Child layout params are edited in place here, after the base class has built the
		// children from XML.
		ScreenScaler.requireInstance(getContext()).scaleChildren(this);
	}

}
