/*
 * Asks the server to let a student into a lesson's live room and turns the answer into the object
 * the view opens. attachView must come before joinRoom. Both builders read the teacher list and
 * subject name from fields, so they use whatever loadTeachers last stored when the reply arrives.
 * joinRoom picks the device kind from the screen size and calls LiveRoomModel. On success,
 * showRoom pulls the optional parts out of the config and switches on the live mode to build
 * either a SplitInteractive or a NormalLive.
 */
package com.garsalix.threescreen.presenter;

import com.garsalix.TrainApplication;
import com.garsalix.bean.threescreen.LiveRoomChatRoomConf;
import com.garsalix.bean.threescreen.LiveRoomConf;
import com.garsalix.bean.threescreen.LiveRoomConfStudent;
import com.garsalix.bean.threescreen.LiveRoomJoin;
import com.garsalix.bean.threescreen.LiveRoomJoinResponse;
import com.garsalix.bean.threescreen.LiveRoomLeaveResponse;
import com.garsalix.bean.threescreen.LiveRoomNoticeConf;
import com.garsalix.bean.threescreen.LiveRoomPullConf;
import com.garsalix.bean.threescreen.NormalLive;
import com.garsalix.bean.threescreen.SplitInteractive;
import com.garsalix.bean.threescreen.Teacher;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.ToastManager;
import com.garsalix.live.api.LiveRoomModel;
import com.garsalix.threescreen.contract.LiveRoomContract;
import com.lorrorex.im.common.ScreenUtils;

import java.util.List;

/**
 * Joins the live room of a class's lesson and sends the attached view on by the live mode the
 * server returns: 2 interactive, 4 and 5 interactive again, 9 small class, 3 face live, 1 normal
 * live not started, 6 normal live over. Leaving tells the server the student left.
 */
public class LiveRoomJoinPresenter implements LiveRoomContract.LiveRoomPresenter {

    private LiveRoomContract.LiveRoomView view;
    private LiveRoomContract.Model model = new LiveRoomModel();
    /**
     * Null until loadTeachers is called, and passed to the builders as they are.
     */
    private String subjectName;
    private List<Teacher> teachers;

    @Override
    public void attachView(LiveRoomContract.LiveRoomView view) {
        this.view = view;
    }

    @Override
    public void loadTeachers(String subjectName, List<Teacher> teachers) {
        this.subjectName = subjectName;
        this.teachers = teachers;
    }

    /**
     * classId and lessonId name the class and its lesson; className becomes the product name and
     * courseSeries is sent as the join type.
     */
    @Override
    public void joinRoom(final long classId, long lessonId, long studentId, final String className, int courseSeries) {
        // A screen size of 7.0 or more is sent as ANDROID_PAD, and anything smaller, say 6.5, as
        // ANDROID_PHONE.
        int device = ScreenUtils.isScreenSizeAtLeast(TrainApplication.getAppContext(), 7.0)
                ? LiveRoomContract.Model.Device.ANDROID_PAD : LiveRoomContract.Model.Device.ANDROID_PHONE;
        model.joinLiveRoom(classId, lessonId, studentId, device, courseSeries, new ResultCallback2<LiveRoomJoinResponse>() {
            @Override
            public void onSuccess(LiveRoomJoinResponse result) {
                // onComplete may have detached the view before the reply; then nothing is shown.
                if (view == null) {
                    return;
                }
                view.hideDialogLoading();
                // classId and className come from the call, not the reply, and are held as finals
                // for this callback.
                showRoom(result.getData(), classId, className);
            }

            @Override
            public void onError(LiveRoomJoinResponse result) {
                if (view == null) {
                    return;
                }
                view.hideDialogLoading();
                // Without a message the error only hides the loader, with no toast.
                if (result != null && result.message != null) {
                    view.showToast(result.message, ToastManager.TOAST_TYPE.ERROR);
                }
            }
        });
    }

    private void showRoom(LiveRoomJoin value, long classId, String className) {
        // Any part of conf may be missing; each part then stays null and is passed on as null.
        LiveRoomConf conf = value.getConf();
        LiveRoomConfStudent studentConf = null;
        LiveRoomChatRoomConf chatRoomConf = null;
        LiveRoomNoticeConf noticeConf = null;
        List<LiveRoomPullConf> pullConfs = null;
        if (conf != null) {
            if (conf.getLiveConfData() != null) {
                studentConf = conf.getLiveConfData().getStudent();
            }
            chatRoomConf = conf.getChatRoomConf();
            if (conf.getNoticeConfData() != null) {
                noticeConf = conf.getNoticeConfData().getApp();
            }
            pullConfs = conf.getPullConfs();
        }
        int liveMode = value.getLiveMode();
        switch (liveMode) {
            // Modes 2, 4, 5 and 9 share buildSplitInteractive and differ only in the view method
            // called. Modes 1, 3 and 6 share buildNormalLive.
            case 2:
                view.onJoinSplitInteractive(buildSplitInteractive(value, classId, className, studentConf, chatRoomConf, noticeConf), liveMode);
                break;
            case 4:
            case 5:
                view.onLeaveSplitInteractive(buildSplitInteractive(value, classId, className, studentConf, chatRoomConf, noticeConf), liveMode);
                break;
            case 9:
                view.onSplitInteractiveReady(buildSplitInteractive(value, classId, className, studentConf, chatRoomConf, noticeConf), liveMode);
                break;
            case 1:
                view.onNormalLiveReady(buildNormalLive(value, className, chatRoomConf, pullConfs));
                break;
            case 3:
                view.onJoinNormalLive(buildNormalLive(value, className, chatRoomConf, pullConfs));
                break;
            case 6:
                view.onLeaveNormalLive(buildNormalLive(value, className, chatRoomConf, pullConfs));
                break;
            // For an unlisted mode nothing is shown, though the loading dialog has already been
            // hidden.
            default:
                break;
        }
    }

    /**
     * Carries the class id, notice config, student config and small-class fields that the normal
     * build leaves out; only the normal build gets the pull list.
     */
    private SplitInteractive buildSplitInteractive(LiveRoomJoin value, long classId, String className,
                                                   LiveRoomConfStudent studentConf, LiveRoomChatRoomConf chatRoomConf,
                                                   LiveRoomNoticeConf noticeConf) {
        return new SplitInteractive.Builder().setClassId(classId)
                .setLessonId(value.getLessonId())
                .setProductName(className)
                .setLessonName(value.getLiveRoomName())
                .setChatRoom(chatRoomConf)
                .setLiveRoomIsBan(value.isLiveRoomIsBan())
                .setUserBan(value.isUserBan())
                .setLiveRoomStudent(studentConf)
                .setUserJoinLiveRoomId(value.getUserJoinLiveRoomId())
                .setNoticeConf(noticeConf)
                .setStudentId(value.getLeId())
                .setStudentAvatar(value.getPortrait())
                .setStudentName(value.getName())
                .setTeacherList(teachers)
                .setSubjectName(subjectName)
                .setDefaultTheme(value.getDefaultTheme())
                .setmSmallClassInfo(value.getSmallClassInfo())
                .setmSmallClassOpenVideo(value.isSmallClassOpenVideo())
                .setScanFlag(value.getScanFlag())
                .build();
    }

    private NormalLive buildNormalLive(LiveRoomJoin value, String className, LiveRoomChatRoomConf chatRoomConf,
                                       List<LiveRoomPullConf> pullConfs) {
        return new NormalLive.Builder().setLessonId(value.getLessonId())
                .setProductName(className)
                .setLessonName(value.getLiveRoomName())
                .setChatRoom(chatRoomConf)
                .setLiveRoomIsBan(value.isLiveRoomIsBan())
                .setUserBan(value.isUserBan())
                .setLiveRoomPullList(pullConfs)
                .setUserJoinLiveRoomId(value.getUserJoinLiveRoomId())
                .setStudentId(value.getLeId())
                .setStudentAvatar(value.getPortrait())
                .setStudentName(value.getName())
                .setTeacherList(teachers)
                .setSubjectName(subjectName)
                .setDefaultTheme(value.getDefaultTheme())
                .setScanFlag(value.getScanFlag())
                .build();
    }

    @Override
    public void leaveRoom(String userJoinLiveRoomId, String studentId) {
        // Both outcomes are ignored, so the view hears nothing either way.
        model.leaveLiveRoom(userJoinLiveRoomId, studentId, new ResultCallback2<LiveRoomLeaveResponse>() {
            @Override
            public void onSuccess(LiveRoomLeaveResponse result) {
            }

            @Override
            public void onError(LiveRoomLeaveResponse result) {
            }
        });
    }

    /**
     * A join still running is dropped; a leave already sent goes on.
     */
    @Override
    public void onComplete() {
        model.cancelJoinRequest();
        // From here on, the join callbacks stop at their null check.
        view = null;
    }
}
