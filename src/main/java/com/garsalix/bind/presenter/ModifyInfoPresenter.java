/*
 * Resets a user's password either by numeric user id or by mobile number through a password model
 * created in the constructor. Both methods pass the new password and an anonymous callback to the
 * model. Each forwards the BooleanValueBean it gets back to one of the view's reset result
 * methods, after checking that a view was given. Nothing here cancels a request.
 */
package com.garsalix.bind.presenter;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bind.contract.PasswordContract;
import com.garsalix.data.PasswordModelImpl;
import com.garsalix.common.base.ResultCallback2;

public class ModifyInfoPresenter implements PasswordContract.PasswordPresenter {

    PasswordContract.PasswordView view;
    PasswordContract.PasswordModel model;


    public ModifyInfoPresenter(PasswordContract.PasswordView view) {
        this.view = view;
        model = new PasswordModelImpl();
    }

    /**
     * Identifies the account by its numeric id. The mobile variant below has the same callback
     * wiring.
     */
    @Override
    public void resetPasswordByUserId(long userId, String newPassword) {
        model.resetPasswordByUserId(userId, newPassword, new ResultCallback2<BooleanValueBean>() {
            @Override
            public void onSuccess(BooleanValueBean data) {
                if (view != null) {
                    view.showResetFailure(data);
                }
            }

            @Override
            public void onError(BooleanValueBean data) {
                if (view != null) {
                    view.showResetSuccess(data);
                }
            }
        });
    }

    /**
     * Same flow as the id-based reset, keyed by mobile number instead.
     */
    @Override
    public void resetPasswordByMobile(String mobile, String newPassword) {
        model.resetPasswordByMobile(mobile, newPassword, new ResultCallback2<BooleanValueBean>() {
            @Override
            public void onSuccess(BooleanValueBean data) {
                if (view != null) {
                    view.showResetFailure(data);
                }
            }

            @Override
            public void onError(BooleanValueBean data) {
                if (view != null) {
                    view.showResetSuccess(data);
                }
            }
        });
    }

    @Override
    public void onComplete() {

    }
}
