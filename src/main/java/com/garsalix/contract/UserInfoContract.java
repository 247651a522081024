/*
 * Contract for loading user info and an advertising space. The model takes a raw
 * AuthResponseCallback with no type argument for both calls, so results are not type checked here.
 * The view extends no base type and declares its own getContext, toast, loading and finish
 * methods.
 */
package com.garsalix.contract;

import android.content.Context;

import com.garsalix.bean.my.UserInfoBean;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.RtcEventHandler;
import com.garsalix.common.util.ToastManager;
import com.garsalix.callback.AuthResponseCallback;

public interface UserInfoContract {

    interface UserInfoModel extends RtcEventHandler {

        void loadUserInfo(String userToken, AuthResponseCallback callback);

        /**
         * The advertising space is identified by both a numeric id and a string code, and the
         * presenter declares no matching method.
         */
        void loadAdvertisingSpace(long adSpaceId, String adSpaceCode, AuthResponseCallback callback);

        void release();
    }

    interface UserInfoPresenter extends CompleteCallback {

        void loadUserInfo(String userToken);
    }


    interface UserInfoView {

        void showUserInfo(UserInfoBean bean);

        void showToast(ToastManager.TOAST_TYPE error, String msg);

        void showLoading();

        void hideLoading();

        void finish();

        Context getContext();

        void onUserInfoSaved();
    }
}
