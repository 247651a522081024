/*
 * Presenter that takes a user into a live room or into playback using three collaborators: a join
 * presenter attached to the view, a video-authorisation presenter, and a repository returning an
 * integer. Entering a room stores the ids and room code, requests authorisation, then fetches the
 * integer whose value picks the next step. Teacher lists and leaving are delegated to the join
 * presenter, and onComplete cancels the repository's pending request.
 */
package com.garsalix.lecture.presenter;

import com.garsalix.bean.IntegerResponseBean;
import com.garsalix.bean.threescreen.Teacher;
import com.garsalix.threescreen.presenter.LiveRoomJoinPresenter;
import com.garsalix.threescreen.presenter.VideoAuthPresenter;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.ToastManager;
import com.garsalix.lecture.contract.CourseListContract;
import com.garsalix.course.model.IntegerRepository;
import com.garsalix.threescreen.contract.LiveRoomContract;
import com.garsalix.threescreen.contract.TapedVideoContract;

import java.util.List;

public class LiveRoomPresenterImpl implements CourseListContract.CourseVideoPresenter {

    private CourseListContract.CourseVideoCallback view;
    private LiveRoomContract.LiveRoomPresenter infoView;
    private TapedVideoContract.TapedVideoPresenter statusPresenter;
    private CourseListContract.IntegerApi model;

    /**
     * Last ids and room code passed in; the callback reads these fields rather than its arguments,
     * so a second call before the reply arrives changes what joinRoom receives.
     */
    private long classId;
    private long studentId;
    private String roomCode;

    /**
     * The same view is attached to the join presenter and given to the auth presenter, so all
     * three report to one view.
     */
    public LiveRoomPresenterImpl(CourseListContract.CourseVideoCallback view) {
        this.infoView = new LiveRoomJoinPresenter();
        this.infoView.attachView(view);

        statusPresenter = new VideoAuthPresenter(view);

        this.model = new IntegerRepository();
        this.view = view;
    }

    @Override
    public void setSubjectInfo(String roomCode, List<Teacher> teacherList) {
        this.infoView.loadTeachers(roomCode, teacherList);
    }

    @Override
    public void enterLiveRoom(final long courseTimeId,
                                final long classId,
                                final long studentId,
                                final String roomCode,
                                final int type) {
        view.showDialogLoading();
        this.classId = classId;
        this.studentId = studentId;
        this.roomCode = roomCode;

        statusPresenter.requestVideoAuth(this.classId, this.studentId, this.roomCode);
        // 根据服务端返回的鉴权类型决定后续流程
        model.getIntegerCount(this.classId, this.studentId, new ResultCallback2<IntegerResponseBean>() {
            @Override
            public void onSuccess(IntegerResponseBean info) {
                // Value 1 joins with the stored fields and 2 stops recording, both leaving the
                // loading dialog up; any other value hides it and shows an error toast.
                if (info.value == 1) {
                    infoView.joinRoom(courseTimeId, LiveRoomPresenterImpl.this.classId, LiveRoomPresenterImpl.this.studentId, LiveRoomPresenterImpl.this.roomCode, type);
                } else if (info.value == 2) {
                    statusPresenter.stopRecording();
                } else {
                    view.hideDialogLoading();
                    view.showToast("鉴权类型错误", ToastManager.TOAST_TYPE.ERROR);
                }

            }

            @Override
            public void onError(IntegerResponseBean info) {
                view.hideDialogLoading();
                // A null reply falls back to a fixed network-error message; otherwise the server's
                // message is shown.
                String message = info != null ? info.message : "网络异常，请检查您的网络";
                view.showToast(message, ToastManager.TOAST_TYPE.ERROR);
            }

        });
    }

    @Override
    public void quitLiveRoom(String roomCode, String type) {
        if (this.infoView != null) {
            this.infoView.leaveRoom(roomCode, type);
        }
    }

    @Override
    public void loadPlaybackVideo(long classId, long studentId, String roomCode) {
        // Unlike enterLiveRoom, no count request is made here: authorisation is requested and
        // recording is stopped straight away.
        this.view.showDialogLoading();
        this.classId = classId;
        this.studentId = studentId;
        this.roomCode = roomCode;

        statusPresenter.requestVideoAuth(this.classId, this.studentId, this.roomCode);
        statusPresenter.stopRecording();
    }

    @Override
    public void onComplete() {
        this.model.cancel();
    }
}
