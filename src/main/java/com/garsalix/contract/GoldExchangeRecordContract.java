/*
 * Contract for the paged record of gold exchanges: the presenter and model both take pageNo and
 * pageSize, results come back as GoldExchangeRecordBean through ResultCallback2, and the view
 * receives only its ValueBean.
 */
package com.garsalix.contract;

import com.garsalix.bean.my.GoldExchangeRecordBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface GoldExchangeRecordContract {

    /**
     * Parameterized with the view type, unlike most presenters here, which extend the raw
     * CompleteCallback.
     */
    interface GoldExchangeRecordPresenter extends CompleteCallback<GoldExchangeRecordView> {
        void loadRecords(int pageNo, int pageSize);
    }

    interface GoldExchangeRecordModel extends RtcEventHandler {
        void queryRecords(int pageNo, int pageSize, ResultCallback2<GoldExchangeRecordBean> callback);

        /**
         * clearCache has no presenter counterpart.
         */
        void clearCache();
    }

    interface GoldExchangeRecordView extends BaseView {
        void showRecord(GoldExchangeRecordBean.ValueBean bean);
    }
}
