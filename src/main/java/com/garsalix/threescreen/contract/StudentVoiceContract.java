/*
 * Describes the voice-enabled students of a small class. The model fetches one StudentBean by
 * class id and token, and the list of open-voice users by token alone. The view shows or hides
 * each, and the presenter opens or closes voice on a channel.
 */
package com.garsalix.threescreen.contract;

import com.garsalix.bean.threescreen.ListSmallClassOpenVoiceUserResponse;
import com.garsalix.bean.threescreen.StudentBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface StudentVoiceContract {

    public static interface StudentVoiceModel extends RtcEventHandler {

        void cancel();

        void requestStudent(
                                                          String classId, String token,
                                                          ResultCallback2<StudentBean> callback);

        /**
         * Needs only a token and no class id, unlike requestStudent.
         */
        void requestVoiceUsers(String token,
                                                              ResultCallback2<ListSmallClassOpenVoiceUserResponse> callback);
    }

    public static interface StudentVoiceView extends BaseView {

        void showStudent(StudentBean info);

        void hideStudent(StudentBean info);

        void showVoiceUsers(ListSmallClassOpenVoiceUserResponse info);

        void hideVoiceUsers(ListSmallClassOpenVoiceUserResponse info);

    }

    public static interface StudentVoicePresenter extends CompleteCallback {


        /**
         * closeVoice needs only the channel, while openVoice also takes the user token.
         */
        void closeVoice(String channel);

        void openVoice(String userToken, String channel);
    }
}
