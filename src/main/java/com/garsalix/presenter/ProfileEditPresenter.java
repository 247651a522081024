/*
 * Presenter that runs student-profile requests through a StudentInfoRepository and reports the
 * results to one of two views. The constructor used decides which view is set, and the other view
 * field stays null. With the save view, loadProfile and editProfileField can run; with the edit
 * view, saveUserInfo can. Each request gets an AuthResponseCallback whose onSuccess and onError
 * update the view, using the no_internet_available string when the server sends no message.
 * onComplete drops the save view and cancels the model's pending request.
 */
package com.garsalix.presenter;

import android.text.TextUtils;

import com.lexuecloud.R;
import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.bean.my.UpdateUserInfoBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ToastManager;
import com.garsalix.contract.UserInfoContract2;
import com.garsalix.impl.StudentInfoRepository;

/**
 * 更改学生档案信息
 */

public class ProfileEditPresenter implements UserInfoContract2.UserInfoPresenter {
    /**
     * Set only by the save-view constructor, and null when the edit-view constructor is used,
     * which makes loadProfile return early.
     */
    private UserInfoContract2.UserInfoSaveView view;
    /**
     * Set only by the edit-view constructor; saveUserInfo checks it for null before each use.
     */
    private UserInfoContract2.UserInfoEditView callback;

    private UserInfoContract2.UserInfoModel model;

    public ProfileEditPresenter(UserInfoContract2.UserInfoSaveView view) {
        super();
        this.view = view;
        model = new StudentInfoRepository();
    }

    public ProfileEditPresenter(UserInfoContract2.UserInfoEditView view) {
        super();
        this.callback = view;
        model = new StudentInfoRepository();
    }

    @Override
    public void loadProfile() {
        // The guard turns the call into a no-op for presenters built with the edit view, or after
        // onComplete has cleared the view.
        if( model == null || view == null ){
            return;
        }
        // The loading state stays up until checkSubmitState answers, and both callbacks hide it
        // first.
        view.showPageError(BaseErrorView.ErrorState.Loading);
        model.checkSubmitState(new AuthResponseCallback<BooleanValueBean>() {
            @Override
            public void onSuccess(BooleanValueBean data) {
                view.hidePageStateView();
                // A null body or a non-zero code disables save instead of leaving the button as it
                // was; only code 0 lets data.value decide, e.g. code 0 with value true enables
                // save.
                if (data == null || data.code != 0) {
                    view.setSaveEnabled(false);
                    return;
                }
                view.setSaveEnabled(data.value);
            }

            @Override
            public void onError(BooleanValueBean data) {
                // A failed request shows the error page and leaves the save button as it was.
                view.hidePageStateView();
                view.showPageError(BaseErrorView.ErrorState.Error);
            }
        });
    }

    /**
     * Sends one field of bean to the matching update call; success notifies the save view, and
     * failure shows an error toast.
     */
    @Override
    public void editProfileField(StudentProfileBean bean, final UserInfoContract2.ProfileField field) {
        AuthResponseCallback<UpdateUserInfoBean> callback = new AuthResponseCallback<UpdateUserInfoBean>() {
            @Override
            public void onSuccess(UpdateUserInfoBean data) {
                view.onSaveSuccess();
            }

            @Override
            public void onError(UpdateUserInfoBean data) {
                // Falls back to the generic no-internet text when the failure has no body or an
                // empty message.
                if (data == null || TextUtils.isEmpty(data.message)) {
                    view.showToast(ToastManager.TOAST_TYPE.ERROR, view.getContext().getResources().getString(R.string.no_internet_available));
                    return;
                }
                view.showToast(ToastManager.TOAST_TYPE.ERROR, data.message);
            }
        };
        // For school, the name comes before the id. For city, the id comes before the name. School
        // goes through updateUserSchool, city through updateUserCity. Other fields send nothing.
        switch (field) {
            case grade:
                // Numeric ids become strings by appending an empty string, e.g. student id 42 and
                // grade id 3 are sent as "42" and "3".
                model.updateUserGrade(bean.getStudentId() + "", bean.getGradeId() + "", callback);
                break;
            case gender:
                model.updateUserGender(bean.getStudentId() + "", bean.getGenderId() + "", callback);
                break;
            case school:
                model.updateUserSchool(bean.getStudentId() + "", bean.getCurrentSchool(), bean.getCurrentSchoolId(), callback);
                break;
            case city:
                model.updateUserCity(bean.getStudentId() + "", bean.getCityId() + "", bean.getCityName(), callback);
                break;
            default:
                break;
        }
    }

    /**
     * Clears only the save view and cancels the pending request; the model reference is kept and
     * the edit-view field is not cleared.
     */
    @Override
    public void onComplete() {
        if (view != null) {
            view = null;
        }
        if (model != null) {
            model.cancelRequest();
        }
    }

    /**
     * Asks the model to verify the name and school. A positive answer dismisses the edit view's
     * loading, and anything else reports a verify error.
     */
    @Override
    public void saveUserInfo(String userName, String schoolName) {
        model.verifyUserInfo(userName, schoolName, new AuthResponseCallback<BooleanValueBean>() {

            @Override
            public void onSuccess(BooleanValueBean data) {
                // Success needs all three: a body, code 0 and value true. Code 0 with value false
                // still goes to the error branch.
                if (data != null && data.code == 0 && data.value) {
                    if (callback != null) {
                        callback.dismissLoading();
                    }
                } else {
                    if (callback != null) {
                        if (data != null && !TextUtils.isEmpty(data.message)) {
                            callback.showVerifyError(data.message);
                        } else {
                            // Null is passed instead of an empty message when the server gave
                            // none.
                            callback.showVerifyError(null);
                        }
                    }
                }

            }

            @Override
            public void onError(BooleanValueBean data) {
                // A failed request is reported the same way as a rejected verification.
                if (callback != null) {
                    if (data != null && !TextUtils.isEmpty(data.message)) {
                        callback.showVerifyError(data.message);
                    } else {
                        callback.showVerifyError(null);
                    }
                }
            }
        });
    }
}
