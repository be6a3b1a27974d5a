/*
 * Starts the app under Robolectric, clicks each bottom tab in turn, and prints the tab label
 * followed by every non-empty text under the content frame. collect walks the view tree depth
 * first and cuts off subtrees that are not shown, so hidden tab pages add nothing to the output.
 */
package top.soldafen.discount;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import top.soldafen.discount.activity.MainActivity;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * 启动应用：在 Robolectric 里创建 DiscountApplication 和 MainActivity，依次点开三个标签，
 * 把每个标签用户看得到的文字打印出来。不在普通测试里运行，也不做断言。
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.tab_home, R.id.tab_category, R.id.tab_my};
        for (int tab : tabs) {
            activity.findViewById(tab).performClick();
            // Drains posted work so the show and hide transaction from the click has run before
            // the tree is read.
            shadowOf(getMainLooper()).idle();
            StringBuilder text = new StringBuilder();
            collect(activity.findViewById(R.id.frame_main_content), text);
            System.out.println("== " + ((TextView) activity.findViewById(tab)).getText() + "\n" + text);
        }
    }

    private static void collect(View view, StringBuilder text) {
        // isShown is false if this view or any ancestor is not visible, so the hidden pages and
        // all their children are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
