/*
 * A RelativeLayout that adapts its direct children's sizes, margins, padding and minimums to the
 * screen after inflation.
 */
package top.soldafen.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 自适应RelativeLayout
 */
public class ScaleRelativeLayout extends RelativeLayout{

	public ScaleRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScaleRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleRelativeLayout(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs after the base class finishes, so every child from XML already has its layout
		// params.
		ScreenScaler.requireInstance(getContext()).scaleChildren(this);
	}

}
