/*
 * Joins a live room from a decoded QR-code result and, only for split-interactive modes, builds a
 * SplitInteractive and passes it to the view. The QR bean goes to the repository unchanged. On
 * success the callback takes the student, chat-room and notice settings from the nested config,
 * where present, and branches on the reply's live mode. Other modes and errors make no view call.
 * onComplete sets the model to null and joinRoom dereferences it, so joinRoom calls must come
 * before onComplete.
 */
package com.garsalix.presenter;

import com.garsalix.bean.my.QRTwoCodeSuccessBean;
import com.garsalix.bean.threescreen.LiveRoomChatRoomConf;
import com.garsalix.bean.threescreen.LiveRoomConf;
import com.garsalix.bean.threescreen.LiveRoomConfStudent;
import com.garsalix.bean.threescreen.LiveRoomJoin;
import com.garsalix.bean.threescreen.LiveRoomJoinResponse;
import com.garsalix.bean.threescreen.LiveRoomNoticeConf;
import com.garsalix.bean.threescreen.SplitInteractive;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.contract.LiveRoomJoinContract;
import com.garsalix.impl.LiveRoomJoinRepository;

public class LiveRoomQrPresenter implements LiveRoomJoinContract.LiveRoomJoinPresenter {
  private LiveRoomJoinContract.LiveRoomJoinModel model;
  private LiveRoomJoinContract.LiveRoomJoinView view;

  public LiveRoomQrPresenter(LiveRoomJoinContract.LiveRoomJoinView view) {
    this.view = view;
    this.model = new LiveRoomJoinRepository();
  }

  /**
   * 生命周期结束，各种收尾
   */
  @Override
  public void onComplete() {
    // The null check makes a second onComplete call do nothing.
    if (model != null) {
      model.initialize();
      model = null;
    }
  }

  /**
   * 加入直播房间
   */
  @Override public void joinRoom(QRTwoCodeSuccessBean result) {
    model.queryRoomJoin(result, new AuthResponseCallback<LiveRoomJoinResponse>() {
      @Override
      public void onSuccess(LiveRoomJoinResponse result) {
        // Unlike the other join presenter, this path reads the data with no success or null check,
        // so it relies on the callback delivering a reply that holds data.
        LiveRoomJoin value = result.getData();

        int liveMode = value.getLiveMode();

        if (view == null) {
          return;
        }

        LiveRoomConf conf = value.getConf();
        LiveRoomConfStudent studentConf = null;
        LiveRoomChatRoomConf chatRoomConf = null;
        LiveRoomNoticeConf noticeConf = null;

        // Each nested setting is read only when its parent is present; otherwise it stays null in
        // the built model.
        if(conf != null) {
          if (conf.getLiveConfData() != null) {
            studentConf = conf.getLiveConfData().getStudent();
          }
          chatRoomConf = conf.getChatRoomConf();
          if(conf.getNoticeConfData() != null) {
            noticeConf = conf.getNoticeConfData().getApp();
          }
          conf.getPullConfs();
        }

        // Modes 2 and 5 share one branch but pass the actual mode on, so mode 5 calls
        // showInteractive(model, 5); every other mode returns without touching the view.
        switch (liveMode) {
          case 2:
          case 5:
            SplitInteractive interactive = buildSplitInteractive(value, studentConf, chatRoomConf, noticeConf);
            view.showInteractive(interactive, liveMode);
          default:
          //do nothing
            return;
        }
      }

      // Errors are dropped; the view gets no call.
      @Override public void onError(LiveRoomJoinResponse result) {

      }
    });
  }

  /**
   * Sets class id 0, an empty product name rather than null, and null teacher list and subject; no
   * small-class info or scan flag is set here.
   */
  private SplitInteractive buildSplitInteractive(LiveRoomJoin value, LiveRoomConfStudent studentConf, LiveRoomChatRoomConf chatRoomConf, LiveRoomNoticeConf noticeConf) {
    return new SplitInteractive.Builder()
        .setClassId(0)
        .setLessonId(value.getLessonId())
        .setProductName("")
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
        .setTeacherList(null)
        .setSubjectName(null)
        .setDefaultTheme(value.getDefaultTheme())
        .build();
  }
}
