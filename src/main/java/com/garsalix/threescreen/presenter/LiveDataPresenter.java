package com.garsalix.threescreen.presenter;

import com.garsalix.bean.threescreen.LiveData;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.live.api.LiveDataRepository;
import com.garsalix.threescreen.contract.LiveDataContract;

/**
 * Fetches live data for one lesson and passes the reply to one view method, whether it is a
 * success or an error. Only lessonId, studentId and liveRoomId go to the repository. timestamp,
 * playerId and authToken are carried through the callback for the view. onComplete does nothing.
 */
public class LiveDataPresenter implements LiveDataContract.LiveDataPresenter {

    private LiveDataContract.LiveDataView view;
    private LiveDataContract.LiveDataModel remote;

    public LiveDataPresenter(LiveDataContract.LiveDataView view) {
        this.view = view;
        remote = new LiveDataRepository();
    }


    @Override
    public void refreshLiveData(final long lessonId, final long studentId, final long timestamp, final String playerId, final String liveRoomId, final String authToken) {
      remote.requestLiveData(lessonId, studentId,liveRoomId, new ResultCallback2<LiveData>() {
            @Override
            public void onSuccess(LiveData result) {
                view.showLiveData(result,lessonId,studentId,timestamp,playerId,authToken);
            }

            @Override
            public void onError(LiveData rt) {
                // This is the same call as on success, so showLiveData must handle error beans and
                // check for success itself.
                view.showLiveData(rt,lessonId,studentId,timestamp,playerId,authToken);
            }
        });
    }

    @Override
    public void onComplete() {

    }
}
