/*
 * Binds SettingActivity's views and click handlers to a root view, and later clears those
 * bindings. The constructor looks up each view by id and stores seven of them in the activity's
 * fields. It also gives ten views a debouncing click listener, and every one of those listeners
 * forwards to the activity's single onViewClicked method. unbind reverses all of this: it nulls
 * the activity fields and the private view references and detaches each listener. An instance is
 * meant to be built once and unbound once.
 */
package com.garsalix.my.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.custom.CommonHeadBar;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null on unbind and then marks the
   * binding as cleared.
   */
  private SettingActivity target;

  /**
   * These ten references exist only so unbind can detach the click listeners; the logout and
   * cancel-user views are also stored in the activity's own fields.
   */
  private View logoutView;
  private View cancelUserView;
  private View editInformationView;
  private View changePasswordView;
  private View addressListView;
  private View changeEyeCareView;
  private View clearDataView;
  private View privacyPolicyView;
  private View scoreView;
  private View versionNameView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The root defaults to the window's decor view, so the activity's content view must already be
    // set before this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the root or the view is not of the
    // given class; the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonHeadBar.class);
    target.catchDataTv = Utils.findRequiredViewAsType(source, R.id.catch_data_tv, "field 'catchDataTv'", TextView.class);
    target.versionNameTv = Utils.findRequiredViewAsType(source, R.id.version_name_tv, "field 'versionNameTv'", TextView.class);
    // The view is looked up once and then used twice: cast into the activity field and set as the
    // click target.
    view = Utils.findRequiredView(source, R.id.logout_ll, "field 'logoutLl' and method 'onViewClicked'");
    target.logoutLl = Utils.castView(view, R.id.logout_ll, "field 'logoutLl'", LinearLayout.class);
    logoutView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // released, so rapid taps do not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All listeners pass the clicked view through, so onViewClicked has to tell the buttons
        // apart by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_user_fl, "field 'cancelUserFl' and method 'onViewClicked'");
    target.cancelUserFl = Utils.castView(view, R.id.cancel_user_fl, "field 'cancelUserFl'", FrameLayout.class);
    cancelUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEyeCareSwitch = Utils.findRequiredViewAsType(source, R.id.eyecare_switch, "field 'mEyeCareSwitch'", ImageButton.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
    // From here on the views are click targets only and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.edit_information_fl, "method 'onViewClicked'");
    editInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password_fl, "method 'onViewClicked'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_list_fl, "method 'onViewClicked'");
    addressListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_eye_care, "method 'onViewClicked'");
    changeEyeCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_data_fl, "method 'onViewClicked'");
    clearDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_fl, "method 'onViewClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_fl, "method 'onViewClicked'");
    scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_name_fl, "method 'onViewClicked'");
    versionNameView = view;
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
    SettingActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so any later call trips the check above.
    this.target = null;

    target.titleBar = null;
    target.catchDataTv = null;
    target.versionNameTv = null;
    target.logoutLl = null;
    target.cancelUserFl = null;
    target.mEyeCareSwitch = null;
    target.tvPolicy = null;

    // Removing the listener drops the anonymous class's captured reference to the activity, so a
    // view that outlives the binding does not keep the activity reachable.
    logoutView.setOnClickListener(null);
    logoutView = null;
    cancelUserView.setOnClickListener(null);
    cancelUserView = null;
    editInformationView.setOnClickListener(null);
    editInformationView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    addressListView.setOnClickListener(null);
    addressListView = null;
    changeEyeCareView.setOnClickListener(null);
    changeEyeCareView = null;
    clearDataView.setOnClickListener(null);
    clearDataView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    scoreView.setOnClickListener(null);
    scoreView = null;
    versionNameView.setOnClickListener(null);
    versionNameView = null;
  }
}
