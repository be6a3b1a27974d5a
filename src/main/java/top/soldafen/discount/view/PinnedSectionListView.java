/*
 * A ListView that draws a copy of the current section's header row over the top of the list. The
 * constructor installs its own scroll listener and forwards to any listener given through
 * setOnScrollListener. On each scroll, pinSection walks back from the first visible position to
 * the nearest row whose type the adapter reports as pinned, gets that row's view, measures it to
 * the list's content width, and dispatchDraw paints it after the children. setAdapter and
 * handleDataChanged reset the cached position so the next scroll rebuilds the header. The adapter
 * must implement PinnedSectionAdapter, because pinSection casts to it.
 */
package top.soldafen.discount.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 滑动时把第一个可见项所在分组的标题固定在顶部的ListView
 */
public class PinnedSectionListView extends ListView {

    /**
     * 列表的适配器实现此接口，说明哪种条目类型是分组标题
     */
    public interface PinnedSectionAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    /**
     * The superclass only ever sees the wrapper set in the constructor; the caller's listener is
     * kept here and called from that wrapper.
     */
    private OnScrollListener scrollListener; // 使用者设置的滑动监听
    private View pinnedView; // 固定在顶部的标题
    /**
     * Adapter position that pinnedView was built for, or -1 when nothing is pinned or the header
     * must be rebuilt. pinSection rebuilds only when the section it finds differs from this value.
     */
    private int pinnedPosition = -1;

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super so the override below does not store the wrapper as the caller's listener.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                pinSection(firstVisibleItem);
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // 换了适配器，固定的标题要重新生成
        pinnedView = null;
        pinnedPosition = -1;
    }

    @Override
    protected void handleDataChanged() {
        super.handleDataChanged();
        // pinnedView is kept so getView can reuse it as the convertView. Resetting the position
        // forces a rebind even when the section position is unchanged.
        pinnedPosition = -1; // 数据变了，固定的标题要重新生成
    }

    public View getPinnedView() {
        return pinnedView;
    }

    // 找到第一个可见项所在分组的标题，固定到顶部
    private void pinSection(int firstVisibleItem) {
        ListAdapter adapter = getAdapter();
        int section = firstVisibleItem;
        // Example: view types 0,1,1,1,0 with first visible position 3 check 3, 2 and 1, which are
        // not pinned, and stop at 0. If no pinned row lies at or above the start, section ends at
        // -1 and the header is cleared.
        while (adapter != null && section >= 0 && section < adapter.getCount()
                && !((PinnedSectionAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(section))) {
            section--;
        }
        if (adapter == null || section < 0 || section >= adapter.getCount()) {
            pinnedView = null;
            pinnedPosition = -1;
        } else if (section != pinnedPosition) {
            // The previous header view is passed as the convertView so the adapter can rebind it
            // instead of inflating a new one.
            pinnedView = adapter.getView(section, pinnedView, this);
            pinnedPosition = section;
            // Width is fixed to the list width minus the horizontal padding. Height is
            // unspecified, so the header takes its natural height. It is laid out at the origin,
            // and dispatchDraw shifts it by the padding.
            pinnedView.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
                    MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
        }
        // Runs on every scroll, even when the section is unchanged, so the overlay is repainted
        // over the children as they move.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            canvas.save();
            // Drawn after super.dispatchDraw, so the header sits on top of the rows at the padded
            // top-left corner.
            canvas.translate(getPaddingLeft(), getPaddingTop());
            pinnedView.draw(canvas);
            canvas.restore();
        }
    }
}
