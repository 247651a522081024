/*
 * Covers the award ranking for a question. The model requests an AwardRank by class id, question
 * id and token, the view shows or hides it, and the presenter exchanges the award.
 */
package com.garsalix.threescreen.contract;

import com.garsalix.bean.threescreen.AwardRank;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface RankContract {

    public static interface RankModel extends RtcEventHandler {

        void cancel();

        void requestAwardRank(String classId, long questionId, String token,
                                       ResultCallback2<AwardRank> callback);

    }

    /**
     * Same show/hide pair as AwardContract.AwardView, so one screen class can implement both with
     * shared code.
     */
    public static interface RankView extends BaseView {

        void showAwardRank(AwardRank info);

        void hideAwardRank(AwardRank info);

    }

    public static interface RankPresenter extends CompleteCallback {


        /**
         * Takes the same class id, question id and token that requestAwardRank needs.
         */
        void exchangeAward(String classId, long questionId, String token);
    }

}
