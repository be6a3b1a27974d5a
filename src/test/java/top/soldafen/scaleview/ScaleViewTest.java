/*
 * Inflates the app's item layouts under Robolectric screen settings and checks the scaled pixel
 * sizes of an image, its margins, a title's text size and a title's left padding. Each test picks
 * its screen through @Config qualifiers, and the shared ScreenScaler instance is cleared around
 * every test so the scale is measured again for that screen.
 */
package top.soldafen.scaleview;

import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import top.soldafen.discount.R;

import static org.junit.Assert.assertEquals;

/**
 * 按 1920x1080 的设计尺寸缩放：宽按长边、高按短边、字号按较小的比例，应用的布局填充时生效
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleViewTest {

    // ScreenScaler 是单例，换了屏幕尺寸要重新量
    @Before
    @After
    public void forgetTheScreen() {
        // The reset sets the private static field by its name, so ScreenScaler must keep a field
        // called instance for this to work.
        ReflectionHelpers.setStaticField(ScreenScaler.class, "instance", null);
    }

    // 商品行：图片 200x200px、外边距 20px，标题字号 38px；分类标题左内边距 20px
    private static void assertSizes(int width, int height, int marginLeft, int marginTop, int font, int paddingLeft) {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        View row = inflater.inflate(R.layout.item_category, null);
        MarginLayoutParams image = (MarginLayoutParams) row.findViewById(R.id.iv_content).getLayoutParams();
        assertEquals(width, image.width);
        assertEquals(height, image.height);
        assertEquals(marginLeft, image.leftMargin);
        assertEquals(marginTop, image.topMargin);
        // A zero delta demands an exact float, so the scaled title size must be a whole pixel
        // count: 38 x 2/3 = 25.33 is expected as 25.
        assertEquals(font, ((TextView) row.findViewById(R.id.tv_title)).getTextSize(), 0);
        View title = inflater.inflate(R.layout.item_category_title, null).findViewById(R.id.tv_title);
        assertEquals(paddingLeft, title.getPaddingLeft());
    }

    @Test
    public void designResolutionChangesNothing() {
        assertSizes(200, 200, 20, 20, 38, 20);
    }

    /**
     * Worked through for the test below: 200 x 5/6 = 166.7 and 20 x 5/6 = 16.7 are expected as 167
     * and 17, while 200 x 2/3 = 133.3 and 20 x 2/3 = 13.3 give 133 and 13, so scaled values round
     * to the nearest pixel.
     */
    @Test
    @Config(qualifiers = "w700dp-h1600dp-mdpi")
    public void otherScreensScaleWidthByTheLongSideAndHeightByTheShortSide() {
        // 长边 1600：宽 x5/6；短边 700 在 672~720 之间按 720 算：高 x2/3；字号取较小的 2/3
        assertSizes(167, 133, 17, 13, 25, 17);
    }

    @Test
    @Config(qualifiers = "w700dp-h1600dp-mdpi")
    public void toggleButtonInflatesFromALayoutAndScalesItsText() throws Exception {
        // 布局填充器用 (Context, AttributeSet) 构造控件
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.textSize, "38px").build();
        // With a null prefix the full class name is loaded as written, so moving or renaming
        // ScaleToggleButton breaks this test.
        View toggle = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .createView("top.soldafen.scaleview.ScaleToggleButton", null, attrs);
        assertEquals(25, ((TextView) toggle).getTextSize(), 0);
    }
}
