/*
 * 替代品：BaseRecyclerViewAdapterHelper 2.x（Maven 仓库里没有）两种点击监听器的共同部分。
 * 从 RecyclerView 的触摸事件里认出一次轻点：点到适配器登记过的子 View 时交给子 View 监听器，
 * 否则交给条目监听器；位置按数据条目计，不算头部视图。
 */
package com.chad.library.a.a.b;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.chad.library.a.a.a_2;

public abstract class ItemTapListener implements RecyclerView.OnItemTouchListener {

    private float downX;
    private float downY;

    public abstract void e(a_2 adapter, View view, int position);

    // 是否只接子 View 的点击
    abstract boolean forChildViews();

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                tap(recyclerView, downX, downY);
            }
        }
        return false;
    }

    private void tap(RecyclerView recyclerView, float x, float y) {
        View item = recyclerView.findChildViewUnder(x, y);
        if (item == null) {
            return;
        }
        a_2 adapter = (a_2) recyclerView.getAdapter();
        int position = recyclerView.getChildAdapterPosition(item) - adapter.getHeaderCount();
        if (position < 0) {
            return;
        }
        View child = findChildViewUnder(adapter, item, (int) (x - item.getX()), (int) (y - item.getY()));
        if ((child != null) == forChildViews()) {
            e(adapter, child != null ? child : item, position);
        }
    }

    private View findChildViewUnder(a_2 adapter, View item, int x, int y) {
        for (Object id : adapter.getChildClickViewIds()) {
            View child = item.findViewById((Integer) id);
            if (child != null && child.isShown()) {
                Rect bounds = new Rect();
                child.getDrawingRect(bounds);
                ((ViewGroup) item).offsetDescendantRectToMyCoords(child, bounds);
                if (bounds.contains(x, y)) {
                    return child;
                }
            }
        }
        return null;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
