/*
 * Copies view references out of an inflated cart row into the matching ShopCardAdapter.ViewHolder
 * fields, and clears them again later. The constructor looks up each of the 25 views by its
 * resource id in source. It uses ButterKnife's required lookups, which throw an exception naming
 * the field when the id is absent or, for the typed lookups, when the view has another class.
 * unbind reverses this: it first drops its own link to the holder and then nulls every field it
 * set, so a second call finds no target and throws.
 */
package com.garsalix.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.custom.CommonCourseLabel;
import com.garsalix.common.view.title.NewCourseItemTitle;
import com.garsalix.common.view.title.NewCourseTeacherView;
import com.garsalix.common.view.widget.SwipeMenuLayout;
import com.garsalix.my.widget.ShopCardTitleView;

public class ShopCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private ShopCardAdapter.ViewHolder target;

  @UiThread
  public ShopCardAdapter$ViewHolder_ViewBinding(ShopCardAdapter.ViewHolder target, View source) {
    this.target = target;

    // Untyped lookups like this one serve the fields declared as plain View; the quoted text is
    // only used in the error message when the id cannot be found.
    target.splitTop = Utils.findRequiredView(source, R.id.split_top, "field 'splitTop'");
    // Typed lookups also cast the found view to the given class, so a layout change that swaps a
    // widget type fails here at bind time rather than later in onBindViewHolder.
    target.selectBtn = Utils.findRequiredViewAsType(source, R.id.select_btn, "field 'selectBtn'", ImageView.class);
    target.topPlaceholder = Utils.findRequiredView(source, R.id.top_placeholder, "field 'topPlaceholder'");
    target.studentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'studentName'", TextView.class);
    target.newCourseItemTitle = Utils.findRequiredViewAsType(source, R.id.newCourseItemTitle, "field 'newCourseItemTitle'", NewCourseItemTitle.class);
    target.startAndEndTime = Utils.findRequiredViewAsType(source, R.id.start_and_end_time, "field 'startAndEndTime'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.newCourseTeacherView = Utils.findRequiredViewAsType(source, R.id.newCourseTeacherView, "field 'newCourseTeacherView'", NewCourseTeacherView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
    target.invalidReason = Utils.findRequiredViewAsType(source, R.id.invalid_reason, "field 'invalidReason'", TextView.class);
    target.nowPrice = Utils.findRequiredViewAsType(source, R.id.now_price, "field 'nowPrice'", TextView.class);
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.llStudyTime = Utils.findRequiredViewAsType(source, R.id.llStudyTime, "field 'llStudyTime'", LinearLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
    // The swipe container is bound like the rest; the adapter later turns swiping on or off per
    // mode and closes it after a delete.
    target.switchMenuLayout = Utils.findRequiredViewAsType(source, R.id.switch_menu_layout, "field 'switchMenuLayout'", SwipeMenuLayout.class);
    target.splitBottom = Utils.findRequiredView(source, R.id.split_bottom, "field 'splitBottom'");
    target.shopCardTitleView = Utils.findRequiredViewAsType(source, R.id.shop_card_title_view, "field 'shopCardTitleView'", ShopCardTitleView.class);
    target.tvActivityUnitApply = Utils.findRequiredViewAsType(source, R.id.tv_activity_unit_apply, "field 'tvActivityUnitApply'", TextView.class);
    target.viewLineBottom = Utils.findRequiredView(source, R.id.view_line_bottom, "field 'viewLineBottom'");
    target.commonCourseLabel = Utils.findRequiredViewAsType(source, R.id.common_course_label, "field 'commonCourseLabel'", CommonCourseLabel.class);
    target.tvStartTimeCourse = Utils.findRequiredViewAsType(source, R.id.tv_starttime_course, "field 'tvStartTimeCourse'", TextView.class);
    target.nowPriceTag = Utils.findRequiredViewAsType(source, R.id.now_price_tag, "field 'nowPriceTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the holder into a local before clearing the field, so the rest of the method can
    // still null its views.
    ShopCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that any later unbind call trips the check above.
    this.target = null;

    // Every field set in the constructor is nulled here in the same order, so a field added to one
    // list must also be added to the other.
    target.splitTop = null;
    target.selectBtn = null;
    target.topPlaceholder = null;
    target.studentName = null;
    target.newCourseItemTitle = null;
    target.startAndEndTime = null;
    target.time = null;
    target.address = null;
    target.newCourseTeacherView = null;
    target.oldPrice = null;
    target.invalidReason = null;
    target.nowPrice = null;
    target.itemRoot = null;
    target.content = null;
    target.llAddress = null;
    target.llStudyTime = null;
    target.delete = null;
    target.switchMenuLayout = null;
    target.splitBottom = null;
    target.shopCardTitleView = null;
    target.tvActivityUnitApply = null;
    target.viewLineBottom = null;
    target.commonCourseLabel = null;
    target.tvStartTimeCourse = null;
    target.nowPriceTag = null;
  }
}
