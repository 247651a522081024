package com.garsalix.contract;

import android.content.Context;

import com.garsalix.bean.my.AdjustSelectorListResult;
import com.garsalix.bean.my.ContinueBuyItemBean;
import com.garsalix.bean.my.ContinueBuyListBean;
import com.garsalix.bean.my.ListMySubmitClassCondtionBean;
import com.garsalix.common.util.ToastManager;
import com.garsalix.callback.AuthResponseCallback;

import java.util.List;

/**
 * Contract for the repeat-purchase list; none of its three interfaces extends the shared base
 * types.
 */
public interface ContinueBuyContract {

    interface ContinueBuyModel {

        /**
         * Loads the filter choices before the list is queried.
         */
        void querySubmitCondition(AuthResponseCallback<ListMySubmitClassCondtionBean> callback);

        void queryContinueBuyList(long uid, long subjectId, long teacherId, AuthResponseCallback<ContinueBuyListBean> callback);

        /**
         * Same arguments as queryContinueBuyList; the two differ only by method name.
         */
        void queryContinueBuyPage(long uid, long subjectId, long teacherId, AuthResponseCallback<ContinueBuyListBean> callback);
    }

    interface ContinueBuyView {
        void showLoading();

        void showToast(ToastManager.TOAST_TYPE type, String content);

        void hideLoading();

        void showItems(List<ContinueBuyItemBean> listBeans);

        void appendItems(List<ContinueBuyItemBean> listBeans);

        void showCompleted();

        void showRetry();

        void showEmpty();

        /**
         * Subject filters come from the condition bean and teacher filters from the
         * adjust-selector result.
         */
        void showFilters(List<ListMySubmitClassCondtionBean.SubjectValueBean> subjectValueBeans, List<AdjustSelectorListResult.TeacherListBean> tearcherList);

        void setSelectAll(boolean isSelectAll);

        Context getContext();
    }

    interface ContinueBuyPresenter {

        /**
         * All four item operations take the same uid, subject and teacher triple.
         */
        void addItem(long uid, long subjectId, long teacherId);

        void removeItem(long uid, long subjectId, long teacherId);

        void updateItem(long uid, long subjectId, long teacherId);

        void deleteItem(long uid, long subjectId, long teacherId);
    }
}
