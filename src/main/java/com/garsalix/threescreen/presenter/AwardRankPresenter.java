/*
 * Asks AwardRankRepository to exchange an award and picks the view method that renders the reply.
 * A successful result with a non-null value calls hideAwardRank. Any other reply, including a null
 * one, calls showAwardRank. onError shows only non-null errors, and onComplete delegates to the
 * repository's cancel.
 */
package com.garsalix.threescreen.presenter;

import com.garsalix.bean.threescreen.AwardRank;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.live.api.AwardRankRepository;
import com.garsalix.threescreen.contract.RankContract;

public class AwardRankPresenter implements RankContract.RankPresenter {

    private RankContract.RankView view;
    private RankContract.RankModel remote;

    public AwardRankPresenter(RankContract.RankView view) {
        this.view = view;
        remote = new AwardRankRepository();
    }

    @Override
    public void exchangeAward(String awardId, long lessonId, String studentId) {

        remote.requestAwardRank(awardId, lessonId, studentId, new ResultCallback2<AwardRank>() {
            @Override
            public void onSuccess(AwardRank result) {
                if (result != null && result.isSuccess()) {
                    if (result.getValue() != null) {
                        // A non-null value marks the exchange as finished, so the panel is hidden
                        // and given the result.
                        view.hideAwardRank(result);
                    } else {
                        view.showAwardRank(result);
                    }
                } else {
                    view.showAwardRank(result);
                }

            }

            @Override
            public void onError(AwardRank rt) {
                // A null error is dropped, so this path never passes null to the view.
                if (rt != null) {
                    view.showAwardRank(rt);
                }
            }
        });
    }

    @Override
    public void onComplete() {
        // Only the repository's cancel is called here; the presenter keeps its reference to the
        // view.
        remote.cancel();
    }
}
