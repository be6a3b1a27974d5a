/*
 * A ToggleButton whose text sizes are rescaled by the shared ScreenScaler; only the two XML-style
 * constructors are provided.
 */
package top.soldafen.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ToggleButton;

/**
 * 自适应ToggleButton
 */
public class ScaleToggleButton extends ToggleButton {

	public ScaleToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Sends the pixel size from the base constructor through the scaling override so the
		// initial text matches later sizes.
		this.setTextSize(this.getTextSize());
	}

	public ScaleToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setTextSize(this.getTextSize());
	}

	/**
	 * 以像素为单位设置字体大小
	 */
	@Override
	public void setTextSize(float size) {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	/**
	 * 按屏幕比例缩放后设置字体大小
	 */
	@Override
	public void setTextSize(int unit, float size) {
		// The int from scaleFontSize drops any fraction.
		super.setTextSize(unit, ScreenScaler.requireInstance(getContext())
				.scaleFontSize(size));
	}

}
