/*
 * 替代品：BaseRecyclerViewAdapterHelper 2.x（com.chad.library，Maven 仓库里没有）的 RecyclerView 适配器，沿用混淆名 a。
 * 头部视图排在条目前面；子类在 convert 里把一条数据放进条目视图，
 * 并用 addChildClickViewIds 登记要交给子 View 点击监听器的按钮。
 */
package com.chad.library.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 从右侧滑入的加载动画
    private static final int SLIDE_IN_RIGHT = 5;

    private final int layoutResId;
    private List<T> data;
    private final List<View> headers = new ArrayList<>();
    private final List<Integer> childClickViewIds = new ArrayList<>();
    private int animationType;

    public a_2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    protected abstract void convert(View itemView, T item);

    protected void addChildClickViewIds(int... ids) {
        for (int id : ids) {
            childClickViewIds.add(id);
        }
    }

    public List<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    /**
     * 打开或关闭加载更多；应用没有设置加载更多的监听，这里也就没有加载更多的视图
     */
    public void a(boolean enabled) {
    }

    // 换上新数据
    public void a(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    // 加载动画类型
    public void b(int type) {
        animationType = type;
    }

    // 添加头部视图
    public void b(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headers.size() ? -1 - position : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType < 0 ? headers.get(-1 - viewType)
                : LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= headers.size()) {
            convert(holder.itemView, data.get(position - headers.size()));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Only slide-in-right animates here, and on every attach; the library also offers alpha,
        // scale, bottom and left types and by default animates each item only the first time it
        // appears.
        if (animationType == SLIDE_IN_RIGHT && holder.getItemViewType() >= 0) {
            Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
            slide.setDuration(300);
            holder.itemView.startAnimation(slide);
        }
    }
}
