/*
 * Contract for joining and following a live room. The presenter's joinRoom takes roomId, classId,
 * userId, liveId, nickName and type, matching the model's queryRoomJoin, which answers with
 * LiveRoomJoinResponse through ResultCallback2. The view can show, update and remove interactive
 * parts, and can show live info, detail and end from a NormalLive. Like QrCodeCheckContract, it is
 * a class holding public nested interfaces.
 */
package com.garsalix.contract;

import com.garsalix.bean.threescreen.LiveRoomJoinResponse;
import com.garsalix.bean.threescreen.NormalLive;
import com.garsalix.bean.threescreen.SplitInteractive;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public class ThreeScreenLiveContract {

    public interface LiveRoomPresenter extends CompleteCallback {
        void joinRoom(long roomId, long classId, long userId, long liveId, String nickName, int type);
    }

    public interface LiveRoomModel extends RtcEventHandler {
        void queryRoomJoin(long roomId, long classId, long userId, long liveId, String nickName, int type, ResultCallback2<LiveRoomJoinResponse> callback);

        void initialize();
    }

    public interface LiveRoomView extends BaseView {
        void hideLoading();

        void showRoomJoin(LiveRoomJoinResponse joinBean);

        /**
         * The parameter is named joinBean but is typed NormalLive, not LiveRoomJoinResponse.
         */
        void showLiveInfo(NormalLive joinBean);

        /**
         * Show, update and remove interactive all take a SplitInteractive plus an int type, the
         * same pair LiveRoomJoinContract's view uses.
         */
        void showInteractive(SplitInteractive splitInteractive, int type);

        void showLiveDetail(NormalLive liveBean);

        void updateInteractive(SplitInteractive splitInteractive, int type);

        void showLiveEnd(NormalLive liveBean);

        void removeInteractive(SplitInteractive splitInteractive, int type);
    }
}
