/*
 * Defines the real-time messaging roster. The presenter subscribes and handles each kind of
 * student event: join, leave, raise hand, speak, mute, camera, answer, award, status and kick. The
 * view adds, removes, positions and flags students and shows online and offline counts. Unlike the
 * other contracts here there is no model interface, and presenter methods receive RtmStudentInfo
 * events rather than requesting data.
 */
package com.garsalix.threescreen.contract;

import com.garsalix.bean.rtm.RtmMessageCommonResult;
import com.garsalix.bean.rtm.RtmMessageData;
import com.garsalix.bean.rtm.RtmStudentInfo;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;

public interface RtmContract {

    public static interface RtmPresenter extends CompleteCallback {

        void subscribe();

        void handleKick(RtmStudentInfo info);

        void handleStatus(RtmStudentInfo info);

        void handleAward(RtmStudentInfo info);

        void handleAnswer(RtmStudentInfo info);

        void handleCamera(RtmStudentInfo info);

        void handleMute(RtmStudentInfo info);

        void handleSpeak(RtmStudentInfo info);

        void handleRaiseHand(RtmStudentInfo info);

        void handleLeave(RtmStudentInfo info);

        void handleJoin(RtmStudentInfo info);
    }

    public static interface RtmView extends BaseView {

        void clearStudents();

        void refreshStudents();

        void setStudentFlag(boolean show, RtmStudentInfo student);

        void showStudentInfo(RtmStudentInfo data);

        void removeStudent(RtmStudentInfo info);

        /**
         * Index-based calls take a position in the view's own list, and the contract does not say
         * what happens outside its range.
         */
        void removeStudentAt(RtmStudentInfo info, int index);

        void showStudentWithIndex(RtmStudentInfo info, int index);

        void updateStudentState(RtmStudentInfo src, int state, boolean isMe);

        void showMessageData(RtmMessageData info);

        void showStudentState(RtmStudentInfo info, int state, boolean isMe);

        void clearStudentFlag(boolean show, RtmStudentInfo student);

        /**
         * showStudentAt takes the index first while showStudentWithIndex takes it second, so the
         * argument order differs between them.
         */
        void showStudentAt(int index, RtmStudentInfo student, int onlineCount);

        void showCommonMessage(RtmMessageCommonResult info);

        void showCommonResult(RtmMessageCommonResult info, boolean isErr);

        void showHandUp(RtmStudentInfo student, int onlineCount);

        void showSpeak(RtmStudentInfo student, int onlineCount);

        void showMute(RtmStudentInfo student, int onlineCount);

        void clearAll();

        /**
         * Online and offline counts are passed separately here, while showHandUp, showSpeak,
         * showMute and showStudentAt carry only the online count.
         */
        void showCount(int onlineCount, int offlineCount);

        void resetView();
    }
}
