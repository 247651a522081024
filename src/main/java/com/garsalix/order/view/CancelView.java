/*
 * Works as a dialog body for cancelling an order. It inflates its own layout and shows the cancel
 * reasons through a CancelReasonAdapter. On submit it passes the id of the first checked reason to
 * a listener, then closes the dialog that hosts it. Callers must supply the reasons with
 * setCancelReasonData before the submit button is tapped, and may also set the listener and the
 * dialog to close. The close icon only dismisses that dialog.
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

import com.lexuecloud.R;
import com.garsalix.bean.order.CancelListData;
import com.garsalix.common.view.main.MainListView;
import com.garsalix.dialog.FreePayView;
import com.garsalix.order.adapter.CancelReasonAdapter;

public class CancelView extends RelativeLayout implements View.OnClickListener {
    LayoutInflater inflater;
    MainListView reasonList;
    Button submitButton;
    ImageView closeButton;
    ScrollView scrollRoot;
    FreePayView cancelListener;
    CancelReasonAdapter reasonAdapter;
    CancelListData cancelReasonData;
    private Dialog parentDialog;

    public CancelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public CancelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CancelView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates view_cancel_order with this view as its parent, so the layout's views become
     * children of this RelativeLayout, then looks them up by id; each constructor runs this, so
     * the fields are ready as soon as the view exists.
     */
    private void initViews() {
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_cancel_order, this);
        scrollRoot = this.findViewById(R.id.slRoot);
        reasonList = this.findViewById(R.id.reasonList);
        submitButton = this.findViewById(R.id.btSubmit);
        closeButton = this.findViewById(R.id.imgCancel);
        submitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public FreePayView getCancelListener() {
        return cancelListener;
    }

    public void setCancelListener(FreePayView cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btSubmit:
                // Stays 0 when no reason is checked, so the listener then receives 0; only the
                // first checked label counts, e.g. with labels at positions 2 and 4 checked, the
                // id at position 2 is sent.
                long selectedLabelId = 0;
                // Reads the object stored by setCancelReasonData, so that call must come before
                // any submit tap.
                for (CancelListData.Reason reason : cancelReasonData.value.labels) {
                    if (reason.check) {
                        selectedLabelId = reason.id;
                        break;
                    }
                }
                if (cancelListener != null) {
                    cancelListener.onLoaded(selectedLabelId);
                }

                // The dialog closes after the listener call whether or not a listener was set; the
                // null and showing checks let the view work without a dialog.
                if (parentDialog != null && parentDialog.isShowing()) {
                    parentDialog.dismiss();
                }
                break;
            case R.id.imgCancel:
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
     * Each call builds a fresh adapter over the new data, rebinds the list and then runs the
     * onReasonsUpdated hook; the same object is kept and later scanned by onClick for a checked
     * reason.
     */
    public void setCancelReasonData(CancelListData cancelReasonData) {
        this.cancelReasonData = cancelReasonData;
        reasonAdapter = new CancelReasonAdapter(getContext());
        reasonAdapter.setCancelListData(this.cancelReasonData);
        reasonList.setAdapter(reasonAdapter);
        onReasonsUpdated();
    }

    public void onReasonsUpdated() {
        // called after the reason list has been bound
    }

    public void setParentDialog(Dialog parentDialog){
        this.parentDialog=parentDialog;
    }
}
