/*
 * Connects StudyFragment to a view hierarchy: each field gets the view with its id under source,
 * and five of those views get click listeners that call the fragment's onViewClicked overloads.
 * The clicked views are also held here, because unbind nulls the fragment's fields first and still
 * has to detach those listeners afterwards. unbind may run only once.
 */
package com.garsalix.studycenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.tab.tablayout.CommonTabLayout;

public class StudyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the once-only flag.
   */
  private StudyFragment target;

  /**
   * The binding's own reference to the pager, kept so unbind can detach its click listener; the
   * four fields below serve the same purpose for their views.
   */
  private View viewPagerView;

  private View tvCurriculumView;

  private View switchClassView;

  private View exchangeClassView;

  private View continueBuyView;

  @UiThread
  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    // The lookup text names both the field and the handler, so the error says what needs this id.
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onViewClicked'");
    // castView checks that the found view is a ViewPager and throws if it is not.
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    viewPagerView = view;
    // Debounced: after a click is handled, further clicks on any debounced listener are dropped
    // until a re-enable posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The pager calls the no-argument overload, which does nothing.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_curriculum, "field 'tvCurriculum' and method 'onViewClicked'");
    target.tvCurriculum = Utils.castView(view, R.id.tv_curriculum, "field 'tvCurriculum'", TextView.class);
    tvCurriculumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passing the clicked view lets the fragment's switch pick the branch by its id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_class, "field 'switchClass' and method 'onViewClicked'");
    target.switchClass = Utils.castView(view, R.id.switch_class, "field 'switchClass'", TextView.class);
    switchClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_class, "field 'exchangeClass' and method 'onViewClicked'");
    target.exchangeClass = Utils.castView(view, R.id.exchange_class, "field 'exchangeClass'", TextView.class);
    exchangeClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_buy, "field 'continueBuy' and method 'onViewClicked'");
    target.continueBuy = Utils.castView(view, R.id.continue_buy, "field 'continueBuy'", TextView.class);
    continueBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.classInfo = Utils.findRequiredViewAsType(source, R.id.class_info, "field 'classInfo'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.llRootMyClass = Utils.findRequiredViewAsType(source, R.id.llRootMyClass, "field 'llRootMyClass'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    // Throws on a second call, after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first, which is why the held view references below are still needed.
    target.tabLayout = null;
    target.viewPager = null;
    target.tvCurriculum = null;
    target.switchClass = null;
    target.exchangeClass = null;
    target.continueBuy = null;
    target.tvTitle = null;
    target.classInfo = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.llRootMyClass = null;

    // Setting a null listener makes each view drop this binding's listener, which captures the
    // fragment.
    viewPagerView.setOnClickListener(null);
    viewPagerView = null;
    tvCurriculumView.setOnClickListener(null);
    tvCurriculumView = null;
    switchClassView.setOnClickListener(null);
    switchClassView = null;
    exchangeClassView.setOnClickListener(null);
    exchangeClassView = null;
    continueBuyView.setOnClickListener(null);
    continueBuyView = null;
  }
}
