/*
 * A FrameLayout that resizes its inflated children for the current screen once inflation is done.
 */
package top.soldafen.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 
 * 自适应FrameLayout
 */
public class ScaleFrameLayout extends FrameLayout {

	public ScaleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScaleFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleFrameLayout(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Scales each direct child's layout size, margins, padding and minimum sizes; the frame
		// itself and deeper descendants are left alone.
		ScreenScaler.requireInstance(getContext()).scaleChildren(this);
	}

}
