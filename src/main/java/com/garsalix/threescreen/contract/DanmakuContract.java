/*
 * Defines the roles for the live chat (danmaku) screen. The model only inherits RTC event
 * handling. The view adds, updates, removes and scrolls danmaku items and reports send and channel
 * errors. The presenter sends text or emotion danmaku, joins or leaves the chat room, and exposes
 * the cached and current danmaku lists.
 */
package com.garsalix.threescreen.contract;

import android.support.annotation.Nullable;

import com.garsalix.bean.danmaku.verison1.NewDanmakuBean;
import com.garsalix.bean.threescreen.LiveRoomChatRoomConf;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.RtcEventHandler;
import com.lorrorex.im.msg.RedEnvelopeMsg;

import java.util.List;

public interface DanmakuContract {

    /**
     * Declares no methods of its own; only the inherited RtcEventHandler callbacks apply.
     */
    public static interface DanmakuModel extends RtcEventHandler {


    }

    public static interface DanmakuView2 extends BaseView {

        void clearDanmaku();


        void showDanmakuWithStatus(NewDanmakuBean danmaku, int status, String reason);

        void scrollToLatest();

        /**
         * danmaku may be null here, unlike the other view methods that take a NewDanmakuBean.
         */
        void updateDanmaku(@Nullable NewDanmakuBean danmaku);

        void removeDanmakuItem(NewDanmakuBean danmaku);

        void showDanmaku(NewDanmakuBean danmaku);

        void onDanmakuError(int errorCode, String reason);

        void onDanmakuSendFailed(int status, String reason);

        void showImMessage(RedEnvelopeMsg redEnvelopeMsg);
    }

    public static interface DanmakuPresenter extends CompleteCallback {

        /**
         * emotionCode may be null.
         */
        void sendEmotionDanmaku(String emotionUrl, @Nullable String emotionCode);

        List<NewDanmakuBean> getCachedDanmakus();

        void sendTextDanmaku(String text);

        void joinChatRoom();

        void leaveChatRoom();

        List<NewDanmakuBean> getDanmakuList();

        /**
         * Takes the student who sends and the room to join; conf carries the room's chat settings.
         */
        void initChatRoom(String studentId, String studentName, String studentAvatar, String userJoinLiveRoomId, LiveRoomChatRoomConf conf);
    }


}
