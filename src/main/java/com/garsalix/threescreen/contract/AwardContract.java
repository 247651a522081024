/*
 * Declares the three roles for award features in a live class. The model fetches connection-award
 * and red-packet results. The view shows and hides each award kind and the rank, and the presenter
 * is what the screen calls. Model requests return void and deliver their typed result only through
 * the ResultCallback2 argument.
 */
package com.garsalix.threescreen.contract;

import com.garsalix.bean.threescreen.AwardRank;
import com.garsalix.bean.threescreen.LianMaiAward;
import com.garsalix.bean.threescreen.RedPacketAward;
import com.garsalix.bean.threescreen.RedPacketParam;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface AwardContract {

    public static interface AwardModel extends RtcEventHandler {

        void cancel();

        void requestLianMaiAward(String classId, String token, String userId,
                                       ResultCallback2<LianMaiAward> callback);

        void requestRedPacket(RedPacketParam param,
                                                             ResultCallback2<RedPacketAward> callback);

    }

    public static interface AwardView extends BaseView {

        void showLianMaiAward(LianMaiAward info);

        void hideLianMaiAward(LianMaiAward info);

        void showRedPacketAward(RedPacketAward info);

        void hideRedPacketAward(RedPacketAward info);

        void showAwardRank(AwardRank info);

        void hideAwardRank(AwardRank info);

    }

    public static interface AwardPresenter extends CompleteCallback {


        /**
         * Takes the question id and answer as separate values, while the model's requestRedPacket
         * takes a single RedPacketParam, so the implementation has to build that object.
         */
        void openRedPacket(String userId, String classId, String token, long questionId, int rightAnswer);

        void requestLianMaiAward(String classId, String token, String userId);
    }
}
