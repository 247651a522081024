/*
 * Runs a course search screen that combines a keyword search bar, a grade picker, three dropdown
 * filter tabs, a right-side filter drawer and a child SelectClassListFragment that shows the
 * results. ConditionPresenter delivers condition lists through the show*Level callbacks: grade
 * groups first, then subject, campus, season and drawer options, then drawer options alone. Those
 * callbacks fill the adapters and preselect the default entries. Every user choice is written into
 * the single shared filterParams object, which is then passed to classListFragment.searchClasses
 * and to the presenter's saveFilter or applyFilter. One popup window built from popupView serves
 * both the tab dropdowns and the grade picker, and filterTabIndex records which of them opened it
 * last. initViews must run before initData, because initData reads switchCheckBox and
 * classListFragment, which initViews creates.
 */
package com.garsalix.selectclass.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.analytics.AnalyticsLogger;
import com.garsalix.analytics.UmengEventTracker;
import com.garsalix.bean.selectclass.CampusNameBean;
import com.garsalix.bean.selectclass.FilterParams;
import com.garsalix.bean.selectclass.FirstLevelCondition;
import com.garsalix.bean.selectclass.ScreenMapBean;
import com.garsalix.bean.selectclass.SecondLevelCondition;
import com.garsalix.bean.selectclass.SectionListBean;
import com.garsalix.bean.selectclass.ThirdLevelCondition;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.common.adapter.BaseRecyclerAdapter.OnItemClickListener;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.filter.FilterView;
import com.garsalix.common.view.index.WaveSideBar;
import com.garsalix.common.view.popup.CustomPopupWindow;
import com.garsalix.selectclass.contract.FilterContract;
import com.garsalix.common.info.GradeNameHelper;
import com.garsalix.selectclass.presenter.ConditionPresenter;
import com.garsalix.database.greendao.bean.SearchRecord;
import com.garsalix.database.greendao.operatingtable.DaoUtil;
import com.garsalix.eventbus.base.main.ChangeGradeEvent;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.search.adapter.SearchRecordAdapter;
import com.garsalix.selectclass.adapter.AreaAdapter;
import com.garsalix.selectclass.adapter.CampusAdapter;
import com.garsalix.selectclass.adapter.ClassTypeAdapter;
import com.garsalix.selectclass.adapter.CourseTypeAdapter;
import com.garsalix.selectclass.adapter.GradeAdapter;
import com.garsalix.selectclass.adapter.GradeGroupAdapter;
import com.garsalix.selectclass.adapter.SeasonAdapter;
import com.garsalix.selectclass.adapter.StudyTypeAdapter;
import com.garsalix.selectclass.adapter.SubjectAdapter;
import com.garsalix.selectclass.adapter.TeacherAdapter;
import com.garsalix.selectclass.adapter.TimeAdapter;
import com.garsalix.selectclass.adapter.WeekAdapter;

import widget.index.decoration.CityIndexDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 筛选选课列表界面
 */
public class SelectClassFragment extends BaseFragment implements FilterContract.ConditionView, View.OnClickListener {

  /**
   * Back arrow in the title bar; what a tap does depends on search focus, the popup flag and
   * sourceType (see onViewClicked).
   */
  @BindView(R.id.search_back)
  ImageView mSearchBack;
  @BindView(R.id.search_input)
  EditText mSearchInput;
  @BindView(R.id.search_contain)
  RelativeLayout mSearchContain;
  /**
   * Child fragment that runs every search; it is created near the end of initViews and placed into
   * R.id.fragment_contain, so it is null until initViews has run.
   */
  private SelectClassListFragment classListFragment;
  private ConstraintLayout filterContain;
  @BindView(R.id.search_titleBar)
  ConstraintLayout mSearchTitleBar;
  @BindView(R.id.line)
  View mLine;
  @BindView(R.id.filterView)
  FilterView mFilterView;
  /**
   * 在切换筛选的时候，用于记录Filter的选中位置
   */
  private int filterTabIndex = -1;

  /**
   * Popup container for the single-column list used by the subject and season tabs; it is shown
   * instead of doubleConditionContain, never together with it.
   */
  private LinearLayout filterListContain;

  /**
   * One RecyclerView shared by the subject and season tabs; each tab click swaps its adapter
   * between subjectAdapter and seasonAdapter.
   */
  private RecyclerView filterList;
  private SubjectAdapter subjectAdapter;
  private SeasonAdapter seasonAdapter;

  /**
   * Two-column popup container; mainConditionList and subConditionList show either area/campus
   * (tab 1) or grade group/grade (grade picker), depending on which adapters were attached last.
   */
  private LinearLayout doubleConditionContain;
  private RecyclerView mainConditionList;
  private RecyclerView subConditionList;
  private AreaAdapter areaAdapter;
  private CampusAdapter campusAdapter;

  @BindView(R.id.grade)
  TextView mGrade;
  @BindView(R.id.iv_grade_arrow)
  ImageView mIvGradeArrow;
  /**
   * Drawer views from here on are looked up in rootView, not in popupView, so they live in the
   * right-side drawer rather than in the popup.
   */
  private RecyclerView studyTypeList;
  private RecyclerView weekList;
  private RecyclerView timeList;
  private TextView schoolTime;
  private TextView courseType;
  private RelativeLayout classTypeContain;
  private RecyclerView classTypeList;
  private RelativeLayout teacherContain;
  private RecyclerView teacherList;
  /**
   * Letter index beside the teacher list; its items come from teacherInitials and are rebuilt
   * whenever teacher data arrives.
   */
  private WaveSideBar sideBar;
  /**
   * Its checked state is copied into filterParams.switchOpen as 1 (checked) or 0 in initData,
   * applyFilters and clearAllFilterParams.
   */
  private CheckBox switchCheckBox;
  private ImageView classTypeBack;
  private ImageView teacherBack;

  private RecyclerView courseTypeList;

  private StudyTypeAdapter studyTypeAdapter;
  private WeekAdapter weekAdapter;
  private TimeAdapter timeAdapter;
  private CourseTypeAdapter courseTypeAdapter;

  /**
   * Drawer label that shows the chosen class level; it is set by a classTypeAdapter click and set
   * back to 不限 by reset.
   */
  private TextView classTypeName;
  private ClassTypeAdapter classTypeAdapter;

  /**
   * Drawer label that shows the chosen teacher; it is set by a teacherAdapter click and set back
   * to 不限 by reset.
   */
  private TextView teacherName;
  private TeacherAdapter teacherAdapter;

  private ConditionPresenter filterPresenter;
  /**
   * Single mutable filter state shared by all handlers; every search passes this same object, so a
   * field left set by one handler is sent by the next search unless cleared.
   */
  private FilterParams filterParams;
  private TextView completeButton;
  private TextView resetButton;
  /**
   * Non-null only while a popup exists; every dismissal sets it back to null, so the next
   * showPopupAnchored call builds a new window.
   */
  private CustomPopupWindow popupWindow;
  /**
   * Inflated once in initViews and used as the content of every popup window, so its child
   * containers keep their visibility between popups.
   */
  private View popupView;
  private RelativeLayout popupContain;
  @BindView(R.id.search_record_list)
  RecyclerView mSearchRecordList;
  /**
   * Distinct teacher initials in order of first appearance, rebuilt from each teacher list before
   * being handed to sideBar.
   */
  private List<String> teacherInitials;
  @BindView(R.id.clear_contain)
  RelativeLayout mClearContain;
  @BindView(R.id.scrollView)
  ScrollView mScrollView;
  @BindView(R.id.search_record_contain)
  LinearLayout mSearchRecordContain;
  private SearchRecordAdapter searchRecordAdapter;
  @BindView(R.id.start_search)
  TextView mStartSearch;
  private View rootView;
  private Unbinder unbinder;
  @BindView(R.id.rl_grade)
  RelativeLayout mRlGrade;

  /**
   * Subject preset from the key_words argument; initData and the showFirstLevel fallback copy it
   * into filterParams.subjectName, and clearKeywordAndFilters drops it when the grade changes.
   */
  private String keyWords;
  private String courseSeriesName;// 课程系列
  private String courseTypeName;// 长期或短期课
  private String gradeName;// 年级数据
  /**
   * Read from arguments: 1 opens in search mode and makes back finish the activity while
   * searching, 2 opens outside search mode, and 3 or 4 lock the grade picker and pass activityId
   * to the presenter.
   */
  private int sourceType;// 页面来源
  private long activityId;// 活动id
  private long studentId;// 学生id
  @BindView(R.id.drawerLayout)
  DrawerLayout mDrawerLayout;
  /**
   * Set true by every showPopupAnchored call and false by the popup's dismiss listener; the back
   * arrow reads it through isPopupShowing.
   */
  private boolean popupShowing;
  @BindView(R.id.input_close)
  ImageView mInputClose;

  /**
   * Tab titles; the last index (3) opens the drawer instead of a popup. Titles 0 to 2 are also
   * written back to a tab when its unlimited entry is chosen, and showSecondLevel compares tab 0's
   * text with title 0 to detect that no subject is chosen.
   */
  private String[] filterTabNames = new String[]{"科目", "校区", "学期", "筛选"};

  private GradeGroupAdapter gradeGroupAdapter;
  private GradeAdapter gradeAdapter;

  /**
   * teacherInitials is created here rather than in initViews so the list exists before any teacher
   * data arrives.
   */
  public SelectClassFragment() {
    teacherInitials = new ArrayList<>();
  }

  /**
   * 清除所有的筛选条件
   */
  private void clearAllFilterParams() {
    // 上课形式，还原为”不限“
    for (ScreenMapBean.CourseSeriesNameBean courseSeriesNamesBean : studyTypeAdapter.getData()) {
      // Each group is reset the same way: only the entry equal to R.string.unlimited keeps
      // isSelected, the adapter redraws, and the matching filterParams field becomes null so the
      // search sends no value for that group.
      if (TextUtils.equals(courseSeriesNamesBean.courseSeriesName, ResourceUtils.getString(R.string.unlimited))) {
        courseSeriesNamesBean.isSelected = true;
      } else {
        courseSeriesNamesBean.isSelected = false;
      }
    }
    studyTypeAdapter.notifyDataSetChanged();
    filterParams.courseSeriesName = null;

    // 周几，还原为”不限“
    for (ScreenMapBean.WeekNamesBean weekNamesBean : weekAdapter.getData()) {
      if (TextUtils.equals(weekNamesBean.weekName, ResourceUtils.getString(R.string.unlimited))) {
        weekNamesBean.isSelected = true;
      } else {
        weekNamesBean.isSelected = false;
      }
    }
    weekAdapter.notifyDataSetChanged();
    filterParams.weekName = null;


    // 上课时间，还原为”不限“
    for (ScreenMapBean.TimeNamesBean timeNamesBean : timeAdapter.getData()) {
      if (TextUtils.equals(timeNamesBean.timeName, ResourceUtils.getString(R.string.unlimited))) {
        timeNamesBean.isSelected = true;
      } else {
        timeNamesBean.isSelected = false;
      }
    }
    timeAdapter.notifyDataSetChanged();
    filterParams.timeName = null;


    // 课程类型，还原为”不限“
    for (ScreenMapBean.CourseTypeNamesBean courseTypeNamesBean : courseTypeAdapter.getData()) {
      if (TextUtils.equals(courseTypeNamesBean.courseTypeName, ResourceUtils.getString(R.string.unlimited))) {
        courseTypeNamesBean.isSelected = true;
      } else {
        courseTypeNamesBean.isSelected = false;
      }
    }
    courseTypeAdapter.notifyDataSetChanged();
    filterParams.courseTypeName = null;


    // 班级类型类型，还原为”不限“
    for (ScreenMapBean.LevelNamesBean levelNamesBean : classTypeAdapter.getData()) {
      if (TextUtils.equals(levelNamesBean.levelName, ResourceUtils.getString(R.string.unlimited))) {
        levelNamesBean.isSelected = true;
      } else {
        levelNamesBean.isSelected = false;
      }
    }
    classTypeAdapter.notifyDataSetChanged();
    filterParams.levelName = null;


    // 老师，还原为”不限“
    for (ScreenMapBean.TeacherNamesBean teacherNamesBean : teacherAdapter.getData()) {
      // The teacher group has no unlimited name entry; items whose nameInitials is "#" act as the
      // default and are the ones reselected.
      if (TextUtils.equals(teacherNamesBean.nameInitials, "#")) {
        teacherNamesBean.isSelected = true;
      } else {
        teacherNamesBean.isSelected = false;
      }
    }
    teacherAdapter.notifyDataSetChanged();
    filterParams.teacherName = null;

    // 老师、班级类型显示为不限，显示已满开关选中
    teacherName.setText("不限");
    classTypeName.setText("不限");
    switchCheckBox.setChecked(true);
    // The switch is forced back to checked, so switchOpen is always 1 after a reset.
    filterParams.switchOpen = switchCheckBox.isChecked() ? 1 : 0;

    // Reset searches immediately with the cleared drawer fields but does not close the drawer,
    // unlike applyFilters.
    classListFragment.searchClasses(filterParams);
  }

  /**
   * 清空关键字和筛选项，除了年级
   */
  private void clearKeywordAndFilters() {
    // Called when a new grade is picked; gradeName, content and switchOpen are kept. Nulling
    // keyWords and courseSeriesName stops initData from writing the argument presets back on its
    // next run; the courseTypeName field is left alone.
    keyWords = null;// 科目关键字

    filterParams.subjectName = null;
    filterParams.areaName = null;
    filterParams.campusName = null;
    filterParams.seasonName = null;

    courseSeriesName = null;// 课程系列
    filterParams.courseSeriesName = null;
    filterParams.weekName = null;
    filterParams.timeName = null;
    filterParams.courseTypeName = null;
    filterParams.levelName = null;
    filterParams.teacherName = null;
  }

  /**
   * 清除下面的筛选条件
   */
  private void clearCourseFilters() {
    // Used after a subject, campus or season choice; only filterParams and the courseSeriesName
    // preset are cleared, while the drawer adapters keep their selection flags until the drawer's
    // complete button writes them back.
    courseSeriesName = null;// 课程系列
    filterParams.courseSeriesName = null;
    filterParams.weekName = null;
    filterParams.timeName = null;
    filterParams.courseTypeName = null;
    filterParams.levelName = null;
    filterParams.teacherName = null;
  }

  /**
   * 展示Search输入模式
   */
  private void showSearchMode() {

    // The input is focusable only in search mode; exitSearchMode turns focusability off again, and
    // isSearchFocused relies on this focus to tell the two modes apart.
    mSearchInput.setFocusable(true);
    mSearchInput.setFocusableInTouchMode(true);
    mSearchInput.requestFocus();

    showKeyboard();

    //直接进入搜索模式
    mStartSearch.setVisibility(View.VISIBLE);
    mRlGrade.setVisibility(View.GONE);

    //x号标记操作
    if (!TextUtils.isEmpty(mSearchInput.getText().toString().trim())) {
      mInputClose.setVisibility(View.VISIBLE);
    } else {
      mInputClose.setVisibility(View.GONE);
    }

    //显示历史
    List<SearchRecord> searchRecords = DaoUtil.getDbSearchInstance().reverseQuery(20);
    searchRecordAdapter.clear();
    searchRecordAdapter.addAll(searchRecords);
    mSearchRecordContain.setVisibility(View.VISIBLE);
    //判断是否有数据
    if (searchRecordAdapter.getData().size() == 0) {
      mClearContain.setVisibility(View.GONE);
      mScrollView.setVisibility(View.GONE);
    } else {
      mClearContain.setVisibility(View.VISIBLE);
      mScrollView.setVisibility(View.VISIBLE);
    }
  }

  private void submitSearch() {
    // getSearchText trims, so blank or whitespace-only input returns without searching or saving
    // anything.
    if (TextUtils.isEmpty(getSearchText())) {
      return;
    }

    hideSoftInput();
    // 点击搜索，当搜索历史词汇被使用后，设置为true
    filterParams.isHistoryWordUsed = false;
    // content carries the typed keyword; exitSearchMode later reads it back into the input.
    filterParams.content = getSearchText();

    //提交搜索，保存数据
    filterPresenter.saveFilter(filterParams);
    //修改课程列表
    classListFragment.searchClasses(filterParams);

    //保存搜索词
    SearchRecord searchRecord = new SearchRecord();
    searchRecord.setSearchText(getSearchText());
    DaoUtil.getDbSearchInstance().insert(searchRecord);

    // Since content was just set, exitSearchMode refills the input with the submitted text rather
    // than clearing it.
    exitSearchMode();
  }


  /**
   * Runs from onCreateView and again each time classListFragment reports onLoaded, so it must be
   * repeatable: it creates filterParams and filterPresenter only when missing and otherwise
   * reapplies the switch, grade, keyword, course series and course type onto the existing object.
   * The grade comes from the grade_name argument first, then GradeNameHelper.getGradeName2(). With
   * no grade at all it only starts the presenter and leaves the first search to showFirstLevel.
   */
  private void initData() {
    //FilterParams本地数据初始化，并保存
    if (null == filterParams) {
      filterParams = new FilterParams();
    }
    if (null == filterPresenter) {
      filterPresenter = new ConditionPresenter(this);
    }
    filterParams.switchOpen = switchCheckBox.isChecked() ? 1 : 0;
    String grade;
    if (!TextUtils.isEmpty(gradeName)) {
      grade = gradeName;
    } else {
      grade = GradeNameHelper.getGradeName2();
    }
    if (!TextUtils.isEmpty(grade)) {
      mGrade.setText(grade);
      filterParams.gradeName = grade;

      // For sourceType 3 or 4 the presenter gets activityId before start, so the first condition
      // request already carries it.
      if (sourceType == 3 || sourceType == 4) {
        filterPresenter.setJointEnrollId(activityId);
      }

      filterPresenter.start();
      // saveFilter is called before subjectName, courseSeriesName and courseTypeName are written,
      // so those three fields are set on filterParams only after the save call.
      filterPresenter.saveFilter(filterParams);
      if (!TextUtils.isEmpty(keyWords)) {
        filterParams.subjectName = keyWords;
      }
      if (!TextUtils.isEmpty(courseSeriesName)) {
        filterParams.courseSeriesName = courseSeriesName;
      }
      if (!TextUtils.isEmpty(courseTypeName)) {
        filterParams.courseTypeName = courseTypeName;
      }

      // Activity parameters are handed over before searchClasses so the first search of the list
      // fragment already uses them.
      classListFragment.setActivityParams(sourceType, activityId, studentId);
      //初始化列表数据
      classListFragment.searchClasses(filterParams);
    } else {
      filterPresenter.start();
    }
  }

  private void showClearHistoryDialog() {
    // Only the LEFT click type deletes every stored record, empties the adapter and leaves search
    // mode; any other click type does nothing.
    DialogUtils.dialogMessage(getActivity(), getString(R.string.is_clear_search_record), "清空", "取消", new CustomDialog.OnCustomDialogClickListener() {
      @Override
      public void onCustomDialogClick(CustomDialog.CustomDialogClickType customDialogClickType) {
        if (customDialogClickType == CustomDialog.CustomDialogClickType.LEFT) {
          DaoUtil.getDbSearchInstance().deleteAll();

          searchRecordAdapter.clear();
          exitSearchMode();
        }
      }
    });
  }

  /**
   * Reads the drawer's selection flags back into filterParams. Single-choice groups take the last
   * selected item in list order and keep their previous value if none is selected. Week and time
   * join every selected name with commas: with 周一 and 周三 selected the builder holds "周一,周三," and
   * the trailing comma is cut to give "周一,周三". A selected unlimited entry is sent as its own name,
   * not as null.
   */
  private void applyFilters() {
    // 课程系列
    for (ScreenMapBean.CourseSeriesNameBean courseSeriesNameBean : studyTypeAdapter.getData()) {
      if (courseSeriesNameBean.isSelected) {
        filterParams.courseSeriesName = courseSeriesNameBean.courseSeriesName;
      }
    }

    // 周几多选
    StringBuilder weekNamesBuilder = new StringBuilder();
    for (ScreenMapBean.WeekNamesBean weekNamesBean : weekAdapter.getData()) {
      if (weekNamesBean.isSelected) {
        weekNamesBuilder.append(weekNamesBean.weekName);
        weekNamesBuilder.append(",");
      }
    }
    String weekNames = weekNamesBuilder.toString();
    // Any non-empty selected name makes the string at least two characters (name plus comma); an
    // empty builder, or one holding just a comma, gives null instead.
    if (weekNames.length() > 1) {
      filterParams.weekName = weekNames.substring(0, weekNames.length() - 1);
    } else {
      filterParams.weekName = null;
    }

    // 上课时间 多选
    StringBuilder timeNameBuilder = new StringBuilder();
    for (ScreenMapBean.TimeNamesBean timeNamesBean : timeAdapter.getData()) {
      if (timeNamesBean.isSelected) {
        timeNameBuilder.append(timeNamesBean.timeName);
        timeNameBuilder.append(",");
      }
    }
    String timeNames = timeNameBuilder.toString();
    if (timeNames.length() > 1) {
      filterParams.timeName = timeNames.substring(0, timeNames.length() - 1);
    } else {
      filterParams.timeName = null;
    }


    // 课程类型
    for (ScreenMapBean.CourseTypeNamesBean courseTypeNamesBean : courseTypeAdapter.getData()) {
      if (courseTypeNamesBean.isSelected) {
        filterParams.courseTypeName = courseTypeNamesBean.courseTypeName;
      }
    }

    // 班级类型
    for (ScreenMapBean.LevelNamesBean levelNamesBean : classTypeAdapter.getData()) {
      if (levelNamesBean.isSelected) {
        filterParams.levelName = levelNamesBean.levelName;
      }
    }


    // 老师，取选中的老师name
    for (ScreenMapBean.TeacherNamesBean teacherNamesBean : teacherAdapter.getData()) {
      if (teacherNamesBean.isSelected) {
        filterParams.teacherName = teacherNamesBean.teacherName;
      }
    }
    // The switch is read here as well, so toggling it only takes effect when complete is pressed.
    filterParams.switchOpen = switchCheckBox.isChecked() ? 1 : 0;
    classListFragment.searchClasses(filterParams);
    // The drawer closes after the search starts; its close listener then clears the tab highlight.
    mDrawerLayout.closeDrawer(Gravity.END);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // All argument keys are optional; missing ints and longs read as 0 and missing strings as
    // null.
    Bundle bundle = getArguments();
    if (null != bundle) {
      sourceType = bundle.getInt("source_type");
      keyWords = bundle.getString("key_words");
      courseTypeName = bundle.getString("course_type_name");
      gradeName = bundle.getString("grade_name");
      activityId = bundle.getLong("activity_id");
      studentId = bundle.getLong("student_id");
      // When the key_words argument equals R.string.online it is moved to courseSeriesName and
      // keyWords is cleared, so that value preselects a course series instead of a subject.
      if (!TextUtils.isEmpty(keyWords) && TextUtils.equals(keyWords, ResourceUtils.getString(R.string.online))) {
        keyWords = null;
        courseSeriesName = ResourceUtils.getString(R.string.online);
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated with a null parent, so layout params come from the layout file alone; ButterKnife
    // binds the @BindView fields right after.
    rootView = inflater.inflate(R.layout.fragment_select_class, null);
    unbinder = ButterKnife.bind(this, rootView);

    // Fresh filterParams and presenter are created before initViews so adapter listeners and
    // initData find them; initData's null checks then keep these instances.
    filterParams = new FilterParams();
    filterPresenter = new ConditionPresenter(this);

    initViews();
    initData();
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The presenter is told to finish before the ButterKnife bindings are released.
    filterPresenter.onComplete();
    unbinder.unbind();
  }

  /**
   * Handles clicks on views bound by ButterKnife in the title bar and the search history header.
   */
  @OnClick({R.id.search_back, R.id.search_input, R.id.start_search, R.id.input_close, R.id.clear, R.id.rl_grade})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.search_back:
        // In search mode, back finishes the activity for sourceType 1, only leaves search mode for
        // 2, and does nothing for other values; outside search mode it closes an open popup or
        // else finishes.
        if (isSearchFocused()) {
          if (sourceType == 1) {
            getActivity().finish();
          } else if (sourceType == 2) {
            exitSearchMode();
          }
        } else if (isPopupShowing()) {
          dismissPopup();
        } else {
          getActivity().finish();
        }
        break;
      case R.id.rl_grade:
        // Grade selection is disabled for sourceType 3 and 4, matching the arrow hidden in
        // initViews.
        if (sourceType == 4 || sourceType == 3) {
          return;
        }

        // filterTabIndex 4 is used only by the grade picker, so a second tap on the grade area
        // dismisses it; coming from any tab, the tab highlight is cleared and the popup is shown
        // or moved under the title bar.
        if (filterTabIndex == 4) {
          // 4对应年级选择
          // 年级的popup正在显示，则关闭
          if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
          } else {
            // 年级的popup未显示，则弹出popup
            showPopupAnchored(popupView, mSearchTitleBar);
          }
        } else {
          mFilterView.unSelectAll();
          showPopupAnchored(popupView, mSearchTitleBar);
        }

        // The two-column lists are switched to the grade adapters; tab 1 switches them back to
        // area and campus when it is opened.
        mainConditionList.setAdapter(gradeGroupAdapter);
        subConditionList.setAdapter(gradeAdapter);

        doubleConditionContain.setVisibility(View.VISIBLE);
        filterListContain.setVisibility(View.GONE);
        classTypeContain.setVisibility(View.GONE);
        teacherContain.setVisibility(View.GONE);
        animateExpand(doubleConditionContain);

        // Recording 4 makes the next tab click differ from filterTabIndex, so that tab takes the
        // path for a new tab.
        filterTabIndex = 4;
        break;
      case R.id.search_input:
        // The same "searchClick" event goes to both analytics helpers before an open popup is
        // closed and search mode starts.
        AnalyticsLogger.logError("searchClick");
        UmengEventTracker.getInstance().onEvent("searchClick");
        dismissPopup();
        showSearchMode();
        break;
      case R.id.start_search:
        submitSearch();
        break;
      //删除当前输入的关键字
      case R.id.input_close:
        // Setting empty text fires the TextWatcher, which hides this X and disables the search
        // button.
        mSearchInput.setText("");
        break;
      //清除历史搜索记录
      case R.id.clear:
        showClearHistoryDialog();
        break;
    }
  }

  /**
   * 关闭popup
   */
  public void dismissPopup() {
    // Dismissing runs the popup's dismiss listener, which clears tab highlights and popupShowing;
    // nulling the field makes the next show build a new window.
    if (null != popupWindow && popupWindow.isShowing()) {
      popupWindow.dismiss();
      popupWindow = null;
    }
  }

  /**
   * 退出Search输入模式
   */
  public void exitSearchMode() {

    // Turning off focusability means a tap on the input reaches onViewClicked as a click that
    // re-enters search mode.
    mSearchInput.setFocusable(false);
    mSearchInput.setFocusableInTouchMode(false);
    mSearchInput.clearFocus();

    hideSoftInput();

    // The input is refilled from the last submitted content, so text typed but not submitted is
    // discarded.
    if (!TextUtils.isEmpty(filterParams.content)) {
      mSearchInput.setText(filterParams.content);
    } else {
      mSearchInput.setText("");
    }

    mSearchRecordContain.setVisibility(View.GONE);
    mInputClose.setVisibility(View.GONE);
    mStartSearch.setVisibility(View.GONE);
    mRlGrade.setVisibility(View.VISIBLE);
  }

  public boolean isPopupShowing() {
    return popupShowing;
  }

  public boolean isSearchFocused() {
    return mSearchInput.hasFocus();
  }

  public void showKeyboard() {
    // Uses the input's own context to reach the input method service; this works only while
    // mSearchInput holds focus, which showSearchMode requests first.
    InputMethodManager inputManager = (InputMethodManager) mSearchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    inputManager.showSoftInput(mSearchInput, 0);
  }

  /**
   * Fills the grade picker and settles the grade. The first group's sections are shown by default.
   * A nested scan then looks for a section whose gradeName equals filterParams.gradeName, marks it
   * and its group and shows that group's sections; if no grade is set, the first section named 初一
   * is picked, saved and searched instead. Only when neither case is found and gradeName is still
   * empty does the last section of the last group become the grade.
   */
  @Override
  public void showFirstLevel(FirstLevelCondition firstLevelCondition) {
    // 初始化第一次展示,展示第一组的年级
    if (null != firstLevelCondition.value && firstLevelCondition.value.size() > 0) {
      gradeGroupAdapter.clear();
      gradeGroupAdapter.addAll(firstLevelCondition.value);

      List<SectionListBean> sectionList = firstLevelCondition.value.get(0).sectionList;
      if (null != sectionList && sectionList.size() > 0) {
        gradeAdapter.clear();
        gradeAdapter.addAll(sectionList);
      }

      // 保存的年级数据支持三级分类，需要遍历
      for (FirstLevelCondition.ValueBean valueBean : firstLevelCondition.value) {
        if (null != valueBean.sectionList && valueBean.sectionList.size() > 0) {
          for (SectionListBean sectionListBean : valueBean.sectionList) {
            // A match on an existing grade only updates the picker; no search starts on this path.
            if (!TextUtils.isEmpty(filterParams.gradeName) && TextUtils.equals(sectionListBean.gradeName, filterParams.gradeName)) {
              valueBean.isSelected = true;
              sectionListBean.isSelected = true;
              gradeGroupAdapter.clear();
              gradeGroupAdapter.addAll(firstLevelCondition.value);

              gradeAdapter.clear();
              gradeAdapter.addAll(valueBean.sectionList);

              return;
            } else if (TextUtils.isEmpty(filterParams.gradeName) && TextUtils.equals(sectionListBean.gradeName, "初一")) {
              valueBean.isSelected = true;
              sectionListBean.isSelected = true;
              mGrade.setText("初一");
              // Picking 初一 here sets the grade for the first time, so it is saved and a search
              // starts right away.
              filterParams.gradeName = sectionListBean.gradeName;
              gradeGroupAdapter.clear();
              gradeGroupAdapter.addAll(firstLevelCondition.value);

              gradeAdapter.clear();
              gradeAdapter.addAll(valueBean.sectionList);

              filterPresenter.saveFilter(filterParams);
              classListFragment.searchClasses(filterParams);
              return;
            }
          }
        }
      }
    }

    // 首次展示，默认选中最后一个年级
    if (TextUtils.isEmpty(filterParams.gradeName) && null != firstLevelCondition.value && firstLevelCondition.value.size() > 0) {
      // Fallback default: for groups [A, B] with B holding sections [x, y], y becomes the grade
      // and B is marked.
      FirstLevelCondition.ValueBean valueBean = firstLevelCondition.value.get(firstLevelCondition.value.size() - 1);
      valueBean.isSelected = true;
      SectionListBean sectionListBean = valueBean.sectionList.get(valueBean.sectionList.size() - 1);
      sectionListBean.isSelected = true;
      mGrade.setText(sectionListBean.gradeName);
      filterParams.gradeName = sectionListBean.gradeName;
      gradeGroupAdapter.clear();
      gradeGroupAdapter.addAll(firstLevelCondition.value);

      gradeAdapter.clear();
      gradeAdapter.addAll(valueBean.sectionList);
      filterPresenter.saveFilter(filterParams);
      // The argument presets are written after saveFilter and before the search, the same order
      // initData uses.
      if (!TextUtils.isEmpty(keyWords)) {
        filterParams.subjectName = keyWords;
      }
      if (!TextUtils.isEmpty(courseSeriesName)) {
        filterParams.courseSeriesName = courseSeriesName;
      }
      if (!TextUtils.isEmpty(courseTypeName)) {
        filterParams.courseTypeName = courseTypeName;
      }
      classListFragment.searchClasses(filterParams);
    }
  }

  /**
   * Condition load errors leave every list and selection as it was.
   */
  @Override
  public void showFirstLevelError(FirstLevelCondition firstLevelCondition) {

  }

  @Override
  public void showSecondLevelError(SecondLevelCondition secondLevelCondition) {

  }

  /**
   * Refills the tab dropdowns (subject, area/campus, season) and every drawer group from one
   * response. Each group marks its default entries on the incoming beans before handing them to
   * the adapter, and empties the adapter when the group is missing or empty.
   */
  @Override
  public void showSecondLevel(SecondLevelCondition secondLevelCondition) {
    /**
     * 科目，
     * 如果当前选中的和keyword一致，则选中
     * 否则选中“不限”
     */
    if (secondLevelCondition.value != null && secondLevelCondition.value.subjectNames != null && secondLevelCondition.value.subjectNames.size() > 0) {
      // The keyword is matched only when it is set, differs from R.string.online and is not the
      // literal 不限; the first matching subject is marked, tab 0 shows its name and the loop stops.
      for (SecondLevelCondition.ValueBean.SubjectNamesBean subjectNamesBean : secondLevelCondition.value.subjectNames) {
        if (!TextUtils.isEmpty(keyWords) && !TextUtils.equals(keyWords, ResourceUtils.getString(R.string.online))) {
          if (TextUtils.equals(keyWords, "不限")) {
            continue;
          }
          if (TextUtils.equals(subjectNamesBean.subjectName, keyWords)) { // 根据keywords选中科目
            subjectNamesBean.isSelected = true;
            mFilterView.setFilterText(0, subjectNamesBean.subjectName);
            subjectAdapter.clear();
            subjectAdapter.addAll(secondLevelCondition.value.subjectNames);
            break;
          }
        }
      }

      // tab0仍为默认标题，则选中不限
      if (null != mFilterView && TextUtils.equals(mFilterView.getFilterText(0), filterTabNames[0])) {
        for (SecondLevelCondition.ValueBean.SubjectNamesBean subjectNamesBean : secondLevelCondition.value.subjectNames) {
          if (TextUtils.equals(subjectNamesBean.subjectName, ResourceUtils.getString(R.string.unlimited))) {
            subjectNamesBean.isSelected = true;
            subjectAdapter.clear();
            subjectAdapter.addAll(secondLevelCondition.value.subjectNames);
            break;
          }
        }
      }
    } else {
      subjectAdapter.clear();
    }


    // 校区数据，默认选中“不限”
    if (secondLevelCondition.value != null && secondLevelCondition.value.campusNames != null && secondLevelCondition.value.campusNames.size() > 0) {
      // The area named like the unlimited string is marked, and its campus list is loaded into the
      // right column; if no such area exists, campusAdapter keeps its previous data.
      for (SecondLevelCondition.ValueBean.CampusNamesBean campusNamesBean : secondLevelCondition.value.campusNames) {
        if (TextUtils.equals(campusNamesBean.areaName, ResourceUtils.getString(R.string.unlimited))) {
          campusNamesBean.isSelected = true;
          campusAdapter.clear();
          campusAdapter.addAll(campusNamesBean.campusName);
        }
      }
      areaAdapter.clear();
      areaAdapter.addAll(secondLevelCondition.value.campusNames);

      // Inside the loaded campus list, the entry whose campusName equals the unlimited string is
      // marked too, so both columns start on unlimited.
      for (CampusNameBean campusNameBeanChild : campusAdapter.getData()) {
        if (TextUtils.equals(campusNameBeanChild.campusName, ResourceUtils.getString(R.string.unlimited))) {
          campusNameBeanChild.isSelected = true;
          campusAdapter.notifyDataSetChanged();
        }
      }
    } else {
      areaAdapter.clear();
      campusAdapter.clear();
    }

    // 学期，默认选中“不限”
    if (secondLevelCondition.value != null && secondLevelCondition.value.seasonNames != null && secondLevelCondition.value.seasonNames.size() > 0) {
      for (SecondLevelCondition.ValueBean.SeasonNamesBean seasonNamesBean : secondLevelCondition.value.seasonNames) {
        if (TextUtils.equals(seasonNamesBean.seasonName, ResourceUtils.getString(R.string.unlimited))) {
          seasonNamesBean.isSelected = true;
        }
      }
      seasonAdapter.clear();
      seasonAdapter.addAll(secondLevelCondition.value.seasonNames);
    } else {
      seasonAdapter.clear();
    }

    // 课程系列
    if (secondLevelCondition.value != null && secondLevelCondition.value.screenMap != null && secondLevelCondition.value.screenMap.courseSeriesNames != null && secondLevelCondition.value.screenMap.courseSeriesNames.size() > 0) {

      // 有课程系列参数时，直接选中在线课
      if (!TextUtils.isEmpty(courseSeriesName)) {
        for (ScreenMapBean.CourseSeriesNameBean courseSeriesNamesBean : secondLevelCondition.value.screenMap.courseSeriesNames) {
          // With any courseSeriesName preset, the R.string.online entry is marked whatever the
          // preset's value is; setData is called only on a match, so with no match the adapter
          // keeps its previous data.
          if (!TextUtils.isEmpty(courseSeriesName) && TextUtils.equals(courseSeriesNamesBean.courseSeriesName, ResourceUtils.getString(R.string.online))) {
            courseSeriesNamesBean.isSelected = true;
            studyTypeAdapter.setData(secondLevelCondition.value.screenMap.courseSeriesNames);
          }
        }
      } else {
        for (ScreenMapBean.CourseSeriesNameBean courseSeriesNamesBean : secondLevelCondition.value.screenMap.courseSeriesNames) {
          // Without a preset the unlimited entry is marked; again setData runs only when that
          // entry is found.
          if (TextUtils.equals(courseSeriesNamesBean.courseSeriesName, ResourceUtils.getString(R.string.unlimited))) {
            courseSeriesNamesBean.isSelected = true;
            studyTypeAdapter.setData(secondLevelCondition.value.screenMap.courseSeriesNames);
          }
        }
      }
    } else {
      studyTypeAdapter.clear();
    }


    // 上课星期，默认不限，选中‘不限’
    if (secondLevelCondition.value != null && secondLevelCondition.value.screenMap != null && secondLevelCondition.value.screenMap.weekNames != null && secondLevelCondition.value.screenMap.weekNames.size() > 0) {
      for (ScreenMapBean.WeekNamesBean weekNamesBean : secondLevelCondition.value.screenMap.weekNames) {
        if (TextUtils.equals(weekNamesBean.weekName, ResourceUtils.getString(R.string.unlimited))) {
          weekNamesBean.isSelected = true;
        }
      }
      weekAdapter.clear();
      weekAdapter.addAll(secondLevelCondition.value.screenMap.weekNames);
    } else {
      weekAdapter.clear();
    }


    // 上课时间，默认不限，选中‘不限’
    if (secondLevelCondition.value != null && secondLevelCondition.value.screenMap != null && secondLevelCondition.value.screenMap.timeNames != null && secondLevelCondition.value.screenMap.timeNames.size() > 0) {
      for (ScreenMapBean.TimeNamesBean timeNamesBean : secondLevelCondition.value.screenMap.timeNames) {
        if (TextUtils.equals(timeNamesBean.timeName, ResourceUtils.getString(R.string.unlimited))) {
          timeNamesBean.isSelected = true;
        }
      }
      timeAdapter.clear();
      timeAdapter.addAll(secondLevelCondition.value.screenMap.timeNames);
    } else {
      timeAdapter.clear();
    }

    // The 上课时间 header stays visible if either the week group or the time group has entries.
    if (secondLevelCondition.value != null && secondLevelCondition.value.screenMap != null && (secondLevelCondition.value.screenMap.weekNames != null && secondLevelCondition.value.screenMap.weekNames.size() > 0
      || secondLevelCondition.value.screenMap.timeNames != null && secondLevelCondition.value.screenMap.timeNames.size() > 0)) {
      schoolTime.setVisibility(View.VISIBLE);
    } else {
      schoolTime.setVisibility(View.GONE);
    }

    // 课程类型，
    // 有课程类型参数时，直接选中短期课
    // 否则选中“不限”
    if (secondLevelCondition.value != null && secondLevelCondition.value.screenMap != null && secondLevelCondition.value.screenMap.courseTypeNames != null && secondLevelCondition.value.screenMap.courseTypeNames.size() > 0) {
      // With any courseTypeName preset, the R.string.short_term_class entry is marked regardless
      // of the preset's actual value.
      if (!TextUtils.isEmpty(courseTypeName)) {


        for (ScreenMapBean.CourseTypeNamesBean courseTypeNamesBean : secondLevelCondition.value.screenMap.courseTypeNames) {
          if (TextUtils.equals(courseTypeNamesBean.courseTypeName, ResourceUtils.getString(R.string.short_term_class))) {
            courseTypeNamesBean.isSelected = true;
          }
        }
      } else {
        for (ScreenMapBean.CourseTypeNamesBean courseTypeNamesBean : secondLevelCondition.value.screenMap.courseTypeNames) {
          if (TextUtils.equals(courseTypeNamesBean.courseTypeName, ResourceUtils.getString(R.string.unlimited))) {
            courseTypeNamesBean.isSelected = true;
          }
        }
      }

      courseTypeAdapter.clear();
      courseTypeAdapter.addAll(secondLevelCondition.value.screenMap.courseTypeNames);
      courseType.setVisibility(View.VISIBLE);
    } else {
      courseTypeAdapter.clear();
      courseType.setVisibility(View.GONE);
    }

    // 班级类型
    if (secondLevelCondition.value != null && secondLevelCondition.value.screenMap != null && secondLevelCondition.value.screenMap.levelNames != null && secondLevelCondition.value.screenMap.levelNames.size() > 0) {

      for (ScreenMapBean.LevelNamesBean levelNamesBean : secondLevelCondition.value.screenMap.levelNames) {
        if (TextUtils.equals(levelNamesBean.levelName, ResourceUtils.getString(R.string.unlimited))) {
          levelNamesBean.isSelected = true;
        }
      }

      classTypeAdapter.clear();
      classTypeAdapter.addAll(secondLevelCondition.value.screenMap.levelNames);
    } else {
      classTypeAdapter.clear();
    }


    // 老师数据
    if (secondLevelCondition.value != null && secondLevelCondition.value.screenMap != null && secondLevelCondition.value.screenMap.teacherNames != null && secondLevelCondition.value.screenMap.teacherNames.size() > 0) {
      // Initials are collected distinct and in list order: initials "#", A, A, B give index items
      // "#", A, B. With no teachers the adapter is emptied but sideBar keeps its previous items.
      teacherInitials.clear();
      for (ScreenMapBean.TeacherNamesBean teacherNamesBean : secondLevelCondition.value.screenMap.teacherNames) {

        if (TextUtils.equals(teacherNamesBean.nameInitials, "#")) {
          teacherNamesBean.isSelected = true;
        }

        String tempLetter = teacherNamesBean.nameInitials;
        if (!teacherInitials.contains(tempLetter)) {
          teacherInitials.add(tempLetter);
        }
      }

      teacherAdapter.clear();
      teacherAdapter.addAll(secondLevelCondition.value.screenMap.teacherNames);

      sideBar.setIndexItems(teacherInitials.toArray(new String[teacherInitials.size()]));
    } else {
      teacherAdapter.clear();
    }
  }

  /**
   * Refills only the drawer groups; unlike showSecondLevel it always marks the unlimited course
   * series and course type, ignoring the argument presets, and always calls setData for the course
   * series list.
   */
  @Override
  public void showThirdLevel(ThirdLevelCondition thirdLevelCondition) {
    if (null != thirdLevelCondition.value && null != thirdLevelCondition.value.screenMap && null != thirdLevelCondition.value.screenMap.courseSeriesNames && thirdLevelCondition.value.screenMap.courseSeriesNames.size() > 0) {
      for (ScreenMapBean.CourseSeriesNameBean courseSeriesNameBean : thirdLevelCondition.value.screenMap.courseSeriesNames) {
        if (TextUtils.equals(courseSeriesNameBean.courseSeriesName, ResourceUtils.getString(R.string.unlimited))) {
          courseSeriesNameBean.isSelected = true;
        }
      }
      studyTypeAdapter.setData(thirdLevelCondition.value.screenMap.courseSeriesNames);
    } else {
      studyTypeAdapter.clear();
    }

    if (null != thirdLevelCondition.value && null != thirdLevelCondition.value.screenMap && null != thirdLevelCondition.value.screenMap.weekNames && thirdLevelCondition.value.screenMap.weekNames.size() > 0) {
      for (ScreenMapBean.WeekNamesBean weekNamesBean : thirdLevelCondition.value.screenMap.weekNames) {
        if (TextUtils.equals(weekNamesBean.weekName, ResourceUtils.getString(R.string.unlimited))) {
          weekNamesBean.isSelected = true;
        }
      }
      weekAdapter.clear();
      weekAdapter.addAll(thirdLevelCondition.value.screenMap.weekNames);
    } else {
      weekAdapter.clear();
    }

    if (null != thirdLevelCondition.value && null != thirdLevelCondition.value.screenMap && null != thirdLevelCondition.value.screenMap.timeNames && thirdLevelCondition.value.screenMap.timeNames.size() > 0) {
      for (ScreenMapBean.TimeNamesBean timeNamesBean : thirdLevelCondition.value.screenMap.timeNames) {
        if (TextUtils.equals(timeNamesBean.timeName, ResourceUtils.getString(R.string.unlimited))) {
          timeNamesBean.isSelected = true;
        }
      }
      timeAdapter.clear();
      timeAdapter.addAll(thirdLevelCondition.value.screenMap.timeNames);
    } else {
      timeAdapter.clear();
    }

    if (thirdLevelCondition.value != null && thirdLevelCondition.value.screenMap != null && (thirdLevelCondition.value.screenMap.weekNames != null && thirdLevelCondition.value.screenMap.weekNames.size() > 0
      || thirdLevelCondition.value.screenMap.timeNames != null && thirdLevelCondition.value.screenMap.timeNames.size() > 0)) {
      schoolTime.setVisibility(View.VISIBLE);
    } else {
      schoolTime.setVisibility(View.GONE);
    }

    if (thirdLevelCondition.value != null && thirdLevelCondition.value.screenMap != null && thirdLevelCondition.value.screenMap.courseTypeNames != null && thirdLevelCondition.value.screenMap.courseTypeNames.size() > 0) {
      for (ScreenMapBean.CourseTypeNamesBean courseTypeNamesBean : thirdLevelCondition.value.screenMap.courseTypeNames) {
        if (TextUtils.equals(courseTypeNamesBean.courseTypeName, ResourceUtils.getString(R.string.unlimited))) {
          courseTypeNamesBean.isSelected = true;
        }
      }

      courseTypeAdapter.clear();
      courseTypeAdapter.addAll(thirdLevelCondition.value.screenMap.courseTypeNames);
      courseType.setVisibility(View.VISIBLE);
    } else {
      courseTypeAdapter.clear();
      courseType.setVisibility(View.GONE);
    }

    if (thirdLevelCondition.value != null && thirdLevelCondition.value.screenMap != null && thirdLevelCondition.value.screenMap.levelNames != null && thirdLevelCondition.value.screenMap.levelNames.size() > 0) {

      for (ScreenMapBean.LevelNamesBean levelNamesBean : thirdLevelCondition.value.screenMap.levelNames) {
        if (TextUtils.equals(levelNamesBean.levelName, ResourceUtils.getString(R.string.unlimited))) {
          levelNamesBean.isSelected = true;
        }
      }

      classTypeAdapter.clear();
      classTypeAdapter.addAll(thirdLevelCondition.value.screenMap.levelNames);
    } else {
      classTypeAdapter.clear();
    }

    // The teacher list and sideBar index are rebuilt the same way as in showSecondLevel.
    if (thirdLevelCondition.value != null && thirdLevelCondition.value.screenMap != null && thirdLevelCondition.value.screenMap.teacherNames != null && thirdLevelCondition.value.screenMap.teacherNames.size() > 0) {
      teacherInitials.clear();
      for (ScreenMapBean.TeacherNamesBean teacherNamesBean : thirdLevelCondition.value.screenMap.teacherNames) {
        if (TextUtils.equals(teacherNamesBean.nameInitials, "#")) {
          teacherNamesBean.isSelected = true;
        }

        String tempLetter = teacherNamesBean.nameInitials;
        if (!teacherInitials.contains(tempLetter)) {
          teacherInitials.add(tempLetter);
        }
      }

      teacherAdapter.clear();
      teacherAdapter.addAll(thirdLevelCondition.value.screenMap.teacherNames);

      sideBar.setIndexItems(teacherInitials.toArray(new String[teacherInitials.size()]));
    } else {
      teacherAdapter.clear();
    }
  }

  @Override
  public void showThirdLevelError(ThirdLevelCondition thirdLevelCondition) {

  }

  /**
   * Builds every view, adapter and listener once per view creation and must run before initData.
   * Popup views come from the separately inflated popupView, drawer views from rootView.
   * classListFragment is created and committed last, and its onLoaded callback runs initData
   * again.
   */
  private void initViews() {
    // Runs first because it may enter or leave search mode right away, using the sourceType read
    // in onCreate.
    initSearchRecords();

    popupView = View.inflate(getActivity(), R.layout.layout_popupview, null);
    popupContain = popupView.findViewById(R.id.popup_contain);
    doubleConditionContain = popupView.findViewById(R.id.doubleConditionContain);
    mainConditionList = popupView.findViewById(R.id.mainConditionList);
    subConditionList = popupView.findViewById(R.id.subConditionList);


    filterContain = rootView.findViewById(R.id.filter_contain);

    filterListContain = popupView.findViewById(R.id.filter_list_contain);
    filterList = popupView.findViewById(R.id.filter_list);

    studyTypeList = rootView.findViewById(R.id.study_type_list);
    weekList = rootView.findViewById(R.id.week_list);
    timeList = rootView.findViewById(R.id.time_list);
    schoolTime = rootView.findViewById(R.id.school_time);
    courseType = rootView.findViewById(R.id.course_type);
    courseTypeList = rootView.findViewById(R.id.course_type_list);
    classTypeContain = rootView.findViewById(R.id.class_type_contain);
    classTypeList = rootView.findViewById(R.id.class_type_list);
    teacherList = rootView.findViewById(R.id.teacher_list);
    teacherContain = rootView.findViewById(R.id.teacher_contain);
    teacherName = rootView.findViewById(R.id.teacher_name);
    classTypeName = rootView.findViewById(R.id.class_type_name);

    sideBar = rootView.findViewById(R.id.sideBar);
    switchCheckBox = rootView.findViewById(R.id.checkbox);
    classTypeBack = rootView.findViewById(R.id.class_type_back);
    teacherBack = rootView.findViewById(R.id.teacher_back);
    resetButton = rootView.findViewById(R.id.reset);
    completeButton = rootView.findViewById(R.id.complete);


    // popupContain fills the popup window, so a tap on its empty area reaches onClick and
    // dismisses the popup.
    popupContain.setOnClickListener(this);
    filterContain.setOnClickListener(this);
    rootView.findViewById(R.id.class_type).setOnClickListener(this);
    rootView.findViewById(R.id.class_type_more).setOnClickListener(this);
    teacherName.setOnClickListener(this);
    rootView.findViewById(R.id.teacher).setOnClickListener(this);
    rootView.findViewById(R.id.teacher_more).setOnClickListener(this);
    teacherName.setOnClickListener(this);
    teacherBack.setOnClickListener(this);
    classTypeName.setOnClickListener(this);
    classTypeBack.setOnClickListener(this);
    resetButton.setOnClickListener(this);
    completeButton.setOnClickListener(this);

    // Only the close event is used: closing the drawer by any means clears the highlight of the
    // last tab.
    mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
      @Override
      public void onDrawerSlide(View drawerView, float slideOffset) {
      }

      @Override
      public void onDrawerOpened(View drawerView) {
      }

      @Override
      public void onDrawerClosed(View drawerView) {
        mFilterView.unSelectAll();
      }

      @Override
      public void onDrawerStateChanged(int newState) {

      }
    });

    //输入年级标志显示
    if (sourceType == 3 || sourceType == 4) {
      // INVISIBLE keeps the arrow's space so the grade text does not shift for sourceType 3 and 4.
      mIvGradeArrow.setVisibility(View.INVISIBLE);
    } else {
      mIvGradeArrow.setVisibility(View.VISIBLE);
    }

    //mFilterView
    mFilterView.setFilters(getActivity(), filterTabNames);
    // Handles tab clicks. The adapters are chosen first, then the behaviour depends on whether the
    // same tab as last time was clicked. Example: tapping tab 2 after tab 0 keeps the popup open
    // (showPopupAnchored only moves it) and swaps filterList to seasons; tapping tab 2 again
    // dismisses it. The last tab (index 3) opens or toggles the right drawer instead of a popup.
    mFilterView.setOnFilterTabClickListener(new FilterView.OnFilterTabClickListener() {
      @Override
      public void onFilterViewClick(int position) {

        if (position == 0) {
          //科目
          filterList.setAdapter(subjectAdapter);
        } else if (position == 1) {
          //校区
          mainConditionList.setAdapter(areaAdapter);
          subConditionList.setAdapter(campusAdapter);
        } else if (position == 2) {
          //学期
          filterList.setAdapter(seasonAdapter);
        } else {
          // 其他位置，使用科目数据
          filterList.setAdapter(subjectAdapter);
        }

        // 上次点的和当前的不一致
        if (position != filterTabIndex) {
          // The popup is shown first and, for the last tab, closed right after, so that branch
          // ends with popupWindow null.
          showPopupAnchored(popupView, mLine);
          if (position == filterTabNames.length - 1) {

            //关闭之前打开的
            if (null != popupWindow && popupWindow.isShowing()) {
              popupWindow.dismiss();
              popupWindow = null;
            }

            //筛选，从右边弹出框
            mDrawerLayout.openDrawer(Gravity.END);
          } else if (position == 1) {
            // Tab 1 uses the two-column container; every other popup tab uses the single list, and
            // each switch hides the drawer sub-pages.
            doubleConditionContain.setVisibility(View.VISIBLE);
            classTypeContain.setVisibility(View.GONE);
            teacherContain.setVisibility(View.GONE);
            filterListContain.setVisibility(View.GONE);

            animateExpand(doubleConditionContain);
          } else {
            doubleConditionContain.setVisibility(View.GONE);
            classTypeContain.setVisibility(View.GONE);
            teacherContain.setVisibility(View.GONE);
            filterListContain.setVisibility(View.VISIBLE);
            animateExpand(filterListContain);
          }
        } else {
          // 上次点的和当前的一致，点的最后一个，就关闭popup or 点的最后一个popup没打开，就打开
          if (position == filterTabNames.length - 1) {
            if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
              mDrawerLayout.closeDrawer(Gravity.END);
            } else {
              // 筛选，从右边弹出框
              mDrawerLayout.openDrawer(Gravity.END);
            }
          } else {
            // 对应非最后一个tab
            // 同一个tab，如果该tab的弹出框正在打开，就关闭
            if (null != popupWindow && popupWindow.isShowing()) {
              // Reopening the same tab after a dismissal builds a new window, because dismissal
              // nulls popupWindow.
              popupWindow.dismiss();
              popupWindow = null;
            } else // 否则，打开该tab的弹出框
            {
              showPopupAnchored(popupView, mLine);
            }
          }

          // 对应非最后一个tab
          if (position != filterTabNames.length - 1) {
            if (position == 1) {
              doubleConditionContain.setVisibility(View.VISIBLE);
              classTypeContain.setVisibility(View.GONE);
              teacherContain.setVisibility(View.GONE);
              filterListContain.setVisibility(View.GONE);

              animateExpand(doubleConditionContain);
            } else {
              doubleConditionContain.setVisibility(View.GONE);
              classTypeContain.setVisibility(View.GONE);
              teacherContain.setVisibility(View.GONE);
              filterListContain.setVisibility(View.VISIBLE);
              animateExpand(filterListContain);
            }
          }
        }

        // Stored after handling so the next click compares against it; the grade picker writes 4,
        // which no tab uses.
        filterTabIndex = position;
      }
    });

    // 监听搜索框
    mSearchInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Untrimmed text decides validity here, so spaces alone enable the search button, while
        // submitSearch still ignores them after trimming.
        boolean txtValid = !TextUtils.isEmpty(s.toString());

        mStartSearch.setEnabled(txtValid);
        // 显示或者隐藏x号
        mInputClose.setVisibility(txtValid ? View.VISIBLE : View.GONE);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    //监听软键盘搜索
    mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action with non-empty text submits; returning false leaves the
        // action unconsumed for default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          if (!TextUtils.isEmpty(mSearchInput.getText().toString())) {
            submitSearch();
          }
        }
        return false;
      }
    });

    filterList.setLayoutManager(new LinearLayoutManager(getActivity()));

    mainConditionList.setLayoutManager(new LinearLayoutManager(getActivity()));
    subConditionList.setLayoutManager(new LinearLayoutManager(getActivity()));

    gradeGroupAdapter = new GradeGroupAdapter();
    // Single choice among grade groups: the tapped group's sections replace the right column, and
    // fixViewHeight re-measures the container because the row count may change.
    gradeGroupAdapter.setOnItemClickListener(new OnItemClickListener<FirstLevelCondition.ValueBean>() {
      @Override
      public void onItemClick(View view, int position, FirstLevelCondition.ValueBean data) {
        //单选按钮
        for (FirstLevelCondition.ValueBean item : gradeGroupAdapter.getData()) {
          item.isSelected = false;
        }

        data.isSelected = true;
        gradeGroupAdapter.notifyDataSetChanged();

        gradeAdapter.clear();
        gradeAdapter.addAll(data.sectionList);
        fixViewHeight(doubleConditionContain);
      }
    });

    gradeAdapter = new GradeAdapter();
    // Picking a grade clears the section flags in every group, not only the visible one, so at
    // most one grade stays marked across all groups. Only gradeAdapter is redrawn.
    gradeAdapter.setOnItemClickListener(new OnItemClickListener<SectionListBean>() {
      @Override
      public void onItemClick(View view, int position, SectionListBean data) {

        //最后一个选项单选按钮
        for (FirstLevelCondition.ValueBean valueBean : gradeGroupAdapter.getData()) {
          if (null != valueBean.sectionList && valueBean.sectionList.size() > 0) {
            for (SectionListBean sectionListBean : valueBean.sectionList) {
              sectionListBean.isSelected = false;
            }
          }
        }
        data.isSelected = true;
        //更新
        gradeAdapter.notifyDataSetChanged();

        //切换显示年级文本
        mGrade.setText(data.gradeName);

        //数据变更
        filterParams.gradeName = data.gradeName;
        // Clearing comes after gradeName is set and keeps it, so the search and saveFilter use the
        // new grade with no keyword or drawer filters.
        clearKeywordAndFilters();

        //保存数据项
        filterPresenter.saveFilter(filterParams);

        //刷新课程
        classListFragment.searchClasses(filterParams);

        //还原筛选标题
        mFilterView.reset();

        //关闭窗体
        dismissPopup();

        //更新新的年级名称到全局的帮助类
        GradeNameHelper.setGradeName(data.gradeName);
        // The new grade is stored in GradeNameHelper and also posted as ChangeGradeEvent for
        // EventBus subscribers.
        EventBus.getDefault().post(ChangeGradeEvent.build(data.gradeName));
      }
    });

    subjectAdapter = new SubjectAdapter();
    // Picking a subject updates the tab title (the literal 不限 restores title 0), marks the single
    // choice, clears drawer filters and searches; applyFilter is called here instead of
    // saveFilter.
    subjectAdapter.setOnItemClickListener(new OnItemClickListener<SecondLevelCondition.ValueBean.SubjectNamesBean>() {
      @Override
      public void onItemClick(View view, int position, SecondLevelCondition.ValueBean.SubjectNamesBean data) {

        //更新标题
        if (!TextUtils.equals(data.subjectName, "不限")) {
          // filterTabIndex holds the tab that opened this popup, so the title lands on that tab.
          mFilterView.setFilterText(filterTabIndex, data.subjectName);
        } else {
          mFilterView.setFilterText(filterTabIndex, filterTabNames[0]);
        }
        //单选操作
        for (SecondLevelCondition.ValueBean.SubjectNamesBean tempData : subjectAdapter.getData()) {
          tempData.isSelected = false;
        }
        data.isSelected = true;

        subjectAdapter.notifyDataSetChanged();
        filterListContain.setVisibility(View.GONE);

        //更新,刷新列表
        filterParams.subjectName = data.subjectName;
        clearCourseFilters();
        classListFragment.searchClasses(filterParams);

        //保存数据项
        filterPresenter.applyFilter(filterParams);

        //关闭窗体
        dismissPopup();
      }
    });

    areaAdapter = new AreaAdapter();
    // Tapping an area only marks it and loads its campuses; filterParams is not changed until a
    // campus is picked.
    areaAdapter.setOnItemClickListener(new OnItemClickListener<SecondLevelCondition.ValueBean.CampusNamesBean>() {
      @Override
      public void onItemClick(View view, int position, SecondLevelCondition.ValueBean.CampusNamesBean data) {

        for (SecondLevelCondition.ValueBean.CampusNamesBean campusNamesBean : areaAdapter.getData()) {
          campusNamesBean.isSelected = false;
        }
        data.isSelected = true;
        areaAdapter.notifyDataSetChanged();

        campusAdapter.clear();//二级更新时，先清空之前的数据。
        campusAdapter.addAll(data.campusName);

        fixViewHeight(doubleConditionContain);
      }
    });

    campusAdapter = new CampusAdapter();
    // Picking a campus clears the campus flags under every area, marks the tapped one, and then
    // reads both values back from the flags. Example: area 北区 marked and campus 东校 tapped gives
    // areaName 北区 and campusName 东校.
    campusAdapter.setOnItemClickListener(new OnItemClickListener<CampusNameBean>() {
      @Override
      public void onItemClick(View view, int position, CampusNameBean data) {
        //更新标题
        if (!TextUtils.equals(data.campusName, "不限")) {
          mFilterView.setFilterText(filterTabIndex, data.campusName);
        } else {
          mFilterView.setFilterText(filterTabIndex, filterTabNames[1]);
        }

        //二级选项重置
        for (SecondLevelCondition.ValueBean.CampusNamesBean tempData : areaAdapter.getData()) {
          if (null != tempData && null != tempData.campusName && tempData.campusName.size() > 0) {
            for (CampusNameBean campusNameBean : tempData.campusName) {
              campusNameBean.isSelected = false;
            }
          }
        }
        data.isSelected = true;
        campusAdapter.notifyDataSetChanged();

        for (CampusNameBean campusNameBean : campusAdapter.getData()) {
          if (campusNameBean.isSelected) {
            //数据更新
            filterParams.campusName = campusNameBean.campusName;
          }
        }
        // areaName comes from the area flags, which are set only by area clicks or the unlimited
        // default in showSecondLevel.
        for (SecondLevelCondition.ValueBean.CampusNamesBean campusNamesBean : areaAdapter.getData()) {
          if (campusNamesBean.isSelected) {
            //数据更新
            filterParams.areaName = campusNamesBean.areaName;
          }
        }
        clearCourseFilters();
        classListFragment.searchClasses(filterParams);

        //保存数据项
        filterPresenter.applyFilter(filterParams);

        //关闭窗体
        dismissPopup();
      }
    });

    seasonAdapter = new SeasonAdapter();
    // Same single-choice pattern as the subject list, writing seasonName; the literal 不限 restores
    // title 2.
    seasonAdapter.setOnItemClickListener(new OnItemClickListener<SecondLevelCondition.ValueBean.SeasonNamesBean>() {
      @Override
      public void onItemClick(View view, int position, SecondLevelCondition.ValueBean.SeasonNamesBean data) {

        if (!TextUtils.equals(data.seasonName, "不限")) {
          mFilterView.setFilterText(filterTabIndex, data.seasonName);
        } else {
          mFilterView.setFilterText(filterTabIndex, filterTabNames[2]);
        }

        //二级选项重置
        for (SecondLevelCondition.ValueBean.SeasonNamesBean tempData : seasonAdapter.getData()) {
          tempData.isSelected = false;
        }
        data.isSelected = true;
        seasonAdapter.notifyDataSetChanged();

        filterListContain.setVisibility(View.GONE);

        //数据更新
        filterParams.seasonName = data.seasonName;
        clearCourseFilters();
        classListFragment.searchClasses(filterParams);

        //保存数据，重新执行3级联动
        filterPresenter.applyFilter(filterParams);

        //关闭窗体
        dismissPopup();
      }
    });

    // Three-column grids with spacing from the x20 and y20 dimensions; the same setup is repeated
    // for the week, time and course type lists.
    studyTypeList.setLayoutManager(new GridLayoutManager(TrainApplication.getAppContext(), 3));
    studyTypeList.addItemDecoration(new GridSpacingItemDecoration((int) ResourceUtils.getDimension(R.dimen.x20), (int) ResourceUtils.getDimension(R.dimen.y20)));
    studyTypeAdapter = new StudyTypeAdapter();
    studyTypeList.setAdapter(studyTypeAdapter);
    // Drawer choices only change selection flags; filterParams is updated from them when the
    // complete button calls applyFilters.
    studyTypeAdapter.setOnItemClickListener(new OnItemClickListener<ScreenMapBean.CourseSeriesNameBean>() {
      @Override
      public void onItemClick(View view, int position, ScreenMapBean.CourseSeriesNameBean data) {
        for (ScreenMapBean.CourseSeriesNameBean tempData : studyTypeAdapter.getData()) {
          tempData.isSelected = false;
        }
        data.isSelected = true;
        studyTypeAdapter.notifyDataSetChanged();
      }
    });

    weekList.setLayoutManager(new GridLayoutManager(TrainApplication.getAppContext(), 3));
    weekList.addItemDecoration(new GridSpacingItemDecoration((int) ResourceUtils.getDimension(R.dimen.x20), (int) ResourceUtils.getDimension(R.dimen.y20)));
    weekAdapter = new WeekAdapter();
    weekList.setAdapter(weekAdapter);
    // Week selection is multi-choice with unlimited exclusive. Tapping unlimited when it is not
    // selected clears every day and turns it on; tapping a day clears unlimited and toggles that
    // day. Tapping a selected unlimited clears it and then the toggle turns it back on, so it
    // stays selected. Turning off the last selected day leaves nothing selected, and applyFilters
    // then sends null.
    weekAdapter.setOnItemClickListener(new OnItemClickListener<ScreenMapBean.WeekNamesBean>() {
      @Override
      public void onItemClick(View view, int position, ScreenMapBean.WeekNamesBean data) {

        if (TextUtils.equals(data.weekName, ResourceUtils.getString(R.string.unlimited)) && !data.isSelected) {
          for (ScreenMapBean.WeekNamesBean tempData : weekAdapter.getData()) {
            if (!TextUtils.equals(tempData.weekName, ResourceUtils.getString(R.string.unlimited))) {
              tempData.isSelected = false;
            }
          }
        } else {
          for (ScreenMapBean.WeekNamesBean tempData : weekAdapter.getData()) {
            if (TextUtils.equals(tempData.weekName, ResourceUtils.getString(R.string.unlimited))) {
              tempData.isSelected = false;
            }
          }
        }

        data.isSelected = !data.isSelected;

        weekAdapter.notifyDataSetChanged();
      }
    });
    timeList.setLayoutManager(new GridLayoutManager(TrainApplication.getAppContext(), 3));
    timeList.addItemDecoration(new GridSpacingItemDecoration((int) ResourceUtils.getDimension(R.dimen.x20), (int) ResourceUtils.getDimension(R.dimen.y20)));
    timeAdapter = new TimeAdapter();
    timeList.setAdapter(timeAdapter);
    timeAdapter.setOnItemClickListener(new OnItemClickListener<ScreenMapBean.TimeNamesBean>() {
      @Override
      public void onItemClick(View view, int position, ScreenMapBean.TimeNamesBean data) {

        // Same rule as the week group: choosing "不限" when it is not already selected deselects
        // every concrete time, and choosing any other time deselects the time group's "不限".
        // After this, the clicked item is toggled.
        if (TextUtils.equals(data.timeName, ResourceUtils.getString(R.string.unlimited)) && !data.isSelected) {
          for (ScreenMapBean.TimeNamesBean timeNamesBean : timeAdapter.getData()) {
            if (!TextUtils.equals(timeNamesBean.timeName, ResourceUtils.getString(R.string.unlimited))) {
              timeNamesBean.isSelected = false;
            }
          }
        } else {
          for (ScreenMapBean.TimeNamesBean timeNamesBean : timeAdapter.getData()) {
            if (TextUtils.equals(timeNamesBean.timeName, ResourceUtils.getString(R.string.unlimited))) {
              timeNamesBean.isSelected = false;
            }
          }
        }

        data.isSelected = !data.isSelected;
        timeAdapter.notifyDataSetChanged();
      }
    });
    courseTypeList.setLayoutManager(new GridLayoutManager(TrainApplication.getAppContext(), 3));
    courseTypeList.addItemDecoration(new GridSpacingItemDecoration((int) ResourceUtils.getDimension(R.dimen.x20), (int) ResourceUtils.getDimension(R.dimen.y20)));
    courseTypeAdapter = new CourseTypeAdapter();
    courseTypeList.setAdapter(courseTypeAdapter);
    // Single choice; tapping the selected item keeps it selected.
    courseTypeAdapter.setOnItemClickListener(new OnItemClickListener<ScreenMapBean.CourseTypeNamesBean>() {
      @Override
      public void onItemClick(View view, int position, ScreenMapBean.CourseTypeNamesBean data) {
        for (ScreenMapBean.CourseTypeNamesBean tempData : courseTypeAdapter.getData()) {
          tempData.isSelected = false;
        }
        data.isSelected = true;

        courseTypeAdapter.notifyDataSetChanged();
      }
    });

    classTypeList.setLayoutManager(new LinearLayoutManager(getActivity()));
    classTypeAdapter = new ClassTypeAdapter();
    classTypeList.setAdapter(classTypeAdapter);
    // Choosing a level closes the level sub-page and shows the name on the drawer label;
    // filterParams is updated only by applyFilters.
    classTypeAdapter.setOnItemClickListener(new OnItemClickListener<ScreenMapBean.LevelNamesBean>() {
      @Override
      public void onItemClick(View view, int position, ScreenMapBean.LevelNamesBean data) {
        for (ScreenMapBean.LevelNamesBean tempData : classTypeAdapter.getData()) {
          tempData.isSelected = false;
        }

        classTypeContain.setVisibility(View.GONE);
        classTypeName.setText(data.levelName);
        data.isSelected = true;
        classTypeAdapter.notifyDataSetChanged();
      }
    });

    teacherList.setLayoutManager(new LinearLayoutManager(TrainApplication.getAppContext()));
    teacherAdapter = new TeacherAdapter();
    // The decoration receives the adapter, so it can draw index headers from the adapter's current
    // data.
    CityIndexDecoration mDecoration = new CityIndexDecoration(teacherAdapter);
    teacherList.addItemDecoration(mDecoration);
    teacherList.setAdapter(teacherAdapter);

    // Choosing a teacher closes the teacher sub-page and shows the name on the drawer label, in
    // the same way as class levels.
    teacherAdapter.setOnItemClickListener(new OnItemClickListener<ScreenMapBean.TeacherNamesBean>() {
      @Override
      public void onItemClick(View view, int position, ScreenMapBean.TeacherNamesBean data) {

        for (ScreenMapBean.TeacherNamesBean tempData : teacherAdapter.getData()) {
          tempData.isSelected = false;
        }

        teacherContain.setVisibility(View.GONE);
        teacherName.setText(data.teacherName);
        data.isSelected = true;
        teacherAdapter.notifyDataSetChanged();
      }
    });
    // Scrolls so the first teacher whose initials equal the chosen letter sits at the top; a
    // letter with no teacher leaves the list where it is.
    sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
      @Override
      public void onSelectIndexItem(String index) {
        List<ScreenMapBean.TeacherNamesBean> item = teacherAdapter.getData();
        for (int i = 0; i < item.size(); i++) {
          if (item.get(i).nameInitials != null) {
            String tempIndex = item.get(i).nameInitials;
            if (tempIndex != null && tempIndex.equals(index)) {
              ((LinearLayoutManager) teacherList.getLayoutManager()).scrollToPositionWithOffset(i, 0);
              return;
            }
          }
        }
      }
    });


    teacherList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The first visible teacher's initial is pushed to sideBar so the index follows manual
        // scrolling.
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // 列表为空时没有可见项
        if (position < 0 || position >= teacherAdapter.getData().size()) {
          return;
        }
        ScreenMapBean.TeacherNamesBean namesBean = teacherAdapter.getData().get(position);
        if (namesBean != null) {
          sideBar.setIndex(namesBean.nameInitials);
        }
      }
    });
    // Each onLoaded callback runs initData again, which reapplies the presets and starts another
    // search on the existing filterParams.
    classListFragment = new SelectClassListFragment();
    classListFragment.setLoadedListener(new SelectClassListFragment.LoadedListener() {
      @Override
      public void onLoaded() {
        initData();
      }
    });

    // commit schedules the transaction rather than running it at once.
    getChildFragmentManager().beginTransaction().replace(R.id.fragment_contain, classListFragment).commit();
  }

  @Override
  public void onClick(View view) {
    // Handles clicks on popup and drawer views that initViews registers with this fragment as
    // listener.
    switch (view.getId()) {
      case R.id.popup_contain:
        dismissPopup();
        break;
      case R.id.class_type:
      case R.id.class_type_more:
      case R.id.class_type_name:
        // The level and teacher sub-pages slide in from the right over the drawer and are hidden
        // again by their back buttons or by picking an item.
        classTypeContain.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(TrainApplication.getAppContext(), R.anim.slide_in_from_right);
        classTypeContain.startAnimation(animation);
        break;
      case R.id.class_type_back:
        Animation animation2 = AnimationUtils.loadAnimation(TrainApplication.getAppContext(), R.anim.slide_out_to_right);
        classTypeContain.startAnimation(animation2);

        // The slide-out animation is started and the page is marked GONE in the same step.
        classTypeContain.setVisibility(View.GONE);
        break;
      case R.id.teacher:
      case R.id.teacher_more:
      case R.id.teacher_name:
        teacherContain.setVisibility(View.VISIBLE);
        Animation animation3 = AnimationUtils.loadAnimation(TrainApplication.getAppContext(), R.anim.slide_in_from_right);
        teacherContain.startAnimation(animation3);
        break;
      case R.id.teacher_back:
        Animation animation4 = AnimationUtils.loadAnimation(TrainApplication.getAppContext(), R.anim.slide_out_to_right);
        teacherContain.startAnimation(animation4);

        teacherContain.setVisibility(View.GONE);
        break;

      case R.id.reset:
        //重置筛选条件
        clearAllFilterParams();
        break;
      case R.id.complete:
        applyFilters();
        break;
    }
  }

  /**
   * measure(0, 0) passes UNSPECIFIED specs, so the height is the content's natural height; it is
   * then fixed in the params. The view's params must be RelativeLayout.LayoutParams or the cast
   * throws.
   */
  private void fixViewHeight(View view) {
    view.measure(0, 0);
    int measuredheight = view.getMeasuredHeight();

    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
    layoutParams.height = measuredheight;
    view.setLayoutParams(layoutParams);
  }

  /**
   * Builds a full-screen, non-focusable popup under anchorView when none exists; an existing
   * window is only moved with update(anchorView). Tabs anchor to mLine and the grade picker
   * anchors to the title bar. popupShowing is set true on both paths.
   */
  private void showPopupAnchored(View view, View anchorView) {
    if (null == popupWindow) {
      popupWindow = new CustomPopupWindow(getActivity());
      popupWindow.setContentView(view);
      popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
      popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

      popupWindow.setFocusable(false);
      popupWindow.setBackgroundDrawable(new BitmapDrawable());
      popupWindow.setOutsideTouchable(false);
      popupWindow.setTouchable(true);
      popupWindow.setAnimationStyle(0);// 取消动画

      popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          // Whatever closes the popup, tab highlights are cleared here and popupShowing is reset.
          mFilterView.unSelectAll();
          popupShowing = false;
        }
      });
      popupWindow.showAsDropDown(anchorView);
    } else {
      popupWindow.update(anchorView);
    }
    popupShowing = true;
  }

  /**
   * Grows the view from 0 to its measured natural height over 250 ms, fading it in with the same
   * fraction. Example: measured 600 px at fraction 0.5 gives height 300 and alpha 0.5. The params
   * must be RelativeLayout.LayoutParams.
   */
  private void animateExpand(final View view) {
    view.measure(0, 0);

    final int height = view.getMeasuredHeight();
    final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
    ValueAnimator va = ValueAnimator.ofInt(0, height);
    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) (animation.getAnimatedFraction() * height);
        params.height = value;
        view.requestLayout();
        view.setAlpha(animation.getAnimatedFraction());
      }
    });
    va.setDuration(250).start();
  }

  private String getSearchText() {
    // Trimmed text is used for the empty check, for content and for saved records, so leading and
    // trailing spaces never reach a search.
    return mSearchInput.getText().toString().trim();
  }

  private void initSearchRecords() {
    mSearchRecordList.setLayoutManager(new LinearLayoutManager(TrainApplication.getAppContext()));
    // Nested scrolling is off because the list sits inside mScrollView, which does the scrolling.
    mSearchRecordList.setNestedScrollingEnabled(false);

    searchRecordAdapter = new SearchRecordAdapter();
    mSearchRecordList.setAdapter(searchRecordAdapter);

    searchRecordAdapter.setOnItemClickListener(new OnItemClickListener<SearchRecord>() {
      @Override
      public void onItemClick(View view, final int position, final SearchRecord data) {
        // One listener serves two targets in the row: a tap on the row root reruns the search, a
        // tap on its clear button deletes that record.
        switch (view.getId()) {
          case R.id.item_root:
            // 设置到输入框
            mSearchInput.setText(data.getSearchText());

            // 点击搜索，当搜索历史词汇被使用后，设置为true
            filterParams.isHistoryWordUsed = true;
            // content is set before exitSearchMode so the input is refilled with the chosen word.
            filterParams.content = data.getSearchText();

            exitSearchMode();

            //数据保存
            filterPresenter.saveFilter(filterParams);
            //刷新课程列表
            classListFragment.searchClasses(filterParams);

            //再次保存一下关键字
            SearchRecord searchRecord = new SearchRecord();
            // A new record with the same text is inserted, so the stored record being tapped is
            // not reused.
            searchRecord.setSearchText(data.getSearchText());
            DaoUtil.getDbSearchInstance().insert(searchRecord);
            break;

          case R.id.clear:
            // The record is removed from the database and from the adapter at the same position,
            // so both stay in step.
            DaoUtil.getDbSearchInstance().delete(data);
            searchRecordAdapter.remove(position);

            //退出
            if (searchRecordAdapter.getData().size() == 0) {
              exitSearchMode();
            }
            break;
        }
      }
    });

    // 入口不同，需要执行的操作不同
    if (sourceType == 1) {
      // sourceType 1 opens straight into search mode; 2, 3 and 4 start with the input unfocused,
      // and any other value leaves the views as inflated.
      showSearchMode();
    } else if (sourceType == 2 || sourceType == 3 || sourceType == 4) {
      exitSearchMode();
    }
  }
}
