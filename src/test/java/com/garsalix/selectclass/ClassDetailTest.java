/*
 * Drives the class detail pages, the teacher page and the followed-classes list through the device
 * helper inherited from AppTest, with each test starting with startAndLogIn. Pages are reached
 * either by tapping through the tabs or by calling ViewUtility's skip methods on the top activity,
 * followed by settle. Fixed 300 ms waits after each navigation or submit let server answers and
 * layouts land before find or text reads the screen. Several tests end with leaveClassDetail,
 * which checks that the detail page's player view leaves the default EventBus once the page is
 * closed. tapGridItem reaches share-sheet entries that plain taps do not.
 */
package com.garsalix.selectclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garsalix.attention.view.AttentionActivity;
import com.garsalix.better.view.AdjustClassDetailActivity;
import com.garsalix.better.view.ClassDetailActivity;
import com.garsalix.better.view.ContinueClassDetailActivity;
import com.garsalix.better.view.OnlineClassDetailActivity;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.my.view.ShopCardActivity;
import com.garsalix.order.view.OrderConfirmActivity;
import com.garsalix.start.AppTest;
import com.garsalix.start.Device;
import com.garsalix.teacher.view.TeacherDetailActivity;
import com.lexuecloud.R;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;

/** Class details (face-to-face, online, re-enrol, adjust target), teacher page, followed classes. */
public class ClassDetailTest extends AppTest {

    @Test
    public void faceToFaceClassFromHomeAddsToCart() {
        startAndLogIn();
        device.tap("view_shared_tabbar_home");
        device.tap("五年级英语阅读班");
        device.waitFor(300);
        assertTrue(device.top() instanceof ClassDetailActivity);
        // find throws IllegalArgumentException when nothing matches, so these bare calls act as
        // assertions that the campus address and time are shown.
        device.find("建邺校区-南京市建邺区江东中路200号");
        device.find("14:00~16:00");

        device.tap("btn_class_add_to_cart");
        device.tap("小红");
        device.tap("btn_class_choose_submit");
        device.waitFor(300);
        assertEquals("已加入购物车", device.toast());
        // The cart badge counts the class just added.
        assertEquals("1", text("tv_class_cart_count"));
        // the server keeps one entry a student and class: a second add gets its message
        device.tap("btn_class_add_to_cart");
        device.tap("小红");
        device.tap("btn_class_choose_submit");
        device.waitFor(300);
        // The count is not checked again here; the second add only produces the server's duplicate
        // message.
        assertEquals("该课程已在购课单中", device.toast());

        device.tap("ll_class_cart_container");
        device.waitFor(300);
        assertTrue(device.top() instanceof ShopCardActivity);
        device.find("五年级英语阅读班");
    }

    @Test
    public void onlineClassAddsToCartBuysAndShares() {
        startAndLogIn();
        // Opens online class 1004 directly, with the top activity as the context; settle and the
        // wait let the new page start and load.
        ViewUtility.skipToOnlineClassDetailActivity(device.top(), 1004, true, "选课列表页");
        device.settle();
        device.waitFor(300);
        assertTrue(device.top() instanceof OnlineClassDetailActivity);
        assertEquals("三年级数学在线直播班", text("tv_subject_title"));

        // Online classes ask for a confirmation before the student choice, which is why the extra
        // tap on the dialog button follows.
        device.tap("加入购物车");
        device.tap("确定");
        device.tap("小明");
        device.tap("btn_class_choose_submit");
        device.waitFor(300);
        assertEquals("1", text("tv_class_cart_count"));

        // share: the sheet's "copy link" puts the server's share page of the class on the clipboard
        device.tap("headbar_right_btn_container");
        device.waitFor(300);
        // The share options are AdapterView items, so they are clicked through the grid rather
        // than tapped.
        tapGridItem("复制链接");
        assertEquals("复制成功", device.toast());
        ClipboardManager clipboard = (ClipboardManager) device.top().getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected link is the server's H5 base URL with class/1004 appended.
        assertEquals(Device.server().h5Url() + "class/1004", String.valueOf(clipboard.getText()));

        device.tap("立即报名");
        device.tap("确定");
        device.tap("小明");
        device.tap("btn_class_choose_submit");
        device.waitFor(300);
        assertTrue(device.top() instanceof OrderConfirmActivity);
        assertEquals("小明", text("tvStudentName"));
        assertEquals("¥999", text("tvOrderTotal"));

        // Back from the order confirmation returns to the detail page so that leaveClassDetail
        // closes that page.
        device.back();
        leaveClassDetail();
    }

    @Test
    public void reEnrolClassFromContinueList() {
        startAndLogIn();
        device.tap("view_shared_tabbar_study");
        device.tap("continue_buy");
        device.waitFor(300);
        device.tap("三年级数学暑期衔接班");
        device.waitFor(300);
        assertTrue(device.top() instanceof ContinueClassDetailActivity);
        device.find("鼓楼校区-南京市鼓楼区中山路100号");
        // The price view holds the bare number, with no currency sign.
        assertEquals("2000", text("tv_class_real_price"));

        device.tap("btn_class_add_to_cart");
        device.tap("小明");
        device.tap("btn_class_choose_submit");
        device.waitFor(300);
        assertEquals("已加入购物车", device.toast());
        assertEquals("1", text("tv_class_cart_count"));

        leaveClassDetail();
    }

    @Test
    public void adjustTargetClassDetail() {
        startAndLogIn();
        // Opening class 1008 with this source string shows the adjust-target detail page rather
        // than the plain one.
        ViewUtility.skipToMyClassDetail(device.top(), 1008, "调课");
        device.settle();
        device.waitFor(300);
        assertTrue(device.top() instanceof AdjustClassDetailActivity);
        assertEquals("三年级数学思维培优班（B班）", text("tv_subject_title"));
        assertEquals("1500", text("tv_class_real_price"));
        device.find("建邺校区-南京市建邺区江东中路200号");

        device.tap("btn_class_to_buy");
        device.tap("小红");
        device.tap("btn_class_choose_submit");
        device.waitFor(300);
        assertTrue(device.top() instanceof OrderConfirmActivity);
        assertEquals("小红", text("tvStudentName"));

        device.back();
        leaveClassDetail();
    }

    @Test
    public void teacherHomePageFromClassDetail() {
        startAndLogIn();
        device.tap("view_shared_tabbar_home");
        device.tap("五年级英语阅读班");
        device.waitFor(300);
        // Tapping the teacher's introduction on the detail page opens that teacher's home page.
        device.tap("英语教研组长，注重听说能力。");
        device.waitFor(300);
        assertTrue(device.top() instanceof TeacherDetailActivity);
        assertEquals("李强", text("teacher_name"));
        device.find("自然拼读");
        device.find("南京大学");

        // The course tab lists the teacher's classes, and tapping one of them leads back to a
        // class detail.
        device.tap("课程");
        device.tap("五年级英语阅读班");
        device.waitFor(300);
        assertTrue(device.top() instanceof ClassDetailActivity);
    }

    @Test
    public void followedClassesListedAndUnfollowed() {
        startAndLogIn();
        device.tap("view_shared_tabbar_home");
        device.tap("五年级英语阅读班");
        device.waitFor(300);
        device.tap("ll_class_attention_container");
        device.waitFor(300);
        // Following a class brings up a dialog, which has to be dismissed before the label can be
        // read.
        device.tap("我知道了");
        assertEquals("已关注", text("tv_class_attention"));
        leaveClassDetail();

        device.tap("view_shared_tabbar_me");
        device.tap("attention");
        device.waitFor(300);
        assertTrue(device.top() instanceof AttentionActivity);
        device.tap("五年级英语阅读班");
        device.waitFor(300);
        assertEquals("已关注", text("tv_class_attention"));
        device.tap("ll_class_attention_container");
        device.waitFor(300);
        assertEquals("关注", text("tv_class_attention"));
        device.back();
        device.waitFor(300);
        assertTrue(device.top() instanceof AttentionActivity);
        // After unfollowing, going back refreshes the list, which then shows its empty
        // placeholder.
        device.find("暂无数据");
    }

    /** Back out of the class detail on top: its video player leaves the event bus with it. */
    private void leaveClassDetail() {
        // The player is looked up before going back, because afterwards top returns the page
        // underneath.
        View player = device.top().findViewById(R.id.productDetailPlayLay);
        device.back();
        assertFalse(EventBus.getDefault().isRegistered(player));
    }

    /** Taps the item of a grid (an AdapterView item, which Device.tap doesn't reach) showing this label. */
    private void tapGridItem(String label) {
        View item = device.find(label);
        while (!(item.getParent() instanceof AdapterView)) item = (View) item.getParent();
        // The climb above stops at the view whose direct parent is the AdapterView, so that view
        // is the item itself.
        AdapterView<?> grid = (AdapterView<?>) item.getParent();
        // performItemClick calls the grid's item click listener with the item's position and an id
        // of 0, and settle then runs the work it queues.
        grid.performItemClick(item, grid.getPositionForView(item), 0);
        device.settle();
    }

    /**
     * Unlike MineTest's helper, this one does not wait; the fixed waits before each call have to
     * cover loading.
     */
    private String text(String target) {
        return String.valueOf(((TextView) device.find(target)).getText());
    }
}
