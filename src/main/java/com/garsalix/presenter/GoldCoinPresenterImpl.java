/*
 * Backs a gold-coin goods screen with four requests: the coin balance, one goods detail, an
 * exchange submission, and an exchange-result check that updates a count. The view is held through
 * a WeakReference, and each callback reloads it into the view field and drops the reply if the
 * view is gone. Goods ids are a long for the detail request and a String for the two exchange
 * requests. onComplete calls initialize on the model.
 */
package com.garsalix.presenter;

import com.garsalix.bean.my.GoldGoodsBean;
import com.garsalix.bean.my.MyStudentGoldCoin;
import com.garsalix.bean.my.address.DefaultResult;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ToastManager;
import com.garsalix.contract.GoldGoodsContract;
import com.garsalix.impl.GoldCoinGoodsRepository;

import java.lang.ref.WeakReference;

public class GoldCoinPresenterImpl implements GoldGoodsContract.GoldGoodsPresenter {
    private GoldGoodsContract.GoldGoodsView view;
    private WeakReference<GoldGoodsContract.GoldGoodsView> viewRef;
    private GoldCoinGoodsRepository model;

    public GoldCoinPresenterImpl(GoldGoodsContract.GoldGoodsView view) {
        viewRef = new WeakReference<>(view);
        model = new GoldCoinGoodsRepository();
    }

    @Override
    public void loadGoods() {
        model.queryGoldCoin(new ResultCallback2<MyStudentGoldCoin>() {
            @Override
            public void onSuccess(MyStudentGoldCoin myStudentGoldCoin) {
                view = viewRef.get();
                // The balance is shown only when the reply and its value are both present.
                // Otherwise the success is dropped without any view update.
                if (view != null && myStudentGoldCoin != null && myStudentGoldCoin.getValue() != null) {
                    view.showGoldCoin(myStudentGoldCoin);
                }
            }

            @Override
            public void onError(MyStudentGoldCoin errorCoin) {
                view = viewRef.get();
                if (view != null && errorCoin != null) {
                    // errorCoin.message is passed to the toast as it is, without an emptiness
                    // check.
                    view.showToast(errorCoin.message, ToastManager.TOAST_TYPE.ERROR);
                }

            }
        });
    }

    @Override
    public void loadGoodsDetail(long goodsId) {
        model.queryGoodsDetail(goodsId, new ResultCallback2<GoldGoodsBean>() {
            @Override
            public void onSuccess(GoldGoodsBean gold) {
                view = viewRef.get();
                if (view == null) {
                    return;
                }
                if (gold != null && gold.getValue() != null) {
                    view.showGoodsDetail(gold.getValue());
                } else {
                    // A success with no value shows the NoData state. A failed request shows the
                    // Error state instead.
                    view.showPageError(BaseErrorView.ErrorState.NoData);
                }
            }

            @Override
            public void onError(GoldGoodsBean errorData) {
                view = viewRef.get();
                if (view != null) {
                    view.showPageError(BaseErrorView.ErrorState.Error);
                }
            }
        });
    }

    @Override
    public void exchangeGoodsWithCount(final String goodsId, final int count, final int position) {
        model.submitExchange(goodsId, new ResultCallback2<DefaultResult>() {
            @Override
            public void onSuccess(DefaultResult defaultResult) {
                view = viewRef.get();
                if (view == null) {
                    return;
                }
                view.hideDialogLoading();
                // Code 0 means the exchange was accepted. Any other code hides both loading
                // indicators without showing the server message.
                if (defaultResult.code == 0) {
                    view.showExchangeResult(goodsId, count, position);
                } else {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(DefaultResult errorData) {
                view = viewRef.get();
                if (view != null) {
                    view.hideDialogLoading();
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    public void exchangeGoods(final String goodsId, final int count) {
        // Only goodsId is sent. The count passed in is applied with updateCount when the result
        // code is 0.
        model.queryExchangeResult(goodsId, new ResultCallback2<DefaultResult>() {
            @Override
            public void onSuccess(DefaultResult result) {
                view = viewRef.get();
                // A non-zero code leaves the count unchanged and shows nothing.
                if (view != null && result.code == 0) {
                    view.updateCount(count);
                }
            }

            @Override
            public void onError(DefaultResult errorData) {
                view = viewRef.get();
                if (view != null && errorData != null) {
                    // Errors with no body show no toast, as in loadGoods.
                    view.showToast(errorData.message, ToastManager.TOAST_TYPE.ERROR);
                }
            }
        });
    }

    @Override
    public void onComplete() {
        if (model != null) {
            model.initialize();
        }
    }
}
