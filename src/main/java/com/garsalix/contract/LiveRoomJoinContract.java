/*
 * Contract for joining a live room from a QRTwoCodeSuccessBean: the presenter and model both take
 * that bean, and the model answers with LiveRoomJoinResponse through AuthResponseCallback. The
 * view can show the student list together with the interactive setup, or the interactive setup
 * alone.
 */
package com.garsalix.contract;

import com.garsalix.bean.my.QRTwoCodeSuccessBean;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.bean.threescreen.LiveRoomJoinResponse;
import com.garsalix.bean.threescreen.SplitInteractive;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.RtcEventHandler;
import com.garsalix.callback.AuthResponseCallback;

import java.util.List;

public interface LiveRoomJoinContract {

    interface LiveRoomJoinPresenter extends CompleteCallback {
        void joinRoom(QRTwoCodeSuccessBean qRTwoCodeSuccessBean);
    }

    interface LiveRoomJoinModel extends RtcEventHandler {
        void queryRoomJoin(QRTwoCodeSuccessBean qRTwoCodeSuccessBean, AuthResponseCallback<LiveRoomJoinResponse> callback);

        void initialize();
    }

    interface LiveRoomJoinView extends BaseView {
        /**
         * Both display methods pair the SplitInteractive with the same int type argument.
         */
        void showStudents(List<StudentProfileBean> beans, SplitInteractive splitInteractive, int type);

        void showInteractive(SplitInteractive splitInteractive, int type);

        void showLoading();

        void showEmpty();

        void showMessage(String message);

        void hideLoading();
    }
}
