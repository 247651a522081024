/*
 * Authorizes a recorded lesson video and opens it. requestVideoAuth only stores the lesson id,
 * student id and title. stopRecording then requests auth with those ids and a device id from
 * IjkMediaPlayer, builds a TapedVideoParam from the reply and passes it to the view, showing a
 * loading dialog while the request runs. onComplete cancels the model's requests.
 */
package com.garsalix.threescreen.presenter;

import com.garsalix.TrainApplication;
import com.garsalix.bean.player.AuthUserData;
import com.garsalix.bean.player.TapedVideoAuth;
import com.garsalix.bean.studycenter.bean.TapedVideoParam;
import com.garsalix.live.api.PlayerAuthRemote;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.ToastManager;
import com.garsalix.threescreen.contract.TapedVideoContract;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoAuthPresenter implements TapedVideoContract.TapedVideoPresenter{
    private TapedVideoContract.TapedVideoView view;
    private TapedVideoContract.TapedVideoModel model;
    /**
     * Set only by requestVideoAuth, which must come before stopRecording; otherwise the ids are
     * sent as 0 and the title is null.
     */
    private long studentId;
    private long lessonId;
    private String title;

    public VideoAuthPresenter(TapedVideoContract.TapedVideoView view){
        this.view = view;
        this.model = new PlayerAuthRemote();
    }
    @Override
    public void stopRecording() {
        view.showDialogLoading();
        String cipher_info = IjkMediaPlayer.getNativeDid(TrainApplication.getAppContext().getFilesDir().getPath());
        model.requestAuthUser(lessonId, studentId, cipher_info, new ResultCallback2<AuthUserData>() {
            @Override
            public void onSuccess(AuthUserData authTeamClassData) {
                TapedVideoAuth data = authTeamClassData.value;
                // The title joins the stored title and the reply's courseSort with " -", so "Math"
                // and 3 give "Math -3".
                TapedVideoParam tapedVideoParam = new TapedVideoParam.Builder()
                        .setLessonId(lessonId)
                        .setLiveMode(data.liveMode)
                        .setLiveVideoReplaced(data.liveVideoReplaced)
                        .setStudentId(studentId)
                        .setTitle(title +" -"+ authTeamClassData.value.courseSort)
                        .setAuthData(data)
                        .setDefaultTheme(data.defaultTheme)
                        .setBarrageFlag(data.barrageFlag)
                        .build();
                view.showTapedVideo(tapedVideoParam);
                view.hideDialogLoading();
            }

            @Override
            public void onError(AuthUserData authTeamClassData) {
                view.hideDialogLoading();
                // An error with a null reply shows an error toast with an empty message.
                String msg = authTeamClassData != null ? authTeamClassData.message : "";
                view.showToast(msg, ToastManager.TOAST_TYPE.ERROR);
            }
        });
    }

    @Override
    public void onComplete() {
        model.cancel();
    }

    @Override
    public void requestVideoAuth(long lessonId, long studentId, String title) {
        this.studentId = studentId;
        this.lessonId = lessonId;
        this.title = title;
    }
}
