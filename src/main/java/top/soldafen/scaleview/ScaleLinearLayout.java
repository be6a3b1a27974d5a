/*
 * LinearLayout that hands itself to ScreenScaler's scaleChildren once it has been inflated from
 * XML.
 */
package top.soldafen.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 
 * 自适应LinearLayout
 */
public class ScaleLinearLayout extends LinearLayout {

	public ScaleLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScaleLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleLinearLayout(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs after inflation so that every child declared in XML already exists; views added
		// later in code are not passed here.
		ScreenScaler.requireInstance(getContext()).scaleChildren(this);
	}

}
