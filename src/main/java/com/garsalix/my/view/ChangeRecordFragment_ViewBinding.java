/*
 * Finds ChangeRecordFragment's eight bound views by id inside the fragment's root view, casts each
 * one to its field's type and stores it. unbind later sets the same fields back to null.
 */
package com.garsalix.my.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChangeRecordFragment_ViewBinding implements Unbinder {
  private ChangeRecordFragment target;

  @UiThread
  public ChangeRecordFragment_ViewBinding(ChangeRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from the layout or the view
    // is not of the requested type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normalLayout, "field 'normalLayout'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.llNoneLogin = Utils.findRequiredViewAsType(source, R.id.llNoneLogin, "field 'llNoneLogin'", RelativeLayout.class);
    target.emptyPageIV = Utils.findRequiredViewAsType(source, R.id.emptypageIV, "field 'emptyPageIV'", ImageView.class);
    target.remindHintTV = Utils.findRequiredViewAsType(source, R.id.remindHintTV, "field 'remindHintTV'", TextView.class);
    target.loginOrLoadTV = Utils.findRequiredViewAsType(source, R.id.loginOrLoadTV, "field 'loginOrLoadTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeRecordFragment target = this.target;
    // The fragment calls unbind from onDestroyView; clearing target first makes a second call on
    // the same binding throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all eight view fields so the fragment drops its references to the destroyed view tree.
    // Any later use of them before a new bind throws NullPointerException.
    target.recyclerView = null;
    target.refreshView = null;
    target.normalLayout = null;
    target.errorLayout = null;
    target.llNoneLogin = null;
    target.emptyPageIV = null;
    target.remindHintTV = null;
    target.loginOrLoadTV = null;
  }
}
