/*
 * Binds ThirdPayActivity's annotated view fields. The constructor looks up each id under a root
 * view and casts it to the field's type, and unbind() clears those fields again. Cleared fields
 * must not be used after onDestroy.
 */
package com.garsalix.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garsalix.common.view.custom.CommonHeadBar;

public class ThirdPayActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second call is detected.
   */
  private ThirdPayActivity target;

  @UiThread
  public ThirdPayActivity_ViewBinding(ThirdPayActivity target) {
    // Searches from the window's decor view, so every view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdPayActivity_ViewBinding(ThirdPayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.headBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'headBar'", CommonHeadBar.class);
    target.btPay = Utils.findRequiredViewAsType(source, R.id.btPay, "field 'btPay'", Button.class);
    target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tvOrderTotal, "field 'tvOrderTotal'", TextView.class);
    target.tvPayTypeTitle = Utils.findRequiredViewAsType(source, R.id.tvPayTypeTitle, "field 'tvPayTypeTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.llRead = Utils.findRequiredViewAsType(source, R.id.llRead, "field 'llRead'", LinearLayout.class);
    target.imgRead = Utils.findRequiredViewAsType(source, R.id.imgRead, "field 'imgRead'", ImageView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tvRead, "field 'tvRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdPayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBar = null;
    target.btPay = null;
    target.tvOrderTotal = null;
    target.tvPayTypeTitle = null;
    target.refreshLayout = null;
    target.listview = null;
    target.llRead = null;
    target.imgRead = null;
    target.tvRead = null;
  }
}
