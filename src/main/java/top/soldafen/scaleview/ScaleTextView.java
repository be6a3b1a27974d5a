/*
 * A TextView whose text size, set in any unit, is passed through the shared ScreenScaler first.
 */
package top.soldafen.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 自适应TextView
 */
public class ScaleTextView extends TextView {
	
	

	public ScaleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Re-applies the pixel size resolved by the base constructor so it is scaled like any
		// later size.
		this.setTextSize(this.getTextSize());
	}

	public ScaleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setTextSize(this.getTextSize());
	}

	public ScaleTextView(Context context) {
		super(context);
		this.setTextSize(this.getTextSize());
	}

	@Override
	public void setTextSize(float size) {
		// A bare number counts as pixels, matching getTextSize, so the constructor's re-set keeps
		// its value before scaling.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	public void setTextSize(int unit, float size) {
		// The value is scaled as a raw number before the unit applies; fractions are truncated by
		// scaleFontSize.
		super.setTextSize(unit, ScreenScaler.requireInstance(getContext())
				.scaleFontSize(size));
	}

}
