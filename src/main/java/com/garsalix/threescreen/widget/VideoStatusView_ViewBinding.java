/*
 * Connects a VideoStatusView to the views inside it: the constructor finds each required child by
 * id, casts it to its field's type and stores it on the target. It also hooks seven clickable
 * children to the target's onViewClicked through debouncing listeners. It keeps its own references
 * to those seven views so unbind can detach their listeners. unbind nulls every bound field and
 * listener reference and can succeed only once; a second call throws IllegalStateException.
 */
package com.garsalix.threescreen.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lexuecloud.R;

public class VideoStatusView_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind; that null is how a repeated unbind is detected.
	 */
	private VideoStatusView target;

	/**
	 * Held only so unbind can remove the click listeners; streamRefreshPorit holds
	 * tv_novideo_refresh_porit, recordNoNetRefresh holds refresh and recordNetBack holds back.
	 */
	private View recordNotNetView;
	private View streamNoRefreshLandscape;
	private View streamNoNetRefreshLandscape;
	private View streamRefreshPorit;
	private View streamNoNetRefreshPorit;
	private View recordNoNetRefresh;
	private View recordNetBack;

	@UiThread
	public VideoStatusView_ViewBinding(VideoStatusView target) {
		// Uses the target itself as the search root, since the panels are its own inflated
		// children.
		this(target, target);
	}

	@CallSuper
	@Override
	public void unbind() {
		VideoStatusView target = this.target;
		// Clearing target first makes any later unbind call fail at this check.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.videoPlayerNoNetLandscape = null;
		target.noVideoPageLandscape = null;
		target.videoPlayerNoNetPorit = null;
		target.noVideoPagePorit = null;
		target.videoPrepareStartOnlyLoading = null;
		target.video_prepare_start_only_small_loading = null;
		target.videoPlayerNoCourseLandscape = null;
		target.videoPlayerNoCoursePorit = null;
		target.videoPlayerProgressbar = null;
		target.recordNotNet = null;
		target.videoPlayerClassOverLandscape = null;
		target.videoPlayerClassOverPorit = null;
		target.layout_landscape = null;
		target.llRight = null;

		// Each listener is removed before its reference is dropped; otherwise the view would keep
		// a listener that calls into the detached target.
		recordNotNetView.setOnClickListener(null);
		recordNotNetView = null;
		streamNoRefreshLandscape.setOnClickListener(null);
		streamNoRefreshLandscape = null;
		streamNoNetRefreshLandscape.setOnClickListener(null);
		streamNoNetRefreshLandscape = null;
		streamRefreshPorit.setOnClickListener(null);
		streamRefreshPorit = null;
		streamNoNetRefreshPorit.setOnClickListener(null);
		streamNoNetRefreshPorit = null;
		recordNoNetRefresh.setOnClickListener(null);
		recordNoNetRefresh = null;
		recordNetBack.setOnClickListener(null);
		recordNetBack = null;
	}

	/**
	 * Every findRequired lookup or cast throws if an id is missing or a view has another type,
	 * with the quoted text in the message. The layout therefore needs all fourteen field ids plus
	 * the six button-only ids.
	 */
	@UiThread
	public VideoStatusView_ViewBinding(VideoStatusView target, View source) {
		this.target = target;

		View view;
		target.videoPlayerNoNetLandscape = Utils.findRequiredViewAsType(source, R.id.video_player_no_net_landscape,
				"field 'videoPlayerNoNetLandscape'", RelativeLayout.class);
		target.noVideoPageLandscape = Utils.findRequiredViewAsType(source, R.id.no_video_page_landscape, "field " +
				"'noVideoPageLandscape'", RelativeLayout.class);
		target.videoPlayerNoNetPorit = Utils.findRequiredViewAsType(source, R.id.video_player_no_net_porit,
				"field 'videoPlayerNoNetPorit'", RelativeLayout.class);
		target.noVideoPagePorit = Utils.findRequiredViewAsType(source, R.id.no_video_page_porit, "field " +
				"'noVideoPagePorit'", RelativeLayout.class);
		target.videoPrepareStartOnlyLoading = Utils.findRequiredViewAsType(source, R.id
						.video_prepare_start_only_loading,
				"field 'videoPrepareStartOnlyLoading'", FullScreenLoadingProgress.class);
		target.video_prepare_start_only_small_loading = Utils.findRequiredViewAsType(source, R.id
						.video_prepare_start_only_small_loading,
				"field 'video_prepare_start_only_small_loading'", SmallScreenLoadingProgress.class);
		target.videoPlayerNoCourseLandscape = Utils.findRequiredViewAsType(source, R.id
						.video_player_no_course_landscape,
				"field 'videoPlayerNoCourseLandscape'", RelativeLayout.class);
		target.videoPlayerNoCoursePorit = Utils.findRequiredViewAsType(source, R.id.video_player_no_course_porit,
				"field 'videoPlayerNoCoursePorit'", RelativeLayout.class);
		target.videoPlayerProgressbar = Utils.findRequiredViewAsType(source, R.id.video_player_progressbar,
				"field 'videoPlayerProgressbar'", LinearLayout.class);

		// record_not_net is both a field and a click source, so it is looked up once, cast for the
		// field and kept in recordNotNetView for unbind.
		view = Utils.findRequiredView(source, R.id.record_not_net, "field 'recordNotNet' and method 'onViewClicked'");
		target.recordNotNet = Utils.castView(view, R.id.record_not_net, "field 'recordNotNet'", ConstraintLayout
				.class);
		recordNotNetView = view;
		// DebouncingOnClickListener drops further clicks until its re-enable post runs on the main
		// thread, then forwards the click to onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.videoPlayerClassOverLandscape = Utils.findRequiredViewAsType(source, R.id
						.video_player_class_over_landscape,
				"field 'videoPlayerClassOverLandscape'", RelativeLayout.class);
		target.videoPlayerClassOverPorit = Utils.findRequiredViewAsType(source, R.id.video_player_class_over_porit,
				"field 'videoPlayerClassOverPorit'", RelativeLayout.class);
		target.layout_landscape = Utils.findRequiredViewAsType(source, R.id.layout_landscape,
				"field 'layout_landscape'", LinearLayout.class);

		target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", LinearLayout.class);

		// The remaining six ids have no field: only the view reference for unbind and the
		// forwarding listener are kept.
		view = Utils.findRequiredView(source, R.id.tv_novideo_refresh_landscape, "method 'onViewClicked'");
		streamNoRefreshLandscape = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.tv_nonet_refresh_landscape, "method 'onViewClicked'");
		streamNoNetRefreshLandscape = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.tv_novideo_refresh_porit, "method 'onViewClicked'");
		streamRefreshPorit = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_nonet_refresh_porit, "method 'onViewClicked'");
		streamNoNetRefreshPorit = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.refresh, "method 'onViewClicked'");
		recordNoNetRefresh = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// back is wired last, and like the others it forwards to the same onViewClicked switch,
		// which picks the action by view id.
		view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
		recordNetBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}
}
