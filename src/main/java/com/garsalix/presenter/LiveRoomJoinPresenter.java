/*
 * Asks the repository to join a live room by lesson, product, class and course, then turns the
 * reply into a view model and sends it to one of several view methods, chosen by the live mode in
 * the reply. The success callback takes the student, chat-room, notice and pull settings from the
 * nested config. It leaves a setting null when any level of that config is missing. Modes 1, 3 and
 * 6 get a NormalLive, and modes 2, 4, 5 and 9 get a SplitInteractive. Replies that fail or carry
 * no data, and transport errors, go to showRoomJoin.
 */
package com.garsalix.presenter;

import com.garsalix.bean.threescreen.LiveRoomChatRoomConf;
import com.garsalix.bean.threescreen.LiveRoomConf;
import com.garsalix.bean.threescreen.LiveRoomConfStudent;
import com.garsalix.bean.threescreen.LiveRoomJoin;
import com.garsalix.bean.threescreen.LiveRoomJoinResponse;
import com.garsalix.bean.threescreen.LiveRoomNoticeConf;
import com.garsalix.bean.threescreen.LiveRoomPullConf;
import com.garsalix.bean.threescreen.NormalLive;
import com.garsalix.bean.threescreen.SplitInteractive;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.contract.ThreeScreenLiveContract;
import com.garsalix.impl.LiveRoomScanRepository;

import java.util.List;

public class LiveRoomJoinPresenter implements ThreeScreenLiveContract.LiveRoomPresenter {
  private ThreeScreenLiveContract.LiveRoomModel model;
  private ThreeScreenLiveContract.LiveRoomView view;

  public LiveRoomJoinPresenter(ThreeScreenLiveContract.LiveRoomView view) {
    this.view = view;
    this.model = new LiveRoomScanRepository();
  }

  /**
   * 生命周期结束，各种收尾
   */
  @Override
  public void onComplete() {
    // Teardown only calls initialize on the model; the model field is not cleared, so joinRoom
    // still reaches a live repository afterwards.
    model.initialize();
  }

  /**
   * 加入直播房间
   */
  @Override public void joinRoom(long lessonId, long productId, long classId, long courseId,
      String courseType, int liveMode) {
    // The liveMode argument is only sent with the request; inside the callback a local of the same
    // name, read from the reply, decides the branch.
    model.queryRoomJoin(lessonId, productId, classId, courseId, courseType, liveMode,
        new ResultCallback2<LiveRoomJoinResponse>() {
      @Override public void onSuccess(LiveRoomJoinResponse result) {
        // Only a non-null reply that reports success and carries data takes the display path;
        // anything else, a null reply included, is handed unchanged to showRoomJoin.
        if(result != null && result.isSuccess() && result.getData() != null) {
          LiveRoomJoin value = result.getData();

          int liveMode = value.getLiveMode();

          // With no view the callback returns before hideLoading, so nothing on screen changes.
          if (view == null) {
            return;
          }

          LiveRoomConf conf = value.getConf();
          LiveRoomConfStudent studentConf = null;
          LiveRoomChatRoomConf chatRoomConf = null;
          LiveRoomNoticeConf noticeConf = null;
          List<LiveRoomPullConf> pullConf = null;

          // Each nested setting is read only when its parent exists, so a reply without conf, live
          // config data or notice config data still builds a model with those fields null.
          if (conf != null) {
            if (conf.getLiveConfData() != null) {
              studentConf = conf.getLiveConfData().getStudent();
            }
            chatRoomConf = conf.getChatRoomConf();
            if (conf.getNoticeConfData() != null) {
              noticeConf = conf.getNoticeConfData().getApp();
            }
            pullConf = conf.getPullConfs();
          }

          // Example: mode 4 or 5 builds a SplitInteractive and calls updateInteractive with that
          // mode, mode 2 calls showInteractive with 2, and an unlisted mode such as 7 builds
          // nothing.
          switch (liveMode) {
            case 1:
              NormalLive detailLive = buildNormalLive(value, chatRoomConf, pullConf);
              view.showLiveDetail(detailLive);
              break;
            case 2:
              SplitInteractive interactive =
                  buildSplitInteractive(value, studentConf, chatRoomConf, noticeConf);
              view.showInteractive(interactive, 2);
              break;
            case 3:
              NormalLive playbackDetail = buildNormalLive(value, chatRoomConf, pullConf);
              view.showLiveInfo(playbackDetail);
              break;
            case 4:
            case 5:
              SplitInteractive playbackSplit =
                  buildSplitInteractive(value, studentConf, chatRoomConf, noticeConf);
              view.updateInteractive(playbackSplit, liveMode);
              break;
            case 6:
              NormalLive endNormalLive = buildNormalLive(value, chatRoomConf, pullConf);
              view.showLiveEnd(endNormalLive);
              break;
            case 9:
              SplitInteractive removeInteractive =
                  buildSplitInteractive(value, studentConf, chatRoomConf, noticeConf);
              view.removeInteractive(removeInteractive, liveMode);
              break;
            default:
            //do nothing
              break;
          }
          // Runs after every successful reply, whether or not the mode matched a case.
          view.hideLoading();
        } else {
          view.showRoomJoin(result);
        }
      }

      @Override public void onError(LiveRoomJoinResponse result) {
        view.showRoomJoin(result);
      }
    });
  }

  /**
   * Copies the lesson id, room name, both ban flags, join-room id, student id, avatar, name and
   * scan flag from the reply; product name, teacher list and subject name are always null, and the
   * pull list goes in as given, possibly null.
   */
  private NormalLive buildNormalLive(LiveRoomJoin value, LiveRoomChatRoomConf chatRoomConf,
      List<LiveRoomPullConf> pullConf) {
    return new NormalLive.Builder().setLessonId(value.getLessonId())
        .setProductName(null)
        .setLessonName(value.getLiveRoomName())
        .setChatRoom(chatRoomConf)
        .setLiveRoomIsBan(value.isLiveRoomIsBan())
        .setUserBan(value.isUserBan())
        .setLiveRoomPullList(pullConf)
        .setUserJoinLiveRoomId(value.getUserJoinLiveRoomId())
        .setStudentId(value.getLeId())
        .setStudentAvatar(value.getPortrait())
        .setStudentName(value.getName())
        .setTeacherList(null)
        .setSubjectName(null)
        .setScanFlag(value.getScanFlag())
        .build();
  }

  /**
   * Fills the same reply fields as the NormalLive builder, adds the student and notice settings,
   * default theme and small-class info and video flag, and always sets class id 0.
   */
  private SplitInteractive buildSplitInteractive(LiveRoomJoin value,
      LiveRoomConfStudent studentConf, LiveRoomChatRoomConf chatRoomConf,
      LiveRoomNoticeConf noticeConf) {
    return new SplitInteractive.Builder().setClassId(0)
        .setLessonId(value.getLessonId())
        .setProductName(null)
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
        .setmSmallClassInfo(value.getSmallClassInfo())
        .setmSmallClassOpenVideo(value.isSmallClassOpenVideo())
        .setScanFlag(value.getScanFlag())
        .build();
  }
}
