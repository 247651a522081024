/*
 * Shows a single-choice list of refund reasons, one row per entry of reasonListData.value, reusing
 * the cancel-reason row layout. setData stores the reasons and the listener together. Tapping a
 * row moves the check flag to that reason and passes its reasonId to the listener's onLoaded. It
 * then redraws, so only that reason's radio button is checked.
 */
package com.garsalix.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.order.RefundReasonListData;
import com.garsalix.dialog.FreeOrderListener;

/**
 *  退款原因列表适配器
 */
public class RefundReasonAdapter extends BaseAdapter {

    private Context context;
    private RefundReasonListData reasonListData;
    FreeOrderListener listener;

    public RefundReasonAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Zero until the data and its value list exist, so getView reads the list only after
        // setData has supplied both.
        if(reasonListData != null && reasonListData.value != null) {
            return reasonListData.value.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if(view == null) {
            view = View.inflate(context, R.layout.item_cancel_reason,null);
        }

        LinearLayout rootView = view.findViewById(R.id.llRoot);
        TextView reasonText = view.findViewById(R.id.tvDesc);
        RadioButton reasonMark = view.findViewById(R.id.rbChoose);
        View divideLine = view.findViewById(R.id.line);

        reasonText.setText(reasonListData.value.get(position).reasonContent);
        // The radio button takes no touches and only mirrors the check flag; taps are handled by
        // the row root.
        reasonMark.setEnabled(false);
        reasonMark.setClickable(false);

        if(reasonListData.value.get(position).check) {
            reasonMark.setChecked(true);
        }else {
            reasonMark.setChecked(false);
        }

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every flag before setting one so that exactly one reason is selected; the
                // listener is told before the redraw.
                for(RefundReasonListData.Reason reason:reasonListData.value) {
                    reason.check = false;
                }
                reasonListData.value.get(position).check = true;
                listener.onLoaded(reasonListData.value.get(position).reasonId);
                notifyDataSetChanged();
            }
        });

        // Hides the divider only on the last row: for two reasons, position 0 shows it and
        // position 1 does not.
        if(position >= reasonListData.value.size()-1) {
            divideLine.setVisibility(View.GONE);
        }else {
            divideLine.setVisibility(View.VISIBLE);
        }

        return view;
    }

    public void setData(RefundReasonListData data, FreeOrderListener listener){
        this.listener = listener;
        this.reasonListData = data;

        // Both fields are stored even for null data, but the list is refreshed only when the data
        // and its value list exist.
        if(reasonListData != null && reasonListData.value != null) {
            notifyDataSetChanged();
        }
    }
}
