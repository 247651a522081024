/*
 * Horizontal bar of four text buttons built in code. Refresh and input forward taps to the
 * RefreshableView set by setFullPlayOperation, and quick reply opens a popup of canned messages.
 * The popup is built on the first tap and then reused. The sender is read from its field at use
 * time, and the dismiss listener is applied whether it is set before or after the popup exists. A
 * chosen reply goes to the ContractView from setSendMessage and then closes the popup.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garsalix.contract3.ContractView;
import com.garsalix.contract3.RefreshableView;
import com.garsalix.contract3.StringResultView;
import com.garsalix.threescreen.widget.danma.FastReplyView;
import com.lexuecloud.R;

/**
 * Chat bar at the bottom of the full-screen live player: refresh, the input (a tap opens the input
 * view), the quick replies (a chosen one is sent at once) and the only-teacher mark.
 */
public class ChatFullscreenBottomView extends LinearLayout {

    private final TextView refreshView;
    private final TextView inputView;
    private final TextView quickReplyView;
    private final TextView teacherOnlyView;
    private RefreshableView fullPlayOperation;
    private ContractView messageSender;
    private PopupWindow fastReplyPopup;
    private PopupWindow.OnDismissListener fastReplyDismissListener;

    public ChatFullscreenBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        refreshView = addText("刷新", 0);
        inputView = addText("", 1);
        quickReplyView = addText("快捷回复", 0);
        teacherOnlyView = addText("只看老师", 0);
        refreshView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullPlayOperation != null) {
                    fullPlayOperation.refresh();
                }
            }
        });
        inputView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullPlayOperation != null) {
                    // A tap on the input only calls cancelRequests on the play operation, and does
                    // nothing when none is set.
                    fullPlayOperation.cancelRequests();
                }
            }
        });
        quickReplyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showFastReplyPopup();
            }
        });
    }

    private TextView addText(String text, int weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // getDimension returns pixels as a float; the cast drops the fraction, and the same
        // padding goes on all four sides.
        int padding = (int) getResources().getDimension(R.dimen.x20);
        view.setPadding(padding, padding, padding, padding);
        // Weight 0 gives a wrap-content width. Any other weight gives width 0 so the weight shares
        // out the spare space, which makes the input (weight 1) stretch between the fixed buttons.
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    /**
     * In landscape the whole bar shows.
     */
    public void showLandscapeContent() {
        for (int i = 0; i < getChildCount(); i++) {
            // This also shows the quick reply button that setInputEnabled(false) hid, so the order
            // of these two calls matters.
            getChildAt(i).setVisibility(VISIBLE);
        }
    }

    public void setText(String text) {
        inputView.setText(text);
    }

    public void setFullPlayOperation(RefreshableView fullPlayOperation) {
        this.fullPlayOperation = fullPlayOperation;
    }

    public void setSendMessage(ContractView messageSender) {
        this.messageSender = messageSender;
    }

    public void setOnFastReplyDismissListener(PopupWindow.OnDismissListener listener) {
        fastReplyDismissListener = listener;
        if (fastReplyPopup != null) {
            // An existing popup gets the new listener now; otherwise showFastReplyPopup attaches
            // it when it creates the popup.
            fastReplyPopup.setOnDismissListener(listener);
        }
    }

    public void setSeeTeacherStatus(boolean onlyTeacher) {
        teacherOnlyView.setSelected(onlyTeacher);
    }

    /**
     * A muted student sees text in place of the input and no quick replies.
     */
    public void setInputEnabled(boolean enabled, String text) {
        inputView.setEnabled(enabled);
        inputView.setText(text);
        // GONE rather than INVISIBLE lets the weighted input take the freed width.
        quickReplyView.setVisibility(enabled ? VISIBLE : GONE);
    }

    private void showFastReplyPopup() {
        if (fastReplyPopup == null) {
            FastReplyView fastReplyView = new FastReplyView(getContext());
            fastReplyPopup = new PopupWindow(fastReplyView, (int) getResources().getDimension(R.dimen.x244),
                    (int) getResources().getDimension(R.dimen.x270));
            // PopupWindow needs a background drawable to close on outside touches, which
            // setOutsideTouchable relies on.
            fastReplyPopup.setBackgroundDrawable(new ColorDrawable(0x0000000));
            // Being focusable lets the popup take key focus, so the back key closes it.
            fastReplyPopup.setFocusable(true);
            fastReplyPopup.setOutsideTouchable(true);
            fastReplyPopup.setOnDismissListener(fastReplyDismissListener);
            fastReplyView.setFastReplyMsgListenr(new StringResultView() {
                @Override
                public void onResult(String result) {
                    if (messageSender != null) {
                        messageSender.showMessage(result);
                    }
                    // Dismissing here also fires the dismiss listener, when one is set.
                    fastReplyPopup.dismiss();
                }
            });
        }
        // A drop-down normally opens below the anchor's bottom edge; shifting it up by the anchor
        // height plus the popup height puts it just above the button. A 270 px popup on a 60 px
        // button gives an offset of -330, and getHeight is the fixed height given at creation.
        fastReplyPopup.showAsDropDown(quickReplyView, 0, -fastReplyPopup.getHeight() - quickReplyView.getHeight());
    }
}
