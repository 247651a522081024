/*
 * Shows one lecture's detail page. Each resume asks the presenter for the lecture, which comes
 * back through showLectureDetail; that fills a three-section list, records where each section
 * sits, and sets the enter button's label. Scrolling fades in a header bar and tab strip and
 * highlights the section that has passed under them; tapping a tab scrolls to the recorded
 * position. The enter button checks login and then asks for the lecture status. The status
 * callback then opens a live URL, looks up a replay or video resource, or starts enrolment: it
 * loads student profiles and submits a one-item order check, and the result opens an order screen.
 * The progressDialog field is shared by these request chains, and every status, resource and
 * profile callback dismisses it first.
 */
package com.garsalix.better.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.bean.better.LectureDetail;
import com.garsalix.bean.better.LectureStatus;
import com.garsalix.bean.better.LiveResource;
import com.garsalix.bean.better.LocationBean;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.bean.my.StudentProfileListBean;
import com.garsalix.better.adapter.LectureAdapter;
import com.garsalix.better.weiget.LectureInfoView;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ClickUtils;
import com.garsalix.common.util.DisplayUtils;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.share.CustomSharedView;
import com.garsalix.common.view.share.ShareDialog;
import com.garsalix.common.view.tab.tablayout.CommonTabLayout;
import com.garsalix.common.view.tab.tablayout.listener.CustomTabEntity;
import com.garsalix.common.view.tab.tablayout.listener.OnTabSelectListener;
import com.garsalix.common.view.tab.tablayout.listener.TabEntity;
import com.garsalix.lecture.contract.LectureContract;
import com.garsalix.lecture.presenter.LecturePresenter;
import com.garsalix.better.weiget.dialog.StudentSelectDialog;
import com.garsalix.order.contract.OrderCheckContract;
import com.garsalix.order.pay.OrderCheckPresenter;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * ============================================================
 * 讲座详情页
 * ============================================================
 */
public class LectureDetailActivity extends BaseActivity implements LectureContract.ViewCallback, OrderCheckContract.OrderCheckCallback {

   /**
    * Intent extra keys read in onCreate; a missing extra leaves the id at -1.
    */
   public final static String EXTRA_CLASS_ID = "class_id";
   public final static String EXTRA_SCHOOL_ID = "school_id";
   @BindView(R.id.rootView)
   RelativeLayout mRootView;
   @BindView(R.id.headBar_bg)
   View mHeadBarBg;
   @BindView(R.id.back)
   ImageView mBack;
   @BindView(R.id.share)
   ImageView mShare;
   @BindView(R.id.lecture_title)
   TextView mLectureTitle;
   @BindView(R.id.headBar)
   RelativeLayout mHeadBar;
   @BindView(R.id.tabLayout)
   CommonTabLayout mTabLayout;
   @BindView(R.id.recyclerView)
   RecyclerView mRecyclerView;
   @BindView(R.id.enter)
   TextView mEnter;
   @BindView(R.id.online_service)
   ImageView onlineService;

   private Unbinder unbinder;
   private LecturePresenter presenter;
   private LectureAdapter adapter;
   /**
    * Both ids come from the launching intent. schoolId is also sent with every presenter request
    * and order item, and appended to outgoing URLs.
    */
   private long classId;
   private long schoolId;
   private StudentSelectDialog studentSelectDialog;
   /**
    * Null until showLectureDetail stores it; the share, enter, status and order paths read
    * lectureDetail.value, so they assume a detail has arrived.
    */
   private LectureDetail lectureDetail;
   private OrderCheckPresenter orderPresenter;

   /**
    * Reassigned each time a request starts, so a callback dismisses whichever dialog was created
    * last.
    */
   private Dialog progressDialog;

   /**
    * Called from onResume, so the detail and button state refresh whenever the user returns, for
    * example from the login or order screens.
    */
   private void initData() {
      presenter.loadLectureDetail(classId, schoolId);
   }

   /**
    * The number of titles fixes both the tab count and how many list parts showLectureDetail
    * builds.
    */
   private String[] tabTitles = {"讲座", "主讲人", "简介"};
   private List<LectureDetail.ValueBean> detailParts = new ArrayList<>();
   /**
    * Running sum of every vertical dy reported to the scroll listener, programmatic scrollBy
    * included, so it tracks how far the list is from its top in pixels.
    */
   private float scrollOffset;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Lets content draw under the status bar; initView then grows the header by the status bar
      // height to compensate.
      setupStatusBar();
      setContentView(R.layout.activity_lecture);
      unbinder = ButterKnife.bind(this);
      presenter = new LecturePresenter(this);
      orderPresenter = new OrderCheckPresenter(this);
      Intent intent = getIntent();
      // getLongExtra falls back to -1 when the extra is absent.
      classId = intent.getLongExtra(EXTRA_CLASS_ID, -1);
      schoolId = intent.getLongExtra(EXTRA_SCHOOL_ID, -1);
      initView();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      unbinder.unbind();
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Runs on the first resume after onCreate as well, so this is the only place the detail is
      // loaded.
      initData();
   }

   private void initView() {
      // Shows the loading state over the root view until showLectureDetail hides it or
      // showLectureDetailError switches it to the error state.
      setupErrorView(mRootView);
      setupErrorView(BaseErrorView.ErrorState.Loading);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHeadBar.getLayoutParams();
         // From KitKat on, the window lays out beneath the status bar, so the header is made
         // status bar height plus its normal height to keep its icons below the bar.
         layoutParams.height = DisplayUtils.getStatusBarHeight(this) + (int) this.getResources().getDimension(R.dimen
               .y86);
         mHeadBar.setLayoutParams(layoutParams);
      }
      setupTabLayout();
      mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
      adapter = new LectureAdapter();
      mRecyclerView.setAdapter(adapter);
      adapter.setSpeakerClickListener(new LectureAdapter.OnSpeakerClickListener() {
         @Override
         public void onSpeakerClick(View view, LectureDetail.ValueBean valueBean) {
            // Opens the teacher page for the speaker entry's teacherId.
            ViewUtility.skipToTeacherDetailActivity(view.getContext(), valueBean.teacherId);
         }
      });
      //设置recycle view滑动监听
      mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
         }

         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Accumulating dy keeps scrollOffset equal to the list's distance from its top, which
            // both the fade and the tab math rely on.
            scrollOffset = scrollOffset + dy;
            // Fade progress is the scroll distance over the header height, clamped to 0..1; with a
            // 200px header, 50px of scroll gives alpha 0.25, and 200px or more gives 1.
            float offset = scrollOffset / (float) (mHeadBar.getMeasuredHeight());
            if (offset < 0f) {
               offset = 0f;
            }
            if (offset > 1f) {
               offset = 1f;
            }
            mHeadBarBg.setAlpha(offset);
            mTabLayout.setAlpha(offset);
            mLectureTitle.setAlpha(offset);
            // Icons switch to the dark set only once the bar is fully opaque; at any partial fade
            // the white set is kept.
            if (offset == 1f) {
               mBack.setImageResource(R.drawable.icon_nav_return);
               mShare.setImageResource(R.drawable.icon_share_s);
            } else {
               mBack.setImageResource(R.drawable.icon_teacherhome_return_white);
               mShare.setImageResource(R.drawable.icon_share_n);
            }
            // Walks sections from last to first and selects the first one whose top has reached
            // the bottom of the tab strip, so the deepest passed section wins. With section y
            // values 0, 900 and 1600 and a 150px header and 100px tabs, the targets are -250, 650
            // and 1350; at scrollOffset 700, tab 1 is selected. An empty list changes nothing.
            for (int index = locationList.size() - 1; index >= 0; index--) {
               int y = locationList.get(index).y;
               // getStatusBarOffset is 0 from API 19 on, where the header height already includes
               // the status bar.
               int target = y - getStatusBarOffset(LectureDetailActivity.this) - mHeadBar.getHeight() - mTabLayout.getHeight();
               if (scrollOffset >= target) {
                  mTabLayout.setCurrentTab(index);
                  break;
               }
            }
         }
      });
   }

   @Override
   public void onCheckComplete() {
      // Closes the student picker once the order check finishes, whatever its outcome.
      if (null != studentSelectDialog) {
         studentSelectDialog.dismiss();
      }
   }

   @Override
   public void showLectureDetailError() {
      // Replaces the loading state with the error state when the detail request fails.
      setupErrorView(BaseErrorView.ErrorState.Error);
   }

   @Override
   public void onNeedLogin() {
      ViewUtility.skipToUserLoginActivity(this);
   }

   @OnClick({R.id.back, R.id.share, R.id.enter, R.id.online_service})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.back:
            finish();
            break;
         case R.id.share:
            // preventRepeatedClick throttles repeated taps per view id, so a quick double tap does
            // not open two share dialogs or start two status requests.
            if (ClickUtils.preventRepeatedClick(view.getId())) {
               shareLecture(lectureDetail.value);
            }
            break;
         case R.id.enter:
            if (ClickUtils.preventRepeatedClick(view.getId())) {
               enterLecture();
            }
            break;
         case R.id.online_service:
            ViewUtility.skipOnLineHelpActivity(this);
            break;

      }
   }

   private void showStudentSelectDialog(StudentProfileListBean bean) {
      // The picker is built once and reused; its submit listener is attached only at creation.
      if (null == studentSelectDialog) {
         studentSelectDialog = new StudentSelectDialog(this);
         studentSelectDialog.setOnSubmitListener(new StudentSelectDialog.OnStudentSelectListener() {
            @Override
            public void onSubmit(long studentId) {
               // A positive id means a student was picked; otherwise the dialog stays open and
               // warns.
               if (studentId > 0) {
                  submitOrder(studentId);
               } else {
                  showToast("请选择学生", ToastManager.TOAST_TYPE.ATTENTION);
               }
            }
         });
      }
      // Each profile's status is reset to 1 every time the picker is shown, before the list is
      // handed over.
      for (StudentProfileBean item : bean.getStudentProfileList()) {
         item.setStatus(1);
      }
      studentSelectDialog.setStudents(bean.getStudentProfileList());
      studentSelectDialog.show();
   }

   private void submitOrder(long studentId) {
      // Guards direct callers such as showStudentProfiles, which pass a stored id without the
      // dialog's check.
      if (studentId <= 0) {
         showToast("请选择学生", ToastManager.TOAST_TYPE.ERROR);
         return;
      }
      // Builds a single order line: the lecture price, quantity 1, the lecture's classId, the
      // chosen student and the intent's schoolId. The outcome arrives through onCheckSucceed,
      // onCheckFailed and onCheckComplete.
      List<OrderCheckContract.OrderCheckItem> courseVoList = new ArrayList<>();
      OrderCheckContract.OrderCheckItem course = new OrderCheckContract.OrderCheckItem();
      course.classFee = lectureDetail.value.coursePrice;
      course.courseNum = 1;
      course.classId = lectureDetail.value.classId;
      course.studentId = studentId;
      course.schoolId = schoolId;
      courseVoList.add(course);
      orderPresenter.showCheckResult(courseVoList);
   }

   @Override
   public void onCheckSucceed(String orderId, String order) {
      if (null != studentSelectDialog) {
         studentSelectDialog.dismiss();
      }
      ViewUtility.skipToOrderDetailActivity(this, orderId);
   }

   @Override
   public void onCheckFailed(String orderId, String order) {
      if (null != studentSelectDialog) {
         studentSelectDialog.dismiss();
      }
      ViewUtility.skipToLectureOrderConfirmActivity(this, orderId);
   }


   @Override
   public void showLectureStatus(LectureStatus lectureStatus) {
      // Closes the dialog opened by enterLecture before acting on the status.
      progressDialog.dismiss();
      LectureStatus.ValueBean statusBean = lectureStatus.value;
      // In the registered branch, following the inline labels, playType 1 is web live and 3 is
      // video. For live lectures, courseStatus 1 means waiting, 2 means live now and 3 means
      // replay.
      if (statusBean.registrationStatus) { //已报名
         int courseType = lectureDetail.value.playType;
         if (courseType == 1) { //web直播
            int status = statusBean.courseStatus;
            if (status == 1) {
               mEnter.setText("等待开讲");
               mEnter.setBackgroundResource(R.drawable.bg_gray_20_corner);
               ToastManager.getInstance().showToastCenter(this, "讲座尚未开始，请到达上课时间点击进入教室", ToastManager
                     .TOAST_TYPE.ATTENTION);
            } else if (status == 2) {
               mEnter.setText("立即观看");
               mEnter.setBackgroundResource(R.drawable.bg_red_20_corner);
               // The live URL is opened only when lectureLiveUrl is non-empty; otherwise only the
               // button text changes.
               if (null != lectureDetail && null != lectureDetail.value && !TextUtils.isEmpty(lectureDetail.value
                     .lectureLiveUrl)) {
                  String url = lectureDetail.value.lectureLiveUrl;
                  Uri uri = Uri.parse(url);
                  // The query is read from the original URL, but "?" versus "&" is chosen on the
                  // string as it grows. For "/live" with classCourseId 7 and schoolId 3, the
                  // result is "/live?csid=7" and then "/live?csid=7&schoolId=3"; parameters
                  // already present are left as they are.
                  if (TextUtils.isEmpty(uri.getQueryParameter("csid"))) {
                     url = url + (url.contains("?") ? "&csid=" : "?csid=") + lectureDetail.value.classCourseId;
                  }
                  if (TextUtils.isEmpty(uri.getQueryParameter("schoolId"))) {
                     url = url + (url.contains("?") ? "&schoolId=" : "?schoolId=") + schoolId;
                  }
                  ViewUtility.skipToVideoWebViewActivity(this, url);
               }
            } else if (status == 3) {
               mEnter.setText("查看回放");
               mEnter.setBackgroundResource(R.drawable.bg_red_20_corner);
               // Replay needs the resource lookup first; showLiveResource or showLiveResourceError
               // closes this new dialog.
               progressDialog = DialogUtils.dialogProgress(this, "", false, true);
               presenter.loadLiveResource(lectureDetail.value.classCourseId, schoolId);
            }
         } else if (courseType == 3) { //视频
            mEnter.setText("立即观看");
            mEnter.setBackgroundResource(R.drawable.bg_red_20_corner);
            progressDialog = DialogUtils.dialogProgress(this, "", false, true);
            presenter.loadLiveResource(lectureDetail.value.classCourseId, schoolId);
         }
      } else {  //未报名
         // Not registered: for a live lecture that has ended, the user must confirm before
         // enrolment starts. In every other case, profiles load at once and continue in
         // showStudentProfiles.
         if (lectureDetail.value.playType == 1 && statusBean.courseStatus == 3) {
            showRegisterConfirmDialog();
         } else {
            presenter.loadStudentProfiles(lectureDetail.value.classId);
         }
      }
   }

   private void showRegisterConfirmDialog() {
      DialogUtils.dialogMessage(this, getString(R.string.bug_lecture_promote), "取消", "确定", new CustomDialog
            .OnCustomDialogClickListener() {
         @Override
         public void onCustomDialogClick(CustomDialog.CustomDialogClickType clickType) {
            // Only the right-hand button continues to the profile request; the other button just
            // closes the prompt.
            if (clickType == CustomDialog.CustomDialogClickType.RIGHT) {
               presenter.loadStudentProfiles(lectureDetail.value.classId);
            }
         }
      });
   }


   @Override
   public void showLectureStatusError(LectureStatus lectureStatus) {
      // Closes the status dialog and shows the server message when a response body exists.
      progressDialog.dismiss();
      if (null != lectureStatus) {
         ToastManager.getInstance().showToast(this, lectureStatus.message);
      }
   }

   @Override
   public void showLiveResource(LiveResource liveResource) {
      progressDialog.dismiss();
      // A non-empty resource path is taken to mean the video is ready. Even so, the page opened is
      // lectureReplayUrl with csid and schoolId appended, in the same way as the live URL.
      if (!TextUtils.isEmpty(liveResource.value.path)) {
         if (null != lectureDetail && null != lectureDetail.value && !TextUtils.isEmpty(lectureDetail.value
               .lectureReplayUrl)) {
            String url = lectureDetail.value.lectureReplayUrl;
            Uri uri = Uri.parse(url);
            if (TextUtils.isEmpty(uri.getQueryParameter("csid"))) {
               url = url + (url.contains("?") ? "&csid=" : "?csid=") + lectureDetail.value.classCourseId;
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("schoolId"))) {
               url = url + (url.contains("?") ? "&schoolId=" : "?schoolId=") + schoolId;
            }
            ViewUtility.skipToVideoWebViewActivity(this, url);
         }
      } else {
         // An empty path shows the video-uploading message and opens nothing.
         ToastManager.getInstance().showToast(this, getResources().getString(R.string.video_uploading));
      }
   }

   @Override
   public void showLiveResourceError(LiveResource liveResource) {
      progressDialog.dismiss();
      // Shows the server message only when one is present.
      if (null != liveResource && !TextUtils.isEmpty(liveResource.message)) {
         ToastManager.getInstance().showToast(this, liveResource.message);
      }
   }

   @Override
   public void showStudentProfiles(StudentProfileListBean bean) {
      progressDialog.dismiss();
      List<StudentProfileBean> studentProfileBeans = bean.getStudentProfileList();
      // With zero profiles the user is sent to create a student; with exactly one, the order is
      // submitted straight away. More than one profile opens the picker.
      if (studentProfileBeans != null && studentProfileBeans.size() < 1) {                          // 0个学生
         ViewUtility.skipToStudentProfile(this);
      } else if (studentProfileBeans != null && studentProfileBeans.size() == 1) {  //一个学生
         submitOrder(studentProfileBeans.get(0).getStudentId());
      } else {                                                                  //多个学生
         showStudentSelectDialog(bean);
      }
   }

   @Override
   public void showStudentProfilesError(StudentProfileListBean bean) {
      progressDialog.dismiss();
      // Shows the server's message as an error toast when a response body exists.
      if (null != bean) {
         showToast(bean.message, ToastManager.TOAST_TYPE.ERROR);
      }
   }

   /**
    * 分享讲座话题
    */
   private void shareLecture(LectureDetail.ValueBean lectureBean) {
      // Without a detail URL there is nothing to share, so no dialog opens.
      if (TextUtils.isEmpty(lectureBean.lectureDetailurl)) {
         return;
      }
      // The share uses the app icon as thumbnail, the course name as title, a fixed content
      // string, the detail URL, and the password-sharing remark, all as a web-page share.
      UMImage thumb = new UMImage(this, R.mipmap.ic_launcher);
      ShareDialog shareDialog = new ShareDialog(this);
      shareDialog.isImageShare(false);
      shareDialog.setShareData(lectureDetail.value.courseName, getResources().getString(R.string.lecture_share_content),
            lectureBean.lectureDetailurl, thumb, lectureBean.passwordSharingRemark, CustomSharedView
                  .CustomSharedType.wap);
      shareDialog.show();
   }

   private void setupTabLayout() {
      // One tab per title, each with the same indicator drawable and a transparent color.
      ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
      tabEntities.add(new TabEntity(tabTitles[0], R.drawable.class_detail_scroll_indicator_icon, R.color
            .transparent));
      tabEntities.add(new TabEntity(tabTitles[1], R.drawable.class_detail_scroll_indicator_icon, R.color
            .transparent));
      tabEntities.add(new TabEntity(tabTitles[2], R.drawable.class_detail_scroll_indicator_icon, R.color
            .transparent));

      mTabLayout.setTabData(tabEntities);
      mTabLayout.setCurrentTab(0);
      mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
         @Override
         public void onTabSelect(int position) {
            // Acts only if a position was recorded for that tab; until layout has been measured,
            // taps do nothing.
            if (locationList.size() >= position + 1) {
               LocationBean locationBean = locationList.get(position);
               // Tab 0 scrolls back by the whole accumulated offset, returning to the top. The x
               // value is passed as a horizontal delta, and a vertical LinearLayoutManager cannot
               // use it.
               if (position == 0) {
                  int offset = (int) scrollOffset;
                  mRecyclerView.scrollBy(locationBean.x, -offset);
               } else {
                  int offset = getStatusBarOffset(LectureDetailActivity.this) +
                        mHeadBar.getHeight() + mTabLayout.getHeight();
                  // Moves the section's top to just under the tabs. With y 900, scrollOffset 100,
                  // a 150px header and 100px tabs, the scroll is 550. The resulting onScrolled
                  // updates scrollOffset and the highlighted tab.
                  int scroll = locationBean.y - (int) scrollOffset - offset;
                  mRecyclerView.scrollBy(locationBean.x, scroll);
               }
            }
         }

         @Override
         public void onTabReselect(int position) {

         }
      });
   }

   /**
    * Section positions in list coordinates at scroll 0, in adapter order, so that index n is meant
    * to line up with tab n.
    */
   private List<LocationBean> locationList = new ArrayList<>();

   /**
    * 记录ITEM位置
    */
   private void recordItemLocations() {
      // Registered after new data is set; the listener fires on the next layout pass, once the
      // holders exist and can be measured.
      ViewTreeObserver viewTreeObserver = mRecyclerView.getViewTreeObserver();
      viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
         @Override
         public void onGlobalLayout() {
            // Cleared on each pass so a reload does not append a second set of positions.
            locationList.clear();
            // Removes itself so positions are captured once per load rather than on every later
            // layout.
            mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // findViewHolderForAdapterPosition gives null for positions not currently laid out.
            // Those are skipped, so the list can end up shorter than the tab count.
            for (int index = 0; index < adapter.getItemCount(); index++) {
               RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(index);
               if (viewHolder != null && viewHolder instanceof LectureAdapter.LectureInfoHolder) {
                  LectureAdapter.LectureInfoHolder holder = (LectureAdapter.LectureInfoHolder) viewHolder;
                  int[] itemLocations = new int[2];
                  View v = holder.itemView;
                  if (v instanceof LectureInfoView) {
                     LectureInfoView view = (LectureInfoView) v;
                     // These are screen coordinates taken at the current scroll. Adding
                     // scrollOffset turns them into positions at scrollOffset 0, which the tab
                     // math expects.
                     view.getLocationOnScreen(itemLocations);
                     LocationBean locationBean = new LocationBean();
                     locationBean.x = itemLocations[0];
                     locationBean.y = itemLocations[1] + (int) scrollOffset;
                     locationList.add(locationBean);
                  }
               } else if (viewHolder != null && viewHolder instanceof LectureAdapter.LectureSpeakerHolder) {
                  LectureAdapter.LectureSpeakerHolder holder = (LectureAdapter.LectureSpeakerHolder) viewHolder;
                  int[] itemLocations = new int[2];
                  // For the speaker section, the anchor is the speaker content child rather than
                  // the whole item.
                  holder.mSpeakerContent.getLocationOnScreen(itemLocations);
                  LocationBean locationBean = new LocationBean();
                  locationBean.x = itemLocations[0];
                  locationBean.y = itemLocations[1] + (int) scrollOffset;
                  locationList.add(locationBean);
               } else if (viewHolder != null && viewHolder instanceof LectureAdapter.LectureDetailHolder) {
                  LectureAdapter.LectureDetailHolder holder = (LectureAdapter.LectureDetailHolder) viewHolder;
                  int[] itemLocations = new int[2];
                  View v = holder.itemView;
                  if (v instanceof LectureDetailView) {
                     LectureDetailView view = (LectureDetailView) v;
                     // For the detail section, the anchor is the images container inside the item
                     // view.
                     view.imagesContainer.getLocationOnScreen(itemLocations);
                     LocationBean locationBean = new LocationBean();
                     locationBean.x = itemLocations[0];
                     locationBean.y = itemLocations[1] + (int) scrollOffset;
                     locationList.add(locationBean);
                  }
               }
            }
         }
      });
   }

   @Override
   public void showLectureDetail(LectureDetail lectureDetail) {
      // Kept for the share, enter, order and status handlers, which all read it later.
      this.lectureDetail = lectureDetail;
      detailParts.clear();
      LectureDetail.ValueBean valueBean = lectureDetail.value;
      // One list part per tab title, with partType set to 1, 2 and 3 for indices 0, 1 and 2.
      for (int index = 0; index < tabTitles.length; index++) {
         if (index == 0) {
            valueBean.partType = 1;
         } else if (index == 1) {
            valueBean.partType = 2;
         } else if (index == 2) {
            valueBean.partType = 3;
         }
         detailParts.add(valueBean);
      }
      adapter.setData(detailParts);
      // Positions are recorded after setData, so the listener measures the new holders.
      recordItemLocations();
      //修改讲座button的状态
      if (valueBean.registrationStatus) { //已报名
         int courseType = valueBean.playType;
         if (courseType == 1) { //web直播
            int status = valueBean.courseStatus;
            if (status == 1) {     // 等待开讲
               mEnter.setText("等待开讲");
               mEnter.setBackgroundResource(R.drawable.bg_gray_20_corner);
            } else if (status == 2) {  //立即观看
               mEnter.setText("立即观看");
               mEnter.setBackgroundResource(R.drawable.bg_red_20_corner);
            } else if (status == 3) {  //查看回放
               mEnter.setText("查看回放");
               mEnter.setBackgroundResource(R.drawable.bg_red_20_corner);
            }
         } else if (courseType == 3) { //视频
            mEnter.setText("立即观看");
            mEnter.setBackgroundResource(R.drawable.bg_red_20_corner);
         }
      } else {  //未报名
         mEnter.setText("立即报名");
         mEnter.setBackgroundResource(R.drawable.bg_red_20_corner);
      }
      // Removes the loading or error overlay once the content is in place.
      hideErrorView();
   }

   private void enterLecture() {
      // Guests go to the login screen. Otherwise a progress dialog opens and the status request is
      // sent; showLectureStatus or showLectureStatusError closes it.
      if (!Session.initInstance().isLogin()) {
         ViewUtility.skipToUserLoginActivity(this);
      } else {
         progressDialog = DialogUtils.dialogProgress(this, "", false, true);
         presenter.loadLectureStatus(lectureDetail.value.classCourseId);
      }
   }

   /**
    * Below API 19 the header does not include the status bar, but screen coordinates do, so the
    * bar's height must be subtracted in the tab math.
    */
   private int getStatusBarOffset(Context context) {
      if (Build.VERSION.SDK_INT >= 19) {
         return 0;
      } else {
         return DisplayUtils.getStatusBarHeight(context);
      }
   }

   private void setupStatusBar() {
      // KitKat gets a translucent status bar. Lollipop and later instead clear that flag and use a
      // transparent bar with fullscreen layout flags, so content draws beneath the bar on both.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
         getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         Window window = getWindow();
         window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
         window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
               .SYSTEM_UI_FLAG_LAYOUT_STABLE);
         window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
         window.setStatusBarColor(Color.TRANSPARENT);
      }
   }
}
