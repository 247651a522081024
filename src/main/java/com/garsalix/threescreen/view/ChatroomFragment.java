/*
 * Fragment holding the chat message list (ChatCenterView) and the input bar (ChatBottomView).
 * Callers may set the student id, the send listener and the chat state before the view exists:
 * these are kept in fields and applied when onCreateView runs initChatViews. Messages from the
 * list reach danmakuListener, which forwards them to sendDanmaku, and sendDanmaku reports them to
 * the ContractView listener through showNotice. Incoming messages arrive through showDanmaku,
 * which ignores them while the fragment is not attached.
 */
package com.garsalix.threescreen.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.lexuecloud.R;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.danmaku.verison1.NewDanmakuBean;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.common.util.Session;
import com.garsalix.contract3.ContractView;
import com.garsalix.threescreen.widget.ChatBottomView;
import com.garsalix.threescreen.widget.ChatCenterView;
import com.garsalix.colors.ResourceUtils;

/**
 * 聊天室弹幕fragment
 */
public class ChatroomFragment extends BaseFragment implements View.OnClickListener {
  private View rootView;

  private ChatCenterView chatCenter;

  private ChatBottomView chatBottom;

  private ContractView sendMessageListener;

  private boolean inputEnabled = true;

  private String chatStatusText;

  private InputMethodManager inputMethodManager;

  /**
   * Registered with chatCenter in initChatViews; null beans are dropped before the mode check.
   */
  private OnDanmakuListener danmakuListener = new OnDanmakuListener() {
    @Override
    public void onDanmakuSend(NewDanmakuBean danmakuBean, String receiverStudentId) {
      if (danmakuBean == null) {
        return;
      }
      // Danmaku is only sent when chatMode is 2, the mode it starts in.
      if (2 != chatMode) {
        return;
      }
      sendDanmaku(danmakuBean, receiverStudentId);
    }
  };

  /**
   * Assigned only here, so the mode check in danmakuListener passes for every message.
   */
  private int chatMode = 2;

  private String studentId;

  public interface OnDanmakuListener {
    void onDanmakuSend(NewDanmakuBean danmakuBean, String receiverStudentId);
  }

  public interface RefreshCallback {
    void onRefresh();
  }

  /**
   * Wires the two views together, then replays the stored studentId, send listener and chat state,
   * so setters called before onCreateView take effect. The host context must be an Activity
   * because of the cast. The window is set to keep the soft keyboard hidden.
   */
  private void initChatViews() {
    chatCenter = rootView.findViewById(R.id.fragment_chat_center);
    chatBottom = rootView.findViewById(R.id.fragment_chat_bottom);
    chatCenter.setChatBottomOperation(chatBottom);
    chatCenter.setChatCenterOperation(danmakuListener);

    chatCenter.setTextSize((int) ResourceUtils.getDimension(R.dimen.x30));
    chatCenter.setShowInPortrait(true);
    chatCenter.setCurrentStudentId(studentId);
    chatBottom.setSendMessage(sendMessageListener);

    inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    ((Activity) getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    setChatState(inputEnabled, chatStatusText);
  }

  /**
   * Stores the id for when the views are created, and also pushes it straight away if they already
   * exist.
   */
  public void setStudentId(String studentId) {
    this.studentId = studentId;
    if (chatCenter != null) {
      chatCenter.setCurrentStudentId(studentId);
    }
  }

  /**
   * Requires onCreateView to have run first, since chatBottom is assigned only there.
   */
  public void setBottomMessage(String message) {
    chatBottom.setMsg(message);
  }

  /**
   * Does nothing before the views exist, and the value is not kept for later.
   */
  public void setTeacherOnly(boolean teacherOnly) {
    if (chatCenter != null) {
      chatCenter.setTeacherMsgFilter(teacherOnly);
      chatBottom.setTeacherMsgFilter(teacherOnly);
    }
  }

  /**
   * Messages that arrive while the fragment is not added, or is detached, are discarded.
   */
  public void showDanmaku(NewDanmakuBean danmakuBean) {
    if (!this.isAdded() || this.isDetached()) {
      return;
    }
    chatCenter.addDanmaku(danmakuBean);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      default:
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    rootView = inflater.inflate(R.layout.fragment_chat, container, false);

    initChatViews();
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    chatCenter.reset();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * Returns an empty string instead of null when the input is empty.
   */
  public String getInputMessage() {
    String msg = chatBottom.getMsg();
    if (TextUtils.isEmpty(msg)) {
      msg = "";
    }
    return msg;
  }

  public void clearInput() {
    if (chatBottom != null) {
      chatBottom.clearInput();
    }
  }

  /**
   * Reaches chatBottom only if set before onCreateView; if set later, it is still used by
   * sendDanmaku.
   */
  public void setOnSendMessageListener(ContractView sendMessageListener) {
    this.sendMessageListener = sendMessageListener;
  }

  /**
   * @param danmakuBean 消息对象
   */
  private void sendDanmaku(NewDanmakuBean danmakuBean, String receiverStudentId) {
    if (danmakuBean instanceof NewDanmakuBean) {
      String danmaku = danmakuBean.getMsg();
      String loginStudentId = null;
      UserInfoDetail userInfoDetail = Session.initInstance().getUserInfo();
      if (userInfoDetail != null) {
        loginStudentId = String.valueOf(userInfoDetail.userId);
      }
      boolean isTeacherMessage = false;
      // The third showNotice flag is true only when receiverStudentId equals the logged-in user's
      // id. With no session user, loginStudentId stays null and the flag stays false.
      if (((receiverStudentId != null)) && receiverStudentId.equals(loginStudentId)) {
        isTeacherMessage = true;
      }

      if (sendMessageListener != null) {
        sendMessageListener.showNotice(danmaku, false, isTeacherMessage);
      }
    }
  }

  /**
   * The state is saved before the attachment check so that initChatViews can reapply it when the
   * view is created; the bottom bar is updated at once only while the fragment is attached.
   */
  public void setChatState(boolean canInput, String inputDisableText) {
    this.inputEnabled = canInput;
    this.chatStatusText = inputDisableText;
    if (!this.isAdded() || this.isDetached()) {
      return;
    }
    chatBottom.setChatState(canInput, inputDisableText);
  }
}
