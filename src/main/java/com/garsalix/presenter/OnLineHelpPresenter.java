/*
 * Fetches help information and a contact phone number from the repository and passes each to the
 * view. A failed request falls back to a different view method with an empty string: a help
 * failure calls showPhoneNumber and a phone failure calls showWechatNumber. onComplete cancels the
 * model and clears both references. After that, the callbacks read a null view field and skip.
 */
package com.garsalix.presenter;

import com.garsalix.bean.my.OnLineHelpResult;
import com.garsalix.bean.my.OnLinePhoneNumberResult;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.contract.OnlineHelpContract;
import com.garsalix.impl.OnLineHelpRepository;

public class OnLineHelpPresenter implements OnlineHelpContract.OnlineHelpPresenter {
    /**
     * Created when the field is set up, before the constructor body runs, so the model exists once
     * the presenter does.
     */
    OnlineHelpContract.OnlineHelpModel model = new OnLineHelpRepository();
    OnlineHelpContract.OnlineHelpView view;

    public OnLineHelpPresenter(OnlineHelpContract.OnlineHelpView view) {
        this.view = view;
    }

    @Override
    public void loadHelpInfo() {
        model.queryHelpInfo(new ResultCallback2<OnLineHelpResult>() {
            @Override public void onSuccess(OnLineHelpResult result) {
                if (view != null) view.showHelp(result);
            }

            @Override public void onError(OnLineHelpResult result) {
                if (view != null) view.showPhoneNumber("");
            }
        });
    }

    @Override public void loadPhoneNumber() {
        model.queryPhoneNumber(new ResultCallback2<OnLinePhoneNumberResult>() {
            @Override public void onSuccess(OnLinePhoneNumberResult result) {
                // The phone value is passed straight through and may be null.
                if (view != null) view.showPhoneNumber(result.getValue());
            }

            @Override public void onError(OnLinePhoneNumberResult result) {
                if (view != null) view.showWechatNumber("");
            }
        });
    }

    @Override
    public void onComplete() {
        if (model != null) {
            model.cancel();
            model = null;
        }
        if (view != null) {
            view = null;
        }
    }
}
