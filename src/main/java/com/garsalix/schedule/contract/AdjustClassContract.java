/*
 * Declares the model, presenter and view roles for listing the classes a user can move to for a
 * given videoId. The model fetches a MyAdjustOrTurnCLassResult through a ResultCallback2. The
 * presenter starts that fetch from loadAdjustClass. The view shows a list, an empty state or an
 * error, bracketed by showLoading and hideLoading.
 */
package com.garsalix.schedule.contract;

import com.garsalix.bean.classschedule.MyAdjustOrTurnCLassResult;
import com.garsalix.bean.my.MyClassListBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

import java.util.List;

/**
 * 可调离的班级
 */
public interface AdjustClassContract {

    interface AdjustClassModel extends RtcEventHandler {

        /**
         * AdjustClassModelImpl reports the request's onSuccess as onSuccess, and any onResult as
         * onError.
         */
        void requestAdjustClass(int videoId, ResultCallback2<MyAdjustOrTurnCLassResult> callback);

    }

    interface AdjustClassPresenter extends CompleteCallback {

        void loadAdjustClass(int videoId);

    }

    interface AdjustClassView extends BaseView {

        /**
         * showEmpty is for a result with no classes; showLoadError is for a failed request.
         */
        void showClassList(List<MyClassListBean> list);

        void showLoadError(String msg);

        void showLoading();

        void hideLoading();

        void showEmpty();

    }

}
