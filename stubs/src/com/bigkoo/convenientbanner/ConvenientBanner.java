/*
 * 替代品：ConvenientBanner 轮播库（com.bigkoo:convenientbanner，Maven 仓库里没有），沿用应用调用的混淆名。
 * 用 support 库的 ViewPager 翻页：每条数据一页，定时翻到下一页，底部一排圆点指示当前页，点页面时报告位置。
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner extends RelativeLayout {

    // 指示器的对齐方式
    public enum b_2 {
        /**
         * This stub offers only this alignment; the library's enum also has left and
         * centre-horizontal.
         */
        ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT);

        final int verb;

        b_2(int verb) {
            this.verb = verb;
        }
    }

    private final ViewPager pager;
    private final LinearLayout dots;
    private List<?> items = new ArrayList<>();
    private int[] dotImages;
    private com.bigkoo.convenientbanner.c.b_2 clickListener;
    private long interval;

    // 定时翻到下一页
    private final Runnable turner = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 0) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size());
            }
            // Keeps turning while the banner is touched, whereas the library pauses turning on
            // touch and resumes on release.
            postDelayed(this, interval);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(dots, dotsParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots();
            }
        });
    }

    public ConvenientBanner a(final com.bigkoo.convenientbanner.b.a_2 creator, List<?> data) {
        items = data;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                com.bigkoo.convenientbanner.b.b_2<Object> holder =
                        (com.bigkoo.convenientbanner.b.b_2<Object>) creator.a();
                View page = holder.a(getContext());
                container.addView(page);
                holder.a(getContext(), position, items.get(position));
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.a(position);
                        }
                    }
                });
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showDots();
        return this;
    }

    public ConvenientBanner a(long interval) {
        this.interval = interval;
        removeCallbacks(turner);
        postDelayed(turner, interval);
        return this;
    }

    public ConvenientBanner a(int[] images) {
        dotImages = images;
        showDots();
        return this;
    }

    public ConvenientBanner a(b_2 align) {
        ((LayoutParams) dots.getLayoutParams()).addRule(align.verb);
        dots.requestLayout();
        return this;
    }

    public ConvenientBanner a(com.bigkoo.convenientbanner.c.b_2 listener) {
        clickListener = listener;
        return this;
    }

    private void showDots() {
        dots.removeAllViews();
        for (int i = 0; dotImages != null && i < items.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(dotImages[i == pager.getCurrentItem() ? 1 : 0]);
            dots.addView(dot);
        }
    }
}
