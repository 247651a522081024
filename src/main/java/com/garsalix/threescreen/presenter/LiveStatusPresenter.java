package com.garsalix.threescreen.presenter;

import com.garsalix.bean.threescreen.CommonLiveStatusBean;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.live.api.LiveStatusRepository;
import com.garsalix.threescreen.contract.LiveStatusContract;

/**
 * Polls the live status for one id and shows the data part of each successful reply. onComplete
 * calls release on the repository and then sets it to null. pollLiveStatus must therefore not be
 * called after onComplete.
 */
public class LiveStatusPresenter implements LiveStatusContract.LiveStatusPresenter {
    private LiveStatusContract.LiveStatusView view;
    private LiveStatusContract.LiveStatusModel remote;

    public LiveStatusPresenter(LiveStatusContract.LiveStatusView view) {
        this.view = view;
        remote = new LiveStatusRepository();
    }

    @Override
    public void pollLiveStatus(String snId) {
        remote.requestLiveStatus(snId, new ResultCallback2<CommonLiveStatusBean>() {
            @Override
            public void onSuccess(CommonLiveStatusBean result) {
                // The view is checked for null here, but this class never clears it.
                if (view != null) {
                    view.showLiveStatus(result.data);
                }
            }

            @Override
            public void onError(CommonLiveStatusBean rt) {

            }
        });
    }

    @Override
    public void onComplete() {
        // The null check makes a second onComplete call do nothing.
        if (remote != null) {
            remote.release();
            remote = null;
        }
    }
}
