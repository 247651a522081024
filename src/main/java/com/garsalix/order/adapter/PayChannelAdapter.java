/*
 * Lists the payment channels of a saved order in a RecyclerView and tracks which one is chosen.
 * setData stores the order data, marks the entry whose paymentCode is "aliPay" as checked, clears
 * every other flag, then refreshes. A tap on a row moves the single check flag to that row in the
 * shared data and redraws. The caller reads the chosen channel from the paymentTypes list.
 */
package com.garsalix.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.order.SaveOrderData;

/**
 *  支付渠道列表布局器
 */
public class PayChannelAdapter extends RecyclerView.Adapter<PayChannelAdapter.PayChannelViewHolder> {

    public static final int TYPE_EMPTY = 0;     /*空布局*/
    public static final int TYPE_ITEM = 1;      /*正常布局*/

    /**
     * Shared with the caller: the check flags written here are the only record of the selected
     * channel.
     */
    SaveOrderData saveOrderData;
    private Context context;

    public PayChannelAdapter(Context context) {
        this.context = context;
    }

    public void setData(SaveOrderData data) {
        saveOrderData = data;

        //默认为支付宝支付
        for(int i=0;i<saveOrderData.value.paymentTypes.size();i++) {
            // The literal comes first, so a null paymentCode compares as unequal instead of
            // throwing. If no entry has the code "aliPay", nothing starts checked; if several have
            // it, all of them start checked until the first tap.
            if("aliPay".equals(saveOrderData.value.paymentTypes.get(i).paymentCode)) {
                saveOrderData.value.paymentTypes.get(i).check = true;
            }else {
                saveOrderData.value.paymentTypes.get(i).check = false;
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns zero until the data, its value and its paymentTypes list all exist, so rows are
        // bound only after setData.
        if(saveOrderData != null && saveOrderData.value != null && saveOrderData.value.paymentTypes != null) {
            return saveOrderData.value.paymentTypes.size();
        }
        return 0;
    }

    @Override
    public PayChannelAdapter.PayChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayChannelAdapter.PayChannelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pay_channel,null));
    }

    @Override
    public void onBindViewHolder(PayChannelAdapter.PayChannelViewHolder holder, final int position) {
        if(getItemViewType(position) == TYPE_EMPTY) {
            return;
        }

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all flags before setting the tapped one keeps a single channel
                // selected; the refresh then unchecks the other radio buttons.
                for(int i=0;i<saveOrderData.value.paymentTypes.size();i++) {
                    saveOrderData.value.paymentTypes.get(i).check = false;
                }
                saveOrderData.value.paymentTypes.get(position).check = true;

                notifyDataSetChanged();
            }
        });

        holder.nameText.setText(saveOrderData.value.paymentTypes.get(position).paymentName);

        // Picks the icon from paymentCode; any other code leaves the image the view already had.
        if("aliPay".equals(saveOrderData.value.paymentTypes.get(position).paymentCode)) {
            holder.iconView.setImageResource(R.drawable.tag_alipay);
        }else if("wxPay".equals(saveOrderData.value.paymentTypes.get(position).paymentCode)) {
            holder.iconView.setImageResource(R.drawable.tag_wechat);
        }

        // The radio button ignores touches and only mirrors the check flag, so taps reach the row
        // root.
        holder.checkButton.setClickable(false);
        holder.checkButton.setEnabled(false);
        if(saveOrderData.value.paymentTypes.get(position).check) {
            holder.checkButton.setChecked(true);
        }else {
            holder.checkButton.setChecked(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    public class PayChannelViewHolder extends RecyclerView.ViewHolder{

        LinearLayout rootLayout;
        ImageView iconView;
        TextView nameText;
        RadioButton checkButton;

        public PayChannelViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.rootView);
            iconView = itemView.findViewById(R.id.imgIcon);
            nameText = itemView.findViewById(R.id.tvPayChannel);
            checkButton = itemView.findViewById(R.id.rbChoose);
        }
    }
}
