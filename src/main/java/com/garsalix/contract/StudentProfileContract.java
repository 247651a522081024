/*
 * Contract for viewing and saving a student profile, including an avatar upload. The presenter
 * fetches, saves, uploads a File for a uid, and updates a single field. The model only saves,
 * reporting SaveUserInfoBean through AuthResponseCallback, and can cancel a save. The view keeps
 * save errors apart from upload errors and takes a toast type with each.
 */
package com.garsalix.contract;

import android.content.Context;

import com.garsalix.bean.my.SaveUserInfoBean;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.RtcEventHandler;
import com.garsalix.common.util.ToastManager;
import com.garsalix.callback.AuthResponseCallback;

import java.io.File;

public interface StudentProfileContract {

    interface StudentProfileView extends BaseView {

        void showProfile(StudentProfileBean profileBean);

        void showLoading();

        void hideLoading();

        void showAvatar(File imgFile, String avatarPath);

        void showUpdateSuccess();

        void dismissDialog();

        void finish();

        Context getContext();

        /**
         * Both error methods take a ToastManager.TOAST_TYPE, so the caller picks how each message
         * is styled.
         */
        void showSaveError(ToastManager.TOAST_TYPE type, String content);

        void showUploadError(ToastManager.TOAST_TYPE type, String content);

        void showNickname(String name);
    }

    interface StudentProfilePresenter extends CompleteCallback {

        void fetchProfile();

        void saveProfile(StudentProfileBean bean);

        void uploadAvatar(long uid, File file);

        void updateField(String field);
    }

    interface StudentProfileModel extends RtcEventHandler {

        void cancelSave();

        /**
         * The callback comes first and the bean second, the reverse of most model methods here.
         */
        void saveProfile(AuthResponseCallback<SaveUserInfoBean> callback, StudentProfileBean bean);
    }
}
