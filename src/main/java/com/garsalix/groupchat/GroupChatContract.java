package com.garsalix.groupchat;

import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bean.IntegerResponseBean;
import com.garsalix.bean.better.BindingClasses;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.RtcEventHandler;
import com.garsalix.callback.AuthResponseCallback;

import java.util.List;

/**
 * 群聊相关接口
 */
public interface GroupChatContract {

  /**
   * onNeedLogin is raised when the session must be re-established.
   */
  interface GroupChatView extends BaseView {
    void showMessage(String msg);

    /**
     * state is an int code whose meaning is set by the implementation.
     */
    void onRoomStateChanged(long roomId, long userId, int state);

    /**
     * 需要重新登录
     */
    void onNeedLogin();
  }

  /**
   * Through CompleteCallback, binding results also report completion.
   */
  interface GroupBindView extends CompleteCallback {

    /**
     * Binds the user with the given classes.
     */
    void bindUser(long userId, BindingClasses bindingClasses);

    /**
     * Callback occurs when any student's state changed.
     */
    void onMemberStateChanged(long roomId, long userId, int state);
  }

  /**
   * Through RtcEventHandler, the presenter also receives RTC engine events.
   */
  interface GroupChatPresenter extends RtcEventHandler {

    /**
     * Connects the app server.
     */
    void connect();

    /**
     * Updates student's state.
     */
    void updateMemberState(long roomId, long userId, long targetId, int state,
        AuthResponseCallback<BooleanValueBean> callback);

    /**
     * Kicks out student from the chat room.
     */
    void kickMembers(long roomId,
        List<Long> members, AuthResponseCallback<IntegerResponseBean> callback);
  }
}
