/*
 * Connects MainFragment's five annotated view fields to views in the inflated layout and clears
 * them again. The constructor looks each field up by id in source and fails when the view is
 * missing or of another type, naming the field in the message. unbind nulls the same fields and
 * then the target, so calling it a second time throws IllegalStateException.
 */
package top.soldafen.discount.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.soldafen.discount.R;
import top.soldafen.scaleview.ScaleLinearLayout;
import top.soldafen.scaleview.ScaleTextView;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MainFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The fragment's fields are non-private, which lets this class in the same package assign them
    // directly.
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mMainTitle'", ScaleTextView.class);
    target.mMainRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'mMainRecyclerView'", RecyclerView.class);
    target.mMainLoading = Utils.findRequiredViewAsType(source, R.id.linear_loading_main, "field 'mMainLoading'", ScaleLinearLayout.class);
    target.mLoadingErrorHint = Utils.findRequiredViewAsType(source, R.id.linear_loading_error, "field 'mLoadingErrorHint'", ScaleLinearLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_list, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMainTitle = null;
    target.mMainRecyclerView = null;
    target.mMainLoading = null;
    target.mLoadingErrorHint = null;
    target.mSwipeRefresh = null;

    this.target = null;
  }
}
