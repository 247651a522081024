/*
 * Loads one page of gold exchange records into a view held through a WeakReference. The reference
 * is re-read in each callback, so a collected view is skipped. onComplete clears the model's
 * cache.
 */
package com.garsalix.presenter;

import com.garsalix.bean.my.GoldExchangeRecordBean;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.contract.GoldExchangeRecordContract;
import com.garsalix.impl.GoldExchangeImpl;

import java.lang.ref.WeakReference;

public class GoldExchangePresenterImpl implements GoldExchangeRecordContract.GoldExchangeRecordPresenter {
    private GoldExchangeRecordContract.GoldExchangeRecordView view;
    private WeakReference<GoldExchangeRecordContract.GoldExchangeRecordView> viewRef;
    private GoldExchangeImpl model;

    public GoldExchangePresenterImpl(GoldExchangeRecordContract.GoldExchangeRecordView view) {
        viewRef = new WeakReference<>(view);
        model = new GoldExchangeImpl();
    }

    @Override
    public void loadRecords(int page, int pageSize) {
        // page and pageSize go to the model unchanged. The presenter does not track which page was
        // loaded last.
        model.queryRecords(page, pageSize, new ResultCallback2<GoldExchangeRecordBean>() {
            @Override
            public void onSuccess(GoldExchangeRecordBean data) {
                view = viewRef.get();
                // A null reply, a null value or a size of 0 all show NoData instead of an empty
                // list. For example, a request for page 3 that returns no records ends in the
                // NoData state.
                if (view != null && data!=null && data.getValue()!=null && data.getValue().getSize()>0) {
                    view.showRecord(data.getValue());
                } else if (view != null) {
                    view.showPageError(BaseErrorView.ErrorState.NoData);
                }
            }

            @Override
            public void onError(GoldExchangeRecordBean errorData) {
                view = viewRef.get();
                if (view != null) {
                    view.showPageError(BaseErrorView.ErrorState.Error);
                }
            }
        });
    }

    @Override
    public void onComplete() {
        if (model != null) {
            model.clearCache();
        }
    }
}
