/*
 * Provides a refund-reason picker that inflates view_refund_order into itself and lists reasons
 * from RefundReasonListData through RefundReasonAdapter. setCancelReasonData must be called before
 * submit is tapped, because onClick walks the stored reason list. Submit passes the chosen reason
 * id to the FreePayContract listener. The close icon dismisses the Dialog set through
 * setParentDialog.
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
import com.garsalix.bean.order.RefundReasonListData;
import com.garsalix.common.view.main.MainListView;
import com.garsalix.dialog.FreeOrderListener;
import com.garsalix.dialog.FreePayContract;
import com.garsalix.order.adapter.RefundReasonAdapter;

public class RefundView extends RelativeLayout implements View.OnClickListener {

    ScrollView rootScroll;

    MainListView reasonList;

    Button submitButton;

    ImageView cancelImage;

    public FreePayContract getRefundListListener() {
        return refundListener;
    }

    public void refreshState() {

    }


    private Dialog parentDialog;
    LayoutInflater inflater;
    RefundReasonListData cancelReasonData;
    RefundReasonAdapter reasonAdapter;
    FreeOrderListener reasonSelectListener;
    FreePayContract refundListener;


    public void setRefundListListener(FreePayContract refundListener) {
        this.refundListener = refundListener;
    }

    public void setParentDialog(Dialog parentDialog) {
        this.parentDialog = parentDialog;
    }

    /**
     * All three constructors call initView, so the view works when built from code or inflated
     * from XML.
     */
    public RefundView(Context context) {
        super(context);
        initView();
    }

    public RefundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RefundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the layout's views to this RelativeLayout, which is
        // why the findViewById calls below find them.
        inflater.inflate(R.layout.view_refund_order, this);
        rootScroll = findViewById(R.id.slRoot);
        reasonList = findViewById(R.id.reasonList);
        submitButton = findViewById(R.id.btSubmit);
        cancelImage = findViewById(R.id.imgCancel);
        submitButton.setOnClickListener(this);
        cancelImage.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btSubmit) {
            // 0 is what gets sent when no reason is checked.
            long reasonId = 0;
            // The first checked reason wins; any later checked ones are ignored.
            for (RefundReasonListData.Reason reason : cancelReasonData.value) {
                if (reason.check) {
                    reasonId = reason.reasonId;
                    break;
                }
            }

            if (refundListener != null) {
                // The chosen id is delivered through onFailed; nothing is sent when no listener
                // has been set.
                refundListener.onFailed(reasonId);
            }

        } else if (id == R.id.imgCancel) {
            // The isShowing check means dismiss runs only on a dialog that is currently on screen.
            if (parentDialog != null && parentDialog.isShowing()) {
                parentDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setCancelReasonData(RefundReasonListData data) {
        this.cancelReasonData = data;
        // Each call builds a new adapter and listener, replacing any earlier ones.
        reasonAdapter = new RefundReasonAdapter(getContext());
        // When the adapter calls this listener, it enables submit and sets a fixed ARGB text
        // color; the argument is not used.
        reasonSelectListener = new FreeOrderListener() {
            @Override
            public void onLoaded(long payType) {
                submitButton.setEnabled(true);
                submitButton.setTextColor(0xFF0082F5);
            }
        };
        reasonAdapter.setData(cancelReasonData, reasonSelectListener);
        reasonList.setAdapter(reasonAdapter);
        refreshState();
    }
}
