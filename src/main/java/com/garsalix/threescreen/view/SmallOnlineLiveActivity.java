/*
 * Runs a student's small-class live lesson. It joins an RTC channel as audience, shows teacher
 * streams in a main and a small container and classmates as tiles in a camera group, and turns the
 * local mic and camera on or off as RTM messages and video metadata say. Presenters for sign-in,
 * voice users, awards, ranks, comments, chat and live status report back through the contract
 * methods this activity implements. Much of that work goes through shared fields: studentInfo,
 * splitInteractive, mainUserId and smallUserId, isMicRequested and the camera group. onCreate must
 * build views and presenters before joining the channel, onResume holds the wake lock and redraws
 * the watermark, and onDestroy leaves the channel and completes every presenter.
 */
package com.garsalix.threescreen.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.lorrorex.im.model.LXRedEnvelope;
import com.lorrorex.im.msg.RedEnvelopeMsg;
import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.analytics.AnalyticsLogger;
import com.garsalix.bean.classschedule.CommentLabelsResult;
import com.garsalix.bean.classschedule.MinCommentBean;
import com.garsalix.bean.classschedule.SaveCommentResult;
import com.garsalix.bean.danmaku.verison1.NewDanmakuBean;
import com.garsalix.bean.errorbook.WrongTopicTagsBean;
import com.garsalix.bean.rtm.RtmDialogType;
import com.garsalix.bean.rtm.RtmMessageCommonResult;
import com.garsalix.bean.rtm.RtmMessageData;
import com.garsalix.bean.rtm.RtmMessageType;
import com.garsalix.bean.rtm.RtmStudentInfo;
import com.garsalix.bean.threescreen.AwardRank;
import com.garsalix.bean.threescreen.LianMaiAward;
import com.garsalix.bean.threescreen.ListSmallClassOpenVoiceUserResponse;
import com.garsalix.bean.threescreen.LiveComment;
import com.garsalix.bean.threescreen.LiveRoomAnchorLiveInfo;
import com.garsalix.bean.threescreen.LiveRoomRtmTeacherIdLiveInfo;
import com.garsalix.bean.threescreen.RedPacket;
import com.garsalix.bean.threescreen.RedPacketAward;
import com.garsalix.bean.threescreen.SignAward;
import com.garsalix.bean.threescreen.SplitInteractive;
import com.garsalix.bean.threescreen.StudentBean;
import com.garsalix.bean.threescreen.Teacher;
import com.garsalix.common.annoation.VideoThemeStyle;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.DateTimeUtils;
import com.garsalix.common.util.DeviceUtils;
import com.garsalix.common.util.DisplayUtils;
import com.garsalix.common.util.MediaPlayerHelper;
import com.garsalix.common.util.MyLogger;
import com.garsalix.common.util.StringUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtils;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogManager;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.constant.SharedPrefsUtil;
import com.garsalix.eventbus.chat.RtmOfflineByOtherClientEvent;
import com.garsalix.eventbus.player.AudioStateChangeEvent;
import com.garsalix.eventbus.player.ToastShowEvent;
import com.garsalix.eventbus.player.VideoStateChangeEvent;
import com.garsalix.eventbus.question.QuestionSubmitEvent;
import com.garsalix.eventbus.question.QuestionTimeOutEvent;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.contract3.StringResultView;
import com.garsalix.event.BoolStateEvent;
import com.garsalix.event.PlainEvent;
import com.garsalix.threescreen.presenter.AwardRankPresenter;
import com.garsalix.threescreen.presenter.ChatRoomPresenter;
import com.garsalix.threescreen.presenter.LiveCommentPresenter;
import com.garsalix.threescreen.presenter.LianMaiRedPacketPresenter;
import com.garsalix.threescreen.presenter.LiveRoomJoinPresenter;
import com.garsalix.threescreen.presenter.LiveStatusPresenter;
import com.garsalix.threescreen.presenter.StudentListPresenter;
import com.garsalix.threescreen.presenter.SignAwardPresenter;
import com.garsalix.realtime.AudioRouteManager;
import com.garsalix.realtime.RtmSessionController;
import com.garsalix.receiver.NetworkConnectionReceiver;
import com.garsalix.schedule.contract.VideoCommentContract;
import com.garsalix.presenter3.StudyRecordManager;
import com.garsalix.threescreen.contract.AwardContract;
import com.garsalix.threescreen.contract.CommentContract;
import com.garsalix.threescreen.contract.DanmakuContract;
import com.garsalix.threescreen.contract.LiveRoomContract;
import com.garsalix.threescreen.contract.LiveStatusContract;
import com.garsalix.threescreen.contract.RankContract;
import com.garsalix.threescreen.contract.RtmContract;
import com.garsalix.threescreen.contract.SignAwardContract;
import com.garsalix.threescreen.contract.StudentVoiceContract;
import com.garsalix.threescreen.rtc.LocalStatsData;
import com.garsalix.threescreen.rtc.RemoteStatsData;
import com.garsalix.threescreen.rtc.RtcEventListener;
import com.garsalix.threescreen.rtc.StatsData;
import com.garsalix.threescreen.rtc.VideoProfile;
import com.garsalix.threescreen.widget.AutoMoveTextView;
import com.garsalix.threescreen.widget.ClassroomAssessmentView;
import com.garsalix.threescreen.widget.ConnectionMicroPhoneView;
import com.garsalix.threescreen.widget.FullScreenLoadingProgress;
import com.garsalix.threescreen.widget.LinearLayout16_9;
import com.garsalix.threescreen.widget.LiveRoomInputView;
import com.garsalix.threescreen.widget.MarkGridView;
import com.garsalix.threescreen.widget.MultiLiveContainer;
import com.garsalix.threescreen.widget.PraiseView;
import com.garsalix.threescreen.widget.RtmPromptDialog;
import com.garsalix.threescreen.widget.SmallClassStudentCameraView;
import com.garsalix.threescreen.widget.SmallClassStudentCameraViewSmall;
import com.garsalix.threescreen.widget.StudentSmallClassCameraViewGroup;
import com.garsalix.threescreen.widget.award.GoldCoinView;
import com.garsalix.threescreen.widget.award.RandomRedPacketView;
import com.garsalix.threescreen.widget.award.RedPacketRainContainView;
import com.garsalix.threescreen.widget.danma.LorroRexDanmakuView;
import com.garsalix.threescreen.widget.danma.LiveRoomChatRightView;

import image.loader.core.ImageLoader;

import io.agora.rtc.IMetadataObserver;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the RTC engine callbacks and the view side of the voice, RTM, chat, live-status,
 * sign-in, award, comment and rank contracts. The presenters and controllers created in onCreate
 * get this instance and report their results by calling these methods, mostly on the main thread.
 * Several engine callbacks arrive off the UI thread and post their view work with runOnUiThread.
 */
public class SmallOnlineLiveActivity extends BaseActivity implements RtcEventListener, StudentVoiceContract.StudentVoiceView, RtmContract.RtmView, View
		.OnClickListener, DanmakuContract.DanmakuView2, LiveStatusContract.LiveStatusView, SignAwardContract.SignAwardView, AwardContract.AwardView,
		CommentContract.CommentView, RankContract.RankView {
	
	private static final long SIGN_INTERVAL_MS = 60000L;
	/**
	 * Request code sent with every permission request made here; onRequestPermissionsResult only
	 * acts on results that carry this code.
	 */
	private final static int PERMISSION_REQUEST_CODE = 22;
	/**
	 * Intent extra keys written by start and read back in onCreate. EXTRA_KEY_RTM carries the
	 * serializable SplitInteractive and EXTRA_KEY_LIVE_MODEL the int live model, which is 0 when
	 * the extra is missing.
	 */
	public static final String EXTRA_KEY_LIVE_MODEL = "extra_key_live_model";
	public static final String EXTRA_KEY_RTM = "extra_key_rtm";
	/**
	 * Requested together by requestAudioPermission. onRequestPermissionsResult needs only CAMERA
	 * and RECORD_AUDIO to start publishing, so a refused storage permission does not block it.
	 */
	private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission
			.WRITE_EXTERNAL_STORAGE};
	/**
	 * Set by showStudentInfo just before a delayed role change. onClientRoleChanged turns the
	 * local camera on once the role has really changed and then clears this flag, so the camera
	 * starts after the switch, not before it.
	 */
	boolean pendingCameraOn = false;
	private QuestionView questionView;
	int layoutMode;
	private int videoThemeType;
	/**
	 * RTC uids of the streams in the main and small containers. onUserJoined assigns them from the
	 * anchor list and onUserOffline resets them to 0, so 0 means no such stream. The first-frame
	 * and video-state handlers compare incoming uids against both.
	 */
	private int mainUserId = 0;
	private int smallUserId = 0;
	public long enterRoomTime;

	/**
	 * Back does nothing while a question is being answered. Otherwise the first press only
	 * collapses the chat input. A student on mic must confirm leaving, which requests the
	 * connection award and clears the flag before the activity closes. A student with a raised
	 * hand has studentInfo passed to handleJoin before leaving.
	 */
	@Override
	public void onBackPressed() {
		if (questionView == null || !questionView.isAnswering()) {
			if (inputView.isShowing()) {
				inputView.collapse();
			} else {
				if (null != microphoneView && microphoneView.getHasSmallClassConncetion()) {
					// The old dialog is dismissed and dropped first, because the click listener
					// below dismisses whatever the customDialog field holds when it fires.
					if (customDialog != null) {
						customDialog.dismiss();
						customDialog = null;
					}
					customDialog = DialogUtils.dialogMessage(this, getResources().getString(R.string.three_screen_microphone_app_quit_class_room), getResources()
							.getString(R.string.cancel_text), getResources().getString(R.string.ok_text), new CustomDialog.OnCustomDialogClickListener() {
						@Override
						public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
							if (type == CustomDialog.CustomDialogClickType.RIGHT) {
								if (speakerController != null) {
									// The award request needs the interaction id from
									// speakerController, so it is skipped when no controller was
									// created.
									mainPresenter.requestLianMaiAward(splitInteractive.getStudentId(), splitInteractive.getLiveRoomStudent().getChannel(),
											speakerController.getInteractionId());
								}
								clearStudentFlag(false, null);
								SmallOnlineLiveActivity.super.onBackPressed();
							}
							customDialog.dismiss();
						}
					});
				} else {
					// Not connected but hand raised: the controller is told through handleJoin and
					// the local request flag is cleared, so the widget does not stay in the
					// waiting state.
					if (microphoneView != null && microphoneView.getHasHnadUp()) {
						if (speakerController != null) {
							speakerController.handleJoin(studentInfo);
						}
						isMicRequested = false;
					}
					super.onBackPressed();
				}
			}
		}
	}
	
	/**
	 * 动态获取权限
	 */
	private void requestAudioPermission() {
		// Asks for all three PERMISSIONS, not only audio, and shows the rationale string. The
		// result arrives in onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
		EasyPermissions.requestPermissions(this, getString(R.string.three_screen_microphone_app_permission_remind), PERMISSION_REQUEST_CODE, PERMISSIONS);
	}
	
	/**
	 * The encoder takes its dimensions from the configured profile index into
	 * VideoProfile.PROFILES, at 10 fps, with a bitrate argument of 0 and a fixed portrait
	 * orientation. setLocalVideoEnabled(true) later replaces this with a 160x120 configuration
	 * when the student's own camera starts.
	 */
	private void configureRtcEngine() {
		rtcEngine().setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoProfile.PROFILES[config().getProfileIndex()], VideoEncoderConfiguration
				.FRAME_RATE.FRAME_RATE_FPS_10, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
		rtcEngine().setAudioProfile(2, 3);
        rtcEngine().enableWebSdkInteroperability(true);
	}
	
	/**
	 * Filled in initData from the same profile index as the encoder. onLocalVideoStats reports
	 * these dimensions for the local stream, not the 160x120 set when the camera starts.
	 */
	private VideoEncoderConfiguration.VideoDimensions videoDimensions;
	
	/**
	 * Reads the system brightness setting, which runs from 0 to 255 on Android. If the setting is
	 * missing, the exception is printed and 0 is returned. initView stores the result in
	 * savedBrightness as the starting point for brightness gestures.
	 */
	private int getScreenBrightness() {
        int defVal = 0;
		try {
            return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e1) {
            defVal = 0;
            e1.printStackTrace();
        }
		return defVal;
	}
	
	/**
	 * True while the student has asked to speak or has been picked. clearAll and showMute set it;
	 * cancel, hang-up, timeout and end-all clear it. It is passed to each
	 * microphoneView.updateMicroState so the widget can show the waiting state.
	 */
	private boolean isMicRequested;
	/**
	 * Audio route singleton. init(this) in onCreate and init(null) in onDestroy bracket its use,
	 * and syncRtmConnection switches it between speaker and earpiece.
	 */
	private AudioRouteManager rtmConnection;
	
	AutoMoveTextView studentSignTextView;
	private Point signTextSize;
	MarkGridView markGridView;
	
	/**
	 * The watermark grid starts at 7 columns by 4 rows with alpha 0.01, nearly invisible. The id
	 * text, at alpha 0.2, starts moving at once and moves every 60000 ms. updateUserMark resizes
	 * the grid and fills in the text and marks on each onResume.
	 */
	private void initSignViews() {
		markGridView.setVisibility(View.VISIBLE);
		markGridView.setGridSize(7, 4);
		markGridView.setAlpha(0.01f);
		markGridView.refresh();
		
		studentSignTextView.setIsStickyLine(false);
		studentSignTextView.setVisibility(View.VISIBLE);
		// Measured before layoutSignTextLandscape runs, because that method subtracts this size
		// from the screen to keep the moving text on screen.
		signTextSize = ViewUtils.measureSize(studentSignTextView);
		studentSignTextView.setFirstDelay(0L);
		studentSignTextView.setInterval(1000 * 60);
		studentSignTextView.setAlpha(0.2f);
		layoutSignTextLandscape();
		studentSignTextView.startMoving();
	}
	
	private int liveModel;
	private boolean isSmallClassCalling;
	private PowerManager.WakeLock wakeLock;
	private RtmPromptDialog connectionDialog;
	/**
	 * Number of trailing device id characters updateUserMark uses as the watermark when the
	 * student has no le_id.
	 */
	private int deviceIdTailLength = 10;
	
	/**
	 * Both callbacks replace customDialog the same way onBackPressed does. Confirming onHandUp
	 * passes studentInfo to speakerController.handleJoin. In onHangUp either button only dismisses
	 * the dialog, whatever the isTeacher argument.
	 */
	private void initMicroPhoneListener() {
		microphoneView.setConnectionMicroPhoneViewClickListener(new ConnectionMicroPhoneView.ConnectionClickListener() {
			@Override
			public void onHandUp() {
				if (customDialog != null) {
					customDialog.dismiss();
					customDialog = null;
				}
				customDialog = DialogUtils.dialogMessage(SmallOnlineLiveActivity.this, getResources().getString(R.string.three_screen_microphone_app_confirm_cancel),
						getResources().getString(R.string.cancel_text), getResources().getString(R.string.ok_text), new CustomDialog
								.OnCustomDialogClickListener() {
					@Override
					public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
						if (type == CustomDialog.CustomDialogClickType.RIGHT) {
							if (speakerController != null) {
								speakerController.handleJoin(studentInfo);
							}
						}
						customDialog.dismiss();
					}
				});
			}
			
			@Override
			public void onHangUp(boolean isTeacher) {
				if (customDialog != null) {
					customDialog.dismiss();
					customDialog = null;
				}
				customDialog = DialogUtils.dialogMessage(SmallOnlineLiveActivity.this, getResources().getString(R.string.three_screen_microphone_app_confirm_hang_up),
						getResources().getString(R.string.cancel_text), getResources().getString(R.string.ok_text), new CustomDialog
								.OnCustomDialogClickListener() {
					@Override
					public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
						customDialog.dismiss();
					}
				});
			}
		});
	}
	
	/**
	 * Prompt shown for mic invitations and requests. onConfirm needs RECORD_AUDIO. Without it, the
	 * permission request starts and the early return leaves the prompt open, so the student can
	 * confirm again after granting.
	 */
	private void initConnectionDialog() {
		connectionDialog = new RtmPromptDialog(SmallOnlineLiveActivity.this, new RtmPromptDialog.RtmPromptListener() {
			@Override
			public void onConfirm(RtmDialogType type, RtmStudentInfo info) {
				switch (type) {
					case CONNECTION_MICRO_SINGLE:
						if (hasPermission(Manifest.permission.RECORD_AUDIO)) {
							// CONNECTION_MICRO_SINGLE goes to handleStatus and
							// CONNECTION_MICRO_REQUEST to handleRaiseHand. Any other type goes
							// straight to dismissing the prompt.
							speakerController.handleStatus(info);
						} else {
							requestAudioPermission();
							return;
						}
						break;
					case CONNECTION_MICRO_REQUEST:
						if (hasPermission(Manifest.permission.RECORD_AUDIO)) {
							speakerController.handleRaiseHand(info);
						} else {
							requestAudioPermission();
							return;
						}
						break;
					default:
						break;
				}
				if (connectionDialog.isShowing()) {
					connectionDialog.dismiss();
				}
			}
			
			@Override
			public void onClose() {
				// Closing a single invitation in the MICROPHONE_SINGLE_AGREE state answers it
				// through handleAnswer and shows the reject toast. Closing a request drops the
				// local flag and resets the widget to MICROPHONE_START, unless a connection is
				// already live.
				if (microphoneView.getCurrentMicroStatus() == RtmMessageType.MICROPHONE_SINGLE_AGREE) {
					if (speakerController != null)
						speakerController.handleAnswer(studentInfo);
					SmallOnlineLiveActivity.this.showToast(getResources().getString(R.string.three_screen_microphone_reject_connection), ToastManager.TOAST_TYPE
							.DEFAULT);
				} else {
					isMicRequested = false;
					if (microphoneView != null && microphoneView.getCurrentConnection()) {
						return;
					}
					microphoneView.updateMicroState(RtmMessageType.MICROPHONE_START, null, isMicRequested);
				}
			}
			
			@Override
			public void onTimeout() {
				// Same split as onClose. An expired invitation also moves the widget to
				// MICROPHONE_SINGLE_CANCEL after the timeout toast.
				if (microphoneView.getCurrentMicroStatus() == RtmMessageType.MICROPHONE_SINGLE_AGREE) {
					if (speakerController != null)
						speakerController.handleAnswer(studentInfo);
					SmallOnlineLiveActivity.this.showToast(getResources().getString(R.string.three_screen_microphone_reject_time_out), ToastManager.TOAST_TYPE
							.DEFAULT);
					microphoneView.updateMicroState(RtmMessageType.MICROPHONE_SINGLE_CANCEL, null, false);
				} else {
					isMicRequested = false;
					if (microphoneView != null && microphoneView.getCurrentConnection()) {
						return;
					}
					microphoneView.updateMicroState(RtmMessageType.MICROPHONE_START, null, isMicRequested);
				}
			}
		});
	}
	
	/**
	 * Runs when the request to speak has been accepted for selection. isMicRequested is set; the
	 * widget keeps the agree state if a connection is live, otherwise it shows the start state
	 * with the waiting flag. The toast tells the student to wait for the teacher.
	 */
	@Override
	public void clearAll() {
		isMicRequested = true;
		if (microphoneView != null) {
			if (microphoneView.getCurrentConnection()) {
				microphoneView.updateMicroState(RtmMessageType.SMALL_CLASS_MICROPHONE_AGREE, null, isMicRequested);
			} else {
				microphoneView.updateMicroState(RtmMessageType.MICROPHONE_START, null, isMicRequested);
			}
		}
		showToast(getResources().getString(R.string.three_screen_microphone_wait_teacher_select), ToastManager.TOAST_TYPE.DEFAULT);
	}
	
	/**
	 * Any prompt already on screen is dismissed first, so only one is shown. The widget is reset
	 * to MICROPHONE_START and a request prompt opens with the given position and status. The
	 * prompt is non-cancelable, so it closes only through its own confirm, close and timeout
	 * callbacks.
	 */
	@Override
	public void showCount(int position, int status) {
		if (connectionDialog != null) {
			if (connectionDialog.isShowing()) {
				connectionDialog.dismiss();
			}
			if (microphoneView != null) {
				microphoneView.setCurrentConnectionMicroState(RtmMessageType.MICROPHONE_START);
			}
			connectionDialog.showPrompt(position, RtmDialogType.CONNECTION_MICRO_REQUEST, studentInfo, status);
			connectionDialog.setCancelable(false);
		}
	}
	
	/**
	 * Must run before initChatViews, whose applyVideoTheme reads the defaultThemeType set here.
	 * The title is replaced only when a lesson name exists. videoDimensions uses the same profile
	 * index as configureRtcEngine.
	 */
	private void initData() {
		if (splitInteractive != null && !TextUtils.isEmpty(splitInteractive.getLessonName())) {
			titleText.setText(splitInteractive.getLessonName());
		}
		videoDimensions = VideoProfile.PROFILES[config().getProfileIndex()];
		defaultThemeType = splitInteractive.getDefaultTheme();
	}
	
	/**
	 * The theme style comes from the lesson's default theme and the live model from the intent. It
	 * is then pushed to the chat, rank and container views, and the small-screen offline picture
	 * is chosen from it.
	 */
	private void applyVideoTheme() {
		videoThemeType = VideoThemeStyle.getThemeStyle(defaultThemeType, liveModel);
		chatRightView.setVideoThemeType(videoThemeType);
		goldCoinRankView.setVideoThemeType(videoThemeType);
		chatGoldContainView.setVideoThemeType(videoThemeType);
		showSmallOfflineImage();
	}
	
	/**
	 * The lock is created once and reused. onResume acquires it and onPause releases it only while
	 * it is held, so each acquire while in the foreground is matched by one release.
	 */
	@SuppressLint("InvalidWakeLockTag")
	private void acquireWakeLock() {
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "VideoPlayer");
		}
		wakeLock.acquire();
	}
	
	private void releaseWakeLock() {
		if ((wakeLock != null) && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}
	
	/**
	 * Drops the local request flag and redraws the widget with its current status, so only the
	 * waiting indicator changes.
	 */
	@Override
	public void clearStudents() {
		isMicRequested = false;
		microphoneView.updateMicroState(microphoneView.getCurrentMicroStatus(), null, isMicRequested);
	}
	
	/**
	 * Ends the running question on the question view and clears isSmallClassCalling. Chat input
	 * comes back only if neither the student nor the room is banned; otherwise the plain disabled
	 * hint is shown.
	 */
	@Override
	public void refreshStudents() {
		questionView.onTimeOut();
		isSmallClassCalling = false;
		if (!splitInteractive.isUserBan() && !splitInteractive.isLiveRoomIsBan()) {
			showInputHint(true, true);
		} else {
			showInputHint(false, false);
		}
		
	}
	
	/**
	 * Order matters here. The loading view and the state image, text and layout are found before
	 * showWaitingState, which uses all four. markGridView and studentSignTextView are found just
	 * before initSignViews.
	 */
	public void initView() {
		
		mainStateLayout = findViewById(R.id.llMainVideoState);
		
		loadingProgress = findViewById(R.id.screenLoading);
		loadingProgress.setVisibility(View.GONE);
		mainStateText = findViewById(R.id.tvMainVideoState);
		mainStateImage = findViewById(R.id.imgMainVideoState);
		smallStateLayout = findViewById(R.id.llSmallVideoState);
		smallStateImage = findViewById(R.id.imgSmallVideoState);
		mainStateLayout.setVisibility(View.VISIBLE);
		rootLayout = findViewById(R.id.llRoot);
		titleText = findViewById(R.id.video_player_title);
		backContainer = findViewById(R.id.backContainer);
		frontLayout = findViewById(R.id.llFront);
		
		showWaitingState();
		
		gestureContainer = findViewById(R.id.video_player_gesture_container);
		gestureTypeIcon = findViewById(R.id.video_player_gesture_type_icon);
		gestureTipText = findViewById(R.id.video_player_gesture_type_tip);
		
		backContainer.setOnClickListener(new View.OnClickListener() {
			// Same leave rules as onBackPressed, but it calls finish directly, does not collapse
			// the input first and does not clear the student flag before leaving.
			@Override
			public void onClick(View v) {
				if (questionView == null || !questionView.isAnswering()) {
					if (null != microphoneView && microphoneView.getHasSmallClassConncetion()) {
						if (customDialog != null) {
							customDialog.dismiss();
							customDialog = null;
						}
						customDialog = DialogUtils.dialogMessage(SmallOnlineLiveActivity.this, getResources().getString(R.string
										.three_screen_microphone_app_quit_class_room), getResources().getString(R.string.cancel_text),
								getResources().getString(R.string.ok_text), new CustomDialog.OnCustomDialogClickListener() {
							@Override
							public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
								if (type == CustomDialog.CustomDialogClickType.RIGHT) {
									if (speakerController != null) {
										mainPresenter.requestLianMaiAward(splitInteractive.getStudentId(), splitInteractive.getLiveRoomStudent().getChannel(),
												speakerController.getInteractionId());
									}
									finish();
								}
								customDialog.dismiss();
							}
						});
					} else {
						if (microphoneView != null && microphoneView.getHasHnadUp()) {
							if (speakerController != null) {
								speakerController.handleJoin(studentInfo);
							}
							isMicRequested = false;
						}
						finish();
					}
				}
			}
		});
		frontLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				frontLayout.setVisibility(View.GONE);
			}
		});
		
		// The real screen size is read once. width is captured as final for the full-screen
		// listener, and both sides are stored in screenWidth and screenHeight for the gesture
		// maths.
		Point p = DisplayUtils.getRealScreenSize(this);
		final int width = p.x;
		
		mainScreenContainer = findViewById(R.id.rlMainScreenContent);
		smallScreenContainer = findViewById(R.id.rlSmallScreenContent);
		leftLayout = findViewById(R.id.llLeft);
		rightLayout = findViewById(R.id.llRight);
		callingLayout = findViewById(R.id.llCalling);
		// A vertical drag must pass 10 dp before a scroll changes brightness or volume.
		gestureSlopPx = DisplayUtils.dpToPx(this, 10);
		screenWidth = p.x;
		screenHeight = p.y;
		savedBrightness = getScreenBrightness();
		rightLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (frontLayout.getVisibility() != View.VISIBLE) {
					frontLayout.setVisibility(View.VISIBLE);
				}
			}
		});
		fullScreenButton = findViewById(R.id.imgScreenFull);
		fullScreenButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggling is blocked during a question. Hiding the right panel widens the camera
				// group to four thirds of the shorter side. For example, with p.y 1080 and width
				// 2340 it becomes 1080 * 4 / 3 = 1440 px. Showing the panel again restores
				// MATCH_PARENT.
				if (questionView == null || !questionView.isAnswering()) {
					Point p = DisplayUtils.getDisplayRealPixelSize(SmallOnlineLiveActivity.this);
					if (rightLayout.getVisibility() == View.VISIBLE) {
						fullScreenButton.setImageResource(R.drawable.three_screen_dabake_small);
						rightLayout.setVisibility(View.GONE);
						if (!isOnlyMainScreen) {
							cameraGroup.getLayoutParams().width = Math.min(p.y, width) * 4 / 3;
							// The SurfaceView children of each RelativeLayout in the small
							// container are hidden or shown one by one, as well as the container
							// itself, because a surface draws in its own window layer.
							for (int i = 0; i < smallScreenContainer.getChildCount(); i++) {
								if (smallScreenContainer.getChildAt(i) instanceof RelativeLayout) {
									RelativeLayout surface = (RelativeLayout) smallScreenContainer.getChildAt(i);
									for (int j = 0; j < surface.getChildCount(); j++) {
										if (surface.getChildAt(j) instanceof SurfaceView) {
											surface.getChildAt(j).setVisibility(View.INVISIBLE);
										}
									}
								}
							}
							smallScreenContainer.setVisibility(View.GONE);
						}
						microphoneView.setFullScreen(true);
					} else {
						fullScreenButton.setImageResource(R.drawable.three_screen_dabake_full);
						rightLayout.setVisibility(View.VISIBLE);
						if (!isOnlyMainScreen) {
							cameraGroup.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
							for (int i = 0; i < smallScreenContainer.getChildCount(); i++) {
								if (smallScreenContainer.getChildAt(i) instanceof RelativeLayout) {
									RelativeLayout surface = (RelativeLayout) smallScreenContainer.getChildAt(i);
									for (int j = 0; j < surface.getChildCount(); j++) {
										if (surface.getChildAt(j) instanceof SurfaceView) {
											surface.getChildAt(j).setVisibility(View.VISIBLE);
										}
									}
								}
							}
							smallScreenContainer.setVisibility(View.VISIBLE);
						}
						microphoneView.setFullScreen(false);
					}
				}
			}
		});
		fullScreenButton.bringToFront();
		refreshButton = findViewById(R.id.imgRefresh);
		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The loading dialog is dismissed by a runnable posted for 800 ms later; nothing
				// else is reloaded in this handler.
				final Dialog dialog = DialogManager.getInstance(SmallOnlineLiveActivity.this).showDialog(true, getResources().getString(R.string
						.loading_image_title));
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
					}
				}, 800);
			}
		});
		eyeCareButton = findViewById(R.id.btEyesCare);
		eyeCareView = findViewById(R.id.vEyesCare);
		eyeCareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// If the stored eye-care preference is already on, the button only shows a toast.
				// Otherwise it toggles the overlay and swaps the button icon between the two
				// drawables.
				final boolean switchEyeCare = (Boolean) SharedPrefsUtil.getValue(SmallOnlineLiveActivity.this, "eye_care_switch", Boolean.valueOf(false));
				if (switchEyeCare) {
					ToastManager.getInstance().showLongToast(SmallOnlineLiveActivity.this, "已经开启护眼模式");
				} else {
					if (eyeCareView.getVisibility() == View.GONE) {
						eyeCareView.setVisibility(View.VISIBLE);
						eyeCareButton.setImageResource(R.drawable.eye_care_blue);
					} else {
						eyeCareView.setVisibility(View.GONE);
						eyeCareButton.setImageResource(R.drawable.eye_n);
					}
				}
			}
		});
		
		markGridView = findViewById(R.id.mgv_mark);
		studentSignTextView = findViewById(R.id.tv_student_sign);
		
		initSignViews();
		
	}
	
	SimpleDraweeView mainStateImage;
	TextView mainStateText;
	LinearLayout smallStateLayout;
	ImageView smallStateImage;
	/**
	 * Local student identity, built in onCreate. le_id is the RTC uid: it is compared as a string
	 * with classmates' ids throughout and parsed to an int for joinChannel.
	 */
	private RtmStudentInfo studentInfo;
	private String channelToken;
	WrongTopicTagsBean wrongTopicTagsBean;
	ConnectionMicroPhoneView microphoneView;
	/**
	 * Last red envelope from the IM channel, kept so the open listeners can send its red packet
	 * id. Each new envelope in showImMessage replaces it.
	 */
	private LXRedEnvelope redEnvelope;
	ImageView fullScreenButton;
	ImageView refreshButton;
	private RandomRedPacketView randomRedPacketView;
	LinearLayout backContainer;
	private TextView titleText;
	LinearLayout16_9 rootLayout;
	LinearLayout mainStateLayout;
	MultiLiveContainer mainScreenContainer;
	MultiLiveContainer smallScreenContainer;
	RelativeLayout leftLayout;
	LinearLayout rightLayout;
	LinearLayout callingLayout;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Static, so one value is shared by every instance of the activity; initView sets it from 10
	 * dp.
	 */
	private static int gestureSlopPx;
	private GestureDetector gestureDetector;
	LinearLayout frontLayout;
	private SplitInteractive splitInteractive;
	StudentSmallClassCameraViewGroup cameraGroup;
	private RedPacketRainContainView redPacketRainView;
	private RtmMessageData rtmData;
	/**
	 * Id of the last metadata message handled. handleRtmMessage drops a message whose id equals
	 * it, which filters back-to-back repeats only.
	 */
	public long lastRtmId;
	private SignAwardPresenter cameraController;
	private AudioManager audioManager;
	private NetworkConnectionReceiver networkReceiver;
	private CustomDialog customDialog;
	FullScreenLoadingProgress loadingProgress;
	PraiseView praiseView;
	/**
	 * Set to false in onCreate and passed to the camera views, question view and coin views.
	 * onUserJoined uses it to decide which anchor types go to the main screen.
	 */
	private boolean isOnlyMainScreen;
	private VideoCommentContract.VideoCommentPresenter statisticsPresenter;
	private LiveStatusContract.LiveStatusPresenter lessonPresenter;
	StudentVoiceContract.StudentVoicePresenter micStatusPresenter;
	/**
	 * Created only when splitInteractive has a notice config, so most uses check it for null
	 * first.
	 */
	private RtmSessionController speakerController;
	RelativeLayout gestureContainer;
	ImageView gestureTypeIcon;
	private TextView gestureTipText;
	ImageView eyeCareButton;
	View eyeCareView;
	private GoldCoinView smallGoldCoinView;
	private GoldCoinView signGoldCoinView;
	private LiveRoomInputView inputView;
	private LiveRoomChatRightView chatRightView;
	private DanmakuContract.DanmakuPresenter chatRoomPresenter;
	private LianMaiRedPacketPresenter mainPresenter;
	private AwardRankPresenter goldCoinPresenter;
	private LiveCommentPresenter commentPresenter;
	private ChatGoldContainView chatGoldContainView;
	private GoldCoinRankView goldCoinRankView;
	private LiveRoomContract.LiveRoomPresenter liveRoomPresenter;
	/**
	 * Holds the comment dialog from showMinComment so its close callback and showSaveError can
	 * dismiss it.
	 */
	private Dialog dialog;
	
	/**
	 * Shows the loading spinner in place of the state picture and text, and makes sure the state
	 * layout is visible.
	 */
	public void showLoading() {
		loadingProgress.setVisibility(View.VISIBLE);
		loadingProgress.bindController();
		mainStateImage.setVisibility(View.GONE);
		mainStateText.setVisibility(View.GONE);
		mainStateLayout.setVisibility(View.VISIBLE);
	}
	
	public void showClassOver() {
		// Unless the scan flag is 1, the lesson's comment is deleted through commentPresenter
		// before the class-over picture is shown.
		if (splitInteractive.getScanFlag() != 1) {
			commentPresenter.deleteComment(splitInteractive.getStudentId(), splitInteractive.getLessonId());
		}
		loadingProgress.setVisibility(View.GONE);
		ImageLoader.with(this).load(R.drawable.class_over).into(mainStateImage);
		mainStateImage.setVisibility(View.VISIBLE);
		mainStateText.setVisibility(View.GONE);
		mainStateLayout.setVisibility(View.VISIBLE);
	}
	
	public void showNetworkAnomaly() {
		loadingProgress.setVisibility(View.GONE);
		ImageLoader.with(this).load(R.drawable.vertical_network_anomaly).into(mainStateImage);
		mainStateImage.setVisibility(View.VISIBLE);
		mainStateText.setText("画面被外星人吃掉了，稍等片刻，马上回来～");
		mainStateText.setVisibility(View.VISIBLE);
		mainStateLayout.setVisibility(View.VISIBLE);
	}
	
	public void showSmallOfflineImage() {
		// Theme 1 loads the primary-school offline picture and theme 2 the high-school one. Any
		// other theme leaves whatever the small state image already shows.
		if (videoThemeType != 1) {
			if (videoThemeType == 2) {
				ImageLoader.with(this).load(R.drawable.iv_high_school_off_line).into(smallStateImage);
			}
		} else {
			ImageLoader.with(this).load(R.drawable.iv_primary_school_off_line).into(smallStateImage);
		}
	}
	
	public void showWaitingState() {
		loadingProgress.setVisibility(View.GONE);
		ImageLoader.with(this).load(R.drawable.videowaiting).into(mainStateImage);
		mainStateImage.setVisibility(View.VISIBLE);
		mainStateText.setText("精彩内容即将呈现～");
		mainStateText.setVisibility(View.VISIBLE);
		mainStateLayout.setVisibility(View.VISIBLE);
	}
	
	public void hideMainStateLayout() {
		mainStateLayout.setVisibility(View.GONE);
	}
	
	public void initRedPacketAndGoldViews() {
		redPacketRainView = findViewById(R.id.redPacketRainContainView);
		randomRedPacketView = findViewById(R.id.randomRedPacketView);
		signGoldCoinView = findViewById(R.id.signGoldCoinView);
		smallGoldCoinView = findViewById(R.id.smallGoldCoinView);
		signGoldCoinView.setOnGoldCoinGoneListener(new GoldCoinView.OnGoldCoinGoneListener() {
			@Override
			public void onGoldCoinGone(View view) {
			}
		});
		randomRedPacketView.setOnRedPacketOpenListener(new RandomRedPacketView.OnRedPacketOpenListener() {
			@Override
			public void onRedPacketOpen() {
				// Random packets are opened with type 1 and the rain with type 2. Both read
				// redEnvelope, which showImMessage sets before either packet view is shown.
				mainPresenter.openRedPacket(splitInteractive.getStudentId(), splitInteractive.getLiveRoomStudent().getChannel(), redEnvelope.getRedPacketId(),
						splitInteractive.getLessonId(), 1);
			}
		});
		redPacketRainView.setOnRedPacketClickListener(new RedPacketRainContainView.OnRedPacketCollectListener() {
			@Override
			public void onRedPacketCollected(RedPacket redPacket) {
				mainPresenter.openRedPacket(splitInteractive.getStudentId(), splitInteractive.getLiveRoomStudent().getChannel(), redEnvelope.getRedPacketId(),
						splitInteractive.getLessonId(), 2);
			}
		});
	}
	
	public void showEyeCareOverlay() {
		if (eyeCareView != null && eyeCareButton != null) {
			eyeCareView.setVisibility(View.VISIBLE);
			eyeCareButton.setImageResource(R.drawable.eye_p);
		}
	}
	
	/**
	 * Worked example: with no le_id and device id "ABCDEF", fromIndex is 6 - 10 = -4, clamped to
	 * 0, so the whole id is used; a 16-character id keeps its last 10. A digits-only le_id such as
	 * "007" becomes "7" through Integer.valueOf, which also requires the id to fit in an int.
	 */
	private void updateUserMark(int deviceIdTailLength) {
		String userId = studentInfo != null ? studentInfo.le_id : "";
		if (TextUtils.isEmpty(userId)) {
			String deviceId = DeviceUtils.getDeviceId(SmallOnlineLiveActivity.this);
			int fromIndex = deviceId.length() - deviceIdTailLength;
			if (fromIndex <= 0) {
				fromIndex = 0;
			}
			userId = deviceId.substring(fromIndex, deviceId.length());
		} else if (TextUtils.isDigitsOnly(userId)) {
			userId = String.valueOf(Integer.valueOf(userId));
		}
		// The grid gets one column per character of the id and 4 rows, matching the per-character
		// binary array from StringUtils.lorrorexId2BinaryArray.
		markGridView.setGridSize(userId.length(), 4);
		markGridView.refresh();
		studentSignTextView.setText(userId);
		if (!TextUtils.isEmpty(userId)) {
			String[][] binaryArray = StringUtils.lorrorexId2BinaryArray(userId);
			List<MarkGridView.MarkItem> markItemList = new LinkedList<>();
			// The rows of binaryArray are walked in order, and every row is taken to be as long as
			// row 0. A "1" cell becomes a red cell with text; any other value becomes a
			// transparent, empty cell. Cells are appended row by row.
			for (int i = 0; i < binaryArray.length; i++) {
				for (int j = 0; j < binaryArray[0].length; j++) {
					MarkGridView.MarkItem item = new MarkGridView.MarkItem();
					if ("1".equals(binaryArray[i][j])) {
						item.backgroundColor = "#ff0000";
						item.text = "乐";
					} else {
						item.backgroundColor = "#00000000";
						item.text = "";
					}
					markItemList.add(item);
				}
			}
			
			// With one colour in the array, every mark gets black text. The modulo would cycle
			// through the array if more colours were added.
			String[] colors = new String[]{"#000000"};
			for (int i = 0; i < markItemList.size(); i++) {
				markItemList.get(i).textColor = colors[i % colors.length];
			}
			markGridView.setMarks(markItemList);
		} else {
			markGridView.setVisibility(View.GONE);
		}
		markGridView.refresh();
		
	}
	
	/**
	 * The bounds let the text move over three quarters of the long side and the whole short side,
	 * minus its own size. For example, on 2340x1080 with text 200x40, width is 1755 - 200 = 1555
	 * and height is 1080 - 40 = 1040.
	 */
	private void layoutSignTextLandscape() {
		Point p = DeviceUtils.getRealScreenSize(this);
		int r = Math.max(p.x, p.y);
		int contentWidth = r * 3 / 4;
		int width = contentWidth - signTextSize.x;
		int l = Math.min(p.x, p.y);
		
		int height = l - signTextSize.y;
		
		studentSignTextView.setMoveBounds(0, 0, width, height);
	}
	
	/**
	 * Portrait bounds use the short side for width and a fixed dimension resource for height,
	 * again minus the measured text size.
	 */
	private void layoutSignTextPortrait() {
		Point p = DeviceUtils.getRealScreenSize(this);
		int l = Math.min(p.x, p.y);
		int width = l - signTextSize.x;
		
		int height = getResources().getDimensionPixelSize(R.dimen.x220) - signTextSize.y;
		
		studentSignTextView.setMoveBounds(0, 0, width, height);
	}
	
	private void showPraiseAnimation() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The praise view is created and added once, centred in leftLayout. Later calls only
		// replay it, so the layout params built on those calls go unused.
		if (praiseView == null) {
			praiseView = new PraiseView(this);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			leftLayout.addView(praiseView, layoutParams);
		}
		praiseView.show();
	}
	
	private boolean hasPermission(String permission) {
		return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
	}
	
	private void reportFastEnter(String content) {
		// Analytics only. Any exception while building or logging the JSON is printed and
		// swallowed, so reporting never breaks sending the quick reply.
		if (splitInteractive == null) {
			return;
		}
		try {
			StringBuilder sb = new StringBuilder();
			// Teacher names are joined with commas: two teachers named A and B give "A,B", and an
			// empty or null list gives "".
			if (splitInteractive.getTeacherList() != null && splitInteractive.getTeacherList().size() > 0) {
				for (Iterator<Teacher> it = splitInteractive.getTeacherList().iterator(); it.hasNext(); ) {
					Teacher teacher = it.next();
					sb.append(teacher.getName());
					if (it.hasNext()) {
						sb.append(",");
					}
				}
			}
			
			// Time since the live start, formatted and suffixed with "s". Before the start time
			// dis is not positive, period stays null, and JSONObject.put with a null value leaves
			// TriggerTimePoint out of the payload.
			long dis = System.currentTimeMillis() - splitInteractive.getLiveStartTime();
			String period = null;
			if (dis > 0) {
				period = DateTimeUtils.getHHMMSS(dis) + "s";
			}
			JSONObject json = new JSONObject();
			json.put("ClassId", "" + splitInteractive.getLessonId());
			json.put("ClassName", splitInteractive.getLessonName());
			json.put("course_subject", splitInteractive.getSubjectName());
			json.put("product_id", "" + splitInteractive.getProductId());
			json.put("fail_reason", 0);
			json.put("TeacherName", sb.toString());
			json.put("TriggerTimePoint", period);
			json.put("EnterContent", content);
			AnalyticsLogger.logJsonWithTag("video_chat_FastEnter", json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same payload as reportFastEnter, except that the trigger point is the current time string
	 * and is_true carries the only-teacher switch.
	 */
	private void reportJustTeacher(boolean onlyTeacher) {
		if (splitInteractive == null) {
			return;
		}
		try {
			StringBuilder sb = new StringBuilder();
			if (splitInteractive.getTeacherList() != null && splitInteractive.getTeacherList().size() > 0) {
				for (Iterator<Teacher> it = splitInteractive.getTeacherList().iterator(); it.hasNext(); ) {
					Teacher teacher = it.next();
					sb.append(teacher.getName());
					if (it.hasNext()) {
						sb.append(",");
					}
				}
			}
			JSONObject json = new JSONObject();
			json.put("ClassId", "" + splitInteractive.getLessonId());
			json.put("ClassName", splitInteractive.getLessonName());
			json.put("course_subject", splitInteractive.getSubjectName());
			json.put("product_id", "" + splitInteractive.getProductId());
			json.put("fail_reason", 0);
			json.put("TeacherName", sb.toString());
			json.put("TriggerTimePoint", DateTimeUtils.getCurrentTimeStr(System.currentTimeMillis()));
			json.put("is_true", onlyTeacher);
			AnalyticsLogger.logJsonWithTag("video_chat_JustTeacher", json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Adds a tile pair for a classmate's uid unless a tile with that le_id already exists. It
	 * needs studentInfo to be set, because each tile is also bound with the local le_id.
	 */
	private void addStudentCamera(final int remoteUid) {
		
		if (cameraGroup == null) {
			return;
		}
		boolean exist = false;
		for (int i = 0; i < cameraGroup.getChildCameraCount(); i++) {
			SmallClassStudentCameraView cameraView = (SmallClassStudentCameraView) cameraGroup.getMainViewAt(i);
			if (cameraView == null || cameraView.studentInfo == null || cameraView.studentInfo.le_id == null) {
				continue;
			}
			if ((remoteUid + "").equals(cameraView.studentInfo.le_id)) {
				exist = true;
				break;
			}
		}
		if (!exist) {
			SmallClassStudentCameraView cameraView = new SmallClassStudentCameraView(this, isOnlyMainScreen);
			SmallClassStudentCameraViewSmall cameraViewSmall = new SmallClassStudentCameraViewSmall(this, isOnlyMainScreen);
			
			RtmStudentInfo remoteUserInfo = new RtmStudentInfo();
			remoteUserInfo.le_id = remoteUid + "";
			cameraView.bindStudent(remoteUserInfo, studentInfo.le_id);
			cameraViewSmall.bindStudent(remoteUserInfo, studentInfo.le_id);
			cameraView.refreshView(false);
			cameraViewSmall.refreshView(false);
			cameraView.bindStatsManager(statsManager());
			cameraGroup.addCamera(cameraView, cameraViewSmall);
			
			// Half a second after the tile is added, the voice for this uid is opened on the
			// current channel, if the presenter exists.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (micStatusPresenter != null) {
						micStatusPresenter.openVoice(remoteUid + "", config().getChannel());
					}
				}
			}, 500);
		}
	}
	
	private boolean isLocalMediaSuppressed = false;
	public int defaultThemeType = -1;
	
	/**
	 * Capture and publishing are switched together: enableLocalAudio starts or stops the
	 * microphone and muteLocalAudioStream resumes or stops sending.
	 */
	private void setLocalAudioEnabled(boolean enable) {
		if (enable) {
			rtcEngine().enableLocalAudio(true);
			rtcEngine().muteLocalAudioStream(false);
			isLocalMediaSuppressed = false;
		} else {
			rtcEngine().enableLocalAudio(false);
			rtcEngine().muteLocalAudioStream(true);
		}
	}
	
	/**
	 * Turning the camera on resets the encoder to 160x120 before enabling video and preview.
	 * Turning it off stops the preview and local capture but leaves the video module enabled, so
	 * remote streams keep rendering.
	 */
	private void setLocalVideoEnabled(boolean enable) {
		if (enable) {
			VideoEncoderConfiguration configuration = new VideoEncoderConfiguration();
			configuration.dimensions = VideoEncoderConfiguration.VD_160x120;
			rtcEngine().setVideoEncoderConfiguration(configuration);
			rtcEngine().enableVideo();
			rtcEngine().startPreview();
			rtcEngine().muteLocalVideoStream(false);
			rtcEngine().enableLocalVideo(true);
			isLocalMediaSuppressed = false;
		} else {
			rtcEngine().stopPreview();
			rtcEngine().muteLocalVideoStream(true);
			rtcEngine().enableLocalVideo(false);
		}
	}
	
	/**
	 * Setup order matters. Presenters and views come first, then splitInteractive and studentInfo
	 * from the intent. Next the RTC listener, engine config, audience role and metadata observer,
	 * all before joinRtcChannel. initData runs before initChatViews. Last, setStudentInfoRemote
	 * adds the student's own tile and starts publishing according to the lesson's video and voice
	 * flags.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		liveModel = getIntent().getIntExtra(EXTRA_KEY_LIVE_MODEL, 0);
		isOnlyMainScreen = false;
		setContentView(R.layout.activity_small_class_live);
		micStatusPresenter = new StudentListPresenter(this);
		cameraController = new SignAwardPresenter(this);
		mainPresenter = new LianMaiRedPacketPresenter(this);
		goldCoinPresenter = new AwardRankPresenter(this);
		commentPresenter = new LiveCommentPresenter(this);
		
		// Listens for connectivity changes until onDestroy unregisters it.
		networkReceiver = new NetworkConnectionReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(networkReceiver, filter);
		
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			private int scrollDirection = -1;
			
			@Override
			public boolean onSingleTapUp(MotionEvent event) {
				if (frontLayout.getVisibility() != View.VISIBLE) {
					frontLayout.setVisibility(View.VISIBLE);
				}
				return super.onSingleTapUp(event);
			}
			
			@Override
			public boolean onDown(MotionEvent e) {
				// Each gesture starts fresh: the direction is reset and the current music volume
				// is saved, so a volume drag is measured from where the finger went down.
				scrollDirection = -1;
				savedVolume = audioManager.getStreamVolume(AudioManager
						.STREAM_MUSIC);
				return true;
			}
			
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				return super.onDoubleTap(e);
			}
			
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float
					distanceX, float distanceY) {
				try {
					// diffY is measured from the down event. A drag on the left half changes
					// brightness from the per-event scroll distance; a drag on the right half
					// changes volume from the total offset.
					float diffY = e2.getY() - e1.getY();
					if (Math.abs(diffY) > gestureSlopPx && scrollDirection != 0) {
						if (e1.getX() <= screenWidth / 2) {
							adjustBrightnessByGesture(distanceY * -2);
						} else {
							adjustVolumeByGesture(diffY);
							
						}
						scrollDirection = 1;
					}
				} catch (NullPointerException ignored) {
				}
				return false;
			}
		});
		
		cameraGroup = findViewById(R.id.llStudentCameraViewGroup);
		cameraGroup.setVisibility(View.GONE);
		cameraGroup.applyLayout(isOnlyMainScreen);
		
		audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		hideSystemUi();
		
		questionView = findViewById(R.id.questionView);
		questionView.setIsOnlyMainScreen(isOnlyMainScreen);
		questionView.setOnAnswerCompleteListener(new QuestionView.AnswerCompleteListener() {
			@Override
			public void onAnswerComplete() {
				goldCoinPresenter.exchangeAward(splitInteractive.getStudentId(), splitInteractive.getLessonId(), "student");
			}
		});
		
		microphoneView = findViewById(R.id.connection_micro_view);
		// Registered here and unregistered in onDestroy. Sticky subscriptions receive the last
		// posted event of their type as soon as they register.
		EventBus.getDefault().register(this);
		initView();
		this.initRedPacketAndGoldViews();
		splitInteractive = (SplitInteractive) getIntent().getSerializableExtra(EXTRA_KEY_RTM);
		rtmConnection = AudioRouteManager.getInstance();
		rtmConnection.init(this);
		studentInfo = new RtmStudentInfo();
		// Identity fields come from the intent's live room student. le_id is that student's
		// numeric user id and also serves as the RTC uid.
		if (splitInteractive != null && splitInteractive.getLiveRoomStudent() != null) {
			studentInfo.unifiedId = splitInteractive.getUserJoinLiveRoomId();
			config().setChannel(splitInteractive.getLiveRoomStudent().getChannel());
			channelToken = splitInteractive.getLiveRoomStudent().getToken();
			studentInfo.avatar = splitInteractive.getStudentAvatar();
			studentInfo.name = splitInteractive.getStudentName();
			studentInfo.le_id = String.valueOf(splitInteractive.getLiveRoomStudent().getUserId());
			MyLogger.e("myLiveData", studentInfo.toString());
		}
		if (microphoneView != null) {
			microphoneView.setMyStudentInfo(studentInfo);
		}
		mainScreenContainer.setStatsManager(statsManager());
		smallScreenContainer.setStatsManager(statsManager());
		registerRtcEventListener(this);
		configureRtcEngine();
		// The student joins as audience. enterPublishing, setClientRoleAndAudio and
		// showStudentInfo move it to broadcaster later.
		rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
		rtcEngine().registerMediaMetadataObserver(metadataObserver, 0);
		joinRtcChannel();
		initData();
		if (splitInteractive != null && splitInteractive.getNoticeConf() != null) {
			String teacherId = null;
			// keeps the first teacher entry of the last group that contains one
			for (List<LiveRoomRtmTeacherIdLiveInfo> subList : splitInteractive.getLiveRoomStudent().getTeacherNoticeInfos()) {
				for (LiveRoomRtmTeacherIdLiveInfo item : subList) {
					if (null != item && null != item.getUserId() && item.getType() == 1) {
						teacherId = item.getUserId();
						break;
					}
				}
			}
			
			// teacherId stays null if no entry had type 1; the controller receives it either way.
			speakerController = new RtmSessionController(this, this, studentInfo.unifiedId, config().getChannel(), splitInteractive.getNoticeConf()
					.getToken(), studentInfo.le_id, teacherId);
		}
		
		initConnectionDialog();
		initMicroPhoneListener();
		initChatViews();
		// If any of the three permissions is missing, a prompt explains why, and its button starts
		// the permission request.
		if (!hasPermission(Manifest.permission.RECORD_AUDIO) || !hasPermission(Manifest.permission.CAMERA) || !hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			DialogUtils.dialogMessage(this, "请您开启摄像头权限、麦克风权限、文件读取权限，否则会影响上课体验。", "确定", true, new CustomDialog.OnCustomDialogClickListener() {
				@Override
				public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
					requestAudioPermission();
				}
			}).show();
		}
		statisticsPresenter = new StudyRecordManager();
		lessonPresenter = new LiveStatusPresenter(this);
		if (splitInteractive != null) {
			questionView.setCurrentStudentId(splitInteractive.getStudentId());
			questionView.setLiveRoomId(splitInteractive.getLiveRoomStudent().getChannel());
		}
		if (splitInteractive != null)
			this.setStudentInfoRemote(studentInfo, splitInteractive.isSmallClassOpenVideo(), "on".equals(splitInteractive.getSmallClassInfo().getVoiceStatus()));
	}
	
	
	protected void handleRtmMessage(final String content) {
		// Metadata arrives on the engine's callback thread, so parsing and view updates are posted
		// to the main handler.
		TrainApplication.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				// Only content that starts with "{" and contains "type" is parsed; anything else
				// is dropped without a message.
				if (!content.contains("type") || !content.startsWith("{")) {
					return;
				}
				RtmMessageCommonResult result = null;
				Gson gson = new Gson();
				result = gson.fromJson(content, RtmMessageCommonResult.class);
				
				if (result != null && result.type != null) {
					// Example: ids 5, 5, 6 handle 5 once and then 6, while 5, 6, 5 handle all
					// three.
					if (result.id == lastRtmId) {
						return;
					}
					lastRtmId = result.id;
					RtmMessageCommonResult mResult = result;
					RtmMessageType messageType = RtmMessageType.parse(mResult.type);
					switch (messageType) {
						// With isBroadcaster false, setStudentFlag and clearStudentFlag only close
						// the voice on the channel. SMALL_CLASS_CALL_OFF_ALL instead turns the
						// local mic off and hides the calling bar through resetView.
						case SMALL_CLASS_CALL:
							if (null != result && null != result.data && null != result.data.selectedUser) {
								setStudentFlag(false, result.data.selectedUser);
							}
							MyLogger.e("onSuccess", "sei:    SMALL_CLASS_CALL:   " + result.toString());
							break;
						case SMALL_CLASS_CALL_OFF:
							if (null != result && null != result.data && null != result.data.selectedUser) {
								clearStudentFlag(false, result.data.selectedUser);
							}
							MyLogger.e("onSuccess", "sei:    SMALL_CLASS_CALL_OFF:   " + result.toString());
							break;
						
						case SMALL_CLASS_CALL_OFF_ALL:
							resetView();
							break;
						default:
							break;
					}
				}
			}
		});
	}
	
	/**
	 * A maximum size of 0 and an empty payload mean this observer sends nothing; it only passes
	 * received metadata to handleRtmMessage.
	 */
	private IMetadataObserver metadataObserver = new IMetadataObserver() {
		@Override
		public int getMaxMetadataSize() {
			return 0;
		}
		
		@Override
		public byte[] onReadyToSendMetadata(long timestampNs) {
			return new byte[0];
		}
		
		@Override
		public void onMetadataReceived(byte[] buffer, int uid, long timeStampMs) {
            if (buffer == null) {
                return;
            }
			
			// The bytes are decoded with the platform default charset, and empty results are
			// skipped.
			String content = new String(buffer);
			if (!TextUtils.isEmpty(content)) {
				handleRtmMessage(content);
			}
		}
	};
	
	private void joinRtcChannel() {
		// An empty token only triggers a toast; the join is attempted anyway with the channel from
		// config and le_id parsed as the uid, so le_id must be numeric.
		if (rtcEngine() != null) {
			if (TextUtils.isEmpty(channelToken)) {
				showToast("直播token为空", ToastManager.TOAST_TYPE.DEFAULT);
			}
			rtcEngine().joinChannel(channelToken, config().getChannel(), "", Integer.parseInt(studentInfo.le_id));
		}
	}
	
	/**
	 * Video is switched on in both roles; only the mic follows openVoice. Choosing broadcaster
	 * also clears isLocalMediaSuppressed.
	 */
	private void enterPublishing(boolean isBroadcaster, boolean openVoice) {
		if (isBroadcaster) {
			rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
			isLocalMediaSuppressed = false;
		} else {
			rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
		}
		setLocalVideoEnabled(true);
		if (openVoice) {
			rtcEngine().enableLocalAudio(true);
			rtcEngine().muteLocalAudioStream(false);
		} else {
			rtcEngine().enableLocalAudio(false);
			rtcEngine().muteLocalAudioStream(true);
		}
	}
	
	/**
	 * Same role and mic handling as enterPublishing, but the video state is left as it is.
	 */
	private void setClientRoleAndAudio(boolean isBroadcaster, boolean open) {
		if (isBroadcaster) {
			rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
			isLocalMediaSuppressed = false;
		} else {
			rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
		}
		if (open) {
			rtcEngine().enableLocalAudio(true);
			rtcEngine().muteLocalAudioStream(false);
		} else {
			rtcEngine().enableLocalAudio(false);
			rtcEngine().muteLocalAudioStream(true);
		}
	}
	
	/**
	 * For a broadcaster, videoState 2 turns the camera on and any other value turns it off, with
	 * the mic on. An audience member has both camera and mic off.
	 */
	private void switchRole(boolean isBroadcaster, int videoState) {
		if (isBroadcaster) {
			rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
			if (videoState == 2) {
				setLocalVideoEnabled(true);
			} else {
				setLocalVideoEnabled(false);
			}
			rtcEngine().enableLocalAudio(true);
			rtcEngine().muteLocalAudioStream(false);
			isLocalMediaSuppressed = false;
		} else {
			rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
			setLocalVideoEnabled(false);
			rtcEngine().enableLocalAudio(false);
			rtcEngine().muteLocalAudioStream(true);
		}
	}
	
	private void registerRtcEventListener(RtcEventListener rtcListener) {
		application().addRtcListener(rtcListener);
	}
	
	/**
	 * onTop puts the surface in the media overlay layer, so it draws above the main video surface.
	 * A local view is bound to the local canvas and ignores uid.
	 */
	private SurfaceView createVideoView(int uid, boolean isLocal, boolean onTop) {
		SurfaceView view = RtcEngine.CreateRendererView(getApplicationContext());
		if (onTop) {
			view.setZOrderMediaOverlay(true);
		}
		if (isLocal) {
			rtcEngine().setupLocalVideo(new VideoCanvas(view, 2, 0));
		} else {
			rtcEngine().setupRemoteVideo(new VideoCanvas(view, 2, uid));
		}
		return view;
	}
	
	/**
	 * Detaches rendering: the local view is cleared, or the remote canvas for uid gets a null
	 * view.
	 */
	private void setupVideoCanvas(int uid, boolean isLocal) {
		if (isLocal) {
			rtcEngine().setupLocalVideo(null);
		} else {
			rtcEngine().setupRemoteVideo(new VideoCanvas(null, 1, uid));
		}
	}
	
	public static void start(Context context, SplitInteractive interactive, int liveModel) {
		Intent intent = new Intent(context, SmallOnlineLiveActivity.class);
		intent.putExtra(EXTRA_KEY_RTM, interactive);
		intent.putExtra(EXTRA_KEY_LIVE_MODEL, liveModel);
		context.startActivity(intent);
	}
	
	/**
	 * Teardown order: leave the RTC channel and request the connection award if still on mic. Then
	 * stop the controller, unregister from EventBus and leave the chat and live rooms. Complete
	 * the presenters, unregister the receiver, trigger the comment check and release the audio
	 * route.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MediaPlayerHelper.getInstance().release();
		removeRtcEventHandler(this);
		rtcEngine().leaveChannel();
		if (null != microphoneView && microphoneView.getHasSmallClassConncetion() && speakerController != null) {
			mainPresenter.requestLianMaiAward(splitInteractive.getStudentId(), splitInteractive.getLiveRoomStudent().getChannel(), speakerController.getInteractionId());
		}
		// onComplete() is called only for a controller that was created, which depends on
		// getNoticeConf() not being null.
		if (null != speakerController) {
			speakerController.onComplete();
		}
		EventBus.getDefault().unregister(this);
		chatRoomPresenter.leaveChatRoom();
		if (splitInteractive != null && !TextUtils.isEmpty(splitInteractive.getUserJoinLiveRoomId())) {
			liveRoomPresenter.leaveRoom(splitInteractive.getUserJoinLiveRoomId(), splitInteractive.getStudentId());
		}
		chatRoomPresenter.onComplete();
		liveRoomPresenter.onComplete();
		if (lessonPresenter != null) {
			lessonPresenter.onComplete();
		}
		mainPresenter.onComplete();
		goldCoinPresenter.onComplete();
		commentPresenter.onComplete();
		if (networkReceiver != null) {
			unregisterReceiver(networkReceiver);
		}
		
		if (splitInteractive != null) {
			statisticsPresenter.loadCommentCheck(String.valueOf(splitInteractive.getLessonId()));
		}
		if (micStatusPresenter != null)
			micStatusPresenter.onComplete();
		if (rtmConnection != null) {
			rtmConnection.init(null);
		}
	}
	
	public void onEncCallClicked(View view) {
		finish();
	}
	
	/**
	 * Image 1 shows a long toast at the bottom with the mic-closed icon; other events show a plain
	 * toast, and only for non-empty text. Being sticky, an event posted before registration is
	 * still shown.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(ToastShowEvent toastShowEvent) {
		if (toastShowEvent == null) return;
		if (toastShowEvent.image == 1) {
			ToastManager.getInstance().showLongToast(SmallOnlineLiveActivity.this, "" + toastShowEvent.message, R.drawable.live_micro_icon_close,
					Gravity.BOTTOM);
		} else {
			if (!TextUtils.isEmpty(toastShowEvent.message)) {
				ToastManager.getInstance().showToast(SmallOnlineLiveActivity.this, toastShowEvent.message);
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		releaseWakeLock();
	}
	
	/**
	 * Publishing starts only once camera and audio are both granted. The video and voice flags
	 * come from the lesson, as in onCreate, and the voice is then closed on the channel.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == PERMISSION_REQUEST_CODE && hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.RECORD_AUDIO)) {
			if (splitInteractive != null) {
				enterPublishing(splitInteractive.isSmallClassOpenVideo(), "on".equals(splitInteractive.getSmallClassInfo().getVoiceStatus()));
				micStatusPresenter.closeVoice(splitInteractive.getLiveRoomStudent().getChannel());
			}
		}
	}
	
	/**
	 * The watermark is refreshed here because studentInfo is set by now. syncRtmConnection gets
	 * the route manager's own mode, which reapplies speaker or earpiece if needed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		acquireWakeLock();
		if (speakerController != null) {
			speakerController.subscribe();
		}
		updateUserMark(deviceIdTailLength);
		syncRtmConnection(rtmConnection.getMode());
	}
	
	/**
	 * While the calling bar is visible, the mic follows the activity's visibility: onStart resumes
	 * capture and onStop stops it.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (callingLayout != null && callingLayout.getVisibility() == View.VISIBLE) {
			rtcEngine().enableLocalAudio(true);
			rtcEngine().muteLocalAudioStream(false);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if (callingLayout != null && callingLayout.getVisibility() == View.VISIBLE) {
			rtcEngine().enableLocalAudio(false);
			rtcEngine().muteLocalAudioStream(true);
		}
	}
	
	public void onSwitchCameraClicked(View view) {
		rtcEngine().switchCamera();
	}
	
	/**
	 * The gesture overlay hides when the finger lifts or the gesture is cancelled; every non-null
	 * event also goes to the gesture detector.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event != null) {
			if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
				gestureContainer.setVisibility(View.GONE);
			}
			return gestureDetector.onTouchEvent(event);
		}
		return false;
	}
	
	/**
	 * System UI is hidden again whenever the window regains focus, for example after a dialog
	 * closes.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			hideSystemUi();
		}
	}
	
	private void hideSystemUi() {
		DeviceUtils.hideSystemUI(getWindow().getDecorView());
	}
	
	private int savedVolume;
	
	/**
	 * Worked example: height 1080, maximum volume 15, savedVolume 10, finger 360 px down. 360 * 15
	 * / 1080 = 5, so the volume becomes 10 - 5 = 5 and the tip shows 33 %. Upward drags are
	 * negative and raise the volume, clamped to 0..max.
	 */
	private void adjustVolumeByGesture(float offsetY) {
		int height = this.screenHeight;
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager
				.STREAM_MUSIC);
		if (height > 0 && maxVolume > 0) {
			gestureContainer.setVisibility(View.VISIBLE);
			gestureContainer.bringToFront();
			float deltaVolume = offsetY * maxVolume / height;
			deltaVolume = (int) deltaVolume;
			deltaVolume = savedVolume - deltaVolume;
			if (deltaVolume < 0) {
				deltaVolume = 0;
			} else if (deltaVolume > maxVolume) {
				deltaVolume = maxVolume;
			}
			int volumePercent = (int) (deltaVolume * 100 / maxVolume);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)
					deltaVolume, 0);
			gestureTipText.setText(volumePercent + " %");
			if (deltaVolume > 0) {
				gestureTypeIcon.setImageResource(R.drawable.video_sound);
			} else {
				gestureTypeIcon.setImageResource(R.drawable.video_sound_off);
			}
		}
	}
	
	private int savedBrightness;
	
	/**
	 * Called with minus twice the per-event scroll distance. setScreenBrightness stores each
	 * result back in savedBrightness, so changes add up across events. Example: height 1080,
	 * savedBrightness 100, finger 10 px up. distanceY 10 gives offset -20, and -20 * 255 / 1080 ≈
	 * -4.7 truncates to -4, so brightness becomes 104 and the tip shows 40 %.
	 */
	private void adjustBrightnessByGesture(float offsetY) {
		int height = this.screenHeight;
		if (height > 0) {
			gestureContainer.setVisibility(View.VISIBLE);
			gestureContainer.bringToFront();
			float deltaBrightness = offsetY * 255 / height;
			deltaBrightness = (int) deltaBrightness;
			deltaBrightness = savedBrightness - deltaBrightness;
			if (deltaBrightness < 0) {
				deltaBrightness = 0;
			} else if (deltaBrightness > 255) {
				deltaBrightness = 255;
			}
			int brightnessPercent = (int) (deltaBrightness * 100 / 255);
			setScreenBrightness((int) deltaBrightness);
			gestureTipText.setText(brightnessPercent + " %");
			if (deltaBrightness > 0) {
				gestureTypeIcon.setImageResource(R.drawable.video_light);
			} else {
				gestureTypeIcon.setImageResource(R.drawable.video_light);
			}
		}
	}
	
	/**
	 * -1 hands brightness back to the system and leaves savedBrightness as it was. Any other value
	 * sets the window brightness to value/255, with 0 or less shown as 1/255; 128, for example,
	 * gives about 0.502. The raw argument is what gets stored.
	 */
	public void setScreenBrightness(int value) {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		if (value == -1) {
			lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		} else {
			float v = (value <= 0 ? 1 : value) / 255.0f;
			lp.screenBrightness = v;
			savedBrightness = value;
		}
		window.setAttributes(lp);
	}
	
	/**
	 * Tab index 1 reloads the award data, and so does the rank view's refresh. Must run after
	 * initData, because applyVideoTheme reads the default theme.
	 */
	private void initChatViews() {
		chatGoldContainView = findViewById(R.id.chatGoldContainView);
		chatGoldContainView.setOnTabClickListener(new ChatGoldContainView.OnTabClickListener() {
			@Override
			public void onTabClick(int currentIndex, View clickedView) {
				if (currentIndex == 1) {
					goldCoinPresenter.exchangeAward(splitInteractive.getStudentId(), splitInteractive.getLessonId(), "student");
				}
			}
		});
		questionView.setCurveEndView(chatGoldContainView);
		goldCoinPresenter.exchangeAward(splitInteractive.getStudentId(), splitInteractive.getLessonId(), "student");
		// The chat room is initialised and joined only with lesson data. The live room presenter
		// is used in onDestroy to leave the room.
		liveRoomPresenter = new LiveRoomJoinPresenter();
		chatRoomPresenter = new ChatRoomPresenter(this);
		if (splitInteractive != null) {
			chatRoomPresenter.initChatRoom(splitInteractive.getStudentId(), splitInteractive.getStudentName(), splitInteractive.getStudentAvatar(),
					splitInteractive.getUserJoinLiveRoomId(), splitInteractive.getChatRoom());
			chatRoomPresenter.joinChatRoom();
		}
		// chatRightView and goldCoinRankView must exist before applyVideoTheme, which pushes the
		// theme to both.
		chatRightView = new LiveRoomChatRightView(this, true);
		goldCoinRankView = new GoldCoinRankView(this);
		chatGoldContainView.addContentView(chatRightView);
		chatGoldContainView.addContentView(goldCoinRankView);
		applyVideoTheme();
		chatGoldContainView.setCurrentIndex(0);
		goldCoinRankView.setOnGoldRankRefreshListener(new GoldCoinRankView.OnGoldRankRefreshListener() {
			@Override
			public void onRefresh() {
				goldCoinPresenter.exchangeAward(splitInteractive.getStudentId(), splitInteractive.getLessonId(), "student");
			}
		});
		
		inputView = findViewById(R.id.view_input_view);
		inputView.setClickSendListener(new LiveRoomInputView.ClickSendListener() {
			@Override
			public void onSendMessage(String content) {
				chatRoomPresenter.sendTextDanmaku(content);
			}
			
			@Override
			public void onSendEmotion(String content, String sign) {
				chatRoomPresenter.sendEmotionDanmaku(content, sign);
			}
		});
		inputView.setOnShowListener(new LiveRoomInputView.VisibilityListener() {
			@Override
			public void onShow() {
				hideSystemUi();
			}
		});
		
		chatRightView.setInputClickListener(new LorroRexDanmakuView.InputClickListener() {
			@Override
			public void onInputClick(boolean isFromDanmaku) {
				inputView.showInput(isFromDanmaku);
			}
		});
		chatRightView.setFastReplyMsgListener(new StringResultView() {
			@Override
			public void onResult(String content) {
				chatRoomPresenter.sendTextDanmaku(content);
				// Quick replies are sent like typed text and also logged as analytics.
				reportFastEnter(content);
			}
		});
		
		chatRightView.setOnlyShowTeacherListener(new LiveRoomChatRightView.OnlyShowTeacherListener() {
			@Override
			public void onOnlyShowTeacherChanged(boolean onlyTeacher) {
				reportJustTeacher(onlyTeacher);
			}
		});
		if (splitInteractive != null) {
			// Initial input state: enabled only when neither the room nor the student is banned.
			showInputHint(!splitInteractive.isLiveRoomIsBan() && !splitInteractive.isUserBan(), false);
			chatRightView.setCurrentStudentId(splitInteractive.getStudentId());
		}
	}
	
	@Override
	public void onError(int err) {
		
	}
	
	/**
	 * Sign-in is posted to the UI thread once the channel join succeeds; its result comes back
	 * through showSignAward or hideSignAward.
	 */
	@Override
	public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				cameraController.signIn(splitInteractive.getStudentId(), splitInteractive.getLessonId());
			}
		});
	}
	
	@Override
	public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
		
	}
	
	@Override
	public void onClientRoleChanged(int oldRole, int newRole) {
		if (pendingCameraOn && oldRole != newRole) {
			setLocalVideoEnabled(true);
			pendingCameraOn = false;
		}
	}
	
	@Override
	public void onFirstRemoteVideoFrame(final int uid, int width, int height, int elapsed) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Hides whichever overlay belongs to the uid whose first frame arrived.
				if (uid == mainUserId) {
					hideMainStateLayout();
				}
				if (uid == smallUserId) {
					smallStateLayout.setVisibility(View.GONE);
				}
			}
		});
	}
	
	/**
	 * When the main stream leaves, its view is detached and the live status is polled;
	 * showLiveStatus then decides between hiding the overlay and showing class over. A leaving
	 * small stream brings back its offline picture.
	 */
	@Override
	public void onUserOffline(final int uid, int reason) {
		if (mainUserId == uid) {
			mainUserId = 0;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					removeRemoteUser(uid);
					if (lessonPresenter != null) {
						lessonPresenter.pollLiveStatus("" + splitInteractive.getLessonId());
					}
				}
			});
		}
		if (smallUserId == uid && !isOnlyMainScreen) {
			smallUserId = 0;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					smallStateLayout.setVisibility(View.VISIBLE);
					showSmallOfflineImage();
				}
			});
		}
	}
	
	@Override
	public void onUserJoined(final int uid, int elapsed) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Example: uid 1001 listed with type 3 becomes the main stream, and with type 2
				// the small one. In main-only mode only type 2 goes to the main screen and every
				// other type is skipped. A uid missing from every anchor list is a classmate: an
				// existing tile gets its video, otherwise a new tile is added.
				boolean addLivePic = true;
				for (List<LiveRoomAnchorLiveInfo> subList : splitInteractive.getLiveRoomStudent().getAnchorLiveInfos()) {
					for (LiveRoomAnchorLiveInfo liveInfo : subList) {
						if (liveInfo != null && uid == liveInfo.getUserId()) {
							if (isOnlyMainScreen) {
								if (liveInfo.getType() != 2) {
									continue;
								}
								mainUserId = uid;
								setMainRemoteView(uid);
							} else if (liveInfo.getType() == 3 || liveInfo.getType() == 4) {
								mainUserId = uid;
								setMainRemoteView(uid);
							} else if (liveInfo.getType() == 2) {
								smallUserId = uid;
								setSmallRemoteView(uid);
								smallStateLayout.setVisibility(View.VISIBLE);
							} else {
								continue;
							}
							addLivePic = false;
						}
					}
				}
				
				if (addLivePic) {
					boolean addCamera = false;
					for (int i = 0; i < cameraGroup.getChildCameraCount(); i++) {
						if (((SmallClassStudentCameraView) cameraGroup.getMainViewAt(i)).studentInfo != null
								&& ((SmallClassStudentCameraView) cameraGroup.getMainViewAt(i)).studentInfo.le_id.equals(uid + "")) {
							addCamera = true;
							break;
						}
					}
					if (addCamera) {
						setSmallCameraView(uid);
					} else {
						addStudentCamera(uid);
					}
				}
				
			}
		});
	}
	
	@Override
	public void clearDanmaku() {
		
	}
	
	@Override
	public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {
		
	}
	
	@Override
	public void onConnectionStateChanged(int s, int reason) {
		
	}
	
	/**
	 * When the picked student is this one, isMicRequested is set and setStudentFlag(true) turns
	 * the mic on after the permission check. Another student's pick only tells a still-waiting
	 * student to keep waiting. In both cases the widget shows the agree state for the picked
	 * student.
	 */
	@Override
	public void showMute(RtmStudentInfo rtmStudentInfo, int index) {
		if (null != rtmStudentInfo) {
			if (rtmStudentInfo.le_id.equals(studentInfo.le_id)) {
				isMicRequested = true;
				setStudentFlag(true, rtmStudentInfo);
				showToast(getResources().getString(R.string.three_screen_microphone_teacher_select_you), ToastManager.TOAST_TYPE.DEFAULT);
			} else {
				if (isMicRequested) {
					showToast(getResources().getString(R.string.three_screen_microphone_wait), ToastManager.TOAST_TYPE.DEFAULT);
				}
			}
			if (microphoneView != null) {
				microphoneView.updateMicroState(RtmMessageType.SMALL_CLASS_MICROPHONE_AGREE, rtmStudentInfo, isMicRequested);
			}
		}
	}
	
	/**
	 * For this student's own hang-up: request the award for the current interaction, drop the
	 * request, turn the mic off and hide the calling bar, then close the voice. The widget gets
	 * MICROPHONE_END for any student. speakerController must exist on this path.
	 */
	@Override
	public void updateStudentState(RtmStudentInfo rtmStudentInfo, int index, boolean showToast) {
		if (rtmStudentInfo != null) {
			if (rtmStudentInfo.le_id.equals(studentInfo.le_id)) {
				mainPresenter.requestLianMaiAward(splitInteractive.getStudentId(), splitInteractive.getLiveRoomStudent().getChannel(), speakerController
						.getInteractionId());
				isMicRequested = false;
				clearStudentFlag(true, rtmStudentInfo);
				micStatusPresenter.closeVoice(splitInteractive.getLiveRoomStudent().getChannel());
				if (showToast) {
					showToast(getResources().getString(R.string.three_screen_microphone_teacher_hang_up), ToastManager.TOAST_TYPE.DEFAULT);
				}
			}
			microphoneView.updateMicroState(RtmMessageType.MICROPHONE_END, rtmStudentInfo, isMicRequested);
		}
	}
	
	/**
	 * Ending everyone's mic closes any prompt and requests the award if this student was
	 * connected. It moves the widget to MICROPHONE_END_ALL and resets the local mic.
	 * isMicRequested is cleared even without the widget.
	 */
	@Override
	public void showStudentState(RtmStudentInfo rtmStudentInfo, int index, boolean showToast) {
		if (connectionDialog != null && connectionDialog.isShowing()) {
			connectionDialog.dismiss();
		}
		if (microphoneView != null) {
			showToast(getResources().getString(R.string.three_screen_microphone_teacher_end_all), ToastManager.TOAST_TYPE.DEFAULT);
			if (microphoneView.getHasSmallClassConncetion()) {
				mainPresenter.requestLianMaiAward(splitInteractive.getStudentId(), splitInteractive.getLiveRoomStudent().getChannel(), speakerController
						.getInteractionId());
			}
			microphoneView.updateMicroState(RtmMessageType.MICROPHONE_END_ALL, null, isMicRequested);
			resetView();
		}
		isMicRequested = false;
	}
	
	/**
	 * Adds the local student's own tile once and enters publishing with the given flags. It
	 * attaches the local preview with the avatar hidden and shows the calling bar only when
	 * broadcasting with the voice open.
	 */
	public void setStudentInfoRemote(RtmStudentInfo rtmStudentInfo, boolean isBroadcaster, boolean open) {
		if (null == cameraGroup) {
			return;
		}
		boolean exist = false;
		for (int i = 0; i < cameraGroup.getChildCameraCount(); i++) {
			SmallClassStudentCameraView cameraView = (SmallClassStudentCameraView) cameraGroup.getMainViewAt(i);
			if (cameraView == null || cameraView.studentInfo == null || cameraView.studentInfo.le_id == null) {
				continue;
			}
			if (("" + rtmStudentInfo.le_id).equals(cameraView.studentInfo.le_id)) {
				exist = true;
				break;
			}
		}
		if (!exist) {
			enterPublishing(isBroadcaster, open);
			SmallClassStudentCameraView cameraView = new SmallClassStudentCameraView(this, isOnlyMainScreen);
			SmallClassStudentCameraViewSmall cameraViewSmall = new SmallClassStudentCameraViewSmall(this, isOnlyMainScreen);
			cameraView.bindStudent(rtmStudentInfo, studentInfo.le_id);
			cameraViewSmall.bindStudent(rtmStudentInfo, studentInfo.le_id);
			cameraView.refreshView(false);
			cameraViewSmall.refreshView(false);
			cameraView.bindStatsManager(statsManager());
			cameraGroup.addCamera(cameraView, cameraViewSmall);
			refreshStudentCameraHead(Integer.parseInt(rtmStudentInfo.le_id), 2);
			if (isBroadcaster && open) {
				callingLayout.setVisibility(View.VISIBLE);
			} else {
				callingLayout.setVisibility(View.GONE);
			}
			micStatusPresenter.closeVoice(splitInteractive.getLiveRoomStudent().getChannel());
		}
	}
	
	/**
	 * Removes the tile that matches the student. The loop stops right after removal, so the index
	 * shift does not matter. setStreamEnabled gets true for this student's own tile and false for
	 * a classmate's.
	 */
	@Override
	public void removeStudentAt(RtmStudentInfo rtmStudentInfo, int index) {
		if (rtmStudentInfo != null) {
			if (rtmStudentInfo.le_id.equals(studentInfo.le_id)) {
				isMicRequested = false;
			}
			for (int i = 0; i < cameraGroup.getChildCameraCount(); i++) {
				SmallClassStudentCameraView cameraView = (SmallClassStudentCameraView) cameraGroup.getMainViewAt(i);
				if (cameraView.studentInfo == null || !cameraView.studentInfo.le_id.equals(rtmStudentInfo.le_id)) {
					continue;
				}
				if (rtmStudentInfo.le_id.equals(studentInfo.le_id)) {
					cameraView.setStreamEnabled(Integer.parseInt(rtmStudentInfo.le_id), true);
				} else {
					cameraView.setStreamEnabled(Integer.parseInt(rtmStudentInfo.le_id), false);
				}
				cameraGroup.removeCameraAt(i);
				break;
			}
			microphoneView.updateMicroState(RtmMessageType.MICROPHONE_END, rtmStudentInfo, isMicRequested);
		}
	}
	
	/**
	 * Passing isLocal true binds the new view as local video, so this serves the student's own
	 * tile. State 2 hides the avatar; any other state shows it.
	 */
	private void refreshStudentCameraHead(final int remoteUid, int state) {
		for (int i = 0; i < cameraGroup.getChildCameraCount(); i++) {
			SmallClassStudentCameraView cameraView = (SmallClassStudentCameraView) cameraGroup.getMainViewAt(i);
			if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(remoteUid + "")) {
				cameraView.setSurfaceView(remoteUid, createVideoView(remoteUid, true, true), true);
				if (state == 2) {
					cameraView.setLlStudentHeadVisibility(View.GONE);
				} else {
					cameraView.setLlStudentHeadVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * The main and small containers get plain remote surfaces that are not on top, unlike
	 * classmate tiles.
	 */
	private void setMainRemoteView(final int remoteUid) {
		SurfaceView view = createVideoView(remoteUid, false, false);
		mainScreenContainer.setSurfaceView(remoteUid, view, false);
	}
	
	private void setSmallRemoteView(final int remoteUid) {
		SurfaceView view = createVideoView(remoteUid, false, false);
		smallScreenContainer.setSurfaceView(remoteUid, view, false);
	}
	
	private void setSmallCameraView(final int remoteUid) {
		for (int i = 0; i < cameraGroup.getChildCameraCount(); i++) {
			SmallClassStudentCameraView cameraView = (SmallClassStudentCameraView) cameraGroup.getMainViewAt(i);
			if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(remoteUid + "")) {
				cameraView.setSurfaceView(remoteUid, createVideoView(remoteUid, false, true), false);
			}
		}
	}
	
	/**
	 * Follows the same classification as onUserJoined. Anchor types 3 and 4 disable the main
	 * container stream and type 2 the small one. A uid not found in the anchor lists has its
	 * classmate tile removed.
	 */
	private void removeRemoteUser(int uid) {
		setupVideoCanvas(uid, false);
		boolean addLivePic = true;
		List<List<LiveRoomAnchorLiveInfo>> anchorList = splitInteractive.getLiveRoomStudent().getAnchorLiveInfos();
		for (List<LiveRoomAnchorLiveInfo> subList : anchorList) {
			for (LiveRoomAnchorLiveInfo liveInfo : subList) {
				if (liveInfo == null || uid != liveInfo.getUserId()) {
					continue;
				}
				if (liveInfo.getType() == 3 || liveInfo.getType() == 4) {
					mainScreenContainer.setStreamEnabled(uid, false);
				} else if (liveInfo.getType() == 2) {
					smallScreenContainer.setStreamEnabled(uid, false);
				} else {
					continue;
				}
				addLivePic = false;
			}
		}
		if (addLivePic) {
			for (int i = 0; i < cameraGroup.getChildCameraCount(); i++) {
				SmallClassStudentCameraView cameraView = (SmallClassStudentCameraView) cameraGroup.getMainViewAt(i);
				if (cameraView.studentInfo == null || !cameraView.studentInfo.le_id.equals(uid + "")) continue;
				cameraView.setStreamEnabled(uid, studentInfo.le_id.equals(uid + ""));
				cameraGroup.removeCameraAt(i);
				break;
			}
		}
		
	}
	
	/**
	 * Every stats callback does nothing while the stats manager is disabled or holds no entry for
	 * the uid; entry 0 is the local one.
	 */
	@Override
	public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
		if (!statsManager().isEnabled()) {
			return;
		}
		StatsData data = (LocalStatsData) statsManager().getStats(0);
		if (data == null) {
			return;
		}
		data.setWidth(videoDimensions.width);
		data.setHeight(videoDimensions.height);
		data.setFrameRate(stats.sentFrameRate);
	}
	
	@Override
	public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
		if (!statsManager().isEnabled()) {
			return;
		}
		LocalStatsData data = (LocalStatsData) statsManager().getStats(0);
		if (data == null) {
			return;
		}
		data.setLastmileDelay(stats.lastmileDelay);
		data.setTxVideoBitrate(stats.txVideoKBitRate);
		data.setRxVideoBitrate(stats.rxVideoKBitRate);
		data.setTxAudioBitrate(stats.txAudioKBitRate);
		data.setRxAudioBitrate(stats.rxAudioKBitRate);
		data.setCpuAppUsage(stats.cpuAppUsage);
		data.setCpuTotalUsage(stats.cpuAppUsage);
		data.setTxPacketLossRate(stats.txPacketLossRate);
		data.setRxPacketLossRate(stats.rxPacketLossRate);
	}
	
	/**
	 * Uid 0 is the local user, and an rx quality value of 4 or more marks local media as
	 * suppressed. The tx quality goes to the speaker controller before the stats check, so it is
	 * reported even with stats off.
	 */
	@Override
	public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
		if (uid == 0 && rxQuality >= 4 && !isLocalMediaSuppressed) {
			isLocalMediaSuppressed = true;
		}
		if (null != speakerController) {
			speakerController.setSignal(txQuality);
		}
		
		if (!statsManager().isEnabled()) {
			return;
		}
		StatsData data = statsManager().getStats(uid);
		if (data == null) {
			return;
		}
		data.setTxQuality(statsManager().getNetworkQuality(txQuality));
		data.setRxQuality(statsManager().getNetworkQuality(rxQuality));
	}
	
	@Override
	public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
		if (!statsManager().isEnabled()) {
			return;
		}
		RemoteStatsData data = (RemoteStatsData) statsManager().getStats(stats.uid);
		if (data == null) {
			return;
		}
		data.setWidth(stats.width);
		data.setHeight(stats.height);
		data.setFrameRate(stats.rendererOutputFrameRate);
		data.setDelay(stats.delay);
	}
	
	@Override
	public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
		if (!statsManager().isEnabled()) {
			return;
		}
		RemoteStatsData data = (RemoteStatsData) statsManager().getStats(stats.uid);
		if (data == null) {
			return;
		}
		data.setNetworkDelay(stats.networkTransportDelay);
		data.setJitterDelay(stats.jitterBufferDelay);
		data.setAudioLossRate(stats.audioLossRate);
		data.setAudioQuality(statsManager().getNetworkQuality(stats.quality));
	}
	
	/**
	 * Engine state changes are posted again on EventBus, tagged "MultiLive", so the main-thread
	 * subscribers below handle them.
	 */
	@Override
	public void onAudioStateChanged(int state, int reason, int uid, int elapsed) {
		EventBus.getDefault().post(AudioStateChangeEvent.build("MultiLive", state, reason, uid));
	}
	
	@Override
	public void onMultiLiveVideoState(int state, int reason, int uid, int elapsed) {
		EventBus.getDefault().post(VideoStateChangeEvent.build("MultiLive", state, reason, uid));
	}
	
	/**
	 * Models 1 and 2 route audio to the earpiece unless the manager is already in mode 1. Any
	 * other model routes to the speaker unless it is already in mode 0. BoolStateEvent calls this
	 * with 1 or 0.
	 */
	private void syncRtmConnection(int currentLiveModel) {
		if (currentLiveModel != 1 && currentLiveModel != 2) {
			if (rtmConnection.getMode() != 0) {
				rtmConnection.useSpeaker();
			}
		} else if (rtmConnection.getMode() != 1) {
			rtmConnection.useEarpiece();
		}
	}
	
	/**
	 * With isBroadcaster false, both setStudentFlag and clearStudentFlag only close the voice. So
	 * each combination listed ends in a closeVoice call: state 0 with reason 5, 6 or 7; state 1;
	 * or state 2 with reason 6.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(AudioStateChangeEvent audioStateChangeEvent) {
		
		if (null == audioStateChangeEvent) {
			return;
		}
		if (audioStateChangeEvent.state == 0) {
			if (audioStateChangeEvent.reason == 5 || audioStateChangeEvent.reason == 7) {
				clearStudentFlag(false, null);
			}
			if (audioStateChangeEvent.reason == 6) {
				setStudentFlag(false, null);
			}
		}
		if (audioStateChangeEvent.state == 1) {
			setStudentFlag(false, null);
		}
		if (audioStateChangeEvent.state == 2 && audioStateChangeEvent.reason == 6) {
			setStudentFlag(false, null);
		}
	}
	
	/**
	 * For the main uid: state 0 with reason 5 or 7 brings back the waiting picture, but only in
	 * main-only mode; any other change hides the overlay. For a classmate: reason 5 shows the
	 * avatar, reason 7 removes the tile, anything else hides the avatar. For the small uid outside
	 * main-only mode: state 0 with reason 5 or 7 shows the offline picture; otherwise it is
	 * hidden.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(VideoStateChangeEvent videoStateChangeEvent) {
		if (videoStateChangeEvent == null) {
			return;
		}
		long uid = videoStateChangeEvent.uid;
		if (uid == mainUserId) {
			if (videoStateChangeEvent.state == 0 && videoStateChangeEvent.reason == 5) {
				if (isOnlyMainScreen) {
					showWaitingState();
				}
			} else if (videoStateChangeEvent.state == 0 && videoStateChangeEvent.reason == 7) {
				if (isOnlyMainScreen) {
					showWaitingState();
				}
			} else {
				hideMainStateLayout();
			}
		} else if (uid != smallUserId) {
			if (videoStateChangeEvent.state == 0 && videoStateChangeEvent.reason == 5) {
				for (int i = 0; i < cameraGroup.getChildCameraCount(); i++) {
					SmallClassStudentCameraView cameraView = (SmallClassStudentCameraView) cameraGroup.getMainViewAt(i);
					if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals("" + videoStateChangeEvent.uid)) {
						cameraView.setLlStudentHeadVisibility(View.VISIBLE);
						return;
					}
				}
				return;
			}
			if (videoStateChangeEvent.state == 0 && videoStateChangeEvent.reason == 7) {
				for (int i = 0; i < cameraGroup.getChildCameraCount(); i++) {
					SmallClassStudentCameraView cameraView = (SmallClassStudentCameraView) cameraGroup.getMainViewAt(i);
					if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals("" + videoStateChangeEvent.uid)) {
						cameraView.setStreamEnabled((int) videoStateChangeEvent.uid, false);
						cameraGroup.removeCameraAt(i);
						return;
					}
				}
				return;
			}
			for (int i = 0; i < cameraGroup.getChildCameraCount(); i++) {
				SmallClassStudentCameraView cameraView = (SmallClassStudentCameraView) cameraGroup.getMainViewAt(i);
				if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals("" + videoStateChangeEvent.uid)) {
					cameraView.setLlStudentHeadVisibility(View.GONE);
					return;
				}
			}
		} else if (!isOnlyMainScreen) {
			if (videoStateChangeEvent.state == 0 && (videoStateChangeEvent.reason == 5 || videoStateChangeEvent.reason == 7)) {
				smallStateLayout.setVisibility(View.VISIBLE);
				showSmallOfflineImage();
				return;
			}
			smallStateLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Broadcasting needs both mic and camera permission. Without them, a ToastShowEvent tells the
	 * student, the permission request starts, info goes to handleAward, and nothing else changes.
	 * With them, the mic turns on and the calling bar is shown. Both branches close the voice on
	 * the channel.
	 */
	@Override
	public void setStudentFlag(boolean isBroadcaster, RtmStudentInfo info) {
		if (isBroadcaster) {
			if (!hasPermission(Manifest.permission.RECORD_AUDIO) || !hasPermission(Manifest.permission.CAMERA)) {
				EventBus.getDefault().post(ToastShowEvent.build("toast", "无法连麦，请开启摄像头和麦克风权限", 0));
				requestAudioPermission();
				if (speakerController != null) {
					speakerController.handleAward(info);
				}
				return;
			}
			rtcEngine().enableLocalAudio(true);
			rtcEngine().muteLocalAudioStream(false);
			callingLayout.setVisibility(View.VISIBLE);
			micStatusPresenter.closeVoice(splitInteractive.getLiveRoomStudent().getChannel());
		} else {
			micStatusPresenter.closeVoice(splitInteractive.getLiveRoomStudent().getChannel());
		}
	}
	
	@Override
	public void clearStudentFlag(boolean isBroadcaster, RtmStudentInfo mMyStudentInfo) {
		if (isBroadcaster) {
			rtcEngine().enableLocalAudio(false);
			rtcEngine().muteLocalAudioStream(true);
			// Visibility is checked before the bar is hidden, so the mic-closed toast only appears
			// for a student who was actually talking.
			if (callingLayout != null && callingLayout.getVisibility() == View.VISIBLE) {
				EventBus.getDefault().post(ToastShowEvent.build("toast", "你的麦克风已关闭，认真听讲哦~", 1));
			}
			micStatusPresenter.closeVoice(splitInteractive.getLiveRoomStudent().getChannel());
			callingLayout.setVisibility(View.GONE);
		} else {
			micStatusPresenter.closeVoice(splitInteractive.getLiveRoomStudent().getChannel());
		}
	}
	
	/**
	 * Runs without any checks: mic off, toast if the calling bar was showing, bar hidden, voice
	 * closed.
	 */
	@Override
	public void resetView() {
		rtcEngine().enableLocalAudio(false);
		rtcEngine().muteLocalAudioStream(true);
		if (callingLayout != null && callingLayout.getVisibility() == View.VISIBLE) {
			EventBus.getDefault().post(ToastShowEvent.build("toast", "你的麦克风已关闭，认真听讲哦~", 1));
		}
		callingLayout.setVisibility(View.GONE);
		micStatusPresenter.closeVoice(splitInteractive.getLiveRoomStudent().getChannel());
	}
	
	/**
	 * Acts only for this student, and only with both permissions. Role 1 switches to broadcaster
	 * with the mic off after 2000 ms; role 2 switches to audience after 100 ms. pendingCameraOn
	 * lets onClientRoleChanged turn the camera on once the role actually changes.
	 */
	@Override
	public void showStudentInfo(RtmStudentInfo info) {
		if (hasPermission(Manifest.permission.RECORD_AUDIO) && hasPermission(Manifest.permission.CAMERA) && info != null && info.le_id.equals(studentInfo
				.le_id)) {
			pendingCameraOn = true;
			if (info.role == 1) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						setClientRoleAndAudio(true, false);
					}
				}, 2000);
			} else if (info.role == 2) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						setClientRoleAndAudio(false, false);
					}
				}, 100);
			}
		}
	}
	
	@Override
	public void showMessageData(RtmMessageData data) {
		if (data != null) {
			// The question disables chat input with the question hint until refreshStudents ends
			// it.
			rtmData = data;
			questionView.showProblem(data, 0);
			isSmallClassCalling = true;
			showInputHint(false, true);
		}
		
	}
	
	/**
	 * mute 1 turns audio on and shows the audio icon; mute 0 turns it off and hides the icon;
	 * other values do nothing. With isSendMessage the local mic also changes: it switches on only
	 * when this student is selected, and switches off before the selected user is checked. Without
	 * it only the icons on the selected student's tiles change. Main and small tiles share an
	 * index in cameraGroup.
	 */
	@Override
	public void showCommonResult(RtmMessageCommonResult result, boolean isSendMessage) {
		if (result != null) {
			if (null != result.data) {
				if (0 != result.data.mute) {
					if (1 == result.data.mute) {
						if (isSendMessage) {
							if (null != result.data.selectedUser) {
								if (result.data.selectedUser.le_id.equals(studentInfo.le_id)) {
									setLocalAudioEnabled(true);
									for (int i = 0; i < cameraGroup.getChildCameraCount(); i++) {
										SmallClassStudentCameraView cameraView = (SmallClassStudentCameraView) cameraGroup.getMainViewAt(i);
										if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(result.data.selectedUser.le_id)) {
											cameraView.setLlStudentAudioIcon(true);
										}
										SmallClassStudentCameraViewSmall cameraViewSmall = (SmallClassStudentCameraViewSmall) cameraGroup.getSmallViewAt(i);
										if (cameraViewSmall.studentInfo != null && cameraViewSmall.studentInfo.le_id.equals(result.data.selectedUser.le_id)) {
											cameraViewSmall.setLlStudentAudioIcon(true);
										}
									}
								}
							}
						} else if (null != result.data.selectedUser) {
							for (int i = 0; i < cameraGroup.getChildCameraCount(); i++) {
								SmallClassStudentCameraView cameraView = (SmallClassStudentCameraView) cameraGroup.getMainViewAt(i);
								if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(result.data.selectedUser.le_id)) {
									cameraView.setLlStudentAudioIcon(true);
								}
								SmallClassStudentCameraViewSmall cameraViewSmall = (SmallClassStudentCameraViewSmall) cameraGroup.getSmallViewAt(i);
								if (cameraViewSmall.studentInfo != null && cameraViewSmall.studentInfo.le_id.equals(result.data.selectedUser.le_id)) {
									cameraViewSmall.setLlStudentAudioIcon(true);
								}
							}
						}
					}
				} else {
					if (isSendMessage) {
						setLocalAudioEnabled(false);
						if (null != result.data.selectedUser) {
							if (result.data.selectedUser.le_id.equals(studentInfo.le_id)) {
								for (int i = 0; i < cameraGroup.getChildCameraCount(); i++) {
									SmallClassStudentCameraView cameraView = (SmallClassStudentCameraView) cameraGroup.getMainViewAt(i);
									if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(result.data.selectedUser.le_id)) {
										cameraView.setLlStudentAudioIcon(false);
									}
									SmallClassStudentCameraViewSmall cameraViewSmall = (SmallClassStudentCameraViewSmall) cameraGroup.getSmallViewAt(i);
									if (cameraViewSmall.studentInfo != null && cameraViewSmall.studentInfo.le_id.equals(result.data.selectedUser.le_id)) {
										cameraViewSmall.setLlStudentAudioIcon(false);
									}
								}
							}
						}
					} else if (null != result.data.selectedUser) {
						for (int i = 0; i < cameraGroup.getChildCameraCount(); i++) {
							SmallClassStudentCameraView cameraView = (SmallClassStudentCameraView) cameraGroup.getMainViewAt(i);
							if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(result.data.selectedUser.le_id)) {
								cameraView.setLlStudentAudioIcon(false);
							}
							SmallClassStudentCameraViewSmall cameraViewSmall = (SmallClassStudentCameraViewSmall) cameraGroup.getSmallViewAt(i);
							if (cameraViewSmall.studentInfo != null && cameraViewSmall.studentInfo.le_id.equals(result.data.selectedUser.le_id)) {
								cameraViewSmall.setLlStudentAudioIcon(false);
							}
						}
						
					}
					
				}
			}
		}
	}
	
	/**
	 * camera 1 turns the local camera on and any other value turns it off, whoever is selected.
	 * The avatar on this student's own tile is then hidden (INVISIBLE) or shown to match.
	 */
	@Override
	public void showCommonMessage(RtmMessageCommonResult result) {
		if (result != null) {
			if (null != result.data) {
				if (1 == result.data.camera) {
					setLocalVideoEnabled(true);
					if (null != result.data.selectedUser) {
						if (result.data.selectedUser.le_id.equals(studentInfo.le_id)) {
							for (int i = 0; i < cameraGroup.getChildCameraCount(); i++) {
								SmallClassStudentCameraView cameraView = (SmallClassStudentCameraView) cameraGroup.getMainViewAt(i);
								if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(result.data.selectedUser.le_id)) {
									cameraView.setLlStudentHeadVisibility(View.INVISIBLE);
								}
							}
						}
					}
				} else {
					setLocalVideoEnabled(false);
					if (null != result.data.selectedUser) {
						if (result.data.selectedUser.le_id.equals(studentInfo.le_id)) {
							for (int i = 0; i < cameraGroup.getChildCameraCount(); i++) {
								SmallClassStudentCameraView cameraView = (SmallClassStudentCameraView) cameraGroup.getMainViewAt(i);
								if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(result.data.selectedUser.le_id)) {
									cameraView.setLlStudentHeadVisibility(View.VISIBLE);
								}
							}
						}
					}
				}
			}
		}
	}
	
	@Override
	public void showVoiceUsers(ListSmallClassOpenVoiceUserResponse voiceUserResponse) {
		if (cameraGroup != null) {
			// at most four other students get their video shown
			int showVideo = 0;
			// Each tile is reset first, then matched against the response list. Example: tiles for
			// this student and classmates A to E, all in the list. This student gets video without
			// using a slot, A to D use up the four slots, and E keeps audio but no video.
			// muteRemoteVideos then applies the flags to the engine.
			for (int i = 0; i < cameraGroup.getChildCameraCount(); i++) {
				SmallClassStudentCameraViewSmall cameraViewSmall = (SmallClassStudentCameraViewSmall) cameraGroup.getSmallViewAt(i);
				if (cameraViewSmall == null || cameraViewSmall.studentInfo == null || cameraViewSmall.studentInfo.le_id == null) continue;
				cameraViewSmall.studentInfo.openAudio = false;
				cameraViewSmall.studentInfo.showVideo = false;
				for (ListSmallClassOpenVoiceUserResponse.VoiceUserData voiceUserData : voiceUserResponse.data) {
					if (("" + voiceUserData.userId).equals(cameraViewSmall.studentInfo.le_id)) {
						cameraViewSmall.studentInfo.name = voiceUserData.name;
						cameraViewSmall.studentInfo.openAudio = true;
						if (showVideo < 4) {
							cameraViewSmall.studentInfo.showVideo = true;
							if (!("" + voiceUserData.userId).equals(studentInfo.le_id)) {
								showVideo++;
							}
						} else {
							cameraViewSmall.studentInfo.showVideo = false;
						}
						break;
					}
				}
			}
			cameraGroup.muteRemoteVideos(rtcEngine());
		}
	}
	
	@Override
	public void hideVoiceUsers(ListSmallClassOpenVoiceUserResponse voiceUserResponse) {
	
	}
	
	@Override
	public void removeStudent(RtmStudentInfo rtmStudentInfo) {
	
	}
	
	/**
	 * Type 1 shows a single random red packet and type 2 the rain. Each runs for the envelope's
	 * time in seconds, converted to ms, with 1000 ms as the second argument. Other types only
	 * store the envelope.
	 */
	@Override
	public void showImMessage(RedEnvelopeMsg redEnvelopeMsg) {
		if (redEnvelopeMsg != null && redEnvelopeMsg.getContent() != null) {
			redEnvelope = redEnvelopeMsg.getContent();
			MyLogger.e("tester", "type:   " + redEnvelope.getType() + "   time:   " + redEnvelope.getTime() + "   redPacketId:   " + redEnvelope
					.getRedPacketId());
			int type = redEnvelope.getType();
			if (type != 1) {
				if (type == 2) {
					redPacketRainView.show(redEnvelope.getTime() * 1000L, 1000L);
				}
			} else {
				randomRedPacketView.show(redEnvelope.getTime() * 1000L, 1000L);
			}
		}
	}
	
	@Override
	public void onDanmakuError(int code, String msg) {
	
	}
	
	@Override
	public void onDanmakuSendFailed(int id, String content) {
	
	}
	
	@Override
	public void showDanmakuWithStatus(NewDanmakuBean danmakuBean, int speakStatus, String toShowTime) {
		// For these two speak statuses the user is told they are banned and input is closed.
		// TYPE_JOIN_ROOM messages are exempt.
		if (speakStatus == 23408 || speakStatus == 23409) {
			if (NewDanmakuBean.Type.TYPE_JOIN_ROOM == danmakuBean.getType()) {
				return;
			}
			showToast(R.string.tx_live_room_teacher_ban_you, ToastManager.TOAST_TYPE.DEFAULT);
			inputView.collapse();
		}
	}
	
	/**
	 * Enabled input uses the enable hint whatever inQuestion says; disabled input shows the
	 * question hint or the plain one.
	 */
	private void showInputHint(boolean canInput, boolean inQuestion) {
		String to_show = canInput ? ResourceUtils.getString(R.string.tx_live_room_chat_enable_input) : inQuestion ? ResourceUtils
				.getString(R.string.tx_live_room_chat_disable_input_question) : ResourceUtils.getString(R.string.tx_live_room_chat_disable_input);
		chatRightView.setInputEnabled(canInput, to_show);
	}
	
	@Override
	public void removeDanmakuItem(NewDanmakuBean danmakuBean) {
	
	}
	
	/**
	 * Join-room notices are ignored. Any other message is added to the chat list, and the input is
	 * cleared and collapsed.
	 */
	@Override
	public void updateDanmaku(NewDanmakuBean danmakuBean) {
		if (danmakuBean != null && NewDanmakuBean.Type.TYPE_JOIN_ROOM != danmakuBean.getType()) {
			chatRightView.addDanmaku(danmakuBean);
			inputView.clearInput();
			inputView.collapse();
		}
	}
	
	/**
	 * Leave, join, single-ban and single-unban notices are kept out of the chat list but still go
	 * through the checks below.
	 */
	@Override
	public void showDanmaku(NewDanmakuBean danmakuBean) {
		if (danmakuBean == null || splitInteractive == null) {
			return;
		}
		if (NewDanmakuBean.Type.TYPE_LEAVE_ROOM != danmakuBean.getType() && NewDanmakuBean.Type.TYPE_JOIN_ROOM != danmakuBean.getType() && NewDanmakuBean.Type.TYPE_BAN_ONE != danmakuBean.getType() && NewDanmakuBean.Type.TYPE_RELIVE_ONE != danmakuBean.getType()) {
			chatRightView.addDanmaku(danmakuBean);
			
		}
		
		if (danmakuBean.isPraiseMine(splitInteractive.getStudentId())) {
			MediaPlayerHelper.getInstance().start(this, R.raw.praise);
			showPraiseAnimation();
		}
		
		// The room ban and the personal ban are tracked separately on splitInteractive. Input
		// comes back only when neither applies and no question is running.
		if (danmakuBean.isBanned()) {
			splitInteractive.setLiveRoomIsBan(true);
			showInputHint(false, false);
		} else if (danmakuBean.isRelive()) {
			splitInteractive.setLiveRoomIsBan(false);
			if (!splitInteractive.isUserBan() && !isSmallClassCalling) {
				showInputHint(true, false);
			}
		} else if (danmakuBean.isBannedMyself(splitInteractive.getStudentId())) {
			showToast(R.string.tx_live_room_teacher_ban_you, ToastManager.TOAST_TYPE.DEFAULT);
			splitInteractive.setUserBan(true);
			showInputHint(false, false);
		} else if (danmakuBean.isReliveMyself(splitInteractive.getStudentId())) {
			showToast(R.string.tx_live_room_teacher_relive_you, ToastManager.TOAST_TYPE.DEFAULT);
			splitInteractive.setUserBan(false);
			if (!splitInteractive.isLiveRoomIsBan() && !isSmallClassCalling) {
				showInputHint(true, false);
			}
		}
	}
	
	@Override
	public void showStudentAt(int position, RtmStudentInfo studentInfo, int studentIndex) {
	
	}
	
	@Override
	public void showHandUp(RtmStudentInfo studentInfo, int studentIndex) {
	
	}
	
	@Override
	public void showSpeak(RtmStudentInfo studentInfo, int studentIndex) {
	
	}
	
	@Override
	public void showStudentWithIndex(RtmStudentInfo studentInfo, int studentIndex) {
	
	}
	
	/**
	 * The first entry of student.data refreshes the matching tile pair, so data must not be empty.
	 * The remote surface is put on top of the window and the media overlay, so it shows above the
	 * other video surfaces. Only the first matching tile is updated.
	 */
	@Override
	public void showStudent(StudentBean student) {
		for (int i = 0; i < cameraGroup.getChildCameraCount(); i++) {
			SmallClassStudentCameraView mainCameraView = (SmallClassStudentCameraView) cameraGroup.getMainViewAt(i);
			if (mainCameraView.studentInfo != null && mainCameraView.studentInfo.le_id.equals(student.data.get(0).le_id)) {
				mainCameraView.studentInfo = student.data.get(0);
				mainCameraView.refreshView(false);
				SurfaceView view = createVideoView(Integer.parseInt(student.data.get(0).le_id), false, true);
				mainCameraView.setSurfaceView(Integer.parseInt(student.data.get(0).le_id), view, false);
				view.setZOrderOnTop(true);
				view.setZOrderMediaOverlay(true);
				
				SmallClassStudentCameraViewSmall cameraViewSmall = (SmallClassStudentCameraViewSmall) cameraGroup.getSmallViewAt(i);
				if (cameraViewSmall.studentInfo != null && cameraViewSmall.studentInfo.le_id.equals(student.data.get(0).le_id)) {
					cameraViewSmall.studentInfo = student.data.get(0);
					cameraViewSmall.refreshView(false);
				}
				break;
			}
		}
	}
	
	@Override
	public void hideStudent(StudentBean student) {
	
	}
	
	/**
	 * The span starts at index 7, the '+'. With a two-character amount such as 12 the text is 12
	 * characters long, so an end of 12 colours "+12" and the coin word; 11 fits a one-character
	 * amount.
	 */
	@Override
	public void showSignAward(SignAward signAward) {
		String text = "签到成功！奖励+" + signAward.getData() + "金币";
		SpannableString spannableString = new SpannableString(text);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.cl_FFC41F));
		spannableString.setSpan(foregroundColorSpan, 7, StringUtils.isBothDigits(signAward.getData()) ? 12 : 11, Spannable
				.SPAN_EXCLUSIVE_EXCLUSIVE);
		signGoldCoinView.show(false, false, true, 2000, spannableString, chatGoldContainView, isOnlyMainScreen);
		// Each award path ends by reloading award data, which keeps the rank tab current.
		goldCoinPresenter.exchangeAward(splitInteractive.getStudentId(), splitInteractive.getLessonId(), "student");
	}
	
	@Override
	public void hideSignAward(SignAward signAward) {
		if (!TextUtils.isEmpty(signAward.message)) {
			ToastManager.getInstance().showToast(SmallOnlineLiveActivity.this, signAward.message);
		}
	}
	
	@Override
	public void showLianMaiAward(LianMaiAward lianMaiAward) {
		if (lianMaiAward != null) {
			if (!TextUtils.isEmpty(lianMaiAward.message)) {
				ToastManager.getInstance().showToast(SmallOnlineLiveActivity.this, lianMaiAward.message);
			}
		}
	}
	
	/**
	 * The span covers the whole text: "奖励+12金币" has 7 characters, so an end of 7 fits a
	 * two-character amount and 6 a one-character one. With the right panel hidden, the small coin
	 * view is moved in by half that panel's width and up by the status bar height. Otherwise the
	 * chat container plays the coin animation.
	 */
	@Override
	public void hideLianMaiAward(LianMaiAward lianMaiAward) {
		String text = "奖励+" + lianMaiAward.getData() + "金币";
		SpannableString spannableString = new SpannableString(text);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.cl_FFC41F));
		spannableString.setSpan(foregroundColorSpan, 0, StringUtils.isBothDigits(lianMaiAward.getData()) ? 7 : 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (rightLayout.getVisibility() == View.GONE) {
			int v = rightLayout.getWidth();
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) smallGoldCoinView.getLayoutParams();
			layoutParams.rightMargin = v / 2;
			layoutParams.bottomMargin = DisplayUtils.getStatusBarHeight(this);
			smallGoldCoinView.setLayoutParams(layoutParams);
			smallGoldCoinView.setBackgroundColor(getResources().getColor(R.color.transparent));
			smallGoldCoinView.show(true, false, false, 2000, spannableString, chatGoldContainView, isOnlyMainScreen);
		} else {
			chatGoldContainView.playCoinAnimation(spannableString, isOnlyMainScreen);
		}
		goldCoinPresenter.exchangeAward(splitInteractive.getStudentId(), splitInteractive.getLessonId(), "student");
	}
	
	@Override
	public void showRedPacketAward(RedPacketAward redPacketAward) {
		if (redPacketAward != null && !TextUtils.isEmpty(redPacketAward.message)) {
			ToastManager.getInstance().showToast(SmallOnlineLiveActivity.this, redPacketAward.message, Gravity.CENTER);
		}
	}
	
	/**
	 * For a positive amount the span runs from index 2, the '+', to 7 or 6, so a two-character
	 * amount colours "+12金币". An amount of 0 or less shows the redpacket_is_snatched_up string
	 * instead.
	 */
	@Override
	public void hideRedPacketAward(RedPacketAward redPacketAward) {
		if (redPacketAward.getData().getAmount() > 0) {
			String text = "奖励+" + redPacketAward.getData().getAmount() + "金币";
			SpannableString spannableString = new SpannableString(text);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.cl_FFC41F));
			spannableString.setSpan(foregroundColorSpan, 2, StringUtils.isBothDigits(redPacketAward.getData().getAmount()) ? 7 : 6, Spannable
					.SPAN_EXCLUSIVE_EXCLUSIVE);
			signGoldCoinView.show(false, true, rightLayout.getVisibility() == View.VISIBLE, 2000, spannableString, chatGoldContainView, isOnlyMainScreen);
			goldCoinPresenter.exchangeAward(splitInteractive.getStudentId(), splitInteractive.getLessonId(), "student");
		} else {
			ToastManager.getInstance().showToast(SmallOnlineLiveActivity.this, getResources().getString(R.string.redpacket_is_snatched_up), Gravity.CENTER);
		}
	}
	
	/**
	 * This call passes a null list and hideAwardRank passes the response's list; both use true as
	 * the first argument.
	 */
	@Override
	public void showAwardRank(AwardRank result) {
		chatGoldContainView.updateRankList(true, null);
	}
	
	@Override
	public void hideAwardRank(AwardRank result) {
		List<AwardRank.ValueBean.ListBean> rankList = result.getValue().getList();
		chatGoldContainView.updateRankList(true, rankList);
	}
	
	/**
	 * Any PlainEvent shows the no-internet toast.
	 */
	@Subscribe
	public void onEvent(PlainEvent networkEvent) {
		if (null != networkEvent) {
			showToast(getResources().getString(R.string.no_internet_available), ToastManager.TOAST_TYPE.DEFAULT);
		}
	}
	
	/**
	 * true routes audio to the earpiece and false to the speaker, both through syncRtmConnection.
	 */
	@Subscribe
	public void onEvent(BoolStateEvent stateEvent) {
		if (stateEvent != null) {
			if (stateEvent.isEventState()) {
				syncRtmConnection(1);
			} else {
				syncRtmConnection(0);
			}
		}
	}
	
	
	/**
	 * Sent when another client has taken over the RTM login; the dialog's only button finishes the
	 * activity.
	 */
	@Subscribe
	public void onEvent(RtmOfflineByOtherClientEvent event) {
		if (event != null) {
			DialogUtils.dialogMessage(this, getResources().getString(R.string.activity_multi_live_rtm_off_by_other), getResources().getString(R.string
					.my_setting_confirm_logout_quit), false, new CustomDialog.OnCustomDialogClickListener() {
				@Override
				public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
					SmallOnlineLiveActivity.this.finish();
				}
			});
		}
	}
	
	@Subscribe
	public void onEvent(QuestionSubmitEvent event) {
	
	}
	
	@Subscribe
	public void onEvent(QuestionTimeOutEvent event) {
	
	}
	
	@Override
	public void onClick(View view) {
	
	}
	
	@Override
	public void scrollToLatest() {
	
	}
	
	@Override
    public void showLiveComment(LiveComment liveComment) {
	    if (liveComment != null && !TextUtils.isEmpty(liveComment.message)) {
		    ToastManager.getInstance().showToast(SmallOnlineLiveActivity.this, liveComment.message, Gravity.CENTER);
	    }
    }
	
	@Override
    public void showCommentLabels(CommentLabelsResult result) {
	    if (result != null && !TextUtils.isEmpty(result.message)) {
		    ToastManager.getInstance().showToast(SmallOnlineLiveActivity.this, result.message, Gravity.CENTER);
	    }
    }
	
	@Override
    public void showMinComment(MinCommentBean data) {
	    // Submitting sends the star count, tags and content along with the lesson's ids; the reply
	    // comes back through showSaveResult or showSaveError.
	    ClassroomAssessmentView assessmentView = new ClassroomAssessmentView(this);
	    assessmentView.setLabelData(data);
	    dialog = DialogUtils.showCommentDialog(this, assessmentView, new ClassroomAssessmentView.CommentSubmitListener() {
		    @Override
		    public void onSubmit(int star, String tags, String content) {
			    commentPresenter.submitComment(splitInteractive.getStudentId(), splitInteractive.getClassId(), splitInteractive.getProductName(),
					    splitInteractive.getLessonId(), tags, star, content);
		    }

		    @Override
		    public void onClose() {
			    if (dialog != null)
				    dialog.dismiss();

		    }
	    });
    }
	
	@Override
    public void showSaveResult(SaveCommentResult result) {
	    if (result != null && !TextUtils.isEmpty(result.message)) {
		    ToastManager.getInstance().showToast(SmallOnlineLiveActivity.this, result.message, Gravity.CENTER);
	    }
    }
	
	/**
	 * Closes the comment dialog and shows the fixed submission toast. It then plays the coin
	 * reward with the same whole-text span as hideLianMaiAward, choosing the small coin view or
	 * the chat container by the right panel's visibility.
	 */
	@Override
    public void showSaveError(SaveCommentResult result) {
	    if (dialog != null) {
		    dialog.dismiss();
	    }
	    ToastManager.getInstance().showToast(SmallOnlineLiveActivity.this, "评价提交成功", Gravity.CENTER);
	    String text = "奖励+" + result.getValue() + "金币";
	    SpannableString spannableString = new SpannableString(text);
	    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.cl_FFC41F));
	    spannableString.setSpan(foregroundColorSpan, 0, StringUtils.isBothDigits(result.getValue()) ? 7 : 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (rightLayout.getVisibility() == View.GONE) {
				smallGoldCoinView.setBackgroundColor(getResources().getColor(R.color.transparent));
				smallGoldCoinView.show(true, false, false, 2000, spannableString, chatGoldContainView, isOnlyMainScreen);
			} else {
				chatGoldContainView.playCoinAnimation(spannableString, isOnlyMainScreen);
			}
	    goldCoinPresenter.exchangeAward(splitInteractive.getStudentId(), splitInteractive.getLessonId(), "student");
    }
	
	/**
	 * Status 2 is treated as class over: the picture is shown and the mic is reset. Any other
	 * status hides the overlay.
	 */
	@Override
	public void showLiveStatus(int liveStatus) {
		if (liveStatus != 2) {
			hideMainStateLayout();
		} else {
			showClassOver();
			resetView();
		}
	}
}
