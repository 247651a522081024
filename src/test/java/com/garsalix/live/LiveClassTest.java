package com.garsalix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garsalix.bean.scheme.EntryItem;
import com.garsalix.bean.studycenter.bean.TapedVideoParam;
import com.garsalix.better.view.MyPurchaseClassDetailActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.SchemeFactory;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.share.ShareDialog;
import com.garsalix.common.view.web.VideoWebViewActivity;
import com.garsalix.start.AppTest;
import com.garsalix.start.Device;
import com.garsalix.threescreen.contract.TapedVideoContract;
import com.garsalix.threescreen.presenter.VideoAuthPresenter;
import com.garsalix.threescreen.view.FaceLiveActivity;
import com.garsalix.threescreen.view.FaceVideoActivity;
import com.garsalix.threescreen.view.MultiLiveActivity;
import com.garsalix.threescreen.view.NewRecordedActivity;
import com.garsalix.threescreen.view.SmallOnlineLiveActivity;
import com.garsalix.threescreen.view.ThreeScreenNoInteractActivity;
import com.garsalix.threescreen.widget.LiveVideoView;
import com.garsalix.threescreen.widget.RecordedPlayView;
import com.lexuecloud.R;

import app.im.IMManager;
import app.im.core.client.ChatClient;

import io.agora.rtc.RtcEngine;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The live classroom and recorded lessons, entered from a bought class's lesson list: class 1001 of the
 * seeded account's student 20001, whose third lesson (100103) is today and whose first ones are past.
 */
public class LiveClassTest extends AppTest {

    /** Logs in and opens the class through its PurchaseClassDetail link, as a message or banner would. */
    private void openBoughtClass() {
        openBoughtClass("classId=1001&studentId=20001&courseSeries=1");
    }

    private void openBoughtClass(String query) {
        startAndLogIn();
        EntryItem link = new EntryItem();
        link.setForward("lexuepeiyou://PurchaseClassDetail?" + query + "&courseTypeCode=2");
        SchemeFactory.startByForward(device.top(), link);
        device.waitFor(500);
    }

    private String text(String id) {
        return String.valueOf(((TextView) device.find(id)).getText());
    }

    /** A finger put down and lifted at x on the view. */
    private void touch(View v, float x) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0));
        device.settle();
    }

    /** The coins the gold tab shows, e.g. 121 for "金币（121）". */
    private int gold() {
        return Integer.parseInt(text("gold_tab").replaceAll("\\D", ""));
    }

    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Today's lesson in the room's face-live mode plays the room's stream. */
    @Test
    public void faceLiveLessonPlaysTheRoomsStream() {
        openBoughtClass();
        device.tap("进入直播");
        device.waitFor(1000);
        assertTrue(device.top() instanceof FaceLiveActivity);
        assertTrue(roomPlays("三年级数学思维培优班 第3讲", "room100103").isPlaying());
    }

    /** The open room's title and the stream its video plays. */
    private LiveVideoView roomPlays(String title, String room) {
        assertEquals(title, text("video_player_title_full"));
        LiveVideoView video = (LiveVideoView) device.find("liveVideoView");
        assertEquals(Device.server().baseUrl() + "media/" + room, video.getMediaPlayer().getDataSource());
        return video;
    }

    /** An online class's lesson whose room is a plain live opens it from 去上课; its back button leaves it. */
    @Test
    public void plainOnlineLiveOpensFromGoToClass() {
        openBoughtClass("classId=1012&studentId=20001&courseSeries=3");
        device.tap("去上课");
        device.waitFor(1000);
        assertTrue(device.top() instanceof ThreeScreenNoInteractActivity);
        roomPlays("三年级语文在线直播课 第2讲", "room101202");
        device.tap("video_player_full_back_btn");
        assertTrue(device.top() instanceof MyPurchaseClassDetailActivity);
    }

    /** The plain online room's chat is a live chat, its history scrolls. */
    @Test
    public void plainOnlineLiveChatScrolls() {
        openBoughtClass("classId=1012&studentId=20001&courseSeries=3");
        device.tap("去上课");
        device.waitFor(1000);
        assertTrue(device.top() instanceof ThreeScreenNoInteractActivity);
        View chat = device.top().findViewById(R.id.video_player_live_danmaku);
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.recycler_view);
        assertTrue(list.getLayoutManager().canScrollVertically());
    }

    /** The small class asks for camera and mic, then joins and signs in. */
    @Test
    public void smallClassJoinsItsChannelAndSignsIn() {
        openBoughtClass();
        Device.server().setLiveMode(1001, 9);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        device.tap("进入直播");
        assertEquals("正常", text("camera_switch"));
        device.tap("进入教室");
        device.waitFor(1000);
        assertTrue(device.top() instanceof SmallOnlineLiveActivity);
        // the join reached the channel: the sign-in it sends earned the account its coins
        int award = gold() - 120;
        assertTrue(award > 0);
        assertEquals("签到成功！奖励+" + award + "金币", ((TextView) device.top().findViewById(R.id.signGoldCoinView).findViewById(R.id.rewardText)).getText().toString());
    }

    /** A message typed in class shows in the chat list; at the lesson's end the rating is submitted. */
    @Test
    public void interactiveClassChatAndRating() {
        openBoughtClass();
        Device.server().setLiveMode(1001, 2);
        device.tap("进入直播");
        device.waitFor(1000);
        assertTrue(device.top() instanceof MultiLiveActivity);
        device.allow(); // microphone, camera, storage

        device.tap("input_view");
        device.type("et_multi_msg_input", "老师好，我听懂了");
        device.tap("btn_multi_msg_send");
        device.waitFor(1100);
        assertEquals("我：老师好，我听懂了", text("normal_text_view"));

        int coins = gold();
        // the teacher comes on the main screen, ends the lesson and leaves: the rating opens
        RtcEngine.remoteUser("room100103", 501, true);
        device.waitFor(200);
        Device.server().endLesson(100103);
        RtcEngine.remoteUser("room100103", 501, false);
        device.waitFor(500);
        RatingBar stars = first(device.dialog().getWindow().getDecorView(), RatingBar.class);
        touch(stars, stars.getWidth() - 1);
        assertEquals(5, (int) stars.getRating());
        device.tap("非常棒");
        device.tap("提交");
        device.waitFor(500);
        assertEquals("评价提交成功", device.toast());
        assertEquals(coins + 2, gold());
    }

    /** A past lesson's video plays, pauses and seeks. */
    @Test
    public void recordedFaceLessonPlaysPausesAndSeeks() {
        openBoughtClass();
        device.tap("look_video");
        device.waitFor(2000);
        assertTrue(device.top() instanceof FaceVideoActivity);
        RecordedPlayView video = (RecordedPlayView) device.find("course_main_videoplayview");
        assertTrue(video.isPlaying());
        assertTrue(video.getCurrentPosition() >= 2000);
        device.tap("video_speed_view");
        device.tap("1.5X");
        assertEquals("1.5X", text("video_speed_view"));

        device.tap("video_player_controll_play_btn");
        int paused = video.getCurrentPosition();
        device.waitFor(1000);
        assertEquals(paused, video.getCurrentPosition());

        View bar = device.find("video_player_controll_seekbar");
        touch(bar, bar.getWidth() / 2f);
        assertEquals(video.getDuration() / 2, video.getCurrentPosition(), video.getDuration() / 50);
        assertEquals("05:00 / 10:00", text("video_player_controll_playing_progress").substring(0, 13));
    }

    /**
     * Only an online course's lesson list opens this screen, and the seeded account has bought
     * none, so the lesson's playback is asked for as that list's presenter does and shown as it would.
     */
    @Test
    public void recordedOnlineLessonPlaysPausesAndSeeks() {
        openBoughtClass();
        final Activity list = device.top();
        VideoAuthPresenter auth = new VideoAuthPresenter(new TapedVideoContract.TapedVideoView() {
            public void showTapedVideo(TapedVideoParam param) {
                ViewUtility.skipToThreeScreenRecode(list, param, 3);
            }
            public void showToast(String msg, ToastManager.TOAST_TYPE type) { }
            public void showToast(int msg, ToastManager.TOAST_TYPE type) { }
            public void showDialogLoading() { }
            public void hideDialogLoading() { }
            public void showPageError(BaseErrorView.ErrorState state) { }
            public void showPageLoading() { }
            public void hidePageStateView() { }
        });
        auth.requestVideoAuth(100102, 20001, "三年级数学思维培优班");
        auth.stopRecording();
        device.waitFor(500);
        assertTrue(device.top() instanceof NewRecordedActivity);
        device.tap("任性观看");
        device.waitFor(2000);
        assertEquals("三年级数学思维培优班 -2", text("video_player_title"));
        RecordedPlayView video = (RecordedPlayView) device.find("course_main_videoplayview");
        assertTrue(video.isPlaying());

        device.tap("video_player_controll_play_btn");
        assertFalse(video.isPlaying());
        View bar = device.find("video_player_controll_seekbar");
        touch(bar, bar.getWidth() / 2f);
        assertEquals(video.getDuration() / 2, video.getCurrentPosition(), video.getDuration() / 50);
        device.tap("video_player_controll_play_btn");
        assertTrue(video.isPlaying());
    }

    /** The app's chat client, set up once the terms are agreed, reports a token the chat service refuses (here an empty one) as an error. */
    @Test
    public void chatConnectionWithAnEmptyTokenReportsAnError() {
        device.start(null);
        device.tap("agreed");
        device.waitFor(2500);
        List<String> calls = new ArrayList<>();
        IMManager.getConnection().connect("", new ChatClient.ConnectCallback() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onError(int error, String errorMsg) {
                calls.add("error " + error);
            }

            @Override
            public void onSuccess(String userId) {
                calls.add("success " + userId);
            }
        });
        device.settle();
        assertEquals("[error -1]", calls.toString());
    }

    /** A lecture's live page, with the address as the lecture screen builds it, and a link in it to the app. */
    @Test
    public void lectureLivePageOpensAndItsAppLinksWork() {
        openBoughtClass();
        String live = Device.server().h5Url() + "lecture/100701/live?csid=100701&schoolId=0";
        ViewUtility.skipToVideoWebViewActivity(device.top(), live);
        device.settle();
        assertTrue(device.top() instanceof VideoWebViewActivity);
        WebView page = first(device.top().getWindow().getDecorView(), WebView.class);
        assertTrue(page.getUrl().startsWith(live + "&version="));
        // the page's image share opens the share dialog
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "showimageshareview?shareData=" + Uri.encode(
                "{\"title\":\"家庭教育公开讲座\",\"description\":\"讲座海报\",\"shareUrl\":\"" + live
                + "\",\"imageUrl\":\"" + Device.server().baseUrl() + "img/class1007.png\"}"));
        device.waitFor(500);
        assertTrue(device.dialog() instanceof ShareDialog);
        // so does its share of a title holding % and +, which the page encodes once
        device.back();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "showshareview?shareData=" + Uri.encode(
                "{\"title\":\"满意度100% 1+1\",\"description\":\"讲座\",\"shareUrl\":\"" + live
                + "\",\"imageUrl\":\"" + Device.server().baseUrl() + "img/class1007.png\"}"));
        device.waitFor(500);
        assertTrue(device.dialog() instanceof ShareDialog);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "lexuepeiyou://classSchedule");
        device.settle();
        assertEquals("NewClassScheduleActivity", device.top().getClass().getSimpleName());
    }
}
