/*
 * Confirmation dialog docked at the bottom of the screen at full width. Clicks on the confirm
 * button and the close icon both go through onViewClicked. The confirm button only notifies the
 * OnConfirmListener and does not dismiss, so closing is left to the caller. The close icon
 * dismisses without notifying anyone.
 */
package com.garsalix.better.weiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lexuecloud.R;

public class OnlineClassAddCardDialog extends Dialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_class_course_total)
    TextView tvClassCourseTotal;
    @BindView(R.id.tv_online_add_card_desc)
    TextView tvOnlineAddCardDesc;
    @BindView(R.id.btn_class_close_all_course)
    Button btnClassCloseAllCourse;

    private OnConfirmListener listener;

    public OnlineClassAddCardDialog(@NonNull Context context) {
        super(context, R.style.DataSheet);
        setContentView(R.layout.dialog_online_add_card_comfirm);
        ButterKnife.bind(this);

        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        initViews();
    }

    private void initViews() {

    }

    public void setDescription(String description) {
        // Null or empty text keeps the description the layout already shows.
        if (!TextUtils.isEmpty(description)) {
            tvOnlineAddCardDesc.setText(description);
        }
    }

    @OnClick({R.id.btn_class_close_all_course, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_class_close_all_course:
                // A confirm tap is ignored while the dialog is hidden or when no listener is set.
                if (isShowing() && null != listener) {
                    listener.onConfirm();
                }
                break;
            case R.id.iv_close:
                if (isShowing()) {
                    dismiss();
                }
                break;
            default: break;
        }
    }

    /**
     * Callback for the confirm button; it runs while the dialog is still showing.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
