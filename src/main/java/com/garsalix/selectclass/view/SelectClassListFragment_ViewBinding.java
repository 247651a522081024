/*
 * Connects the fragment's @BindView fields to its inflated layout. The constructor finds seven
 * views by id in the source view, casts each to its field type and stores it on the target; unbind
 * sets those fields back to null. SelectClassListFragment gets one from ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView.
 */
package com.garsalix.selectclass.view;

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

public class SelectClassListFragment_ViewBinding implements Unbinder {
  private SelectClassListFragment target;

  @UiThread
  public SelectClassListFragment_ViewBinding(SelectClassListFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, with the quoted field name in the message, so
    // the layout and the fields must agree.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvActivityDescribe = Utils.findRequiredViewAsType(source, R.id.tv_activity_describe, "field 'tvActivityDescribe'", TextView.class);
    target.tvCurrentNumber = Utils.findRequiredViewAsType(source, R.id.tv_current_number, "field 'tvCurrentNumber'", TextView.class);
    target.tvLeftoverNumber = Utils.findRequiredViewAsType(source, R.id.tv_leftover_number, "field 'tvLeftoverNumber'", TextView.class);
    target.tvGoShopCard = Utils.findRequiredViewAsType(source, R.id.tv_go_shop_card, "field 'tvGoShopCard'", TextView.class);
    target.relBottomGoShop = Utils.findRequiredViewAsType(source, R.id.rel_bottom_go_shop, "field 'relBottomGoShop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectClassListFragment target = this.target;
    // A second unbind on the same binding throws; the target reference is dropped before the
    // fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvActivityDescribe = null;
    target.tvCurrentNumber = null;
    target.tvLeftoverNumber = null;
    target.tvGoShopCard = null;
    target.relBottomGoShop = null;
  }
}
