/*
 * ButterKnife binding for LiveRoomInputView, looked up by its class name when the view calls
 * ButterKnife.bind. The constructor finds each required view in the source, casts it into the
 * target's fields, and attaches debouncing click listeners to the send button and the sticker
 * container. Both listeners forward to target.onClick. unbind reverses this by clearing the fields
 * and both listeners, and it may run only once.
 */
package com.garsalix.threescreen.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.threescreen.widget.emoji.EmotionView;

public class LiveRoomInputView_ViewBinding implements Unbinder {
    private LiveRoomInputView target;

    private View sendButtonView;
    private View stickerContainerView;
    @UiThread
    public LiveRoomInputView_ViewBinding(LiveRoomInputView target) {
        // With the target as its own source, views are searched in the target's hierarchy.
        this(target, target);
    }

    @UiThread
    public LiveRoomInputView_ViewBinding(final LiveRoomInputView target, View source) {
        this.target    = target;
        // Utils.findRequiredView throws if the id is missing, and the message names the field and
        // method for the error.
        View view      = Utils.findRequiredView(source, R.id.btn_multi_msg_send, "field 'mSendMsgBtn' and method 'onClick'");
        target.mSendMsgBtn = Utils.castView(view, R.id.btn_multi_msg_send, "field 'mSendMsgBtn'", Button.class);
        // Kept so unbind can detach the click listener after the target's field is cleared.
        sendButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mMsgInputEt         = Utils.findRequiredViewAsType(source, R.id.et_multi_msg_input, "field 'mMsgInputEt'", EditText.class);
        target.mMsgWordCountTv     = Utils.findRequiredViewAsType(source, R.id.tv_multi_msg_word_count, "field 'mMsgWordCountTv'", TextView.class);
        View view2                 = Utils.findRequiredView(source,R.id.fl_multi_msg_sticker_container, "field 'mStickerContainer' and method 'onClick'");
        target.mStickerContainer = Utils.castView(view2, R.id.fl_multi_msg_sticker_container, "field 'mStickerContainer'", FrameLayout.class);
        stickerContainerView       = view2;
        // The forwarded click reaches onClick, which ignores this id. The listener only makes the
        // container clickable.
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mStickerToggleCb    = Utils.findRequiredViewAsType(source, R.id.btn_multi_msg_sticker_toggle, "field 'mStickerToggleCb'", CheckBox.class);
        target.mTextInputContainer = Utils.findRequiredView(source,R.id.rl_multi_msg_text_container, "field 'mTextInputContainer'");
        target.mStickerView        = Utils.findRequiredViewAsType(source, R.id.view_multi_msg_emoji, "field 'mStickerView'", EmotionView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        LiveRoomInputView target = this.target;
        // Nulling the target below makes a second unbind fail here instead of touching cleared
        // views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSendMsgBtn = null;
        target.mMsgInputEt         = null;
        target.mMsgWordCountTv     = null;
        target.mStickerContainer   = null;
        target.mStickerToggleCb    = null;
        target.mTextInputContainer = null;
        target.mStickerView        = null;
        // Listeners are removed so the views no longer hold a reference to the target.
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
        stickerContainerView.setOnClickListener(null);
        stickerContainerView = null;
    }
}
