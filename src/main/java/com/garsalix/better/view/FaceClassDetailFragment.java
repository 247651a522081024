/*
 * Shows the detail screen of a purchased class. It reads class_id and student_id from the
 * arguments, asks the class presenter for the details, and fills a summary view, a teacher strip
 * and a course list from the result. Tapping a course logs analytics events and, depending on
 * course type and play type, asks the live-room presenter to enter a live room or load a playback
 * video. The presenter then calls back into the join, ready and taped-video methods, which pick
 * the player screen from the courseType and playType fields saved at tap time, so those fields
 * must be set before each request starts. The header share button appears only when the detail
 * allows sharing, and the share image is cached after its first successful fetch.
 */
package com.garsalix.better.view;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.analytics.AnalyticsLogger;
import com.garsalix.analytics.UmengEventTracker;
import com.garsalix.bean.TeacherIconBean;
import com.garsalix.bean.better.CourseListBean;
import com.garsalix.bean.better.CourseStatus;
import com.garsalix.bean.better.PurchaseClassDetail;
import com.garsalix.bean.my.CourseType;
import com.garsalix.bean.studycenter.bean.TapedVideoParam;
import com.garsalix.bean.threescreen.NormalLive;
import com.garsalix.bean.threescreen.SplitInteractive;
import com.garsalix.bean.threescreen.Teacher;
import com.garsalix.better.adapter.PurchaseClassCourseAdapter;
import com.garsalix.better.report.ClassDetailSensorReport;
import com.garsalix.better.weiget.ClassDetailSummaryView;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.customedialog.OnSmallClassLoginDialogClickListener;
import com.garsalix.common.view.recyclerview.RecyclerViewForScrollView;
import com.garsalix.common.view.share.CustomSharedView;
import com.garsalix.common.view.share.ShareDialog;
import com.garsalix.common.view.title.NewCourseTeacherView;
import com.garsalix.constant.SharedPrefsUtil;
import com.garsalix.lecture.contract.ClassDetailContract2;
import com.garsalix.lecture.contract.CourseListContract;
import com.garsalix.lecture.presenter.LiveRoomPresenterImpl;
import com.garsalix.lecture.presenter.PurchaseClassPresenterImpl;
import com.garsalix.threescreen.view.ThreeScreenNoInteractActivity;
import com.umeng.socialize.media.UMImage;

import image.loader.core.ImageLoader;
import image.loader.core.callback.ImageLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class FaceClassDetailFragment extends BaseFragment implements ClassDetailContract2.PurchaseClassView, CourseListContract.CourseVideoCallback {

    /**
     * Holds the view bindings made in onCreateView; onDestroyView unbinds them, which sets the
     * bound view fields back to null.
     */
    Unbinder unbinder;
    /**
     * Loads the class detail and answers through showClassDetail or showLoadFailure; it also
     * supplies the class name sent with every live-room or playback request.
     */
    private PurchaseClassPresenterImpl classPresenter;
    /**
     * Enters live rooms, loads playback and quits rooms; its results come back through this
     * fragment's CourseVideoCallback methods, and showClassDetail feeds it the subject info.
     */
    private CourseListContract.CourseVideoPresenter coursePresenter;
    private PurchaseClassCourseAdapter courseAdapter;
    private ViewGroup rootView;

    @BindView(R.id.view_class_summary)
    ClassDetailSummaryView mSummaryView;

    @BindView(R.id.teacher_data)
    NewCourseTeacherView newCourseTeacherView;

    /**
     * Both lists are cleared and rebuilt on every showClassDetail, so a refresh replaces the
     * teachers rather than appending to them.
     */
    List<TeacherIconBean> teacherList = new ArrayList<>();
    List<TeacherIconBean> assistantTeacherList = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerViewForScrollView mRecyclerView;

    @BindView(R.id.headBar)
    CommonHeadBar mHeadBar;

    /**
     * Share thumbnail kept after the first successful download and reused for later share taps on
     * this fragment instance.
     */
    private Bitmap shareBitmap;
    /**
     * Type of the course last acted on; onJoinNormalLive and showTapedVideo read it to choose the
     * player screen, and it stays null until a course is tapped.
     */
    private CourseType courseType;

    /**
     * Both ids come from the fragment arguments and default to 0 when the key is absent.
     */
    private long classId;

    private long studentId;

    // play type of the last clicked online course
    private int playType;

    /**
     * Static, so one dialog reference is shared by every instance of this fragment; onDestroyView
     * dismisses it and sets it back to null.
     */
    static Dialog loginDialog;

    public FaceClassDetailFragment() {
    }

    /**
     * Called on creation and on each refresh; the fragment must be created with an arguments
     * bundle, since getLong is called on it directly.
     */
    private void initData() {
        Bundle arguments = getArguments();
        classId = arguments.getLong("class_id", 0);
        studentId = arguments.getLong("student_id", 0);
        classPresenter.loadClassDetail(classId, studentId);
    }

    /**
     * Sets up the error view and shows the loading state before any request, so the spinner stays
     * until showClassDetail hides it or showLoadFailure swaps it for the error state.
     */
    private void initRecyclerView() {
        setupErrorView(rootView);
        showErrorView(BaseErrorView.ErrorState.Loading);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        courseAdapter = new PurchaseClassCourseAdapter();
        mRecyclerView.setAdapter(courseAdapter);
        courseAdapter.setStudyClickListener(new PurchaseClassCourseAdapter.OnCourseClickListener() {
            @Override
            public void onStudyClick(View view, int position, CourseListBean value) {

                // Saved before any request starts, because showTapedVideo arrives later as a callback
                // and relies on this value to choose the player screen.
                courseType = value.getCourseType();

                // This block only chooses an analytics event. courseSeries 3 logs the online_
                // event names and any other value the offline_ names. For example, a started
                // course with courseSeries 3 and playType 3 logs the online view-video event,
                // while playType 2 logs nothing.
                if (value.getCourseStatus() == CourseStatus.NOT_START) {
                    if (value.courseSeries == 3) {
                        AnalyticsLogger.logError("online_no_class_button_click");
                        UmengEventTracker.getInstance().onEvent("online_no_class_button_click");
                    } else {
                        AnalyticsLogger.logError("offline_no_class_button_click");
                        UmengEventTracker.getInstance().onEvent("offline_no_class_button_click");
                    }
                } else {
                    if (value.courseSeries == 3) {
                        if (value.playType == 1) {
                            AnalyticsLogger.logError("online_go_class_button_click");
                            UmengEventTracker.getInstance().onEvent("online_go_class_button_click");
                        } else {
                            if (value.playType == 3) {
                                AnalyticsLogger.logError("online_view_video_button_click");
                                UmengEventTracker.getInstance().onEvent("online_view_video_button_click");
                            }
                        }
                    } else {
                        AnalyticsLogger.logError("offline_audit_button_click");
                        UmengEventTracker.getInstance().onEvent("offline_audit_button_click");
                    }
                }

                // Online courses store playType for showTapedVideo and then branch: playType 1
                // enters a live room, 3 loads playback, and any other value only shows an error
                // toast. The two type checks are separate ifs, so a course of neither type starts
                // no request.
                if (value.getCourseType() == CourseType.ONLINE_COURSE) {
                    playType = value.playType;
                    if (value.playType == 1) {
                        coursePresenter.enterLiveRoom(value.classId,
                                value.classCourseId,
                                studentId,
                                classPresenter.getClassName(),
                                value.courseSeries);
                    } else if (value.playType == 3) {
                        // 回放详情页
                        coursePresenter.loadPlaybackVideo(value.classCourseId, studentId,
                                classPresenter.getClassName());

                    } else {
                        showToast("课程类型错误", ToastManager.TOAST_TYPE.ERROR);
                    }
                }
                // Face courses always go through enterLiveRoom, using the student id carried by
                // the course row rather than the fragment's studentId; nothing happens if either
                // presenter is null.
                if (value.getCourseType() == CourseType.FACE_COURSE) {
                    //普通直播
                    if (coursePresenter != null && classPresenter != null) {
                        coursePresenter.enterLiveRoom(value.classId,
                                value.classCourseId,
                                value.studentId,
                                classPresenter.getClassName(),value.courseSeries);
                    }
                }

            }
        });

        // Row actions: the report button opens the course's feedback URL in a web view with an
        // empty title, and the video button loads face-course playback.
        courseAdapter.setActionListener(new PurchaseClassCourseAdapter.OnCourseActionListener() {
            @Override
            public void onReportClick(View view, int position, CourseListBean value) {
                AnalyticsLogger.logError("offline_classroom_report_button_click");
                UmengEventTracker.getInstance().onEvent("offline_classroom_report_button_click");
                ViewUtility.skipToWebViewActivity(getActivity(), "", value.feedBackUrl);
            }

            @Override
            public void onVideoClick(View view, int position, CourseListBean value) {
                AnalyticsLogger.logError("offline_view_video_button_click");
                UmengEventTracker.getInstance().onEvent("offline_view_video_button_click");
                // 回放详情页
                courseType = CourseType.FACE_COURSE;
                // courseType is set to FACE_COURSE just above, so showTapedVideo opens the face
                // video screen when the playback result arrives.
                if (coursePresenter != null && classPresenter != null) {
                    coursePresenter.loadPlaybackVideo(value.classCourseId, value.studentId,
                            classPresenter.getClassName());
                }
            }
        });
    }

    /**
     * Called by the class presenter when loading fails; passing null to updateShareButton hides
     * the share button.
     */
    @Override
    public void showLoadFailure() {
        showErrorView(BaseErrorView.ErrorState.Error);
        updateShareButton(null);
    }

    /**
     * A refresh re-runs the detail request with the same argument ids.
     */
    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root takes no layout params from a container.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_purchase_class_detail, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Binding must come first because initRecyclerView uses the bound views, and both
        // presenters must exist before initData, which calls classPresenter right away.
        classPresenter = new PurchaseClassPresenterImpl(this);
        coursePresenter = new LiveRoomPresenterImpl(this);
        initRecyclerView();
        initData();
        return rootView;
    }

    /**
     * Tears down in this order: class presenter, bindings, course presenter, then the shared login
     * dialog, which is dismissed and nulled so the next instance starts without one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (classPresenter != null) {
            classPresenter.release();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (coursePresenter != null) {
            coursePresenter.onComplete();
        }
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
    }

    /**
     * A non-null detail with shareStatus true sets right button type 3 and wires the container
     * click to loadShareImage. shareStatus false or a null detail sets type 0.
     */
    public void updateShareButton(final PurchaseClassDetail.ValueBean valueBean) {
        if (valueBean != null) {
            if (valueBean.shareStatus) {
                mHeadBar.setRightButtonType(3);
                mHeadBar.getRightBtnContainer().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The subtitle is a fixed string resource; the image URL, title, link and
                        // remark come from the detail.
                        loadShareImage(valueBean.shareImgUrl, valueBean.className, ResourceUtils.getString(R.string.class_detail_share_des), valueBean.shareUrl, valueBean.passwordSharingRemark);
                    }
                });
            } else {
                mHeadBar.setRightButtonType(0);
            }
        }
        if (valueBean == null) {
            mHeadBar.setRightButtonType(0);
        }
    }

    /**
     * Before a split-interactive class opens, shows a login dialog with a privacy notice and the
     * current microphone and camera permission states. The left button quits the live room, and
     * the right button opens the small online live screen at the given session index.
     */
    @Override
    public void onSplitInteractiveReady(final SplitInteractive om, final int initSessionIndex) {
        loginDialog = DialogUtils.smallClassLoginDialog(getHostActivity(), "进入直播间会默认打开您的摄像头，\n请注意环境隐私。", hasPermission(Manifest.permission.RECORD_AUDIO), hasPermission(Manifest.permission.CAMERA), new OnSmallClassLoginDialogClickListener() {
            @Override
            public void onSmallClassLoginDialogClick(SmallClassLoginDialogClickType type) {
                switch (type) {
                    //取消
                    case LEFT:
                        if (coursePresenter != null && om != null) {
                            coursePresenter.quitLiveRoom(om.getUserJoinLiveRoomId(), om.getStudentId());
                        }
                        break;
                    //进入教室
                    case RIGHT:
                        ViewUtility.skipToSmallOnlineLiveActivity(getHostActivity(), om, initSessionIndex);
                        break;
                    //打开麦克风权限
                    case AUDIO:
                        // If the microphone is not granted, the dialog closes and the room is
                        // quit, and then the audioSwitch preference decides. On the first tap it
                        // is false, so it is set to true and the permission is requested in the
                        // app. On any later tap the app settings open instead. If the permission
                        // is already granted, only a toast is shown.
                        if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
                            loginDialog.dismiss();
                            if (coursePresenter != null && om != null) {
                                coursePresenter.quitLiveRoom(om.getUserJoinLiveRoomId(), om.getStudentId());
                            }
                            if ((Boolean) SharedPrefsUtil.getValue(getHostActivity(), "audioSwitch", false)) {
                                openAppSettings();
                            } else {
                                SharedPrefsUtil.putValue(getHostActivity(), "audioSwitch", true);
                                requestMicrophonePermission();
                            }
                        } else {
                            ToastManager.getInstance().showToastCenter(getHostActivity(), "已开启麦克风权限，无需再次开启", ToastManager.TOAST_TYPE.DEFAULT);
                        }
                        break;
                    //打开摄像头权限
                    case CAMERA:
                        // Same flow as the microphone case, keyed on the cameraSwitch preference
                        // and the camera permission.
                        if (!hasPermission(Manifest.permission.CAMERA)) {
                            loginDialog.dismiss();
                            if (coursePresenter != null && om != null) {
                                coursePresenter.quitLiveRoom(om.getUserJoinLiveRoomId(), om.getStudentId());
                            }
                            if ((Boolean) SharedPrefsUtil.getValue(getHostActivity(), "cameraSwitch", false)) {
                                openAppSettings();
                            } else {
                                SharedPrefsUtil.putValue(getHostActivity(), "cameraSwitch", true);
                                requestCameraPermission();
                            }
                        } else {
                            ToastManager.getInstance().showToastCenter(getHostActivity(), "已开启摄像头权限，无需再次开启", ToastManager.TOAST_TYPE.DEFAULT);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Fills the screen from loaded details: hides the loading view, updates sharing, then sets the
     * title, schedule or watch hint, address, teachers and course list, and last passes subject
     * info to the live-room presenter.
     */
    @Override
    public void showClassDetail(final PurchaseClassDetail.ValueBean valueBean) {
        hideErrorView();
        updateShareButton(valueBean);
        mSummaryView.setTitle(valueBean.getCourseType(), valueBean.className);
        // The address stays empty for online courses. Face courses build campus-address and add
        // -classroom only when showClass is 1; campus A, address B and room C give A-B-C.
        String address = "";
        if (valueBean.getCourseType() == CourseType.FACE_COURSE) {
            address = valueBean.campusName + "-" + valueBean.address + ((valueBean.showClass == 1) ? ("-" + valueBean.classroomName) : "");
            // Face courses, and online courses with playType 1, show the date range and the next
            // course time, so valueBean.nextCourse must be non-null in those cases.
            mSummaryView
                    .setClassDate(valueBean.classDateStartTime, valueBean.classDateEndTime)
                    .setClassTime(valueBean.nextCourse.courseTimeStr, "", "");
        } else {
            if (valueBean.playType == 1) {
                mSummaryView
                        .setClassDate(valueBean.classDateStartTime, valueBean.classDateEndTime)
                        .setClassTime(valueBean.nextCourse.courseTimeStr, "", "");
            } else {
                // Online courses with any playType other than 1 show a watch hint instead of a
                // schedule.
                mSummaryView.setWatchHint("可随时观看");
            }
            // The validity warning is shown only for online courses with quoteStatus 1 and a
            // non-empty warning text.
            if (valueBean.quoteStatus == 1 && !TextUtils.isEmpty(valueBean.validWarn)) {
                mSummaryView.setValidWarn(valueBean.validWarn);
            }
        }
        mSummaryView
                .setAddress(address, valueBean.latitude, valueBean.longitude)
                .setOnAddressClickListener(new ClassDetailSummaryView.ValueCallback2<Double[]>() {
                    @Override
                    public void onResult(Double[] value) {
                        // Opens a map with the campus name and the callback's coordinates as
                        // strings; the route-view report is sent only when skipToMapActivity
                        // returns true.
                        if (ViewUtility.skipToMapActivity(getActivity(),
                                valueBean.campusName, value[0] + "", value[1] + "")) {
                            ClassDetailSensorReport.getInstance().reportViewRoute();
                        }
                    }
                })
                .setOnTeacherClickListener(new ClassDetailSummaryView.ValueCallback2<Long>() {
                    @Override
                    public void onResult(Long value) {
                        ViewUtility.skipToTeacherDetailActivity(getActivity(), value);
                    }
                });

        // Teachers and assistants are mapped to icon beans carrying head picture, name and master
        // flag; a null list just leaves that group empty.
        teacherList.clear();
        assistantTeacherList.clear();
        List<PurchaseClassDetail.ValueBean.TeacherIntroListBean> teacherIntroList = valueBean.teacherIntroList;
        if (teacherIntroList != null) {
            for (PurchaseClassDetail.ValueBean.TeacherIntroListBean teacherIntroListBean : teacherIntroList) {
                TeacherIconBean iconBean = new TeacherIconBean();
                iconBean.teacherHeadPic = teacherIntroListBean.headPic;
                iconBean.teacherName = teacherIntroListBean.teacherName;
                iconBean.master = teacherIntroListBean.master;
                teacherList.add(iconBean);
            }
        }
        List<PurchaseClassDetail.ValueBean.TeacherIntroListBean> assistantTeacherIntroList = valueBean.assistantTeacherIntroList;
        if (assistantTeacherIntroList != null) {
            for (PurchaseClassDetail.ValueBean.TeacherIntroListBean assistantTeacherIntroListBean : assistantTeacherIntroList) {
                TeacherIconBean iconBean = new TeacherIconBean();
                iconBean.teacherHeadPic = assistantTeacherIntroListBean.headPic;
                iconBean.teacherName = assistantTeacherIntroListBean.teacherName;
                iconBean.master = assistantTeacherIntroListBean.master;
                assistantTeacherList.add(iconBean);
            }
        }
        newCourseTeacherView.setMultipleTeacher(teacherList, assistantTeacherList);

        courseAdapter.setData(valueBean.courseList);
        // A second pass over the teacher list builds id and name pairs for the live-room
        // presenter; assistants are not included.
        List<Teacher> list = new ArrayList<>();

        List<PurchaseClassDetail.ValueBean.TeacherIntroListBean> teacherIntroList1 = valueBean.teacherIntroList;
        if (teacherIntroList1 != null) {
            for (PurchaseClassDetail.ValueBean.TeacherIntroListBean bean : teacherIntroList1) {
                list.add(new Teacher(bean.teacherId, bean.teacherName));
            }
        }


        coursePresenter.setSubjectInfo(valueBean.subjectName, list);
    }

    /**
     * Opens the three-screen interaction live screen at the given session index from the host
     * activity; onJoinSplitInteractive does the same through getContext().
     */
    @Override
    public void onLeaveSplitInteractive(SplitInteractive om, final int initSessionIndex) {
        ViewUtility.skipToThreeInteractionLive(getHostActivity(), om, initSessionIndex);

    }

    /**
     * Does nothing without a share URL. The first tap downloads the image at 400x400 and caches
     * it. A failed download shares without a bitmap and caches nothing, so the next tap tries the
     * download again.
     */
    private void loadShareImage(String shareImg, final String title, final String subtitle, final String shareUrl, final String remark) {
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        if (shareBitmap == null) {
            ImageLoader.with(getHostActivity())
                    .load(shareImg)
                    .resize(400, 400)
                    .fetchBitmap(new ImageLoadCallback.ImageLoadListener() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            shareBitmap = bitmap;
                            showShareDialog(shareBitmap, title, subtitle, shareUrl, remark);
                        }

                        @Override
                        public void onFail() {
                            showShareDialog(null, title, subtitle, shareUrl, remark);
                        }
                    });
        } else {
            showShareDialog(shareBitmap, title, subtitle, shareUrl, remark);
        }
    }

    /**
     * Uses the launcher icon when the bitmap is null or recycled, because a recycled bitmap cannot
     * be drawn. The share goes out as a web link rather than an image, and both cancel and result
     * report a share click with true.
     */
    protected void showShareDialog(Bitmap image, final String title, final String subtitle, final String shareUrl, final String remark) {
        UMImage mUmImage;
        if (image != null && !image.isRecycled()) {
            mUmImage = new UMImage(getHostActivity(), image);
        } else {
            mUmImage = new UMImage(getHostActivity(), R.mipmap.ic_launcher);
        }
        ShareDialog shareDialog = new ShareDialog(getHostActivity());
        shareDialog.isImageShare(false);
        shareDialog.setShareData(title, subtitle, shareUrl, mUmImage, remark, CustomSharedView.CustomSharedType.wap);
        shareDialog.setResultCallback(new ShareDialog.DefaultShareCallback() {
            @Override
            public void onCancel(String platform) {
                super.onCancel(platform);
                ClassDetailSensorReport.getInstance().reportShareClickSuccess(true);
            }

            @Override
            public void onResult(String platform) {
                super.onResult(platform);
                ClassDetailSensorReport.getInstance().reportShareClickSuccess(true);
            }
        });
        shareDialog.show();
    }


    /**
     * Normal-live ready and leave callbacks need no action on this screen.
     */
    @Override
    public void onNormalLiveReady(NormalLive liveRoomInfoListBean) {
    }

    @Override
    public void onLeaveNormalLive(NormalLive liveRoomInfoListBean) {
    }

    @Override
    public void onJoinSplitInteractive(SplitInteractive om, int initSessionIndex) {
        ViewUtility.skipToThreeInteractionLive(getContext(), om, initSessionIndex);
    }

    /**
     * Chooses the screen from the courseType saved at tap time: online courses open the
     * no-interaction three-screen activity, and any other value, including null, opens the face
     * live screen.
     */
    @Override
    public void onJoinNormalLive(NormalLive om) {
        if (courseType == CourseType.ONLINE_COURSE) {
            ThreeScreenNoInteractActivity.start(getHostActivity(), om);
        } else {
            ViewUtility.skipToFaceLiveActivity(getHostActivity(), om);
        }
    }

    /**
     * Face courses open the face video screen and online courses open the recorded three-screen
     * player with the saved playType; a null or other type opens nothing.
     */
    @Override
    public void showTapedVideo(TapedVideoParam om) {
        if (courseType == CourseType.FACE_COURSE) {
            ViewUtility.skipToFaceVideoActivity(getContext(), om);
        } else if (courseType == CourseType.ONLINE_COURSE) {
            ViewUtility.skipToThreeScreenRecode(getContext(), om, playType);
        }
    }
}
