/*
 * Drives a list of continue-buy items through four paths: a first load that also fetches the
 * user's submitted class conditions for the filters, a filtered reload, pull-to-refresh, and
 * load-more paging. Each method passes the subject, teacher and batch ids straight to the model.
 * The presenter keeps no state beyond the view and the model. A successful list reply chooses
 * between showEmpty and showItems by list size, and every failed request ends in view.showError.
 */
package com.garsalix.presenter;

import com.garsalix.bean.my.ContinueBuyItemBean;
import com.garsalix.bean.my.ContinueBuyListBean;
import com.garsalix.bean.my.ListMySubmitClassCondtionBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.common.util.ToastManager;
import com.garsalix.contract.ContinueBuyContract;
import com.garsalix.impl.ContinueBuyImpl;

import java.util.List;

public class ContinueBuyPresenterImpl implements ContinueBuyContract.ContinueBuyPresenter {
    private ContinueBuyContract.ContinueBuyView view;
    private ContinueBuyContract.ContinueBuyModel model;

    public ContinueBuyPresenterImpl(ContinueBuyContract.ContinueBuyView view) {
        this.view =  view;
        model = new ContinueBuyImpl() ;
    }

    @Override
    public void filterData(long subjectId, long teacherId, long batchId) {
        view.showLoading();
        model.queryContinueBuyList(subjectId, teacherId, batchId, new AuthResponseCallback<ContinueBuyListBean>() {
            @Override
            public void onSuccess(ContinueBuyListBean continueBuyListBean) {
                view.hideLoading();
                List<ContinueBuyItemBean> itemList = continueBuyListBean.getItemList();
                if (itemList.size() == 0) {
                    view.showEmpty();
                } else {
                    view.showItems(itemList);
                }
            }

            @Override
            public void onError(ContinueBuyListBean errorObject) {
                view.showError();
            }
        });
    }

    @Override
    public void loadData(long subjectId, long teacherId, long batchId) {
        view.showLoading();
        // Chains two requests. The list query starts only after the submitted conditions arrive,
        // so if this first step fails the error is shown and the list is never queried.
        model.querySubmitCondition(new AuthResponseCallback<ListMySubmitClassCondtionBean>() {
            @Override
            public void onSuccess(ListMySubmitClassCondtionBean mm) {
                view.showLoading();
                // The three ids are this method's parameters, captured by the inner callback. mm
                // is captured too, so the filters can be shown once the list has arrived.
                model.queryContinueBuyList(subjectId, teacherId, batchId, new AuthResponseCallback<ContinueBuyListBean>() {
                    @Override
                    public void onSuccess(ContinueBuyListBean continueBuyListBean) {
                        view.hideLoading();
                        List<ContinueBuyItemBean> itemList = continueBuyListBean.getItemList();
                        if (itemList.size() == 0) {
                            view.showEmpty();
                        } else {
                            view.showItems(itemList);
                        }
                        // Filters are shown after the list on both the empty and non-empty
                        // branches. They come from the subject and teacher fields of the
                        // conditions reply.
                        view.showFilters(mm.value.subject, mm.value.teacher);
                    }

                    @Override
                    public void onError(ContinueBuyListBean errorObject) {
                        view.showError();
                    }
                });
            }

            @Override
            public void onError(ListMySubmitClassCondtionBean errorObject) {
                view.showError();
            }
        });
    }

    @Override
    public void loadMoreData(long subjectId, long teacherId, long batchId) {
        // Uses queryContinueBuyPage rather than the list query and does not touch the loading
        // indicator.
        model.queryContinueBuyPage(subjectId, teacherId, batchId, new AuthResponseCallback<ContinueBuyListBean>() {
            @Override
            public void onSuccess(ContinueBuyListBean continueBuyListBean) {
                // An empty page turns load-more off, and a non-empty page turns it back on and
                // appends the items. For example, a page of 0 items stops paging, while a page of
                // 10 adds 10 rows and keeps paging on.
                if (continueBuyListBean.getItemList().size() == 0) {
                    view.setLoadMoreEnabled(false);
                } else {
                    view.setLoadMoreEnabled(true);
                    view.appendItems(continueBuyListBean.getItemList());
                }
            }

            @Override
            public void onError(ContinueBuyListBean errorObject) {
                view.showError();
            }
        });
    }

    @Override
    public void refreshData(long subjectId, long teacherId, long batchId) {
        model.queryContinueBuyList(subjectId, teacherId, batchId, new AuthResponseCallback<ContinueBuyListBean>() {
            @Override
            public void onSuccess(ContinueBuyListBean continueBuyListBean) {
                // finishRefresh runs before the items are replaced. showItems is called even for
                // an empty list, so this path never shows the empty state.
                view.finishRefresh();
                view.showItems(continueBuyListBean.getItemList());
            }

            @Override
            public void onError(ContinueBuyListBean errorObject) {
                view.showError();
            }
        });
    }

    private void showError(String msg) {
        view.showTypedToast(ToastManager.TOAST_TYPE.ERROR, msg);
    }
}
