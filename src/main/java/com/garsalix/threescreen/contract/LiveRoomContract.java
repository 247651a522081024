/*
 * Sets out joining and leaving a live room. The model sends join and leave requests, each with its
 * own cancel call. The view is told when a split-interactive or normal live is ready, joined or
 * left. The presenter is attached to a view and loads teachers, joins and leaves. Join takes long
 * ids while leave takes Strings on both model and presenter, so ids change type between the two
 * calls.
 */
package com.garsalix.threescreen.contract;

import android.support.annotation.IntDef;

import com.garsalix.bean.threescreen.LiveRoomJoinResponse;
import com.garsalix.bean.threescreen.LiveRoomLeaveResponse;
import com.garsalix.bean.threescreen.NormalLive;
import com.garsalix.bean.threescreen.SplitInteractive;
import com.garsalix.bean.threescreen.Teacher;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;
import com.garsalix.common.util.ToastManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface LiveRoomContract {

    public static interface Model extends RtcEventHandler {
        void joinLiveRoom(long roomId,long classId, long userId,
                                                  @Model.Device int device, int networkType,
                                                  ResultCallback2<LiveRoomJoinResponse> callback);

        /**
         *
         * @param roomId 房间号
         * @param userId 用户id
         * @param callback 回调
         */
        void leaveLiveRoom(String roomId, String userId, ResultCallback2<LiveRoomLeaveResponse> callback);

        /**
         * Join and leave requests are cancelled separately.
         */
        void cancelJoinRequest();

        /**
         * Cancels only leave requests; join requests use cancelJoinRequest.
         */
        void cancelLeaveRequest();

        /**
         * CLASS retention keeps the annotation in class files for tools but not at runtime, so
         * reflection cannot read it.
         */
        @Retention(RetentionPolicy.CLASS)
        @IntDef({Device.ANDROID_PHONE, Device.ANDROID_PAD})
        public @interface Device {
            // The two values are not contiguous, so code should use the constants rather than
            // assume a sequential range.
            int ANDROID_PHONE = 2;

            int ANDROID_PAD = 7;
        }
    }

    public static interface LiveRoomView extends BaseView {

        void onJoinSplitInteractive(SplitInteractive response, int joinType);

        void onLeaveSplitInteractive(SplitInteractive response, int joinType);

        void onSplitInteractiveReady(SplitInteractive info, int joinType);

        void onNormalLiveReady(NormalLive info);

        void onLeaveNormalLive(NormalLive info);

        void onJoinNormalLive(NormalLive info);

        @Override
        void hideDialogLoading();

        @Override
        void showDialogLoading();

        @Override
        void showToast(String message, ToastManager.TOAST_TYPE type);
    }

    public static interface LiveRoomPresenter extends CompleteCallback {

        /**
         * Unlike the other presenter contracts here, this one receives its view through an
         * explicit attachView call.
         */
        void attachView(LiveRoomView view);

        void loadTeachers(String channelId,List<Teacher> teachers);

        /**
         * The token passed here has no counterpart in the model's joinLiveRoom, which instead adds
         * a device value.
         */
        void joinRoom(long classId,long roomId, long userId,String token, int networkType);

        /**
         * Takes classId where the model's leaveLiveRoom takes roomId, both as Strings.
         */
        void leaveRoom(String classId, String userId);
    }
}
