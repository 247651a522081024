/*
 * Fills the four view fields of a price-option row holder by looking each one up by id in the row
 * view, and unbind clears them again. Utils.findRequiredViewAsType throws when the id is missing
 * from the layout or the view has a different type, so a layout change surfaces when the holder is
 * created, not when it is bound.
 */
package com.garsalix.better.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class OnLineDetailShowShopPriceAdapter$OnLineDetailShowShopPriceViewHolder_ViewBinding implements Unbinder
{
  /**
   * Non-null from construction until unbind. The null value marks bindings that are already
   * cleared.
   */
  private OnLineDetailShowShopPriceAdapter.OnLineDetailShowShopPriceViewHolder target;

  @UiThread
  public OnLineDetailShowShopPriceAdapter$OnLineDetailShowShopPriceViewHolder_ViewBinding(OnLineDetailShowShopPriceAdapter.OnLineDetailShowShopPriceViewHolder target, View source)
  {
    this.target = target;

    target.selectBtn = Utils.findRequiredViewAsType(source, R.id.select_btn, "field 'selectBtn'", ImageView.class);
    target.tvBuyCourseType = Utils.findRequiredViewAsType(source, R.id.tv_buy_course_type, "field 'tvBuyCourseType'", TextView.class);
    target.tvBuyCourseDesc = Utils.findRequiredViewAsType(source, R.id.tv_buy_course_desc, "field 'tvBuyCourseDesc'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    OnLineDetailShowShopPriceAdapter.OnLineDetailShowShopPriceViewHolder target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectBtn = null;
    target.tvBuyCourseType = null;
    target.tvBuyCourseDesc = null;
    target.tvCoursePrice = null;
  }
}
