/*
 * Loads first-level class conditions and turns the reply into one of three view states: empty, the
 * condition list, or retry with an error toast. Loading is shown before the query. hideLoading is
 * called only on the non-empty branch.
 */
package com.garsalix.presenter;

import android.text.TextUtils;

import com.lexuecloud.R;
import com.garsalix.bean.selectclass.FirstLevelCondition;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.common.util.ToastManager;
import com.garsalix.contract.ClassConditionContract;
import com.garsalix.impl.FirstLevelConditionRepository;

public class ConditionPresenterImpl implements ClassConditionContract.ClassConditionPresenter {

    private ClassConditionContract.ClassConditionView view;
    private FirstLevelConditionRepository repository;

    public ConditionPresenterImpl(ClassConditionContract.ClassConditionView view) {
        this.view = view;
        repository = new FirstLevelConditionRepository();
    }

    @Override
    public void loadConditions() {
        view.showLoading();
        repository.queryFirstLevelConditions(new AuthResponseCallback<FirstLevelCondition>() {
            @Override
            public void onSuccess(FirstLevelCondition firstLevelCondition) {
                // Reads value.size() directly, so this branch relies on a non-null reply with a
                // non-null list. An empty list calls showEmpty without hideLoading.
                if(firstLevelCondition.value.size() == 0) {
                    view.showEmpty();
                } else {
                    view.hideLoading();
                    view.showConditions(firstLevelCondition);
                }

            }

            @Override
            public void onError(FirstLevelCondition errorObject) {
                view.showRetry();
                if(errorObject != null && !TextUtils.isEmpty(errorObject.message)){
                    view.showToast(ToastManager.TOAST_TYPE.ERROR,errorObject.message);
                }else{
                    // When the error has no body or an empty message, the toast falls back to the
                    // no_internet_available string resource, read through the view's context.
                    view.showToast(ToastManager.TOAST_TYPE.ERROR,view.getContext().getResources().getString(R.string.no_internet_available));
                }

            }
        });
    }
}
