/*
 * Contract for a gold coin balance and its detail: the model fetches the balance and the detail
 * through ResultCallback2, and the view can either replace or append detail results.
 */
package com.garsalix.contract;

import com.garsalix.bean.my.MyStudentGoldCoin;
import com.garsalix.bean.my.MyStudentGoldCoinDetail;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface GoldCoinDetailContract {

    interface GoldCoinDetailPresenter extends CompleteCallback {
        /**
         * userId, month and offset appear in the same order on the model's queryGoldCoinDetail,
         * which adds only the callback.
         */
        void loadGoldCoinDetail(long userId, int month, int offset);

        void loadGoldCoin();
    }

    interface GoldCoinDetailModel extends RtcEventHandler {
        void queryGoldCoinDetail(long userId, int month, int offset, ResultCallback2<MyStudentGoldCoinDetail> callback);

        void queryGoldCoin(ResultCallback2<MyStudentGoldCoin> callback);

        void initialize();
    }

    interface GoldCoinDetailView extends BaseView {
        void showGoldCoinDetail(MyStudentGoldCoinDetail value);

        void showGoldCoin(MyStudentGoldCoin goldCoin);

        /**
         * Takes the whole MyStudentGoldCoinDetail rather than a list, so show and append receive
         * the same result type.
         */
        void appendGoldCoinDetail(MyStudentGoldCoinDetail value);
    }
}
