/*
 * ButterKnife binding for MyClassFragment. The constructor looks up each field's view by id and
 * casts it, failing at once if a view is missing or of the wrong type, and unbind sets the fields
 * back to null. MyClassFragment gets one from ButterKnife.bind in onCreateView and calls unbind in
 * onDestroyView.
 */
package com.garsalix.studycenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list, refresh, error and login-prompt views of fragment_my_class.
 */
public class MyClassFragment_ViewBinding implements Unbinder {
  private MyClassFragment target;

  @UiThread
  public MyClassFragment_ViewBinding(MyClassFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.llNoneLogin = Utils.findRequiredViewAsType(source, R.id.llNoneLogin, "field 'llNoneLogin'", RelativeLayout.class);
    target.loginOrLoadTV = Utils.findRequiredViewAsType(source, R.id.loginOrLoadTV, "field 'loginOrLoadTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassFragment target = this.target;
    // target was nulled by the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshView = null;
    target.errorLayout = null;
    target.llNoneLogin = null;
    target.loginOrLoadTV = null;
  }
}
