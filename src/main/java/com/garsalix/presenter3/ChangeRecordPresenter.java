/*
 * Loads class-change records page by page from the model and passes them to the view. loadMore
 * always requests page 1 and reports through showMoreRecords, showEmptyRecords and showLoadError.
 * loadPage requests the page after the last one recorded and reports through showRecords,
 * showEmpty and showLoadMoreError. Both methods share pageNum and hasMore, which change only when
 * a response carries a non-empty list.
 */
package com.garsalix.presenter3;

import com.garsalix.bean.my.ChangeRecordBean;
import com.garsalix.bean.my.ChangeRecordResult;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.schedule.contract.ChangeRecordContract;
import com.garsalix.schedule.model.ChangeRecordModelImpl;

import java.util.List;

/**
 * 描述：调课记录
 */
public class ChangeRecordPresenter implements ChangeRecordContract.ChangeRecordPresenter {

    private ChangeRecordContract.ChangeRecordModel model;

    private ChangeRecordContract.ChangeRecordView view;

    /**
     * Page number of the last non-empty response; starting at -1 makes the first loadPage request
     * page 0.
     */
    private int pageNum = -1;
    /**
     * Whether the server reported a further page; it is only handed on to the view.
     */
    private boolean hasMore = false;

    public ChangeRecordPresenter(ChangeRecordContract.ChangeRecordView view) {
        this.view = view;

        model = new ChangeRecordModelImpl();
    }

    @Override
    public void loadMore(int pageSize) {
        // Page 1 is requested whatever pageNum holds, and a non-empty reply sets pageNum to the
        // page the server returns.
        model.requestRecords(pageSize, 1, new AuthResponseCallback<ChangeRecordResult>() {
            @Override
            public void onSuccess(ChangeRecordResult data) {
                if (data != null && data.code == 0 && data.value != null) {
                    List<ChangeRecordBean> datas = data.value.list;

                    if (datas != null) {
                        if (datas.size() > 0) {
                            // Paging state is copied from the response only here, so an empty or
                            // failed reply leaves the position unchanged.
                            hasMore = data.value.hasNextPage;
                            pageNum = data.value.pageNum;
                            view.showMoreRecords(data.value.list, hasMore);
                        } else {
                            // An empty list here is reported as empty, not as an error.
                            view.showEmptyRecords();
                        }
                    } else {
                        if (data != null) {
                            // data.message is passed as it is and may be null; a null list with
                            // code 0 is reported as a load error.
                            view.showLoadError(data.message);
                        } else {
                            view.showLoadError("");
                        }
                    }

                } else {
                    if (data != null) {
                        view.showLoadError(data.message);
                    } else {
                        view.showLoadError("");
                    }
                }
            }

            @Override
            public void onError(ChangeRecordResult data) {
                // The error payload is ignored here, so the view always gets an empty message.
                view.showLoadError("");
            }
        });
    }

    @Override
    public void loadPage(int pageSize) {
        // Asks for the page after the last one stored; for example, after a reply with pageNum 3
        // the next call requests page 4.
        model.requestRecords(pageSize, pageNum + 1, new AuthResponseCallback<ChangeRecordResult>() {
            @Override
            public void onSuccess(ChangeRecordResult data) {
                if (data != null && data.code == 0 && data.value != null) {
                    List<ChangeRecordBean> datas = data.value.list;

                    if (datas != null) {
                        if (datas.size() > 0) {
                            hasMore = data.value.hasNextPage;
                            pageNum = data.value.pageNum;
                            view.showRecords(data.value.list, hasMore);
                        } else {
                            // An empty page here goes to showEmpty, while loadMore uses
                            // showEmptyRecords.
                            view.showEmpty();
                        }
                    } else {
                        // Here a null message falls back to an empty string, which loadMore does
                        // not do.
                        if (data != null && data.message != null) {
                            view.showLoadMoreError(data.message);
                        } else {
                            view.showLoadMoreError("");
                        }
                    }

                } else {
                    if (data != null && data.message != null) {
                        view.showLoadMoreError(data.message);
                    } else {
                        view.showLoadMoreError("");
                    }
                }
            }

            @Override
            public void onError(ChangeRecordResult data) {
                if (data != null && data.message != null) {
                    view.showLoadMoreError(data.message);
                } else {
                    view.showLoadMoreError("");
                }
            }
        });
    }

    @Override
    public void onComplete() {
        if (model != null) {
            // After this, loadMore and loadPage would reach a null model, so no load may follow.
            model = null;
        }
    }

}
