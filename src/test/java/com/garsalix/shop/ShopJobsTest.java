/*
 * Robolectric UI tests that drive the app through the shared device helper and check what the
 * seeded server data produces on screen. Most tests start from the Mine tab while logged in, via
 * loginToMine; the nearby-campus test starts from the home screen. Each test then taps views by id
 * or text and asserts on the screens and texts that follow. Coin balances carry across the steps
 * of one test: the notebook exchange leaves 50 of the 150 coins, and the emoji pack leaves 120.
 */
package com.garsalix.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsalix.facerecord.view.FaceRecordActivity;
import com.garsalix.my.view.EmojiPackageDetailActivity;
import com.garsalix.my.view.GoldExchangeRecordActivity;
import com.garsalix.my.view.GoldGoodsBuyFinishActivity;
import com.garsalix.my.view.GoldShopActivity;
import com.garsalix.my.view.MyGoldCoinActivity;
import com.garsalix.nearbyschool.view.MapActivity;
import com.garsalix.nearbyschool.view.NearbySchoolDetailActivity;
import com.garsalix.start.AppTest;
import com.garsalix.threescreen.view.FaceLiveActivity;
import com.lexuecloud.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Gold coins and the gold shop, scanning into a classroom, the sign-in portrait, nearby campuses. */
public class ShopJobsTest extends AppTest {

    @Test
    public void myGoldCoinsShowBalanceChildrenAndRecords() {
        loginToMine();
        device.tap("gold_coin");
        assertTrue(device.top() instanceof MyGoldCoinActivity);
        // The seeded balance is 150, and the later tests derive their remaining balances from it.
        assertEquals("150", text("tv_gold_reside"));
        assertEquals("小明", text("tv_student_name"));
        assertEquals("小红", text("tv_student_name_two"));
        assertEquals("课堂表现", text("gold_source"));
        assertEquals("+120", text("add_count"));
    }

    @Test
    public void goldShopExchangesGoodsShowsQrCodeAndHistory() {
        loginToMine();
        device.tap("gold_coin");
        device.tap("tv_gold_shop");
        assertTrue(device.top() instanceof GoldShopActivity);
        device.tap("定制笔记本");
        assertEquals("市场价25元", text("tvPrice"));
        device.tap("tvBuy");
        device.tap("确定");
        assertTrue(device.top() instanceof GoldGoodsBuyFinishActivity);
        assertEquals("待领取", text("tvStatus"));
        // A 200-pixel-wide bitmap in imgScan shows that a QR code was actually drawn for the
        // exchange, not just a placeholder.
        Bitmap qr = ((BitmapDrawable) ((ImageView) device.find("imgScan")).getDrawable()).getBitmap();
        assertEquals(200, qr.getWidth());

        // 50 coins left: the server refuses a second one and no code is issued
        device.back();
        // The second exchange of the same notebook is refused by the server, because 150 - 100
        // leaves only 50 coins.
        device.tap("tvBuy");
        device.tap("确定");
        // device.find throws when the text is not shown, so this line alone fails the test if the
        // refusal dialog is missing.
        device.find("金币不足");
        device.tap("确定");
        device.back();
        assertEquals("50", text("tv_reside_gold"));

        device.tap("兑换记录");
        assertTrue(device.top() instanceof GoldExchangeRecordActivity);
        // Only the one successful exchange is recorded, at its cost of 100 coins.
        assertEquals("100金币", text("tv_coin_num"));
        device.tap("定制笔记本");
        assertTrue(device.top() instanceof GoldGoodsBuyFinishActivity);
        assertEquals("定制笔记本", text("headbar_title"));
    }

    @Test
    public void emojiPackDetailExchangesThePack() {
        loginToMine();
        device.tap("gold_coin");
        device.tap("tv_gold_shop");
        // The pack is opened by clicking the image in the list's first row, because the list's
        // rows have no text to tap.
        tapInList("rl_emoji_package", R.id.sdv_emoji);
        assertTrue(device.top() instanceof EmojiPackageDetailActivity);
        assertEquals("萌宠表情包", text("tv_emoji_package_name"));
        device.tap("tv_exchange");
        device.tap("确定");
        assertEquals("兑换成功", text("custom_dialog_title"));
        device.tap("确定");
        assertEquals("已兑换", text("tv_exchange"));

        // back in the shop, reloaded from the server: the pack is held and paid for
        device.back();
        // The shop reloads its balance from the server, and 150 - 120 shows the pack cost 30
        // coins.
        assertEquals("120", text("tv_reside_gold"));
        assertEquals("已兑换", textInList("rl_emoji_package", R.id.tv_exchange));
        device.back();
        assertEquals("120", text("tv_gold_reside"));
    }

    @Test
    public void scanLessonCodeChoosesChildAndEntersClassroom() throws Exception {
        loginToMine();
        // Lesson 100103 is the seeded account's lesson for today, so scanning it asks for a child
        // and then opens the face-live classroom.
        scan("lexuepeiyou://sign?lessonId=100103");
        device.tap("小明");
        device.tap("enter");
        assertTrue(device.top() instanceof FaceLiveActivity);
    }

    @Test
    public void scanRejectsOtherCodesAndTellsOfFinishedOrUnopenedLessons() throws Exception {
        loginToMine();
        // An unknown lesson id and a code that is not an app link get the same toast, and neither
        // of them opens a dialog.
        scan("lexuepeiyou://sign?lessonId=999901");
        assertEquals("无法识别该二维码", device.toast());
        scan("goodsExchangeId=1&goodsItemId=4003");
        assertEquals("无法识别该二维码", device.toast());
        assertEquals(null, device.dialog());

        // Lesson 100101 is in the past and 100104 is in the future, so each gets its own dialog
        // instead of the toast.
        scan("lexuepeiyou://sign?lessonId=100101");
        assertEquals("本节课已结束", text("message"));
        // The first dialog is closed so that the next scan starts from the Mine screen.
        device.tap("cancel");
        scan("lexuepeiyou://sign?lessonId=100104");
        device.find("课程尚未开始");
    }

    @Test
    public void faceRecordUploadsAPortraitForTheChosenChild() throws Exception {
        loginToMine();
        device.tap("faceRecord");
        assertTrue(device.top() instanceof FaceRecordActivity);
        device.tap("ivClose");
        device.tap("小红");
        // the gallery returns a picture, the crop app writes its result where the app asked
        device.tap("view_custom_selector_second");
        device.waitFor(300);

        // Only the chosen child, 小红 in the second row, gets the uploaded portrait; 小明 in the first
        // row stays unrecorded.
        ViewGroup students = (ViewGroup) device.find("ll_face_record_students");
        assertEquals("未录入", ((TextView) students.getChildAt(0).findViewById(R.id.tv_face_status)).getText().toString());
        assertEquals("已录入", ((TextView) students.getChildAt(1).findViewById(R.id.tv_face_status)).getText().toString());
    }

    @Test
    public void nearbyCampusesNearestFirstThenDetailAndMap() {
        startToHome();
        device.tap("nearbyTV");
        device.allow();
        ViewGroup list = (ViewGroup) device.find("nearbyRV");
        // The list is sorted nearest first, so the campus at 1.8km must sit in row 0.
        assertEquals("鼓楼校区", ((TextView) list.getChildAt(0).findViewById(R.id.tv_campus_name)).getText().toString());
        assertEquals("1.8km", ((TextView) list.getChildAt(0).findViewById(R.id.tv_campus_distance)).getText().toString());

        device.tap("鼓楼校区");
        assertTrue(device.top() instanceof NearbySchoolDetailActivity);
        assertEquals("南京市鼓楼区中山路100号", text("locationTV"));
        assertEquals("025-80000001", text("teleTV"));
        device.tap("llLocation");
        assertTrue(device.top() instanceof MapActivity);
        assertEquals("鼓楼校区", text("tv_map_school_name"));
        assertTrue(text("tv_map_location").contains("32.0617"));
    }

    /**
     * The order matters here: startToHome clears the agreement screen and any popup before the
     * Mine tab and its login button are tapped.
     */
    private void loginToMine() {
        startToHome();
        device.tap("view_shared_tabbar_me");
        device.tap("login_button");
        logIn();
    }

    /**
     * The app starts with no deep link, the terms are accepted, and the test waits 2.5 s for
     * startup. A popup that may cover the home page is closed only if one is present, so later
     * taps reach the page.
     */
    private void startToHome() {
        device.start(null);
        device.tap("agreed");
        device.waitFor(2500);
        if (device.dialog() != null) {
            device.tap("close");
        }
    }

    /** Mine -> scan; the camera's decoder hands the capture view its result as it would for a frame. */
    private void scan(String content) throws Exception {
        // Camera permission is granted before every scan, so the scan screen opens without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        device.tap("scan_qr_code");
        device.scan(content);
        device.waitFor(300);
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /**
     * Reads only the first row of the list, which holds the single seeded item these tests check.
     */
    private String textInList(String list, int id) {
        return ((TextView) ((ViewGroup) device.find(list)).getChildAt(0).findViewById(id)).getText().toString();
    }

    private void tapInList(String list, int id) {
        ((ViewGroup) device.find(list)).getChildAt(0).findViewById(id).performClick();
        // settle lets the click's screen change finish before the caller asserts on the top
        // activity.
        device.settle();
    }
}
