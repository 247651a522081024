/*
 * Binds AttentionActivity's two annotated fields by looking up the required views by id, and
 * clears them again on unbind.
 */
package com.garsalix.attention.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionActivity_ViewBinding implements Unbinder {

  private AttentionActivity target;

  @UiThread
  public AttentionActivity_ViewBinding(AttentionActivity target) {
    // With no source given, the views are looked up from the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionActivity_ViewBinding(AttentionActivity target, View source) {
    this.target = target;

    target.mAttentionRv = Utils.findRequiredViewAsType(source, R.id.rv_my_attention, "field 'mAttentionRv'", RecyclerView.class);
    target.mSmartRefreshView = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding's target reference is cleared before the activity fields are nulled, so the
    // binding itself no longer holds the activity.
    this.target = null;
    
    target.mAttentionRv = null;
    target.mSmartRefreshView = null;
  }
}
