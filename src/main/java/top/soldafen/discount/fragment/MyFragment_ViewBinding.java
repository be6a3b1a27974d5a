/*
 * Connects MyFragment's annotated view fields to the views inside an inflated layout and later
 * disconnects them. The constructor looks up each view by id, checks its type and assigns it to
 * the target's field. unbind nulls the same fields and then drops the target. Any field added to
 * or removed from MyFragment's bindings must change in both methods here.
 */
package top.soldafen.discount.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.soldafen.discount.R;
import top.soldafen.scaleview.ScaleLinearLayout;
import top.soldafen.scaleview.ScaleTextView;

/**
 * The type parameter lets the binding hold a MyFragment or a subclass without casting.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup must find the id under source with the expected class. The quoted field name
    // appears in the error raised when a view is missing or has the wrong type.
    target.mMyOrderAll = Utils.findRequiredViewAsType(source, R.id.tv_my_order_all, "field 'mMyOrderAll'", TextView.class);
    target.mMyOrderUnpay = Utils.findRequiredViewAsType(source, R.id.tv_my_order_unpay, "field 'mMyOrderUnpay'", TextView.class);
    target.mMyOrderUnsend = Utils.findRequiredViewAsType(source, R.id.tv_my_order_unsend, "field 'mMyOrderUnsend'", TextView.class);
    target.mMyOrderUnreceive = Utils.findRequiredViewAsType(source, R.id.tv_my_order_unreceive, "field 'mMyOrderUnreceive'", TextView.class);
    target.mMyOrderUncomment = Utils.findRequiredViewAsType(source, R.id.tv_my_order_uncomment, "field 'mMyOrderUncomment'", TextView.class);
    target.mMyCartLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_my_cart, "field 'mMyCartLinearLayout'", ScaleLinearLayout.class);
    target.mLogoutLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_my_logout, "field 'mLogoutLinearLayout'", ScaleLinearLayout.class);
    target.mCleanCacheLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_my_clear_cache, "field 'mCleanCacheLinearLayout'", ScaleLinearLayout.class);
    target.mAppCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_my_app_cache, "field 'mAppCacheSize'", ScaleTextView.class);
    target.mCheckUpdateLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_my_check_update, "field 'mCheckUpdateLinearLayout'", ScaleLinearLayout.class);
    target.mAboutLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_my_about_app, "field 'mAboutLinearLayout'", ScaleLinearLayout.class);
    target.mLoginStateTv = Utils.findRequiredViewAsType(source, R.id.tv_my_login_hint, "field 'mLoginStateTv'", ScaleTextView.class);
    target.mLoginInfo = Utils.findRequiredViewAsType(source, R.id.tv_my_login_info, "field 'mLoginInfo'", ScaleTextView.class);
    target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.iv_my_login_head, "field 'mAvatarImageView'", ImageView.class);
    target.mAppVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_my_app_version, "field 'mAppVersionTv'", ScaleTextView.class);
  }

  /**
   * One call per bind: the target reference is cleared at the end, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected while the fragment instance lives on. Views
    // used after this point are null.
    target.mMyOrderAll = null;
    target.mMyOrderUnpay = null;
    target.mMyOrderUnsend = null;
    target.mMyOrderUnreceive = null;
    target.mMyOrderUncomment = null;
    target.mMyCartLinearLayout = null;
    target.mLogoutLinearLayout = null;
    target.mCleanCacheLinearLayout = null;
    target.mAppCacheSize = null;
    target.mCheckUpdateLinearLayout = null;
    target.mAboutLinearLayout = null;
    target.mLoginStateTv = null;
    target.mLoginInfo = null;
    target.mAvatarImageView = null;
    target.mAppVersionTv = null;

    // Clearing this reference marks the binding as spent and drives the check at the top of
    // unbind.
    this.target = null;
  }
}
