/*
 * Wires RecordVideoStatusView's annotated fields and its click handler to views in its layout, in
 * the form ButterKnife generates. The constructor looks up each required view by id, casts it and
 * stores it in the target. It attaches debounced click listeners that forward to onViewClicked.
 * unbind reverses all of this once.
 */
package com.garsalix.threescreen.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;

public class RecordVideoStatusView_ViewBinding implements Unbinder {
  private RecordVideoStatusView target;

  /**
   * Views that carry listeners are kept so that unbind can detach them.
   */
  private View recordNotNetView;
  private View refreshView;
  private View backView;

  @UiThread
  public RecordVideoStatusView_ViewBinding(RecordVideoStatusView target) {
    // The single-argument form uses the target both as the object to fill and as the view tree to
    // search.
    this(target, target);
  }

  @UiThread
  public RecordVideoStatusView_ViewBinding(final RecordVideoStatusView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type, so the layout ids must match.
    target.videoPrepareStartOnlyLoading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.video_prepare_start_only_loading, "field 'videoPrepareStartOnlyLoading'", LinearLayout.class);
    target.videoPlayerProgressbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.video_player_progressbar, "field 'videoPlayerProgressbar'", LinearLayout.class);
    // record_not_net is both a field and a click source, so it is found once and cast separately.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.record_not_net, "field 'recordNotNet' and method 'onViewClicked'");
    target.recordNotNet = butterknife.internal.Utils.castView(view, R.id.record_not_net, "field 'recordNotNet'", ConstraintLayout.class);
    recordNotNetView = view;
    // With the debouncing listener, a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.simpleDraweeView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.slv_full_screen_loading, "field 'simpleDraweeView'", SimpleDraweeView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.refresh, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordVideoStatusView target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPrepareStartOnlyLoading = null;
    target.videoPlayerProgressbar = null;
    target.recordNotNet = null;
    target.simpleDraweeView = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // classes.
    recordNotNetView.setOnClickListener(null);
    recordNotNetView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
