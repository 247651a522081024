/*
 * A text field that shows a clear icon at its right edge only while the flag set by the caller is
 * on and the text is not empty. Releasing a touch over that icon clears the text. Every text
 * change and every flag change runs the same update, which keeps the other three compound
 * drawables as they were.
 */
package com.garsalix.common.view.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框: 有焦点且有内容时右侧显示清除图标, 点击清空
 */
public class EditTextWithDel extends EditText {
    private final Drawable deleteImg;
    private boolean showDelete;

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteImg = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The bounds are half the intrinsic size. The touch test reuses this width, so the two
        // must change together.
        deleteImg.setBounds(0, 0, deleteImg.getIntrinsicWidth() / 2, deleteImg.getIntrinsicHeight() / 2);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteImg();
            }
        });
    }

    /**
     * 是否显示清除图标(一般传入是否有焦点)
     */
    public void hasShowDeleteImg(boolean show) {
        showDelete = show;
        updateDeleteImg();
    }

    private void updateDeleteImg() {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1],
                showDelete && length() > 0 ? deleteImg : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP in a right-edge strip as wide as the icon counts: width 300, right
        // padding 10 and icon 24 need x greater than 266.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - deleteImg.getBounds().width()) {
            // setText triggers afterTextChanged, which hides the icon again because the length is
            // now 0.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
