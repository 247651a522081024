/*
 * Scenarios for the study tab and the screens it opens. Each starts the app afresh through the
 * agreement, and most also log in and open the study tab. Views are found or tapped by id name or
 * by shown text through the inherited device helper. Results are checked by the activity on top,
 * shown texts and a toast. Counts such as three adjustments and one transfer left, and lessons at
 * 09:00~11:00 on days counted from today, are what the app is served in these runs.
 */
package com.garsalix.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garsalix.MainActivity;
import com.garsalix.better.view.AdjustClassDetailActivity;
import com.garsalix.better.view.ContinueClassDetailActivity;
import com.garsalix.better.view.MyPurchaseClassDetailActivity;
import com.garsalix.my.view.ChangeRecordActivity;
import com.garsalix.my.view.MyClassActivity;
import com.garsalix.start.AppTest;
import com.garsalix.studycenter.view.AdjustClassListActivity;
import com.garsalix.studycenter.view.MyAdjustOrTurnClassHistoryActivity;
import com.garsalix.studycenter.view.NewClassScheduleActivity;
import com.garsalix.studycenter.view.SelectCourseTimeActivity;
import com.garsalix.threescreen.view.FaceLiveActivity;
import com.garsalix.threescreen.view.FaceVideoActivity;
import com.garsalix.user.view.UserLoginActivity;
import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.LocalDate;

import org.junit.Test;

/** The study centre: my classes, schedule and rating, adjust and transfer, continue buying, class detail, change records. */
public class StudyTest extends AppTest {
    /**
     * CLASS_A is the bought class each scenario starts from. CLASS_B is the class that lessons are
     * adjusted or transferred into.
     */
    private static final String CLASS_A = "三年级数学思维培优班";
    private static final String CLASS_B = "三年级数学思维培优班（B班）";

    /**
     * Same start as StartTest without logging in: agree, then wait for the home screen.
     */
    private void startApp() {
        device.start(null);
        device.tap("agreed");
        device.waitFor(2500);
    }

    /**
     * startAndLogIn is inherited. The wait gives the tab's class list time to load before its rows
     * are read.
     */
    private void studyTabLoggedIn() {
        startAndLogIn();
        device.tap("view_shared_tabbar_study");
        device.waitFor(300);
    }

    private String text(String id) {
        // The found view is cast to TextView, so an id naming another kind of view fails with
        // ClassCastException.
        return String.valueOf(((TextView) device.find(id)).getText());
    }

    /** The changes-left button in class A's row: the list holds the other bought classes too. */
    private TextView adjustNum() {
        View row = device.find(CLASS_A);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row.findViewById(R.id.tvAdjustNum);
    }

    @Test
    public void myClassesShowAfterLoginFromStudyTab() {
        startApp();
        device.tap("view_shared_tabbar_study");
        // The logged-out placeholder opens the login screen, and logging in returns to
        // MainActivity with class A and its student listed.
        device.tap("登录后查看我的班级");
        assertTrue(device.top() instanceof UserLoginActivity);
        logIn();
        assertTrue(device.top() instanceof MainActivity);
        device.find(CLASS_A);
        device.find("学员：小明");
        // the class under way is not among those still to begin
        device.tap("待开课");
        device.find("暂无课程");
    }

    @Test
    public void pullToRefreshEndsWhenLoggedOut() {
        startApp();
        device.tap("view_shared_tabbar_study");
        SmartRefreshLayout refresh = (SmartRefreshLayout) device.find("refresh_view");
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        // Fakes a drag down the middle of the layout. Down at y=10, moves every 20 px from 30 to
        // 390, each stamped t+y ms, and up at 400 after 450 ms: a 390 px pull.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 400; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 450, MotionEvent.ACTION_UP, x, 400, 0));
        device.waitFor(1000);
        // While logged out, the placeholder still shows after the pull.
        device.find("登录后查看我的班级");
        assertFalse(refresh.n());
    }

    @Test
    public void scheduleListsLessonsAndRatesAPastOne() {
        studyTabLoggedIn();
        device.tap("tv_curriculum");
        assertTrue(device.top() instanceof NewClassScheduleActivity);
        // LocalDate prints as yyyy-MM-dd, so the expected text is today's date, a space and the
        // time range.
        device.find(LocalDate.now() + " 09:00~11:00");

        LocalDate lastWeek = LocalDate.now().minusDays(7);
        // Days are tapped by their number text, so when seven days back falls in the previous
        // month (today is the 1st to the 7th), rlBtnLeft is tapped first to page back.
        if (lastWeek.getMonthValue() != LocalDate.now().getMonthValue()) device.tap("rlBtnLeft");
        device.tap(String.valueOf(lastWeek.getDayOfMonth()));
        device.find(lastWeek + " 09:00~11:00");
        device.tap("评价");
        // Fifth star, a tag and a short text make up the rating sent by btSubmit.
        device.tap("starview_icon_fifth");
        device.tap("非常棒");
        device.type("etContent", "讲得清楚");
        device.tap("btSubmit");
        device.waitFor(300);
        // the list comes back from the server with the lesson rated
        assertEquals("已评价", text("tvEvaluate"));
    }

    @Test
    public void adjustALessonIntoAnotherClassAndSeeItInHistory() {
        studyTabLoggedIn();
        device.tap("switch_class");
        assertTrue(device.top() instanceof AdjustClassListActivity);
        // Three adjustments are left before any is used. The row's button leads to picking
        // lessons, here lesson 5.
        assertEquals("剩余调课3次", adjustNum().getText().toString());
        adjustNum().performClick();
        device.settle();
        device.tap("5");
        device.tap("btnAdjustCourse");
        // Opens the target class's detail to confirm it is CLASS_B, then comes back to tick it.
        device.tap("btnCourseDetail");
        assertTrue(device.top() instanceof AdjustClassDetailActivity);
        device.waitFor(300);
        device.find(CLASS_B);
        device.back();
        device.tap("relCheckBox");
        device.tap("调入");
        device.find("调课成功,已将5课节成功调入班级“" + CLASS_B + "”.");
        device.tap("我知道了");

        assertTrue(device.top() instanceof SelectCourseTimeActivity);
        // One used out of three leaves two. The same 3 − 1 = 2 shows on class A's row after going
        // back.
        assertEquals("您已调1课次,剩余2课次", text("tvAdjustMessage"));
        device.back();
        assertEquals("剩余调课2次", adjustNum().getText().toString());
        device.tap("headbar_right_btn");
        assertTrue(device.top() instanceof MyAdjustOrTurnClassHistoryActivity);
        assertEquals("调入", text("tvAdjustOutTagInto"));
        device.find(CLASS_B);

        // more lessons than remain: the server's refusal is shown
        device.back();
        adjustNum().performClick();
        device.settle();
        // Three lessons, 6 to 8, against the two adjustments left, so the change is refused.
        for (String lesson : new String[] {"6", "7", "8"}) device.tap(lesson);
        device.tap("btnAdjustCourse");
        device.tap("relCheckBox");
        device.tap("调入");
        assertEquals("调课次数已用完", device.toast());
    }

    @Test
    public void continueBuyingListsTheNextClassOfABoughtOne() {
        studyTabLoggedIn();
        device.tap("continue_buy");
        device.tap("三年级数学暑期衔接班");
        assertTrue(device.top() instanceof ContinueClassDetailActivity);
        device.find("三年级数学暑期衔接班");
    }

    @Test
    public void purchasedClassListsLessonsAndOpensThem() {
        studyTabLoggedIn();
        device.tap(CLASS_A);
        assertTrue(device.top() instanceof MyPurchaseClassDetailActivity);
        // Lessons dated 14 days back and 63 days ahead both appear in the class's list.
        device.find(LocalDate.now().minusDays(14) + " 09:00~11:00");
        device.find(LocalDate.now().plusDays(63) + " 09:00~11:00");

        device.tap("look_video");
        assertTrue(device.top() instanceof FaceVideoActivity);
        device.back();
        // today's lesson is under way
        device.tap("进入直播");
        assertTrue(device.top() instanceof FaceLiveActivity);
    }

    @Test
    public void transferShowsInMyClassesAndChangeRecords() {
        studyTabLoggedIn();
        device.tap("exchange_class");
        // One transfer left before the change. Afterwards CLASS_B appears in the study tab and in
        // My Classes, and the change record shows an out and an in entry.
        assertEquals("剩余转班1次", adjustNum().getText().toString());
        adjustNum().performClick();
        device.settle();
        device.tap("relCheckBox");
        device.tap("转入");
        // Dismisses the success dialog before returning to the study tab.
        device.tap("我知道了");
        device.back();
        // the study tab's list reloaded
        device.find(CLASS_B);

        device.tap("view_shared_tabbar_me");
        device.tap("my_class");
        assertTrue(device.top() instanceof MyClassActivity);
        device.find(CLASS_B);
        device.tap("调转班记录");
        assertTrue(device.top() instanceof ChangeRecordActivity);
        assertEquals("转出", text("tvAdjustOutTag"));
        assertEquals("转入", text("tvAdjustOutTagInto"));
    }
}
