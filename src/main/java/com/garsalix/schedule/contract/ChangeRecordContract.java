/*
 * Declares the roles for a paged list of class-change records tied to a videoId. The presenter's
 * loadPage and loadMore lead to requestRecords on the model. The view gets a first page through
 * showRecords or a further page through showMoreRecords, each with an isLastPage flag, and has
 * separate empty and error states for each.
 */
package com.garsalix.schedule.contract;

import com.garsalix.bean.my.ChangeRecordBean;
import com.garsalix.bean.my.ChangeRecordResult;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.RtcEventHandler;

import java.util.List;

/**
 * 变更记录
 */
public interface ChangeRecordContract {

    interface ChangeRecordModel extends RtcEventHandler {

        /**
         * Results come back through an AuthResponseCallback rather than a ResultCallback2, so the
         * caller sees both onSuccess and onResult, which ChangeRecordModelImpl forwards unchanged.
         */
        void requestRecords(int page, int videoId, AuthResponseCallback<ChangeRecordResult> callback);

    }

    interface ChangeRecordPresenter extends CompleteCallback {

        void loadPage(int videoId);

        void loadMore(int videoId);

    }

    interface ChangeRecordView extends BaseView {

        void showRecords(List<ChangeRecordBean> list, boolean isLastPage);

        void showMoreRecords(List<ChangeRecordBean> list, boolean isLastPage);

        void showLoadMoreError(String msg);

        void showEmpty();

        void showLoadError(String msg);

        void showEmptyRecords();

    }

}
