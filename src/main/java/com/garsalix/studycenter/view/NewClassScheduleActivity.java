/*
 * Shows a month calendar that marks class dates and, below it, the timetable for the chosen date,
 * and lets a logged-in student rate a class. Startup runs initView (calendar range, current month,
 * listeners) and then initData (adapter, first date fetch). The presenter answers through the view
 * callbacks: showCalendar marks the class dates and picks today if it is among them, and
 * showTimetable fills the list. Selecting a marked day stores its date text in selectedDate and
 * asks for that day's timetable. Login and logout arrive as bus events that reload or clear the
 * marks, and the rating flow keeps the tapped row's ids in fields that the dialog's submit reads
 * later.
 */
package com.garsalix.studycenter.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.bean.classschedule.CalendarBean;
import com.garsalix.bean.classschedule.ClassScheduleBean;
import com.garsalix.bean.classschedule.MinCommentBean;
import com.garsalix.bean.user.LoginSuccessEvent;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.calendar.CalendarLayout;
import com.garsalix.common.view.calendar.CalendarView;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.eventbus.base.my.LogoutEvent;
import com.garsalix.schedule.contract.ClassScheduleContract;
import com.garsalix.upload.EvaluateListener;
import com.garsalix.presenter3.SchedulePresenter;
import com.garsalix.studycenter.adapter.ClassScheduleAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 课程课表主页（新）
 */

public class NewClassScheduleActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, CalendarView.OnWeekChangeListener,
        View.OnClickListener, ClassScheduleContract.ClassScheduleView {


    /**
     * Views are filled in by ButterKnife.bind in onCreate and cleared through unbinder in
     * onDestroy, so they are null before bind and after unbind.
     */
    @BindView(R.id.tvBtnLeft)
    TextView tvBtnLeft;
    @BindView(R.id.rlBtnLeft)
    RelativeLayout rlBtnLeft;
    @BindView(R.id.rlBtnRight)
    RelativeLayout rlBtnRight;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvBtnRight)
    TextView tvBtnRight;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.headbar_left_btn)
    ImageView headbarLeftBtn;
    @BindView(R.id.recyclerViewDate)
    RecyclerView recyclerViewDate;
    @BindView(R.id.emptypageIV)
    ImageView emptypageIV;
    @BindView(R.id.remindHintTV)
    TextView remindHintTV;
    @BindView(R.id.loginOrLoadTV)
    TextView loginOrLoadTV;
    @BindView(R.id.llNoneLogin)
    RelativeLayout llNoneLogin;
    @BindView(R.id.defaultErrorView)
    RelativeLayout defaultErrorView;
    @BindView(R.id.relBottomEmpty)
    FrameLayout relBottomEmpty;
    /**
     * Bound to the viewCornerEmpty id; its background is grey while a state page shows and white
     * while a timetable shows.
     */
    @BindView(R.id.viewCornerEmpty)
    View viewLine;
    /**
     * One-based month of the page being shown, which the arrow buttons pass to scrollToPre and
     * scrollToNext.
     */
    private int currentMonth;
    public Dialog evaluateDialog;//课程评价Dialog实例
    /**
     * Gates loadClassList so the date list is requested once per cycle; it is cleared when a
     * request starts and set back to true when dates arrive, when the date request fails and on
     * login.
     */
    private boolean firstLoad = true;//用于判定首次加载

    Unbinder unbinder;

    private ClassScheduleAdapter scheduleAdapter;

    /**
     * showCalendar replaces this list with the reference it receives, so after a reply it is the
     * presenter's list object rather than this initial one.
     */
    List<CalendarBean> calendarBeans = new ArrayList<CalendarBean>();//获取到日历
    private List<ClassScheduleBean> classSchedules = new ArrayList<ClassScheduleBean>();//课程列表

    private MinCommentBean minComment;//获取到最小参评数据
    /**
     * Date text of the chosen day, in the same format as classDate and today; empty and null both
     * mean no day is chosen, since the checks use TextUtils.isEmpty.
     */
    private String selectedDate = "";

    /**
     * Ids of the row whose rate button was last tapped; they are copied in onEvaluateClick and
     * sent by submitComment, and stay -1 or null until a row is tapped.
     */
    private long classId = -1;
    private String className = null;
    private long classCourseId = -1;
    private long studentId = -1;

    private Dialog loadingDialog;
    private SchedulePresenter schedulePresenter;
    Window window;
    /**
     * Formatted once when the activity object is created as zero-padded year-month-day text;
     * refreshSchemeDates compares classDate strings with it exactly.
     */
    String today = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());

    /**
     * Bounds of the allowed calendar span, set by initCalendarRange and read by
     * updateCalendarArrows.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * False while the last allowed month is shown, which makes a right-arrow click do nothing.
     */
    private boolean rightArrowEnabled = true;

    private void showErrorToast(String message) {
        showToast(message, ToastManager.TOAST_TYPE.ERROR);
    }


    /**
     * Rebuilds the calendar marks from calendarBeans, or removes them all when isClear is true.
     * Each classDate is split on '-' into year, month and day, so a value without three numeric
     * parts throws. When a class date equals today, it becomes selectedDate and its timetable is
     * loaded at once; if none matches, selectedDate stays null and a logged-in user sees the empty
     * page.
     */
    private void refreshSchemeDates(boolean isClear) {
        Map<String, com.garsalix.common.view.calendar.Calendar> map = new HashMap<>();
        if (!isClear && calendarBeans != null && calendarBeans.size() > 0) {
            // Reset so that only a match with today in the loop below sets a selection.
            selectedDate = null;
            for (int i = 0; i < calendarBeans.size(); i++) {
                if (calendarBeans.get(i).classDate.equals(today)) {
                    selectedDate = calendarBeans.get(i).classDate;
                    loadSchedules();
                }
                String[] params = calendarBeans.get(i).classDate.split("-");
                // The map key is the scheme Calendar's toString and the value is an equal Calendar
                // built again from the same numbers, with the fixed mark color and the date text
                // as its scheme.
                map.put(createScheme(Integer.parseInt(params[0]), Integer.parseInt(params[1]), Integer.parseInt(params[2]), 0xff40db25, calendarBeans.get(i).classDate).toString(),
                        createScheme(Integer.parseInt(params[0]), Integer.parseInt(params[1]), Integer.parseInt(params[2]), 0xff40db25, calendarBeans.get(i).classDate));
            }
        }
        // An empty map removes all marks, which is how logout clears them.
        calendarView.setSchemeDate(map);
        if (checkLoggedIn() && TextUtils.isEmpty(selectedDate)) {
            showTimetableEmpty();
        }
    }

    /**
     * Asks for the timetable of selectedDate. When offline, checkNetwork has already shown the
     * network error page, so only the bottom area is made visible; when logged out, checkLoggedIn
     * shows the login prompt and no request is sent.
     */
    private void loadSchedules() {
        // 检查网络
        if (checkNetwork()) {
            relBottomEmpty.setVisibility(View.VISIBLE);
            return;
        }
        //未登录不进行接口调用
        if (Session.initInstance().isLogin()) {
            schedulePresenter.loadTimetable(selectedDate);
        } else {
            checkLoggedIn();
        }
    }


    /**
     * Starts the date-list request only when the user is logged in and firstLoad is set, creating
     * the presenter on first use. firstLoad is cleared right away, so repeated calls before a
     * reply send no second request.
     */
    private void loadClassList() {
        if (checkLoggedIn() && firstLoad) {
            if (schedulePresenter == null) {
                schedulePresenter = new SchedulePresenter(this);
            }
            schedulePresenter.loadTableDate();
            firstLoad = false;
        }
    }

    /**
     * Fetches the current day again after a rating is saved; schedulePresenter must already exist
     * here.
     */
    private void reloadSchedules() {
        schedulePresenter.loadTimetable(selectedDate);
    }

    /**
     * Limits the calendar to the span from the first day of last month through the last day of the
     * month six months ahead. Calendar.MONTH is zero-based, hence the +1: with month index 2
     * (March), the start is index 1, shown as month 2 (February), and the end is index 8, shown as
     * month 9, ending on day 30 from getActualMaximum.
     */
    private void initCalendarRange() {
        startCalendar = Calendar.getInstance();
        startCalendar.setTime(new Date());
        startCalendar.add(Calendar.MONTH, -1);
        endCalendar = Calendar.getInstance();
        endCalendar.setTime(new Date());
        endCalendar.add(Calendar.MONTH, 6);
        calendarView.setRange(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH) + 1, 1,
                endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH) + 1, endCalendar.getActualMaximum(Calendar.DATE));
    }

    /**
     * Picks the arrow images by comparing month numbers only. At the last allowed month the right
     * arrow gets its _d image and rightArrowEnabled turns false. At the first month the left arrow
     * gets its _d image. In any other month both arrows use their _n images and the right arrow is
     * enabled.
     */
    private void updateCalendarArrows() {
        if (calendarView.getSelectedCalendar().getMonth() == endCalendar.get(Calendar.MONTH) + 1) {
            tvBtnLeft.setBackground(getResources().getDrawable(R.drawable.icon_timetable_left_n));
            tvBtnRight.setBackground(getResources().getDrawable(R.drawable.icon_timetable_right_d));
            rightArrowEnabled = false;
        } else if (calendarView.getSelectedCalendar().getMonth() == startCalendar.get(Calendar.MONTH) + 1) {
            tvBtnLeft.setBackground(getResources().getDrawable(R.drawable.icon_timetable_left_d));
            tvBtnRight.setBackground(getResources().getDrawable(R.drawable.icon_timetable_right_n));
            rightArrowEnabled = true;
        } else {
            tvBtnLeft.setBackground(getResources().getDrawable(R.drawable.icon_timetable_left_n));
            tvBtnRight.setBackground(getResources().getDrawable(R.drawable.icon_timetable_right_n));
            rightArrowEnabled = true;
        }
    }

    /**
     * Runs when a comment request fails: it drops the error page and the loading dialog and toasts
     * a non-empty message, leaving the list as it is.
     */
    @Override
    public void showCommentError(String message) {
        hideErrorView();
        hideDialogLoading();
        if (!TextUtils.isEmpty(message)) {
            showErrorToast(message);
        }
    }

    /**
     * On a timetable failure it greys the top edge, shows the bottom area and the generic error
     * page, and does not display the message.
     */
    @Override
    public void showTimetableError(String message) {
        viewLine.setBackground(getResources().getDrawable(R.drawable.bg_course_schedule_top_grey));
        relBottomEmpty.setVisibility(View.VISIBLE);
        setupErrorView(BaseErrorView.ErrorState.Error);
    }

    /**
     * On a date-list failure firstLoad goes back to true, so that loadClassList, for example from
     * onRefreshData, can request the dates again.
     */
    @Override
    public void showDateError(String message) {
        viewLine.setBackground(getResources().getDrawable(R.drawable.bg_course_schedule_top_grey));
        if (relBottomEmpty != null) {
            relBottomEmpty.setVisibility(View.VISIBLE);
        }
        firstLoad = true;
        setupErrorView(BaseErrorView.ErrorState.Error);
        if (!TextUtils.isEmpty(message)) {
            showErrorToast(message);
        }
    }


    @Override
    public void showTimetableEmpty() {
        // This is the empty-state view. It shows a network error when offline
        // and the no-course page otherwise.
        viewLine.setBackground(getResources().getDrawable(R.drawable.bg_course_schedule_top_grey));
        if (!NetworkUtils.isConnected(this)) {
            setupErrorView(BaseErrorView.ErrorState.NetworkNotAvailable);
        } else {
            relBottomEmpty.setVisibility(View.VISIBLE);
            // The empty page uses the no-course image and text.
            setupErrorView(BaseErrorView.ErrorState.NoData, R.drawable.emptypage_no_course,
                    R.string.class_schedule_course_empty);
        }
    }

    /**
     * Success path of a rating submit: it closes the dialog, toasts success and loads the same
     * day's timetable again.
     */
    @Override
    public void showCommentLabels() {
        //提交课程评价
        if (evaluateDialog != null && evaluateDialog.isShowing()) {
            evaluateDialog.dismiss();
        }
        showToast(getResources().getString(R.string.class_schedule_evaluate_success), ToastManager.TOAST_TYPE.DONE);
        reloadSchedules();
    }


    /**
     * Creates the list adapter and its rate handler, then starts the first date request unless
     * offline. It runs after initView, which registers defaultErrorView for the error states used
     * here.
     */
    protected void initData() {
        calendarBeans.clear();
        scheduleAdapter = new ClassScheduleAdapter(this, true);
        //课程评价
        scheduleAdapter.setOnEvaluateClickListener(new ClassScheduleAdapter.OnEvaluateClickListener() {
            @Override
            public void onEvaluateClick(int position) {
                if (!NetworkUtils.isConnected(NewClassScheduleActivity.this)) {
                    ToastManager.getInstance().showToast(NewClassScheduleActivity.this, getResources().getString(R.string.no_internet_available));
                    return;
                }
                // Copies the tapped row's ids into fields for the later submit. The label data is
                // cached in minComment, so only the first rating makes that request.
                classId = scheduleAdapter.getScheduleList().get(position).classId;
                className = scheduleAdapter.getScheduleList().get(position).className;
                classCourseId = scheduleAdapter.getScheduleList().get(position).classCourseId;
                studentId = scheduleAdapter.getScheduleList().get(position).studentId;
                if (minComment == null) {
                    // The reply arrives in showMinComment, which opens the dialog.
                    schedulePresenter.loadCommentLabels();
                } else {
                    showEvaluateDialog(minComment);
                }
            }
        });
        recyclerViewDate.setLayoutManager(new LinearLayoutManager(this));

        recyclerViewDate.setAdapter(scheduleAdapter);
        if (checkNetwork()) {
            return;
        }
        loadClassList();
    }

    /**
     * Sets the allowed range before scrolling to today, then shows the current year and month as
     * the title and registers the calendar and click listeners.
     */
    @SuppressLint("SetTextI18n")
    public void initView() {
        setupErrorView(defaultErrorView);
        initCalendarRange();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH ) + 1, calendar.get(Calendar.DATE));
        tvMonth.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        currentMonth = calendarView.getCurMonth();

        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnWeekChangeListener(this);

        rlBtnLeft.setOnClickListener(this);
        rlBtnRight.setOnClickListener(this);
        loginOrLoadTV.setOnClickListener(this);
        headbarLeftBtn.setOnClickListener(this);
    }

    /**
     * Copies the reply into classSchedules before giving it to the adapter, so the adapter holds
     * this activity's list rather than the presenter's.
     */
    @Override
    public void showTimetable(List<ClassScheduleBean> classScheduleBeanList) {
        viewLine.setBackground(getResources().getDrawable(R.drawable.bg_course_schedule_top_white));
        hideErrorView();
        relBottomEmpty.setVisibility(View.GONE);
        classSchedules.clear();
        classSchedules.addAll(classScheduleBeanList);
        scheduleAdapter.setData(classSchedules);
    }

    /**
     * Only days that carry a scheme (a class date) trigger a load, and only when the date differs
     * from selectedDate, so tapping the chosen day again sends nothing. Selecting an unmarked day
     * clears selectedDate and shows the empty page. The title and arrows update for every
     * selection, even when logged out.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarSelect(com.garsalix.common.view.calendar.Calendar calendar, boolean isClick) {
        if (checkLoggedIn()) {
            if (calendar != null && !TextUtils.isEmpty(calendar.getScheme())) {
                if (!TextUtils.isEmpty(selectedDate)) {
                    if (!selectedDate.equals(calendar.getScheme())) {
                        selectedDate = calendar.getScheme();
                        loadSchedules();
                    }
                } else {
                    selectedDate = calendar.getScheme();
                    loadSchedules();
                }

            } else {
                selectedDate = null;
                showTimetableEmpty();
            }
        }
        currentMonth = calendar.getMonth();

        tvMonth.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        updateCalendarArrows();
    }

    @Override
    public void onCalendarOutOfRange(com.garsalix.common.view.calendar.Calendar calendar) {

    }

    /**
     * The arrows pass currentMonth to scrollToPre or scrollToNext and then refresh the arrow
     * images; the right arrow is ignored while rightArrowEnabled is false. The login text opens
     * login only when logged out.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 左箭头切换日历
            case R.id.rlBtnLeft:
                if (calendarView != null) {
                    calendarView.scrollToPre(currentMonth);
                    updateCalendarArrows();
                }
                break;
            // 右箭头切换日历
            case R.id.rlBtnRight:
                if (calendarView != null && rightArrowEnabled) {
                    calendarView.scrollToNext(currentMonth);
                    updateCalendarArrows();
                }
                break;
            case R.id.loginOrLoadTV:
                //跳转登录
                if (!Session.initInstance().isLogin()) {
                    ViewUtility.skipToUserLoginActivity(this);
                }
                break;
            case R.id.headbar_left_btn:
                finish();
                break;
        }

    }

    /**
     * Binding must come before any use of the view fields. A logged-out user is sent to login, but
     * the screen still builds and its login prompt appears through checkLoggedIn. Registering on
     * the bus lets LoginSuccessEvent and LogoutEvent reach this screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_class_schedule);
        unbinder = ButterKnife.bind(this);
        if (!Session.initInstance().isLogin()) {
            ViewUtility.skipToUserLoginActivity(this);
        }
        EventBus.getDefault().register(this);
        // 适配状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xff0082f5);
        }

        initView();
        initData();
    }


    /**
     * Unbinds the views, tells the presenter it is done and unregisters from the bus, matching the
     * registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        // 适配状态栏背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        if(schedulePresenter != null) {
            schedulePresenter.onComplete();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears the dates, the selection and the marks; refreshSchemeDates(true) then shows the login
     * prompt through checkLoggedIn if the session reports logged out.
     */
    @Subscribe
    public void onEvent(LogoutEvent event) {
        //注销后
        if (calendarBeans != null) {
            calendarBeans.clear();
        }
        selectedDate = null;
        refreshSchemeDates(true);
    }

    @Override
    public void onYearChange(int year) {

    }

    /**
     * Reads the month from the selected calendar rather than from the month argument, keeping
     * currentMonth and the title in step with the selection.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onMonthChange(int year, int month) {
        currentMonth = calendarView.getSelectedCalendar().getMonth();
        tvMonth.setText(calendarView.getSelectedCalendar().getYear() + "年" + calendarView.getSelectedCalendar().getMonth() + "月");
        updateCalendarArrows();
    }

    @Override
    public void onWeekChange(List<com.garsalix.common.view.calendar.Calendar> weekCalendars) {

    }

    /**
     * Retry path: with dates loaded and a day chosen, it requests that day's timetable again;
     * otherwise it repeats the date request, which runs only if firstLoad is true.
     */
    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        if (checkNetwork()) {
            return;
        }
        if (checkLoggedIn()) {
            if (schedulePresenter == null) {
                schedulePresenter = new SchedulePresenter(this);
            }
            if ((calendarBeans != null && calendarBeans.size() > 0) && !TextUtils.isEmpty(selectedDate)) {
                schedulePresenter.loadTimetable(selectedDate);
            } else {
                loadClassList();
            }
        }
    }

    @Override
    public void showTableDate(String result) {
        showToast(getResources().getString(R.string.class_schedule_evaluate_failed), ToastManager.TOAST_TYPE.ERROR);
    }

    /**
     * 检查网络情况
     *
     * @return 无网络时返回 true
     */
    public boolean checkNetwork() {
        // 检查网络
        if (!NetworkUtils.isConnected(this)) {
            // Besides returning true, it switches the screen to the network error page and shows a
            // toast, so callers only need to return.
            showErrorToast(getResources().getString(R.string.no_internet_available));
            setupErrorView(BaseErrorView.ErrorState.NetworkNotAvailable);
            return true;
        }
        return false;
    }

    /**
     * A non-empty reply replaces calendarBeans and marks its dates, while an empty or null one
     * clears the marks and shows the empty page. firstLoad goes back to true so that a later
     * refresh or login can request the dates again.
     */
    @Override
    public void showCalendar(List<CalendarBean> calendarBeanList) {
        hideErrorView();
        if (calendarBeanList != null && calendarBeanList.size() > 0) {
            calendarBeans = calendarBeanList;
            refreshSchemeDates(false);
        } else {
            calendarBeans.clear();
            refreshSchemeDates(false);
            showTimetableEmpty();
        }
        firstLoad = true;
    }

    /**
     * Builds a marker whose scheme text holds the full date string, which onCalendarSelect later
     * reads back as selectedDate.
     */
    private com.garsalix.common.view.calendar.Calendar createScheme(int year, int month, int day, int color, String text) {
        com.garsalix.common.view.calendar.Calendar calendar = new com.garsalix.common.view.calendar.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Caches the label data so later rate taps skip the request, then opens the dialog.
     */
    @Override
    public void showMinComment(MinCommentBean minCommentBean) {
        this.minComment = minCommentBean;
        showEvaluateDialog(minComment);
    }

    /**
     * Resets firstLoad so the date request runs after login even if an earlier request had cleared
     * it.
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        firstLoad = true;
        loadClassList();
    }

    /**
     * The dialog is created on the first call and kept; later calls show the same instance.
     */
    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            loadingDialog = DialogUtils.dialogProgress(this, "加载中...", false, true);
        }
    }

    /**
     * Besides returning the state, it toggles the login prompt: logged out shows it and hides the
     * error page, logged in hides it. Several paths call it only for this side effect.
     */
    @Override
    public boolean checkLoggedIn() {
        //没有登录
        if (!Session.initInstance().isLogin()) {

            llNoneLogin.setVisibility(View.VISIBLE);
            hideErrorView();
            return false;
        } else {
            llNoneLogin.setVisibility(View.GONE);
        }

        return true;
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns early while a dialog is showing, so double taps don't stack dialogs. On submit the
     * label ids are joined with commas, so ["3","7","9"] becomes 3,7,9 and an empty list gives an
     * empty string, and the ids stored by the last row tap are sent with them.
     */
    public void showEvaluateDialog(MinCommentBean minComment) {
        if (evaluateDialog != null && evaluateDialog.isShowing()) {
            return;
        }
        evaluateDialog = ReviewDialogFactory.createNotReviewedDialog(this, minComment,
                new EvaluateListener() {
                    @Override
                    public void upload(int score, String content,
                                                 List<String> labelIds) {
                        StringBuffer lableBuffer = new StringBuffer();
                        for (int i = 0; i < labelIds.size(); i++) {
                            if (i != labelIds.size() - 1) {
                                lableBuffer.append(labelIds.get(i) + ",");
                            } else {
                                lableBuffer.append(labelIds.get(i));
                            }
                        }

                        if (!NetworkUtils.isConnected(NewClassScheduleActivity.this)) {
                            showErrorToast(getResources().getString(R.string.no_internet_available));
                        } else {
                            schedulePresenter.submitComment(classId, className, lableBuffer.toString().trim(),
                                    score, content, classCourseId, studentId);
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });

        if (evaluateDialog != null) {
            evaluateDialog.show();
        }
    }
}
