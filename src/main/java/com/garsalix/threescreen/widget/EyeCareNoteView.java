/*
 * Shows a two-button eye-care note and reports which button was pressed. Each button first
 * notifies the registered EyeCareNoteListener, if any. It then dismisses the dialog given through
 * setParentDialog, provided that dialog is showing, so the owner must set the dialog for the view
 * to close itself.
 */
package com.garsalix.threescreen.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lexuecloud.R;

public class EyeCareNoteView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = EyeCareNoteView.class.getSimpleName();
    EyeCareNoteListener listener;
    private Activity activity;
    private Button finishButton;
    private Button cancelButton;

    public EyeCareNoteView(Context context) {
        super( context );
        initViews();
    }

    public EyeCareNoteView(Context context, AttributeSet attrs) {
        super( context, attrs );
        initViews();
    }

    public EyeCareNoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
        initViews();
    }

    private Dialog parentDialog;

    /**
     * The host Activity is kept only when the view's own context is an Activity; otherwise
     * activity stays null.
     */
    private void initViews() {
        LayoutInflater.from( getContext() ).inflate( R.layout.view_eyecarenoteview, this );
        if ( getContext() instanceof Activity ) {
            activity = (Activity) getContext();
        }
        finishButton = findViewById( R.id.btFinish );
        cancelButton = findViewById( R.id.btCancel );

        cancelButton.setOnClickListener( this );
        finishButton.setOnClickListener( this );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick( View v ) {
        // Both buttons run in the same order, listener first and dismissal second, so the listener
        // runs while the dialog is still showing.
        switch ( v.getId() ) {
            case R.id.btCancel:
                if ( listener != null ) {
                    listener.onCancel();
                }
                if ( parentDialog != null && parentDialog.isShowing() ) {
                    parentDialog.dismiss();
                }
                break;
            case R.id.btFinish:
                if ( listener != null ) {
                    listener.onFinish();
                }
                if ( parentDialog != null && parentDialog.isShowing() ) {
                    parentDialog.dismiss();
                }
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    public void setListener( EyeCareNoteListener listener ) {
        this.listener = listener;
    }

    /**
     * Dialog to dismiss after either button. While it is null, clicks only notify the listener.
     */
    public void setParentDialog( Dialog parentDialog ) {
        this.parentDialog = parentDialog;
    }

    public interface EyeCareNoteListener {
        void onFinish();

        void onCancel();
    }
}
