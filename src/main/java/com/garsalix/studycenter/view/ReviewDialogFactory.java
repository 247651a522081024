/*
 * Builds review dialogs that sit at the bottom of the screen. Both methods inflate the same
 * layout, pass the listener and the comment bean to the ReviewView found in it, adjust the dialog
 * window's attributes, and finally give the ReviewView the dialog it lives in. They differ in
 * which ReviewView data setter they call and in which window attributes they set.
 */
package com.garsalix.studycenter.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lexuecloud.R;
import com.garsalix.bean.classschedule.MinCommentBean;
import com.garsalix.upload.EvaluateListener;

/**
 * 评价弹窗创建工厂
 */
public class ReviewDialogFactory {
    public static Dialog createNotReviewedDialog(Context context, MinCommentBean minCommentBean, EvaluateListener listener) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.dialog_review, null);
        ReviewView dialogReviewLayout = layout.findViewById(R.id.dialog_review);
        dialogReviewLayout.setReviewListener(listener);
        dialogReviewLayout.setHasNotReviewedData(minCommentBean);
        // A minimum width far beyond any screen makes the layout take all the width the window
        // gives it.
        layout.setMinimumWidth(10000);
        Dialog dialog = new Dialog(context, R.style.DataSheet);
        Window window = dialog.getWindow();
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the content stays above the
        // keyboard; STATE_HIDDEN keeps the keyboard closed when the dialog first shows.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams window_param = window
                .getAttributes();
        // 设置x坐标
        window_param.x = 0;
        // 设置y坐标
        window_param.y = -1000;
        window_param.width = WindowManager.LayoutParams.MATCH_PARENT;
        window_param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window_param.gravity = Gravity.BOTTOM;
        // Applies the edited attributes object to the dialog's window.
        dialog.onWindowAttributesChanged(window_param);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        // Runs after setContentView, so the view is handed a dialog that already holds it.
        dialogReviewLayout.setParentDialog(dialog);
        return dialog;
    }

    public static Dialog createReviewedDialog(Context context, MinCommentBean minCommentBean, long courseId, final EvaluateListener listener) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.dialog_review, null);

        ReviewView dialogReview = layout.findViewById(R.id.dialog_review);
        dialogReview.setReviewListener(listener);
        dialogReview.setHasReviewedData(minCommentBean);


        layout.setMinimumWidth(10000);
        Dialog dialog = new Dialog(context, R.style.DataSheet);
        // This path sets no soft input mode and no height, unlike createNotReviewedDialog.
        WindowManager.LayoutParams window_param = dialog.getWindow()
                .getAttributes();
        // 设置x坐标
        window_param.x = 0;
        // 设置y坐标
        window_param.y = -1000;
        window_param.gravity = 80;
        window_param.width = 80;
        dialog.onWindowAttributesChanged(window_param);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);

        dialogReview.setParentDialog(dialog);

        return dialog;
    }
}
