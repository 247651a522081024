/*
 * Runs a student's seat in a live class: it joins an RTC channel as an audience member, shows
 * teacher streams in a main screen and an optional small screen, and gives each non-teacher user
 * who joins a camera tile in studentCameraGroup. A signalling controller (noticeManager) drives
 * the mic-link flow through the RtmView callbacks. Those callbacks switch the RTC role between
 * audience and broadcaster, add or remove tiles matched by le_id, and update microPhoneView,
 * sharing micRequested, currentDialog and the tile list. A chat presenter feeds the right-hand
 * danmaku list, while the award, rank, sign-in and comment presenters report back through show and
 * hide callbacks that play gold-coin animations or show toasts. onCreate must run its setup in
 * order (layout, views, intent data, RTC join, signalling, dialogs, chat), and onDestroy leaves
 * the channel and completes each presenter.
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
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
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
import com.lorrorex.im.model.LXRedEnvelope;
import com.lorrorex.im.msg.RedEnvelopeMsg;
import com.lexuecloud.R;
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
import com.garsalix.eventbus.player.VideoStateChangeEvent;
import com.garsalix.eventbus.question.QuestionSubmitEvent;
import com.garsalix.eventbus.question.QuestionTimeOutEvent;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.contract3.StringResultView;
import com.garsalix.event.BoolStateEvent;
import com.garsalix.event.PlainEvent;
import com.garsalix.threescreen.presenter.AwardRankPresenter;
import com.garsalix.threescreen.presenter.ChatRoomPresenter;
import com.garsalix.threescreen.presenter.LianMaiRedPacketPresenter;
import com.garsalix.threescreen.presenter.LiveCommentPresenter;
import com.garsalix.threescreen.presenter.LiveRoomJoinPresenter;
import com.garsalix.threescreen.presenter.LiveStatusPresenter;
import com.garsalix.threescreen.presenter.SignAwardPresenter;
import com.garsalix.threescreen.presenter.StudentListPresenter;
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
import com.garsalix.threescreen.widget.StudentCameraView;
import com.garsalix.threescreen.widget.StudentCameraViewGroup;
import com.garsalix.threescreen.widget.StudentCameraViewSmall;
import com.garsalix.threescreen.widget.award.GoldCoinView;
import com.garsalix.threescreen.widget.award.RandomRedPacketView;
import com.garsalix.threescreen.widget.award.RedPacketRainContainView;
import com.garsalix.threescreen.widget.danma.LorroRexDanmakuView;
import com.garsalix.threescreen.widget.danma.LiveRoomChatRightView;

import io.agora.rtc.Constants;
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
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * One activity acts as the view for each presenter built in onCreate and as the RTC event listener
 * registered with the application. Every callback below therefore reads and writes the same
 * fields, and they match tiles, uids and student ids through those shared fields.
 */
public class MultiLiveActivity extends BaseActivity implements RtcEventListener, StudentVoiceContract.StudentVoiceView,
        SignAwardContract.SignAwardView, View.OnClickListener, DanmakuContract.DanmakuView2,
        LiveStatusContract.LiveStatusView, RtmContract.RtmView, AwardContract.AwardView, CommentContract.CommentView,
        RankContract.RankView {

    private static final long DEFAULT_INTERVAL_MS = 60 * 1000;
    /**
     * Request code handed to EasyPermissions whenever REQUIRED_PERMISSIONS are asked for, on
     * create and again from the mic-link dialogs.
     */
    private static final int PERMISSION_REQUEST_CODE = 22;
    /**
     * Minimum vertical drag in pixels before a scroll counts as a brightness or volume gesture.
     * initView sets it to 10 dp, and it is static, so the last activity created sets it for all
     * instances.
     */
    private static int scrollThreshold;
    /**
     * Intent extra holding the int live model. The value 5 selects the layout with only a main
     * screen (see onCreate), and the value is also an input to the video theme.
     */
    public static final String EXTRA_LIVE_MODEL_KEY = "extra_key_live_model";
    /**
     * Intent extra holding the Serializable SplitInteractive with the lesson, student, channel,
     * token and teacher data that onCreate reads into liveInfo.
     */
    public static final String EXTRA_RTM_KEY = "extra_key_rtm";
    /**
     * All three are asked for together in one prompt, but the mic-link confirm handlers check only
     * RECORD_AUDIO before acting.
     */
    private static final String[] REQUIRED_PERMISSIONS = new String[] { Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE };

    /**
     * Comment-rating dialog opened by showMinComment. It is dismissed when showSaveError runs or
     * when the user closes the assessment view.
     */
    private Dialog commentDialog;
    private LiveRoomChatRightView chatRightView;
    /**
     * Last red envelope received in showImMessage. The open listeners in initRedPacketViews read
     * its id, so a packet can only be opened after an envelope has arrived.
     */
    private LXRedEnvelope redEnvelope;
    private LiveRoomInputView chatInputView;
    /**
     * Raw model from the intent. It is passed to VideoThemeStyle.getThemeStyle together with
     * defaultTheme whenever the theme is recomputed.
     */
    private int liveModel;
    /**
     * Nearly transparent grid that draws the student ID as a pattern of marked cells.
     * showStudentMarkId fills it on every resume.
     */
    MarkGridView markGridView;
    private int videoThemeType;//视频主题
    /**
     * Faint moving watermark showing the student ID, kept inside bounds computed from the screen
     * size minus signTextSize.
     */
    AutoMoveTextView signTextView;
    /**
     * Measured size of signTextView in pixels. Both bound methods subtract it from the screen size
     * so the text never moves off screen.
     */
    private Point signTextSize;
    WrongTopicTagsBean wrongTopicTags;
    public long timestamp;
    private NetworkConnectionReceiver networkReceiver;
    private VideoCommentContract.VideoCommentPresenter recordManager;
    private LiveStatusContract.LiveStatusPresenter lessonPresenter;
    private RtmMessageData currentRtmMessage;
    private PowerManager.WakeLock wakeLock;
    StudentVoiceContract.StudentVoicePresenter videoPresenter;
    /**
     * True when liveModel is 5. In that mode there is no small screen, a type-2 teacher goes to
     * the main screen, and the full-screen toggle leaves the camera group width and the small
     * screen alone.
     */
    private boolean isOnlyMainScreen;
    PraiseView praiseView;

    RelativeLayout gestureContainer;
    ImageView gestureTypeIcon;
    private TextView gestureTypeTip;
    private VideoEncoderConfiguration.VideoDimensions videoDimensions;
    private TextView titleText;
    int mode;
    LinearLayout backContainer;
    private AudioManager audioManager;
    LinearLayout frontContainer;
    /**
     * Music-stream volume captured at each touch-down. Each volume gesture step is computed from
     * this base plus the total drag since that touch-down.
     */
    private int savedVolume;
    LinearLayout16_9 rootLayout;
    /**
     * Current brightness on a 0 to 255 scale. initView reads it from system settings, and
     * setScreenBrightness overwrites it on every gesture step, so brightness steps add up.
     */
    private int screenBrightness;
    MultiLiveContainer mainScreenContainer;
    private GestureDetector gestureDetector;
    RelativeLayout leftContainer;
    /**
     * screenWidth splits the screen into the brightness half and the volume half; screenHeight is
     * the distance that maps to the full range of either gesture.
     */
    private int screenWidth;
    LinearLayout rightContainer;
    private int screenHeight;
    ImageView fullScreenButton;
    ImageView refreshButton;

    /**
     * 护眼模式的按钮与视图
     */
    View eyesCareView;
    /**
     * This student's identity in the mic-link flow. Every incoming RtmStudentInfo is compared with
     * its le_id, and le_id is also parsed as this client's RTC uid.
     */
    private RtmStudentInfo myStudentInfo;
    ImageView eyesCareButton;
    /**
     * Audio output router. syncRtmStatus switches it between speaker and earpiece, and onDestroy
     * detaches it with init(null).
     */
    private AudioRouteManager rtmManager;
    MultiLiveContainer smallScreenContainer;
    /**
     * Data passed in the intent. Most callbacks dereference it, and its room student supplies the
     * channel, token and teacher lists used throughout.
     */
    private SplitInteractive liveInfo;
    private QuestionView questionView;
    private String rtcToken;
    /**
     * The single confirm dialog that is currently open. Every place that opens a confirm dismisses
     * and clears the previous one first, so at most one is tracked.
     */
    private CustomDialog currentDialog;
    /**
     * Signalling controller for mic-link. It is created only when the intent data has a notice
     * configuration, which is why several call sites check it for null.
     */
    private RtmSessionController noticeManager;
    ConnectionMicroPhoneView microPhoneView;
    private RtmPromptDialog rtmDialog;
    /**
     * True while this student has asked to join the mic-link queue or has been picked. It decides
     * whether other students' tiles are added in showSpeak, and it is passed to microPhoneView on
     * many state changes.
     */
    private boolean micRequested;
    private RedPacketRainContainView redPacketRainView;
    StudentCameraViewGroup studentCameraGroup;
    private RandomRedPacketView randomRedPacketView;
    FullScreenLoadingProgress loadingView;
    private GoldCoinView signGoldCoinView;
    LinearLayout mainVideoStateLayout;
    private GoldCoinView smallGoldCoinView;
    SimpleDraweeView mainVideoStateImage;
    private SignAwardPresenter classStatusPresenter;
    TextView mainVideoStateText;
    private LianMaiRedPacketPresenter awardPresenter;
    LinearLayout smallVideoStateLayout;
    private AwardRankPresenter rankPresenter;
    ImageView smallVideoStateImage;
    private LiveCommentPresenter commentPresenter;
    private LiveRoomContract.LiveRoomPresenter chatContractView;
    private ChatGoldContainView chatGoldContainView;
    private DanmakuContract.DanmakuPresenter chatPresenter;
    private GoldCoinRankView goldCoinRankView;
    /**
     * True between showMessageData and refreshStudents. While it is set, lifting a ban does not
     * re-enable chat input.
     */
    private boolean isAnswering;
    /**
     * RTC uid currently shown in the main screen, 0 when none. onUserJoined sets it and
     * onUserOffline clears it. Because 0 is the default, a VideoStateChangeEvent for uid 0 matches
     * the main branch.
     */
    private int mainUid = 0;
    /**
     * RTC uid shown in the small screen, 0 when none. It is set only outside only-main mode.
     */
    private int smallUid = 0;
    /**
     * How many trailing characters of the device id the watermark shows when the student has no
     * le_id.
     */
    private int idTailLength = 10;
    /**
     * Set after the poor-network toast so the toast is shown once. It is cleared whenever local
     * audio or video is switched on, which allows one more warning.
     */
    public boolean networkWarned = false;
    /**
     * Theme value from the intent data, -1 until initData copies it. It must be set before
     * initChatViews calls updateVideoTheme.
     */
    public int defaultTheme = -1;

    /**
     * 更新视频主题
     */
    private void updateVideoTheme() {

        // The theme depends on both the lesson default and the live model. The same value is
        // pushed to all three chat views and to the small offline icon so they stay in step.
        videoThemeType = VideoThemeStyle.getThemeStyle(defaultTheme, liveModel);

        chatRightView.setVideoThemeType(videoThemeType);

        goldCoinRankView.setVideoThemeType(videoThemeType);

        chatGoldContainView.setVideoThemeType(videoThemeType);

        // Refreshes the small-screen offline image, because videoThemeType may have just changed.
        showSmallOfflineIcon();
    }

    /**
     * 请求获取麦克风等权限
     */
    private void requestPermissions() {
        // Asks for RECORD_AUDIO, CAMERA and WRITE_EXTERNAL_STORAGE in one prompt with a rationale
        // string. The answer comes back through EasyPermissions under PERMISSION_REQUEST_CODE.
        EasyPermissions.requestPermissions(this, getString(R.string.three_screen_microphone_app_permission_remind),
                PERMISSION_REQUEST_CODE, REQUIRED_PERMISSIONS);
    }

    private void configureVideoEncoder() {
        // Sets the encoder to the profile chosen by the config index, at 10 fps and fixed
        // portrait. setLocalVideoEnabled(true) later replaces this with a fresh 160x120
        // configuration when the student's camera is turned on.
        rtcEngine().setVideoEncoderConfiguration(
                new VideoEncoderConfiguration(
                        VideoProfile.PROFILES[config().getProfileIndex()],
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_10,
                        0,
                        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                )
        );
        // Lets web clients in the same channel exchange streams with this client.
        rtcEngine().enableWebSdkInteroperability(true);
    }

    private int readScreenBrightness() {
        int curBrightness = 0;
        try {
            // Returns the system brightness on a 0 to 255 scale. If the setting is missing, the
            // exception is printed and 0 is returned, so the first brightness gesture starts from
            // 0.
            curBrightness = Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return curBrightness;
    }

    private void setupSignView() {
        // The 7 by 4 grid is only a start size, since showStudentMarkId resizes it to the ID
        // length on each resume. Alpha 0.01 keeps the grid almost invisible over the video.
        markGridView.setVisibility(View.VISIBLE);
        markGridView.setGridSize(7, 4);
        markGridView.setAlpha(0.01f);
        markGridView.refresh();

        {
            signTextView.setIsStickyLine(false);
            signTextView.setVisibility(View.VISIBLE);
            // The text must be measured before updateSignViewLandscapeBounds runs, because that
            // method subtracts this size from the screen size.
            signTextSize = ViewUtils.measureSize(signTextView);
            signTextView.setFirstDelay(0L);
            // The watermark moves at once, then every 60 seconds, at 20 percent opacity.
            signTextView.setInterval(60 * 1000);
            signTextView.setAlpha(0.2f);
            updateSignViewLandscapeBounds();
            signTextView.startMoving();
        }
    }

    /**
     * 连麦相关的回调
     */
    private void setupMicroPhoneCallbacks() {
        // Both callbacks only open a confirm dialog. Nothing changes on the link until the user
        // presses the right-hand button, and pressing either button closes the dialog.
        microPhoneView.setConnectionMicroPhoneViewClickListener(new ConnectionMicroPhoneView.ConnectionClickListener() {
            @Override
            public void onHandUp() {
                if (currentDialog != null) {
                    currentDialog.dismiss();
                    currentDialog = null;
                }
                currentDialog = DialogUtils
                        .dialogMessage(
                                MultiLiveActivity.this,
                                getResources().getString(R.string.three_screen_microphone_app_confirm_cancel),
                                getResources().getString(R.string.cancel_text),
                                getResources().getString(R.string.ok_text),
                                new CustomDialog.OnCustomDialogClickListener() {

                                    @Override
                                    public void onCustomDialogClick(CustomDialog.CustomDialogClickType dialogType) {
                                        // Right button withdraws the raised hand through
                                        // noticeManager.handleLeave and logs the cancel. The left
                                        // button only closes the dialog.
                                        if(dialogType == CustomDialog.CustomDialogClickType.RIGHT){
                                            reportQuestionEvent("video_CallRob_CancelAgree", null);
                                            if (noticeManager != null) {
                                                noticeManager.handleLeave(myStudentInfo);
                                            }
                                        }
                                        currentDialog.dismiss();
                                    }
                                });
            }

            @Override
            public void onHangUp(boolean single) {
                if (currentDialog != null) {
                    currentDialog.dismiss();
                    currentDialog = null;
                }

                currentDialog = DialogUtils
                        .dialogMessage(
                                MultiLiveActivity.this,
                                getResources().getString(R.string.three_screen_microphone_app_confirm_hang_up),
                                getResources().getString(R.string.cancel_text),
                                getResources().getString(R.string.ok_text),
                                new CustomDialog.OnCustomDialogClickListener() {

                                    @Override
                                    public void onCustomDialogClick(CustomDialog.CustomDialogClickType dialogType) {
                                        if(dialogType == CustomDialog.CustomDialogClickType.RIGHT){
                                            // The student drops to audience role before the
                                            // branch, so local audio and video stop whether the
                                            // link was one-to-one or shared.
                                            setRtcClientRole(false, 0);
                                            // single marks a one-to-one link. Both branches claim
                                            // the link award and kick this student through
                                            // noticeManager, then remove the own tile. The single
                                            // branch ends in SINGLE_CANCEL with a toast; the
                                            // shared branch also clears micRequested and ends in
                                            // MICROPHONE_END.
                                            if (single) {
                                                reportQuestionEvent("video_CallSeparate_HangUp", null);
                                                if (noticeManager != null) {
                                                    awardPresenter.requestLianMaiAward(liveInfo.getStudentId(),
                                                            liveInfo.getLiveRoomStudent().getChannel(), noticeManager.getInteractionId());
                                                    noticeManager.handleKick(myStudentInfo);
                                                }
                                                // Finds this student's own tile by le_id and removes
                                                // it, passing true to setStreamEnabled as every
                                                // removal of the own tile in this class does. The
                                                // loop stops at the first match.
                                                for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                                                    StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                                                    if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(myStudentInfo.le_id)) {
                                                        cameraView.setStreamEnabled(Integer.parseInt(myStudentInfo.le_id), true);
                                                        studentCameraGroup.removeCameraAt(i);
                                                        break;
                                                    }

                                                }
                                                showToast(getResources().getString(R.string.three_screen_microphone_hang_up),
                                                        ToastManager.TOAST_TYPE.DEFAULT);
                                                microPhoneView.updateMicroState(RtmMessageType.MICROPHONE_SINGLE_CANCEL, myStudentInfo, false);
                                            } else {
                                                reportQuestionEvent("video_CallRob_HangUp", null);
                                                if (noticeManager != null) {
                                                    awardPresenter.requestLianMaiAward(liveInfo.getStudentId(),
                                                            liveInfo.getLiveRoomStudent().getChannel(), noticeManager.getInteractionId());
                                                    noticeManager.handleKick(myStudentInfo);
                                                }
                                                for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                                                    StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                                                    if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(myStudentInfo.le_id)) {
                                                        cameraView.setStreamEnabled(Integer.parseInt(myStudentInfo.le_id), true);
                                                        studentCameraGroup.removeCameraAt(i);
                                                        break;
                                                    }

                                                }
                                                // Only a shared link clears the request flag here,
                                                // so the microphone view is updated with false.
                                                micRequested = false;
                                                microPhoneView.updateMicroState(RtmMessageType.MICROPHONE_END, myStudentInfo, micRequested);
                                            }
                                        }
                                        currentDialog.dismiss();
                                    }
                                });
            }
        });
    }

    /**
     * 初始化连麦弹出框
     */
    private void initRtmDialogs() {
        // The dialog reports which prompt type was confirmed. Confirming needs RECORD_AUDIO:
        // without it, permissions are asked, and the early return keeps the dialog open for
        // another try.
        rtmDialog = new RtmPromptDialog(this, new RtmPromptDialog.RtmPromptListener() {
            @Override
            public void onConfirm(RtmDialogType dialogType, RtmStudentInfo studentInfo) {
                switch (dialogType) {
                    case CONNECTION_MICRO_SINGLE:
                        if (hasPermission(Manifest.permission.RECORD_AUDIO)) {
                            reportQuestionEvent("video_CallSeparate_Show_PopupWindow", null);
                            // One-to-one invite accepted: handleStatus is sent for the student in
                            // the prompt, after an analytics event.
                            noticeManager.handleStatus(studentInfo);
                        } else {
                            requestPermissions();
                            return;
                        }
                        break;
                    case CONNECTION_MICRO_REQUEST:
                        if (hasPermission(Manifest.permission.RECORD_AUDIO)) {
                            reportQuestionEvent("video_CallRob_Show_PopupWindow_agree", null);
                            // Shared mic-link invite accepted: handleMute is sent for the student
                            // in the prompt.
                            noticeManager.handleMute(studentInfo);
                        } else {
                            requestPermissions();
                            return;
                        }
                        break;
                    default:
                        break;
                }

                // Reached only after a confirmed action, because both permission branches return
                // before this point.
                if (rtmDialog.isShowing()) {
                    rtmDialog.dismiss();
                }

            }

            @Override
            public void onClose() {
                // Closing while a one-to-one invite is pending sends handleAnswer and shows a
                // refusal toast. Otherwise the request flag is reset and, unless a link is already
                // live, the microphone view goes back to START.
                if (microPhoneView.getCurrentMicroStatus() == RtmMessageType.MICROPHONE_SINGLE_AGREE) {
                    if (noticeManager != null) {
                        noticeManager.handleAnswer(myStudentInfo);
                    }
                    showToast(getResources().getString(R.string.three_screen_microphone_reject_connection),
                            ToastManager.TOAST_TYPE.DEFAULT);
                } else {
                    micRequested = false;
                    if (microPhoneView != null && microPhoneView.getCurrentConnection()) {
                        return;
                    }
                    microPhoneView.updateMicroState(RtmMessageType.MICROPHONE_START, null, micRequested);
                }
            }

            @Override
            public void onTimeout() {
                // Timeout follows the same two paths as closing, with a timeout event and toast. A
                // pending one-to-one invite also ends in SINGLE_CANCEL.
                if (microPhoneView.getCurrentMicroStatus() == RtmMessageType.MICROPHONE_SINGLE_AGREE) {
                    reportQuestionEvent("video_CallSeparate_timeout", null);
                    if (noticeManager != null) {
                        noticeManager.handleAnswer(myStudentInfo);
                    }
                    showToast(getResources().getString(R.string.three_screen_microphone_reject_time_out),
                            ToastManager.TOAST_TYPE.DEFAULT);
                    microPhoneView.updateMicroState(RtmMessageType.MICROPHONE_SINGLE_CANCEL, null, false);
                } else {
                    reportQuestionEvent("video_CallRob_timeout", null);
                    micRequested = false;
                    if (microPhoneView != null && microPhoneView.getCurrentConnection()) {
                        return;
                    }
                    microPhoneView.updateMicroState(RtmMessageType.MICROPHONE_START, null, micRequested);
                }
            }
        });
    }

    /**
     * 加入声网直播间
     */
    private void joinRtcChannel() {
        // Without an engine nothing happens. An empty token only shows a toast; the join is still
        // attempted with it.
        if (rtcEngine() != null) {
            if (TextUtils.isEmpty(rtcToken)) {
                showToast("直播token为空", ToastManager.TOAST_TYPE.DEFAULT);
            }
            // le_id must hold a decimal integer within int range, because it becomes this client's
            // RTC uid and Integer.parseInt throws otherwise. The channel comes from config, set in
            // onCreate.
            rtcEngine().joinChannel(rtcToken, config().getChannel(), "", Integer.parseInt(myStudentInfo.le_id));
        }
    }

    private void releaseWakeLock() {
        // Releases only while the lock is held, so a pause without a prior acquire does nothing.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * 初始化右侧聊天页面
     */
    private void initChatViews() {
        // The tab container ends up with the chat list at index 0 and the gold-coin rank at index
        // 1, in the order the views are added below.
        chatGoldContainView = findViewById(R.id.chatGoldContainView);
        chatGoldContainView.setOnTabClickListener(new ChatGoldContainView.OnTabClickListener() {
            @Override
            public void onTabClick(int position, View view) {
                // Position 1 is the rank tab, so opening it reloads the rank. The rank is also
                // loaded once now, on pull-to-refresh, after each answer and after each award.
                if (position == 1) {
                    rankPresenter.exchangeAward(liveInfo.getStudentId(), liveInfo.getLessonId(), "student");
                }
            }
        });

        questionView.setCurveEndView(chatGoldContainView);

        rankPresenter.exchangeAward(liveInfo.getStudentId(), liveInfo.getLessonId(), "student");

        chatContractView = new LiveRoomJoinPresenter();

        chatPresenter = new ChatRoomPresenter(this);
        // The chat room is created and joined only when intent data exists.
        if (liveInfo != null) {
            chatPresenter.initChatRoom(liveInfo.getStudentId(), liveInfo.getStudentName(), liveInfo.getStudentAvatar(), liveInfo.getUserJoinLiveRoomId(), liveInfo.getChatRoom());
            chatPresenter.joinChatRoom();
        }
        chatRightView = new LiveRoomChatRightView(this, true);
        goldCoinRankView = new GoldCoinRankView(this);
        chatGoldContainView.addContentView(chatRightView);
        chatGoldContainView.addContentView(goldCoinRankView);
        // Must run after both content views exist, because it sets the theme on each of them. It
        // also needs defaultTheme, which initData set before this method is called.
        updateVideoTheme();
        // Starts on the chat tab.
        chatGoldContainView.setCurrentIndex(0);
        goldCoinRankView.setOnGoldRankRefreshListener(new GoldCoinRankView.OnGoldRankRefreshListener() {
            @Override
            public void onRefresh() {
                rankPresenter.exchangeAward(liveInfo.getStudentId(), liveInfo.getLessonId(), "student");
            }
        });

        chatInputView = findViewById(R.id.view_input_view);
        chatInputView.setClickSendListener(new LiveRoomInputView.ClickSendListener() {
            @Override
            public void onSendMessage(String text) {
                chatPresenter.sendTextDanmaku(text);
            }

            @Override
            public void onSendEmotion(String emotion, String emotionType) {
                chatPresenter.sendEmotionDanmaku(emotion, emotionType);
            }
        });
        // Keeps the system bars hidden when the input panel appears.
        chatInputView.setOnShowListener(new LiveRoomInputView.VisibilityListener() {

            @Override
            public void onShow() {
                hideSystemUi();
            }
        });
        chatRightView.setInputClickListener(new LorroRexDanmakuView.InputClickListener() {

            @Override
            public void onInputClick(boolean isClick) {
                chatInputView.showInput(isClick);
            }
        });
        // Quick replies are sent like typed text and are also logged with their content.
        chatRightView.setFastReplyMsgListener(new StringResultView() {
            @Override
            public void onResult(String value) {
                chatPresenter.sendTextDanmaku(value);
                reportFastEnter(value);
            }
        });
        chatRightView.setOnlyShowTeacherListener(new LiveRoomChatRightView.OnlyShowTeacherListener() {
            @Override
            public void onOnlyShowTeacherChanged(boolean onlyShowTeacher) {
                reportJustTeacher(onlyShowTeacher);
            }
        });
        if (liveInfo != null) {
            // Input starts enabled only when neither the room nor this user is banned. isQuestion
            // false selects the general ban hint rather than the question hint.
            updateChatInputState(!(liveInfo.isLiveRoomIsBan() || liveInfo.isUserBan()), false);
            chatRightView.setCurrentStudentId(liveInfo.getStudentId());
        }
    }

    private void hideSystemUi() {
        // Called on create, whenever the window regains focus and when the chat input opens.
        DeviceUtils.hideSystemUI(getWindow().getDecorView());
    }

    /**
     * 适用于横屏模式
     */
    private void updateSignViewLandscapeBounds() {
        // The watermark moves within three quarters of the long side and the full short side,
        // minus the text size. For a 2340x1080 screen and a 200x40 text, the right bound is
        // 2340*3/4-200 = 1555 and the bottom bound is 1080-40 = 1040.
        Point screenSize = DeviceUtils.getRealScreenSize(this);
        int paddingRight = Math.max(screenSize.x, screenSize.y) * 3 / 4 - signTextSize.x;
        int paddingBottom = Math.min(screenSize.x, screenSize.y) - signTextSize.y;
        signTextView.setMoveBounds(0, 0, paddingRight, paddingBottom);
    }

    /**
     * 按屏幕短边宽度与固定高度计算水印移动范围
     */
    private void updateSignViewPortraitBounds() {
        // Width bound is the short side minus the text width, and the height bound is a fixed
        // dimen minus the text height. For a 1080 px short side and a 200 px text, the width bound
        // is 880.
        Point screenSize = DeviceUtils.getRealScreenSize(this);
        int paddingRight = Math.min(screenSize.x, screenSize.y) - signTextSize.x;
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.x220) - signTextSize.y;
        signTextView.setMoveBounds(0, 0, paddingRight, paddingBottom);
    }

    /**
     * 显示点赞动画
     */
    private void showPraiseAnimation() {
        // The PraiseView is created and centred in leftContainer on first use and reused
        // afterwards, so these layout params only matter for that first add.
        RelativeLayout.LayoutParams praiseParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (praiseView == null) {
            praiseView = new PraiseView(this);
            praiseParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            leftContainer.addView(praiseView, praiseParams);
            praiseView.show();
        } else {
            praiseView.show();
        }
    }

    private boolean hasPermission(String permission) {
        // True only when the permission is granted at the time of the call.
        return (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED);
    }

    private void reportFastEnter(String value) {
        // Without intent data nothing is logged.
        if (liveInfo == null)
            return;
        try {
            StringBuilder sb = new StringBuilder();
            // Joins teacher names with commas and no trailing comma, so teachers A and B give
            // "A,B", and no teachers give an empty string.
            if (liveInfo.getTeacherList() != null && liveInfo.getTeacherList().size() > 0) {
                for (Iterator iterator = liveInfo.getTeacherList().iterator(); iterator.hasNext(); ) {
                    Teacher teacher = (Teacher) iterator.next();
                    sb.append(teacher.getName());
                    if (iterator.hasNext()) {
                        sb.append(",");
                    }
                }
            }
            // Elapsed time since the live start. When it is not positive, time stays null and
            // JSONObject.put with a null value leaves TriggerTimePoint out of the event.
            long triggerTime = System.currentTimeMillis() - liveInfo.getLiveStartTime();
            String time = null;
            if (triggerTime > 0) {
                time = DateTimeUtils.getHHMMSS(triggerTime) + "s";
            }
            JSONObject eventParams = new JSONObject();
            eventParams.put("ClassId", "" + liveInfo.getLessonId());
            eventParams.put("ClassName", liveInfo.getLessonName());
            eventParams.put("course_subject", liveInfo.getSubjectName());
            eventParams.put("product_id", "" + liveInfo.getProductId());
            eventParams.put("fail_reason", 0);
            eventParams.put("TeacherName", sb.toString());
            eventParams.put("TriggerTimePoint", time);
            eventParams.put("EnterContent", value);
            AnalyticsLogger.logJsonWithTag("video_chat_FastEnter", eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initData() {
        // The title keeps its layout text when there is no intent data or the lesson name is
        // empty.
        if (liveInfo != null && !TextUtils.isEmpty(liveInfo.getLessonName()))
            titleText.setText(liveInfo.getLessonName());

        // Stores the profile dimensions that onLocalVideoStats later reports as the local video
        // size.
        videoDimensions = VideoProfile.PROFILES[config().getProfileIndex()];

        // Sets defaultTheme before initChatViews calls updateVideoTheme.
        defaultTheme = liveInfo.getDefaultTheme();
    }

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // The lock is created once, then acquired on every resume and released on every pause, so
        // acquire and release stay paired across cycles.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "VideoPlayer");
        }
        wakeLock.acquire();
    }

    @Override
    public void clearStudents() {
        // Clears the request flag and re-applies the current microphone state so the view drops
        // its requested look.
        micRequested = false;
        microPhoneView.updateMicroState(microPhoneView.getCurrentMicroStatus(), null, micRequested);
    }

    @Override
    public void refreshStudents() {

        // Ends any open question, then re-enables chat unless a room or user ban is active. A ban
        // passes isQuestion false, so the general ban hint shows instead of the question hint.
        questionView.onTimeOut();

        isAnswering = false;

        if (liveInfo.isUserBan() || liveInfo.isLiveRoomIsBan()) {
            updateChatInputState(false, false);
        } else {
            updateChatInputState(true, true);
        }
    }

    /**
     * 初始化控件
     */
    public void initView() {

        // The main overlay starts visible with the waiting image. It is hidden when a main-screen
        // frame or video state arrives, or when the live status is not 2.
        mainVideoStateLayout = findViewById(R.id.llMainVideoState);
        loadingView = findViewById(R.id.screenLoading);
        loadingView.setVisibility(View.GONE);
        mainVideoStateText = findViewById(R.id.tvMainVideoState);
        mainVideoStateImage = findViewById(R.id.imgMainVideoState);

        smallVideoStateLayout = findViewById(R.id.llSmallVideoState);
        smallVideoStateImage = findViewById(R.id.imgSmallVideoState);
        mainVideoStateLayout.setVisibility(View.VISIBLE);
        
        rootLayout = findViewById(R.id.llRoot);
        titleText = findViewById(R.id.video_player_title);

        backContainer = findViewById(R.id.backContainer);

        frontContainer = findViewById(R.id.llFront);

        showWaitingState();

        gestureContainer = findViewById(R.id.video_player_gesture_container);
        gestureTypeIcon = findViewById(R.id.video_player_gesture_type_icon);
        gestureTypeTip = findViewById(R.id.video_player_gesture_type_tip);

        // Back button: ignored while a question is being answered. With a live link it asks first
        // and, on confirm, claims the link award, kicks this student, drops to audience role and
        // finishes. With only a raised hand it withdraws the hand and finishes. Otherwise it just
        // finishes.
        backContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (questionView != null && questionView.isAnswering()) {
                    return;
                }

                if (microPhoneView != null
                        && microPhoneView.getHasConncetion()) {

                    if (currentDialog != null) {
                        currentDialog.dismiss();
                        currentDialog = null;
                    }

                    currentDialog = DialogUtils
                            .dialogMessage(
                                    MultiLiveActivity.this,
                                    getResources().getString(
                                            R.string.three_screen_microphone_app_quit_class_room),
                                    getResources().getString(R.string.cancel_text),
                                    getResources().getString(R.string.ok_text),
                                    new CustomDialog.OnCustomDialogClickListener() {

                                        @Override
                                        public void onCustomDialogClick(CustomDialog.CustomDialogClickType dialogType) {
                                            if (dialogType == CustomDialog.CustomDialogClickType.RIGHT) {
                                                if (noticeManager != null) {
                                                    awardPresenter.requestLianMaiAward(liveInfo.getStudentId(),
                                                            liveInfo.getLiveRoomStudent().getChannel(), noticeManager.getInteractionId());
                                                    noticeManager.handleKick(myStudentInfo);
                                                }
                                                setRtcClientRole(false, 0);
                                                finish();
                                            }
                                            currentDialog.dismiss();
                                        }
                                    });
                } else if (microPhoneView != null && microPhoneView.getHasHnadUp()) {
                    if (noticeManager != null) {
                        noticeManager.handleLeave(myStudentInfo);
                    }
                    micRequested = false;
                    finish();
                } else
                    finish();
            }
        });

        // Tapping the front layer hides it. Tapping the right panel, or a single tap anywhere the
        // activity receives touches, shows it again.
        frontContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frontContainer.setVisibility(View.GONE);
            }
        });

        // wid is the width at start; the full-screen toggle later compares it with the current
        // display height.
        Point screenSize = DisplayUtils.getRealScreenSize(this);
        int wid = screenSize.x;
        int hei = screenSize.y;

        mainScreenContainer = findViewById(R.id.rlMainScreenContent);
        smallScreenContainer = findViewById(R.id.rlSmallScreenContent);
        leftContainer = findViewById(R.id.llLeft);
        rightContainer = findViewById(R.id.llRight);

        // 10 dp in pixels. A vertical drag must exceed this before any gesture acts.
        scrollThreshold = DisplayUtils.dpToPx(this, 10);
        screenWidth = screenSize.x;
        screenHeight = screenSize.y;
        screenBrightness = readScreenBrightness();
        rightContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (frontContainer.getVisibility() != View.VISIBLE)
                    frontContainer.setVisibility(View.VISIBLE);
            }
        });

        fullScreenButton = findViewById(R.id.imgScreenFull);
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while answering. Each tap toggles between showing and hiding the right
                // panel, and the icon swaps to match.
                if (questionView != null
                        && questionView.isAnswering()) {
                    return;
                }

                Point screenSize = DisplayUtils.getDisplayRealPixelSize(MultiLiveActivity.this);

                if (rightContainer.getVisibility() == View.VISIBLE) {
                    fullScreenButton.setImageResource(R.drawable.three_screen_dabake_small);
                    rightContainer.setVisibility(View.GONE);
                    if (!isOnlyMainScreen) {
                        ViewGroup.LayoutParams cameraParams = studentCameraGroup.getLayoutParams();
                        // The camera group width becomes 4/3 of the smaller of the current display
                        // height and the start width. With a height of 1080 and a width of 2340,
                        // that is 1080*4/3 = 1440 px.
                        cameraParams.width = (screenSize.y < wid ? screenSize.y : wid) * 4 / 3;
                        // SurfaceViews inside the small screen are hidden before their container
                        // is hidden, and made visible again before it returns.
                        for (int i = 0; i < smallScreenContainer.getChildCount(); i++) {
                            if (smallScreenContainer.getChildAt(i) instanceof RelativeLayout) {
                                RelativeLayout relativeLayout = (RelativeLayout) smallScreenContainer.getChildAt(i);
                                for (int j = 0; j < relativeLayout.getChildCount(); j++) {
                                    if (relativeLayout.getChildAt(j) instanceof SurfaceView) {
                                        relativeLayout.getChildAt(j).setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }
                        smallScreenContainer.setVisibility(View.GONE);
                    }
                    // Lets the microphone view switch to its full-screen layout; the else branch
                    // switches it back.
                    microPhoneView.setFullScreen(true);
                } else {
                    fullScreenButton.setImageResource(R.drawable.three_screen_dabake_full);
                    rightContainer.setVisibility(View.VISIBLE);
                    if (!isOnlyMainScreen) {
                        ViewGroup.LayoutParams cameraParams = studentCameraGroup.getLayoutParams();
                        cameraParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        for (int i = 0; i < smallScreenContainer.getChildCount(); i++) {
                            if (smallScreenContainer.getChildAt(i) instanceof RelativeLayout) {
                                RelativeLayout relativeLayout = (RelativeLayout) smallScreenContainer.getChildAt(i);
                                for (int j = 0; j < relativeLayout.getChildCount(); j++) {
                                    if (relativeLayout.getChildAt(j) instanceof SurfaceView) {
                                        relativeLayout.getChildAt(j).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        smallScreenContainer.setVisibility(View.VISIBLE);
                    }
                    microPhoneView.setFullScreen(false);
                }
            }
        });

        fullScreenButton.bringToFront();

        refreshButton = findViewById(R.id.imgRefresh);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a loading dialog and closes it after 800 ms on a main-thread Handler. No
                // stream or data is reloaded here.
                final Dialog dialog = DialogManager.getInstance(MultiLiveActivity.this).showDialog(true,
                        getResources().getString(R.string.loading_image_title));
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 800);
            }
        });

        eyesCareButton = findViewById(R.id.btEyesCare);
        eyesCareView = findViewById(R.id.vEyesCare);

        eyesCareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the stored eye-care switch is on, only a toast is shown. Otherwise each tap
                // toggles the overlay and swaps the button icon.
                boolean isEyeCare = (Boolean) (SharedPrefsUtil.getValue(MultiLiveActivity.this, "eye_care_switch",
                        Boolean.valueOf(false)));
                if (isEyeCare) {
                    ToastManager.getInstance().showLongToast(MultiLiveActivity.this, "已经开启护眼模式");
                } else {
                    if (eyesCareView.getVisibility() == View.GONE) {
                        eyesCareView.setVisibility(View.VISIBLE);
                        eyesCareButton.setImageResource(R.drawable.eye_care_blue);
                    } else {
                        eyesCareView.setVisibility(View.GONE);
                        eyesCareButton.setImageResource(R.drawable.eye_n);
                    }
                }


            }
        });

        markGridView = findViewById(R.id.mgv_mark);
        signTextView = findViewById(R.id.tv_student_sign);
        // setupSignView measures signTextView and starts moving it, so it must run after these
        // lookups.
        setupSignView();
    }

    @Override
    public void onBackPressed() {

        // Same exit rules as the back button, with two differences: an open chat input is
        // collapsed first and the press is consumed, and exits go through super.onBackPressed
        // instead of finish.
        if (questionView != null && questionView.isAnswering()) {
            return;
        }
        if (chatInputView.isShowing()) {
            chatInputView.collapse();
        } else {
            if (microPhoneView != null
                    && microPhoneView.getHasConncetion()) {

                if (currentDialog != null) {
                    currentDialog.dismiss();
                    currentDialog = null;
                }

                currentDialog = DialogUtils
                        .dialogMessage(
                                MultiLiveActivity.this,
                                getResources().getString(
                                        R.string.three_screen_microphone_app_quit_class_room),
                                getResources().getString(R.string.cancel_text),
                                getResources().getString(R.string.ok_text),
                                new CustomDialog.OnCustomDialogClickListener() {

                                    @Override
                                    public void onCustomDialogClick(CustomDialog.CustomDialogClickType dialogType) {
                                        if (dialogType == CustomDialog.CustomDialogClickType.RIGHT) {
                                            if (noticeManager != null) {
                                                awardPresenter.requestLianMaiAward(liveInfo.getStudentId(),
                                                        liveInfo.getLiveRoomStudent().getChannel(), noticeManager.getInteractionId());
                                                noticeManager.handleKick(myStudentInfo);
                                            }
                                            setRtcClientRole(false, 0);
                                            MultiLiveActivity.super.onBackPressed();
                                        }
                                        currentDialog.dismiss();
                                    }
                                });
            } else if (microPhoneView != null && microPhoneView.getHasHnadUp()) {
                if (noticeManager != null) {
                    noticeManager.handleLeave(myStudentInfo);
                }
                micRequested = false;
                super.onBackPressed();
            } else
                super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // liveModel 5 picks the only-main layout. Every other value, including the default 0, uses
        // the layout with a small screen.
        liveModel = getIntent().getIntExtra(EXTRA_LIVE_MODEL_KEY, 0);

        if (getIntent().getIntExtra(EXTRA_LIVE_MODEL_KEY, 0) != 5) {
            isOnlyMainScreen = false;
            setContentView(R.layout.activity_multi_live);
        } else {
            isOnlyMainScreen = true;
            setContentView(R.layout.activity_multi_live_only_main);
        }

        // Each presenter gets this activity as its view; onDestroy calls onComplete on each of
        // them.
        videoPresenter = new StudentListPresenter(this);
        classStatusPresenter = new SignAwardPresenter(this);
        awardPresenter = new LianMaiRedPacketPresenter(this);
        rankPresenter = new AwardRankPresenter(this);
        commentPresenter = new LiveCommentPresenter(this);

        // Connectivity changes go to a NetworkConnectionReceiver, which onDestroy unregisters.
        networkReceiver = new NetworkConnectionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);

        // Vertical drags on the left half change brightness and on the right half change volume,
        // while a single tap shows the front layer.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            private int lastDirection = -1;

            @Override
            public boolean onDoubleTap(MotionEvent e) {

                return super.onDoubleTap(e);
            }

            @Override
            public boolean onDown(MotionEvent e) {

                lastDirection = -1;

                // Volume baseline for the whole drag, taken at touch-down.
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                try {
                    // distY is the total drag since touch-down, positive when moving down, while
                    // distanceY is only the step since the previous event.
                    float distY = e2.getY() - e1.getY();
                    float distX = e2.getX() - e1.getX();
                    if (Math.abs(distY) > scrollThreshold && lastDirection != 0) {
                        if (e1.getX() <= screenWidth / 2) {
                            // Brightness uses the per-step distance, doubled and negated so that
                            // dragging up raises it. setScreenBrightness stores each result, so
                            // the steps add up.
                            adjustBrightnessByGesture(-2 * distanceY);
                        } else {
                            // Volume uses the total drag against savedVolume, so dragging down
                            // lowers it.
                            adjustVolumeByGesture(distY);
                        }

                        lastDirection = 1;
                    }

                } catch (NullPointerException e) {

                }
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (frontContainer.getVisibility() != View.VISIBLE) {
                    frontContainer.setVisibility(View.VISIBLE);
                }
                return super.onSingleTapUp(e);
            }
        });

        studentCameraGroup = findViewById(R.id.llStudentCameraViewGroup);
        studentCameraGroup.setVisibility(View.GONE);
        // The camera group starts hidden and lays itself out for the chosen screen mode.
        studentCameraGroup.applyLayout(isOnlyMainScreen);
        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        hideSystemUi();

        questionView = findViewById(R.id.questionView);
        questionView.setIsOnlyMainScreen(isOnlyMainScreen);
        questionView.setOnAnswerCompleteListener(new QuestionView.AnswerCompleteListener() {
            @Override
            public void onAnswerComplete() {
                rankPresenter.exchangeAward(liveInfo.getStudentId(), liveInfo.getLessonId(), "student");
            }
        });

        microPhoneView = findViewById(R.id.connection_micro_view);

        EventBus.getDefault().register(this);

        initView();

        initRedPacketViews();

        // liveInfo is read only after initView and initRedPacketViews. The listeners set up there
        // read it later, when they fire.
        liveInfo = (SplitInteractive) getIntent().getSerializableExtra(EXTRA_RTM_KEY);

        rtmManager = AudioRouteManager.getInstance();
        // The router is a singleton, bound to this activity here and unbound in onDestroy.
        rtmManager.init(this);

        myStudentInfo = new RtmStudentInfo();

        // myStudentInfo stays empty unless the intent carries a room student. showStudentMarkId
        // then falls back to the device id.
        if (liveInfo != null) {
            if (liveInfo.getLiveRoomStudent() != null) {
                myStudentInfo.unifiedId = liveInfo.getUserJoinLiveRoomId();
                config().setChannel(liveInfo.getLiveRoomStudent().getChannel());
                rtcToken = liveInfo.getLiveRoomStudent().getToken();
                myStudentInfo.avatar = liveInfo.getStudentAvatar();
                myStudentInfo.name = liveInfo.getStudentName();
                myStudentInfo.le_id = String.valueOf(liveInfo.getLiveRoomStudent().getUserId());

                MyLogger.e("myLiveData", myStudentInfo.toString());

            }
        }

        if (microPhoneView != null) {
            microPhoneView.setMyStudentInfo(myStudentInfo);
        }

        // Both screens share the stats manager, which the stats callbacks fill in.
        mainScreenContainer.setStatsManager(statsManager());
        smallScreenContainer.setStatsManager(statsManager());

        // Order matters: the listener is registered and the encoder configured before joining, and
        // the audience role is set so the student joins without sending audio or video.
        registerRtcEventHandler(this);

        configureVideoEncoder();

        setRtcClientRole(false, 0);

        joinRtcChannel();

        // initData runs after the join but before initChatViews, which needs the defaultTheme it
        // sets.
        initData();

        if (liveInfo != null && liveInfo.getNoticeConf() != null) {
            // teacherId stays null when no teacher entry of type 1 exists.
            String teacherId = null;
            for (List<LiveRoomRtmTeacherIdLiveInfo> teacherNoticeInfo : liveInfo.getLiveRoomStudent()
                    .getTeacherNoticeInfos()) {
                for (LiveRoomRtmTeacherIdLiveInfo teacherInfo : teacherNoticeInfo) {
                    // break leaves only the inner list, so a type-1 entry in a later list replaces
                    // one found in an earlier list.
                    if (teacherInfo == null || null == teacherInfo.getUserId() || teacherInfo.getType() != 1)
                        continue;
                    teacherId = teacherInfo.getUserId();
                    break;
                }
            }

            // The controller gets this activity twice, as context and as RTM view, together with
            // the channel and notice token.
            noticeManager = new RtmSessionController(this, this, myStudentInfo.unifiedId, config().getChannel(),
                    liveInfo.getNoticeConf().getToken(), myStudentInfo.le_id, teacherId);
        }

        initRtmDialogs();

        setupMicroPhoneCallbacks();

        initChatViews();

        // Permissions are asked on each create, after views and dialogs exist.
        requestPermissions();

        // recordManager is used only in onDestroy, for the lesson comment check.
        recordManager = new StudyRecordManager();

        lessonPresenter = new LiveStatusPresenter(this);

        if (liveInfo != null) {
            questionView.setCurrentStudentId(liveInfo.getStudentId());
            questionView.setLiveRoomId(liveInfo.getLiveRoomStudent().getChannel());
        }

        // Shows a warning toast when the device model matches one fixed string.
        if ("MuMu".equals(DeviceUtils.getModel())) {
            ToastManager.getInstance().showToast(this, "模拟器可能无法正常直播互动，建议您在星课官网下载windows版本客户端进行观看");
        }
    }

    @Override
    protected void onDestroy() {

        // The RTC listener is removed before leaving the channel, so no later engine callback
        // reaches this activity.
        super.onDestroy();

        MediaPlayerHelper.getInstance().release();

        removeRtcEventHandler(this);

        rtcEngine().leaveChannel();

        // A live link is ended on exit: the award is claimed and this student kicked before the
        // signalling controller is completed.
        if (microPhoneView != null && microPhoneView.getHasConncetion()) {
            if (noticeManager != null) {
                awardPresenter.requestLianMaiAward(liveInfo.getStudentId(),
                        liveInfo.getLiveRoomStudent().getChannel(), noticeManager.getInteractionId());
                noticeManager.handleKick(myStudentInfo);
            }
        }

        if (noticeManager != null) {
            noticeManager.onComplete();
        }

        // EventBus is unregistered before the presenters are completed.
        EventBus.getDefault().unregister(this);

        // Leaves the chat room through both presenters; the room id check guards only the second
        // leave.
        chatPresenter.leaveChatRoom();
        if (liveInfo != null && !TextUtils.isEmpty(liveInfo.getUserJoinLiveRoomId()))
            chatContractView.leaveRoom(liveInfo.getUserJoinLiveRoomId(), liveInfo.getStudentId());
        chatPresenter.onComplete();
        chatContractView.onComplete();
        if (lessonPresenter != null) {
            lessonPresenter.onComplete();
        }
        awardPresenter.onComplete();
        rankPresenter.onComplete();
        commentPresenter.onComplete();

        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }

        // Runs the lesson comment check on the way out, when intent data exists.
        if (liveInfo != null)
            recordManager.loadCommentCheck(String.valueOf(liveInfo.getLessonId()));

        if (videoPresenter != null) {
            videoPresenter.onComplete();
        }
        if (rtmManager != null) {
            // Detaches the audio router from this activity.
            rtmManager.init(null);
        }
    }

    public void onEncCallClicked(View view) {
        finish();
    }

    /**
     * Sticky and delivered on the main thread, so the last posted state also arrives right after
     * registration. Events for mainUid with state 0 and reason 5 or 7 show the waiting overlay,
     * but only in only-main mode. Other mainUid events hide the overlay. Small-screen events
     * toggle its overlay, and any other uid acts on student tiles.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(VideoStateChangeEvent event) {
        if (event == null) {
            return;
        }

        Log.e("dayin", "--event----" + event.uid + "---" + event.state + "---" + event.reason);

        if (event.uid == mainUid && event.state == 0 && event.reason == 5) {
            if (isOnlyMainScreen) {
                showWaitingState();
            }
        } else if (event.uid == mainUid && event.state == 0 && event.reason == 7) {
            if (isOnlyMainScreen) {
                showWaitingState();
            }
        } else if (event.uid == mainUid) {
            hideMainVideoState();
        } else if (event.uid == smallUid) {
            if (!isOnlyMainScreen) {
                // The small overlay shows with the themed offline icon for state 0 with reason 5
                // or 7; any other state hides it.
                if (event.state == 0
                        && (event.reason == 5 || event.reason == 7)) {
                    smallVideoStateLayout.setVisibility(View.VISIBLE);
                    showSmallOfflineIcon();
                } else {
                    smallVideoStateLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // For student tiles, reason 5 shows the head placeholder, reason 7 removes the tile,
            // and anything else hides the placeholder. Each branch stops at the first matching
            // tile.
            if (event.state == 0 && event.reason == 5) {
                for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                    StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                    if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals("" + event.uid)) {
                        cameraView.setLlStudentHeadVisibility(View.VISIBLE);
                        return;
                    }
                }
            } else if (event.state == 0 && event.reason == 7) {
                for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                    StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                    if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals("" + event.uid)) {
                        cameraView.setStreamEnabled((int) event.uid, false);
                        studentCameraGroup.removeCameraAt(i);
                        return;
                    }
                }
            } else {
                for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                    StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                    if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals("" + event.uid)) {
                        cameraView.setLlStudentHeadVisibility(View.GONE);
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The lock is dropped while paused so the screen may turn off.
        releaseWakeLock();
    }

    @Override
    protected void onResume() {
        super.onResume();

        acquireWakeLock();

        // Resubscribes to signalling on each resume.
        if (noticeManager != null)
            noticeManager.subscribe();
        // The watermark is rebuilt on each resume from myStudentInfo.
        showStudentMarkId(idTailLength);

        // Re-applies the audio route for the current output device.
        syncRtmStatus(rtmManager.getOutputDevice());
    }

    public void onSwitchCameraClicked(View view) {
        rtcEngine().switchCamera();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event != null) {
            // The gesture overlay hides when the finger lifts or the gesture is cancelled, before
            // the detector sees the event.
            if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)
                gestureContainer.setVisibility(View.GONE);
            return gestureDetector.onTouchEvent(event);
        } else
            return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Immersive mode is reapplied whenever the window regains focus.
        if (hasFocus) {
            hideSystemUi();
        }
    }

    public void hideMainVideoState() {
        mainVideoStateLayout.setVisibility(View.GONE);
    }

    /**
     * 初始化红包与金币view
     */
    public void initRedPacketViews() {
        redPacketRainView = findViewById(R.id.redPacketRainContainView);
        randomRedPacketView = findViewById(R.id.randomRedPacketView);

        signGoldCoinView = findViewById(R.id.signGoldCoinView);
        smallGoldCoinView = findViewById(R.id.smallGoldCoinView);

        signGoldCoinView.setOnGoldCoinGoneListener(new GoldCoinView.OnGoldCoinGoneListener() {
            @Override
            public void onGoldCoinGone(View view) {
            }
        });

        // Both open paths send the id of the last received redEnvelope, with 1 for the random
        // packet and 2 for the rain. These match the envelope types that choose each view in
        // showImMessage.
        randomRedPacketView.setOnRedPacketOpenListener(new RandomRedPacketView.OnRedPacketOpenListener() {
            @Override
            public void onRedPacketOpen() {
                awardPresenter.openRedPacket(liveInfo.getStudentId(),
                        liveInfo.getLiveRoomStudent().getChannel(), redEnvelope.getRedPacketId(),
                        liveInfo.getLessonId(), 1);
            }
        });

        redPacketRainView.setOnRedPacketClickListener(new RedPacketRainContainView.OnRedPacketCollectListener() {
            @Override
            public void onRedPacketCollected(RedPacket packet) {
                awardPresenter.openRedPacket(liveInfo.getStudentId(),
                        liveInfo.getLiveRoomStudent().getChannel(), redEnvelope.getRedPacketId(),
                        liveInfo.getLessonId(), 2);
            }
        });
    }

    public void showEyesCareOn() {
        if (eyesCareView != null && eyesCareButton != null) {
            // Turns the overlay on with the eye_p icon, but only when both views have been found.
            eyesCareView.setVisibility(View.VISIBLE);
            eyesCareButton.setImageResource(R.drawable.eye_p);
        }
    }

    /**
     * 视频课程结束状态
     */
    public void showClassOverState() {

        // The lesson comment is deleted unless scanFlag is 1. The overlay then hides the loading
        // view and the text and shows only the class-over image.
        if (liveInfo.getScanFlag() != 1) {
            commentPresenter.deleteComment(liveInfo.getStudentId(), liveInfo.getLessonId());
        }

        loadingView.setVisibility(View.GONE);
        e.f.a.b_2.b(this).e(R.drawable.class_over).a(mainVideoStateImage);
        mainVideoStateImage.setVisibility(View.VISIBLE);
        mainVideoStateText.setVisibility(View.GONE);
        mainVideoStateLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 网络异常状态
     */
    public void showNetworkAnomalyState() {
        // Same overlay as the waiting state, with the network image and text.
        loadingView.setVisibility(View.GONE);
        e.f.a.b_2.b(this).e(R.drawable.vertical_network_anomaly).a(mainVideoStateImage);
        mainVideoStateImage.setVisibility(View.VISIBLE);
        mainVideoStateText.setText("画面被外星人吃掉了，稍等片刻，马上回来～");
        mainVideoStateText.setVisibility(View.VISIBLE);
        mainVideoStateLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 按主题设置小屏下线图标
     */
    public void showSmallOfflineIcon() {
        // Only themes 1 and 2 set an image; any other theme leaves the previous image in place.
        switch (videoThemeType) {
            case 1:
                e.f.a.b_2.b(this).e(R.drawable.iv_primary_school_off_line).a(smallVideoStateImage);
                break;
            case 2:
                e.f.a.b_2.b(this).e(R.drawable.iv_high_school_off_line).a(smallVideoStateImage);
                break;
        }
    }

    /**
     * 课程开始前加载状态
     */
    public void showWaitingState() {
        // Overlay for the time before the main stream starts. It is shown from initView and from
        // onEvent in only-main mode.
        loadingView.setVisibility(View.GONE);
        e.f.a.b_2.b(this).e(R.drawable.videowaiting).a(mainVideoStateImage);
        mainVideoStateImage.setVisibility(View.VISIBLE);
        mainVideoStateText.setText("精彩内容即将呈现～");
        mainVideoStateText.setVisibility(View.VISIBLE);
        mainVideoStateLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Enabling turns capture on and unmutes the stream, then clears networkWarned so the next
     * poor-network reading can warn again. Disabling does the reverse and leaves the flag alone.
     */
    private void setLocalAudioEnabled(boolean enabled) {
        if (enabled) {
            rtcEngine().enableLocalAudio(true);
            rtcEngine().muteLocalAudioStream(false);
            networkWarned = false;
        } else {
            rtcEngine().enableLocalAudio(false);
            rtcEngine().muteLocalAudioStream(true);
        }
    }

    private void setLocalVideoEnabled(boolean enabled) {
        if (enabled) {
            // A fresh default configuration with 160x120 dimensions replaces the profile from
            // configureVideoEncoder, then preview and sending start. Disabling stops the preview
            // and sending but keeps that configuration.
            VideoEncoderConfiguration configuration = new VideoEncoderConfiguration();
            configuration.dimensions = VideoEncoderConfiguration.VD_160x120;
            rtcEngine().setVideoEncoderConfiguration(configuration);
            rtcEngine().startPreview();
            rtcEngine().muteLocalVideoStream(false);
            rtcEngine().enableLocalVideo(true);
            networkWarned = false;
        } else {
            rtcEngine().stopPreview();
            rtcEngine().muteLocalVideoStream(true);
            rtcEngine().enableLocalVideo(false);
        }
    }

    /**
     * Adds a tile for a non-teacher uid unless a tile with the same le_id exists. The tile starts
     * with a placeholder info holding only le_id, and showStudent replaces it when a StudentBean
     * with that id arrives.
     */
    private void addStudentCamera(int uid) {
        if (studentCameraGroup != null) {
            boolean contain = false;
            for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                if (cameraView != null && cameraView.studentInfo != null
                        && cameraView.studentInfo.le_id != null) {
                    if (("" + uid).equals(cameraView.studentInfo.le_id)) {
                        contain = true;
                        break;
                    }
                }
            }
            if (!contain) {
                StudentCameraView cameraView = new StudentCameraView(this, isOnlyMainScreen);
                StudentCameraViewSmall cameraViewSmall = new StudentCameraViewSmall(this, isOnlyMainScreen);
                RtmStudentInfo studentInfo = new RtmStudentInfo();
                studentInfo.le_id = "" + uid;
                cameraView.bindStudent(studentInfo, myStudentInfo.le_id);
                cameraViewSmall.bindStudent(studentInfo, myStudentInfo.le_id);
                cameraView.updateView();
                cameraViewSmall.updateNameView();
                cameraView.bindStatsManager(statsManager());
                studentCameraGroup.addCamera(cameraView, cameraViewSmall);

                // 200 ms after the tile is added, asks the presenter to open voice for this uid in
                // the current channel.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (videoPresenter != null) {
                            videoPresenter.openVoice("" + uid, config().getChannel());
                        }
                    }
                }, 200);
            }
        }
    }

    /**
     * Output device 1 or 2 routes audio to the earpiece, and any other value to the speaker. The
     * mode check skips a switch that is already in place.
     */
    private void syncRtmStatus(int playoutDeviceType) {
        if (playoutDeviceType != 1 && playoutDeviceType != 2) {
            if (rtmManager.getMode() != 0) {
                rtmManager.useSpeaker();
            }
        } else {
            if (rtmManager.getMode() != 1) {
                rtmManager.useEarpiece();
            }
        }
    }

    /**
     * Without an le_id, the last digits characters of the device id are used. A 16-character id
     * with digits 10 gives index 6 and the last 10 characters; an 8-character id gives index -2,
     * clamped to 0, so the whole id. A digits-only le_id is parsed and reprinted, which drops
     * leading zeros ("0042" becomes "42") and throws above int range.
     */
    private void showStudentMarkId(int digits) {
        String studentId = myStudentInfo != null ? myStudentInfo.le_id : "";
        if (TextUtils.isEmpty(studentId)) {
            String id = DeviceUtils.getDeviceId(this);
            int index = id.length() - digits;
            if (index <= 0) {
                index = 0;
            }

            studentId = id.substring(index, id.length());
        } else if (TextUtils.isDigitsOnly(studentId)) {
            String temp = String.valueOf(Integer.valueOf(studentId));
            studentId = temp;
        }

        // The grid gets one column per ID character and 4 rows.
        markGridView.setGridSize(studentId.length(), 4);
        markGridView.refresh();
        signTextView.setText(studentId);
        if (!TextUtils.isEmpty(studentId)) {
            // Each "1" cell becomes a red cell with a fixed character, and every other cell is
            // transparent and empty, added row by row.
            String[][] maskLayout = StringUtils.lorrorexId2BinaryArray(studentId);
            List<MarkGridView.MarkItem> markItems = new LinkedList<MarkGridView.MarkItem>();
            String color = "#ff0000";

            String[] colors = new String[] { "#000000" };
            for (int i = 0; i < maskLayout.length; i++) {
                // Every row is walked with the width of row 0, so this relies on
                // StringUtils.lorrorexId2BinaryArray returning rows of equal length.
                for (int j = 0; j < maskLayout[0].length; j++) {
                    MarkGridView.MarkItem item = new MarkGridView.MarkItem();
                    if ("1".equals(maskLayout[i][j])) {
                        color = "#ff0000";
                        item.backgroundColor = color;
                        item.text = "星";
                    } else {
                        color = "#00000000";
                        item.backgroundColor = color;
                        item.text = "";
                    }
                    markItems.add(item);
                }
            }

            // colors has a single entry, so i % 1 is always 0 and every item gets black text.
            for (int i = 0; i < markItems.size(); i++) {
                markItems.get(i).textColor = colors[(i % colors.length)];
            }

            markGridView.setMarks(markItems);
        } else
            markGridView.setVisibility(View.GONE);

        // Refreshes again so the new marks, or the hidden grid, show.
        markGridView.refresh();
    }

    @Override
    public void clearAll() {
        // Marks this student as requesting and shows AGREE when a link is already live, or START
        // otherwise, then tells the student to wait for the teacher.
        micRequested = true;
        if (microPhoneView != null) {
            if (microPhoneView.getCurrentConnection()) {
                microPhoneView.updateMicroState(RtmMessageType.MICROPHONE_AGREE, null, micRequested);
            } else {
                microPhoneView.updateMicroState(RtmMessageType.MICROPHONE_START, null, micRequested);
            }
        }
        showToast(getResources().getString(R.string.three_screen_microphone_wait_teacher_select),
                ToastManager.TOAST_TYPE.DEFAULT);
    }

    /**
     * Puts a local preview surface, drawn over other surfaces, into each tile matching uid. Type 2
     * is the type for which setRtcClientRole sends video, so the head placeholder is hidden; any
     * other type shows it.
     */
    private void updateStudentCamera(int uid, int type) {
        for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
            StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
            if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals("" + uid)) {
                SurfaceView surfaceView = createVideoView(uid, true, true);
                cameraView.setSurfaceView(uid, surfaceView, true);
                if (type == 2)
                    cameraView.setLlStudentHeadVisibility(View.GONE);
                else
                    cameraView.setLlStudentHeadVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unbinds the remote canvas first. If uid is a teacher of type 3 or 4 the main stream is
     * disabled, and if of type 2 the small stream. Otherwise the student's tile is removed,
     * passing true to setStreamEnabled when the uid is this student's own.
     */
    private void stopStudentStream(int uid) {
        setVideoCanvas(uid, false);

        boolean allStop = true;

        for (List<LiveRoomAnchorLiveInfo> videoConf : liveInfo.getLiveRoomStudent().getAnchorLiveInfos()) {
            for (LiveRoomAnchorLiveInfo anchor : videoConf) {

                if (anchor == null) {
                    continue;
                }

                if (uid == anchor.getUserId()) {

                    if (anchor.getType() == 3 || anchor.getType() == 4) {
                        mainScreenContainer.setStreamEnabled(uid, false);
                        allStop = false;
                    } else if (anchor.getType() == 2) {
                        smallScreenContainer.setStreamEnabled(uid, false);
                        allStop = false;
                    }

                }
            }
        }

        if (allStop) {
            for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals("" + uid)) {
                    cameraView.setStreamEnabled(uid, myStudentInfo.le_id.equals("" + uid));
                    studentCameraGroup.removeCameraAt(i);
                    break;
                }

            }
        }
    }

    private void showMainScreenStream(int uid) {
        // Teacher streams use remote surfaces that are not raised, so student tiles created with
        // toTop draw above them.
        SurfaceView surfaceView = createVideoView(uid, false, false);
        mainScreenContainer.setSurfaceView(uid, surfaceView, false);
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int state, int reason, int elapsed) {
        // Runs on the main thread and hides whichever overlay belongs to the uid whose first frame
        // arrived.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (uid == mainUid) {
                    hideMainVideoState();
                }
                if (uid == smallUid) {
                    smallVideoStateLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onMultiLiveVideoState(int videoChangedType, int playerStateType, int loadType, int loadErrorCode) {

        // Republishes the callback values as a VideoStateChangeEvent, so
        // onEvent(VideoStateChangeEvent) does the view work on the main thread.
        EventBus.getDefault().post(VideoStateChangeEvent.build("MultiLive", videoChangedType, playerStateType, loadType));
    }

    public void setScreenBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // -1 hands brightness back to the system and keeps the stored value. Other values are sent
        // as a window fraction with 0 raised to 1, so the window never goes fully dark: 0 gives
        // 1/255 and 128 gives about 0.50. The stored screenBrightness keeps the value before
        // raising.
        if (brightness == -1) {
            layoutParams.screenBrightness = -1;
        } else {
            float tempBrightness = brightness > 0 ? brightness : 1;
            layoutParams.screenBrightness = tempBrightness / 255;
            screenBrightness = brightness;
        }
        window.setAttributes(layoutParams);

    }

    @Override
    public void onUserJoined(final int uid, int eventType) {
        // Runs on the main thread and looks the uid up in the teacher lists. Any uid not opened on
        // a screen is treated as a student: an existing tile gets a fresh surface, and a new uid
        // gets a tile. Example: uid 1001 listed as type 2 outside only-main mode becomes smallUid.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean notOpen = true;

                for (List<LiveRoomAnchorLiveInfo> videoConf : liveInfo.getLiveRoomStudent().getAnchorLiveInfos()) {
                    for (LiveRoomAnchorLiveInfo anchor : videoConf) {
                        if (anchor == null) {
                            continue;
                        }
                        if (uid == anchor.getUserId()) {
                            // In only-main mode only type 2 opens on a screen, the main one;
                            // outside it types 3 and 4 go to main and type 2 to the small screen.
                            if (isOnlyMainScreen) {
                                if (anchor.getType() == 2) {
                                    mainUid = uid;
                                    showMainScreenStream(uid);
                                    notOpen = false;
                                }
                            } else {
                                if (anchor.getType() == 3 || anchor.getType() == 4) {
                                    mainUid = uid;
                                    showMainScreenStream(uid);
                                    notOpen = false;
                                } else if (anchor.getType() == 2) {
                                    smallUid = uid;
                                    showSmallScreenStream(uid);
                                    notOpen = false;
                                    // The small overlay stays up until onFirstRemoteVideoFrame or
                                    // a video state hides it.
                                    smallVideoStateLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                if (notOpen) {
                    boolean find = false;
                    for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                        if (((StudentCameraView) studentCameraGroup.getMainViewAt(i)).studentInfo != null
                                && (((StudentCameraView) studentCameraGroup.getMainViewAt(i)).studentInfo.le_id
                                .equals("" + uid))) {
                            find = true;
                            break;
                        }
                    }
                    if (find) {
                        refreshStudentVideo(uid);
                    } else {
                        addStudentCamera(uid);
                    }
                }
            }
        });
    }

    @Override
    public void showMute(RtmStudentInfo studentInfo, int index) {
        // For another student, adds a tile and a remote surface when no tile with that le_id
        // exists; for this student nothing is added. The microphone view gets APP_AGREE in every
        // case, even for a null studentInfo.
        if (studentInfo != null && !studentInfo.le_id.equals(myStudentInfo.le_id)) {
            if (studentCameraGroup != null) {
                boolean contain = false;
                for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                    StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                    if (cameraView != null && cameraView.studentInfo != null
                            && cameraView.studentInfo.le_id != null) {
                        if (("" + studentInfo.le_id).equals(cameraView.studentInfo.le_id)) {
                            contain = true;
                            break;
                        }
                    }
                }
                if (!contain) {
                    StudentCameraView cameraView = new StudentCameraView(this, isOnlyMainScreen);
                    StudentCameraViewSmall cameraViewSmall = new StudentCameraViewSmall(this, isOnlyMainScreen);
                    cameraView.bindStudent(studentInfo, myStudentInfo.le_id);
                    cameraViewSmall.bindStudent(studentInfo, myStudentInfo.le_id);
                    cameraView.updateView();
                    cameraViewSmall.updateNameView();
                    cameraView.bindStatsManager(statsManager());
                    studentCameraGroup.addCamera(cameraView, cameraViewSmall);

                    refreshStudentVideo(Integer.parseInt(studentInfo.le_id));
                }
            }
        }

        microPhoneView.updateMicroState(RtmMessageType.MICROPHONE_APP_AGREE, studentInfo, true);
    }

    @Override
    public void showHandUp(RtmStudentInfo studentInfo, int index) {
        // For this student, and only when rtmDialog exists, closes the prompt, shows a toast and
        // removes the own tile. For another student the tile is removed. Both paths end with
        // SINGLE_CANCEL.
        if (studentInfo != null) {
            if (studentInfo.le_id.equals(myStudentInfo.le_id)) {
                if (rtmDialog != null) {
                    if (rtmDialog.isShowing()) {
                        rtmDialog.dismiss();
                    }
                    showToast(getResources().getString(R.string.three_screen_microphone_teacher_hang_up),
                            ToastManager.TOAST_TYPE.DEFAULT);
                    for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                        StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                        if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(studentInfo.le_id)) {
                            cameraView.setStreamEnabled(Integer.parseInt(studentInfo.le_id), true);
                            studentCameraGroup.removeCameraAt(i);
                            break;
                        }

                    }
                }

            } else {
                for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                    StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                    if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(studentInfo.le_id)) {
                        cameraView.setStreamEnabled(Integer.parseInt(studentInfo.le_id), false);
                        studentCameraGroup.removeCameraAt(i);
                        break;
                    }

                }
            }
            microPhoneView.updateMicroState(RtmMessageType.MICROPHONE_SINGLE_CANCEL, studentInfo, false);
        }
    }

    private void adjustVolumeByGesture(float distance) {
        float heightToCover = screenHeight;
        // Target volume is savedVolume minus the drag's share of the max volume, clamped to
        // 0..max. Example: savedVolume 10, max 15, screenHeight 1080 and the finger 216 px lower
        // give 216*15/1080 = 3, so volume 7 and a tip of 7*100/15 = 46 %.
        int maxSystemVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (heightToCover > 0 && maxSystemVolume > 0) {

            gestureContainer.setVisibility(View.VISIBLE);
            gestureContainer.bringToFront();

            int targetVolume = savedVolume - (int) (distance * maxSystemVolume / heightToCover);

            if (targetVolume < 0) {
                targetVolume = 0;
            } else if (targetVolume > maxSystemVolume) {
                targetVolume = maxSystemVolume;
            }

            int newRegulator = (int) ((float) targetVolume * 100 / maxSystemVolume);

            // Flag 0 sets the volume without showing the system volume panel.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
            gestureTypeTip.setText(newRegulator + " %");
            if (targetVolume > 0) {
                gestureTypeIcon.setImageResource(R.drawable.video_sound);
            } else {
                gestureTypeIcon.setImageResource(R.drawable.video_sound_off);
            }
        }
    }

    private void showSmallScreenStream(int uid) {

        // Small-screen teacher stream, not raised over other surfaces.
        SurfaceView surfaceView = createVideoView(uid, false, false);

        smallScreenContainer.setSurfaceView(uid, surfaceView, false);
    }

    public static void startLiveActivity(Context context, SplitInteractive rtmInfo, int liveModel) {
        // Builds the intent that onCreate reads; liveModel 5 selects the only-main layout.
        Intent intent = new Intent(context, MultiLiveActivity.class);
        intent.putExtra(EXTRA_RTM_KEY, rtmInfo);
        intent.putExtra(EXTRA_LIVE_MODEL_KEY, liveModel);
        context.startActivity(intent);
    }

    @Override
    public void showSpeak(RtmStudentInfo studentInfo, int type) {
        // When this student is picked, sets micRequested, and if no own tile exists switches to
        // broadcaster with the given type, adds the tile with a local surface and shows a toast.
        // For another student a tile is added only while this student is queued, with a wait
        // toast. The microphone view then gets AGREE with the current flag.
        if (studentInfo != null) {
            if (studentInfo.le_id.equals(myStudentInfo.le_id)) {
                micRequested = true;
                if (studentCameraGroup != null) {
                    boolean contain = false;
                    for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                        StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                        if (cameraView != null && cameraView.studentInfo != null
                                && cameraView.studentInfo.le_id != null) {
                            if (("" + studentInfo.le_id).equals(cameraView.studentInfo.le_id)) {
                                contain = true;
                                break;
                            }
                        }
                    }
                    if (!contain) {

                        setRtcClientRole(true, type);

                        StudentCameraView cameraView = new StudentCameraView(this, isOnlyMainScreen);
                        StudentCameraViewSmall cameraViewSmall = new StudentCameraViewSmall(this, isOnlyMainScreen);
                        cameraView.bindStudent(studentInfo, myStudentInfo.le_id);
                        cameraViewSmall.bindStudent(studentInfo, myStudentInfo.le_id);
                        cameraView.updateView();
                        cameraViewSmall.updateNameView();
                        cameraView.bindStatsManager(statsManager());
                        studentCameraGroup.addCamera(cameraView, cameraViewSmall);

                        updateStudentCamera(Integer.parseInt(studentInfo.le_id), type);
                        showToast(getResources().getString(R.string.three_screen_microphone_teacher_select_you),
                                ToastManager.TOAST_TYPE.DEFAULT);
                    }
                }
            } else if (micRequested && studentCameraGroup != null) {
                boolean contain = false;
                for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                    StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                    if (cameraView != null && cameraView.studentInfo != null
                            && cameraView.studentInfo.le_id != null) {
                        if (("" + studentInfo.le_id).equals(cameraView.studentInfo.le_id)) {
                            contain = true;
                            break;
                        }
                    }
                }
                if (!contain) {
                    StudentCameraView cameraView = new StudentCameraView(this, isOnlyMainScreen);
                    StudentCameraViewSmall cameraViewSmall = new StudentCameraViewSmall(this, isOnlyMainScreen);
                    cameraView.bindStudent(studentInfo, myStudentInfo.le_id);
                    cameraViewSmall.bindStudent(studentInfo, myStudentInfo.le_id);
                    cameraView.updateView();
                    cameraViewSmall.updateNameView();
                    cameraView.bindStatsManager(statsManager());
                    studentCameraGroup.addCamera(cameraView, cameraViewSmall);
                    showToast(getResources().getString(R.string.three_screen_microphone_wait),
                            ToastManager.TOAST_TYPE.DEFAULT);
                }
            }
            if (microPhoneView != null) {
                microPhoneView.updateMicroState(RtmMessageType.MICROPHONE_AGREE, studentInfo, micRequested);
            }
        }
    }

    private void refreshStudentVideo(int uid) {

        for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
            StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
            if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals("" + uid)) {
                SurfaceView surfaceView = createVideoView(uid, false, true);
                cameraView.setSurfaceView(uid, surfaceView, false);
            }
        }

    }

    private void adjustBrightnessByGesture(float distance) {
        float heightToCover = screenHeight;
        if (heightToCover > 0) {

            gestureContainer.setVisibility(View.VISIBLE);
            gestureContainer.bringToFront();

            // Target is the stored brightness minus the step's share of 255, clamped to 0..255.
            // Example: stored 128, a 27 px upward step gives distance -54, and -54*255/1080
            // truncates to -12, so 140 and a tip of 140*100/255 = 54 %.
            int targetBrightness = screenBrightness - (int) (distance * 255 / heightToCover);

            if (targetBrightness < 0) {
                targetBrightness = 0;
            } else if (targetBrightness > 255) {
                targetBrightness = 255;
            }

            int newRegulator = targetBrightness * 100 / 255;

            setScreenBrightness(targetBrightness);
            gestureTypeTip.setText(newRegulator + " %");
            if (targetBrightness > 0) {
                gestureTypeIcon.setImageResource(R.drawable.video_light);
            } else {
                gestureTypeIcon.setImageResource(R.drawable.video_light);
            }
        }
    }

    @Override
    public void onJoinChannelSuccess(String role, int type, int state) {
        // Signs the student in once the RTC join succeeds, on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                classStatusPresenter.signIn(liveInfo.getStudentId(), liveInfo.getLessonId());
            }
        });
    }

    @Override
    public void onUserOffline(final int uid, int eventType) {

        // Only a uid currently on a screen is handled. The uid field is cleared at once so a
        // rejoin can claim the screen again. Losing the main uid also stops its stream and polls
        // the live status for the lesson.
        if (mainUid == uid) {
            mainUid = 0;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stopStudentStream(uid);
                    if (lessonPresenter != null) {
                        lessonPresenter.pollLiveStatus("" + liveInfo.getLessonId());
                    }
                }
            });

        }
        // A small-screen teacher leaving shows the small overlay with the themed offline icon,
        // except in only-main mode.
        if (smallUid == uid && !isOnlyMainScreen) {
            smallUid = 0;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    smallVideoStateLayout.setVisibility(View.VISIBLE);
                    showSmallOfflineIcon();
                }
            });
        }
    }

    private void reportJustTeacher(boolean isTrue) {
        // Same teacher list and course fields as reportFastEnter. The time point is the current
        // clock string, and is_true carries the new toggle value.
        if (liveInfo == null)
            return;
        try {
            StringBuilder sb = new StringBuilder();
            if (liveInfo.getTeacherList() != null && liveInfo.getTeacherList().size() > 0) {
                for (Iterator iterator = liveInfo.getTeacherList().iterator(); iterator.hasNext();) {
                    Teacher teacher = (Teacher) iterator.next();
                    sb.append(teacher.getName());
                    if (iterator.hasNext()) {
                        sb.append(",");
                    }
                }
            }
            JSONObject eventParams = new JSONObject();
            eventParams.put("ClassId", "" + liveInfo.getLessonId());
            eventParams.put("ClassName", liveInfo.getLessonName());
            eventParams.put("course_subject", liveInfo.getSubjectName());
            eventParams.put("product_id", "" + liveInfo.getProductId());
            eventParams.put("fail_reason", 0);
            eventParams.put("TeacherName", sb.toString());
            eventParams.put("TriggerTimePoint", DateTimeUtils.getCurrentTimeStr(System.currentTimeMillis()));
            eventParams.put("is_true", isTrue);
            AnalyticsLogger.logJsonWithTag("video_chat_JustTeacher", eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setRtcClientRole(boolean open, int type) {
        // open true makes this client a broadcaster with audio on, and video only when type is 2.
        // open false makes it audience with audio and video off. Opening clears networkWarned.
        if (open) {
            rtcEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            if (type == 2)
                setLocalVideoEnabled(true);
            else
                setLocalVideoEnabled(false);
            rtcEngine().enableLocalAudio(true);
            rtcEngine().muteLocalAudioStream(false);
            networkWarned = false;
        } else {
            rtcEngine().setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
            setLocalVideoEnabled(false);
            rtcEngine().enableLocalAudio(false);
            rtcEngine().muteLocalAudioStream(true);
        }
    }

    @Override
    public void updateDanmaku(NewDanmakuBean newDanmakuBean) {
        // TYPE_JOIN_ROOM does not go to the list, and the input is left as typed.
        if (newDanmakuBean != null && NewDanmakuBean.Type.TYPE_JOIN_ROOM != newDanmakuBean.getType()) {
            // A message that reaches the list also clears and closes the input.
            chatRightView.addDanmaku(newDanmakuBean);
            chatInputView.clearInput();
            chatInputView.collapse();
        }
    }

    @Override
    public void hideSignAward(SignAward signAward) {
        // Shows the presenter's message as a toast, and only when it is not empty.
        if (!TextUtils.isEmpty(signAward.message)) {
            ToastManager.getInstance().showToast(this, signAward.message);
        }
    }

    @Override
    public void hideLianMaiAward(LianMaiAward lianMaiAward) {
        // The span starts at index 0 and ends at 7 when StringUtils.isBothDigits is true for the
        // amount, or at 6 otherwise. In full-screen mode, with the right panel gone, the small
        // coin view plays the reward, offset by half the panel width and the status bar height.
        // Otherwise the chat container animates it, and the rank reloads either way.
        String value = "奖励+" + lianMaiAward.getData() + "金币";
        Spannable spannableString = new SpannableString(value);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cl_FFC41F)), 0, StringUtils
                .isBothDigits(lianMaiAward.getData()) ? 7 : 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (rightContainer.getVisibility() == View.GONE) {
            int rightWidth = rightContainer.getWidth();

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) smallGoldCoinView
                    .getLayoutParams();
            layoutParams.rightMargin = rightWidth / 2;
            layoutParams.bottomMargin = DisplayUtils.getStatusBarHeight(this);
            smallGoldCoinView.setLayoutParams(layoutParams);
            smallGoldCoinView.setBackgroundColor(getResources().getColor(R.color.transparent));
            smallGoldCoinView.show(true, false, false, 2000L, spannableString, chatGoldContainView, isOnlyMainScreen);
        } else {
            chatGoldContainView.playCoinAnimation(spannableString, isOnlyMainScreen);
        }

        rankPresenter.exchangeAward(liveInfo.getStudentId(), liveInfo.getLessonId(), "student");
    }

    private void registerRtcEventHandler(RtcEventListener handler) {
        // Listeners are held by the application; removeRtcEventHandler in onDestroy undoes this.
        application().addRtcListener(handler);
    }

    @Subscribe
    public void onEvent(BoolStateEvent boolStateEvent) {
        // true routes audio as output device 1, which is the earpiece path in syncRtmStatus, and
        // false as device 0, the speaker path.
        if (boolStateEvent != null) {
            if (boolStateEvent.isEventState()) {
                syncRtmStatus(1);
            } else {
                syncRtmStatus(0);
            }
        }
    }

    private SurfaceView createVideoView(int uid, boolean isLocal, boolean toTop) {
        // Local canvases use uid 0 and remote ones the given uid, both in fit mode. toTop raises
        // the surface so it draws over the teacher surfaces.
        SurfaceView surfaceView = RtcEngine.CreateRendererView(getApplicationContext());
        if (toTop) {
            surfaceView.setZOrderMediaOverlay(true);
        }
        if (isLocal) {
            rtcEngine().setupLocalVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_FIT, 0));
        } else {

            rtcEngine().setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_FIT, uid));
        }
        return surfaceView;
    }

    @Subscribe
    public void onEvent(PlainEvent plainEvent) {
        // Any PlainEvent shows the no-internet toast.
        if (plainEvent != null) {
            showToast(getResources().getString(R.string.no_internet_available), ToastManager.TOAST_TYPE.DEFAULT);
        }
    }

    @Subscribe
    public void onEvent(QuestionSubmitEvent questionSubmitEvent) {
        if (questionSubmitEvent == null)
            return;
        reportQuestionEvent("video_answer_submit", currentRtmMessage);
    }

    /**
     * 解除视频画布绑定
     */
    private void setVideoCanvas(int uid, boolean isLocal) {
        // A remote canvas with a null view unbinds the uid's rendering.
        if (isLocal) {
            rtcEngine().setupLocalVideo(null);
        } else {
            rtcEngine().setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
    }

    @Subscribe
    public void onEvent(QuestionTimeOutEvent questionTimeOutEvent) {
        if (questionTimeOutEvent == null)
            return;
        reportQuestionEvent("video_answer_timeout", currentRtmMessage);
    }

    @Subscribe
    public void onEvent(RtmOfflineByOtherClientEvent rtmOfflineEvent) {
        if (rtmOfflineEvent != null) {
            DialogUtils.dialogMessage(this,
                    getResources().getString(R.string.activity_multi_live_rtm_off_by_other),
                    getResources().getString(R.string.my_setting_confirm_logout_quit), false,
                    new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onCustomDialogClick(CustomDialog.CustomDialogClickType dialogType) {
                            finish();
                        }
                    });
        }
    }

    @Override
    public void showSignAward(SignAward signAward) {

        // The fixed prefix has eight characters, so index 7 is the plus sign where the span
        // starts. It ends at 12 when StringUtils.isBothDigits is true for the amount, or 11
        // otherwise.
        String value = "签到成功！奖励+" + signAward.getData() + "金币";
        Spannable spannableString = new SpannableString(value);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cl_FFC41F)), 7, StringUtils
                .isBothDigits(signAward.getData()) ? 12 : 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        signGoldCoinView.show(false, false, true, 2000L, spannableString, chatGoldContainView, isOnlyMainScreen);

        rankPresenter.exchangeAward(liveInfo.getStudentId(), liveInfo.getLessonId(), "student");
    }

    @Override
    public void hideRedPacketAward(RedPacketAward redPacketAward) {
        // An amount of 0 or less shows the snatched-up toast and no coins, and the rank is not
        // reloaded. Otherwise the span starts at index 2, the plus sign.
        if (redPacketAward.getData().getAmount() > 0) {
            String value = "奖励+" + redPacketAward.getData().getAmount() + "金币";
            Spannable spannableString = new SpannableString(value);

            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cl_FFC41F)), 2, StringUtils
                    .isBothDigits(redPacketAward.getData().getAmount()) ? 7 : 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            signGoldCoinView.show(false, true, rightContainer.getVisibility() == View.VISIBLE, 2000L, spannableString,
                    chatGoldContainView, isOnlyMainScreen);

            rankPresenter.exchangeAward(liveInfo.getStudentId(), liveInfo.getLessonId(), "student");
        } else {
            ToastManager.getInstance().showToast(this,
                    getResources().getString(R.string.redpacket_is_snatched_up), Gravity.CENTER);
        }
    }

    @Override
    public void showLianMaiAward(LianMaiAward lianMaiAward) {
        if (lianMaiAward != null && !TextUtils.isEmpty(lianMaiAward.message)) {
            ToastManager.getInstance().showToast(this, lianMaiAward.message);
        }
    }

    @Override
    public void showRedPacketAward(RedPacketAward redPacketAward) {
        if (redPacketAward != null && !TextUtils.isEmpty(redPacketAward.message)) {
            ToastManager.getInstance().showToast(this, redPacketAward.message, Gravity.CENTER);
        }
    }

    @Override
    public void hideAwardRank(AwardRank awardRank) {
        // Passes the server list on; showAwardRank passes null instead.
        List<AwardRank.ValueBean.ListBean> rankList = awardRank.getValue().getList();
        chatGoldContainView.updateRankList(true, rankList);
    }

    @Override
    public void showAwardRank(AwardRank awardRank) {
        chatGoldContainView.updateRankList(true, null);
    }

    @Override
    public void showLiveComment(LiveComment liveComment) {
        // Shows the presenter's message as a toast, and only when it is not empty.
        if (liveComment != null && !TextUtils.isEmpty(liveComment.message)) {
            ToastManager.getInstance().showToast(this, liveComment.message, Gravity.CENTER);
        }
    }

    @Override
    public void showSaveError(final SaveCommentResult saveCommentResult) {
        if (commentDialog != null)
            commentDialog.dismiss();
        String message = "评价提交成功";
        String value = "奖励+" + saveCommentResult.getValue() + "金币";
        ToastManager.getInstance().showToast(this, message, Gravity.CENTER);
        Spannable spannableString = new SpannableString(value);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cl_FFC41F)), 0, StringUtils
                .isBothDigits(saveCommentResult.getValue()) ? 7 : 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (rightContainer.getVisibility() == View.GONE) {

            smallGoldCoinView.setBackgroundColor(getResources().getColor(R.color.transparent));
            smallGoldCoinView.show(true, false, false, 2000L, spannableString, chatGoldContainView, isOnlyMainScreen);

        } else {
            chatGoldContainView.playCoinAnimation(spannableString, isOnlyMainScreen);
        }

        rankPresenter.exchangeAward(liveInfo.getStudentId(), liveInfo.getLessonId(), "student");
    }

    @Override
    public void showCommentLabels(final CommentLabelsResult commentLabels) {
        if (commentLabels != null && !TextUtils.isEmpty(commentLabels.message)) {
            ToastManager.getInstance().showToast(this, commentLabels.message, Gravity.CENTER);
        }
    }

    @Override
    public void showMinComment(final MinCommentBean minComment) {
        // The submit callback sends score, text and labels with the lesson, class and product; the
        // close callback only dismisses.
        ClassroomAssessmentView assessmentView = new ClassroomAssessmentView(this);
        assessmentView.setLabelData(minComment);
        commentDialog = DialogUtils.showCommentDialog(this, assessmentView,
                new ClassroomAssessmentView.CommentSubmitListener() {

                    @Override
                    public void onSubmit(int score, String value, String labels) {
                        commentPresenter.submitComment(liveInfo.getStudentId(), liveInfo.getClassId(),
                            liveInfo.getProductName(), liveInfo.getLessonId(), value, score, labels);
                    }

                    @Override
                    public void onClose() {
                        if (commentDialog != null)
                            commentDialog.dismiss();
                    }
                });
    }

    @Override
    public void showSaveResult(SaveCommentResult saveCommentResult) {
        if (saveCommentResult != null && !TextUtils.isEmpty(saveCommentResult.message)) {
            ToastManager.getInstance().showToast(this, saveCommentResult.message, Gravity.CENTER);
        }
    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {

        // Each stats callback returns early while the stats manager is disabled or has no entry
        // for the uid.
        if (!statsManager().isEnabled())
            return;

        // Local stats are stored under key 0.
        StatsData data = (LocalStatsData) statsManager().getStats(0);
        if (data == null)
            return;

        // Width and height come from the profile saved in initData, and the frame rate from the
        // stats.
        data.setWidth(videoDimensions.width);
        data.setHeight(videoDimensions.height);
        data.setFrameRate(stats.sentFrameRate);
    }

    /**
     * 主画面加载中状态
     */
    public void showLoadingState() {
        // Shows the loading view and hides both the image and the text, leaving only the spinner.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.bindController();
        mainVideoStateImage.setVisibility(View.GONE);
        mainVideoStateText.setVisibility(View.GONE);
        mainVideoStateLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {

        if (!statsManager().isEnabled())
            return;

        // Remote stats are stored under the sender's uid.
        RemoteStatsData data = (RemoteStatsData) statsManager().getStats(stats.uid);
        if (data == null)
            return;

        data.setWidth(stats.width);
        data.setHeight(stats.height);
        data.setFrameRate(stats.rendererOutputFrameRate);
        data.setDelay(stats.delay);
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

        if (!statsManager().isEnabled())
            return;

        // Engine-wide figures go into the local entry under key 0.
        LocalStatsData data = (LocalStatsData) statsManager().getStats(0);
        if (data == null)
            return;

        data.setLastmileDelay(stats.lastmileDelay);
        data.setTxVideoBitrate(stats.txVideoKBitRate);
        data.setRxVideoBitrate(stats.rxVideoKBitRate);
        data.setTxAudioBitrate(stats.txAudioKBitRate);
        data.setRxAudioBitrate(stats.rxAudioKBitRate);
        data.setCpuTotalUsage(stats.cpuAppUsage);
        data.setCpuAppUsage(stats.cpuAppUsage);
        data.setTxPacketLossRate(stats.txPacketLossRate);
        data.setRxPacketLossRate(stats.rxPacketLossRate);
    }

    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
        if (!statsManager().isEnabled())
            return;

        // Audio quality is converted through the stats manager before it is stored.
        RemoteStatsData data = (RemoteStatsData) statsManager().getStats(stats.uid);
        if (data == null)
            return;

        data.setNetworkDelay(stats.networkTransportDelay);
        data.setJitterDelay(stats.jitterBufferDelay);
        data.setAudioLossRate(stats.audioLossRate);
        data.setAudioQuality(statsManager().getNetworkQuality(stats.quality));
    }

    @Override
    public void showCount(int count, int index) {
        // Replaces any open prompt with the shared mic-link prompt for count and index, marks the
        // microphone view as START, and prevents cancelling with back.
        if (rtmDialog != null) {
            if (rtmDialog.isShowing()) {
                rtmDialog.dismiss();
            }
            if (microPhoneView != null) {
                microPhoneView.setCurrentConnectionMicroState(RtmMessageType.MICROPHONE_START);
            }
            reportQuestionEvent("video_CallRob_Show_PopupWindow", null);
            rtmDialog.showPrompt(count, RtmDialogType.CONNECTION_MICRO_REQUEST, myStudentInfo, index);
            rtmDialog.setCancelable(false);
        }
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        // Only uid 0 with an rx quality of 4 or more triggers the one-time warning. The tx quality
        // is forwarded to noticeManager before the stats check, so it is sent even while stats are
        // disabled.
        if (uid == 0 && rxQuality >= 4 && !networkWarned) {
            ToastManager.getInstance().showToast(MultiLiveActivity.this, "当前你的网络状态不佳");
            networkWarned = true;
        }

        if (noticeManager != null) {
            noticeManager.setSignal(txQuality);
        }

        if (!statsManager().isEnabled())
            return;

        StatsData data = statsManager().getStats(uid);
        if (data == null)
            return;

        data.setTxQuality(statsManager().getNetworkQuality(txQuality));
        data.setRxQuality(statsManager().getNetworkQuality(rxQuality));
    }

    @Override
    public void showStudentState(RtmStudentInfo studentInfo, int type, boolean isEnd) {
        if (rtmDialog != null && rtmDialog.isShowing()) {
            rtmDialog.dismiss();
        }

        if (isEnd) {
            setRtcClientRole(false, type);
            micRequested = false;
            return;
        }
        if (microPhoneView != null) {
            if (microPhoneView.getHasSingleConnectionMicro()) {
                if (studentInfo != null) {
                    if (studentInfo.le_id.equals(myStudentInfo.le_id)) {
                        showToast(getResources().getString(R.string.three_screen_microphone_teacher_hang_up),
                                ToastManager.TOAST_TYPE.DEFAULT);
                        awardPresenter.requestLianMaiAward(liveInfo.getStudentId(),
                                liveInfo.getLiveRoomStudent().getChannel(), noticeManager.getInteractionId());
                        for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                            StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                            if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(studentInfo.le_id)) {
                                cameraView.setStreamEnabled(Integer.parseInt(studentInfo.le_id), true);
                                studentCameraGroup.removeCameraAt(i);
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                            StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                            if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(studentInfo.le_id)) {
                                cameraView.setStreamEnabled(Integer.parseInt(studentInfo.le_id), false);
                                studentCameraGroup.removeCameraAt(i);
                                break;
                            }
                        }
                    }
                } else {
                    studentCameraGroup.clearCameras();
                }
            } else {
                showToast(getResources().getString(R.string.three_screen_microphone_teacher_end_all),
                        ToastManager.TOAST_TYPE.DEFAULT);
                if (microPhoneView.getHasConncetion()) {
                    awardPresenter.requestLianMaiAward(liveInfo.getStudentId(),
                            liveInfo.getLiveRoomStudent().getChannel(), noticeManager.getInteractionId());
                }
                if(studentInfo!=null) {
                    for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                        StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                        if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(myStudentInfo.le_id)) {
                            cameraView.setStreamEnabled(Integer.parseInt(studentInfo.le_id), true);
                        } else {
                            cameraView.setStreamEnabled(Integer.parseInt(studentInfo.le_id), false);
                        }
                    }
                }
                studentCameraGroup.clearCameras();
            }
            microPhoneView.updateMicroState(RtmMessageType.MICROPHONE_END_ALL, null, micRequested);
            setRtcClientRole(false, type);
        }
        micRequested = false;
    }

    @Override
    public void updateStudentState(RtmStudentInfo studentInfo, int type, boolean isReset) {
        if (studentInfo != null) {
            if (studentInfo.le_id.equals(myStudentInfo.le_id)) {
                awardPresenter.requestLianMaiAward(liveInfo.getStudentId(),
                        liveInfo.getLiveRoomStudent().getChannel(), noticeManager.getInteractionId());
                micRequested = false;
                setRtcClientRole(false, type);
                if (isReset) {
                    showToast(getResources().getString(R.string.three_screen_microphone_teacher_hang_up),
                            ToastManager.TOAST_TYPE.DEFAULT);
                }
                for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                    StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                    if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(studentInfo.le_id)) {
                        cameraView.setStreamEnabled(Integer.parseInt(studentInfo.le_id), true);
                        studentCameraGroup.removeCameraAt(i);
                        break;
                    }
                }
            } else {
                for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                    StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                    if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(studentInfo.le_id)) {
                        cameraView.setStreamEnabled(Integer.parseInt(studentInfo.le_id), false);
                        studentCameraGroup.removeCameraAt(i);
                        break;
                    }
                }
            }
            microPhoneView.updateMicroState(RtmMessageType.MICROPHONE_END, studentInfo, micRequested);
        }
    }

    @Override
    public void removeStudentAt(RtmStudentInfo studentInfo, int index) {
        if (studentInfo != null) {
            if (studentInfo.le_id.equals(myStudentInfo.le_id)) {
                micRequested = false;
            }
            for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(studentInfo.le_id)) {
                    if (studentInfo.le_id.equals(myStudentInfo.le_id)) {
                        cameraView.setStreamEnabled(Integer.parseInt(studentInfo.le_id), true);
                    } else {
                        cameraView.setStreamEnabled(Integer.parseInt(studentInfo.le_id), false);
                    }
                    studentCameraGroup.removeCameraAt(i);
                    break;
                }
            }
            microPhoneView.updateMicroState(RtmMessageType.MICROPHONE_END, studentInfo, micRequested);
        }
    }

    @Override
    public void removeStudent(RtmStudentInfo studentInfo) {
        setRtcClientRole(true, noticeManager.getVideoType());
        if (studentCameraGroup != null) {
            boolean contain = false;
            for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                if (cameraView != null && cameraView.studentInfo != null
                        && cameraView.studentInfo.le_id != null) {
                    if (("" + studentInfo.le_id).equals(cameraView.studentInfo.le_id)) {
                        contain = true;
                        break;
                    }
                }
            }
            if (!contain) {
                StudentCameraView cameraView = new StudentCameraView(this, isOnlyMainScreen);
                StudentCameraViewSmall cameraViewSmall = new StudentCameraViewSmall(this, isOnlyMainScreen);
                cameraView.bindStudent(studentInfo, studentInfo.le_id);
                cameraViewSmall.bindStudent(studentInfo, studentInfo.le_id);
                cameraView.updateView();
                cameraViewSmall.updateNameView();
                cameraView.bindStatsManager(statsManager());
                studentCameraGroup.addCamera(cameraView, cameraViewSmall);
                updateStudentCamera(Integer.parseInt(studentInfo.le_id), noticeManager.getVideoType());
            }
        }
        microPhoneView.setCurrentConnectionMicroState(RtmMessageType.MICROPHONE_SINGLE_AGREE);
        microPhoneView.updateMicroState(RtmMessageType.MICROPHONE_APP_AGREE, studentInfo, true);
        if (noticeManager != null) {
            noticeManager.handleSpeak(studentInfo);
        }
    }

    @Override
    public void showStudentAt(int count, RtmStudentInfo studentInfo, int index) {
        if (studentInfo != null) {
            reportQuestionEvent("video_CallSeparate_Show_PopupWindow_agree", null);
            if (studentInfo.le_id.equals(myStudentInfo.le_id)) {
                if (rtmDialog != null) {
                    if (rtmDialog.isShowing()) {
                        rtmDialog.dismiss();
                    }
                    rtmDialog.showPrompt(count, RtmDialogType.CONNECTION_MICRO_SINGLE, studentInfo, index);
                    rtmDialog.setCancelable(false);
                    microPhoneView.setCurrentConnectionMicroState(RtmMessageType.MICROPHONE_SINGLE_AGREE);
                }
            } else {
                microPhoneView.updateMicroState(RtmMessageType.MICROPHONE_SINGLE_AGREE, studentInfo, false);
            }
        }
    }

    @Override
    public void showStudentWithIndex(RtmStudentInfo studentInfo, int index) {
        if (studentInfo != null) {
            microPhoneView.updateMicroState(RtmMessageType.MICROPHONE_SINGLE_CANCEL, studentInfo, false);
        }
    }

    @Override
    public void showMessageData(RtmMessageData messageData) {
        if (messageData != null) {
            currentRtmMessage = messageData;
            questionView.showProblem(messageData, 0);
            reportQuestionEvent("video_answer_show", messageData);
            isAnswering = true;
            updateChatInputState(false, true);
        }
    }

    @Override
    public void showCommonMessage(RtmMessageCommonResult commonMessage) {
        if (commonMessage != null) {
            if (commonMessage.data != null) {
                if (commonMessage.data.camera == 1) {
                    setLocalVideoEnabled(true);
                    if (commonMessage.data.selectedUser != null
                            && commonMessage.data.selectedUser.le_id.equals(myStudentInfo.le_id)) {
                        for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                            StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                            if (cameraView.studentInfo != null
                                    && cameraView.studentInfo.le_id.equals(commonMessage.data.selectedUser.le_id)) {
                                cameraView.setLlStudentHeadVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } else {
                    setLocalVideoEnabled(false);
                    if (commonMessage.data.selectedUser != null
                            && commonMessage.data.selectedUser.le_id.equals(myStudentInfo.le_id)) {
                        for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                            StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                            if (cameraView.studentInfo != null
                                    && cameraView.studentInfo.le_id.equals(commonMessage.data.selectedUser.le_id)) {
                                cameraView.setLlStudentHeadVisibility(View.VISIBLE);
                            }
                        }
                    }

                }
            }
        }
    }

    @Override
    public void showCommonResult(RtmMessageCommonResult commonResult, boolean isSelf) {
        if (commonResult != null) {
            if (commonResult.data != null) {
                if (commonResult.data.mute == 0) {
                    if (isSelf) {
                        setLocalAudioEnabled(false);
                        if (commonResult.data.selectedUser != null
                                && commonResult.data.selectedUser.le_id.equals(myStudentInfo.le_id)) {
                            for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                                StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                                if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(commonResult.data.selectedUser.le_id)) {
                                    cameraView.setLlStudentAudioIcon(false);
                                }
                                StudentCameraViewSmall cameraViewSmall = (StudentCameraViewSmall) studentCameraGroup.getSmallViewAt(i);
                                if (cameraViewSmall.studentInfo != null && cameraViewSmall.studentInfo.le_id.equals(commonResult.data.selectedUser.le_id)) {
                                    cameraViewSmall.setLlStudentAudioIcon(false);
                                }
                            }
                        }
                    } else if (commonResult.data.selectedUser != null) {
                        for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                            StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                            if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(commonResult.data.selectedUser.le_id)) {
                                cameraView.setLlStudentAudioIcon(false);
                            }
                            StudentCameraViewSmall cameraViewSmall = (StudentCameraViewSmall) studentCameraGroup.getSmallViewAt(i);
                            if (cameraViewSmall.studentInfo != null && cameraViewSmall.studentInfo.le_id.equals(commonResult.data.selectedUser.le_id)) {
                                cameraViewSmall.setLlStudentAudioIcon(false);
                            }
                        }
                    }
                } else if (commonResult.data.mute == 1) {
                    if (isSelf) {
                        if (commonResult.data.selectedUser != null
                                && commonResult.data.selectedUser.le_id.equals(myStudentInfo.le_id)) {
                            setLocalAudioEnabled(true);
                            for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                                StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                                if (cameraView.studentInfo != null
                                        && cameraView.studentInfo.le_id.equals(commonResult.data.selectedUser.le_id)) {
                                    cameraView.setLlStudentAudioIcon(true);
                                }
                                StudentCameraViewSmall cameraViewSmall = (StudentCameraViewSmall) studentCameraGroup
                                        .getSmallViewAt(i);
                                if (cameraViewSmall.studentInfo != null
                                        && cameraViewSmall.studentInfo.le_id.equals(commonResult.data.selectedUser.le_id)) {
                                    cameraViewSmall.setLlStudentAudioIcon(true);
                                }
                            }
                        }
                    } else if (commonResult.data.selectedUser != null) {
                        for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
                            StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
                            if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(commonResult.data.selectedUser.le_id)) {
                                cameraView.setLlStudentAudioIcon(true);
                            }
                            StudentCameraViewSmall cameraViewSmall = (StudentCameraViewSmall) studentCameraGroup.getSmallViewAt(i);
                            if (cameraViewSmall.studentInfo != null && cameraViewSmall.studentInfo.le_id.equals(commonResult.data.selectedUser.le_id)) {
                                cameraViewSmall.setLlStudentAudioIcon(true);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showDanmakuWithStatus(NewDanmakuBean danmakuBean, int stateCode, String message) {
        // Status codes other than these two are ignored.
        switch (stateCode) {
            case 23408:
            case 23409:
                // A ban code on a TYPE_JOIN_ROOM message is ignored, and no toast is shown.
                if (NewDanmakuBean.Type.TYPE_JOIN_ROOM == danmakuBean.getType())
                    return;
                // Collapses the input after the ban toast.
                showToast(R.string.tx_live_room_teacher_ban_you, ToastManager.TOAST_TYPE.DEFAULT);
                chatInputView.collapse();
                break;
        }
    }

    @Override
    public void showDanmaku(NewDanmakuBean danmakuBean) {
        // Join, leave and single ban or unban messages are kept out of the list but still pass
        // through the praise and ban checks below.
        if (danmakuBean != null && liveInfo != null) {
            if (NewDanmakuBean.Type.TYPE_LEAVE_ROOM != danmakuBean.getType() && NewDanmakuBean.Type.TYPE_JOIN_ROOM != danmakuBean.getType() && NewDanmakuBean.Type.TYPE_BAN_ONE != danmakuBean.getType()
                    && NewDanmakuBean.Type.TYPE_RELIVE_ONE != danmakuBean.getType()) {
                chatRightView.addDanmaku(danmakuBean);
            }

            // A praise for this student plays a sound and the praise animation.
            if (danmakuBean.isPraiseMine(liveInfo.getStudentId())) {
                MediaPlayerHelper.getInstance().start(this, R.raw.praise);
                showPraiseAnimation();
            } else if (danmakuBean.isPraise() && !danmakuBean.isPraiseMine(liveInfo.getStudentId())) {
                if (danmakuBean.getPraiseUsers() != null && danmakuBean.getPraiseUsers().size() > 0) {
                    danmakuBean.getPraiseUsers();
                }

            }

            // Room ban and unban, and this student's own ban and unban, update the flags in
            // liveInfo. Input is re-enabled only when neither ban remains and no question is open.
            if (danmakuBean.isBanned()) {
                liveInfo.setLiveRoomIsBan(true);
                updateChatInputState(false, false);
            } else if (danmakuBean.isRelive()) {
                liveInfo.setLiveRoomIsBan(false);
                if (!liveInfo.isUserBan() && !isAnswering)
                    updateChatInputState(true, false);
            } else if (danmakuBean.isBannedMyself(liveInfo.getStudentId())) {
                showToast(R.string.tx_live_room_teacher_ban_you, ToastManager.TOAST_TYPE.DEFAULT);
                liveInfo.setUserBan(true);
                updateChatInputState(false, false);
            } else if (danmakuBean.isReliveMyself(liveInfo.getStudentId())) {
                showToast(R.string.tx_live_room_teacher_relive_you, ToastManager.TOAST_TYPE.DEFAULT);
                liveInfo.setUserBan(false);
                if (!liveInfo.isLiveRoomIsBan() && !isAnswering)
                    updateChatInputState(true, false);
            }
        }
    }

    @Override
    public void showImMessage(RedEnvelopeMsg msg) {
        // Ignored without content. The envelope time is in seconds, so a time of 10 runs the view
        // for 10000 ms. Type 1 shows the random packet, type 2 the rain, and other types only
        // store the envelope.
        if (msg == null || msg.getContent() == null) {
            return;
        }
        redEnvelope = msg.getContent();
        MyLogger.e("nora", "type:   " + redEnvelope.getType() + "   time:   " + redEnvelope.getTime()
                + "   redPacketId:   " + redEnvelope.getRedPacketId());
        switch (redEnvelope.getType()) {
            case 1:
                randomRedPacketView.show(redEnvelope.getTime() * 1000L, 1000L);
                break;
            case 2:
                redPacketRainView.show(redEnvelope.getTime() * 1000L, 1000L);
                break;
            default:

                break;
        }

    }

    private void updateChatInputState(boolean enabled, boolean isQuestion) {
        // The enabled hint wins; isQuestion only chooses between the two disabled hints.
        String hintText;
        if (enabled) {
            hintText = ResourceUtils.getString(R.string.tx_live_room_chat_enable_input);
        } else if (isQuestion) {
            hintText = ResourceUtils.getString(R.string.tx_live_room_chat_disable_input_question);
        } else {
            hintText = ResourceUtils.getString(R.string.tx_live_room_chat_disable_input);
        }
        chatRightView.setInputEnabled(enabled, hintText);
    }

    @Override
    public void showLiveStatus(int status) {
        if (status != 2) {
            hideMainVideoState();
        } else {
            showClassOverState();
        }
    }

    private void reportQuestionEvent(String event, RtmMessageData data) {
        // Logs with is_success 0 and an empty fail_reason, adds QuestionId only when data is
        // given, and adds TriggerTimePoint only when the elapsed time is positive. A JSONException
        // is printed and the event dropped.
        JSONObject eventParams = new JSONObject();
        try {
            eventParams.put("ClassId", "" + liveInfo.getLessonId());
            eventParams.put("ClassName", liveInfo.getLessonName());
            eventParams.put("course_subject", liveInfo.getSubjectName());
            eventParams.put("is_success", 0);
            eventParams.put("fail_reason", "");
            StringBuffer sb = new StringBuffer();
            if (liveInfo.getTeacherList() != null && liveInfo.getTeacherList().size() > 0) {
                for (int i = 0; i < liveInfo.getTeacherList().size(); i++) {
                    if (i == 0) {
                        sb.append(liveInfo.getTeacherList().get(i).getName());
                    } else {
                        sb.append("," + liveInfo.getTeacherList().get(i).getName());
                    }
                }
            }
            if (data != null) {
                eventParams.put("QuestionId", data.problemId);
            }
            eventParams.put("TeacherName", sb.toString());

            long triggerTime = System.currentTimeMillis() - liveInfo.getLiveStartTime();
            if (triggerTime > 0) {
                eventParams.put("TriggerTimePoint", DateTimeUtils.getHHMMSS(triggerTime) + "s");
            }
            AnalyticsLogger.logJsonWithTag(event, eventParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showStudent(StudentBean studentBean) {
        SurfaceView surfaceView = null;
        for (int i = 0; i < studentCameraGroup.getChildCameraCount(); i++) {
            StudentCameraView cameraView = (StudentCameraView) studentCameraGroup.getMainViewAt(i);
            if (cameraView.studentInfo != null && cameraView.studentInfo.le_id.equals(studentBean.data.get(0).le_id)) {
                cameraView.studentInfo = studentBean.data.get(0);
                cameraView.updateView();
                surfaceView = createVideoView(Integer.parseInt(studentBean.data.get(0).le_id), false, true);
                cameraView.setSurfaceView(Integer.parseInt(studentBean.data.get(0).le_id), surfaceView, false);
                surfaceView.setZOrderOnTop(true);
                surfaceView.setZOrderMediaOverlay(true);
                StudentCameraViewSmall cameraViewSmall = (StudentCameraViewSmall) studentCameraGroup.getSmallViewAt(i);
                if (cameraViewSmall.studentInfo != null
                        && cameraViewSmall.studentInfo.le_id.equals(studentBean.data.get(0).le_id)) {
                    cameraViewSmall.studentInfo = studentBean.data.get(0);
                    cameraViewSmall.updateNameView();
                }
                break;
            }
        }
    }

    /**
     * Nothing to clear in this screen.
     */
    @Override
    public void clearDanmaku() {

    }

    @Override
    public void onDanmakuSendFailed(int code, String message) {
    }

    @Override
    public void showStudentInfo(RtmStudentInfo studentInfo) {

    }

    @Override
    public void showVoiceUsers(ListSmallClassOpenVoiceUserResponse voiceUserResponse) {

    }

    @Override
    public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {

    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats rtcStats) {

    }

    @Override
    public void setStudentFlag(boolean isAgree, RtmStudentInfo studentInfo) {

    }

    @Override
    public void onAudioStateChanged(int videoChangedType, int playerStateType, int loadType, int loadErrorCode) {

    }

    @Override
    public void onDanmakuError(int code, String message) {

    }

    @Override
    public void removeDanmakuItem(NewDanmakuBean item) {

    }

    @Override
    public void hideVoiceUsers(ListSmallClassOpenVoiceUserResponse voiceUserResponse) {

    }

    @Override
    public void hideStudent(StudentBean studentBean) {

    }

    @Override
    public void clearStudentFlag(boolean isAgree, RtmStudentInfo studentInfo) {

    }

    @Override
    public void onClientRoleChanged(int connectionStateType, int reason) {

    }

    @Override
    public void onError(int code) {

    }

    /**
     * Each view here has its own listener, so the activity-wide click handler does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {

    }

    @Override
    public void scrollToLatest() {

    }

    @Override
    public void resetView() {

    }
}
