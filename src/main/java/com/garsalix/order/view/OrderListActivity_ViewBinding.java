/*
 * Fills the tab strip, head bar and pager fields of an OrderListActivity from a root view, and
 * nulls them again on unbind. The one-argument constructor searches the window's decor view. Each
 * id must exist with the stated type or binding throws. Unbind works only once and throws if it is
 * called again.
 */
package com.garsalix.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.tab.tablayout.CommonTabLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    target.mPageIndicate = Utils.findRequiredViewAsType(source, R.id.pageIndicate, "field 'mPageIndicate'", CommonTabLayout.class);
    target.headBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'headBar'", CommonHeadBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mPageIndicate = null;
    target.headBar = null;
    target.mViewPager = null;
  }
}
