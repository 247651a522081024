/*
 * Binds thirty-two views of an OnlineClassDetailActivity layout to the activity's fields and
 * clears them on unbind. Construction looks up each id under the source view and casts most of
 * them to their declared widget class; three fields take a plain View. A missing id or a wrong
 * type stops construction with an exception naming the field. The object holds the activity as
 * target from construction until unbind. unbind nulls every bound field once, and calling it again
 * throws.
 */
package com.garsalix.better.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.better.weiget.ClassActivityAndPriceView;
import com.garsalix.better.weiget.ClassSummaryLineView;
import com.garsalix.common.view.custom.CommonCourseLabel;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.tab.tablayout.CommonTabLayout;
import com.garsalix.common.view.title.NewCourseItemTitle;
import com.garsalix.threescreen.widget.videoPlay.ProductVideoViewControl;

public class OnlineClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses null here to detect a repeated
   * call.
   */
  private OnlineClassDetailActivity target;

  @UiThread
  public OnlineClassDetailActivity_ViewBinding(OnlineClassDetailActivity target) {
    // Searches the whole window: the decor view is the window's top view, so any id in the
    // activity's content view can be found, provided the content view is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineClassDetailActivity_ViewBinding(OnlineClassDetailActivity target, View source) {
    this.target = target;

    // Each call finds the id under source and casts it to the given class. The quoted string names
    // the field in the exception thrown when the id is absent or the view has another type, so a
    // layout that drops or retypes a view fails here rather than later, when the field is used.
    target.headBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.head_bar, "field 'headBar'", CommonHeadBar.class);
    target.ivClassAttention = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_class_attention, "field 'ivClassAttention'", ImageView.class);
    target.tvClassAttention = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_class_attention, "field 'tvClassAttention'", TextView.class);
    target.llClassAttentionContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_class_attention_container, "field 'llClassAttentionContainer'", LinearLayout.class);
    target.tvClassCartCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_class_cart_count, "field 'tvClassCartCount'", TextView.class);
    target.llClassCartContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_class_cart_container, "field 'llClassCartContainer'", RelativeLayout.class);
    target.btnClassAddToCart = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_class_add_to_cart, "field 'btnClassAddToCart'", Button.class);
    target.btnClassToBuy = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_class_to_buy, "field 'btnClassToBuy'", Button.class);
    target.llClassPayContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_class_pay_container, "field 'llClassPayContainer'", RelativeLayout.class);
    target.rlCoverContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_cover_container, "field 'rlCoverContainer'", RelativeLayout.class);
    // The element at this id must be a ProductVideoViewControl or a subclass, or the cast check
    // fails.
    target.productDetailPlayLay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.productDetailPlayLay, "field 'productDetailPlayLay'", ProductVideoViewControl.class);
    target.newCourseItemTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.newCourseItemTitle, "field 'newCourseItemTitle'", NewCourseItemTitle.class);
    target.llClassDurationContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_class_duration_container, "field 'llClassDurationContainer'", ClassSummaryLineView.class);
    target.llClassDateContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_class_date_container, "field 'llClassDateContainer'", ClassSummaryLineView.class);
    target.llClassValidDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_class_valid_date, "field 'llClassValidDate'", ClassSummaryLineView.class);
    target.viewClassSummary = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_class_summary, "field 'viewClassSummary'", LinearLayout.class);
    target.viewClassCountAndActivity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_class_count_and_activity, "field 'viewClassCountAndActivity'", ClassActivityAndPriceView.class);
    target.discountView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.discountView, "field 'discountView'", DiscountView.class);
    target.rvClassTeacher = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_class_teacher, "field 'rvClassTeacher'", RecyclerView.class);
    // findRequiredView does no cast, so any View at this id is accepted; only its presence is
    // checked.
    target.teacherViewContainer = butterknife.internal.Utils.findRequiredView(source, R.id.ll_class_teacher_container, "field 'teacherViewContainer'");
    target.tvClassDetailDesc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_class_detail_desc, "field 'tvClassDetailDesc'", TextView.class);
    target.rvClassDetailPic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_class_detail_pic, "field 'rvClassDetailPic'", RecyclerView.class);
    target.rlClassDescContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_class_desc_container, "field 'rlClassDescContainer'", RelativeLayout.class);
    target.rvClassClassSchedule = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_class_class_schedule, "field 'rvClassClassSchedule'", RecyclerView.class);
    // Same untyped lookup as teacherViewContainer, also used for viewLineUnderHeadBar.
    target.viewClassCenterLine = butterknife.internal.Utils.findRequiredView(source, R.id.view_class_center_line, "field 'viewClassCenterLine'");
    target.btnClassShowAllCourse = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_class_show_all_course, "field 'btnClassShowAllCourse'", Button.class);
    target.rlClassScheduleContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_class_schedule_container, "field 'rlClassScheduleContainer'", LinearLayout.class);
    target.svContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    target.viewLineUnderHeadBar = butterknife.internal.Utils.findRequiredView(source, R.id.view_line_under_head_bar, "field 'viewLineUnderHeadBar'");
    target.tabClassViewIndicator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab_class_view_indicator, "field 'tabClassViewIndicator'", CommonTabLayout.class);
    target.rlRootView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.commonCourseLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.common_course_label, "field 'commonCourseLabel'", CommonCourseLabel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field before nulling the views, so a second
    // unbind sees null and throws instead of running again.
    OnlineClassDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so activity code that reads
    // these fields after unbind gets null. The list matches the constructor's assignments one for
    // one, so a view added there must also be cleared here.
    target.headBar = null;
    target.ivClassAttention = null;
    target.tvClassAttention = null;
    target.llClassAttentionContainer = null;
    target.tvClassCartCount = null;
    target.llClassCartContainer = null;
    target.btnClassAddToCart = null;
    target.btnClassToBuy = null;
    target.llClassPayContainer = null;
    target.rlCoverContainer = null;
    target.productDetailPlayLay = null;
    target.newCourseItemTitle = null;
    target.llClassDurationContainer = null;
    target.llClassDateContainer = null;
    target.llClassValidDate = null;
    target.viewClassSummary = null;
    target.viewClassCountAndActivity = null;
    target.discountView = null;
    target.rvClassTeacher = null;
    target.teacherViewContainer = null;
    target.tvClassDetailDesc = null;
    target.rvClassDetailPic = null;
    target.rlClassDescContainer = null;
    target.rvClassClassSchedule = null;
    target.viewClassCenterLine = null;
    target.btnClassShowAllCourse = null;
    target.rlClassScheduleContainer = null;
    target.svContent = null;
    target.viewLineUnderHeadBar = null;
    target.tabClassViewIndicator = null;
    target.rlRootView = null;
    target.commonCourseLabel = null;
  }
}
