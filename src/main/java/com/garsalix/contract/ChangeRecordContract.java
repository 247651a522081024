/*
 * Paged contract for change records: the presenter separates a first load from loading more by
 * page number, the model's query takes that page plus a uid and answers through
 * AuthResponseCallback, and the view either replaces or appends records.
 */
package com.garsalix.contract;

import com.garsalix.bean.my.ChangeRecordBean;
import com.garsalix.bean.my.ChangeRecordResult;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.RtcEventHandler;
import com.garsalix.callback.AuthResponseCallback;

import java.util.List;

public interface ChangeRecordContract {

    interface ChangeRecordView extends BaseView {
        /**
         * The hasMore flag travels with each batch, so the view can enable or disable further
         * paging from the same call.
         */
        void showRecords(List<ChangeRecordBean> records, boolean hasMore);

        void appendRecords(List<ChangeRecordBean> records, boolean hasMore);

        void showError(String message);

        void showLoading();

        void showEmptyRecords();
    }

    interface ChangeRecordPresenter extends CompleteCallback {
        void loadRecords(int page);

        void loadMoreRecords(int page);
    }

    interface ChangeRecordModel extends RtcEventHandler {
        /**
         * Takes both page and uid, while the presenter methods take only the page, so an
         * implementation must obtain the uid some other way.
         */
        void queryRecords(int page, int uid, AuthResponseCallback<ChangeRecordResult> callback);
    }
}
