/*
 * Shows a single-choice list of cancel reasons, one row per entry of cancelListData.value.labels.
 * setCancelListData supplies the data and refreshes the list. getCount reports zero until the data
 * and its labels list exist, so getView reads labels only after that. Tapping a row moves the
 * check flag to that entry, and the redraw makes its radio button the only checked one.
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
import com.garsalix.bean.order.CancelListData;

/**
 *  取消原因列表
 */
public class CancelReasonAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared with the caller: the adapter writes check flags straight into this object, so the
     * chosen reason is read from it.
     */
    private CancelListData cancelListData;

    public CancelReasonAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if(cancelListData != null && cancelListData.value != null && cancelListData.value.labels != null) {
            return cancelListData.value.labels.size();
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
        // Reuses a recycled row when one is given; every widget is reset below so no state carries
        // over from the row's earlier position.
        if(view == null) {
            view = View.inflate(context, R.layout.item_cancel_reason,null);
        }

        LinearLayout rootView = view.findViewById(R.id.llRoot);
        TextView reasonText = view.findViewById(R.id.tvDesc);
        RadioButton reasonMark = view.findViewById(R.id.rbChoose);
        View divideLine = view.findViewById(R.id.line);

        reasonText.setText(cancelListData.value.labels.get(position).content);
        // The radio button takes no touches itself; taps go to the row root, and the button only
        // mirrors the check flag.
        reasonMark.setEnabled(false);
        reasonMark.setClickable(false);

        if(cancelListData.value.labels.get(position).check) {
            reasonMark.setChecked(true);
        }else {
            reasonMark.setChecked(false);
        }

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting one keeps exactly one reason selected: with
                // four labels, tapping position 2 leaves only labels[2].check true.
                for(CancelListData.Reason reason:cancelListData.value.labels) {
                    reason.check = false;
                }
                cancelListData.value.labels.get(position).check = true;
                notifyDataSetChanged();
            }
        });

        // Hides the divider on the last row only: with three labels, positions 0 and 1 show it and
        // position 2 does not.
        if(position >= cancelListData.value.labels.size()-1) {
            divideLine.setVisibility(View.GONE);
        }else {
            divideLine.setVisibility(View.VISIBLE);
        }

        return view;
    }

    public void setCancelListData(CancelListData data){
        this.cancelListData = data;

        // Null or incomplete data is stored and still refreshes the list, which then shows no rows.
        notifyDataSetChanged();
    }
}
