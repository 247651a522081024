/*
 * Shows the detail page of an online purchased class inside a host activity and starts its
 * lessons. On each resume or refresh, it reads class_id and student_id from the arguments and asks
 * PurchaseClassPresenterImpl for the class. Results arrive through showClassDetail, which fills
 * the summary, teacher view and course list, or through showLoadFailure. A study click on an
 * online course goes to LiveRoomPresenterImpl, whose callbacks open a live room, a recorded-video
 * screen or the permission dialog for a small interactive class. The head-bar share button follows
 * the loaded detail, and the share image is cached after its first successful load.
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
import com.garsalix.bean.TeacherIconBean;
import com.garsalix.bean.better.CourseListBean;
import com.garsalix.bean.better.PurchaseClassDetail;
import com.garsalix.bean.my.CourseType;
import com.garsalix.bean.studycenter.bean.TapedVideoParam;
import com.garsalix.bean.threescreen.NormalLive;
import com.garsalix.bean.threescreen.SplitInteractive;
import com.garsalix.bean.threescreen.Teacher;
import com.garsalix.better.adapter.PurchaseClassCourseAdapter;
import com.garsalix.better.report.ClassDetailSensorReport;
import com.garsalix.better.weiget.ClassDetailSummaryView;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.customedialog.OnSmallClassLoginDialogClickListener;
import com.garsalix.common.view.recyclerview.RecyclerViewForScrollView;
import com.garsalix.common.view.share.CustomSharedView;
import com.garsalix.common.view.share.ShareDialog;
import com.garsalix.common.view.title.NewCourseTeacherView;
import com.garsalix.lecture.contract.ClassDetailContract2;
import com.garsalix.lecture.contract.CourseListContract;
import com.garsalix.lecture.presenter.LiveRoomPresenterImpl;
import com.garsalix.lecture.presenter.PurchaseClassPresenterImpl;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.constant.SharedPrefsUtil;
import com.garsalix.threescreen.contract.LiveRoomContract;
import com.garsalix.threescreen.view.ThreeScreenNoInteractActivity;
import com.umeng.socialize.media.UMImage;

import image.loader.core.ImageLoader;
import image.loader.core.callback.ImageLoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买班级（线上）详情
 */
public class OnlineClassDetailFragment extends BaseFragment implements ClassDetailContract2.PurchaseClassView, CourseListContract.CourseVideoCallback, LiveRoomContract.LiveRoomView {
  /**
   * The four bound views are set by ButterKnife.bind in onCreateView and nulled by unbind in
   * onDestroyView, so they are usable only between those calls.
   */
  @BindView(R.id.headBar)
  CommonHeadBar mHeadBar;

  @BindView(R.id.view_class_summary)
  ClassDetailSummaryView mSummaryView;

  @BindView(R.id.recyclerView)
  RecyclerViewForScrollView mRecyclerView;

  @BindView(R.id.teacher_data)
  NewCourseTeacherView newCourseTeacherView;

  /**
   * 班级的presenter
   */
  private PurchaseClassPresenterImpl presenter;

  /**
   * 课程列表的adapter
   */
  private PurchaseClassCourseAdapter courseAdapter;

  /**
   * 课程视频的presenter
   */
  private CourseListContract.CourseVideoPresenter videoPresenter;

  /**
   *  视频的播放类型
   */
  private int playType;

  /**
   * bind
   */
  Unbinder unbinder;

  /**
   * rootView
   */
  private ViewGroup rootView;

  /**
   * 分享时用到的bitmap
   */
  private Bitmap shareBitmap;

  /**
   * 权限加须对话框
   */
  static Dialog loginDialog;

  /**
   * 班级id、学生id
   */
  private long classId, studentId;

  /**
   * Both icon lists are rebuilt by each showClassDetail. Clearing them first keeps repeated loads
   * (every onResume reloads) from adding the same teachers again.
   */
  List<TeacherIconBean> teachers = new ArrayList<>();
  List<TeacherIconBean> assistantTeachers = new ArrayList<>();

  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated with no parent, so the view is not attached here; the returned root is added by the
    // fragment framework.
    rootView = (ViewGroup) inflater.inflate(R.layout.fragment_purchase_class_detail, null);
    // Binding must come before initViews, which uses mRecyclerView and sets up the error view on
    // rootView.
    unbinder = ButterKnife.bind(this, rootView);
    // Both presenters take this fragment as their view and must exist before initData runs in
    // onResume.
    presenter = new PurchaseClassPresenterImpl(this);
    videoPresenter = new LiveRoomPresenterImpl(this);
    initViews();
    return rootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The presenters are released first. Then any permission dialog still held is dismissed.
    // loginDialog is static and shared by every instance, so nulling it lets a later
    // onSplitInteractiveReady start fresh. unbind comes last and nulls the bound views.
    presenter.release();
    videoPresenter.onComplete();
    if (loginDialog != null) {
      loginDialog.dismiss();
      loginDialog = null;
    }

    unbinder.unbind();
  }

  @Override public void onResume() {
    super.onResume();
    // Reloads on every resume, so returning from a live room or video screen shows fresh class
    // data.
    initData();
  }

  @Override protected void onRefreshData() {
    super.onRefreshData();
    initData();
  }

  /**
   * 加载数据
   */
  private void initData() {
    // Without a login, the host activity is closed instead of loading anything.
    if (Session.initInstance().isLogin()) {
      Bundle bundle = getArguments();
      // Missing keys read as 0. studentId is kept in a field because the course click handler
      // passes it to the video presenter.
      classId = bundle.getLong("class_id", 0);
      studentId = bundle.getLong("student_id", 0);
      presenter.loadClassDetail(classId, studentId);
    } else {
      //未登录
      getHostActivity().finish();
    }
  }

  private void initViews() {
    setupErrorView(rootView);
    // Loading stays visible until showClassDetail or showLoadFailure replaces it.
    showErrorView(BaseErrorView.ErrorState.Loading);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    courseAdapter = new PurchaseClassCourseAdapter();
    mRecyclerView.setAdapter(courseAdapter);
    // Only items whose course type is ONLINE_COURSE react; the click handler ignores all other
    // items.
    courseAdapter.setStudyClickListener(new PurchaseClassCourseAdapter.OnCourseClickListener() {
      @Override public void onStudyClick(View view, int position, CourseListBean item) {
        if (item.getCourseType() == CourseType.ONLINE_COURSE) {
          // Kept for showTapedVideo, which hands it on when the recorded view opens.
          playType = item.playType;
          // playType 1 enters the live room for the item's course series, 3 loads a single-lesson
          // playback, and any other value shows an error toast. The value is stored in playType in
          // every case.
          if (item.playType == 1) {
            //系列播放
            videoPresenter.enterLiveRoom(item.classId, item.classCourseId, studentId, presenter.getClassName(), item.courseSeries);
          } else if (item.playType == 3) {
            //单课播放
            videoPresenter.loadPlaybackVideo(item.classCourseId, studentId, presenter.getClassName());
          } else {
            showToast("课程类型错误", ToastManager.TOAST_TYPE.ERROR);
          }
        }
      }
    });
  }

  @Override public void showLoadFailure() {
    // The error state replaces the loading view, and setShareButton(null) turns the share button
    // off.
    showErrorView(BaseErrorView.ErrorState.Error);
    setShareButton(null);
  }

  @Override public void showClassDetail(final PurchaseClassDetail.ValueBean classDetail) {
    hideErrorView();
    setShareButton(classDetail);
    mSummaryView.setTitle(CourseType.ONLINE_COURSE, classDetail.className);

    // nextCourse is read only when playType is 1 and must then be present; other play types show a
    // watch-anytime hint instead of dates.
    if (classDetail.playType == 1) {
      mSummaryView.setClassDate(classDetail.classDateStartTime, classDetail.classDateEndTime).setClassTime(classDetail.nextCourse.courseTimeStr, "", "");
    } else {
      mSummaryView.setWatchHint("可随时观看");
    }
    // The validity warning is set only when quoteStatus is 1 and the text is non-empty.
    if (classDetail.quoteStatus == 1 && !TextUtils.isEmpty(classDetail.validWarn)) {
      mSummaryView.setValidWarn(classDetail.validWarn);
    }

    // The listener receives a teacher id and opens that teacher's detail screen.
    mSummaryView.setOnTeacherClickListener(new ClassDetailSummaryView.ValueCallback2<Long>() {
      @Override public void onResult(Long value) {
        ViewUtility.skipToTeacherDetailActivity(getActivity(), value);
      }
    });

    teachers.clear();
    assistantTeachers.clear();
    // Each intro entry becomes a TeacherIconBean carrying head picture, name and master flag.
    // Assistants are added only when their list is not null.
    for (PurchaseClassDetail.ValueBean.TeacherIntroListBean teacher : classDetail.teacherIntroList) {
      TeacherIconBean icon = new TeacherIconBean();
      icon.teacherHeadPic = teacher.headPic;
      icon.teacherName = teacher.teacherName;
      icon.master = teacher.master;
      teachers.add(icon);
    }
    if (classDetail.assistantTeacherIntroList != null) {
      for (PurchaseClassDetail.ValueBean.TeacherIntroListBean teacher : classDetail.assistantTeacherIntroList) {
        TeacherIconBean icon = new TeacherIconBean();
        icon.teacherHeadPic = teacher.headPic;
        icon.teacherName = teacher.teacherName;
        icon.master = teacher.master;
        assistantTeachers.add(icon);
      }
    }
    newCourseTeacherView.setMultipleTeacher(teachers, assistantTeachers);

    // 列表
    courseAdapter.setData(classDetail.courseList);

    // 设置视频的老师
    List<Teacher> teachers = new ArrayList<>();
    // From here on, teachers names this local list of Teacher (id and name) for the video
    // presenter, shadowing the TeacherIconBean field of the same name.
    if (null != classDetail.teacherIntroList) {
      for (PurchaseClassDetail.ValueBean.TeacherIntroListBean teacher : classDetail.teacherIntroList) {
        teachers.add(new Teacher(teacher.teacherId, teacher.teacherName));
      }
    }
    // Hands the subject name and teachers to the video presenter so they are set before any study
    // click.
    videoPresenter.setSubjectInfo(classDetail.subjectName, teachers);
  }

  /**
   * Right button type 3 with a share click handler when details is non-null and shareStatus is
   * true; type 0 for null details or shareStatus false. The handler captures details, so a click
   * shares the values from the load that set it.
   */
  public void setShareButton(final PurchaseClassDetail.ValueBean details) {

    if (null != details) {
      if (details.shareStatus) {
        mHeadBar.setRightButtonType(3);
        mHeadBar.getRightBtnContainer().setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            shareClass(details.shareImgUrl, details.className, ResourceUtils.getString(R.string.class_detail_share_des)
                , details.shareUrl, details.passwordSharingRemark);
          }
        });
      } else {
        mHeadBar.setRightButtonType(0);
      }
    }
    if (null == details) {
      mHeadBar.setRightButtonType(0);
    }
  }

  @Override public void onJoinNormalLive(NormalLive value) {
    // Opens the non-interactive three-screen activity with the joined live data.
    ThreeScreenNoInteractActivity.start(getHostActivity(), value);
  }

  @Override public void onNormalLiveReady(NormalLive value) {

  }

  /**
   * Keeps the dialog in the static loginDialog so the CAMERA and AUDIO cases and onDestroyView can
   * dismiss it. The two booleans passed are the current microphone and camera permission states,
   * in that order.
   */
  @Override public void onSplitInteractiveReady(final SplitInteractive value, final int courseId) {

    loginDialog = DialogUtils
        .smallClassLoginDialog(getHostActivity(), "进入直播间会默认打开您的摄像头，\n请注意环境隐私。", hasPermission(Manifest.permission.RECORD_AUDIO), hasPermission(Manifest.permission.CAMERA),
            new OnSmallClassLoginDialogClickListener() {
              @Override public void onSmallClassLoginDialogClick(SmallClassLoginDialogClickType type) {
                switch (type) {
                  case CAMERA:
                    // Example: the camera is not granted and cameraSwitch is unset, so the flag is
                    // stored as true and the system request runs. On a later tap, with the flag
                    // already true, app settings open instead.
                    if (!hasPermission(Manifest.permission.CAMERA)) {
                      // The dialog closes before the permission flow, and the room is still
                      // left.
                      loginDialog.dismiss();
                      if (videoPresenter != null) {
                        if (value != null) {
                          videoPresenter.quitLiveRoom(value.getUserJoinLiveRoomId(), value.getStudentId());
                        }
                      }
                      if ((boolean) SharedPrefsUtil.getValue(getHostActivity(), "cameraSwitch", false)) {
                        openAppSettings();
                      } else {
                        SharedPrefsUtil.putValue(getHostActivity(), "cameraSwitch", true);
                        requestCameraPermission();
                      }
                    } else {
                      ToastManager.getInstance().showToastCenter(getHostActivity(), "已开启摄像头权限，无需再次开启", ToastManager.TOAST_TYPE.DEFAULT);
                    }
                    break;
                  case LEFT:
                    // LEFT only leaves the room. RIGHT enters the small-class live screen with the
                    // same value and courseId.
                    if (videoPresenter != null) {
                      if (value != null) {
                        videoPresenter.quitLiveRoom(value.getUserJoinLiveRoomId(), value.getStudentId());
                      }
                    }
                    break;
                  case RIGHT:
                    ViewUtility.skipToSmallOnlineLiveActivity(getHostActivity(), value, courseId);
                    break;
                  case AUDIO:
                    // Mirrors CAMERA, using the audioSwitch flag and the microphone request.
                    if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
                      loginDialog.dismiss();
                      if (videoPresenter != null) {
                        if (value != null) {
                          videoPresenter.quitLiveRoom(value.getUserJoinLiveRoomId(), value.getStudentId());
                        }
                      }
                      if ((boolean) SharedPrefsUtil.getValue(getHostActivity(), "audioSwitch", false)) {
                        openAppSettings();
                      } else {
                        SharedPrefsUtil.putValue(getHostActivity(), "audioSwitch", true);
                        requestMicrophonePermission();
                      }
                    } else {
                      ToastManager.getInstance().showToastCenter(getHostActivity(), "已开启麦克风权限，无需再次开启", ToastManager.TOAST_TYPE.DEFAULT);
                    }
                    break;
                }
              }
            });
  }

  @Override public void onLeaveNormalLive(NormalLive value) {
  }

  @Override public void onLeaveSplitInteractive(SplitInteractive value, int courseId) {
    // Leaving and joining a split-interactive class both open the three-way interaction live
    // screen with the value and courseId.
    ViewUtility.skipToThreeInteractionLive(getHostActivity(), value, courseId);
  }

  @Override public void onJoinSplitInteractive(SplitInteractive value, int courseId) {
    ViewUtility.skipToThreeInteractionLive(getContext(), value, courseId);
  }

  @Override public void showTapedVideo(TapedVideoParam param) {
    // Passes the playType saved by the last study click, or 0 before any click.
    ViewUtility.skipToThreeScreenRecode(getContext(), param, playType);
  }

  private void shareClass(final String imgUrl, final String title, final String desc, final String url, final String passwordSharingRemark) {
    // Nothing happens when url is empty. The first share loads imgUrl at 400x400 and caches the
    // bitmap on success. A failed load still opens the dialog with no bitmap, and later calls skip
    // loading while a cached bitmap exists.
    if (!TextUtils.isEmpty(url)) {
      if (null == shareBitmap) {
        ImageLoader.with(getHostActivity()).load(imgUrl).size(400, 400).setLoadListener(new ImageLoadCallback.ImageLoadListener() {
          @Override public void onFail() {
            showShareDialog(null, title, desc, url, passwordSharingRemark);
          }

          @Override public void onSuccess(Bitmap bitmap) {
            shareBitmap = bitmap;
            showShareDialog(shareBitmap, title, desc, url, passwordSharingRemark);
          }
        });
      } else {
        showShareDialog(shareBitmap, title, desc, url, passwordSharingRemark);
      }
    }
  }

  protected void showShareDialog(Bitmap bitmap, String title, String description, String magkey, String passwordSharingRemark) {
    // A missing or recycled bitmap falls back to the launcher icon, so the dialog always gets an
    // image.
    UMImage mUMImage = (null != bitmap && !bitmap.isRecycled()) ? new UMImage(getHostActivity(), bitmap) : new UMImage(getHostActivity(), R.mipmap.ic_launcher);
    ShareDialog share = new ShareDialog(getHostActivity());
    // Shares as a web link with title, description, url and the password remark rather than as an
    // image.
    share.isImageShare(false);
    share.setShareData(title, description, magkey, mUMImage, passwordSharingRemark, CustomSharedView.CustomSharedType.wap);
    //分享结束之后 回调
    share.setResultCallback(new ShareDialog.DefaultShareCallback() {
      // Both outcomes run the default callback first, then report through ClassDetailSensorReport.
      @Override public void onResult(String platform) {
        super.onResult(platform);
        ClassDetailSensorReport.getInstance().reportShareClickSuccess(true);
      }

      @Override public void onCancel(String platform) {
        super.onCancel(platform);
        ClassDetailSensorReport.getInstance().reportShareClickSuccess(true);
      }
    });
    share.show();
  }
}
