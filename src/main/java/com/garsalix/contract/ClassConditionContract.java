/*
 * Contract for loading first-level class selection conditions. Unlike most contracts here, its
 * three interfaces extend nothing, so the view declares its own getContext, toast, loading, empty
 * and retry methods. The model answers through AuthResponseCallback with a FirstLevelCondition.
 */
package com.garsalix.contract;

import android.content.Context;

import com.garsalix.bean.selectclass.FirstLevelCondition;
import com.garsalix.common.util.ToastManager;
import com.garsalix.callback.AuthResponseCallback;

public interface ClassConditionContract {

    interface ClassConditionView {

        void showConditions(FirstLevelCondition value);

        Context getContext();

        void showToast(ToastManager.TOAST_TYPE type, String content);

        void showLoading();

        void hideLoading();

        void showEmpty();

        /**
         * Offered alongside showEmpty so the view can tell a failed load from one that returned no
         * conditions.
         */
        void showRetry();
    }

    interface ClassConditionPresenter {

        void loadConditions();
    }

    interface ClassConditionModel {
        void queryFirstLevelConditions(AuthResponseCallback<FirstLevelCondition> callback);
    }
}
