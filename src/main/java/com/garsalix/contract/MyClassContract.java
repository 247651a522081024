/*
 * Contract for the paged list of the user's classes: the presenter separates a first load from
 * loading more by page, and the model's query takes the page plus a times value and answers
 * through AuthResponseCallback. The model's release has no presenter counterpart.
 */
package com.garsalix.contract;

import com.garsalix.bean.my.MyClassBean;
import com.garsalix.bean.my.MyClassListBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.RtcEventHandler;
import com.garsalix.callback.AuthResponseCallback;

import java.util.List;

public interface MyClassContract {

    interface MyClassPresenter extends CompleteCallback {
        void loadClasses(int page);

        void loadMoreClasses(int page);
    }

    interface MyClassModel extends RtcEventHandler {
        /**
         * Neither presenter method passes times, so an implementation must supply it.
         */
        void queryClasses(int page, int times, AuthResponseCallback<MyClassBean> callback);

        void release();
    }

    interface MyClassView extends BaseView {

        void showLoading();

        void hideLoading();

        void showError(String message);

        void showEmpty();

        void showContent();

        /**
         * The success flag travels with each list, so the view learns the outcome from the same
         * call that delivers the data.
         */
        void showClassList(List<MyClassListBean> listBeans, boolean success);

        void appendClassList(List<MyClassListBean> listBeans, boolean success);
    }
}
