/*
 * A storage picker view that closes a Dialog handed to it from outside. Each of its two buttons
 * reports a ChooseStorageType to the optional listener and then dismisses that dialog. Tapping the
 * root layout dismisses it without notifying the listener. setParentDialog must be called before
 * any click, since all three handlers call dismiss on that dialog without a null check.
 */
package com.garsalix.common.view.customedialog;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lexuecloud.R;
import com.garsalix.common.util.SDCardChooseListener;

public class SDCardChooseView extends RelativeLayout {
    public enum ChooseStorageType {
        SD_CARD, PHONE_STORAGE
    }

    LinearLayout llRoot;
    Button btExtSDcard;
    Button btSDcard;
    SDCardChooseListener listener;
    private Dialog parentDialog;

    public SDCardChooseView(Context context) {
        super(context);
        initView();
    }

    /**
     * Every constructor calls this, so the child views and their handlers exist as soon as the
     * view is built.
     */
    public void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_course_download_sdcardchoose,this);
        llRoot =findViewById(R.id.llRoot);
        btExtSDcard = findViewById(R.id.btExtSDcard);
        btSDcard = findViewById(R.id.btSDcard);

        llRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                parentDialog.dismiss();
            }
        });

        // The external card button reports SD_CARD, and the listener runs before the dialog is
        // dismissed.
        btExtSDcard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.finish(ChooseStorageType.SD_CARD);
                }
                parentDialog.dismiss();
            }
        });
        // The internal storage button reports PHONE_STORAGE.
        btSDcard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.finish(ChooseStorageType.PHONE_STORAGE);
                }
                parentDialog.dismiss();
            }
        });
    }

    /**
     * Optional; with none set, the buttons only dismiss the dialog.
     */
    public void setListener(SDCardChooseListener listener) {
        this.listener = listener;
    }

    public void setParentDialog(Dialog parentDialog) {
        this.parentDialog = parentDialog;
    }

    public SDCardChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SDCardChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


}
