/*
 * Drives the Mine tab of the app through the device helper inherited from AppTest, with each test
 * starting from loggedIn. The private see, tapSeen and text helpers poll the screen on the app's
 * clock, so steps that wait for server answers or for later layouts pass only once their target
 * appears. Tests then tap, type and go back through activities, checking which one is on top, what
 * the views show, and what lands in shared preferences, the cache folder, the toast or an intent
 * extra.
 */
package com.garsalix.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garsalix.common.util.AppUtils;
import com.garsalix.common.view.web.CustomWebViewActivity;
import com.garsalix.constant.SharedPrefsUtil;
import com.garsalix.my.view.AddressManageActivity;
import com.garsalix.my.view.CancelUserActivity;
import com.garsalix.my.view.OnLineHelpActivity;
import com.garsalix.my.view.SettingActivity;
import com.garsalix.my.view.UserInformationActivity;
import com.garsalix.my.view.studentprofile.EditStudentIdCardActivity;
import com.garsalix.my.view.studentprofile.StudentProfileListActivity;
import com.garsalix.start.AppTest;
import com.garsalix.start.Device;
import com.garsalix.studycenter.view.ContinueBuyActivity;
import com.garsalix.user.view.FeedbackActivity;
import com.garsalix.user.view.PickImageActivity;
import com.garsalix.user.view.PreviewActivity;
import com.garsalix.user.view.UserRetrievePasswordActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The Mine tab: the parent's page, children, own info, settings, addresses, messages, help, feedback. */
public class MineTest extends AppTest {

    /** Start, agree, then log in on the Mine tab's password page; ends on the Mine tab. */
    private void loggedIn() {
        // Goes through start, agreement and the password login; the see call then blocks until the
        // parent's name from the server's profile is drawn on the Mine tab.
        startAndLogIn();
        see("小明妈妈");
    }

    /** Waits, on the app's clock, until the id name or text is on screen. */
    private View see(String target) {
        // The loop makes up to 51 find attempts with 50 waits of 100 ms between them, so a target
        // has five seconds of app time to appear. After that, find's IllegalArgumentException is
        // rethrown to fail the test.
        for (int i = 0; ; i++) {
            try {
                return device.find(target);
            } catch (IllegalArgumentException e) {
                if (i == 50) throw e;
                device.waitFor(100);
            }
        }
    }

    /**
     * Waits for the target before tapping it, for list items and pages that fill in only after a
     * server answer.
     */
    private void tapSeen(String target) {
        see(target);
        device.tap(target);
    }

    /**
     * Reads a TextView's text once it is on screen; String.valueOf gives the text as a plain
     * String, and a null text becomes the string "null".
     */
    private String text(String target) {
        return String.valueOf(((TextView) see(target)).getText());
    }

    @Test
    public void mineShowsTheParentAndTheAdvert() {
        loggedIn();
        assertEquals("陪孩子一起爱上学习", text("introduce"));
        SimpleDraweeView advert = (SimpleDraweeView) device.find("iv_Advertising");
        // the server's advert picture, fetched and decoded by the image pipeline, is on the drawee
        for (int i = 0; i < 50 && !advert.getHierarchy().hasImage(); i++) device.waitFor(100);
        // The loop above stops at the first decoded image or after five seconds; this assertion
        // decides which of the two it was.
        assertTrue(advert.getHierarchy().hasImage());
        device.tap("iv_Advertising");
        assertTrue(device.top() instanceof ContinueBuyActivity);
    }

    @Test
    public void addsAChildThenEntersTheIdCard() {
        loggedIn();
        device.tap("the_child_files");
        assertTrue(device.top() instanceof StudentProfileListActivity);
        see("五年级 · 玄武区第一小学");
        device.tap("add_text");
        device.tap("user_name_fl");
        device.type("nick_name_et", "小刚");
        device.tap("保存");
        device.tap("user_gender_fl");
        device.tap("男");
        device.tap("保存");
        device.tap("gradle_fl");
        tapSeen("四年级");
        device.tap("btnAdjustCourse");
        device.tap("school_fl");
        tapSeen("rel_select_school");
        tapSeen("鼓楼区");
        tapSeen("鼓楼实验小学");
        device.tap("保存");
        device.tap("submit_btn");
        // back on the list, read again from the server
        assertTrue(device.top() instanceof StudentProfileListActivity);
        see("四年级 · 鼓楼实验小学");

        // Several rows carry an edit button, and the suffix selects one of them; the name check
        // below confirms that it opened the child just added.
        device.tap("edit_button#3");
        assertEquals("编辑学生档案", text("headbar_title"));
        assertEquals("小刚", text("user_name_et"));
        device.tap("fl_id_card");
        device.type("edt_student_id_card", "320102201501011234");
        device.tap("保存");
        // The 18-digit number is shown with its first three and last three digits kept and the 12
        // between them masked.
        assertEquals("320************234", text("tv_id_card"));
    }

    @Test
    public void idCardSaveWaitsForANumber() {
        loggedIn();
        device.tap("the_child_files");
        device.tap("edit_button");
        device.tap("fl_id_card");
        // An empty number must not be saved, so the editing page stays on top after the tap.
        device.tap("保存");
        assertTrue(device.top() instanceof EditStudentIdCardActivity);
    }

    @Test
    public void editsOwnNickNameAndDescription() {
        loggedIn();
        device.tap("user_message_cl");
        assertTrue(device.top() instanceof UserInformationActivity);
        // The 11-digit mobile keeps its first three and last four digits, with four masked.
        assertEquals("138****8000", text("tv_mobile"));
        device.tap("ll_nick_name");
        device.type("nick_name_et", "小明爸爸");
        device.tap("保存");
        device.tap("ll_education");
        device.type("nick_name_et", "本科");
        device.tap("保存");
        device.tap("ll_description");
        device.type("introduction_et", "爱读书");
        device.tap("保存");
        // Each save is answered by the server, so this waits for the last edit before the nick
        // name and education are read without waiting.
        see("爱读书");
        assertEquals("小明爸爸", text("tv_nick_name"));
        assertEquals("本科", text("tv_education"));

        // The Mine tab, shown again, reflects the saved nick name and description.
        device.back();
        assertEquals("小明爸爸", text("user_name"));
        assertEquals("爱读书", text("introduce"));
    }

    @Test
    public void settingsTogglesEyeCareClearsCacheAndOpensTheAccountEntries() throws Exception {
        loggedIn();
        // An 8192-byte file is written into the cache folder so that clearing the cache has
        // something to delete; mkdirs is there because the folder may not exist yet on a fresh
        // run.
        File cached = new File(AppUtils.getCacheAbsolutePath(device.top()), "page.bin");
        cached.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[8192]);
        }
        device.tap("setting");
        assertTrue(device.top() instanceof SettingActivity);

        device.tap("change_eye_care");
        // The default of false means a missing key fails the check as well as a false one.
        assertEquals(true, SharedPrefsUtil.getValue(device.top(), "eye_care_switch", false));
        assertNotNull("eye-care tint on", device.top().getWindow().getDecorView().getForeground());

        device.tap("clear_data_fl");
        device.tap("清除");
        // Clearing runs asynchronously, so the file is polled for up to five seconds before the
        // check.
        for (int i = 0; i < 50 && cached.exists(); i++) device.waitFor(100);
        assertTrue("cache cleared", !cached.exists());

        device.tap("address_list_fl");
        assertTrue(device.top() instanceof AddressManageActivity);
        device.back();
        device.tap("change_password_fl");
        assertTrue(device.top() instanceof UserRetrievePasswordActivity);
        device.back();
        device.tap("cancel_user_fl");
        assertTrue(device.top() instanceof CancelUserActivity);
    }

    @Test
    public void addsEditsAndDeletesAnAddress() {
        loggedIn();
        device.tap("setting");
        device.tap("address_list_fl");
        // The test account starts with no addresses, so the empty-list placeholder shows first.
        see("暂无收货地址");

        device.tap("btAddAdress");
        device.type("order_address_name", "张三");
        device.type("order_address_mobile", "13900001111");
        device.tap("order_address_province_name");
        // Province, city and district are chosen in that order; confirming joins them into the
        // region line checked below.
        pick("江苏省");
        pick("南京市");
        pick("鼓楼区");
        device.tap("完成");
        see("江苏省南京市鼓楼区");
        device.type("order_address_detail", "中山路100号3栋");
        device.tap("order_address_confirm");
        assertTrue(device.top() instanceof AddressManageActivity);
        see("江苏省南京市鼓楼区中山路100号3栋");

        device.tap("tv_edit_address");
        device.type("order_address_detail", "中山路200号5栋");
        device.waitFor(1000); // the confirm button takes one tap a second
        device.tap("order_address_confirm");
        see("江苏省南京市鼓楼区中山路200号5栋");

        device.tap("tv_edit_address");
        device.tap("删除");
        device.tap("确定");
        see("暂无收货地址");
    }

    @Test
    public void messageCentreShowsTheErrorViewWhileTheServerIsUnreachable() throws Exception {
        loggedIn();
        // The try block makes the message centre load while the server can't be reached, so its
        // error view with the retry text appears.
        serverUnreachable();
        try {
            device.tap("notification");
            see("加载失败，点击重新加载");
        } finally {
            // The finally block sets the property back to the test server's base URL even when the
            // error view never shows, so the retry tap and later requests reach the server again.
            System.setProperty("net.redirect", "https://static-config.example/=" + Device.server().baseUrl());
        }
        device.tap("加载失败，点击重新加载");
        see("春季续报开启，老学员享优惠。");
        // the times come in seconds: the messages came some 5000 minutes before today began
        assertTrue(text("notification_time").startsWith(LocalDate.now().minusDays(4).getYear() + "/"));
    }

    @Test
    public void onlineHelpListsProblemsAndOpensOne() {
        loggedIn();
        device.tap("rel_contract_customer");
        assertTrue(device.top() instanceof OnLineHelpActivity);
        see("我的课表");
        tapSeen("支付失败怎么办？");
        assertTrue(device.top() instanceof CustomWebViewActivity);
        // The problem tapped is opened in the web view, and the intent's URL extra carries that
        // problem's id.
        assertTrue(device.top().getIntent().getStringExtra("BUNDLE_CUSTOM_WEBKIT_URL").endsWith("kefu?id=12"));
    }

    @Test
    public void sendsFeedbackWithAScreenshot() throws Exception {
        // the user allows access to the device's gallery
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loggedIn();

        device.tap("feedback");
        tapSeen("功能建议");
        device.type("et_content", "希望增加夜间模式");
        RecyclerView photos = (RecyclerView) device.find("rv_photo");
        // The last cell of the photo list is clicked to reach the image source choices; settle
        // runs the queued work so the gallery option is on screen.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        device.settle();
        device.tap("从相册选择");
        assertTrue(device.top() instanceof PickImageActivity);
        RecyclerView grid = (RecyclerView) see("rv_photo");
        // The picker's grid fills from the gallery asynchronously, so the first cell is clicked
        // only once one exists.
        for (int i = 0; i < 50 && grid.getChildCount() == 0; i++) device.waitFor(100);
        grid.getChildAt(0).performClick();
        device.settle();
        device.tap("预览(1/6)");
        assertTrue(device.top() instanceof PreviewActivity);
        device.back();
        // This commit closes the picker and hands the picked image back to the feedback page; the
        // second commit below sends the feedback.
        device.tap("tv_commit");
        assertTrue(device.top() instanceof FeedbackActivity);

        device.tap("tv_commit");
        // Feedback closes once the server accepts it; the toast read afterwards is the success
        // message.
        for (int i = 0; i < 50 && device.top() instanceof FeedbackActivity; i++) device.waitFor(100);
        assertEquals("反馈成功", device.toast());
    }
}
