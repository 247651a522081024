/*
 * A chat input panel for a live room, with an EditText, a remaining-word label, a send button and
 * a checkbox that switches between the soft keyboard and an emotion panel. Text changes drive the
 * send button and the label. IME send and the button hand the text to a ClickSendListener, which
 * also receives paid emotions, while common emotions are inserted into the text. A keyboard
 * watcher hides the panel when the keyboard closes, unless the emotion panel is up, and sizes the
 * emotion container to the keyboard gap when it opens. ButterKnife fills the view fields in
 * initViews before any listener is installed.
 */
package com.garsalix.threescreen.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lexuecloud.R;
import com.garsalix.common.util.MyLogger;
import com.garsalix.emotion.util.EmotionalManager;
import com.garsalix.emotion.util.KeyboardUtil;
import com.garsalix.threescreen.widget.emoji.EmotionView;

public class LiveRoomInputView extends RelativeLayout {
    private static final String TAG = "LiveRoomInputView";
    private static final int DEFAULT_MAX_WORD_COUNT = 100;

    @BindView(R.id.btn_multi_msg_send)
    Button mSendMsgBtn;
    @BindView(R.id.et_multi_msg_input)
    EditText mMsgInputEt;
    @BindView(R.id.tv_multi_msg_word_count)
    TextView mMsgWordCountTv;
    @BindView(R.id.fl_multi_msg_sticker_container)
    FrameLayout mStickerContainer;
    @BindView(R.id.btn_multi_msg_sticker_toggle)
    CheckBox mStickerToggleCb;
    @BindView(R.id.rl_multi_msg_text_container)
    View mTextInputContainer;
    @BindView(R.id.view_multi_msg_emoji)
    EmotionView mStickerView;

    /**
     * inflate with this as root and attachToRoot returns the root, so this is the panel itself,
     * not a child.
     */
    private View rootView;

    private VisibilityListener showListener;
    private ClickSendListener clickSendListener;
    /**
     * The limit is applied through an InputFilter in setMaxWordCount and also caps emotion
     * insertion.
     */
    private int maxWordCount = DEFAULT_MAX_WORD_COUNT;//最大可输入字数
    /**
     * When false, keyboard events neither hide the panel nor change its width.
     */
    private boolean changeWithKeyboard = true; //键盘隐藏时一并收起

    public LiveRoomInputView(Context context) {
        this(context, null);
    }

    public LiveRoomInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_live_room_msg_input, this);
        // Must run before anything below, because every listener touches the bound view fields.
        ButterKnife.bind(this, rootView);

        // 监听文字变化
        mMsgInputEt.addTextChangedListener(createTextWatcher());

        // 发送按键操作
        mMsgInputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                    return true;
                }
                return false;
            }
        });

        // 文字数
        setMaxWordCount(maxWordCount);

        // Stays disabled until the text watcher sees at least one character.
        mSendMsgBtn.setEnabled(false);//默认不可点击发送

        // 点击空白收起
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse();
            }
        });

        initKeyboardListener();

        // 表情按钮
        mStickerToggleCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener fires only when the checked state actually changes. Checking swaps
                // the keyboard for the emotion panel, and unchecking does the reverse.
                if (isChecked) {
                    if (mStickerView != null) {
                        mStickerView.setVisibility(VISIBLE);
                    }
                    KeyboardUtil.hideKeyboard(mMsgInputEt);
                } else {
                    if (mStickerView != null) {
                        mStickerView.setVisibility(GONE);
                    }
                    KeyboardUtil.showKeyboard(mMsgInputEt);
                }
            }
        });
        initEmotionListener();
    }

    /**
     * 表情框监听事件*
     */
    private void initEmotionListener() {
        mStickerView.setOnEmotionClickListener(new EmotionView.OnEmotionClickListener() {
            @Override
            public void onEmotionSelected(EmotionView.EmotionType type, String key, String emoji) {
                // Paid emotions are never inserted into the text; they go straight to the send
                // listener.
                if (type == EmotionView.EmotionType.PAY) {
                    if (clickSendListener != null) {
                        clickSendListener.onSendEmotion(key, emoji);
                    }
                } else if (type == EmotionView.EmotionType.COMMON) {
                    // 输入
                    Editable editable = mMsgInputEt.getText();
                    if (null != editable) {
                        // The whole emotion is skipped if it would not fit. Without this check the
                        // length filter would cut it short. With a limit of 100 and 97 characters
                        // typed, a 4-character emotion is dropped.
                        int length = maxWordCount - editable.length();
                        if (length < emoji.length()) {
                            return;
                        }
                    }

                    int start = mMsgInputEt.getSelectionStart();
                    int end = mMsgInputEt.getSelectionEnd();
                    // With no selection, getSelectionStart is negative, so the insertion falls
                    // back to the start.
                    if (start < 0) {
                        start = 0;
                    }
                    editable.replace(start, end, emoji);
                    // The cursor after insertion is recorded, because the token replacement over
                    // the whole text runs next and the cursor is then put back there.
                    int index = mMsgInputEt.getSelectionEnd();
                    //表情文案转图片 设置给EditText
                    EmotionalManager.replaceIconTokens(getContext(), mMsgInputEt.getEditableText(), 0, mMsgInputEt.getText()
                            .length());
                    mMsgInputEt.setSelection(index);
                }
            }

            @Override
            public void onDeleteClick() {
                if (mMsgInputEt.getText() == null || mMsgInputEt.getText().length() <= 0) {
                    return;
                }
                Editable editable = mMsgInputEt.getEditableText();
                int cursor = mMsgInputEt.getSelectionStart();
                if (editable != null && cursor > 0) {
                    int subIndex = cursor;
                    String subString = mMsgInputEt.getText().subSequence(0, subIndex).toString();
                    //占位符以"→"开头、"←"结尾，整体删除
                    if (subString.endsWith("←")) {
                        int index = subString.lastIndexOf("→");
                        // If no opening marker is found, only one character is backspaced.
                        if (index >= 0) {
                            editable.delete(index, subIndex);
                        } else {
                            sendBackspace();
                        }
                    } else {
                        sendBackspace();
                    }
                }
            }
        });
    }

    /**
     * 初始化键盘(IME)监听
     */
    private void initKeyboardListener() {
        // The keyboard watcher needs an Activity. With any other context, keyboard-driven hiding
        // and resizing never happen.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            KeyboardUtil.KeyboardHeightWatcher.KeyboardListener keyboardListener = new KeyboardUtil.KeyboardHeightWatcher.KeyboardListener() {

                @Override
                public void onKeyboardHidden(int keyboardHeight) {
                    //如果键盘消失 且 表情输入框不可见
                    if (changeWithKeyboard && !mStickerToggleCb.isChecked()) {
                        setVisibility(GONE);
                    }
                }

                @Override
                public void onKeyboardShown(int keyboardHeight) {
                    Rect r = new Rect();
                    getWindowVisibleDisplayFrame(r);
                    // 对话框的宽度也根据键盘宽度变化
                    int width = r.right - r.left;
                    // This is the panel height minus the bottom of the visible frame. A 2000 px
                    // panel with a visible bottom at 1200 gives 800, which is used to size the
                    // emotion container to match the keyboard.
                    int height = rootView.getMeasuredHeight() - r.bottom;
                    if (changeWithKeyboard) {
                        setBottomPadding(height);
                        setInputWidth(width);
                    }

                    //如果键盘想起 关闭 表情输入框
                    mStickerToggleCb.setChecked(false);
                    if (mStickerContainer.getMeasuredHeight() != height) {
                        ViewGroup.LayoutParams layoutParams = mStickerContainer.getLayoutParams();
                        layoutParams.height = height;
                        mStickerContainer.setLayoutParams(layoutParams);
                    }
                }
            };
            KeyboardUtil.KeyboardHeightWatcher.attach(activity, keyboardListener);
        }
    }

    private void sendMessage() {
        // Empty text sends nothing. The input is not cleared here; clearInput does that.
        if (mMsgInputEt.getText() == null || mMsgInputEt.getText().length() <= 0) {
            return;
        }
        if (clickSendListener != null) {
            clickSendListener.onSendMessage(mMsgInputEt.getText().toString());
        }
    }

    @NonNull
    private TextWatcher createTextWatcher() {
        return new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 判断是否可发送
                int length = 0;
                if (s != null) {
                    length = s.length();
                }
                // Send is enabled exactly when there is at least one character.
                mSendMsgBtn.setEnabled(length > 0 ? true : false);

                // 显示字数计算
                int subLength = maxWordCount - length;
                // The count is clamped at 0. Text can exceed a limit lowered later, because the
                // filter does not trim text already present. With a limit of 100 and 30 characters
                // the label shows 70.
                String text = subLength >= 0 ? ("" + (subLength)) : "0";
                mMsgWordCountTv.setText(text);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    private void sendBackspace() {
        // The delete key is dispatched straight to the EditText, so it removes one character or
        // the current selection like a real backspace.
        KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        mMsgInputEt.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
        mMsgInputEt.onKeyUp(KeyEvent.KEYCODE_DEL, keyEventUp);
    }

    /**
     * The sticker container also gets this listener, which makes it clickable, so taps on it are
     * consumed here instead of reaching the panel's collapse listener. Only the send button acts.
     */
    @OnClick({R.id.btn_multi_msg_send, R.id.fl_multi_msg_sticker_container})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_multi_msg_send) {
            sendMessage();
        }
    }

    /**
     * 返回当前输入的文字
     */
    public String getText() {
        return mMsgInputEt.getText() != null ? mMsgInputEt.getText().toString() : "";
    }

    public void setChangeWithKeyboard(boolean changeWithKeyboard) {
        this.changeWithKeyboard = changeWithKeyboard;
    }

    public void setClickSendListener(ClickSendListener clickSendListener) {
        this.clickSendListener = clickSendListener;
    }

    public void setMaxWordCount(int maxWordCount) {
        this.maxWordCount = maxWordCount;
        // Replaces all existing filters with this single LengthFilter.
        mMsgInputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxWordCount)});
        // Shows the full limit even if text is present, until the next text change recomputes the
        // remainder.
        mMsgWordCountTv.setText("" + this.maxWordCount);
    }

    public void setOnShowListener(VisibilityListener listener) {
        this.showListener = listener;
    }


    /**
     * 可设置默认文字
     */
    public void setText(@Nullable String text) {
        mMsgInputEt.setText(text);
        if (text != null) {
            // Puts the cursor at the end of the new text; null just clears the field.
            mMsgInputEt.setSelection(text.length());
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Every call notifies, even if visibility does not change. Both INVISIBLE and GONE report
        // onHide.
        if (showListener != null) {
            if (visibility == VISIBLE) {
                showListener.onShow();
            } else {
                showListener.onHide();
            }
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * 收起键盘和底部的表情布局
     */
    public void collapse() {
        // Hiding first means onHide fires before the keyboard goes. The keyboard watcher's hidden
        // callback can then call setVisibility(GONE) again, so onHide may be reported twice.
        setVisibility(View.GONE);//先隐藏，再处理其他事情
        KeyboardUtil.hideKeyboard(mMsgInputEt);
        onHidden();
    }

    //收起底部的表情布局，弹出键盘
    public void hideInput() {
        showInput(false);
    }


    /**
     * 显示输入框，isShowSticker为true时显示表情布局，否则弹出键盘
     */
    public void showInput(boolean isShowSticker) {
        setVisibility(View.VISIBLE);
        mMsgInputEt.requestFocus();
        if (!isShowSticker) {
            // In sticker mode the keyboard is hidden by the toggle listener when the check below
            // flips the toggle on.
            KeyboardUtil.showKeyboard(mMsgInputEt);
        }
        setBottomPadding(0);
        mStickerView.setVisibility(isShowSticker ? View.VISIBLE : View.GONE);
        // This fires the toggle listener only if the state changes, so repeated calls do not
        // toggle the keyboard again.
        mStickerToggleCb.setChecked(isShowSticker);
    }

    public void clearInput() {
        mMsgInputEt.setText(null);
    }

    private void setInputWidth(int width) {
        // Skips a relayout when the width already matches the visible frame.
        if (rootView.getMeasuredWidth() == width) {
            MyLogger.e(TAG, "宽度相同，不做处理");
            return;
        }
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = width;
        rootView.setLayoutParams(layoutParams);
    }

    /**
     * @param height 底部padding
     */
    private void setBottomPadding(int height) {
    }

    private void onHidden() {

    }

    /**
     * A class with empty methods, so callers override only the callback they need.
     */
    public static class VisibilityListener {
        public void onHide() {
        }

        public void onShow() {
        }
    }

    //发送消息监听事件
    public interface ClickSendListener {
        void onSendMessage(String msg);

        void onSendEmotion(String key, String emoji);
    }
}
