/*
 * Connects each view field of a ContinueBuyAdapter.ViewHolder to the matching child of its item
 * view, and later releases those references. The constructor resolves all seventeen ids against
 * source at once. The layout must therefore contain every one of them with a compatible type, or
 * the ButterKnife lookup throws and the holder is never built. unbind nulls the same seventeen
 * fields so the holder no longer points at views. It can run only once per binding instance,
 * because the stored target is cleared first.
 */
package com.garsalix.studycenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.custom.CommonCourseLabel;
import com.garsalix.common.view.title.NewCourseItemTitle;
import com.garsalix.common.view.title.NewCourseTeacherView;

public class ContinueBuyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set in the constructor and reset to null by unbind, which is how a second
   * unbind call is detected.
   */
  private ContinueBuyAdapter.ViewHolder target;

  @UiThread
  public ContinueBuyAdapter$ViewHolder_ViewBinding(ContinueBuyAdapter.ViewHolder target, View source) {
    this.target = target;

    // splitTop and splitBottom are kept as plain View, so no type check is made for them; the
    // quoted field name is only used in the exception message when an id is absent from source.
    target.splitTop = Utils.findRequiredView(source, R.id.split_top, "field 'splitTop'");
    target.newCourseItemTitle = Utils.findRequiredViewAsType(source, R.id.newCourseItemTitle, "field 'newCourseItemTitle'", NewCourseItemTitle.class);
    target.startAndEndTime = Utils.findRequiredViewAsType(source, R.id.start_and_end_time, "field 'startAndEndTime'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.continueBuyIcon = Utils.findRequiredViewAsType(source, R.id.continue_buy_icon_current, "field 'continueBuyIcon'", ImageView.class);
    target.continueBuyText = Utils.findRequiredViewAsType(source, R.id.continue_buy_text_current, "field 'continueBuyText'", TextView.class);
    target.newCourseTeacherView = Utils.findRequiredViewAsType(source, R.id.newCourseTeacherView, "field 'newCourseTeacherView'", NewCourseTeacherView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
    target.invalidReason = Utils.findRequiredViewAsType(source, R.id.invalid_reason, "field 'invalidReason'", TextView.class);
    target.nowPrice = Utils.findRequiredViewAsType(source, R.id.now_price, "field 'nowPrice'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.splitBottom = Utils.findRequiredView(source, R.id.split_bottom, "field 'splitBottom'");
    target.llStudyTime = Utils.findRequiredViewAsType(source, R.id.llStudyTime, "field 'llStudyTime'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    // CommonCourseLabel, NewCourseItemTitle and NewCourseTeacherView are checked against their own
    // classes, so a layout that uses a different view type under these ids fails here rather than
    // at a later cast.
    target.commonCourseLabel = Utils.findRequiredViewAsType(source, R.id.common_course_label, "field 'commonCourseLabel'", CommonCourseLabel.class);
    target.nowPriceTag = Utils.findRequiredViewAsType(source, R.id.now_price_tag, "field 'nowPriceTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContinueBuyAdapter.ViewHolder target = this.target;
    // A second call fails fast here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its own reference even though the holder
    // object lives on.
    this.target = null;

    target.splitTop = null;
    target.newCourseItemTitle = null;
    target.startAndEndTime = null;
    target.time = null;
    target.address = null;
    target.continueBuyIcon = null;
    target.continueBuyText = null;
    target.newCourseTeacherView = null;
    target.oldPrice = null;
    target.invalidReason = null;
    target.nowPrice = null;
    target.itemLayout = null;
    target.splitBottom = null;
    target.llStudyTime = null;
    target.llAddress = null;
    target.commonCourseLabel = null;
    target.nowPriceTag = null;
  }
}
