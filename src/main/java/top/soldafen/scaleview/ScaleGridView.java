/*
 * A GridView that rescales the children present when inflation finishes, using the shared
 * ScreenScaler.
 */
package top.soldafen.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 
 * 自适应GridView
 */
public class ScaleGridView extends GridView{

	public ScaleGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScaleGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleGridView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Only direct children are touched; the GridView's own size, padding and margins stay as
		// inflated.
		ScreenScaler.requireInstance(getContext()).scaleChildren(this);
	}

}
