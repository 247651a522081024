/*
 * A status overlay for a video player: it inflates one layout into itself, binds its panels and
 * buttons through ButterKnife, and shows loading, no-network, no-video, no-course, class-over or
 * record-without-network panels in a full-screen or small-screen variant. Callers set a mode with
 * setScreenOrientation, which fits a 16:9 area into the screen as margins on layout_landscape and
 * toggles the llRight strip. They then switch panels with setPlayerState, which rereads that
 * stored mode on every call. Clicks on the back, refresh and retry controls reach onViewClicked,
 * which forwards them to whichever RefreshableView or CancellableView listener was registered;
 * with none registered a click does nothing.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lexuecloud.R;
import com.garsalix.contract3.CancellableView;
import com.garsalix.contract3.RefreshableView;

public class VideoStatusView extends RelativeLayout {
	/**
	 * Panels bound by id during initView; the *Landscape panels and FullScreenLoadingProgress
	 * serve the full-screen branch of setPlayerState, the *Porit panels and
	 * SmallScreenLoadingProgress the small-screen branch.
	 */
	@BindView(R.id.video_player_no_net_landscape) RelativeLayout videoPlayerNoNetLandscape;
	@BindView(R.id.no_video_page_landscape) RelativeLayout       noVideoPageLandscape;
	@BindView(R.id.video_player_no_net_porit) RelativeLayout     videoPlayerNoNetPorit;
	@BindView(R.id.no_video_page_porit) RelativeLayout           noVideoPagePorit;
	@BindView(R.id.video_prepare_start_only_loading) FullScreenLoadingProgress   videoPrepareStartOnlyLoading;
	@BindView(R.id.video_prepare_start_only_small_loading) SmallScreenLoadingProgress     video_prepare_start_only_small_loading;
	@BindView(R.id.video_player_no_course_landscape) RelativeLayout     videoPlayerNoCourseLandscape;
	@BindView(R.id.video_player_no_course_porit) RelativeLayout         videoPlayerNoCoursePorit;
	@BindView(R.id.video_player_progressbar) LinearLayout               videoPlayerProgressbar;
	@BindView(R.id.record_not_net) ConstraintLayout                     recordNotNet;
	@BindView(R.id.video_player_class_over_landscape) RelativeLayout    videoPlayerClassOverLandscape;
	@BindView(R.id.video_player_class_over_porit) RelativeLayout        videoPlayerClassOverPorit;
	/**
	 * layout_landscape receives the margins computed in setScreenOrientation; llRight is shown
	 * only while screenOrientation is 1.
	 */
	@BindView(R.id.layout_landscape) LinearLayout                       layout_landscape;
	@BindView(R.id.llRight) LinearLayout                                llRight;

	/**
	 * Inflating with attachToRoot true returns the root, so this holds this view itself and
	 * ButterKnife binds this instance.
	 */
	private View             rootView;
	private Context          context;
	/**
	 * Mode read by setScreenOrientation and setPlayerState: 1 shows llRight and applies margins,
	 * any other value hides llRight.
	 */
	int      screenOrientation = 2;//竖屏，表明横屏还是竖屏

	/**
	 * Receives the back click (cancelRequests) and the refresh click (refresh); while null those
	 * clicks are ignored.
	 */
	private RefreshableView recordNetNoListerner;

	/**
	 * Receives cancelRequests from the four retry buttons; while null those clicks are ignored.
	 */
	private CancellableView streameRefreshListerner;

	/**
	 * Each constructor stores the context and then inflates and binds at once, so the bound fields
	 * are ready as soon as construction returns.
	 */
	public VideoStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public VideoStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	public VideoStatusView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	/**
	 * Must run before any other method here, because all of them touch bound views; binding also
	 * attaches the click listeners that call onViewClicked.
	 */
	private void initView() {
		rootView = LayoutInflater.from(context).inflate(R.layout.video_status_layout, this, true);
		ButterKnife.bind(rootView);
	}

	/**
	 * 获取虚拟按键的高度
	 *
	 * @return 虚拟按键的高度
	 */
	private int getNavigationBarHeight() {
		// Looks the platform dimen up by name; if it is absent, getIdentifier returns 0 and
		// getDimensionPixelSize then throws Resources.NotFoundException.
		Resources resources = getContext().getResources();
		int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		int height = resources.getDimensionPixelSize(id);
		return height;
	}


	/**
	 * Stores the mode; for mode 1 it fits a 16:9 box into the screen, turns the leftover into
	 * symmetric margins and shows llRight, while any other mode only hides llRight.
	 */
	public void setScreenOrientation(int screenOrientation) {
		this.screenOrientation = screenOrientation;
		if (this.screenOrientation == 1) {
			WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics metrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(metrics);
			int width = metrics.widthPixels;
			int height = metrics.heightPixels;
			// The swap makes width the long side whatever the current rotation, so 1080x2340 is
			// handled as 2340x1080.
			if (width < height) {
				//确保width为宽度，height为高度
				int temp = width;
				width = height;
				height = temp;
			}
			//按16:9计算视频区域，剩余部分作为边距
			float scale = width * 1.0f / height;
			int videoHeight, videoWidth;
			// A screen narrower than 16:9 keeps its full width and leaves space above and below; a
			// wider one keeps its full height and leaves space at the sides. Example 1280x1024:
			// scale 1.25, so videoWidth 1280 and videoHeight 720.
			if (scale < 16 / 9f) {
				videoWidth = width;
				videoHeight = (int) (videoWidth / 16.0 * 9);
			} else {
				videoHeight = height;
				videoWidth = (int) (videoHeight / 9.0 * 16);
			}
			// Example 2340x1080: videoHeight 1080, videoWidth 1920, so topMargin 0 and
			// leftRightMargin 210; for 1280x1024, topMargin is 152 and leftRightMargin 0.
			int topMargin = (int) ((height - videoHeight) / 2.0), leftRightMargin = (int) ((width - videoWidth) / 2.0);
			// Only on a screen wider than 16:9 whose side margin is smaller than the navigation
			// bar does each side margin grow by half the bar height.
			if (leftRightMargin < getNavigationBarHeight() && scale > 16 / 9f)
				leftRightMargin += getNavigationBarHeight() / 2;
			// The cast requires layout_landscape's parent to be a RelativeLayout. The params
			// object is edited in place, and only the larger margin pair is written, so the other
			// pair keeps any earlier value.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout_landscape.getLayoutParams();
			if (topMargin > leftRightMargin) {
				params.topMargin = topMargin;
				params.bottomMargin = topMargin;
			} else {
				params.rightMargin = leftRightMargin;
				params.leftMargin = leftRightMargin;
			}
			llRight.setVisibility(VISIBLE);
		} else {
			llRight.setVisibility(GONE);
		}
	}

	public enum PlayerState {
		/**
		 * 隐藏所有布局
		 */
		HIDDEN,
		/**
		 * 加载开始
		 */
		PREPAREING,
		/**
		 * 播放中的loading
		 */
		LOADING,
		/**
		 * 没网络
		 */
		NO_NET,
		/**
		 * 无视频源
		 */
		NO_VIDEO_STREAME,
		/**
		 * 有答疑
		 */
		REPLY,
		/**
		 * 无课程
		 */
		NO_COURSE,
		/**
		 * 今日课程已上完
		 */
		CLASS_OVER,
		/**
		 * 学习了没有网络
		 */
		RECORD_NO_NET
	}

	/**
	 * 播放器的状态切换的方法
	 *
	 * @param isLandscape true:全屏,false:小屏幕
	 * @param playerState 状态
	 */
	public void setPlayerState(boolean isLandscape, PlayerState playerState) {
		// llRight follows screenOrientation before the state switch on every call; the HIDDEN case
		// then hides it again through hideAllViews.
		if (screenOrientation == 1) {
			llRight.setVisibility(VISIBLE);
		} else {
			llRight.setVisibility(GONE);
		}
		// Each case that shows a panel also hides every panel of the other screen mode, so
		// switching isLandscape between calls leaves nothing from the previous mode visible.
		if (isLandscape) {//全屏
			switch (playerState) {
				case HIDDEN: {//隐藏所以界面
					hideAllViews();
					break;
				}
				// PREPAREING and LOADING behave the same here: the full-screen loading indicator
				// becomes visible and the other eleven overlays are hidden.
				case PREPAREING: {//加载开始
					videoPrepareStartOnlyLoading.setVisibility(VISIBLE);
					video_prepare_start_only_small_loading.setVisibility(GONE);
					videoPlayerNoNetLandscape.setVisibility(GONE);
					noVideoPageLandscape.setVisibility(GONE);
					videoPlayerNoNetPorit.setVisibility(GONE);
					noVideoPagePorit.setVisibility(GONE);
					videoPlayerNoCourseLandscape.setVisibility(GONE);
					videoPlayerNoCoursePorit.setVisibility(GONE);
					videoPlayerProgressbar.setVisibility(GONE);
					recordNotNet.setVisibility(GONE);
					videoPlayerClassOverPorit.setVisibility(GONE);
					videoPlayerClassOverLandscape.setVisibility(GONE);
					break;
				}
				case LOADING: {//播放中的loading
					videoPrepareStartOnlyLoading.setVisibility(VISIBLE);
					video_prepare_start_only_small_loading.setVisibility(GONE);
					videoPlayerNoNetLandscape.setVisibility(GONE);
					noVideoPageLandscape.setVisibility(GONE);
					videoPlayerNoNetPorit.setVisibility(GONE);
					noVideoPagePorit.setVisibility(GONE);
					videoPlayerNoCourseLandscape.setVisibility(GONE);
					videoPlayerNoCoursePorit.setVisibility(GONE);
					videoPlayerProgressbar.setVisibility(GONE);
					recordNotNet.setVisibility(GONE);
					videoPlayerClassOverPorit.setVisibility(GONE);
					videoPlayerClassOverLandscape.setVisibility(GONE);
					break;
				}
				case NO_NET: {//没网络
					videoPlayerNoNetLandscape.setVisibility(VISIBLE);
					video_prepare_start_only_small_loading.setVisibility(GONE);
					noVideoPageLandscape.setVisibility(GONE);
					videoPlayerNoNetPorit.setVisibility(GONE);
					noVideoPagePorit.setVisibility(GONE);
					videoPrepareStartOnlyLoading.setVisibility(GONE);
					videoPlayerNoCourseLandscape.setVisibility(GONE);
					videoPlayerNoCoursePorit.setVisibility(GONE);
					videoPlayerProgressbar.setVisibility(GONE);
					recordNotNet.setVisibility(GONE);
					videoPlayerClassOverPorit.setVisibility(GONE);
					videoPlayerClassOverLandscape.setVisibility(GONE);
					break;
				}
				case NO_VIDEO_STREAME: {//无视频资源
					noVideoPageLandscape.setVisibility(VISIBLE);
					video_prepare_start_only_small_loading.setVisibility(GONE);
					videoPlayerNoNetLandscape.setVisibility(GONE);
					videoPlayerNoNetPorit.setVisibility(GONE);
					noVideoPagePorit.setVisibility(GONE);
					videoPrepareStartOnlyLoading.setVisibility(GONE);
					videoPlayerNoCourseLandscape.setVisibility(GONE);
					videoPlayerNoCoursePorit.setVisibility(GONE);
					videoPlayerProgressbar.setVisibility(GONE);
					recordNotNet.setVisibility(GONE);
					videoPlayerClassOverPorit.setVisibility(GONE);
					videoPlayerClassOverLandscape.setVisibility(GONE);
					break;
				}
				// REPLY changes no overlay, so whatever was visible stays visible; only the
				// llRight update above applies.
				case REPLY: {//答疑
					break;
				}
				case NO_COURSE: {//无课程
					videoPlayerNoCourseLandscape.setVisibility(VISIBLE);
					video_prepare_start_only_small_loading.setVisibility(GONE);
					videoPlayerNoNetLandscape.setVisibility(GONE);
					noVideoPageLandscape.setVisibility(GONE);
					videoPlayerNoNetPorit.setVisibility(GONE);
					noVideoPagePorit.setVisibility(GONE);
					videoPrepareStartOnlyLoading.setVisibility(GONE);
					videoPlayerNoCoursePorit.setVisibility(GONE);
					videoPlayerProgressbar.setVisibility(GONE);
					recordNotNet.setVisibility(GONE);
					videoPlayerClassOverPorit.setVisibility(GONE);
					videoPlayerClassOverLandscape.setVisibility(GONE);
					break;
				}
				case CLASS_OVER: { //今日课程已上完
					videoPlayerClassOverLandscape.setVisibility(VISIBLE);
					video_prepare_start_only_small_loading.setVisibility(GONE);
					videoPlayerNoNetLandscape.setVisibility(GONE);
					noVideoPageLandscape.setVisibility(GONE);
					videoPlayerNoNetPorit.setVisibility(GONE);
					noVideoPagePorit.setVisibility(GONE);
					videoPrepareStartOnlyLoading.setVisibility(GONE);
					videoPlayerNoCourseLandscape.setVisibility(GONE);
					videoPlayerNoCoursePorit.setVisibility(GONE);
					videoPlayerProgressbar.setVisibility(GONE);
					recordNotNet.setVisibility(GONE);
					videoPlayerClassOverPorit.setVisibility(GONE);
					break;
				}
				case RECORD_NO_NET: {  //学习历史无网络
					recordNotNet.setVisibility(VISIBLE);
					video_prepare_start_only_small_loading.setVisibility(GONE);
					videoPlayerNoNetLandscape.setVisibility(GONE);
					noVideoPageLandscape.setVisibility(GONE);
					videoPlayerNoNetPorit.setVisibility(GONE);
					noVideoPagePorit.setVisibility(GONE);
					videoPrepareStartOnlyLoading.setVisibility(GONE);
					videoPlayerNoCourseLandscape.setVisibility(GONE);
					videoPlayerNoCoursePorit.setVisibility(GONE);
					videoPlayerProgressbar.setVisibility(GONE);
					videoPlayerClassOverPorit.setVisibility(GONE);
					videoPlayerClassOverLandscape.setVisibility(GONE);
					break;
				}
			}
		} else {//小屏幕
			switch (playerState) {
				case HIDDEN: {//隐藏所以界面
					hideAllViews();
					break;
				}
				// Same as the full-screen loading cases, except that the small loading indicator
				// is the visible one.
				case PREPAREING: {//加载开始
					video_prepare_start_only_small_loading.setVisibility(VISIBLE);
					videoPrepareStartOnlyLoading.setVisibility(GONE);
					videoPlayerNoNetLandscape.setVisibility(GONE);
					noVideoPageLandscape.setVisibility(GONE);
					videoPlayerNoNetPorit.setVisibility(GONE);
					noVideoPagePorit.setVisibility(GONE);
					videoPlayerNoCourseLandscape.setVisibility(GONE);
					videoPlayerNoCoursePorit.setVisibility(GONE);
					videoPlayerProgressbar.setVisibility(GONE);
					recordNotNet.setVisibility(GONE);
					videoPlayerClassOverPorit.setVisibility(GONE);
					videoPlayerClassOverLandscape.setVisibility(GONE);
					break;
				}
				case LOADING: {//播放中的loading
					video_prepare_start_only_small_loading.setVisibility(VISIBLE);
					videoPrepareStartOnlyLoading.setVisibility(GONE);
					videoPlayerNoNetLandscape.setVisibility(GONE);
					noVideoPageLandscape.setVisibility(GONE);
					videoPlayerNoNetPorit.setVisibility(GONE);
					noVideoPagePorit.setVisibility(GONE);
					videoPlayerNoCourseLandscape.setVisibility(GONE);
					videoPlayerNoCoursePorit.setVisibility(GONE);
					videoPlayerProgressbar.setVisibility(GONE);
					recordNotNet.setVisibility(GONE);
					videoPlayerClassOverPorit.setVisibility(GONE);
					videoPlayerClassOverLandscape.setVisibility(GONE);
					break;
				}
				case NO_NET: {//没网络
					videoPlayerNoNetPorit.setVisibility(VISIBLE);
					videoPrepareStartOnlyLoading.setVisibility(GONE);
					videoPlayerNoNetLandscape.setVisibility(GONE);
					noVideoPageLandscape.setVisibility(GONE);
					noVideoPagePorit.setVisibility(GONE);
					video_prepare_start_only_small_loading.setVisibility(GONE);
					videoPlayerNoCourseLandscape.setVisibility(GONE);
					videoPlayerNoCoursePorit.setVisibility(GONE);
					videoPlayerProgressbar.setVisibility(GONE);
					recordNotNet.setVisibility(GONE);
					videoPlayerClassOverPorit.setVisibility(GONE);
					videoPlayerClassOverLandscape.setVisibility(GONE);
					break;
				}
				case NO_VIDEO_STREAME: {//无视频资源
					noVideoPagePorit.setVisibility(VISIBLE);
					videoPrepareStartOnlyLoading.setVisibility(GONE);
					videoPlayerNoNetLandscape.setVisibility(GONE);
					noVideoPageLandscape.setVisibility(GONE);
					videoPlayerNoNetPorit.setVisibility(GONE);
					video_prepare_start_only_small_loading.setVisibility(GONE);
					videoPlayerNoCourseLandscape.setVisibility(GONE);
					videoPlayerNoCoursePorit.setVisibility(GONE);
					videoPlayerProgressbar.setVisibility(GONE);
					recordNotNet.setVisibility(GONE);
					videoPlayerClassOverPorit.setVisibility(GONE);
					videoPlayerClassOverLandscape.setVisibility(GONE);

					break;
				}
				case REPLY: {//答疑
					break;
				}
				case NO_COURSE: {//无课程

					videoPlayerNoCoursePorit.setVisibility(VISIBLE);
					videoPrepareStartOnlyLoading.setVisibility(GONE);
					videoPlayerNoNetLandscape.setVisibility(GONE);
					noVideoPageLandscape.setVisibility(GONE);
					videoPlayerNoNetPorit.setVisibility(GONE);
					noVideoPagePorit.setVisibility(GONE);
					video_prepare_start_only_small_loading.setVisibility(GONE);
					videoPlayerNoCourseLandscape.setVisibility(GONE);
					videoPlayerProgressbar.setVisibility(GONE);
					recordNotNet.setVisibility(GONE);
					videoPlayerClassOverPorit.setVisibility(GONE);
					videoPlayerClassOverLandscape.setVisibility(GONE);

					break;
				}
				case CLASS_OVER: { //今日课程已上完
					videoPlayerClassOverPorit.setVisibility(VISIBLE);
					videoPrepareStartOnlyLoading.setVisibility(GONE);
					videoPlayerNoNetLandscape.setVisibility(GONE);
					noVideoPageLandscape.setVisibility(GONE);
					videoPlayerNoNetPorit.setVisibility(GONE);
					noVideoPagePorit.setVisibility(GONE);
					video_prepare_start_only_small_loading.setVisibility(GONE);
					videoPlayerNoCourseLandscape.setVisibility(GONE);
					videoPlayerNoCoursePorit.setVisibility(GONE);
					videoPlayerProgressbar.setVisibility(GONE);
					recordNotNet.setVisibility(GONE);
					videoPlayerClassOverLandscape.setVisibility(GONE);

					break;
				}
			}
		}
	}


	/**
	 * 隐藏所有的view
	 */
	private void hideAllViews() {
		// Hides all twelve overlay panels and llRight; layout_landscape and its margins are left
		// untouched.
		videoPlayerNoNetLandscape.setVisibility(GONE);
		noVideoPageLandscape.setVisibility(GONE);
		videoPlayerNoNetPorit.setVisibility(GONE);
		noVideoPagePorit.setVisibility(GONE);
		videoPrepareStartOnlyLoading.setVisibility(GONE);
		video_prepare_start_only_small_loading.setVisibility(GONE);
		videoPlayerNoCourseLandscape.setVisibility(GONE);
		videoPlayerNoCoursePorit.setVisibility(GONE);
		videoPlayerProgressbar.setVisibility(GONE);
		recordNotNet.setVisibility(GONE);
		videoPlayerClassOverPorit.setVisibility(GONE);
		videoPlayerClassOverLandscape.setVisibility(GONE);
		llRight.setVisibility(GONE);
	}

	/**
	 * Seven ids are wired to this handler; record_not_net is one of them but matches no case, so
	 * its click reaches no listener.
	 */
	@OnClick({R.id.back, R.id.refresh, R.id.tv_novideo_refresh_landscape, R.id.tv_nonet_refresh_landscape, R.id
			  .tv_novideo_refresh_porit, R.id.tv_nonet_refresh_porit, R.id.record_not_net})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// back and refresh both go to the record listener: back asks it to cancel requests,
			// refresh asks it to reload.
			case R.id.back:
				if (recordNetNoListerner != null)
					recordNetNoListerner.cancelRequests();
				break;
			case R.id.refresh:
				if (recordNetNoListerner != null)
					recordNetNoListerner.refresh();
				break;
			// All four retry buttons, in both screen modes, share one action: cancelRequests on
			// the stream listener.
			case R.id.tv_novideo_refresh_landscape:
			case R.id.tv_nonet_refresh_landscape:
			case R.id.tv_novideo_refresh_porit:
			case R.id.tv_nonet_refresh_porit:
				if (streameRefreshListerner != null)
					streameRefreshListerner.cancelRequests();
				break;
		}
	}

	/**
	 * Replaces any earlier listener; passing null turns off the back and refresh actions.
	 */
	public void setRecordNoNetListener(RefreshableView recordNetNoListerner) {
		this.recordNetNoListerner = recordNetNoListerner;
	}


	public void setRefreshVideoListener(CancellableView streameRefreshListerner) {
		this.streameRefreshListerner = streameRefreshListerner;
	}

}
