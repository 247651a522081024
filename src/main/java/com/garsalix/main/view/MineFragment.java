/*
 * Runs the user-centre page of the app. It shows login state, the user's name and description,
 * badge counts for orders, coupons and the cart, and an advertising banner, and it routes each
 * entry row to its screen, sending logged-out users to login for most of them. It is the view for
 * four presenters built in onCreateView: the config presenter, the QR-code check presenter, the
 * student presenter and the live-room join presenter. Check-in runs in order: scan button, camera
 * permission, startScanQrCode, then a ScanQRCodeEvent, checkQrCode, showFailure storing the result
 * and fetching students, showStudents, joinRoom, and last the room callbacks. EventBus is
 * registered for the fragment's lifetime, and the inflated root view is cached and reused when the
 * view is recreated.
 */
package com.garsalix.main.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrorex.im.common.ScreenUtils;
import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.analytics.AnalyticsLogger;
import com.garsalix.contract.ThreeScreenLiveContract;
import com.garsalix.contract.QrCodeCheckContract;
import com.garsalix.presenter.LiveRoomJoinPresenter;
import com.garsalix.presenter.QrCodePresenterImpl;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.my.CheckQrCodeResult;
import com.garsalix.bean.scheme.EntryItem;
import com.garsalix.bean.selectclass.Students;
import com.garsalix.bean.threescreen.LiveRoomJoinResponse;
import com.garsalix.bean.threescreen.LiveRoomLeaveResponse;
import com.garsalix.bean.threescreen.NormalLive;
import com.garsalix.bean.threescreen.SplitInteractive;
import com.garsalix.bean.user.LoginSuccessEvent;
import com.garsalix.bind.contract.StudentsContract;
import com.garsalix.bind.presenter.ClassPresenter;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.DeviceUtils;
import com.garsalix.common.util.SchemeFactory;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.BadgeView;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.customedialog.OnSmallClassLoginDialogClickListener;
import com.garsalix.constant.CommonPrefs;
import com.garsalix.constant.EnvConfig;
import com.garsalix.constant.SharedPrefsUtil;
import com.garsalix.eventbus.my.ScanQRCodeEvent;
import com.garsalix.common.info.GradeNameHelper;
import com.garsalix.home.contract.ConfigContract;
import com.garsalix.home.presenter.UserCenterPresenter;
import com.garsalix.my.view.ScanQRCodeActivity;
import com.garsalix.my.widget.SelectStudentView;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.live.api.LiveRoomModel;

import com.google.zxing.integration.android.IntentIntegrator;
import e.f.a.b_2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Each implemented contract is the view side of one presenter created in onCreateView, so the
 * presenters call back into the methods below; EasyPermissions.PermissionCallbacks receives the
 * outcome of the camera permission request made from the scan entry.
 */
public class MineFragment extends BaseFragment implements ConfigContract.ConfigView, EasyPermissions.PermissionCallbacks, QrCodeCheckContract.QrCodeCheckView, StudentsContract.StudentsView, ThreeScreenLiveContract.LiveRoomView {
    /**
     * startScanQrCode hands this code to IntentIntegrator.setRequestCode for the scanner launch.
     */
    public static final int SCAN_REQUEST_CODE = 2;//扫一扫界面请求码
    @BindView(R.id.iv_Advertising)
    SimpleDraweeView ivAdvertising;
    @BindView(R.id.hello_parent)
    TextView helloParent;//你好，家长
    @BindView(R.id.user_name)
    TextView userName;//用户名称
    @BindView(R.id.introduce)
    TextView introduce;//简介
    @BindView(R.id.order_icon)
    ImageView orderIcon;//订单Icon
    @BindView(R.id.order_layout)
    RelativeLayout order_layout;
    @BindView(R.id.coupon_icon)
    ImageView couponIcon;//优惠券Icon
    @BindView(R.id.coupon_layout)
    RelativeLayout coupon_layout;
    @BindView(R.id.buy_class_list_icon)
    ImageView buyBlassListIcon;//购物车
    @BindView(R.id.buy_class_list_layout)
    RelativeLayout buy_class_list_layout;
    @BindView(R.id.login_button)
    TextView loginButton;//登录
    @BindView(R.id.scl_view)
    ScrollView scl_view;
    @BindView(R.id.rel_score_inquiry)
    RelativeLayout relScoreInquiry;//成绩单查询
    @BindView(R.id.imv_score_inquiry)
    ImageView imvScoreInquiry;
    /**
     * Static, so one dialog reference is shared by every instance of this fragment;
     * removeInteractive assigns it and onDestroyView dismisses and clears it.
     */
    static Dialog smallClassLoginDialog;
    @BindView(R.id.imgIsNew)
    ImageView imgIsNew;

    /**
     * The three badges are rebuilt on every onCreateView by initBadges, hidden by refreshUserView
     * when logged out and made visible with counts by showDate.
     */
    private BadgeView orderBadge;
    private BadgeView couponBadge;
    private BadgeView buyClassBadge;

    /**
     * Stays null until onCreateView runs, which is why onResume and onHiddenChanged check it
     * before calling refreshUserView, which uses it.
     */
    private ConfigContract.ConfigPresenter presenter;
    /**
     * Kept across onDestroyView so a recreated view reuses the same inflated hierarchy instead of
     * inflating again.
     */
    private View rootView;
    Unbinder unbinder;

    /**
     * Replaced with a new instance on every refreshUserView call and used only in
     * showConfirmDialog to load the banner image.
     */
    private b_2 imageLoader;//展图加载框架
    private QrCodePresenterImpl qrCodePresenter; //二维码签到p
    private ClassPresenter bindPresenter;//绑定
    private Dialog studentSelectDialog;//选择学生
    private CustomDialog connectCustomerDialog;//联系客服
    private LiveRoomJoinPresenter attendancePresenter;//学生考勤学生信息
    /**
     * Set in showFailure and read later by the join-room callbacks in showStudents, so a scan
     * result must arrive before any student is picked.
     */
    private CheckQrCodeResult qrCodeResult;
    private Dialog scanSuccessDialog;
    private Dialog classFinishedDialog;//当前课程已结束
    /**
     * Built lazily on the first showMessage(String) call and reused afterwards.
     */
    CustomDialog roomNotStartDialog;// 当前房间尚未开放
    CustomDialog tipDialog;
    /**
     * Used both as the text of the in-app explanation dialog and as the rationale passed to
     * EasyPermissions.requestPermissions.
     */
    private static final String cameraPermissionMessage = "当前功能需要使用相机权限才能进行扫描二维码，是否同意获取当前权限?";
    /**
     * onPermissionsGranted compares against this code, so only the camera request from the scan
     * entry starts the scanner.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 2045;

    @BindView(R.id.rel_contract_customer)
    RelativeLayout relContractCustomer;//联系客服

    @BindView(R.id.scan_qr_code)
    ImageView scanTwoCode;

    @BindView(R.id.red_dot)
    ImageView redDot;
    @BindView(R.id.flBuy)
    FrameLayout flBuy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is tied to the fragment, not its view, and is paired with the unregister
        // call in onDestroy; it covers both @Subscribe handlers below.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate only once; later calls return the cached rootView.
        if (rootView == null) {
            // A null root means the container does not supply layout params at inflate time; the
            // fragment system attaches the returned view itself.
            rootView = inflater.inflate(R.layout.fragment_mine, null);
        } else {
            // A View can have only one parent, so the cached view must be detached from its
            // previous container, or adding it again would throw IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Binding runs on every call, including when rootView is reused, because onDestroyView
        // unbinds the previous binding.
        unbinder = ButterKnife.bind(this, rootView);
        // All four presenters are created again for each new view, each with this fragment as its
        // view; the config presenter from the previous view was completed in onDestroyView.
        presenter = new UserCenterPresenter(this);
        qrCodePresenter = new QrCodePresenterImpl(this);
        bindPresenter = new ClassPresenter(this);
        attendancePresenter = new LiveRoomJoinPresenter(this);

        // initBadges must run before refreshUserView, because the logged-out branch of
        // refreshUserView sets the badges' visibility.
        initBadges();
        refreshUserView();
        return rootView;
    }

    /**
     * Attaches one badge to each of the order, coupon and cart layouts, anchored top-left with the
     * same margins and a starting count of 0.
     */
    private void initBadges() {
        orderBadge = new BadgeView(getHostActivity());
        orderBadge.setTargetView(order_layout);
        orderBadge.setBadgeGravity(Gravity.TOP | Gravity.LEFT);
        orderBadge.setBadgeMargin(64, 25, 0, 0);
        orderBadge.setBadgeCount(0);

        couponBadge = new BadgeView(getHostActivity());
        couponBadge.setTargetView(coupon_layout);
        couponBadge.setBadgeGravity(Gravity.TOP | Gravity.LEFT);
        couponBadge.setBadgeMargin(64, 25, 0, 0);
        couponBadge.setBadgeCount(0);

        buyClassBadge = new BadgeView(getHostActivity());
        buyClassBadge.setTargetView(buy_class_list_layout);
        buyClassBadge.setBadgeGravity(Gravity.TOP | Gravity.LEFT);
        buyClassBadge.setBadgeMargin(64, 25, 0, 0);
        buyClassBadge.setBadgeCount(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The QR-code presenter is completed here, at fragment destruction, while the config
        // presenter is completed earlier in onDestroyView.
        qrCodePresenter.onComplete();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings of this view; the next onCreateView binds again.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.onComplete();
        }
        // Dismissing and clearing the shared static dialog here keeps it from staying on screen
        // after this view is gone.
        if (smallClassLoginDialog != null) {
            smallClassLoginDialog.dismiss();
            smallClassLoginDialog = null;
        }
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // A null event is ignored; any non-null login event redraws the page with the new session.
        if (event == null) {
            return;
        }
        refreshUserView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes each time the fragment is shown again; the presenter check ensures
        // onCreateView has already bound the views and created the presenter.
        if (!hidden) {
            if (presenter != null) {
                refreshUserView();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same guard as onHiddenChanged, so resuming before onCreateView does not touch unbound
        // views.
        if (presenter != null) {
            refreshUserView();
        }
    }

    /**
     * Rebuilds the whole page from the current session. It sets login-dependent visibility,
     * scrolls to the top, sizes the banner, creates a fresh image loader and requests ad config.
     * It then fills in user data or clears it. The ad request runs whether or not the user is
     * logged in.
     */
    private void refreshUserView() {
        updateLoginViews();
        scl_view.fullScroll(ScrollView.FOCUS_UP);
        adjustAdvertisingHeight();
        imageLoader = new b_2();
        loadAdvertisement();
        if (isUserLoggedIn()) {
            // getUserInfo is non-null here because isUserLoggedIn has just checked it.
            userName.setText(Session.initInstance().getUserInfo().nickName);
            introduce.setText(Session.initInstance().getUserInfo().description);

            // User-specific config is requested only on the logged-in branch.
            presenter.loadConfig();
            presenter.stopLoading();
            helloParent.setVisibility(View.GONE);
        } else {
            // Logged out: the name is cleared and the badges are hidden until showDate makes them
            // visible again.
            userName.setText("");
            helloParent.setVisibility(View.VISIBLE);
            orderBadge.setVisibility(View.GONE);
            couponBadge.setVisibility(View.GONE);
            buyClassBadge.setVisibility(View.GONE);
        }

        // The flag defaults to true when unset and is written false when the face-record entry is
        // clicked.
        if ((boolean) SharedPrefsUtil.getValue(getActivity(), "FaceRecorded", true)) {
            imgIsNew.setVisibility(View.GONE);
        } else {
            imgIsNew.setVisibility(View.GONE);//隐藏new
        }

    }

    private void updateLoginViews() {
        if (isUserLoggedIn()) {
            loginButton.setVisibility(View.GONE);
            introduce.setVisibility(View.VISIBLE);
        } else {
            loginButton.setVisibility(View.VISIBLE);
            introduce.setVisibility(View.GONE);
        }
    }

    /**
     * Logged in only when all three hold: a session exists, it has user info and it reports
     * isLogin; the null checks run first, so the later calls do not fail on a missing session or
     * user.
     */
    private boolean isUserLoggedIn() {
        return Session.initInstance() != null
                && Session.initInstance().getUserInfo() != null
                && Session.initInstance().isLogin();
    }

    @Override
    public void showMessage(String message) {
        // The message argument is not displayed; the dialog always shows the fixed
        // room-not-started text. The first call builds the dialog through DialogUtils, and later
        // calls reshow it only if it is not already showing. Either button just dismisses it.
        if (roomNotStartDialog == null) {//房间尚未开放
            roomNotStartDialog = DialogUtils.dialogMessage(getHostActivity(),
                    ResourceUtils.getString(R.string.scan_two_code_join_room_no_start),
                    "", getActivity().getResources().getColor(R.color.cl_007aff),
                    true, new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
                            if (type == CustomDialog.CustomDialogClickType.LEFT) {
                                roomNotStartDialog.dismiss();
                            } else {
                                roomNotStartDialog.dismiss();
                            }
                        }
                    });
        } else if (!roomNotStartDialog.isShowing()) {
            roomNotStartDialog.show();
        }

    }

    @Subscribe
    public void onEvent(ScanQRCodeEvent event) {
        // Content that contains both "goodsExchangeId" and "goodsItemId" is rejected with a toast;
        // anything else, including a code with only one of the two keys or null content, is passed
        // unchanged to checkQrCode.
        if (event.getQrTwoCodeSuccessBean().getContent() != null &&
                event.getQrTwoCodeSuccessBean().getContent().contains("goodsExchangeId") && event.getQrTwoCodeSuccessBean().getContent().contains("goodsItemId")) {
            ToastManager.getInstance().showToast(TrainApplication.getAppContext(), ResourceUtils.getString(R.string.cannot_scan_qr_code), Gravity.CENTER);
        } else {
            //扫描结果
            qrCodePresenter.checkQrCode(event.getQrTwoCodeSuccessBean().getContent());
        }


    }

    @Override
    public void showError(String message) {
        // Each call builds a new class-finished dialog with the given message and keeps the last
        // one in classFinishedDialog.
        classFinishedDialog = DialogUtils.showClassFinished(getActivity(), message);
    }

    @Override
    public void showSuccess(CheckQrCodeResult result) {
        // Shows the server's message when there is one, otherwise a generic retry-later network
        // error.
        if (result != null && !TextUtils.isEmpty(result.message)) {
            ToastManager.getInstance().showToast(getActivity(), result.message, Gravity.CENTER);
        } else {
            ToastManager.getInstance().showToast(getActivity(), ResourceUtils.getString(R.string.net_error_retry_later), Gravity.CENTER);
        }
    }

    @Override
    public void showFailure(CheckQrCodeResult result) {//扫一扫成功
        // The result is stored first because the join-room callbacks built in showStudents read
        // it. Students are then fetched by the logged-in user's mobile number, so this requires a
        // session with user info.
        this.qrCodeResult = result;
        UserInfoDetail userInfoDetail = Session.initInstance().getUserInfo();
        bindPresenter.fetchStudents(userInfoDetail.loginMobile);
    }

    @Override
    public void showLiveInfo(NormalLive normalLive) {
        ViewUtility.skipToFaceLiveActivity(getHostActivity(), normalLive);
    }

    @Override
    public void removeInteractive(final SplitInteractive interactive, final int index) {
        // Shows the small-class entry dialog with a camera privacy notice and the current
        // microphone and camera permission states. LEFT leaves the room. RIGHT enters the live
        // class. AUDIO and CAMERA request the missing permission or report that it is already
        // granted.
        smallClassLoginDialog = DialogUtils.smallClassLoginDialog(getHostActivity(), "进入直播间会默认打开您的摄像头，\n请注意环境隐私。", hasPermission(Manifest.permission.RECORD_AUDIO), hasPermission(Manifest.permission.CAMERA), new OnSmallClassLoginDialogClickListener() {
            @Override
            public void onSmallClassLoginDialogClick(SmallClassLoginDialogClickType type) {
                switch (type) {
                    case LEFT:
                        if (interactive != null) {
                            LiveRoomModel model = new LiveRoomModel();
                            // Tells the server this student is leaving the joined live room;
                            // neither the success nor the error callback changes this screen.
                            model.leaveLiveRoom(interactive.getUserJoinLiveRoomId(), interactive.getStudentId(), new ResultCallback2<LiveRoomLeaveResponse>() {
                                @Override
                                public void onSuccess(LiveRoomLeaveResponse response) {

                                }

                                @Override
                                public void onError(LiveRoomLeaveResponse errorResponse) {

                                }
                            });
                        }
                        break;
                    case RIGHT:
                        // Enters the live class, passing on the interactive data and the index
                        // this callback received.
                        ViewUtility.skipToSmallOnlineLiveActivity(MineFragment.this.getContext(), interactive, index);
                        break;
                    case AUDIO:
                        // When the microphone permission is missing, the dialog is closed and the
                        // room is left before permission handling starts, so the user must enter
                        // the room again afterwards.
                        if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
                            smallClassLoginDialog.dismiss();
                            if (interactive != null) {
                                LiveRoomModel model = new LiveRoomModel();
                                model.leaveLiveRoom(interactive.getUserJoinLiveRoomId(), interactive.getStudentId(), new ResultCallback2<LiveRoomLeaveResponse>() {
                                    @Override
                                    public void onSuccess(LiveRoomLeaveResponse response) {

                                    }

                                    @Override
                                    public void onError(LiveRoomLeaveResponse errorResponse) {

                                    }
                                });
                            }
                            // The first tap stores audioSwitch=true and asks the system for the
                            // permission; every later tap opens the app settings instead, since
                            // after a denial the system may no longer show its request dialog.
                            boolean audioSwitch = (boolean) SharedPrefsUtil.getValue(getHostActivity(), "audioSwitch", false);
                            if (audioSwitch) {
                                openAppSettings();
                            } else {
                                SharedPrefsUtil.putValue(getHostActivity(), "audioSwitch", true);
                                requestMicrophonePermission();
                            }
                        } else {
                            ToastManager.getInstance().showToastCenter(getHostActivity(), "已开启麦克风权限，无需再次开启", ToastManager.TOAST_TYPE.DEFAULT);
                        }
                        break;
                    case CAMERA:
                        // The camera branch mirrors the microphone branch above, with its own
                        // stored flag.
                        if (!hasPermission(Manifest.permission.CAMERA)) {
                            smallClassLoginDialog.dismiss();
                            if (interactive != null) {
                                LiveRoomModel model = new LiveRoomModel();
                                model.leaveLiveRoom(interactive.getUserJoinLiveRoomId(), interactive.getStudentId(), new ResultCallback2<LiveRoomLeaveResponse>() {
                                    @Override
                                    public void onSuccess(LiveRoomLeaveResponse response) {

                                    }

                                    @Override
                                    public void onError(LiveRoomLeaveResponse errorResponse) {

                                    }
                                });
                            }
                            // On the first tap cameraSwitch is false, so it is set true and the
                            // permission is requested; from then on openAppSettings is used.
                            boolean cameraSwitch = (boolean) SharedPrefsUtil.getValue(getHostActivity(), "cameraSwitch", false);
                            if (cameraSwitch) {
                                openAppSettings();
                            } else {
                                SharedPrefsUtil.putValue(getHostActivity(), "cameraSwitch", true);
                                requestCameraPermission();
                            }
                        } else {
                            ToastManager.getInstance().showToastCenter(getHostActivity(), "已开启摄像头权限，无需再次开启", ToastManager.TOAST_TYPE.DEFAULT);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void showLiveDetail(NormalLive normalLive) {

    }

    @Override
    public void showLiveEnd(NormalLive normalLive) {

    }

    /**
     * Goes to the three-screen interaction live page with roleType; showInteractive calls the same
     * method with teacherId in that position.
     */
    @Override
    public void updateInteractive(SplitInteractive interactive, int roleType) {
        ViewUtility.skipToThreeInteractionLive(MineFragment.this.getContext(), interactive, roleType);
    }


    // R.id values of the clickable entries
    @OnClick({2131297246, 2131296437, 2131298036, 2131296702, 2131296560, 2131297178, 2131296538, 2131297984,
            2131296688, 2131297211, 2131297532, 2131298371, 2131297137, 2131296715, 2131296775, 2131296344, 2131296547,
            2131297393, 2131297398, 2131297472, 2131297396})
    public void onViewClicked(View view) {
        // Most entries open their screen only when isUserLoggedIn and otherwise open login.
        // login_button, setting, rel_contract_customer and rel_patriarch_supervise navigate
        // without a login check, and scan_qr_code checks only Session.isLogin.
        switch (view.getId()) {
            case R.id.attention://关注
                if (isUserLoggedIn()) {
                    ViewUtility.skipToAttentionActivity(getContext());
                } else {
                    ViewUtility.skipToUserLoginActivity(getHostActivity());
                }
                break;
            case R.id.buy_class_list_layout://购物车
                if (isUserLoggedIn()) {
                    ViewUtility.skipToShoppingCartActivity(getHostActivity());
                } else {
                    ViewUtility.skipToUserLoginActivity(getHostActivity());
                }
                break;
            case R.id.coupon_layout://优惠券
                if (isUserLoggedIn()) {
                    ViewUtility.skipToMyCouponsActivity(getHostActivity());
                } else {
                    ViewUtility.skipToUserLoginActivity(getHostActivity());
                }
                break;
            case R.id.faceRecord://人像录入
                // The flag is written before the login check, so it changes even when the user is
                // sent to login instead.
                SharedPrefsUtil.putValue(getActivity(), "FaceRecorded", false);
                if (isUserLoggedIn()) {
                    ViewUtility.skipToFaceRecordActivity(getHostActivity());
                } else {
                    ViewUtility.skipToUserLoginActivity(getHostActivity());
                }
                break;
            case R.id.feedback://反馈
                if (isUserLoggedIn()) {
                    ViewUtility.skipToFeedbackActivity(getHostActivity());
                } else {
                    ViewUtility.skipToUserLoginActivity(getHostActivity());
                }
                break;
            case R.id.gold_coin:
                if (isUserLoggedIn()) {
                    ViewUtility.skipToMyGoldCoinActivity(getHostActivity());
                } else {
                    ViewUtility.skipToUserLoginActivity(getHostActivity());
                }
                break;
            case R.id.my_class://我的班级
                if (isUserLoggedIn()) {
                    ViewUtility.skipToMyClassActivity(getHostActivity());
                } else {
                    ViewUtility.skipToUserLoginActivity(getHostActivity());
                }
                break;
            case R.id.login_button://登录
                ViewUtility.skipToUserLoginActivity(getHostActivity());
                break;
            case R.id.notification://消息中心
                if (isUserLoggedIn()) {
                    // The analytics event is sent before navigating; a JSONException from put is
                    // only printed, so the jump to the message centre still happens.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("click_message_center", "设置-消息中心");
                        AnalyticsLogger.logJsonWithTag("view_message_center", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ViewUtility.skipToNotificationMessageActivity(getHostActivity());
                } else {
                    ViewUtility.skipToUserLoginActivity(getHostActivity());
                }
                break;
            case R.id.order_layout://订单页面
                if (isUserLoggedIn()) {
                    ViewUtility.skipToOrderListActivity(getHostActivity());
                } else {
                    ViewUtility.skipToUserLoginActivity(getHostActivity());
                }
                break;
            case R.id.scan_qr_code://二维码签到
                // With camera permission the scanner starts at once. Without it, an explanation
                // dialog appears first, and only its RIGHT button issues the EasyPermissions
                // request. The answer then arrives in onPermissionsGranted or onPermissionsDenied.
                if (Session.initInstance().isLogin()) {
                    if (EasyPermissions.hasPermissions(getHostActivity(), Manifest.permission.CAMERA)) {
                        startScanQrCode();
                    } else {
                        DialogUtils.dialogMessage(getContext(), cameraPermissionMessage, "", "", new CustomDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
                                if (type == CustomDialog.CustomDialogClickType.RIGHT) {
                                    EasyPermissions.requestPermissions(MineFragment.this, cameraPermissionMessage,
                                            CAMERA_PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA);
                                    // This toast is shown right after the request is issued,
                                    // before the user has answered the system prompt.
                                    ToastManager.getInstance().showToast(getContext(), "使用扫一扫功能受限，请开启相机权限");
                                }
                            }
                        });
                    }
                } else {
                    ViewUtility.skipToUserLoginActivity(getActivity());
                }
                break;

            case R.id.setting://设置
                ViewUtility.skipToSetting(getHostActivity());
                break;
            case R.id.the_child_files://孩子档案
                if (isUserLoggedIn()) {
                    ViewUtility.skipToStudentProfile(getHostActivity());
                } else {
                    ViewUtility.skipToUserLoginActivity(getHostActivity());
                }
                break;
            case R.id.user_message_cl://用户信息
                if (isUserLoggedIn()) {
                    ViewUtility.skipToUserInformation(getHostActivity());
                } else {
                    ViewUtility.skipToUserLoginActivity(getHostActivity());
                }
                break;
            case R.id.rel_contract_customer:
                ViewUtility.skipOnLineHelpActivity(getHostActivity());
                break;
            case R.id.rel_patriarch_supervise:

                ViewUtility.skipToWebViewActivity(getHostActivity(), ResourceUtils.getString(R.string.mine_patriarch_supervise), "");
                break;
            case R.id.rel_score_inquiry://成绩查询
                if (isUserLoggedIn()) {
                    // The score-inquiry page URL is EnvConfig.H5_HOST followed by
                    // EnvConfig.RECORD_SEARCH_PATH.
                    ViewUtility.skipToWebViewActivity(getHostActivity(), "", EnvConfig.H5_HOST + EnvConfig.RECORD_SEARCH_PATH);
                } else {
                    ViewUtility.skipToUserLoginActivity(getHostActivity());
                }
                break;


        }
    }

    /**
     * 跳转扫一扫页面
     */
    private void startScanQrCode() {
        // forSupportFragment ties the scan to this fragment. The capture screen is
        // ScanQRCodeActivity, rotation is allowed, and SCAN_REQUEST_CODE is the request code;
        // initiateScan then launches it.
        IntentIntegrator scanBuilder = IntentIntegrator.forSupportFragment(this);
        scanBuilder.setOrientationLocked(false);
        scanBuilder.setCaptureActivity(ScanQRCodeActivity.class);
        scanBuilder.setRequestCode(SCAN_REQUEST_CODE);
        scanBuilder.initiateScan();
    }

    /**
     * 联系客服弹窗
     */
    private void showConnectCustomerDialog() {
        // The dialog is built only once, with its colours and button texts, and later calls reuse
        // it; show is skipped while it is already visible. Only the RIGHT button fires the
        // ACTION_VIEW intent.
        if (connectCustomerDialog == null) {
            connectCustomerDialog = DialogUtils.dialogTitleMessage(getContext(), "", true, 19,
                    getContext().getResources().getString(R.string.mine_connect_customer_dialog_message_call),
                    R.color.cl_ff666666, getResources().getString(R.string.cancel_text), R.color.cl_666666,
                    getContext().getResources().getString(R.string.mine_connect_customer_dialog_call),
                    R.color.cl_007aff, new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
                            if (type == CustomDialog.CustomDialogClickType.RIGHT) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
                                MineFragment.this.startActivity(intent);
                            }
                        }
                    });
            connectCustomerDialog.setDialogMessageTextColor(R.color.cl_0280d4);
        }
        if (!connectCustomerDialog.isShowing()) {
            connectCustomerDialog.show();
        }
    }


    @Override
    public void showAutoPlay(boolean showAutoPlay) {
        // Toggles the red dot indicator from the presenter's flag.
        if (showAutoPlay)
            redDot.setVisibility(View.VISIBLE);
        else
            redDot.setVisibility(View.GONE);
    }


    /**
     * 调整广告宽高
     */
    private void adjustAdvertisingHeight() {
        // Example: a display width of 1080 gives 1080 / 4.2 = 257.14, and the int cast truncates
        // it to a height of 257 with the width matching the parent.
        int width = DeviceUtils.getDisplayWidth(MineFragment.this.getActivity());
        //最终生成的UI是4.2:1的比例图片 h:w=1:4.2
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (width / 4.2));
        ivAdvertising.setLayoutParams(layoutParams);
    }

    @Override
    public void showMessage(String nickName, String description) {
        // When logged in, the new values are written into the session's user info, so later
        // refreshUserView calls show them, and the text views are updated only if they are still
        // bound. When logged out, the page is redrawn from the session instead.
        if (isUserLoggedIn()) {
            Session.initInstance().getUserInfo().nickName = nickName;
            Session.initInstance().getUserInfo().description = description;
            if (userName != null) {
                userName.setText(nickName + "");
            }
            if (introduce != null) {
                introduce.setText(description + "");
            }
        } else {
            refreshUserView();
        }
    }

    @Override
    public void showStudents(final Students students) {

        final int selectedType;
        // selectedType is 7 when ScreenUtils reports a screen size of at least 7.0 and 2
        // otherwise; it is passed to joinRoom as a string.
        if (ScreenUtils.isScreenSizeAtLeast(TrainApplication.getAppContext(), 7.0)) {
            selectedType = 7;
        } else {
            selectedType = 2;
        }

        // Exactly one student gives a confirmation dialog for that student. Any other count,
        // including an empty list, gives the selection dialog built from the whole list.
        if (students.getValue().size() == 1) {
            final Students.ValueBean valueBean = students.getValue().get(0);
            scanSuccessDialog = DialogUtils.dialogMessage(getActivity(),
                    getResources().getString(R.string.scan_qr_code_success),
                    getResources().getString(R.string.cancel),
                    getResources().getString(R.string.txt_sure),
                    new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
                            if (type == CustomDialog.CustomDialogClickType.LEFT) {
                                scanSuccessDialog.dismiss();
                            } else {
                                // The join call takes the lesson, scan time and course series from
                                // the stored qrCodeResult and the student id from the only
                                // student.
                                attendancePresenter.joinRoom(qrCodeResult.getValue().getLessonId(),
                                        qrCodeResult.getValue().getLessonId(), valueBean.getStudentId(),
                                        qrCodeResult.getValue().getScanTime(), String.valueOf(selectedType), qrCodeResult.getValue().getCourseSeries());
                            }
                        }
                    });
        } else {
            SelectStudentView selectStudentView = new SelectStudentView(getActivity());
            selectStudentView.setDatas(students.getValue());
            studentSelectDialog = DialogUtils.showSelectedStudentsDialog(getActivity(),
                    selectStudentView, new SelectStudentView.OnChooseListener() {
                        @Override
                        public void onStudentSelected(Students.ValueBean studentChild) {
                            // Same join call as the single-student case, using the student picked
                            // in the selection view.
                            attendancePresenter.joinRoom(qrCodeResult.getValue().getLessonId(),
                                    qrCodeResult.getValue().getLessonId(), studentChild.getStudentId(),
                                    qrCodeResult.getValue().getScanTime(), String.valueOf(selectedType), qrCodeResult.getValue().getCourseSeries());
                        }


                        @Override
                        public void cancel() {
                            studentSelectDialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void hideLoading() {
        // Closes the student selection dialog if one was created; it does nothing when only the
        // single-student dialog was used.
        if (studentSelectDialog != null) {
            studentSelectDialog.dismiss();
        }
    }

    @Override
    public void showInteractive(SplitInteractive interactive, int teacherId) {
        ViewUtility.skipToThreeInteractionLive(MineFragment.this.getContext(), interactive, teacherId);
    }

    @Override
    public void showRoomJoin(LiveRoomJoinResponse response) {
        // A toast appears only when the response carries a non-empty message; otherwise nothing is
        // shown.
        if (response != null && !TextUtils.isEmpty(response.message)) {
            ToastManager.getInstance().showToast(getActivity(), response.message, Gravity.CENTER);
        }
    }


    //隐藏广告位
    @Override
    public void showDefaultView() {
        ivAdvertising.setVisibility(View.GONE);
    }

    //显示订单、优惠券和购物车角标
    @Override
    public void showDate(int order, int coupon, int buy) {
        // The badges are made visible here because the logged-out branch of refreshUserView hides
        // them.
        orderBadge.setVisibility(View.VISIBLE);
        couponBadge.setVisibility(View.VISIBLE);
        buyClassBadge.setVisibility(View.VISIBLE);
        orderBadge.setBadgeCount(order);
        couponBadge.setBadgeCount(coupon);
        buyClassBadge.setBadgeCount(buy);
    }

    //加载广告
    private void loadAdvertisement() {
        // Ad config is requested for the city id saved in CommonPrefs and the current grade name.
        String grade = GradeNameHelper.getGradeName2();
        long cityId = CommonPrefs.getInstance(getActivity()).getCityId();
        presenter.updateConfig(cityId, grade);
    }

    //回传的广告数据，处理
    @Override
    public void showConfirmDialog(String imgUrl, String url, int type, final int advertisementId) {
        // Only type 1 shows the banner. The image is loaded with the same placeholder drawable set
        // in several slots, and a click handler is attached. Any other type hides the banner.
        if (type == 1) {
            ivAdvertising.setVisibility(View.VISIBLE);
            imageLoader.b(MineFragment.this.getContext())
                    .a(R.drawable.bg_advertising_load, false)
                    .c(R.drawable.bg_advertising_load)
                    .d(R.drawable.bg_advertising_load)
                    .d(imgUrl)
                    .a(ivAdvertising);
            // A final copy of url is captured by the anonymous click listener.
            final String finalUrl = url;
            ivAdvertising.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Analytics are logged on each banner click; a JSONException is only printed,
                    // so the jump below still runs.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("", "" + advertisementId);
                        AnalyticsLogger.logJsonWithTag("", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AnalyticsLogger.logObject("", (Object) "");
                    // The ad URL is wrapped as the forward target of an EntryItem and
                    // SchemeFactory decides which screen it opens.
                    EntryItem entryItem = new EntryItem();
                    entryItem.setForward(finalUrl);
                    SchemeFactory.startByForward(getActivity(), entryItem);
                }
            });
        } else {
            ivAdvertising.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only the camera request from the scan entry starts the scanner; grants under any other
        // code are ignored here.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            //用户接受了权限后回调
            startScanQrCode();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A toast is shown for any denied request, whatever its request code.
        ToastManager.getInstance().showToast(getContext(), "使用扫一扫功能受限，请在手机设置中开启相机权限");
    }

    /**
     * Public so the host can hide or show the buy frame and the customer-service row together. The
     * flBuy null check makes a call before the view is bound, or after it is unbound, do nothing.
     */
    public void setBuyEntranceHidden(boolean hidden) {
        if (flBuy != null) {
            if (hidden) {
                flBuy.setVisibility(View.GONE);
                relContractCustomer.setVisibility(View.GONE);
            } else {
                flBuy.setVisibility(View.VISIBLE);
                relContractCustomer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showNotification(boolean hasNotification) {
        // Shows the score-inquiry image when the flag is true and hides it otherwise.
        if (hasNotification){
            imvScoreInquiry.setVisibility(View.VISIBLE);
        }else {
            imvScoreInquiry.setVisibility(View.GONE);
        }
    }
}
