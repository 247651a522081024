/*
 * Keeps one shared manager per activity. It shows either a progress dialog built by DialogUtils or
 * an InfoDialog whose message and cancel rules can be changed while it is on screen. Each call
 * shows a new dialog and returns it, and nothing here ever dismisses one, so closing it is up to
 * the caller.
 */
package com.garsalix.common.view.customedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lexuecloud.R;

/**
 * 当前页面的加载/进度提示框
 */
public class DialogManager {

    private static DialogManager instance;
    private final Activity activity;

    private DialogManager(Activity activity) {
        this.activity = activity;
    }

    public static synchronized DialogManager getInstance(Activity activity) {
        // The cached instance is replaced whenever a different activity asks, so the dialogs
        // always belong to the calling activity.
        if (instance == null || instance.activity != activity) {
            instance = new DialogManager(activity);
        }
        return instance;
    }

    /**
     * 显示加载提示
     */
    public Dialog showDialog(boolean cancelable, String message) {
        return DialogUtils.dialogProgress(activity, message, cancelable, true);
    }

    /**
     * 显示下载进度
     */
    public InfoDialog showDownloadDialog(boolean cancelable, String info) {
        InfoDialog dialog = new InfoDialog(activity);
        dialog.updateInfo(cancelable, info);
        dialog.show();
        return dialog;
    }

    public static class InfoDialog extends Dialog {
        private final TextView messageView;

        InfoDialog(Context context) {
            // Inflates the progress layout once and keeps its text view, so updateInfo can change
            // the message later without inflating again.
            super(context, R.style.Dialog);
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_progress_view, null);
            messageView = layout.findViewById(R.id.dialog_progress_textview);
            setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public void updateInfo(boolean cancelable, String info) {
            setCancelable(cancelable);
            // Back press and a touch outside both follow the same flag, so one value controls both
            // ways a user can close the dialog.
            setCanceledOnTouchOutside(cancelable);
            messageView.setText(info);
        }
    }
}
