/*
 * A ScrollView that rescales its inflated direct child's sizes, margins, padding and minimums for
 * the screen.
 */
package top.soldafen.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 
 * 自适应ScrollView
 */
public class ScaleScrollView extends ScrollView {

	public ScaleScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScaleScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleScrollView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Deeper descendants are left to their own Scale layouts, if any.
		ScreenScaler.requireInstance(getContext()).scaleChildren(this);
	}
}
