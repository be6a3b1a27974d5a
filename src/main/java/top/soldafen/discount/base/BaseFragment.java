/*
 * Base for the app's fragments: onAttach keeps the context, and onCreateView inflates the subclass
 * layout, binds its views, then calls initViews and initData before returning the root view.
 */
package top.soldafen.discount.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 程序中所有继承于Fragment的页面的基类应继承于此
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so it is null until the fragment is attached.
     */
    protected Context mContext;
    protected View rootView;
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root parameters are not resolved against
        // the container.
        rootView = inflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, rootView);
        initViews();
        initData();
        return rootView;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }
  
    @LayoutRes
    protected abstract int getLayoutId();

    // 初始化界面
    protected abstract void initViews();

    // 初始化数据
    protected abstract void initData();
}
