/*
 * Unbinder for SelectClassFragment: the constructor looks up every view field in the given root,
 * and for six views it also installs a debounced click listener that calls onViewClicked with the
 * tapped view, so that method must tell them apart by id. It keeps six view references so that
 * unbind can remove those listeners after nulling the fields. Every lookup is required, so the
 * layout must contain each id or binding fails.
 */
package com.garsalix.selectclass.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.common.view.filter.FilterView;

/**
 * Binds the fragment's fields and routes clicks on the search, grade and clear views to
 * onViewClicked.
 */
public class SelectClassFragment_ViewBinding implements Unbinder {
  private SelectClassFragment target;

  /**
   * Kept only for unbind, which detaches their listeners; clearView has no matching fragment
   * field.
   */
  private View searchBackView;
  private View searchInputView;
  private View startSearchView;
  private View rlGradeView;
  private View inputCloseView;
  private View clearView;

  @UiThread
  public SelectClassFragment_ViewBinding(final SelectClassFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView splits the lookup from the type check, so the same
    // view can get both a field and a listener.
    view = Utils.findRequiredView(source, R.id.search_back, "field 'mSearchBack' and method 'onViewClicked'");
    target.mSearchBack = Utils.castView(view, R.id.search_back, "field 'mSearchBack'", ImageView.class);
    searchBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can reach it, and the listener keeps the
        // fragment reachable until it is removed.
        target.onViewClicked(p0);
      }
    });
    // The search input is clickable too, so a tap on the text field reaches onViewClicked like the
    // buttons do.
    view = Utils.findRequiredView(source, R.id.search_input, "field 'mSearchInput' and method 'onViewClicked'");
    target.mSearchInput = Utils.castView(view, R.id.search_input, "field 'mSearchInput'", EditText.class);
    searchInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchContain = Utils.findRequiredViewAsType(source, R.id.search_contain, "field 'mSearchContain'", RelativeLayout.class);
    target.mSearchTitleBar = Utils.findRequiredViewAsType(source, R.id.search_titleBar, "field 'mSearchTitleBar'", ConstraintLayout.class);
    // mLine is taken as a plain View, with no type check.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mFilterView = Utils.findRequiredViewAsType(source, R.id.filterView, "field 'mFilterView'", FilterView.class);
    target.mGrade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'mGrade'", TextView.class);
    target.mIvGradeArrow = Utils.findRequiredViewAsType(source, R.id.iv_grade_arrow, "field 'mIvGradeArrow'", ImageView.class);
    target.mSearchRecordList = Utils.findRequiredViewAsType(source, R.id.search_record_list, "field 'mSearchRecordList'", RecyclerView.class);
    target.mClearContain = Utils.findRequiredViewAsType(source, R.id.clear_contain, "field 'mClearContain'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mSearchRecordContain = Utils.findRequiredViewAsType(source, R.id.search_record_contain, "field 'mSearchRecordContain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.start_search, "field 'mStartSearch' and method 'onViewClicked'");
    target.mStartSearch = Utils.castView(view, R.id.start_search, "field 'mStartSearch'", TextView.class);
    startSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_grade, "field 'mRlGrade' and method 'onViewClicked'");
    target.mRlGrade = Utils.castView(view, R.id.rl_grade, "field 'mRlGrade'", RelativeLayout.class);
    rlGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.input_close, "field 'mInputClose' and method 'onViewClicked'");
    target.mInputClose = Utils.castView(view, R.id.input_close, "field 'mInputClose'", ImageView.class);
    inputCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clear view gets a click listener only; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;

    // The fields are nulled so the fragment keeps no views once its view is gone.
    target.mSearchBack = null;
    target.mSearchInput = null;
    target.mSearchContain = null;
    target.mSearchTitleBar = null;
    target.mLine = null;
    target.mFilterView = null;
    target.mGrade = null;
    target.mIvGradeArrow = null;
    target.mSearchRecordList = null;
    target.mClearContain = null;
    target.mScrollView = null;
    target.mSearchRecordContain = null;
    target.mStartSearch = null;
    target.mRlGrade = null;
    target.mDrawerLayout = null;
    target.mInputClose = null;

    // Removing each listener breaks the link from the view back to the fragment that the anonymous
    // listener holds.
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    searchInputView.setOnClickListener(null);
    searchInputView = null;
    startSearchView.setOnClickListener(null);
    startSearchView = null;
    rlGradeView.setOnClickListener(null);
    rlGradeView = null;
    inputCloseView.setOnClickListener(null);
    inputCloseView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
