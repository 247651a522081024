/*
 * ButterKnife Unbinder for PayFinishActivity: the constructor looks up eight views in the given
 * root and assigns them to the activity's fields, and unbind later clears both them and its own
 * target. Binding must happen after the activity's layout is set, since each lookup is required
 * and fails if the id is missing or the view has another type.
 */
package com.garsalix.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.custom.CommonHeadBar;

/**
 * Binds PayFinishActivity's view fields by id, and sets them back to null when unbound.
 */
public class PayFinishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PayFinishActivity target;

  @UiThread
  public PayFinishActivity_ViewBinding(PayFinishActivity target) {
    // Without an explicit root, the search covers the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFinishActivity_ViewBinding(PayFinishActivity target, View source) {
    this.target = target;

    target.headBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'headBar'", CommonHeadBar.class);
    target.imgOrderStatus = Utils.findRequiredViewAsType(source, R.id.imgOrderStatus, "field 'imgOrderStatus'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tvOrderCode, "field 'tvOrderCode'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    target.btFinish = Utils.findRequiredViewAsType(source, R.id.btFinish, "field 'btFinish'", Button.class);
    target.llOrderDetail = Utils.findRequiredViewAsType(source, R.id.llOrderDetail, "field 'llOrderDetail'", LinearLayout.class);
    target.defaultErrorView = Utils.findRequiredViewAsType(source, R.id.defaultErrorView, "field 'defaultErrorView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFinishActivity target = this.target;
    // Unbinding twice throws rather than silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected while the activity object lives on.
    target.headBar = null;
    target.imgOrderStatus = null;
    target.tvOrderStatus = null;
    target.tvOrderCode = null;
    target.tvOrderPrice = null;
    target.btFinish = null;
    target.llOrderDetail = null;
    target.defaultErrorView = null;
  }
}
