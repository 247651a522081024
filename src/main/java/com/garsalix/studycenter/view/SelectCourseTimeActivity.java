/*
 * An activity where a student picks which lessons of a class to reschedule. onCreate reads the
 * class, student, order and school IDs and the adjustment counts from the Intent, binds the views,
 * registers for EventBus, and calls initData. initData wires the 4-column grid and the presenter,
 * then calls loadData. The presenter answers through showSelectClass or showError.
 * showSelectClassResult fills the header and resets the lesson list with every item unchecked.
 * Item clicks copy the adapter's list and rebuild selectedCourseTimes, which the adjust button
 * forwards to the next screen. An AdjustCourseEvent triggers a reload.
 */
package com.garsalix.studycenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.bean.my.AdjustClassTimeBean;
import com.garsalix.bean.my.CourseTimeSimpleBean;
import com.garsalix.bean.my.CourseType;
import com.garsalix.bean.my.SelectClassTimeResult;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.title.NewCourseItemTitle;
import com.garsalix.common.view.title.NewCourseTeacherView;
import com.garsalix.constant.EnvConfig;
import com.garsalix.contract.SelectClassTimeContract;
import com.garsalix.eventbus.base.my.AdjustCourseEvent;
import com.garsalix.my.adapter.AdjustClassTimeAdapter;
import com.garsalix.presenter.SelectClassTimePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 调课选择课次的界面
 */
public class SelectCourseTimeActivity extends BaseActivity implements View.OnClickListener,
        SelectClassTimeContract.SelectClassTimeView {
    /**
     * Intent extra keys read in onCreate. These are public static fields and are not final.
     */
    public static String EXTRA_CLASS_ID = "Class_id";
    public static String EXTRA_STUDENT_ID = "studentId";
    public static String EXTRA_ALREADY_TIME = "alreadyTime";
    public static String EXTRA_RESIDUE_TIME = "residueTime";

    @BindView(R.id.newCourseItemTitle)
    NewCourseItemTitle newCourseItemTitle;
    @BindView(R.id.newCourseTeacherView)
    NewCourseTeacherView newCourseTeacherView;
    @BindView(R.id.start_and_end_time)
    TextView startAndEndTime;
    @BindView(io.rong.imlib.R.id.time)
    TextView time;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.llStudyTime)
    LinearLayout llStudyTime;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.tvAdjustMessage)
    TextView tvAdjustMessage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnAdjustCourse)
    TextView btnAdjustCourse;
    @BindView(R.id.tvCourseTime)
    TextView tvCourseTime;
    private AdjustClassTimeAdapter adapter = new AdjustClassTimeAdapter(this);
    private long classId = 0;
    private long orderId = 0;
    //学生ID 用于调课
    private long studentId = -1;
    //校区ID 用于调课
    private long schoolId = -1;
    //课程类型
    private CourseType courseType;
    /**
     * 已调课次数
     */
    private int alreadyTimes = -1;
    /**
     * 剩余次数
     */
    private int residueTimes = -1;
    /**
     * Created in initData, so loadData must not run before initData.
     */
    private SelectClassTimePresenter presenter;
    /**
     * Null until the first showSelectClassResult. The item click handler expects it to be assigned
     * by then.
     */
    private List<AdjustClassTimeBean> adjustClassTimes;
    private Unbinder unbinder;
    @BindView(R.id.viewTopEmpty)
    View viewTopEmpty;
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    /**
     * 错误界面
     */
    @BindView(R.id.defaultErrorView)
    RelativeLayout defaultErrorView;

    @BindView(R.id.title_bar)
    CommonHeadBar titleBar;

    /**
     * Null until updateConfirmButton first runs. It is passed as-is to the adjust-course screen.
     */
    private ArrayList<CourseTimeSimpleBean> selectedCourseTimes;
    public static String EXTRA_ORDER_ID = "orderId";
    public static String EXTRA_SCHOOL_ID = "schoolId";
    @BindView(R.id.tvSelectCourseTime)
    TextView tvSelectCourseTime;
    @BindView(R.id.relTop)
    RelativeLayout relTop;

    private void initData() {
        // The title bar's right text opens the rules page in a web view, but only when the network
        // is connected.
        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnected(SelectCourseTimeActivity.this)) {
                    showToast(getResources().getString(R.string.no_internet_available), ToastManager.TOAST_TYPE.ERROR);
                    return;
                }
                ViewUtility.skipToWebViewActivity(SelectCourseTimeActivity.this,getResources().getString(R.string.class_switch_rule_title),EnvConfig.H5_HOST + EnvConfig.ADJUST_RULE_PATH);
            }
        });
        // GridLayoutManager extends LinearLayoutManager. LinearLayout.VERTICAL has the same value
        // as the RecyclerView vertical constant.
        LinearLayoutManager gridManagerLayout = new GridLayoutManager(this, 4);
        gridManagerLayout.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(gridManagerLayout);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdjustClassTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked position is ignored. The adapter's whole list is copied, so
                // selections are always read from the adapter's current state.
                adjustClassTimes.clear();
                adjustClassTimes.addAll(adapter.getClassTimes());
                updateConfirmButton();
            }
        });

        presenter = new SelectClassTimePresenter(this);

        btnAdjustCourse.setOnClickListener(this);
        loadData();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnAdjustCourse) {
            // If the server reports 0 remaining adjustments, the user gets a toast instead of
            // navigation.
            if(residueTimes <= 0){
                showToast(getResources().getString(R.string.my_select_class_time_fail_msg),ToastManager.TOAST_TYPE.ERROR);
            }else{
                ViewUtility.skipToAdjustCourseActivity(SelectCourseTimeActivity.this,classId ,1,studentId,alreadyTimes,residueTimes,selectedCourseTimes,orderId,schoolId, CourseType.getCurrentMessageType(courseType));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_select_course_time);
        unbinder = ButterKnife.bind(SelectCourseTimeActivity.this);
        // Registration is needed for onEvent to receive AdjustCourseEvent. It is balanced by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            //班级id
            classId = intent.getLongExtra(EXTRA_CLASS_ID, 0);
            // A missing extra yields 0, which replaces the field default of -1.
            studentId = intent.getLongExtra(EXTRA_STUDENT_ID, 0);
            alreadyTimes = intent.getIntExtra(EXTRA_ALREADY_TIME, 0);
            residueTimes = intent.getIntExtra(EXTRA_RESIDUE_TIME, 0);
            orderId = intent.getLongExtra(EXTRA_ORDER_ID, 0);
            schoolId = intent.getLongExtra(EXTRA_SCHOOL_ID, 0);
        }
        //增加状态页面管理
        setupErrorView(defaultErrorView);
        // Both are hidden until data arrives; showSelectClassResult makes them visible.
        tvAdjustMessage.setVisibility(View.GONE);//隐藏
        llTop.setVisibility(View.GONE);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(SelectCourseTimeActivity.this);
    }

    @Subscribe
    public void onEvent(AdjustCourseEvent event) {//接收事件消息
        // A reload clears every check, so the button is disabled until the user selects again
        // through updateConfirmButton.
        btnAdjustCourse.setEnabled(false);
        //调课完成后重新加载数据
        loadData();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        loadData();
    }

    /**
     * Returns true when offline, not when the network is available. It also shows the
     * network-error state.
     */
    public boolean checkNetworkAvailable() {
        if (!NetworkUtils.isConnected(SelectCourseTimeActivity.this)) {
            showToast(getResources().getString(R.string.no_internet_available), ToastManager.TOAST_TYPE.ERROR);

            setupErrorView(BaseErrorView.ErrorState.NetworkNotAvailable);
            return true;
        }
        return false;
    }

    /**
     * Does nothing when offline. When logged in, it shows the loading state and asks the
     * presenter. When logged out, it opens login and closes this activity.
     */
    public  void loadData(){
        if (!checkNetworkAvailable()) {
            if (Session.initInstance().isLogin()) {
                setupErrorView(BaseErrorView.ErrorState.Loading);
                presenter.selectTime(studentId,classId, orderId);
            } else {
                ViewUtility.skipToUserLoginActivity(SelectCourseTimeActivity.this);
                finish();
            }
        }
    }

    /**
     * 更新确认按钮
     */
    public void updateConfirmButton() {


        // Builds a fresh list each call, in list order. For example, if the second and fifth
        // lessons are checked, two beans are built with their courseId and courseSort, and the
        // button is enabled.
        selectedCourseTimes = new ArrayList<CourseTimeSimpleBean>();
        for(int i =0;i<adjustClassTimes.size();i++){
            if(adjustClassTimes.get(i).isCheck){
                CourseTimeSimpleBean courseTimeSimpleBean = new CourseTimeSimpleBean();
                courseTimeSimpleBean.courseId = adjustClassTimes.get(i).courseId;
                courseTimeSimpleBean.courseSort = adjustClassTimes.get(i).courseSort;
                selectedCourseTimes.add(courseTimeSimpleBean);
            }
        }
        if(selectedCourseTimes.size() > 0){
            btnAdjustCourse.setEnabled(true);
        }else{
            btnAdjustCourse.setEnabled(false);
        }
    }

    @Override
    public void showSelectClass(SelectClassTimeResult.SelectClassBean selectClassBean) {
        // The error view is hidden even when the bean is null, in which case nothing else is
        // updated.
        hideErrorView();
        if (selectClassBean != null) {
            showSelectClassResult(selectClassBean);
        }
    }

    public void showSelectClassResult(SelectClassTimeResult.SelectClassBean selectClassBean) {
        //已调课次数
        alreadyTimes = selectClassBean.changeCourseAlready;
        //剩余次数
        residueTimes = selectClassBean.changeCourseNum;
        llTop.setVisibility(View.VISIBLE);
        courseType = selectClassBean.getCourseType();
        if (!TextUtils.isEmpty(selectClassBean.className)) {
            newCourseItemTitle.setData(selectClassBean.getCourseType(), selectClassBean.className);
        } else {
            newCourseItemTitle.setData(selectClassBean.getCourseType(), "");
        }
        if(TextUtils.isEmpty(selectClassBean.studentName)){
            //无学生名字时隐藏
            tvStudentName.setVisibility(View.GONE);
            viewTopEmpty.setVisibility(View.GONE);
        }else{
            tvStudentName.setVisibility(View.VISIBLE);
            tvStudentName.setText(selectClassBean.studentName);
            viewTopEmpty.setVisibility(View.VISIBLE);
        }
        tvAdjustMessage.setVisibility(View.VISIBLE);
        // For example, alreadyTimes 2 and residueTimes 3 give "您已调2课次,剩余3课次".
        tvAdjustMessage.setText("您已调" + alreadyTimes + "课次," + "剩余"+residueTimes + "课次");
        // For an online course with playType 3 the time row is hidden, and the time text is set to
        // a fixed description instead.
        if (selectClassBean.getCourseType() == CourseType.ONLINE_COURSE && selectClassBean.playType == 3) {
            llStudyTime.setVisibility(View.GONE);
            time.setText(getResources().getString(R.string.online_class_detail_video_look_des));
        } else {
            llStudyTime.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(selectClassBean.startTime) && !TextUtils.isEmpty(selectClassBean.endTime)) {
                startAndEndTime.setText(selectClassBean.startTime + "-" + selectClassBean.endTime);
            } else {
                //暂时为空
                startAndEndTime.setText("");
            }
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(selectClassBean.weekName)) {
                buffer.append(selectClassBean.weekName + "　");
            }
            if (!TextUtils.isEmpty(selectClassBean.classTimeName)) {
                buffer.append(selectClassBean.classTimeName + "");
            }
            if (buffer.toString().length() > 0) {
                time.setText(buffer.toString());
            } else {
                time.setText("");
            }

        }

        // An address row appears only for face courses: the campus name, a full-width space, then
        // the classroom name.
        if (selectClassBean.getCourseType() == CourseType.FACE_COURSE) {
            llAddress.setVisibility(View.VISIBLE);
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(selectClassBean.campusName)) {
                buffer.append(selectClassBean.campusName + "　");
            }
            if (!TextUtils.isEmpty(selectClassBean.classroomName)) {
                buffer.append(selectClassBean.classroomName);
            }
            if (!TextUtils.isEmpty(buffer.toString())) {
                address.setText(buffer.toString());
            } else {
                address.setText("");
            }
        } else {
            llAddress.setVisibility(View.GONE);
        }

        newCourseTeacherView.setMultipleTeacher(selectClassBean.teacherList, selectClassBean.assistantTeacherList);
        // The list is replaced, and every bean from the result is set to unchecked before it is
        // added. residueTimes is passed to the adapter with the list.
        adjustClassTimes = new ArrayList<>();
        //获取调课课次列表
        List<AdjustClassTimeBean> adjustClassTimeBeans = selectClassBean.listClassCourse;
        if (adjustClassTimeBeans != null && adjustClassTimeBeans.size() > 0) {
            for (int i = 0; i < selectClassBean.listClassCourse.size(); i++) {
                AdjustClassTimeBean adjustClassTimeBean = selectClassBean.listClassCourse.get(i);
                adjustClassTimeBean.isCheck = false;
                adjustClassTimes.add(adjustClassTimeBean);
            }
        }

        tvCourseTime.setText("已完成: " + selectClassBean.schedule);
        adapter.setClassTimes(adjustClassTimes, residueTimes);
    }

    @Override
    public void showError(String error) {
        // An empty message skips the toast, but the error state is always shown.
        if (!TextUtils.isEmpty(error)) {
            showToast(error, ToastManager.TOAST_TYPE.ERROR);
        }
        setupErrorView(BaseErrorView.ErrorState.Error);
    }
}
