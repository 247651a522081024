/*
 * Dialog that shows a caller-supplied content view centred in its window. Its size is either an
 * explicit width and height or, through the two-argument constructor, the x520 dimension resource
 * in width with wrap-content height.
 */
package com.garsalix.home.agreement;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lexuecloud.R;

public class NoteDialog extends Dialog {

    
    public NoteDialog(Context context, View contentView) {
        this(context, context.getResources().getDimensionPixelSize(R.dimen.x520),
                ActionBar.LayoutParams.WRAP_CONTENT, contentView);
    }

    public NoteDialog(Context context, int width, int height, View contentView) {
        super(context, R.style.Get_User_Message_Dialog_Style);
        setContentView(contentView);
        //get the dialog's window
        Window window = getWindow();
        //get window param object from window
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = width;
        params.height = height;

        // Passing the changed attributes back through setAttributes lets the window apply the new
        // gravity, width and height.
        window.setAttributes(params);
    }

    public interface DialogCallback{
        void onConfirm();
        void onCancel();
    }
}
