/*
 * Finds AddressManageActivity's five bound views by id, casts each one to its field's type and
 * stores it in that field. unbind later sets the same fields back to null.
 */
package com.garsalix.my.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garsalix.common.view.custom.CommonHeadBar;

public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  @UiThread
  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    // Uses the activity window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManageActivity_ViewBinding(AddressManageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that message.
    target.headbar = Utils.findRequiredViewAsType(source, R.id.headbar, "field 'headbar'", CommonHeadBar.class);
    target.addressManageRecyclerView = Utils.findRequiredViewAsType(source, R.id.addressManageRecyclerView, "field 'addressManageRecyclerView'", RecyclerView.class);
    target.subFragmentRefreshLayout = Utils.findRequiredViewAsType(source, R.id.subFragmentRefreshLayout, "field 'subFragmentRefreshLayout'", SmartRefreshLayout.class);
    target.btAddAddress = Utils.findRequiredViewAsType(source, R.id.btAddAdress, "field 'btAddAddress'", Button.class);
    target.defaultErrorView = Utils.findRequiredViewAsType(source, R.id.defaultErrorView, "field 'defaultErrorView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManageActivity target = this.target;
    // Clearing target before the fields means a second unbind call reaches this check and throws
    // instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views. Any later use of one of
    // these fields inside the activity then throws NullPointerException.
    target.headbar = null;
    target.addressManageRecyclerView = null;
    target.subFragmentRefreshLayout = null;
    target.btAddAddress = null;
    target.defaultErrorView = null;
  }
}
