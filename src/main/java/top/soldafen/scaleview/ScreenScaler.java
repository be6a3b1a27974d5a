/*
 * Converts pixel values laid out for a 1920x1080 design to the real display: lengths meant for the
 * long side scale by screenLong/1920, those for the short side by screenShort/1080. One shared
 * instance measures the display when created and stores both sides in static fields that every
 * method reads. Scale* layouts call scaleChildren after inflation, which runs scaleView over each
 * direct child; Scale* text widgets call scaleFontSize. Each step returns early when the display
 * exactly matches the design.
 */
package top.soldafen.scaleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * 处理屏幕自适应，参照 1920x1080 的分辨率进行分辨率的自适应换算
 */
public class ScreenScaler {

	/**
	 * 长边为1920 像素的标准分辨率下适配
	 */
	private static float designLongSide = 1920;
	/**
	 * 短边为1080像素的标准分辨率下的适配
	 */
	private static float designShortSide = 1080;
	/**
	 * 屏幕 长边的像素数，初始为1920的设计标准
	 */
	private static float screenLongSide = 1920;
	/**
	 * 屏幕的短边的像素数，初始为1080的设计标准
	 */
	private static float screenShortSide = 1080;

	/**
	 * Built lazily; the Context of the first call fixes the measured sides, and later contexts
	 * only pass the null check.
	 */
	private static ScreenScaler instance;

	/**
	 * 初始化屏幕大小
	 */
	private ScreenScaler(Context context) {
		initScreenSize(context);
	}

	/**
	 * 单例实现
	 */
	public static ScreenScaler getInstance(Context context) {
		// Null is rejected on every call, even once the instance exists.
		if (context == null)
			throw new IllegalArgumentException();
		// Checked again under the lock so threads racing past the first check build one instance.
		if (instance == null) {
			synchronized (ScreenScaler.class) {
				if (instance == null)
					instance = new ScreenScaler(context);
			}
		}
		return instance;
	}

	/**
	 * 单例实现
	 */
	public static ScreenScaler requireInstance(Context context) {
		ScreenScaler.getInstance(context);
		return instance;
	}

	/**
	 * 屏幕长边和短边是否都与标准分辨率1920x1080相同
	 */
	private final boolean isDesignResolution() {
		return isShortSideDesign() && isLongSideDesign();
	}

	/**
	 * 屏幕短边是否等于标准短边1080
	 */
	private final boolean isShortSideDesign() {
		return screenShortSide == designShortSide;
	}

	/**
	 * 屏幕长边是否等于标准长边1920
	 */
	private final boolean isLongSideDesign() {
		return screenLongSide == designLongSide;
	}

	/**
	 * 短边在672到720之间时按720处理
	 */
	private final int normalizeShortSide(int w) {
		// A short side from 672 to 720 counts as 720: a 1280x672 display measures as 1280x720,
		// ratio 0.667 rather than 0.622.
		if (w >= 672 && w <= 720) {
			w = 720;
		}
		return w;
	}

	/**
	 * 初始化屏幕大小，较长的一边作为长边，较短的一边作为短边
	 */
	private final void initScreenSize(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		windowManager.getDefaultDisplay().getMetrics(dm);

		// Orientation does not matter: 720x1280 and 1280x720 both give long 1280, short 720.
		if (dm.widthPixels <= dm.heightPixels) {
			screenLongSide = dm.heightPixels;
			screenShortSide = normalizeShortSide(dm.widthPixels);
		} else {
			screenLongSide = dm.widthPixels;
			screenShortSide = normalizeShortSide(dm.heightPixels);
		}
	}

	/**
	 * 按长边比例缩放：px*(屏幕长边/标准长边)
	 */
	public final int scaleWidth(final int px) {
		// Uses the long-side ratio whatever the orientation: 300 on a 1280-long screen gives
		// round(300*1280/1920) = 200.
		return Math.round((px * screenLongSide / designLongSide));
	}

	/**
	 * 按短边比例缩放：px*(屏幕短边/标准短边)
	 */
	public final int scaleHeight(final int px) {
		// Short-side ratio: 90 on a 720-short screen gives round(90*720/1080) = 60.
		return Math.round((px * screenShortSide / designShortSide));
	}

	/**
	 * 通过反射读取TextView的int字段，失败时返回-1
	 */
	private final int readIntField(TextView textView, String name) {
		// -1 means failure; callers scale only values above 0, so an unreadable field leaves that
		// size as it is.
		int result = -1;
		try {
			Field field = TextView.class.getDeclaredField(name);
			field.setAccessible(true);
			result = (Integer) field.get(textView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 通过反射读取View的int字段，失败时返回-1
	 */
	private final int readIntField(View view, String name) {
		int result = -1;
		try {
			Field field = View.class.getDeclaredField(name);
			field.setAccessible(true);
			result = (Integer) field.get(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取TextView的最小宽度
	 */
	@SuppressLint("NewApi")
	private final int textMinWidth(TextView textView) {
		// Below API 16 there is no getter, so the private field is read by name.
		return Build.VERSION.SDK_INT < 16 ? readIntField(textView, "mMinWidth")
				: textView.getMinWidth();
	}

	/**
	 * 获取TextView的最小高度
	 */
	@SuppressLint("NewApi")
	private final int textMinHeight(TextView textView) {
		return Build.VERSION.SDK_INT < 16 ? readIntField(textView, "mMinimum")
				: textView.getMinHeight();
	}

	/**
	 * 获取View的最小宽度
	 */
	@SuppressLint("NewApi")
	private final int viewMinWidth(View view) {
		return Build.VERSION.SDK_INT < 16 ? readIntField(view, "mMinWidth")
				: view.getMinimumWidth();
	}

	/**
	 * 获取View的最小高度
	 */
	@SuppressLint("NewApi")
	private final int viewMinHeight(View view) {
		return Build.VERSION.SDK_INT < 16 ? readIntField(view, "mMinHeight")
				: view.getMinimumHeight();
	}

	/**
	 * 缩放最小尺寸
	 */
	private final void applyMinSizes(View view) {
		// For a TextView both its own minimums and the View minimums are scaled; each axis is
		// skipped when that side matches the design.
		if (view == null || isDesignResolution())
			return;
		if (view instanceof TextView) {
			if (!isLongSideDesign()) {
				int minWidth = textMinWidth((TextView) view);
				if (minWidth > 0) {
					((TextView) view).setMinWidth(scaleWidth(minWidth));
				}
			}

			if (!isShortSideDesign()) {
				int minHeight = textMinHeight((TextView) view);
				if (minHeight > 0) {
					((TextView) view).setMinHeight(scaleHeight(minHeight));
				}
			}
		}

		if (!isLongSideDesign()) {
			int minWidth = viewMinWidth(view);
			if (minWidth > 0) {

				view.setMinimumWidth(scaleWidth(minWidth));

			}
		}

		if (!isShortSideDesign()) {
			int minHeight = viewMinHeight(view);
			if (minHeight > 0) {

				view.setMinimumHeight(scaleHeight(minHeight));

			}
		}
	}

	/**
	 * 缩放视图的内边距
	 */
	private final void scalePadding(View view) {
		if (view == null || isDesignResolution())
			return;
		int left = view.getPaddingLeft();
		int top = view.getPaddingTop();
		int right = view.getPaddingRight();
		int bottom = view.getPaddingBottom();

		if (!isLongSideDesign()) {
			// Only positive padding is scaled.
			left = left > 0 ? scaleWidth(left) : left;
			right = right > 0 ? scaleWidth(right) : right;
		}
		if (!isShortSideDesign()) {
			bottom = bottom > 0 ? scaleHeight(bottom) : bottom;
			top = top > 0 ? scaleHeight(top) : top;
		}

		view.setPadding(left, top, right, bottom);
	}

	/**
	 * 缩放视图的外边距
	 */
	private final void scaleMargins(MarginLayoutParams margins) {
		if (margins == null || isDesignResolution())
			return;
		if (!isLongSideDesign()) {
			// Any nonzero margin is scaled, negatives too: -30 on a 1280-long screen becomes -20.
			margins.leftMargin = margins.leftMargin != 0 ? scaleWidth(margins.leftMargin)
					: margins.leftMargin;
			margins.rightMargin = margins.rightMargin != 0 ? scaleWidth(margins.rightMargin)
					: margins.rightMargin;
		}

		if (!isShortSideDesign()) {
			margins.topMargin = margins.topMargin != 0 ? scaleHeight(margins.topMargin)
					: margins.topMargin;
			margins.bottomMargin = margins.bottomMargin != 0 ? scaleHeight(margins.bottomMargin)
					: margins.bottomMargin;
		}
	}

	/**
	 * 修改视图中布局的高度和宽度、内边距和外边距
	 */
	public final void scaleView(View view) {

		if (view == null || isDesignResolution())
			return;
		// Only sizes above 0 are scaled; MATCH_PARENT and WRAP_CONTENT are negative and pass
		// through.
		LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null) {
			int height = layoutParams.height;
			int width = layoutParams.width;
			if (height > 0 && !isShortSideDesign()) {
				layoutParams.height = scaleHeight(height);
			}
			if (width > 0 && !isLongSideDesign()) {
				layoutParams.width = scaleWidth(width);
			}

			if (layoutParams instanceof MarginLayoutParams) {
				MarginLayoutParams margins = (MarginLayoutParams) layoutParams;
				scaleMargins(margins);
			}
		}

		scalePadding(view);
		applyMinSizes(view);
	}

	/**
	 * 修改视图中children的高度和宽度、内边距和外边距
	 */
	public final void scaleChildren(ViewGroup vp) {
		if (vp == null || isDesignResolution())
			return;
		int count = vp.getChildCount();
		// Only direct children, not vp itself.
		for (int i = 0; i < count; ++i) {
			View view = vp.getChildAt(i);
			scaleView(view);
		}
	}

	/**
	 * 修正字体的大小，按长边和短边中较小的缩放比例换算
	 */
	public final int scaleFontSize(float size) {
		// Negative sizes become 0; the int casts truncate fractions.
		if (size < 0) {
			return 0;
		}

		if (isDesignResolution())
			return (int) size;

		// Uses the smaller ratio: on 1280x800, 0.667 < 0.741, so 48 becomes 32; equal ratios take
		// scaleHeight.
		if (screenLongSide / designLongSide >= screenShortSide
				/ designShortSide) {
			return scaleHeight((int) size);
		}
		return scaleWidth((int) size);
	}
}
