/*
 * Bottom-anchored dialog that hosts a CustomSharedView and passes share requests and result
 * callbacks through to it. The constructor inflates the layout and sizes the window to full width
 * at the bottom. It then hands the view a reference to this dialog. Callers set isImageShare and
 * the callback first, then call setShareData, which forwards the flag and starts sharing.
 */
package com.garsalix.common.view.share;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lexuecloud.R;
import com.umeng.socialize.media.UMImage;

/**
 * 分享页面的Dialog
 */
public class ShareDialog extends Dialog {

    private CustomSharedView mRootView;

    private boolean isImageShare;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.ShareDialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.dialog_shared_view, null);
        mRootView = rootView.findViewById(R.id.dialog_custom_shared_view);
        // A very large minimum width makes the content fill whatever width the window allows.
        rootView.setMinimumWidth(10000);
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.x = 0;
            params.y = -1000;
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            onWindowAttributesChanged(params);
        }
        setCanceledOnTouchOutside(true);
        setContentView(rootView);
        // Gives the hosted view this dialog, letting the view act on it.
        mRootView.setParentDialog(this);

    }


    /**
     * Only stored here; it reaches the view when setShareData runs, so it must be set before that
     * call.
     */
    public void isImageShare(boolean isImageShare) {
        this.isImageShare = isImageShare;
    }

    public void setResultCallback(CustomSharedView.ShareCallback resultCallback) {
        this.mRootView.setShareResultCallback(resultCallback);
    }


    /**
     * 设置Data的样式
     */
    public void setShareData(String title, String contentText, String url, @Nullable UMImage umImage, String password,@Nullable CustomSharedView.CustomSharedType customSharedType) {
        // The password is assigned to the view's field and also passed into startShared.
        mRootView.password = password;
        mRootView.isImageShare(isImageShare);
        mRootView.startShared(title, contentText, url, umImage,password,customSharedType);
    }

    /**
     * All four callbacks are empty, so a subclass only has to override the events it cares about.
     */
    public static class DefaultShareCallback implements CustomSharedView.ShareCallback {

        @Override
        public void onStart(String platformName) {

        }

        @Override
        public void onResult(String platformName) {

        }

        @Override
        public void onError(String platformName, Throwable t) {

        }

        @Override
        public void onCancel(String platformName) {

        }
    }


}
