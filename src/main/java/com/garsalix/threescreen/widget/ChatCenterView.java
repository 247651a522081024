/*
 * Vertical list of chat messages backed by RightDanmakuAdapter. The setters pass display options
 * (text size, full width, current student, teacher-only) straight to the adapter, and addDanmaku
 * appends a message and scrolls to it.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.garsalix.bean.danmaku.verison1.NewDanmakuBean;
import com.garsalix.threescreen.adapter.RightDanmakuAdapter;
import com.garsalix.threescreen.view.ChatroomFragment;

/**
 * Message list of the chat panel; the newest message stays in view.
 */
public class ChatCenterView extends RecyclerView {

    private final RightDanmakuAdapter adapter;
    private ChatBottomView chatBottom;
    private ChatroomFragment.OnDanmakuListener danmakuListener;

    public ChatCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A vertical LinearLayoutManager keeps messages in arrival order, top to bottom.
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new RightDanmakuAdapter(context, null);
        setAdapter(adapter);
    }

    public void setChatBottomOperation(ChatBottomView chatBottom) {
        this.chatBottom = chatBottom;
    }

    public void setChatCenterOperation(ChatroomFragment.OnDanmakuListener danmakuListener) {
        this.danmakuListener = danmakuListener;
    }

    public void setTextSize(int size) {
        adapter.setTextSize(size);
    }

    /**
     * In portrait the messages take the whole width.
     */
    public void setShowInPortrait(boolean showInPortrait) {
        adapter.setFullWidth(showInPortrait);
    }

    public void setCurrentStudentId(String studentId) {
        adapter.setUserId(studentId);
    }

    public void setTeacherMsgFilter(boolean teacherOnly) {
        adapter.setTeacherOnly(teacherOnly);
    }

    public void addDanmaku(NewDanmakuBean danmaku) {
        adapter.addMessage(danmaku);
        // Scrolls to the last index, the message just added: with 12 items after adding, it
        // scrolls to position 11.
        scrollToPosition(adapter.getItemCount() - 1);
    }

    public void reset() {
        adapter.clearMessages();
        // notifyDataSetChanged after the clear makes the RecyclerView rebind, so no stale rows
        // stay on screen.
        adapter.notifyDataSetChanged();
    }
}
