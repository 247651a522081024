/*
 * A dialog with a title, a message, an attached message and up to two bottom buttons, configured
 * through setters that only store values in fields. onCreate inflates the layout and applies each
 * stored value once. It hides any text view whose text is empty, and it leaves a color, size or
 * gravity at the layout default when that value is zero or less. Setters must therefore run before
 * the dialog is first created, normally before the first show, since later calls change only the
 * fields. Either button dismisses a showing dialog and then reports LEFT or RIGHT to the
 * registered listener.
 */
package com.garsalix.common.view.customedialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lexuecloud.R;

public class CustomDialog extends Dialog {
    protected CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Called from a bottom button's click handler after that handler has dismissed the dialog if
     * it was showing.
     */
    public interface OnCustomDialogClickListener {
        void onCustomDialogClick(CustomDialogClickType type);
    }

    public enum CustomDialogClickType {
        LEFT, RIGHT
    }


    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Returns null until onCreate has looked the view up.
     */
    public TextView getDialogMessage() {
        return dialogMessage;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * View references, assigned in onCreate and null before it runs.
     */
    private TextView dialogTitle;
    private TextView dialogMessage;
    private TextView dialogMessageAttached;

    private View dialogCenterLine;
    private View dialogBottom;
    private View dialogBottomLine;
    private TextView dialogBottomLeft;
    private TextView dialogBottomRight;

    /**
     * Optional; when null, the buttons only dismiss the dialog.
     */
    private OnCustomDialogClickListener clickListener;


    /**
     * Content and styling state written by the setters and read only in onCreate.
     */
    private CharSequence message;
    private CharSequence title;
    private CharSequence leftText;
    private CharSequence rightText;
    private CharSequence attachedMsg;

    private boolean allButtonGone;
    private int gravity;
    private boolean dialogTitleHasShowBold;

    /**
     * Color resource ids resolved in onCreate; zero or less keeps the layout's color.
     */
    private int dialogBottomRightColorId;

    private int dialogBottomLeftColorId;

    private boolean rightTextGone;

    /**
     * Passed to TextView.setTextSize, which reads it as scaled pixels; zero or less keeps the
     * layout size.
     */
    private int dialogTitleSize;

    private int dialogMessageTextColor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_coustom_dialog_view);
        dialogTitle = findViewById(R.id.custom_dialog_title);
        dialogMessage = findViewById(R.id.custom_dialog_message);
        dialogMessageAttached = findViewById(R.id.custom_dialog_message_attached);

        dialogCenterLine = findViewById(R.id.customer_dialog_center_line);
        dialogBottom = findViewById(R.id.customer_dialog_bottom);
        dialogBottomLine = findViewById(R.id.customer_dialog_bottom_line);


        dialogBottomLeft = findViewById(R.id.customer_dialog_bottom_left);
        dialogBottomRight = findViewById(R.id.customer_dialog_bottom_right);

        dialogBottomLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss only runs while the dialog is showing, but the listener is called either
                // way, after the dismiss.
                if (isShowing()) {
                    dismiss();
                }
                if (clickListener != null) {
                    clickListener.onCustomDialogClick(CustomDialogClickType.LEFT);
                }
            }
        });

        dialogBottomRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
                if (clickListener != null) {
                    clickListener.onCustomDialogClick(CustomDialogClickType.RIGHT);
                }
            }
        });
        // Bold is set in both branches, so the paint always matches the flag.
        if (dialogTitleHasShowBold) {
            dialogTitle.getPaint().setFakeBoldText(true);
        } else {
            dialogTitle.getPaint().setFakeBoldText(false);
        }
        if (dialogTitleSize > 0) {
            dialogTitle.setTextSize(dialogTitleSize);
        }
        // A null or empty title hides the view; a non-empty one keeps the layout's visibility.
        if (TextUtils.isEmpty(title)) {
            dialogTitle.setVisibility(View.GONE);
        } else {
            dialogTitle.setText(title);
        }

        // The stored value is used as a color resource id and resolved here; zero or less keeps
        // the layout color.
        if (dialogMessageTextColor > 0) {
            dialogMessage.setTextColor(getContext().getResources().getColor(dialogMessageTextColor));
        }

        if (TextUtils.isEmpty(message)) {
            dialogMessage.setVisibility(View.GONE);
        } else {
            dialogMessage.setText(message);
        }
        // Zero, which is Gravity.NO_GRAVITY, leaves the layout's gravity in place.
        if (gravity > 0) {
            dialogMessage.setGravity(gravity);
        }

        // Unlike the title and message, the attached message is made VISIBLE explicitly when it
        // has text.
        if (TextUtils.isEmpty(attachedMsg)) {
            dialogMessageAttached.setVisibility(View.GONE);
        } else {
            dialogMessageAttached.setText(attachedMsg);
            dialogMessageAttached.setVisibility(View.VISIBLE);
        }


        if (TextUtils.isEmpty(leftText)) {
            dialogBottomLeft.setVisibility(View.GONE);
        } else {
            dialogBottomLeft.setText(leftText);
        }


        if (dialogBottomLeftColorId > 0) {
            dialogBottomLeft.setTextColor(getContext().getResources().getColor(dialogBottomLeftColorId));
        }

        if (TextUtils.isEmpty(rightText)) {
            dialogBottomRight.setVisibility(View.GONE);
        } else {
            dialogBottomRight.setText(rightText);
        }

        if (dialogBottomRightColorId > 0) {
            dialogBottomRight.setTextColor(getContext().getResources().getColor(dialogBottomRightColorId));
        }
        // Runs after the text check, so the right button and its line are hidden even when right
        // text was set.
        if (rightTextGone) {
            dialogBottomLine.setVisibility(View.GONE);
            dialogBottomRight.setVisibility(View.GONE);
        }
        // Hides the center line and the whole bottom bar whatever the button texts are.
        if (allButtonGone) {
            dialogCenterLine.setVisibility(View.GONE);
            dialogBottom.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setAllButtonGone(boolean allButtonGone) {
        this.allButtonGone = allButtonGone;
    }

    /**
     * Resource-id overloads resolve a positive id to a string at once and ignore zero or less,
     * keeping the previous value.
     */
    public void setAttachedMsg(int attachedMsgId) {
        if (attachedMsgId > 0) {
            setAttachedMsg(getContext().getResources().getString(attachedMsgId));
        }
    }

    public void setAttachedMsg(CharSequence msg) {
        this.attachedMsg = msg;
    }

    public void setClickListener(OnCustomDialogClickListener listener) {
        this.clickListener = listener;
    }

    public void setDialogMessageTextColor(int color) {
        this.dialogMessageTextColor = color;
    }

    public void setDialogTitleHasBold(boolean showBold) {
        this.dialogTitleHasShowBold = showBold;
    }

    public void setDialogTitleSize(int size) {
        this.dialogTitleSize = size;
    }

    public void setLeftButtonText(int textId) {
        if (textId > 0) {
            setLeftButtonText(getContext().getResources().getString(textId));
        }
    }

    public void setLeftButtonText(CharSequence text) {
        this.leftText = text;
    }

    public void setLeftButtonTextColor(int colorId) {
        this.dialogBottomLeftColorId = colorId;
    }

    public void setMessage(CharSequence text) {
        this.message = text;
    }

    public void setMessage(int textId) {
        if (textId > 0) {
            setMessage(getContext().getResources().getString(textId));
        }
    }

    public void setMessageGravity(int gravity) {
        this.gravity = gravity;
    }


    public void setRightButtonGone(boolean gone) {
        this.rightTextGone = gone;
    }

    public void setRightButtonText(int textId) {
        if (textId > 0) {
            setRightButtonText(getContext().getResources().getString(textId));
        }
    }

    public void setRightButtonText(CharSequence text) {
        this.rightText = text;
    }


    public void setRightButtonTextColorId(int textColorId) {
        this.dialogBottomRightColorId = textColorId;
    }

    /**
     * Writes the same field as setMessage, so whichever of the two runs last supplies the message.
     */
    public void setSpannableStringMessage(CharSequence message) {
        this.message = message;
    }

    /**
     * Stores the text for onCreate and does not call the Dialog version, so the layout's own title
     * view shows it.
     */
    @Override
    public void setTitle(CharSequence text) {
        this.title = text;
    }

    @Override
    @SuppressLint("ResourceType")
    public void setTitle(int resourceId) {
        if (resourceId > 0) {
            setTitle(getContext().getResources().getString(resourceId));
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
