/*
 * Presenter for the class sign-in award: signIn asks a SignAwardRepository for the award of a
 * course and lesson, and shows it only when points were granted. onComplete cancels the model's
 * requests.
 */
package com.garsalix.threescreen.presenter;

import com.garsalix.bean.threescreen.SignAward;
import com.garsalix.live.api.SignAwardRepository;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.threescreen.contract.SignAwardContract;

public class SignAwardPresenter implements SignAwardContract.SignAwardPresenter{
    private SignAwardContract.SignAwardView view;
    private SignAwardContract.SignAwardModel model;
    public SignAwardPresenter(SignAwardContract.SignAwardView view){
        this.view = view;
        this.model = new SignAwardRepository();
    }

    @Override
    public void signIn(String course, long lesson) {
        // A null or failed reply hides the award, and a successful one with data above 0 shows it.
        // A successful one with 0 or less changes nothing, and an error is ignored.
        model.requestSignAward(course, lesson, new ResultCallback2<SignAward>() {
            @Override
            public void onSuccess(SignAward signAward) {
                //判断是否加分
                if (signAward == null || !signAward.isSuccess()) {
                    view.hideSignAward(signAward);
                } else if (signAward.getData() > 0) {
                    view.showSignAward(signAward);
                }
            }

            @Override
            public void onError(SignAward signAward) {
            }
        });
    }

    @Override
    public void onComplete() {
        model.cancel();
    }
}
