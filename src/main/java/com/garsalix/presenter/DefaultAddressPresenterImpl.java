/*
 * Saves a chosen address as the default and reports the result to a view held only through a
 * WeakReference. Each callback re-reads the reference into the view field and returns early if the
 * view has been collected. onComplete asks the model to load the default address.
 */
package com.garsalix.presenter;

import com.garsalix.bean.my.address.DefaultResult;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.contract.DefaultAddressContract;
import com.garsalix.impl.GoodsItemImpl;

import java.lang.ref.WeakReference;

public class DefaultAddressPresenterImpl implements DefaultAddressContract.DefaultAddressPresenter {
    private DefaultAddressContract.DefaultAddressView view;
    private WeakReference<DefaultAddressContract.DefaultAddressView> viewRef;
    private GoodsItemImpl model;

    public DefaultAddressPresenterImpl(DefaultAddressContract.DefaultAddressView view) {
        viewRef = new WeakReference<>(view);
        model = new GoodsItemImpl();
    }

    @Override
    public void setDefaultAddress(String itemId) {
        model.saveDefaultAddress(itemId, new ResultCallback2<DefaultResult>() {

            @Override
            public void onSuccess(DefaultResult defaultResult) {
                // The view field is set only here and in onError, never in the constructor, so it
                // must be read from viewRef before use.
                view = viewRef.get();
                if (view == null) {
                    return;
                }
                view.hideDialogLoading();
                // A non-zero code counts as a failed save. Only hideLoading runs, and no message
                // is shown.
                if (defaultResult.code == 0) {
                    view.showSaveSuccess();
                } else {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(DefaultResult defaultResult) {
                view = viewRef.get();
                if (view != null) {
                    view.hideDialogLoading();
                    view.showPageError(BaseErrorView.ErrorState.Error);
                }

            }
        });
    }

    @Override
    public void onComplete() {
        if (model != null) {
            model.loadDefaultAddress();
        }
    }

}
