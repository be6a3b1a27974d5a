/*
 * Binds the six annotated view fields of CategoryFragment to views found by id in the inflated
 * root, and clears them again on unbind. Each lookup is required, so a missing id or a view of the
 * wrong type fails at binding time with a message naming the field. unbind may run only once per
 * binding; a second call throws IllegalStateException.
 */
package top.soldafen.discount.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.soldafen.discount.R;
import top.soldafen.discount.view.PinnedSectionListView;
import top.soldafen.scaleview.ScaleLinearLayout;
import top.soldafen.scaleview.ScaleTextView;

public class CategoryFragment_ViewBinding<T extends CategoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mCategoryLeftLv = Utils.findRequiredViewAsType(source, R.id.lv_category_left, "field 'mCategoryLeftLv'", ListView.class);
    target.mCategoryRightLv = Utils.findRequiredViewAsType(source, R.id.lv_category_right, "field 'mCategoryRightLv'", PinnedSectionListView.class);
    target.mMainLoading = Utils.findRequiredViewAsType(source, R.id.linear_loading_main, "field 'mMainLoading'", ScaleLinearLayout.class);
    target.mLoadingErrorHint = Utils.findRequiredViewAsType(source, R.id.linear_loading_error, "field 'mLoadingErrorHint'", ScaleLinearLayout.class);
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mMainTitle'", ScaleTextView.class);
    // mSpaceView is typed as a plain View, so it is looked up without a type check.
    target.mSpaceView = Utils.findRequiredView(source, R.id.view_category_space, "field 'mSpaceView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCategoryLeftLv = null;
    target.mCategoryRightLv = null;
    target.mMainLoading = null;
    target.mLoadingErrorHint = null;
    target.mMainTitle = null;
    target.mSpaceView = null;

    // Nulling target marks the binding as cleared, which the null check at the start of unbind
    // relies on.
    this.target = null;
  }
}
