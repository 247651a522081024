/*
 * Shows a purchased lecture class with its summary, teachers, course list and share button, and
 * opens a tapped course's live or replay page. The class_id and student_id arguments go to
 * PurchaseClassPresenterImpl.loadClassDetail on every resume and refresh, and the presenter
 * answers through showClassDetail or showLoadFailure. Tapping a course records its index and, for
 * a logged-in user, asks LiveClassPresenterImpl for the lecture status. showLectureStatus then
 * shows a toast, opens the live URL, or requests the live resource, and showLiveResource opens the
 * replay URL. A progress dialog opens before each of these requests and each callback dismisses
 * it, and course taps depend on classDetail having been set by a completed load.
 */
package com.garsalix.better.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.garsalix.bean.better.LectureStatus;
import com.garsalix.bean.better.LiveResource;
import com.garsalix.bean.better.PurchaseClassDetail;
import com.garsalix.bean.my.CourseType;
import com.garsalix.better.adapter.PurchaseClassCourseAdapter;
import com.garsalix.better.report.ClassDetailSensorReport;
import com.garsalix.better.weiget.ClassDetailSummaryView;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.recyclerview.RecyclerViewForScrollView;
import com.garsalix.common.view.share.CustomSharedView;
import com.garsalix.common.view.share.ShareDialog;
import com.garsalix.common.view.title.NewCourseTeacherView;
import com.garsalix.lecture.contract.ClassDetailContract2;
import com.garsalix.lecture.contract.LiveContract;
import com.garsalix.lecture.presenter.LiveClassPresenterImpl;
import com.garsalix.lecture.presenter.PurchaseClassPresenterImpl;
import com.umeng.socialize.media.UMImage;

import image.loader.core.ImageLoader;
import image.loader.core.callback.ImageLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class LectureDetailFragment extends BaseFragment implements ClassDetailContract2.PurchaseClassView, LiveContract.LiveClassView {

    @BindView(R.id.headBar)
    CommonHeadBar mHeadBar;

    @BindView(R.id.recyclerView)
    RecyclerViewForScrollView mRecyclerView; // 课程列表

    @BindView(R.id.view_class_summary)
    ClassDetailSummaryView mSummaryView;

    @BindView(R.id.teacher_data)
    NewCourseTeacherView newCourseTeacherView;

    /**
     * Read from the arguments on each initData call; a missing key gives 0.
     */
    private long classId;
    private long studentId;
    private PurchaseClassCourseAdapter adapter;
    private LiveClassPresenterImpl lectureLivePresenter;
    private Dialog progressDialog;
    /**
     * Holds the last detail shown. enterLecture and showLectureStatus read it, so a course tap
     * before a successful load has nothing to work with.
     */
    private PurchaseClassDetail.ValueBean classDetail;
    /**
     * Set on a course tap because the status reply does not carry the index. showLectureStatus
     * writes into classDetail.courseList at this position, which matches the adapter's rows
     * because the adapter was given that same list.
     */
    private int selectedIndex;
    /**
     * Both lists are cleared and refilled on each showClassDetail, so repeated loads do not pile
     * up duplicate teachers.
     */
    List<TeacherIconBean> teacherList = new ArrayList<>();
    List<TeacherIconBean> assistantTeacherList = new ArrayList<>();
    /**
     * Loaded on the first share and reused for later shares; it stays null after a failed load, so
     * the next share tries again.
     */
    private Bitmap shareBitmap;

    private void initData() {

        // Expects the host to have set the arguments; MyPurchaseClassDetailActivity puts both ids
        // under these keys.
        Bundle data = this.getArguments();
        this.classId = data.getLong("class_id", 0);
        this.studentId = data.getLong("student_id", 0);

        this.presenter.loadClassDetail(this.classId, this.studentId);
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // The reload follows the same path as onResume.
        initData();
    }

    private void initViews() {
        setupErrorView(rootView);
        // The loading state stays up until showClassDetail hides it or showLoadFailure switches it
        // to the error state.
        showErrorView(BaseErrorView.ErrorState.Loading);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PurchaseClassCourseAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setStudyClickListener(new PurchaseClassCourseAdapter.OnCourseClickListener() {
            @Override
            public void onStudyClick(View view, int index, CourseListBean item) {
                selectedIndex = index;
                enterLecture(item);
            }
        });
    }


    private ViewGroup rootView;
    Unbinder unbinder;

    private PurchaseClassPresenterImpl presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_purchase_class_detail, null);
        // Views must be bound before initViews runs, because initViews uses mRecyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new PurchaseClassPresenterImpl(this);
        lectureLivePresenter = new LiveClassPresenterImpl(this);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenters are released before the views are unbound.
        presenter.release();
        lectureLivePresenter.release();
        unbinder.unbind();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The detail is fetched again on every resume, so course statuses are refreshed after
        // returning from the video page.
        initData();
    }

    /**
     * When the detail allows sharing, sets the right head-bar button to type 3 with a share
     * handler; otherwise sets it to type 0.
     */
    public void updateShareButton(final PurchaseClassDetail.ValueBean data) {
        if (data != null) {
            if (data.shareStatus) {
                mHeadBar.setRightButtonType(3);
                mHeadBar.getRightBtnContainer().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler captures this data object, so each later load installs a new
                        // handler with the newer values.
                        shareWithImage(data.shareImgUrl, data.className, ResourceUtils.getString(R.string.class_detail_share_des), data.shareUrl, data.passwordSharingRemark);
                    }
                });
            } else {
                mHeadBar.setRightButtonType(0);
            }
        }
        // A null detail, as passed from showLoadFailure, hides the share button.
        if (data == null) {
            mHeadBar.setRightButtonType(0);
        }
    }

    @Override
    public void showClassDetail(PurchaseClassDetail.ValueBean data) {
        hideErrorView();
        updateShareButton(data);
        classDetail = data;
        // data is used without a null check, so the presenter must pass a non-null detail here.
        mSummaryView.setTitle(CourseType.CHAIR_COURSE, data.className);
        // Play type 1 shows the class dates and the next course's time, which requires nextCourse
        // to be non-null. Any other play type shows the watch-anytime hint instead.
        if (data.playType == 1) {
            mSummaryView.setClassDate(data.classDateStartTime, data.classDateEndTime)
                    .setClassTime(data.nextCourse.courseTimeStr, "", "");
        } else {
            mSummaryView.setWatchHint("可随时观看");
        }

        teacherList.clear();
        assistantTeacherList.clear();
        // teacherIntroList is iterated without a check and must be non-null, while the assistant
        // list below may be null.
        for (PurchaseClassDetail.ValueBean.TeacherIntroListBean teacherIntroListBean : data.teacherIntroList) {
            TeacherIconBean teacherIconBean = new TeacherIconBean();
            teacherIconBean.teacherHeadPic = teacherIntroListBean.headPic;
            teacherIconBean.teacherName = teacherIntroListBean.teacherName;
            teacherIconBean.master = teacherIntroListBean.master;
            teacherList.add(teacherIconBean);
        }
        if (data.assistantTeacherIntroList != null) {
            for (PurchaseClassDetail.ValueBean.TeacherIntroListBean teacherIntroListBean : data.assistantTeacherIntroList) {
                TeacherIconBean teacherIconBean = new TeacherIconBean();
                teacherIconBean.teacherHeadPic = teacherIntroListBean.headPic;
                teacherIconBean.teacherName = teacherIntroListBean.teacherName;
                teacherIconBean.master = teacherIntroListBean.master;
                assistantTeacherList.add(teacherIconBean);
            }
        }
        newCourseTeacherView.setMultipleTeacher(this.teacherList, this.assistantTeacherList);
        adapter.setData(data.courseList);
    }

    @Override
    public void showLoadFailure() {
        showErrorView(BaseErrorView.ErrorState.Error);
        updateShareButton(null);
    }

    private void enterLecture(CourseListBean item) {
        // A logged-out user is sent to login and no request is made, so no progress dialog is
        // opened.
        if (!Session.initInstance().isLogin()) {
            ViewUtility.skipToUserLoginActivity(getActivity());
        } else {
            // Each new dialog overwrites the field, and the status or resource callback dismisses
            // whichever dialog the field holds.
            progressDialog = DialogUtils.dialogProgress(getActivity(), "", false, true);
            // lectureDetailResponse must be non-null; its live and replay URLs travel through the
            // presenter and come back in the callbacks.
            lectureLivePresenter.loadLectureStatus(item.classCourseId, classDetail.schoolId, classDetail.lectureDetailResponse.lectureLiveUrl,
                    classDetail.lectureDetailResponse.lectureReplayUrl);
        }
    }

    @Override
    public void showLectureStatus(LectureStatus object, long classCourseId, long schoolId, String liveUrl, String replayUrl) {
        progressDialog.dismiss();
        LectureStatus.ValueBean vb = object.value;
        // Play type 1 branches on the returned status. Play type 3 goes straight to the resource
        // lookup, and any other play type does nothing after the dialog closes.
        if (classDetail.playType == 1) {
            // The fresh status is written into the tapped row and the list is redrawn, even when
            // the tap leads nowhere.
            classDetail.courseList.get(selectedIndex).courseStatus = vb.courseStatus;
            adapter.notifyDataSetChanged();
            if (vb.courseStatus == 1) { //课程开启状态：1未开始，2直播中，3回放中
                ToastManager.getInstance().showToastCenter(getActivity(), "讲座尚未开始，请到达上课时间点击进入教室", ToastManager.TOAST_TYPE.ATTENTION);
            } else if (vb.courseStatus == 2) {
                if (!TextUtils.isEmpty(liveUrl)) {
                    Uri uri = Uri.parse(liveUrl);
                    // Each parameter is appended only if the original URL lacks it. For example,
                    // "/live" with classCourseId 12 and schoolId 5 becomes
                    // "/live?csid=12&schoolId=5"; the second append sees the "?" added by the
                    // first and so uses "&".
                    if (TextUtils.isEmpty(uri.getQueryParameter("csid"))) {
                        liveUrl += (liveUrl.contains("?") ? "&csid=" + classCourseId : "?csid=" + classCourseId);
                    }

                    if (TextUtils.isEmpty(uri.getQueryParameter("schoolId"))) {
                        liveUrl += (liveUrl.contains("?") ? "&schoolId=" + schoolId : "?schoolId=" + schoolId);
                    }
                    ViewUtility.skipToVideoWebViewActivity(getActivity(), liveUrl);
                }
            } else if (vb.courseStatus == 3) {
                // A replay needs a second lookup, and showLiveResource decides whether the
                // recording can be opened.
                progressDialog = DialogUtils.dialogProgress(getActivity(), "", false, true);
                lectureLivePresenter.loadLiveResource(classCourseId, schoolId, liveUrl, replayUrl);
            }
        } else if (classDetail.playType == 3) {
            progressDialog = DialogUtils.dialogProgress(getActivity(), "", false, true);
            lectureLivePresenter.loadLiveResource(classCourseId, schoolId, liveUrl, replayUrl);
        }
    }

    @Override
    public void showLectureStatusError(LectureStatus object) {
        // The dialog closes whether or not an error body came back; a message is shown only when
        // one did.
        progressDialog.dismiss();
        if (object != null) {
            ToastManager.getInstance().showToast(getActivity(), object.message);
        }
    }

    @Override
    public void showLiveResource(LiveResource object, long csid, long schoolId, String liveUrl, String replayUrl) {
        progressDialog.dismiss();
        // object.value must be non-null. A non-empty path opens the replay URL, completed with
        // csid and schoolId in the same way as the live URL; an empty path shows the
        // video-uploading message.
        if (!TextUtils.isEmpty(object.value.path)) {
            // With an empty replay URL, nothing opens and no message is shown.
            if (!TextUtils.isEmpty(replayUrl)) {
                Uri uri = Uri.parse(replayUrl);
                if (TextUtils.isEmpty(uri.getQueryParameter("csid"))) {
                    replayUrl += (replayUrl.contains("?") ? "&csid=" + csid : "?csid=" + csid);
                }

                if (TextUtils.isEmpty(uri.getQueryParameter("schoolId"))) {
                    replayUrl += (replayUrl.contains("?") ? "&schoolId=" + schoolId : "?schoolId=" + schoolId);
                }
                ViewUtility.skipToVideoWebViewActivity(getActivity(), replayUrl);
            }
        } else {
            ToastManager.getInstance().showToast(getActivity(), getResources().getString(R.string.video_uploading));
        }
    }

    @Override
    public void showLiveResourceError(LiveResource object) {
        progressDialog.dismiss();
        if (object != null && !TextUtils.isEmpty(object.message)) {
            ToastManager.getInstance().showToast(getActivity(), object.message);
        }
    }

    private void shareWithImage(final String imagePath, final String title, final String summary, final String url, final String remark) {
        // Without a share URL, no dialog is shown.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // On the first share, a 400 by 400 bitmap is loaded asynchronously and the dialog appears
        // from the callback. On failure the dialog still opens, with a null bitmap.
        if (shareBitmap == null) {
            ImageLoader builder = ImageLoader.with(getHostActivity())
                    .load(imagePath).resize(400, 400);

            builder.loadBitmap(new ImageLoadCallback.ImageLoadListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    shareBitmap = bitmap;
                    showShareDialog(shareBitmap, title, summary, url, remark);
                }

                @Override
                public void onFail() {
                    showShareDialog(null, title, summary, url, remark);
                }
            });
        } else {
            showShareDialog(shareBitmap, title, summary, url, remark);
        }

    }

    /**
     * 分享对话框
     */
    protected void showShareDialog(Bitmap bitmap, String title, String summary, String url, String remark) {


        UMImage umImage;
        // A missing or recycled bitmap cannot be used, so the launcher icon is shared in its
        // place.
        if (bitmap == null || bitmap.isRecycled()) {
            umImage = new UMImage(getHostActivity(), R.mipmap.ic_launcher);
        } else {
            umImage = new UMImage(getHostActivity(), bitmap);
        }


        ShareDialog shareDialog = new ShareDialog(getHostActivity());
        shareDialog.isImageShare(false);
        shareDialog.setShareData(title, summary, url, umImage, remark, CustomSharedView.CustomSharedType.wap);
        shareDialog.setResultCallback(new ShareDialog.DefaultShareCallback() {
            @Override
            public void onResult(String platformType) {
                super.onResult(platformType);
                ClassDetailSensorReport.getInstance().reportShareClickSuccess(true);
            }

            @Override
            public void onCancel(String platformType) {
                super.onCancel(platformType);
                ClassDetailSensorReport.getInstance().reportShareClickSuccess(true);
            }
        });
        shareDialog.show();
    }


}
