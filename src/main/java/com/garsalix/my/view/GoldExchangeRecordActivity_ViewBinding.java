/*
 * Binds the four view fields of GoldExchangeRecordActivity by id from a root view, and nulls them
 * on unbind. A missing id or a view of the wrong type makes findRequiredViewAsType throw. A second
 * unbind throws IllegalStateException.
 */
package com.garsalix.my.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garsalix.common.view.custom.CommonHeadBar;

public class GoldExchangeRecordActivity_ViewBinding implements Unbinder {
  private GoldExchangeRecordActivity target;

  @UiThread
  public GoldExchangeRecordActivity_ViewBinding(GoldExchangeRecordActivity target) {
    // The decor view is the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldExchangeRecordActivity_ViewBinding(GoldExchangeRecordActivity target, View source) {
    this.target = target;

    target.headBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'headBar'", CommonHeadBar.class);
    target.rvExchangeRecord = Utils.findRequiredViewAsType(source, R.id.rv_exchange_record, "field 'rvExchangeRecord'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldExchangeRecordActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBar = null;
    target.rvExchangeRecord = null;
    target.smartRefreshLayout = null;
    target.rlError = null;
  }
}
