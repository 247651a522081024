/*
 * Finds ChangeRecordActivity's five bound views by id, casts each one to its field's type and
 * stores it in that field. unbind later sets the same fields back to null.
 */
package com.garsalix.my.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.tab.tablayout.CommonTabLayout;

public class ChangeRecordActivity_ViewBinding implements Unbinder {
  private ChangeRecordActivity target;

  @UiThread
  public ChangeRecordActivity_ViewBinding(ChangeRecordActivity target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeRecordActivity_ViewBinding(ChangeRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
    // view has another type.
    target.headBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'headBar'", CommonHeadBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normalLayout, "field 'normalLayout'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeRecordActivity target = this.target;
    // Once target is cleared, a repeated unbind fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer references the views.
    target.headBar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.normalLayout = null;
    target.errorLayout = null;
  }
}
