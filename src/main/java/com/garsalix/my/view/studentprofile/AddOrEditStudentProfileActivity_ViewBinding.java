/*
 * Connects the profile add/edit screen's fields to views in its layout and routes clicks on eight
 * of those views to the screen's one onViewClicked handler. The two-argument constructor looks up
 * each view by id and assigns the typed view into the activity's fields. Where a handler is bound,
 * it also attaches a debounced click listener. The one-argument constructor uses the window's
 * decor view as the search root. Every clickable view is also kept in a private field so unbind
 * can later detach its listener; unbind clears the activity's fields first and then the listeners,
 * and a second call throws.
 */
package com.garsalix.my.view.studentprofile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.common.view.custom.CommonHeadBar;

public class AddOrEditStudentProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private AddOrEditStudentProfileActivity target;

  /**
   * This field and the View fields after it hold only the views that got click listeners, so
   * unbind can still reach them after the activity's fields are cleared. user_gender_fl, city_fl,
   * gradle_fl and school_fl are stored only here, with no activity field.
   */
  private View studentIconView;

  private View userNameFlView;

  private View submitBtnView;

  private View flIdCardView;

  private View userGenderFlView;

  private View cityFlView;

  private View gradleFlView;

  private View schoolFlView;

  @UiThread
  public AddOrEditStudentProfileActivity_ViewBinding(AddOrEditStudentProfileActivity target) {
    // The decor view is the root of the whole window, so each id below is searched across the full
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrEditStudentProfileActivity_ViewBinding(final AddOrEditStudentProfileActivity target,
      View source) {
    this.target = target;

    View view;
    target.headBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'headBar'", CommonHeadBar.class);
    // findRequiredView throws an exception naming the field and method from the description text
    // if the layout lacks this id. A renamed or removed view therefore shows up at bind time
    // rather than as a later null.
    view = Utils.findRequiredView(source, R.id.student_icon, "field 'studentIcon' and method 'onViewClicked'");
    target.studentIcon = Utils.castView(view, R.id.student_icon, "field 'studentIcon'", SimpleDraweeView.class);
    studentIconView = view;
    // Every listener forwards to the same onViewClicked, which must tell the views apart by the
    // View passed in. The debouncing base class swallows rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'userNameTv'", TextView.class);
    target.userNameIcon = Utils.findRequiredView(source, R.id.user_name_icon, "field 'userNameIcon'");
    view = Utils.findRequiredView(source, R.id.user_name_fl, "field 'userNameFl' and method 'onViewClicked'");
    target.userNameFl = view;
    userNameFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userGenderTv = Utils.findRequiredViewAsType(source, R.id.user_gender_tv, "field 'userGenderTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.gradeTv = Utils.findRequiredViewAsType(source, R.id.gradle_tv, "field 'gradeTv'", TextView.class);
    target.schoolTv = Utils.findRequiredViewAsType(source, R.id.school_tv, "field 'schoolTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_id_card, "field 'flIdCard' and method 'onViewClicked'");
    target.flIdCard = Utils.castView(view, R.id.fl_id_card, "field 'flIdCard'", FrameLayout.class);
    flIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are bound only for clicks, so the activity can reach them only
    // through the View handed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.user_gender_fl, "method 'onViewClicked'");
    userGenderFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_fl, "method 'onViewClicked'");
    cityFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gradle_fl, "method 'onViewClicked'");
    gradleFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_fl, "method 'onViewClicked'");
    schoolFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrEditStudentProfileActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBar = null;
    target.studentIcon = null;
    target.userNameTv = null;
    target.userNameIcon = null;
    target.userNameFl = null;
    target.userGenderTv = null;
    target.cityTv = null;
    target.gradeTv = null;
    target.schoolTv = null;
    target.submitBtn = null;
    target.tvIdCard = null;
    target.flIdCard = null;

    // Listeners are removed so the views stop holding the anonymous classes, which capture the
    // activity as target.
    studentIconView.setOnClickListener(null);
    studentIconView = null;
    userNameFlView.setOnClickListener(null);
    userNameFlView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    flIdCardView.setOnClickListener(null);
    flIdCardView = null;
    userGenderFlView.setOnClickListener(null);
    userGenderFlView = null;
    cityFlView.setOnClickListener(null);
    cityFlView = null;
    gradleFlView.setOnClickListener(null);
    gradleFlView = null;
    schoolFlView.setOnClickListener(null);
    schoolFlView = null;
  }
}
