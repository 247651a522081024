/*
 * Contract for the continue buy list, filtered by subject and teacher. The model loads filter
 * options via querySubmitCondition and the list via queryContinueBuyList and queryContinueBuyPage,
 * all through AuthResponseCallback. The presenter's four actions take the same uid, subjectId and
 * teacherId triple, so a filter change is another load with new ids. None of the interfaces
 * extends a base type, so the view declares its own getContext and loading methods.
 */
package com.garsalix.contract;

import android.content.Context;

import com.garsalix.bean.my.AdjustSelectorListResult;
import com.garsalix.bean.my.ContinueBuyItemBean;
import com.garsalix.bean.my.ContinueBuyListBean;
import com.garsalix.bean.my.ListMySubmitClassCondtionBean;
import com.garsalix.common.util.ToastManager;
import com.garsalix.callback.AuthResponseCallback;

import java.util.List;

public interface ContinueBuyContract {

    interface ContinueBuyModel {

        void querySubmitCondition(AuthResponseCallback<ListMySubmitClassCondtionBean> callback);

        void queryContinueBuyList(long uid, long subjectId, long teacherId, AuthResponseCallback<ContinueBuyListBean> callback);

        void queryContinueBuyPage(long uid, long subjectId, long teacherId, AuthResponseCallback<ContinueBuyListBean> callback);
    }

    interface ContinueBuyView {
        void showError();

        void showTypedToast(ToastManager.TOAST_TYPE type, String content);

        void hideLoading();

        void appendItems(List<ContinueBuyItemBean> listBeans);

        void showItems(List<ContinueBuyItemBean> listBeans);

        void showLoading();

        void showEmpty();

        /**
         * Ending a refresh and hiding the loading state are separate calls, so an implementation
         * may need both.
         */
        void finishRefresh();

        /**
         * Teachers come as AdjustSelectorListResult.TeacherListBean, a type shared with the class
         * change selectors, while subjects come from the submit condition result.
         */
        void showFilters(List<ListMySubmitClassCondtionBean.SubjectValueBean> subjectValueBeans, List<AdjustSelectorListResult.TeacherListBean> tearcherList);

        /**
         * Takes a flag, so load more can be turned on or off after each result rather than being
         * fixed.
         */
        void setLoadMoreEnabled(boolean isSelectAll);

        Context getContext();
    }

    interface ContinueBuyPresenter {

        void loadData(long uid, long subjectId, long teacherId);

        void refreshData(long uid, long subjectId, long teacherId);

        void loadMoreData(long uid, long subjectId, long teacherId);

        void filterData(long uid, long subjectId, long teacherId);
    }
}
