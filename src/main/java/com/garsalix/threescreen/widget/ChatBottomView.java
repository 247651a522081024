/*
 * Single-line chat input with a send label beside it; tapping send hands the typed text to the
 * ContractView given by setSendMessage, and setChatState locks both parts when chatting is off.
 * The text lives only in the EditText, so getMsg, setMsg and clearInput all read or write it
 * directly.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsalix.contract3.ContractView;

/**
 * Input bar of the chat panel: the message typed is sent through the send listener.
 */
public class ChatBottomView extends LinearLayout {

    private final EditText inputView;
    private final TextView sendView;
    private ContractView sendMessage;
    private boolean teacherMsgFilter;

    public ChatBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inputView = new EditText(context);
        // Width 0 with weight 1 lets the input take all the width the send label leaves.
        addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendView = new TextView(context);
        sendView.setText("发送");
        addView(sendView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        sendView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = getMsg();
                // Whitespace-only text is not sent, but the text that is sent keeps its spaces, so
                // "  hi " goes out as "  hi ". Nothing is sent until a sender is set, and the
                // input is not cleared here.
                if (msg.trim().length() > 0 && sendMessage != null) {
                    sendMessage.showMessage(msg);
                }
            }
        });
    }

    public void setSendMessage(ContractView sendMessage) {
        this.sendMessage = sendMessage;
    }

    public void setMsg(String msg) {
        inputView.setText(msg);
    }

    public String getMsg() {
        return inputView.getText().toString();
    }

    public void clearInput() {
        inputView.setText("");
    }

    /**
     * Marks the bar while only the teacher's messages are shown.
     */
    public void setTeacherMsgFilter(boolean teacherMsgFilter) {
        this.teacherMsgFilter = teacherMsgFilter;
        // The selected state lets a state-list background show the filter mark on the bar.
        setSelected(teacherMsgFilter);
    }

    /**
     * A muted student cannot type or send; the text says why.
     */
    public void setChatState(boolean canInput, String inputDisableText) {
        inputView.setEnabled(canInput);
        sendView.setEnabled(canInput);
        // When input is allowed the hint is emptied, so the muted text never lingers after
        // unmuting.
        inputView.setHint(canInput ? "" : inputDisableText);
    }
}
