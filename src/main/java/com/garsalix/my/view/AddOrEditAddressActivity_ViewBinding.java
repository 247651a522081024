/*
 * Finds each view that the activity's @BindView fields need, by id, in a given root view and
 * assigns it to the matching field; unbind clears them again. The one-argument constructor uses
 * the window's decor view as the root, so it must run after setContentView has inflated the
 * layout. Utils.findRequiredViewAsType throws if an id is not found or the view is not of the
 * expected type, and the field description string goes into that error message. unbind nulls the
 * stored activity first, so a second call throws IllegalStateException.
 */
package com.garsalix.my.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.custom.CommonHeadBar;

public class AddOrEditAddressActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private AddOrEditAddressActivity activity;

  @UiThread
  public AddOrEditAddressActivity_ViewBinding(AddOrEditAddressActivity activity) {
    // The decor view is the top of the window's hierarchy, so every view in the content layout can
    // be reached from it.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AddOrEditAddressActivity_ViewBinding(AddOrEditAddressActivity activity, View source) {
    this.activity = activity;

    // Field names and ids must match the activity's @BindView annotations; a missing view fails
    // the bind here, before the activity first uses the field.
    activity.headbarAddAddress = Utils.findRequiredViewAsType(source, R.id.headbarAddAddress, "field 'headbarAddAddress'", CommonHeadBar.class);
    activity.orderAddressConfirm = Utils.findRequiredViewAsType(source, R.id.order_address_confirm, "field 'orderAddressConfirm'", Button.class);
    activity.orderAddressBtnContainer = Utils.findRequiredViewAsType(source, R.id.order_address_btn_container, "field 'orderAddressBtnContainer'", LinearLayout.class);
    activity.addressName = Utils.findRequiredViewAsType(source, R.id.order_address_name, "field 'addressName'", EditText.class);
    activity.addressMobile = Utils.findRequiredViewAsType(source, R.id.order_address_mobile, "field 'addressMobile'", EditText.class);
    activity.orderAddressCityRightArrow = Utils.findRequiredViewAsType(source, R.id.order_address_city_right_arrow, "field 'orderAddressCityRightArrow'", ImageView.class);
    activity.orderAddressSelectedCityTip = Utils.findRequiredViewAsType(source, R.id.order_address_selected_city_tip, "field 'orderAddressSelectedCityTip'", TextView.class);
    activity.orderAddressProvinceName = Utils.findRequiredViewAsType(source, R.id.order_address_province_name, "field 'orderAddressProvinceName'", TextView.class);
    activity.addressDetailCityItemParent = Utils.findRequiredViewAsType(source, R.id.address_detail_city_item_parent, "field 'addressDetailCityItemParent'", RelativeLayout.class);
    activity.addressDetail = Utils.findRequiredViewAsType(source, R.id.order_address_detail, "field 'addressDetail'", EditText.class);
    activity.addressIsDefault = Utils.findRequiredViewAsType(source, R.id.order_address_is_default, "field 'addressIsDefault'", ImageView.class);
    activity.rlOrderAddressIsDefault = Utils.findRequiredViewAsType(source, R.id.rl_order_address_is_default, "field 'rlOrderAddressIsDefault'", RelativeLayout.class);
    activity.defaultErrorView = Utils.findRequiredViewAsType(source, R.id.defaultErrorView, "field 'defaultErrorView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrEditAddressActivity target = this.activity;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Dropping each view reference lets the views be collected once the layout is gone.
    target.headbarAddAddress = null;
    target.orderAddressConfirm = null;
    target.orderAddressBtnContainer = null;
    target.addressName = null;
    target.addressMobile = null;
    target.orderAddressCityRightArrow = null;
    target.orderAddressSelectedCityTip = null;
    target.orderAddressProvinceName = null;
    target.addressDetailCityItemParent = null;
    target.addressDetail = null;
    target.addressIsDefault = null;
    target.rlOrderAddressIsDefault = null;
    target.defaultErrorView = null;
  }
}
