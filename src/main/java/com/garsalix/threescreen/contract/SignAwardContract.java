/*
 * Covers the sign-in award. The model requests a SignAward for a class id and sign id, the view
 * shows or hides it, and the presenter's signIn takes the same two ids.
 */
package com.garsalix.threescreen.contract;

import com.garsalix.bean.threescreen.SignAward;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface SignAwardContract {

    public static interface SignAwardModel extends RtcEventHandler {

        void cancel();

        /**
         * No token is passed, unlike the award and rank requests.
         */
        void requestSignAward(String classId, long signId,
                                                          ResultCallback2<SignAward> callback);

    }

    public static interface SignAwardView extends BaseView {

        void showSignAward(SignAward info);

        void hideSignAward(SignAward info);

    }

    public static interface SignAwardPresenter extends CompleteCallback {

        void signIn(String classId, long signId);
    }
}
