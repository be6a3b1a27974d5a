/*
 * Base for the app's activities: onCreate fixes the setup order of layout, status bar color, view
 * binding, data and listeners, and the resume and pause hooks report page visits to the analytics
 * agent.
 */
package top.soldafen.discount.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import top.soldafen.discount.R;
import top.soldafen.discount.statusbar.StatusBarUtils;

/**
 * 程序中所有继承于Activity的页面的基类应继承于此
 */
public abstract class BaseActivity extends FragmentActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());  
        setStatusBar();
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // inflated layout, and precede initData and initListeners, which use those fields.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initListeners();
    }

    /**
     * 设置状态栏状态
     * 可以在子类中重写
     */
    protected void setStatusBar() {
        // Subclasses can override this to change or skip the tint; the default uses the app color
        // resource.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.app_color), 0);
    }
    
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化界面相关数据
     */
    protected abstract void initData(Bundle savedInstanceState);
    
    protected abstract void initListeners();

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics onResume and onPause calls are kept paired in the same lifecycle methods
        // so each visit to a page has a start and an end.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
