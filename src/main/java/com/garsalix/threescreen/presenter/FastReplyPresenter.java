package com.garsalix.threescreen.presenter;

import com.garsalix.bean.fastreply.FastReplyBean;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.live.api.FastReplyRepository;
import com.garsalix.threescreen.contract.FastReplyContract;

import java.util.List;

/**
 * Loads the quick-reply list on each call and hands it to the view. Only a successful result with
 * a non-empty list reaches showData with data. Every other case, including a null result, falls
 * through to onError, which calls showData(null). The view therefore gets null to mean there is
 * nothing to show. onComplete does nothing, so requests are never cancelled from here.
 */
public class FastReplyPresenter implements FastReplyContract.FastReplyPresenter {
    private final FastReplyRepository remote;
    private FastReplyContract.FastReplyView2 view;

    public FastReplyPresenter(FastReplyContract.FastReplyView2 view) {
        this.view=view;
        remote = new FastReplyRepository();
    }

    @Override
    public void loadFastReplies() {
        remote.requestFastReplies(new ResultCallback2<FastReplyBean>() {
            @Override
            public void onSuccess(FastReplyBean result) {
                // A result that is not successful is sent to onError.
                if (result != null && result.isSuccess()) {
                    List< FastReplyBean.RpbdBean> rpbd = result.getData();
                    if(rpbd!=null&&rpbd.size()>0) {

                        view.showData(rpbd);
                    } else {
                        // An empty list is treated like a failure, so the view never receives an
                        // empty list, only data or null.
                        onError(result);
                    }
                } else {
                    onError(result);
                }
            }

            @Override
            public void onError(FastReplyBean rt) {
                // The error bean is ignored; the view gets only null.
                view.showData(null);
            }
        });
    }

    @Override
    public void onComplete() {

    }


}
