/*
 * Lets a logged-in student pick a target class, either to move selected lessons (type 1) or to
 * transfer the whole class (type 2), and then submits the change. onCreate reads the intent extras
 * into fields. initView then wires the refresh layout, the filter tabs, the class list and the
 * teacher index, and initData creates the presenter and the filter listeners before the first
 * loadClassList. Each filter pick stores a campus, teacher, weekday or time code and reloads page
 * one through ClassChangePresenter, which answers through ClassChangeView callbacks such as
 * showClassList, appendClassList and showAdjustSelector. Checking a class arms the bottom button,
 * whose click builds a SaveClassChangeRequestBean; a success result shows a dialog that finishes
 * the page and posts an AdjustCourseEvent.
 */
package com.garsalix.studycenter.view;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.l_2;
import com.scwang.smartrefresh.layout.g.b_2;
import com.scwang.smartrefresh.layout.g.d_2;
import com.garsalix.TrainApplication;
import com.garsalix.bean.my.AdjustListClassBean;
import com.garsalix.bean.my.AdjustSelectorListResult;
import com.garsalix.bean.my.CourseTimeSimpleBean;
import com.garsalix.bean.my.CourseType;
import com.garsalix.bean.my.MyClassListBean;
import com.garsalix.bean.my.SaveClassChangeRequestBean;
import com.garsalix.bean.my.SaveClassChangeResult;
import com.garsalix.contract.ClassChangeContract;
import com.garsalix.presenter.ClassChangePresenter;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.adapter.BaseRecyclerAdapter;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.DisplayUtils;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.filter.FilterView;
import com.garsalix.common.view.index.WaveSideBarAdjustLetter;
import com.garsalix.constant.EnvConfig;
import com.garsalix.eventbus.base.my.AdjustCourseEvent;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.studycenter.adapter.AdjustClassAdapter;
import com.garsalix.studycenter.adapter.AdjustSelectCampusAdapter;
import com.garsalix.studycenter.adapter.AdjustSelectTeacherAdapter;
import com.garsalix.studycenter.adapter.AdjustSelectTimeAdapter;
import com.garsalix.studycenter.adapter.AdjustSelectWeekAdapter;

import widget.index.decoration.CityIndexDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:我的-调课页面
 */
public class AdjustCourseActivity extends BaseActivity
        implements ClassChangeContract.ClassChangeView, View.OnClickListener {

  /**
   * 调课
   */
  public static final int TYPE_ADJUST = 1;
  /**
   * 转班
   */
  public static final int TYPE_TRANSFER = 2;

  /**
   * Intent extra keys read in onCreate. Callers pass ints for the course type and the two counts,
   * longs for the ids, a string for the old course type and a serializable collection for the
   * course times.
   */
  public static final String EXTRA_COURSE_TYPE = "courseType";
  public static final String EXTRA_COURSE_TIME = "courseTime";
  public static final String EXTRA_STUDENT_ID = "studentId";
  public static final String EXTRA_CLASS_ID = "classId";
  public static final String EXTRA_ORDER_DETAIL_ID = "orderDetailId";
  public static final String EXTRA_ALREADY_TIME = "alreadyTime";
  public static final String EXTRA_RESIDUE_TIME = "residueTime";
  public static final String EXTRA_SCHOOL_ID = "schoolId";
  public static final String EXTRA_OLD_CHANGE_COURSE_TYPE = "oldChangeCourseType";

  /**
   * Holds the ButterKnife bindings made in onCreate; they are released in onDestroy.
   */
  private Unbinder unbinder;

  //顶部标题栏
  @BindView(R.id.title_bar) CommonHeadBar titleBar;
  //调课规则文案
  @BindView(R.id.tvAdjustMessage) TextView tvAdjustMessage;
  //筛选按钮
  @BindView(R.id.filterView) FilterView filterView;
  //RecyclerView
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  //调课的按钮
  @BindView(R.id.btnAdjustCourse) TextView btnAdjustCourse;
  //列表无数据展示
  @BindView(R.id.defaultErrorView) RelativeLayout defaultErrorView;
  //课程筛选张开后蒙层
  @BindView(R.id.filter_list_contain) RelativeLayout filterListContain;
  //校区/星期/时间段的list
  @BindView(R.id.filter_list) RecyclerView filterList;
  //老师的list
  @BindView(R.id.teacher_list) RecyclerView teacherList;
  //老师首字母索引栏
  @BindView(R.id.sideBar) WaveSideBarAdjustLetter mSideBar;
  /**
   * Large letter shown while the side bar is dragged; onSideBarStateChanged hides it again after a
   * delay.
   */
  @BindView(R.id.tvLetter) TextView tvLetter;
  /**
   * Overlay holding the teacher list. It is shown instead of filterListContain for tab 1, and a
   * tap on it closes both panels.
   */
  @BindView(R.id.teacher_relative) RelativeLayout teacherRelative;
  /**
   * Container around the side bar, resized in showAdjustSelector from the number of distinct
   * letters and teachers.
   */
  @BindView(R.id.relWaveSideBar) RelativeLayout relWaveSideBar;
  /**
   * A tap here closes any open filter panel and clears the tab highlight, the same as a tap on
   * either overlay.
   */
  @BindView(R.id.viewBottomEmpty) View viewBottomEmpty;

  /**
   * Hosts the class list. A pull down reloads page one; a pull up asks the presenter for more rows
   * with the same filters.
   */
  @BindView(R.id.subFragmentRefreshLayout) SmartRefreshLayout subFragmentRefreshLayout;

  /**
   * Tab labels by index. The tab listener and the item listeners both use 0 for campus, 1 for
   * teacher, 2 for weekday and 3 for time.
   */
  private String[] tabNames = new String[] { "校区", "老师", "星期", "时间段" };
  /**
   * Index of the last tab clicked. The value -1 means none yet, so the first tap on any tab opens
   * its panel, and a repeat tap on the same tab toggles it.
   */
  private int lastFilterTab = -1;

  /**
   * 是否还有更多数据
   */
  private boolean hasMore;
  /**
   * 原班级类型
   */
  private CourseType oldCourseType = CourseType.ONLINE_COURSE;
  /**
   * 新班级类型
   */
  private CourseType newCourseType = CourseType.ONLINE_COURSE;
  /**
   * 新的校区名
   */
  private String newCampusName = "";
  /**
   * 调整类型（1为调课，2为转班）
   */
  private int courseType = -1;
  /**
   * 调转班的adapter
   */
  private AdjustClassAdapter classAdapter = new AdjustClassAdapter(AdjustCourseActivity.this);
  /**
   * 新的班级ID
   */
  private long newClassId = -1;
  /**
   * 原班级ID（修改前）
   */
  private long oldClassId = -1;
  /**
   * 学生id
   */
  private long studentId = -1;
  /**
   * 学校id
   */
  private long schoolId = -1;
  /**
   * 已调课节次数
   */
  private int alreadyTime = -1;
  /**
   * 剩余调课节次数
   */
  private int residueTime = -1;
  /**
   * 订单详情id
   */
  private long orderDetailId = -1;
  /**
   * 要调整的原班级课次
   */
  private ArrayList<CourseTimeSimpleBean> selectedCourseTimes = new ArrayList<>();
  // 班级列表
  private List<AdjustListClassBean> classList = new ArrayList<>();
  /**
   * 校区Adapter
   */
  private AdjustSelectCampusAdapter campusAdapter = new AdjustSelectCampusAdapter();
  /**
   * 校区list
   */
  private List<AdjustSelectorListResult.CampusListBean> campusList = new ArrayList();
  /**
   * 选中的校区ID
   */
  private long selectedCampusId = 0;
  /**
   * 老师list
   */
  private List<AdjustSelectorListResult.TeacherListBean> teacherListData = new ArrayList();
  /**
   * 选中的老师ID
   */
  private long selectedTeacherId = 0;
  /**
   * 老师Adapter
   */
  private AdjustSelectTeacherAdapter teacherAdapter;
  /**
   * 星期Adapter
   */
  private AdjustSelectWeekAdapter weekAdapter = new AdjustSelectWeekAdapter();
  /**
   * 星期List
   */
  private List<AdjustSelectorListResult.WeekCodeListBean> weekCodeList = new ArrayList();
  /**
   * 选中的星期ID
   */
  private int selectedWeekCode = 0;
  /**
   * 时间段Adapter
   */
  private AdjustSelectTimeAdapter timeAdapter = new AdjustSelectTimeAdapter();
  /**
   * 时间段List
   */
  private List<AdjustSelectorListResult.TimeCodeListBean> timeCodeList = new ArrayList();
  /**
   * 选中的时间段ID
   */
  private int selectedTimeCode = 0;
  /**
   * 新班级名字
   */
  private String newClassName = "";

  /**
   * 筛选数据是否加载过
   */
  private boolean selectorLoaded = false;

  /**
   * Created in initData. The refresh listeners and the submit path call it, so it must exist
   * before any of them fire.
   */
  private ClassChangePresenter classChangePresenter;

  /**
   * Created lazily by onSideBarStateChanged and cleared in onDestroy, together with
   * hideLetterRunnable.
   */
  Handler handler;

  Runnable hideLetterRunnable;

  /**
   * Reads the launch extras before any view setup, because initView picks the title, the button
   * text and the usage message from courseType, alreadyTime and residueTime.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_adjust_course);
    unbinder = ButterKnife.bind(this);

    Intent intent = getIntent();
    if (intent != null) {
      // With no extra the page behaves as a transfer (2). The -1 field default is seen only when
      // the intent itself is null.
      courseType = intent.getIntExtra(EXTRA_COURSE_TYPE, 2);
      oldClassId = intent.getLongExtra(EXTRA_CLASS_ID, -1);
      // The course times matter only for adjusting: submitClassChange copies their courseId and
      // courseSort into the request, and showSaveResult lists their courseSort values.
      if (intent.getIntegerArrayListExtra(EXTRA_COURSE_TIME) != null) {
        selectedCourseTimes.addAll((Collection<CourseTimeSimpleBean>) intent.getSerializableExtra(EXTRA_COURSE_TIME));
      }
      // oldCourseType stays ONLINE_COURSE unless a non-empty type string arrives. It decides
      // whether submitClassChange asks for confirmation before saving.
      if (!TextUtils.isEmpty(intent.getStringExtra(EXTRA_OLD_CHANGE_COURSE_TYPE))) {
        oldCourseType = CourseType.parse(intent.getStringExtra(EXTRA_OLD_CHANGE_COURSE_TYPE));
      }
      studentId = intent.getLongExtra(EXTRA_STUDENT_ID, -1);
      // Missing counts, order detail id and school id default to 0 here, which replaces their -1
      // field defaults.
      alreadyTime = intent.getIntExtra(EXTRA_ALREADY_TIME, 0);
      residueTime = intent.getIntExtra(EXTRA_RESIDUE_TIME, 0);
      orderDetailId = intent.getLongExtra(EXTRA_ORDER_DETAIL_ID, 0);
      schoolId = intent.getLongExtra(EXTRA_SCHOOL_ID, 0);
    }

    setupErrorView(defaultErrorView);

    // The order matters. initView creates teacherAdapter, which initData then gives a click
    // listener, and initData creates the presenter before its closing loadClassList.
    initView();
    initData();

  }

  /**
   * Creates the presenter, attaches the four filter item listeners and starts the first load.
   */
  private void initData() {
    classChangePresenter = new ClassChangePresenter(AdjustCourseActivity.this);

    // On a campus tap, a new id clears every isSelected flag, marks this item and reloads page one
    // with the new filter. Tapping the campus already chosen skips the reload but still closes
    // both panels.
    campusAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AdjustSelectorListResult.CampusListBean>() {
      @Override
      public void onItemClick(View itemView, int pos,
          AdjustSelectorListResult.CampusListBean bean) {
        if (bean.campusId != selectedCampusId) {
          selectedCampusId = bean.campusId;
          for (AdjustSelectorListResult.CampusListBean campusListBean : campusAdapter.getData()) {
            campusListBean.isSelected = false;
          }
          bean.isSelected = true;
          campusAdapter.notifyDataSetChanged();

          loadClassList();

          String name = "";
          // Labels longer than four characters are cut for the tab, so a six-character name shows
          // its first four characters plus "...". The 不限 entry puts back the plain tab name.
          if (bean.campusName.length() > 4) {
            name = bean.campusName.substring(0, 4) + "...";
          } else {
            name = bean.campusName;
          }
          if (TextUtils.equals(name, "不限")) {
            filterView.setFilterText(0, "校区");
          } else {
            filterView.setFilterText(0, name);
          }
        }
        // Runs for every tap, new or repeated, so the panel always closes after a choice.
        filterListContain.setVisibility(View.GONE);
        teacherRelative.setVisibility(View.GONE);
      }
    });

    // Same flow as the campus listener, for tab 1 and keyed on teacherId. teacherAdapter is
    // non-null here only because initView ran before initData.
    teacherAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AdjustSelectorListResult.TeacherListBean>() {
      @Override
      public void onItemClick(View itemView, int pos,
          AdjustSelectorListResult.TeacherListBean bean) {
        if (bean.teacherId != selectedTeacherId) {
          selectedTeacherId = bean.teacherId;
          for (AdjustSelectorListResult.TeacherListBean teacherListBean : teacherAdapter.getData()) {
            teacherListBean.isSelected = false;
          }
          bean.isSelected = true;
          teacherAdapter.notifyDataSetChanged();
          loadClassList();
          String name = "";
          if (bean.teacherName.length() > 4) {
            name = bean.teacherName.substring(0, 4) + "...";
          } else {
            name = bean.teacherName;
          }
          if (TextUtils.equals(name, "不限")) {
            filterView.setFilterText(1, "老师");
          } else {
            filterView.setFilterText(1, name);
          }
        }
        filterListContain.setVisibility(View.GONE);
        teacherRelative.setVisibility(View.GONE);
      }
    });

    // Weekday pick for tab 2, keyed on weekCode, with the same truncation and 不限 handling as the
    // campus listener.
    weekAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AdjustSelectorListResult.WeekCodeListBean>() {
      @Override
      public void onItemClick(View itemView, int pos,
          AdjustSelectorListResult.WeekCodeListBean bean) {
        if (bean.weekCode != selectedWeekCode) {
          selectedWeekCode = bean.weekCode;
          for (AdjustSelectorListResult.WeekCodeListBean weekCodeListBean : weekAdapter.getData()) {
            weekCodeListBean.isSelected = false;
          }
          bean.isSelected = true;
          weekAdapter.notifyDataSetChanged();
          loadClassList();
          String name = "";
          if (bean.weekName.length() > 4) {
            name = bean.weekName.substring(0, 4) + "...";
          } else {
            name = bean.weekName;
          }
          if (TextUtils.equals(name, "不限")) {
            filterView.setFilterText(2, "星期");
          } else {
            filterView.setFilterText(2, name);
          }
        }
        filterListContain.setVisibility(View.GONE);
        teacherRelative.setVisibility(View.GONE);
      }
    });

    // Time pick for tab 3, keyed on timecode, with the same truncation and 不限 handling as the
    // campus listener.
    timeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AdjustSelectorListResult.TimeCodeListBean>() {
      @Override
      public void onItemClick(View itemView, int pos,
          AdjustSelectorListResult.TimeCodeListBean bean) {
        if (bean.timecode != selectedTimeCode) {
          selectedTimeCode = bean.timecode;
          for (AdjustSelectorListResult.TimeCodeListBean timeCodeListBean : timeAdapter.getData()) {
            timeCodeListBean.isSelected = false;
          }
          bean.isSelected = true;
          timeAdapter.notifyDataSetChanged();
          loadClassList();
          String name = "";
          if (bean.timeName.length() > 4) {
            name = bean.timeName.substring(0, 4) + "...";
          } else {
            name = bean.timeName;
          }
          if (TextUtils.equals(name, "不限")) {
            filterView.setFilterText(3, "时间段");
          } else {
            filterView.setFilterText(3, name);
          }
        }
        filterListContain.setVisibility(View.GONE);
        teacherRelative.setVisibility(View.GONE);
      }
    });

    // First load. It fetches page one and, because selectorLoaded is still false, also requests
    // the filter options.
    loadClassList();
  }

  /**
   * Wires all views. It runs after the extras are read and before initData.
   */
  private void initView() {

    subFragmentRefreshLayout.u(true);
    //下拉监听
    subFragmentRefreshLayout.a(new d_2() {
      @Override
      public void a(l_2 refreshlayout) {
        // Reloads from page one through loadClassList, which also covers the offline and
        // logged-out cases.
        subFragmentRefreshLayout.a(false);
        loadClassList();
      }
    });
    //上拉监听
    subFragmentRefreshLayout.a(new b_2() {
      @Override
      public void b(l_2 refreshlayout) {
        // A pull up asks for more rows with the current filters through queryChangeListByDate
        // rather than the paged query. A logged-out user is sent to login and this page closes.
        if (Session.initInstance().isLogin()) {
          classChangePresenter.queryChangeListByDate(courseType, orderDetailId, oldClassId,
              studentId, selectedCampusId, selectedTeacherId, selectedWeekCode, selectedTimeCode,
              schoolId);
        } else {
          ViewUtility.skipToUserLoginActivity(AdjustCourseActivity.this);
          finish();
        }
      }
    });

    // The two overlays and the bottom area all route to onClick, which closes the panels.
    filterListContain.setOnClickListener(this);
    teacherRelative.setOnClickListener(this);
    viewBottomEmpty.setOnClickListener(this);

    //RecycView布局管理器
    filterList.setLayoutManager(new LinearLayoutManager(TrainApplication.getAppContext()));

    // Rule link. When offline it shows a toast and opens nothing; otherwise courseType picks the
    // adjust or transfer rule page on the H5 host, and any other type does nothing.
    titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        if (showNoNetworkIfOffline()) {
          return;
        }
        switch (courseType) {
          case TYPE_ADJUST:
            ViewUtility.skipToWebViewActivity(AdjustCourseActivity.this, getResources().getString(R.string.class_switch_rule_title),
                    EnvConfig.H5_HOST + EnvConfig.ADJUST_RULE_PATH);
            break;
          case TYPE_TRANSFER:
            ViewUtility.skipToWebViewActivity(AdjustCourseActivity.this, getResources().getString(R.string.class_transfer_rule_title),
                    EnvConfig.H5_HOST + EnvConfig.TRANSFER_RULE_PATH);
            break;
        }
      }
    });

    // Title, button text and the used/remaining message depend on courseType. For example,
    // alreadyTime 2 and residueTime 3 on an adjust give "您已调2课次,剩余3课次".
    switch (courseType) {
      case TYPE_ADJUST://调班
        btnAdjustCourse.setText("调入");
        titleBar.setTitle("调入班级");
        tvAdjustMessage.setText("您已调" + alreadyTime + "课次,剩余" + residueTime + "课次");
        break;
      case TYPE_TRANSFER://转班
        btnAdjustCourse.setText("转入");
        titleBar.setTitle("转入班级");
        tvAdjustMessage.setText("您已转班" + alreadyTime + "次,剩余" + residueTime + "次");
        break;
      default:
        break;
    }

    // The button stays hidden and disabled until appendClassList brings rows and a class is
    // checked. Its click listener is attached only in onCheckClick.
    btnAdjustCourse.setEnabled(false);
    btnAdjustCourse.setVisibility(View.INVISIBLE);

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(classAdapter);
    classAdapter.setListener(new AdjustClassAdapter.ItemActionListener() {
      // When the item at position is checked, its id, name, campus and course type become the
      // target used by submitClassChange and showSaveResult, and the button is enabled with this
      // activity as its click handler. Otherwise the target resets to -1, empty strings and
      // ONLINE_COURSE, and the button is disabled.
      @Override
      public void onCheckClick(long classId, int position) {
        for (int i = 0; i < classAdapter.getData().size(); i++) {
          if (classAdapter.getData().get(position).isCheck) {
            btnAdjustCourse.setEnabled(true);
            btnAdjustCourse.setOnClickListener(AdjustCourseActivity.this);
            newClassName = classAdapter.getData().get(position).className;
            newClassId = classId;
            newCampusName = classAdapter.getData().get(position).campusName;
            newCourseType = classAdapter.getData().get(position).getCourseType();
          } else {
            btnAdjustCourse.setEnabled(false);
            newClassId = -1;
            newClassName = "";
            newCampusName = "";
            newCourseType = CourseType.ONLINE_COURSE;
          }
        }
      }

      // Opens the class detail with a 调课 or 转班 label chosen by this page's courseType. Online
      // classes go to the online detail page and other types to the regular class detail. The
      // parameter shadows the field, so the field is reached through the qualified name.
      @Override
      public void onCourseDetailClick(CourseType courseType, long classId, int position) {
        if (AdjustCourseActivity.this.courseType == TYPE_ADJUST) {
          if (courseType == CourseType.ONLINE_COURSE) {
            ViewUtility.skipToOnlineClassDetailActivity(AdjustCourseActivity.this, classId, false, "调课");
          } else {
            ViewUtility.skipToMyClassDetail(AdjustCourseActivity.this, classId, "调课");
          }
        } else if (AdjustCourseActivity.this.courseType == TYPE_TRANSFER) {
          if (courseType == CourseType.ONLINE_COURSE) {
            ViewUtility.skipToOnlineClassDetailActivity(AdjustCourseActivity.this, classId, false, "转班");
          } else {
            ViewUtility.skipToMyClassDetail(AdjustCourseActivity.this, classId, "转班");
          }
        }
      }
    });

    // A tab click swaps filterList's adapter and then opens, closes or toggles a panel.
    filterView.setFilters(TrainApplication.getAppContext(), tabNames);
    filterView.setOnFilterTabClickListener(new FilterView.OnFilterTabClickListener() {
      @Override
      public void onFilterViewClick(int selectpos) {

        // Tab 1 leaves filterList's adapter as it was, because teachers are shown in teacherList.
        // Any index above 2 uses the time adapter.
        switch (selectpos) {
          case 0:
            filterList.setAdapter(campusAdapter);
            break;
          case 1:
            // 老师在单独的列表中展示
            break;
          case 2:
            filterList.setAdapter(weekAdapter);
            break;
          default:
            filterList.setAdapter(timeAdapter);
            break;
        }

        // Switching tabs opens the new panel and closes the other one, while a repeat tap toggles.
        // For example, tab 0 opens the campuses, tab 0 again hides them, and tab 2 then opens the
        // weekdays.
        if (selectpos != lastFilterTab) {
          if (selectpos == 1) {
            teacherRelative.setVisibility(View.VISIBLE);
            filterListContain.setVisibility(View.GONE);
          } else {
            filterListContain.setVisibility(View.VISIBLE);
            teacherRelative.setVisibility(View.GONE);
          }
        } else {
          if (selectpos == 1) {
            teacherRelative.setVisibility(
                teacherRelative.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
          } else {
            filterListContain.setVisibility(
                filterListContain.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
          }
        }
        lastFilterTab = selectpos;
      }
    });

    // Built here, before initData attaches its click listener; the index decoration is constructed
    // from this adapter.
    teacherAdapter = new AdjustSelectTeacherAdapter();
    CityIndexDecoration itemDecoration = new CityIndexDecoration(teacherAdapter);
    teacherList.setLayoutManager(new LinearLayoutManager(this));
    teacherList.addItemDecoration(itemDecoration);
    teacherList.setAdapter(teacherAdapter);

    // A side bar letter scrolls to the first teacher whose nameInitials equals it, puts that row
    // at the top and shows the letter. A letter with no matching teacher changes nothing.
    mSideBar.setOnSelectIndexItemListener(new WaveSideBarAdjustLetter.OnSelectIndexItemListener() {
      @Override
      public void onSelectIndexItem(String index, int status) {
        List<AdjustSelectorListResult.TeacherListBean> data = teacherAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
          if (data.get(i).nameInitials != null) {
            String name_initials = data.get(i).nameInitials;
            if (name_initials != null && name_initials.equals(index)) {
              LinearLayoutManager manager =
                  (LinearLayoutManager) teacherList.getLayoutManager();
              manager.scrollToPositionWithOffset(i, 0);
              tvLetter.setText(name_initials);
              onSideBarStateChanged(status);
              break;
            }
          }
        }
      }

      @Override
      public void onSelectIndexUp(int state) {
        // A finger lift passes its state to onSideBarStateChanged, which manages the hide delay.
        onSideBarStateChanged(state);
      }
    });
    // Keeps the side bar index in step with the teacher at the top of the list while scrolling.
    teacherList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        //获取顶部第一个Item的位置，然后依据位置获取Adapter数据
        int position =
            ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        AdjustSelectorListResult.TeacherListBean dalttBean = teacherAdapter.getData().get(position);
        if (dalttBean != null) {
          mSideBar.setIndex(dalttBean.nameInitials);
        }
      }
    });
  }

  /**
   * Reloads page one with all current filters. When offline it shows the network error and stops;
   * when logged out it opens login and closes this page. The selector request repeats on every
   * load until showAdjustSelector sets selectorLoaded.
   */
  private void loadClassList() {
    if (ensureNetworkAvailable()) {
      return;
    }

    if (Session.initInstance().isLogin()) {
      // Shows the loading state until a list or error callback replaces it.
      setupErrorView(BaseErrorView.ErrorState.Loading);
      classChangePresenter.queryChangeListByPage(courseType, orderDetailId, oldClassId, studentId,
          selectedCampusId, selectedTeacherId, selectedWeekCode, selectedTimeCode, 1, schoolId);
      if (!selectorLoaded) {
        classChangePresenter.queryAdjustSelectors(oldClassId);
      }
    } else {
      ViewUtility.skipToUserLoginActivity(AdjustCourseActivity.this);
      finish();
    }
  }

  /**
   * @Description:展示转班确认的弹框
   */
  private void showTransferConfirmDialog() {
    DialogUtils.dialogMessage(this, "确定转班", "确定", false, new CustomDialog.OnCustomDialogClickListener() {
      @Override
      public void onCustomDialogClick(CustomDialog.CustomDialogClickType customDialogClickType) {
      }
    }).show();
  }

  @Override
  public void showSelectorError(String message) {
    // Clearing the flag makes the next loadClassList request the filter options again.
    selectorLoaded = false;
    if (!TextUtils.isEmpty(message)) {
      showToast(message, ToastManager.TOAST_TYPE.ERROR);
    }
  }

  @Override
  public void showSubmitError(String message) {
    // Only shows a toast. The list, the chosen target and the button keep their state, so the user
    // can press submit again.
    if (!TextUtils.isEmpty(message)) {
      showToast(message, ToastManager.TOAST_TYPE.ERROR);
    }
  }

  /**
   * @Description:展示调课/转班成功的弹框
   */
  public void showTransferSuccessDialog(String msg) {
    // The dialog has a single button. Its click closes this page and then posts an
    // AdjustCourseEvent on the default EventBus for its subscribers.
    DialogUtils.dialogMessage(this, msg, "我知道了", false, new CustomDialog.OnCustomDialogClickListener() {
      @Override
      public void onCustomDialogClick(CustomDialog.CustomDialogClickType customDialogClickType) {
        finish();
        EventBus.getDefault().post(AdjustCourseEvent.build());
      }
    }).show();
  }

  @Override
  public void finish() {
    super.finish();
  }

  @Override
  public void onClick(View v) {
    // The submit id arrives here only after onCheckClick has attached this listener. The other
    // three ids close both panels and clear the tab highlight.
    switch (v.getId()) {
      case R.id.btnAdjustCourse:
        submitClassChange();
        break;
      case R.id.teacher_relative:
      case R.id.filter_list_contain:
      case R.id.viewBottomEmpty:
        filterListContain.setVisibility(View.GONE);
        teacherRelative.setVisibility(View.GONE);
        if (filterView != null) {
          filterView.unSelectAll();
        }
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // Cancels any pending letter hide so it cannot run on the unbound tvLetter, then lets the
    // presenter finish through onComplete.
    super.onDestroy();
    unbinder.unbind();
    if (handler != null && hideLetterRunnable != null) {
      handler.removeCallbacks(hideLetterRunnable);
      handler = null;
      hideLetterRunnable = null;
    }
    if (classChangePresenter != null) {
      classChangePresenter.onComplete();
    }
  }

  /**
   * 网络重连重新加载数据
   */
  @Override
  protected void onRefreshData() {
    super.onRefreshData();
    loadClassList();
  }

  /**
   * Returns true when there is no connection, and callers treat that as a signal to stop. In that
   * case it hides the filter bar and the message, shows a toast and switches to the network error;
   * online, it shows both views again.
   */
  public boolean ensureNetworkAvailable() {
    if (!NetworkUtils.isConnected(this)) {
      filterView.setVisibility(View.GONE);
      tvAdjustMessage.setVisibility(View.GONE);
      showToast(getResources().getString(R.string.no_internet_available), ToastManager.TOAST_TYPE.ERROR);
      setupErrorView(BaseErrorView.ErrorState.NetworkNotAvailable);
      return true;
    } else {
      filterView.setVisibility(View.VISIBLE);
      tvAdjustMessage.setVisibility(View.VISIBLE);
      return false;
    }
  }

  /**
   * @Description: 调课的时候点击提交按钮，提交修改的信息
   */
  public void submitClassChange() {
    // Builds the request from the target fields set in onCheckClick and the ids read in onCreate.
    final SaveClassChangeRequestBean request = new SaveClassChangeRequestBean();
    request.changeType = courseType;//调课或转班
    request.newClassId = newClassId;//新的班级ID
    request.oldClassId = oldClassId;//修改前的班级ID
    request.studentId = studentId;//学生ID
    request.userId = Session.initInstance().getUserInfo().userId;
    request.orderDetailId = orderDetailId;//订单详情ID
    // Only an adjust sends the old lessons, each copied into a new bean that carries just courseId
    // and courseSort.
    if (courseType == TYPE_ADJUST) {//调课,需要设置原课次
      List<CourseTimeSimpleBean> oldCourseTimeBeanList = new ArrayList<>();
      for (int i = 0; i < selectedCourseTimes.size(); i++) {
        CourseTimeSimpleBean time = new CourseTimeSimpleBean();
        time.courseId = selectedCourseTimes.get(i).courseId;
        time.courseSort = selectedCourseTimes.get(i).courseSort;
        oldCourseTimeBeanList.add(time);
      }
      request.oldCourseIdList = oldCourseTimeBeanList;
    }
    if (Session.initInstance().isLogin()) {
      // 判断条件： 1、从线上课调到线下课； 2、是调课操作； 3、有新校区名称
      if (!(courseType == TYPE_ADJUST && oldCourseType == CourseType.ONLINE_COURSE &&
          newCourseType == CourseType.FACE_COURSE && !TextUtils.isEmpty(newCampusName))) {
        // Saves directly in every case except an adjust from an online class to a face class with
        // a known campus.
        classChangePresenter.saveChangeRequest(request);
      } else {
        // That case first asks for confirmation, with the new campus name formatted into the
        // message. Only the LEFT button saves; any other click drops the request.
        DialogUtils.dialogMessage(this, String.format(
                ResourceUtils.getString(R.string.study_my_adjust_online_to_offline), newCampusName),
                Gravity.CENTER, ResourceUtils.getString(R.string.study_my_adjust_online_to_offline_confirm),
                R.color.cl_000000, ResourceUtils.getString(R.string.study_my_adjust_online_to_offline_cancel),
                R.color.cl_ff0082f5, new CustomDialog.OnCustomDialogClickListener() {
                  @Override
                  public void onCustomDialogClick(CustomDialog.CustomDialogClickType customDialogClickType) {
                    if (customDialogClickType == CustomDialog.CustomDialogClickType.LEFT) {
                      classChangePresenter.saveChangeRequest(request);
                    }
                  }
                });
      }
    } else {
      ViewUtility.skipToUserLoginActivity(AdjustCourseActivity.this);
      finish();
    }
  }


  /**
   * Toast-only network check used by the rule link. Unlike ensureNetworkAvailable, it leaves the
   * views and the error state unchanged.
   */
  public boolean showNoNetworkIfOffline() {
    if (!NetworkUtils.isConnected(this)) {
      showToast(getResources().getString(R.string.no_internet_available),
          ToastManager.TOAST_TYPE.ERROR);
      return true;
    }
    return false;
  }


  @Override
  public void showLoading() {
    subFragmentRefreshLayout.p();
  }

  @Override
  public void hideLoading() {
    // Ends both refresh indicators and falls back to the no-class empty state. If a list callback
    // runs after this, its hideErrorView call clears that state.
    subFragmentRefreshLayout.i(false);
    subFragmentRefreshLayout.t(false);
    setupErrorView(BaseErrorView.ErrorState.NoData, R.drawable.emptypage_no_homework, R.string.select_class_no_class);
  }

  @Override
  public boolean isRequesting() {
    // ClassChangeView offline check. With no connection it shows the network error and a toast and
    // returns true.
    if (!NetworkUtils.isConnected(this)) {
      setupErrorView(BaseErrorView.ErrorState.NetworkNotAvailable);
      showToast(getResources().getString(R.string.no_internet_available),
          ToastManager.TOAST_TYPE.ERROR);
      return true;
    }
    return false;
  }

  @Override
  public void showMessage(String message) {
    // A non-empty message is shown as a toast, and the page switches to the generic error state in
    // either case.
    if (!TextUtils.isEmpty(message)) {
      showToast(message, ToastManager.TOAST_TYPE.ERROR);
    }
    setupErrorView(BaseErrorView.ErrorState.Error);
  }

  @Override
  public void showClassList(List<MyClassListBean> list, boolean hasMore) {
    // Replaces the adapter rows (second argument true), unlike appendClassList, and leaves the
    // submit button as it is.
    this.hasMore = hasMore;
    hideErrorView();
    subFragmentRefreshLayout.j();
    classAdapter.setData(list, true);
  }

  @Override
  public void appendClassList(List<MyClassListBean> list, boolean hasMore) {
    // Adds rows (second argument false). The button becomes visible once rows arrive and is
    // disabled again, so an earlier check has to be repeated.
    this.hasMore = hasMore;
    hideErrorView();
    subFragmentRefreshLayout.i();
    if (!hasMore) {
      subFragmentRefreshLayout.a(true);
    }
    classAdapter.setData(list, false);
    if (list != null && list.size() > 0) {
      btnAdjustCourse.setVisibility(View.VISIBLE);
    }

    btnAdjustCourse.setEnabled(false);
  }

  @Override
  public void showSaveResult(SaveClassChangeResult.SaveClassBean data) {
    // Builds the success text. An adjust lists the courseSort values joined by commas, so sorts 3
    // and 5 with class X give "调课成功,已将3,5课节成功调入班级“X”."; a transfer names only the new class. Any
    // other type builds nothing and shows no dialog.
    StringBuffer sb = new StringBuffer();
    if (courseType == 1) {
      sb.append("调课成功,已将");
      for (int i = 0; i < selectedCourseTimes.size(); i++) {
        // 原班级选中的课次（需要判断选中的最后一项，最后一项不拼接逗号）
        if (i != selectedCourseTimes.size() - 1) {
          sb.append(selectedCourseTimes.get(i).courseSort + ",");
        } else {
          sb.append(selectedCourseTimes.get(i).courseSort);
        }
      }
      sb.append("课节成功调入班级");
      sb.append("“" + newClassName + "”.");
    } else if (courseType == TYPE_TRANSFER) {
      sb.append("转班成功,已成功转入班级“" + newClassName + "”.");
    }
    if (!TextUtils.isEmpty(sb.toString())) {
      showTransferSuccessDialog(sb.toString());
    }
  }

  @Override
  public void showAdjustSelector(AdjustSelectorListResult.ValueBean data) {
    // Set before parsing so loadClassList stops re-requesting the selectors; showSelectorError clears it
    // again so a later load retries.
    selectorLoaded = true;

    // For time codes, the 不限 entry starts selected. The list is copied into timeCodeList, and once
    // it is set, filterList shows the campuses by default.
    if (data != null && data.timeCodeList != null && data.timeCodeList.size() > 0) {
      for (int i = 0; i < data.timeCodeList.size(); i++) {
        if (TextUtils.equals(data.timeCodeList.get(i).timeName, "不限")) {
          data.timeCodeList.get(i).isSelected = true;
        }

        if (!TextUtils.isEmpty(data.timeCodeList.get(i).timeName) && data.timeCodeList.get(i).timeName.length() > 4) {
          data.timeCodeList.get(i).timeName = data.timeCodeList.get(i).timeName;
        }
      }
      timeCodeList.clear();
      timeCodeList.addAll(data.timeCodeList);
      timeAdapter.setData(timeCodeList);
      filterList.setAdapter(campusAdapter);
    }

    // Campuses get the same treatment: the 不限 entry starts selected and campusAdapter reads from
    // campusList.
    if (data != null && data.campusList != null && data.campusList.size() > 0) {
      for (int i = 0; i < data.campusList.size(); i++) {
        if (TextUtils.equals(data.campusList.get(i).campusName, "不限")) {
          data.campusList.get(i).isSelected = true;
        }
        if (!TextUtils.isEmpty(data.campusList.get(i).campusName) && data.campusList.get(i).campusName.length() > 4) {
          data.campusList.get(i).campusName = data.campusList.get(i).campusName;
        }
      }
      campusList.clear();
      campusList.addAll(data.campusList);
      campusAdapter.setData(campusList);
    }

    // Weekdays get the same treatment, with weekAdapter reading from weekCodeList.
    if (data != null && data.weekCodeList != null && data.weekCodeList.size() > 0) {
      for (int i = 0; i < data.weekCodeList.size(); i++) {
        if (TextUtils.equals(data.weekCodeList.get(i).weekName, "不限")) {
          data.weekCodeList.get(i).isSelected = true;
        }
        if (!TextUtils.isEmpty(data.weekCodeList.get(i).weekName) && data.weekCodeList.get(i).weekName.length() > 4) {
          data.weekCodeList.get(i).weekName = data.weekCodeList.get(i).weekName;
        }
      }
      weekCodeList.clear();
      weekCodeList.addAll(data.weekCodeList);
      weekAdapter.setData(weekCodeList);
    }

    // Collects the side bar letters in teacher order. The 不限 teacher gets "#" as its initials, so
    // teachers 不限, W, L, W give the letters #, W, L once duplicates are removed.
    List<String> arr = new ArrayList<>();
    if (data != null && data.teacherList != null && data.teacherList.size() > 0) {
      for (int i = 0; i < data.teacherList.size(); i++) {
        if (TextUtils.equals(data.teacherList.get(i).teacherName, "不限")) {
          data.teacherList.get(i).isSelected = true;
          data.teacherList.get(i).nameInitials = "#";
          arr.add("#");
        }
        arr.add(data.teacherList.get(i).nameInitials);
        if (!TextUtils.isEmpty(data.teacherList.get(i).teacherName) && data.teacherList.get(i).teacherName.length() > 4) {
          data.teacherList.get(i).teacherName = data.teacherList.get(i).teacherName;
        }
      }

      // Duplicate initials are dropped here; the side bar letters keep the list order.
      Set<String> set = new LinkedHashSet<>(arr);
      arr.clear();
      arr.addAll(set);
      String[] objects = new String[arr.size()];
      for (int j = 0; j < arr.size(); j++) {
        objects[j] = arr.get(j);
      }

      // The container is 155dp wide and 20dp per letter plus 45dp per teacher tall, while the bar
      // itself is 20dp wide and 20dp per letter tall. For example, 3 letters and 5 teachers give
      // 285dp and 60dp.
      RelativeLayout.LayoutParams wavelayoutParams = (RelativeLayout.LayoutParams) relWaveSideBar.getLayoutParams();
      wavelayoutParams.width = DisplayUtils.dip2px(this, 155);
      wavelayoutParams.height = DisplayUtils.dip2px(this, objects.length * 20 + data.teacherList.size() * 45);
      relWaveSideBar.setLayoutParams(wavelayoutParams);

      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSideBar.getLayoutParams();
      layoutParams.width = DisplayUtils.dip2px(this, 20);
      layoutParams.height = DisplayUtils.dip2px(this, objects.length * 20);
      mSideBar.setLayoutParams(layoutParams);
      mSideBar.setIndexItems(objects);

      // The teachers are kept in teacherListData and handed to teacherAdapter with replaceData.
      teacherListData.clear();
      teacherListData.addAll(data.teacherList);

      teacherAdapter.replaceData(teacherListData);
    }
  }

  /**
   * 老师首字母索引提示的显示与隐藏
   *
   * @param status 状态：0 显示并延时隐藏，1 重新延时隐藏，2 取消延时隐藏
   */
  public void onSideBarStateChanged(int status) {
    // The runnable and the Handler are made on first use. new Handler() binds to the looper of the
    // calling thread, which here is the thread running the view callbacks.
    if (hideLetterRunnable == null) {
      hideLetterRunnable = new Runnable() {
        @Override
        public void run() {
          tvLetter.setVisibility(View.INVISIBLE);
        }
      };
    }
    if (handler == null) {
      handler = new Handler();
    }

    // Example: status 0 at time 0 hides the letter at 200ms, and a status 1 at 150ms moves the
    // hide to 350ms. A status 2 keeps the letter shown until another status posts a hide.
    switch (status) {
      case 0:
        tvLetter.setVisibility(View.VISIBLE);
        handler.postDelayed(hideLetterRunnable, 200);
        break;
      case 1:
        if (tvLetter.getVisibility() == View.VISIBLE) {
          handler.removeCallbacks(hideLetterRunnable);
          handler.postDelayed(hideLetterRunnable, 200);
        }
        break;
      case 2:
        if (tvLetter.getVisibility() == View.VISIBLE) {
          handler.removeCallbacks(hideLetterRunnable);
        }
        break;
      default:
        break;
    }
  }

  private void animateExpand(final View view) {
    view.measure(0, 0);
    final int targetHeight = view.getMeasuredHeight();
    final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
    ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = (int) (targetHeight * valueAnimator.getAnimatedFraction());
        params.height = intValue;
        view.requestLayout();
        view.setAlpha(valueAnimator.getAnimatedFraction());
      }
    });
    animator.setDuration(250).start();
  }

}
