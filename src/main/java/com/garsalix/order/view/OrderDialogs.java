/*
 * Builds the three bottom-sheet dialogs used on the order screens: cancel reasons, refund reasons
 * and an order note. Each factory follows the same steps. It inflates a layout, hands the caller's
 * listener and data to the custom view inside it, builds a Dialog with the DataSheet style
 * anchored to the bottom of the window, and finally passes that dialog back to the view. The
 * dialog is only returned, so the caller must call show() on it.
 */
package com.garsalix.order.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lexuecloud.R;
import com.garsalix.bean.order.CancelListData;
import com.garsalix.bean.order.RefundReasonListData;
import com.garsalix.dialog.FreePayContract;
import com.garsalix.dialog.FreePayView;

public class OrderDialogs {

    /**
     * 从底部弹出取消订单
     */
    public static Dialog showCancelDialog(Context context, CancelListData data, FreePayView cancelListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null parent means the root gets no layout params from a container; the
        // dialog's window sizes it once setContentView runs.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_cancel_order, null);

        // The generic findViewById infers CancelView from the assignment, so a layout whose view
        // has this id but another type fails with a ClassCastException here.
        CancelView cancelView = root.findViewById(R.id.dialog_cancel_view);
        cancelView.setCancelListener(cancelListener);

        cancelView.setCancelReasonData(data);

        root.setMinimumWidth(10000);// 设置最小的宽度
        final Dialog mDialog = new Dialog(context, R.style.DataSheet);

        // 获取Dialog窗口
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取窗口属性

        lp.x = 0; // 新位置X坐标
        lp.y = -1000; // 新位置Y坐标
        lp.gravity = Gravity.BOTTOM;
        lp.width = 80;
        // The attributes object is edited in place, and this call pushes the changed gravity,
        // offset and width to the window.
        mDialog.onWindowAttributesChanged(lp);// 设置生效
        mDialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        mDialog.setContentView(root);

        // This runs only after the dialog exists and holds the view, so the view gets its dialog
        // reference last.
        cancelView.setParentDialog(mDialog);

        return mDialog;
    }

    /**
     * 从底部弹出退费原因
     */
    public static Dialog showRefundDialog(Context context, RefundReasonListData data, FreePayContract cancelListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_refund_order, null);

        RefundView cancelView = root.findViewById(R.id.dialog_refund_view);
        cancelView.setRefundListListener(cancelListener);

        cancelView.setCancelReasonData(data);

        root.setMinimumWidth(10000);// 设置最小的宽度
        final Dialog mDialog = new Dialog(context, R.style.DataSheet);

        // 获取Dialog窗口
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取窗口属性

        lp.x = 0; // 新位置X坐标
        lp.y = -1000; // 新位置Y坐标
        lp.gravity = Gravity.BOTTOM;
        lp.width = 80;
        mDialog.onWindowAttributesChanged(lp);// 设置生效
        // Unlike the cancel and note dialogs, a tap outside does not dismiss this one, so it can
        // only close through its own view or the back key.
        mDialog.setCanceledOnTouchOutside(false);// 点击Dialog外部区域不关闭Dialog
        mDialog.setContentView(root);

        cancelView.setParentDialog(mDialog);

        return mDialog;
    }

    /**
     * 从底部弹出订单留言
     */
    public static Dialog showNoteDialog(Context context, String data, FreePayView cancelListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_note_order, null);

        NoteView cancelView = root.findViewById(R.id.dialog_note_view);
        cancelView.setCancelListener(cancelListener);

        cancelView.setData(data);

        root.setMinimumWidth(10000);// 设置最小的宽度
        final Dialog mDialog = new Dialog(context, R.style.DataSheet);

        // 获取Dialog窗口
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取窗口属性

        lp.x = 0; // 新位置X坐标
        lp.y = -1000; // 新位置Y坐标
        lp.gravity = Gravity.BOTTOM;
        lp.width = 80;
        mDialog.onWindowAttributesChanged(lp);// 设置生效
        mDialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        mDialog.setContentView(root);

        cancelView.setParentDialog(mDialog);

        return mDialog;
    }
}
