/*
 * Loads a student's gold-coin summary and paged coin history, holding the view only through a weak
 * reference so a finished screen can be collected while requests are pending. Each callback copies
 * the referent into the view field and returns if the screen is gone. Missing or empty data
 * becomes a NoData page error. A failed summary becomes an Error page error. A failed detail
 * request hands the failed reply to showGoldCoinDetail.
 */
package com.garsalix.presenter;

import com.garsalix.bean.my.MyStudentGoldCoin;
import com.garsalix.bean.my.MyStudentGoldCoinDetail;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.contract.GoldCoinDetailContract;
import com.garsalix.impl.MyStudentGoldCoinRepository;

import java.lang.ref.WeakReference;

/** 金币明细 */
public class StudentGoldCoinPresenter implements GoldCoinDetailContract.GoldCoinDetailPresenter {
    private GoldCoinDetailContract.GoldCoinDetailModel model;
    private GoldCoinDetailContract.GoldCoinDetailView view;
    /**
     * The only view reference the constructor sets; the plain view field stays null until a
     * callback copies the referent into it.
     */
    private WeakReference<GoldCoinDetailContract.GoldCoinDetailView> viewRef;

    public StudentGoldCoinPresenter(GoldCoinDetailContract.GoldCoinDetailView view) {
        this.viewRef = new WeakReference<>(view);
        this.model = new MyStudentGoldCoinRepository();
    }

    @Override
    public void loadGoldCoin() {
        model.queryGoldCoin(new ResultCallback2<MyStudentGoldCoin>() {
            @Override
            public void onSuccess(MyStudentGoldCoin result) {
                view = viewRef.get();
                if (view == null) return;

                // A null reply, missing value, missing list or zero-size list all count as no
                // data; only a non-empty gold list reaches showGoldCoin, and no success flag is
                // checked here.
                if (result == null || result.getValue() == null || result.getValue().getGoldList() == null || result.getValue().getGoldList().size() <= 0) {
                    view.showPageError(BaseErrorView.ErrorState.NoData);
                } else {
                    view.showGoldCoin(result);
                }
            }

            @Override
            public void onError(MyStudentGoldCoin result) {
                view = viewRef.get();
                if (view == null) return;

                view.showPageError(BaseErrorView.ErrorState.Error);
            }
        });
    }

    @Override
    public void loadGoldCoinDetail(long studentId, int pageNum, int pageSize) {
        // Page number and size pass through unchanged, so the caller tracks which page comes next.
        model.queryGoldCoinDetail(studentId, pageNum, pageSize, new ResultCallback2<MyStudentGoldCoinDetail>() {
            @Override
            public void onSuccess(MyStudentGoldCoinDetail result) {
                view = viewRef.get();
                if (view == null) return;

                // Example: a successful reply with an empty list gives a NoData page error rather
                // than appending nothing.
                if (result == null || !result.isSuccess() || result.getValue() == null || result.getValue().getList() == null
                        || result.getValue().getList().size() <= 0) {
                    view.showPageError(BaseErrorView.ErrorState.NoData);
                } else {
                    view.appendGoldCoinDetail(result);
                }
            }

            @Override
            public void onError(MyStudentGoldCoinDetail result) {
                view = viewRef.get();
                if (view != null) {
                    // The failed reply, possibly null, is passed to the view as it is.
                    view.showGoldCoinDetail(result);
                }
            }
        });
    }

    @Override
    public void onComplete() {
        // Calls initialize on the model as teardown; the model and weak reference are kept.
        model.initialize();
    }

}
