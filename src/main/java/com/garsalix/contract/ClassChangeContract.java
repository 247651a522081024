/*
 * Contract for class change requests: listing existing changes page by page, loading the selector
 * data used for filters, and saving a new request. Model methods deliver AdjustChangeListResult,
 * AdjustSelectorListResult and SaveClassChangeResult through ResultCallback2. The presenter's two
 * list queries share most filter arguments, and the by-page form adds dateIndex. Neither presenter
 * query passes pageSize, which only the model's queryChangeList takes.
 */
package com.garsalix.contract;

import com.garsalix.bean.my.AdjustChangeListResult;
import com.garsalix.bean.my.AdjustSelectorListResult;
import com.garsalix.bean.my.MyClassListBean;
import com.garsalix.bean.my.SaveClassChangeRequestBean;
import com.garsalix.bean.my.SaveClassChangeResult;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

import java.util.List;

public interface ClassChangeContract {

    interface ClassChangePresenter extends CompleteCallback {

        void saveChangeRequest(SaveClassChangeRequestBean requestBean);

        /**
         * The argument order matches queryChangeList up to dateIndex; on the model side pageSize
         * sits between dateIndex and keyword, so arguments are easy to shift when forwarding.
         */
        void queryChangeListByPage(int page, long userId, long campusId, long from, long to, long month, int orderId, int times, int dateIndex, long keyword);

        /**
         * Lacks dateIndex, so an implementation forwarding to the single model queryChangeList
         * must supply one itself.
         */
        void queryChangeListByDate(int page, long userId, long campusId, long from, long to, long month, int orderId, int times, long keyword);

        void queryAdjustSelectors(long uid);
    }

    interface ClassChangeModel extends RtcEventHandler {

        /**
         * The one list query behind both presenter forms; the caller must supply pageSize itself.
         */
        void queryChangeList(int page, long userId, long campusId, long from, long to, long month, int orderId, int times, int dateIndex, int pageSize, long keyword, ResultCallback2<AdjustChangeListResult> callback);

        void queryAdjustSelectors(long uid, ResultCallback2<AdjustSelectorListResult> callback);

        void saveChangeRequest(SaveClassChangeRequestBean requestBean, ResultCallback2<SaveClassChangeResult> callback);
    }

    interface ClassChangeView extends BaseView {

        void showClassList(List<MyClassListBean> listBeans, boolean isClear);

        void appendClassList(List<MyClassListBean> listBeans, boolean isClear);

        void showLoading();

        void hideLoading();

        void showMessage(String message);

        void showSelectorError(String message);

        void showSubmitError(String error);

        void showSaveResult(SaveClassChangeResult.SaveClassBean value);

        void showAdjustSelector(AdjustSelectorListResult.ValueBean value);

        /**
         * Returns a boolean rather than acting, so a caller can ask whether a request is still in
         * flight before starting another.
         */
        boolean isRequesting();
    }

}
