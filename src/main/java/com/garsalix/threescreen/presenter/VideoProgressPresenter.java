package com.garsalix.threescreen.presenter;

import android.text.TextUtils;

import com.garsalix.bean.player.VideoProgressData;
import com.garsalix.bean.player.VideoTokensData;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.live.api.VideoRepository;
import com.garsalix.threescreen.contract.VideoPlaybackContract;

/**
 * Keeps the token used to report video progress. loadVideoTokens fills it from a reply whose rpco
 * is 200. reportProgress sends progress only once a token exists; otherwise it starts a token load
 * and drops that report. Each progress reply with rpco 200 replaces the token with its rpbd.
 * Errors are ignored throughout.
 */
public class VideoProgressPresenter implements VideoPlaybackContract.VideoPlaybackPresenter {
    private String token;
    private long progressSequence;

    private VideoPlaybackContract.VideoPlaybackModel remote = new VideoRepository();

    @Override
    public void loadVideoTokens() {
        remote.requestVideoTokens(new ResultCallback2<VideoTokensData>() {
            @Override
            public void onSuccess(VideoTokensData result) {
                // Any code other than 200 leaves the previous token and sequence in place.
                if (result != null && result.rpco == 200) {
                    token = result.rpbd.rptk;
                    progressSequence = result.rpbd.psnm;
                }
            }

            @Override
            public void onError(VideoTokensData rt) {

            }
        });
    }

    @Override
    public void reportProgress(long progressCount, long progressNum, String rpToken, long prgs, long videoId) {
        // The first report made without a token only triggers the load. Nothing retries that
        // report once the token arrives.
        if(TextUtils.isEmpty(token)){
            loadVideoTokens();
        }else{
          remote.requestVideoProgress(progressCount,  progressNum,  rpToken,  prgs, token,videoId,new ResultCallback2<VideoProgressData>() {
                @Override
                public void onSuccess(VideoProgressData result) {
                   if(result!=null&&result.rpco==200){
                       // Each accepted reply swaps in a fresh token for the next report.
                       token=result.rpbd;
                   }
                }

                @Override
                public void onError(VideoProgressData rt) {

                }
            });
        }
    }

    @Override
    public void onComplete() {

    }
}
