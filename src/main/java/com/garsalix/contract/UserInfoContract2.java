/*
 * Contract for editing a user's info. The model sends one update request per field, plus an
 * identity check and a submit-state query, and each reports through AuthResponseCallback. The
 * presenter loads the profile, edits one field at a time and saves, driving an edit view and a
 * save view.
 */
package com.garsalix.contract;

import android.content.Context;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.bean.my.UpdateUserInfoBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.util.ToastManager;

public interface UserInfoContract2 {

    /**
     * Names the four profile fields the presenter can edit, matching the four per-field update
     * methods on the model.
     */
    enum ProfileField {
        gender, grade, city, school
    }

    interface UserInfoModel {

        void verifyUserInfo(String studentId, String idNum, AuthResponseCallback<BooleanValueBean> callback);

        void updateUserCity(String studentId, String cityId, String cityName, AuthResponseCallback<UpdateUserInfoBean> callback);

        void updateUserGender(String studentId, String gender, AuthResponseCallback<UpdateUserInfoBean> callback);

        void updateUserGrade(String studentId, String grade, AuthResponseCallback<UpdateUserInfoBean> callback);

        /**
         * The school update sends both the display name and the numeric id.
         */
        void updateUserSchool(String studentId, String schoolName, long schoolId, AuthResponseCallback<UpdateUserInfoBean> callback);

        void checkSubmitState(AuthResponseCallback<BooleanValueBean> callback);

        void cancelRequest();
    }

    interface UserInfoPresenter extends CompleteCallback {

        void loadProfile();

        void saveUserInfo(String userId, String token);

        void editProfileField(StudentProfileBean bean, ProfileField gender);
    }

    interface UserInfoEditView extends BaseView{

        void showVerifyError(String s);

        void dismissLoading();
    }

    interface UserInfoSaveView extends BaseView{
        void onSaveSuccess();

        void setSaveEnabled(boolean enabled);

        void showToast(ToastManager.TOAST_TYPE normal, String s);

        Context getContext();
    }
}
