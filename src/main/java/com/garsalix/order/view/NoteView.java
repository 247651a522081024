/*
 * Shows a block of order-note text inside a dialog, with a submit button and a cancel image that
 * both close that dialog. The caller creates the view, passes the text through setData, which
 * writes it straight to the message view, and hands over the hosting dialog with setParentDialog.
 * Until that dialog is set, neither button does anything.
 */
package com.garsalix.order.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.dialog.FreePayView;

/**
 * 订单说明弹窗内容
 */
public class NoteView extends RelativeLayout implements
        View.OnClickListener{


    Button submitButton;
    TextView messageView;
    LayoutInflater inflater;
    ScrollView rootScroll;
    ImageView cancelImage;

    FreePayView cancelListener;
    String data;


    /**
     * Dialog that hosts this view; it stays null until setParentDialog is called, and onClick
     * checks for that.
     */
    private Dialog parentDialog ;


    public NoteView(Context context) {
        super(context);
        initViews();
    }

    public NoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs from every constructor, so the child views exist before setData or a click can reach
     * them. Inflating with this as the root attaches the layout directly under this
     * RelativeLayout.
     */
    private void initViews(){
        inflater=LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_note_order,this);
        rootScroll = findViewById(R.id.slRoot);
        messageView=findViewById(R.id.tvMessage);
        submitButton = findViewById(R.id.btSubmit);
        cancelImage=findViewById(R.id.imgCancel);
        submitButton.setOnClickListener(this);
        cancelImage.setOnClickListener(this);
    }

    public void showData(){
        messageView.setText(data);

    }

    public FreePayView getCancelListener() {
        return cancelListener;
    }




    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        // Submit and cancel fall through to the same branch, so both only dismiss the dialog. The
        // isShowing check skips a dialog that is already closed.
        switch (v.getId()){
            case R.id.btSubmit:
            case R.id.imgCancel:
                if(parentDialog != null && parentDialog.isShowing())
                    parentDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setCancelListener(FreePayView cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * The text is shown at once, which works because the constructors have already inflated the
     * views.
     */
    public void setData(String data) {
        this.data = data;
        showData();
    }

    public void setParentDialog(Dialog parentDialog) {
        this.parentDialog = parentDialog;
    }
}
