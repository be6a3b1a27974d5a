/*
 * Hosts three tab pages in one content frame and switches between them by hiding every page but
 * one. initData builds the pages and the tab views, adds each page the fragment manager has not
 * already restored under tags "tab0" to "tab2", and then shows page 0. initListeners wires each
 * tab view to showTab. fragments and tabs are parallel arrays, so index i of one always belongs to
 * index i of the other, and initListeners needs initData to have filled tabs first.
 */
package top.soldafen.discount.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import top.soldafen.discount.R;
import top.soldafen.discount.base.BaseActivity;
import top.soldafen.discount.fragment.CategoryFragment;
import top.soldafen.discount.fragment.MainFragment;
import top.soldafen.discount.fragment.MyFragment;

/**
 * 主页面：底部三个标签切换首页、分类和我的
 */
public class MainActivity extends BaseActivity implements MainFragment.OnFragmentInteractionListener,
        CategoryFragment.OnFragmentInteractionListener, MyFragment.OnFragmentInteractionListener {

    /**
     * Pages in tab order. After recreation, a slot holds the restored instance instead of the new
     * one, so show and hide act on fragments that are actually attached.
     */
    private Fragment[] fragments;
    private View[] tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        fragments = new Fragment[]{MainFragment.newInstance("", ""),
                CategoryFragment.newInstance("", ""), MyFragment.newInstance("", "")};
        tabs = new View[]{findViewById(R.id.tab_home), findViewById(R.id.tab_category), findViewById(R.id.tab_my)};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A recreated activity already has the saved pages re-attached, so adding them again here
        // would leave two copies of each page in the frame.
        for (int i = 0; i < fragments.length; i++) {
            // 页面重建时沿用系统恢复的页面，不再重复添加
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
            } else {
                transaction.add(R.id.frame_main_content, fragments[i], "tab" + i);
            }
        }
        // Committed before showTab commits its own transaction, so the adds are queued ahead of
        // the show and hide calls that depend on them.
        transaction.commit();
        // 默认显示首页
        showTab(0);
    }

    @Override
    protected void initListeners() {
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
    }

    // 显示第index个标签的页面，隐藏其他页面
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            // Selection follows the visible page, so exactly one tab is marked selected.
            tabs[i].setSelected(i == index);
        }
        transaction.commit();
    }
}
