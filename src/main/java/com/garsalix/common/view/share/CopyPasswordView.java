/*
 * Shows a share password in a dialog body. Tapping the copy area sends that password as plain text
 * to WeChat through the Umeng share API, then closes the host dialog. The host calls setData to
 * fill the text and setParentDialog so that taps can close the dialog. If no parent dialog is set,
 * those taps only share or do nothing.
 */
package com.garsalix.common.view.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.common.util.ToastManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class CopyPasswordView extends RelativeLayout implements View.OnClickListener {
    /**
     * Filled only when the inflating context is an Activity; the share and toast calls in onClick
     * use it.
     */
    private Activity activity;

    /**
     * The dialog that hosts this view; it is dismissed only while it is showing.
     */
    private Dialog parentDialog;

    TextView tvPassword;
    LinearLayout llCopy;
    ImageView imgCancel;

    private String password;
    private UMImage mediaObject;

    public CopyPasswordView(Context context) {
        super(context);
        init();
    }




    public CopyPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CopyPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor runs this, so the child views and click listeners exist before setData or
     * updateView can be called.
     */
    private void init() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_custom_copy_password_view, this);
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }

        tvPassword = findViewById(R.id.tvPassword);
        llCopy = findViewById(R.id.llCopy);
        imgCancel = findViewById(R.id.imgCancel);


        // Tapping the outer container, not only the cancel icon, closes the dialog.
        findViewById(R.id.view_custom_shared_container).setOnClickListener(this);
        imgCancel.setOnClickListener(this);
        llCopy.setOnClickListener(this);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.view_custom_shared_container:
            case R.id.imgCancel:

                if (parentDialog != null && parentDialog.isShowing()) {
                    parentDialog.dismiss();
                }

                break;

            case R.id.llCopy:

                // The password is sent only when WeChat is installed; otherwise an error toast is
                // shown. The password + "" concatenation turns a null password into the text
                // "null".
                if (UMShareAPI.get(activity).isInstall(activity,
                        SHARE_MEDIA.WEIXIN)) {
                    ShareAction shareAction =
                            new ShareAction(activity).withText(password + "")
                                    .setPlatform(SHARE_MEDIA.WEIXIN);
                    shareAction.share();
                } else {
                    ToastManager.getInstance().showToastCenter(activity, "微信客户端未安装", ToastManager.TOAST_TYPE.ERROR);
                }

                // The dialog closes after a copy tap whether or not the share was started.
                if (parentDialog != null && parentDialog.isShowing()) {
                    parentDialog.dismiss();
                }

                break;

        }

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Stores the password and shows it at once; the password is only sent later, from onClick.
     */
    public void setData(String password) {
        this.password = password;
        updateView();
    }

    public void setParentDialog(Dialog parentDialog) {
        this.parentDialog = parentDialog;
    }

    public void updateView() {
        tvPassword.setText(password);
    }


}
